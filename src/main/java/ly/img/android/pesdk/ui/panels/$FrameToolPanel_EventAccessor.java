/*
 * Forwards aspect changes in TransformSettings to a FrameToolPanel. The single main-thread entry
 * passes the current TransformSettings from the event set to onAspectChange. The init call posts
 * the same call to the main thread when hasInitCall reports the ASPECT event. The synchrony and
 * worker maps stay empty.
 */
package ly.img.android.pesdk.ui.panels;

import java.util.HashMap;
import java.util.Map;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.utils.ThreadUtils;

public class $FrameToolPanel_EventAccessor implements EventAccessorInterface {

//====Synchrony Synchrony======================================================================================================================

    private static final HashMap synchronyCalls = new HashMap();

//====Main Thread Calls========================================================================================================================

    private static final HashMap mainThreadCalls = new HashMap();

    static {
        // The lambda fetches TransformSettings from the event set on every call and keeps no
        // reference, so it passes whatever model the event set returns at that moment.
        mainThreadCalls.put("TransformSettings.ASPECT", (Call<FrameToolPanel>) (eventSet, object, initCall) -> object.onAspectChange(eventSet.getStateModel(TransformSettings.class)));
    }

//====Worker Thread Calls======================================================================================================================

    private static final HashMap workerThreadCalls = new HashMap();

//====Init ===================================================================================================================================

    private static Call<FrameToolPanel> initCall = (eventSet, object, initCall) -> {
        // Init repeats the aspect reaction through runOnMainThread, so on both paths
        // onAspectChange runs on the main thread.
        if (eventSet.hasInitCall("TransformSettings.ASPECT")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    object.onAspectChange(eventSet.getStateModel(TransformSettings.class));
                }
            });
        }
    };

//====Interface Methods =============================================================================================================================

    @Override
    public Map getSynchronyCalls() {
        // The getters return the static maps themselves, which every FrameToolPanel instance
        // shares.
        return synchronyCalls;
    }

    @Override
    public Map getMainThreadCalls() {
        return mainThreadCalls;
    }

    @Override
    public Map getWorkerThreadCalls() {
        return workerThreadCalls;
    }

    @Override
    public EventAccessorInterface.Call getInitCall() {
        // Returns the shared static init lambda, which ignores its own initCall parameter.
        return initCall;
    }
}
