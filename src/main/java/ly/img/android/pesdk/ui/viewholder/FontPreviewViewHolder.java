/*
 * Previews a font by drawing the current preview text in that font above the font's name. For each
 * item the FontAsset is looked up from AssetConfig's font map. A local asset gets its typeface
 * during the normal bind. For every item, createAsyncData loads the typeface again so the async
 * bind can apply it. A click dispatches the item click before the selection.
 */
package ly.img.android.pesdk.ui.viewholder;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.config.FontAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.panels.item.FontPreviewItem;
import ly.img.android.pesdk.ui.text.R;

@Keep
public class FontPreviewViewHolder extends DataSourceListAdapter.DataSourceViewHolder implements View.OnClickListener {
  @NonNull
  private final TextView textView;
  @NonNull
  private final TextView labelView;
  private final View contentHolder;
  private AssetConfig assetConfig;

  @Override
  protected void bindData(Object data) {
    bindData((FontPreviewItem) data);
  }

  @Override
  protected void bindData(Object data, Object asyncData) {
    bindData((FontPreviewItem) data, (Typeface) asyncData);
  }

  @Override
  protected Object createAsyncData(Object data) {
    return createAsyncData((FontPreviewItem) data);
  }

  @Keep
  public FontPreviewViewHolder(@NonNull View itemView) {
    super(itemView);

    textView = itemView.findViewById(R.id.text);
    labelView = itemView.findViewById(R.id.label);
    contentHolder = itemView.findViewById(R.id.contentHolder);
    contentHolder.setOnClickListener(this);

    // This is read once per holder; both binds and createAsyncData rely on it being set before any
    // data arrives.
    assetConfig = stateHandler.getSettingsModel(AssetConfig.class);
  }

  protected Typeface createAsyncData(FontPreviewItem data) {
    // The item must resolve to a FontAsset here, because a null result would throw on getTypeface.
    FontAsset asset = (FontAsset) data.getData(assetConfig.getAssetMap(FontAsset.class));
    return asset.getTypeface();
  }

  protected void bindData(FontPreviewItem data) {
    FontAsset asset = (FontAsset) data.getData(assetConfig.getAssetMap(FontAsset.class));

    if (asset.isLocalAsset()) {
      textView.setTypeface(asset.getTypeface());
    }
    // The preview text is a static field on FontAsset shared by every holder, so changing it
    // affects the next bind of each item.
    textView.setText(FontAsset.currentPreviewText);
    labelView.setText(data.getName());
  }

  protected void bindData(FontPreviewItem data, Typeface asyncData) {
    super.bindData(data, asyncData);
    textView.setTypeface(asyncData);
  }

  @Override
  public void setSelectedState(boolean selected) {
    contentHolder.setSelected(selected);
  }

  @Override
  public void onClick(View v) {
    dispatchOnItemClick();
    dispatchSelection();
  }
}
