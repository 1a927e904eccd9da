/*
 * Shows a generic item with an optional label and thumbnail, and loads non-static thumbnails in
 * two steps. bindData(AbstractItem) sets the label and either the static thumbnail or an empty
 * image. createAsyncData builds a ThumbnailResult, and bindData with that result then fills the
 * image. Selection is shown only through the content holder's selected flag, and a click
 * dispatches selection before the item click.
 */
package ly.img.android.pesdk.ui.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ly.img.android.IMGLYProduct;
import ly.img.android.pesdk.backend.decoder.ImageFileFormat;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.panels.item.AbstractItem;
import ly.img.android.pesdk.ui.widgets.ImageSourceView;

@Keep
public class DefaultViewHolder extends DataSourceListAdapter.DataSourceViewHolder implements View.OnClickListener {
  private final Context context;
  @Nullable
  private final TextView textView;
  @Nullable
  private final ImageSourceView imageView;
  public final View contentHolder;

  @Override
  protected void bindData(Object data) {
    bindData((AbstractItem) data);
  }

  @Override
  protected void bindData(Object data, Object asyncData) {
    bindData((AbstractItem) data, (ThumbnailResult) asyncData);
  }

  @Override
  protected Object createAsyncData(Object data) {
    return createAsyncData((AbstractItem) data);
  }

  @Keep
  public DefaultViewHolder(@NonNull View itemView) {
    super(itemView);

    textView = itemView.findViewById(R.id.label);
    imageView = itemView.findViewById(R.id.image);
    contentHolder = itemView.findViewById(R.id.contentHolder);
    contentHolder.setOnClickListener(this);

    context = itemView.getContext();
  }

  protected ThumbnailResult createAsyncData(AbstractItem data) {
    // No async work is done when there is no image view to fill or the thumbnail is static; the
    // async bind ignores the null result.
    if (imageView != null && !data.hasStaticThumbnail()) {
      ImageSource thumbnailSource = data.getThumbnailSource();
      // A GIF source yields a drawable only when the product of the context is VESDK; every other
      // case, a null source included, renders a bitmap.
      if (thumbnailSource == null || thumbnailSource.getImageFormat() != ImageFileFormat.GIF || IMGLYProduct
        .getProductOfContext(context) != IMGLYProduct.VESDK) {
        // The bitmap edge is 64 scaled by uiDensity and rounded, for example 64 × 2.625 = 168 px.
        return new ThumbnailResult(data.getThumbnailBitmap(Math.round(64 * uiDensity)));
      } else {
        return new ThumbnailResult(thumbnailSource.getDrawable());
      }
    }
    return null;
  }

  protected void bindData(AbstractItem data) {
    itemView.setContentDescription(data.getName());
    if (textView != null) {
      textView.setText(data.getName());
    }
    if (imageView != null) {
      if (data.hasStaticThumbnail()) {
        imageView.setImageSource(data.getThumbnailSource());
      } else {
        // This clears any image left from a previous bind until the async result arrives.
        imageView.setImageBitmap(null);
      }
    }
  }

  protected void bindData(AbstractItem data, ThumbnailResult asyncData) {
    if (imageView != null && asyncData != null) {
      // Each constructor fills only one field, so a bitmap wins; a result built from a null bitmap
      // reaches setImageDrawable with a null drawable.
      if (asyncData.bitmap != null) {
        imageView.setImageBitmap(asyncData.bitmap);
      } else {
        imageView.setImageDrawable(asyncData.drawable);
      }
    }
  }

  @Override
  public void setSelectedState(boolean selected) {
    contentHolder.setSelected(selected);
  }

  @Override
  public void onClick(View v) {
    dispatchSelection();
    dispatchOnItemClick();
  }

  protected static class ThumbnailResult {
    private Bitmap bitmap;
    private Drawable drawable;

    ThumbnailResult(Bitmap bitmap) {
      this.bitmap = bitmap;
    }

    ThumbnailResult(Drawable drawable) {
      this.drawable = drawable;
    }
  }
}
