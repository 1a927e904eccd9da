package wix.com.mediamanager.newupload

import android.widget.ImageView

import com.facebook.react.uimanager.ThemedReactContext

/**
 * The upload item's thumbnail; RNUploadItemViewManager loads the image into it with Glide.
 */
class RNUploadItemView(context: ThemedReactContext) : ImageView(context)
