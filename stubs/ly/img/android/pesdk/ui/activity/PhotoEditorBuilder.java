// Stand-in for the img.ly photo editor's editor starter (not served): starts an editor activity with a settings list.
package ly.img.android.pesdk.ui.activity;

import android.app.Activity;
import android.content.Intent;

import ly.img.android.pesdk.backend.model.state.manager.SettingsList;

public class PhotoEditorBuilder {
    public static final String SETTINGS_LIST = "SETTINGS_LIST";
    private final Intent intent;

    public PhotoEditorBuilder(Activity activity, Class<? extends Activity> editorActivity) {
        intent = new Intent(activity, editorActivity);
    }

    public PhotoEditorBuilder setSettingsList(SettingsList settingsList) {
        intent.putExtra(SETTINGS_LIST, settingsList);
        return this;
    }

    public void startActivityForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
