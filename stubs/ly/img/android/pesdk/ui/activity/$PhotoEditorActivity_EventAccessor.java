// Stand-in for the img.ly photo editor's generated event accessor of its editor screen (not served): save and close clicks
// of the menu reach the editor activity.
package ly.img.android.pesdk.ui.activity;

import java.util.HashMap;
import java.util.Map;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;

public class $PhotoEditorActivity_EventAccessor implements EventAccessorInterface {
    private static final HashMap mainThreadCalls = new HashMap();

    static {
        mainThreadCalls.put("UiStateMenu.SAVE_CLICKED", (Call<PhotoEditorActivity>) (eventSet, target, flag) -> target.onSaveClicked());
        mainThreadCalls.put("UiStateMenu.CLOSE_CLICKED", (Call<PhotoEditorActivity>) (eventSet, target, flag) -> target.onCloseClicked());
    }

    public Map getSynchronyCalls() {
        return new HashMap();
    }

    public Map getMainThreadCalls() {
        return mainThreadCalls;
    }

    public Map getWorkerThreadCalls() {
        return new HashMap();
    }

    public Call getInitCall() {
        return null;
    }
}
