/*
 * Registers a React Native view named UploadItemViewV2. Its one configuration prop makes Glide
 * load an image from a URI into the view, sized to the given width and height and center-cropped.
 */
package wix.com.mediamanager.newupload;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

public class RNUploadItemViewManager extends SimpleViewManager<RNUploadItemView> {
  @NonNull
  @Override
  public String getName() {
    return "UploadItemViewV2";
  }

  @NonNull
  @Override
  protected RNUploadItemView createViewInstance(@NonNull ThemedReactContext reactContext) {
    return new RNUploadItemView(reactContext);
  }

  @ReactProp(name = "configuration")
  public void setConfiguration(RNUploadItemView view, ReadableMap config) {
    // The map supplies uri, width and height. The override makes Glide decode at exactly width by
    // height pixels, and centerCrop then fills that box without distortion.
    String uri = config.getString("uri");
    int width = config.getInt("width");
    int height = config.getInt("height");

    Glide
            .with(view)
            .load(Uri.parse(uri))
            .override(width, height)
            .centerCrop()
            .into(view);
  }
}
