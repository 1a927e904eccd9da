// Stand-in for the img.ly photo editor's filter asset pack (not served). Its art (images, LUTs) isn't served and none is
// drawn here, so the pack holds no items: each call gives a new, empty list.
package ly.img.android.pesdk.assets.filter.basic;

import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;

public abstract class FilterPackBasic {
    public static DataSourceIdItemList getFilterPack() {
        return new DataSourceIdItemList();
    }
}
