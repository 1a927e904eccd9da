/*
 * Routes state events to a UiStateMenu instance. Each of three static maps keys an event name to a
 * Call, split by the thread the call is meant for, and only the main-thread map holds entries
 * here. Both handlers act only when hasNotInitCall is false: SELECTED_LAYER passes the publisher's
 * current LayerListSettings to onLayerListSettingsChanged, and SOURCE calls openMainMenu. The
 * separate initCall checks which of the same two events the publisher reports through hasInitCall
 * and posts the matching target method to the main thread.
 */
package ly.img.android.pesdk.ui.model.state;

import java.util.HashMap;
import java.util.Map;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.utils.ThreadUtils;

public class $UiStateMenu_EventAccessor implements EventAccessorInterface {
    /**
     * Initial capacities match the number of entries the static block puts in each map: zero, two
     * and zero.
     */
    private static final HashMap synchronyCalls = new HashMap(0);
    private static final HashMap mainThreadCalls = new HashMap(2);
    private static final HashMap workerThreadCalls = new HashMap(0);

    static {
        mainThreadCalls.put("LayerListSettings.SELECTED_LAYER", new Call() {
            public void call(EventSetInterface publisher, Object target, boolean hasNotInitCall) {
                UiStateMenu $target = (UiStateMenu) target;
                if (!hasNotInitCall) {
                    $target.onLayerListSettingsChanged((LayerListSettings) publisher.getStateModel(LayerListSettings.class));
                }
            }
        });
        mainThreadCalls.put("LoadSettings.SOURCE", new Call() {
            public void call(EventSetInterface publisher, Object target, boolean hasNotInitCall) {
                UiStateMenu $target = (UiStateMenu) target;
                if (!hasNotInitCall) {
                    $target.openMainMenu();
                }
            }
        });
    }

    public Map getSynchronyCalls() {
        return synchronyCalls;
    }

    public Map getMainThreadCalls() {
        return mainThreadCalls;
    }

    public Map getWorkerThreadCalls() {
        return workerThreadCalls;
    }

    /**
     * Unlike the mapped handlers, this does not look at hasNotInitCall, and when both events are
     * reported it posts openMainMenu before onLayerListSettingsChanged.
     */
    private static Call initCall = new Call() {
        public void call(final EventSetInterface publisher, final Object target, boolean hasNotInitCall) {
            final UiStateMenu $target = (UiStateMenu) target;
            if (publisher.hasInitCall("LoadSettings.SOURCE")) {
                ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                    public void run() {
                        $target.openMainMenu();
                    }
                });
            }
            if (publisher.hasInitCall("LayerListSettings.SELECTED_LAYER")) {
                ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                    public void run() {
                        $target.onLayerListSettingsChanged((LayerListSettings) publisher.getStateModel(LayerListSettings.class));
                    }
                });
            }
        }
    };

    public Call getInitCall() {
        return initCall;
    }
}
