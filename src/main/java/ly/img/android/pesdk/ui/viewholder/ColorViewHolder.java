/*
 * Shows a color choice with an optional label, swatch and option icon, and keeps a selected
 * pipette item in step with the shared ColorPipetteState. Position and color changes arrive
 * through onPositionChanged and onColorValueChanged. Both act only when this holder is selected,
 * attached and bound to a ColorPipetteItem. A color change also sets the item's color and
 * dispatches an invalidate.
 */
package ly.img.android.pesdk.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ly.img.android.pesdk.backend.model.state.ColorPipetteState;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.panels.item.ColorItem;
import ly.img.android.pesdk.ui.panels.item.ColorPipetteItem;

@Keep
public class ColorViewHolder extends DataSourceListAdapter.DataSourceViewHolder implements View.OnClickListener {
  @Nullable
  private final TextView textView;
  @Nullable
  private final View colorView;
  public final View contentHolder;
  @Nullable
  private final View itemOptionIcon;
  /**
   * This is set on each bind, and the pipette handlers read it to decide whether this holder shows
   * the pipette item.
   */
  private ColorItem currentItem;
  /**
   * Field initializers run after the super constructor returns, so getStateHandler is called on an
   * already constructed base part.
   */
  private ColorPipetteState colorPipetteState = getStateHandler().getStateModel(ColorPipetteState.class);

  @Override
  protected void bindData(Object data) {
    bindData((ColorItem) data);
  }

  @Keep
  public ColorViewHolder(@NonNull View itemView) {
    super(itemView);

    textView = itemView.findViewById(R.id.label);
    colorView = itemView.findViewById(R.id.colorView);
    contentHolder = itemView.findViewById(R.id.contentHolder);
    itemOptionIcon = itemView.findViewById(R.id.itemOptionIcon);
    contentHolder.setOnClickListener(this);
  }

  protected void bindData(ColorItem data) {
    this.currentItem = data;
    itemView.setContentDescription(data.getName());
    if (textView != null) {
      textView.setText(data.getName());
    }
    if (colorView != null) {
      colorView.setBackgroundColor(data.getData().getColor());
    }
  }

  @Override
  public void setSelectedState(boolean selected) {
    if (itemOptionIcon != null) {
      // GONE is used rather than INVISIBLE, so a deselected item gives up the icon's space in the
      // layout.
      itemOptionIcon.setVisibility(selected ? View.VISIBLE : View.GONE);
    }
    contentHolder.setSelected(selected);
  }

  protected void onPositionChanged() {
    if (contentHolder.isSelected() && isAttached && currentItem instanceof ColorPipetteItem) {
      ColorPipetteItem pipetteItem = (ColorPipetteItem) currentItem;
      pipetteItem.setPipettePositionX(colorPipetteState.getPositionX());
      pipetteItem.setPipettePositionY(colorPipetteState.getPositionY());
    }
  }

  protected void onColorValueChanged() {
    if (contentHolder.isSelected() && isAttached && currentItem instanceof ColorPipetteItem) {
      ColorPipetteItem pipetteItem = (ColorPipetteItem) currentItem;
      pipetteItem.setColor(colorPipetteState.getSmoothColor());
      dispatchInvalidate();
    }
  }

  @Override
  public void onClick(View v) {
    dispatchSelection();
    dispatchOnItemClick();
  }
}
