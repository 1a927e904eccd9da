/*
 * Holds the filter entries for a filter panel as a parcelable Settings subclass. The default
 * constructor leaves the list empty, so entries come only from setFilterList or a Parcel. The list
 * is written after the base state and read back with AbstractIdItem's class loader.
 */
package ly.img.android.pesdk.ui.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;

public class UiConfigFilter extends Settings<UiConfigFilter.Event> implements Parcelable {
    public static final Creator<UiConfigFilter> CREATOR = new Creator<UiConfigFilter>() {
        public UiConfigFilter createFromParcel(Parcel in) {
            return new UiConfigFilter(in);
        }

        public UiConfigFilter[] newArray(int size) {
            return new UiConfigFilter[size];
        }
    };
    private DataSourceIdItemList filterList = new DataSourceIdItemList();

    /**
     * Calls set on the existing list instead of assigning a new one, so the object returned
     * earlier by getFilterList stays the one held here.
     */
    public void setFilterList(List list) {
        this.filterList.set(list);
    }

    public DataSourceIdItemList getFilterList() {
        return this.filterList;
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(this.filterList);
    }

    public int describeContents() {
        return 0;
    }

    protected UiConfigFilter(Parcel in) {
        super(in);
        this.filterList = DataSourceIdItemList.createTypedDataSourceIdItemList(in, AbstractIdItem.class.getClassLoader());
    }

    public boolean hasNonDefaults() {
        return false;
    }

    public UiConfigFilter() {
        super(Event.class);
    }

    enum Event {
        CONFIG_DIRTY
    }
}
