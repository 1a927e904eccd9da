// Stand-in for the img.ly photo editor's list item interface (not served).
package ly.img.android.pesdk.ui.adapter;

import android.os.Parcelable;
import android.view.View;

public interface DataSourceInterface extends Parcelable {
    boolean isDirty();

    int getLayout(String viewType);

    void setDirtyFlag(boolean isDirty);

    void onBind(View view);

    Class getViewHolderClass();

    default boolean isSelectable() {
        return true;
    }

    @Override
    default int describeContents() {
        return 0;
    }
}
