/*
 * An empty list entry: binding ignores its data and selection changes have no visible effect.
 */
package ly.img.android.pesdk.ui.viewholder;

import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;

@Keep
public class DividerViewHolder extends DataSourceListAdapter.DataSourceViewHolder {

  @Keep
  public DividerViewHolder(@NonNull View itemView) {
    super(itemView);
  }

  @Override
  protected void bindData(Object data) {
    // Do nothing in here, its just a empty view holder
  }


  /**
   * Left empty, so selection never changes how this entry looks.
   */
  @Override
  public void setSelectedState(boolean selected) {
  }
}
