// Stand-in for the img.ly photo editor's photo editor settings list (not served).
package ly.img.android.pesdk;

import android.os.Parcel;

import ly.img.android.pesdk.backend.model.state.manager.SettingsList;

public class PhotoEditorSettingsList extends SettingsList {
    public final boolean withDefaultAssets;

    public PhotoEditorSettingsList(boolean withDefaultAssets) {
        this.withDefaultAssets = withDefaultAssets;
    }

    protected PhotoEditorSettingsList(Parcel in) {
        super(in);
        withDefaultAssets = false;
    }
}
