/*
 * Shows a blend-mode choice as a labelled item that is drawn at full size when selected and shrunk
 * when not. A click on the content holder dispatches selection first and then the item click.
 */
package ly.img.android.pesdk.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.panels.item.AbstractItem;

@Keep
public class BlendModeViewHolder extends DataSourceListAdapter.DataSourceViewHolder implements View.OnClickListener {
  /**
   * These scale factors apply to the whole item view: 9/9 is 1.0, full size, and 7/9 is about
   * 0.78, so a deselected item is drawn at roughly 78% of its width and height.
   */
  public static float SELECTED_SCALE_VALUE = 9f / 9f;
  public static float DESELECTED_SCALE_VALUE = 7f / 9f;
  @Nullable
  private final TextView textView;

  public final View contentHolder;

  @Override
  protected void bindData(Object data) {
    bindData((AbstractItem) data);
  }

  @Keep
  public BlendModeViewHolder(@NonNull View itemView) {
    super(itemView);

    textView = itemView.findViewById(R.id.label);
    // The layout must contain contentHolder, because the next line would throw on null; the label
    // is optional.
    contentHolder = itemView.findViewById(R.id.contentHolder);
    contentHolder.setOnClickListener(this);
  }

  protected void bindData(AbstractItem data) {
    itemView.setContentDescription(data.getName());
    if (textView != null) {
      textView.setText(data.getName());
    }
  }

  @Override
  public void setSelectedState(boolean selected) {
    contentHolder.setSelected(selected);
    float scale = selected ? SELECTED_SCALE_VALUE : DESELECTED_SCALE_VALUE;
    itemView.setScaleX(scale);
    itemView.setScaleY(scale);
  }

  @Override
  public void onClick(View v) {
    dispatchSelection();
    dispatchOnItemClick();
  }
}
