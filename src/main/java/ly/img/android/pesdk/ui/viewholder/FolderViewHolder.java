/*
 * Shows a folder with an optional label and thumbnail, and marks it selected while the folder is
 * open. Static thumbnails are set during the normal bind. Otherwise the image is hidden until
 * createAsyncData renders a bitmap and the async bind shows it. A click only dispatches the item
 * click, with no selection.
 */
package ly.img.android.pesdk.ui.viewholder;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.panels.item.FolderItem;
import ly.img.android.pesdk.ui.widgets.ImageSourceView;

@Keep
public class FolderViewHolder extends DataSourceListAdapter.DataSourceViewHolder implements View.OnClickListener {
  @Nullable
  private final TextView textView;
  @Nullable
  private final ImageSourceView imageView;
  public final View contentHolder;

  @Override
  protected void bindData(Object data) {
    bindData((FolderItem) data);
  }

  @Override
  protected void bindData(Object data, Object asyncData) {
    bindData((FolderItem) data, (Bitmap) asyncData);
  }

  @Override
  protected Object createAsyncData(Object data) {
    return createAsyncData((FolderItem) data);
  }

  @Keep
  public FolderViewHolder(@NonNull View itemView) {
    super(itemView);

    textView = itemView.findViewById(R.id.label);
    imageView = itemView.findViewById(R.id.image);

    contentHolder = itemView.findViewById(R.id.contentHolder);
    contentHolder.setOnClickListener(this);
    receiveTouches = true;
  }

  protected Bitmap createAsyncData(FolderItem data) {
    if (data.hasStaticThumbnail()) {
      // There is no async data needed
      return null;
    } else {
      // The bitmap is rendered at 64 times uiDensity, rounded; at a density of 3 that is a 192 px
      // bitmap.
      return data.getThumbnailBitmap(Math.round(64 * uiDensity));
    }
  }

  protected void bindData(FolderItem data) {
    itemView.setContentDescription(data.getName());
    // The selected look comes from the folder's open state here, which is why setSelectedState is
    // left empty.
    itemView.setSelected(data.isOpen());
    if (textView != null) {
      textView.setText(data.getName());
    }
    if (imageView != null) {
      if (data.hasStaticThumbnail()) {
        imageView.setAlpha(1);
        imageView.setImageSource(data.getThumbnailSource());
      } else {
        // Alpha 0 hides the view but keeps its layout space, so no stale thumbnail from a recycled
        // view shows before the async bitmap arrives.
        imageView.setAlpha(0);
      }
    }
  }

  protected void bindData(FolderItem data, Bitmap asyncData) {
    if (imageView != null) {
      imageView.setAlpha(1);
      imageView.setImageBitmap(asyncData);
    }
  }

  @Override
  public void setSelectedState(boolean selected) {
  }

  @Override
  public void onClick(View v) {
    dispatchOnItemClick();
  }
}
