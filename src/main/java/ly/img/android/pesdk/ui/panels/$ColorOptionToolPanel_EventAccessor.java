/*
 * Connects the pipette's COLOR event to a ColorOptionToolPanel. The main-thread map holds one
 * entry that calls setPipetteColor. The init call posts the same call to the main thread when
 * hasInitCall reports that event. The synchrony and worker maps stay empty.
 */
package ly.img.android.pesdk.ui.panels;

import java.util.HashMap;
import java.util.Map;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.utils.ThreadUtils;

public class $ColorOptionToolPanel_EventAccessor implements EventAccessorInterface {

//====Synchrony Synchrony======================================================================================================================

    private static final HashMap synchronyCalls = new HashMap();

//====Main Thread Calls========================================================================================================================

    private static final HashMap mainThreadCalls = new HashMap();

    static {
        // The lambda passes no color and ignores the event set and init flag, so every pipette
        // color event calls setPipetteColor with no arguments.
        mainThreadCalls.put("ColorPipetteState.COLOR", (Call<ColorOptionToolPanel>) (eventSet, object, initCall) -> object.setPipetteColor());
    }

//====Worker Thread Calls======================================================================================================================

    private static final HashMap workerThreadCalls = new HashMap();

//====Init ===================================================================================================================================

    private static Call<ColorOptionToolPanel> initCall = (eventSet, object, initCall) -> {
        // Posting through runOnMainThread keeps the init path on the main thread, as the map entry
        // is.
        if (eventSet.hasInitCall("ColorPipetteState.COLOR")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    object.setPipetteColor();
                }
            });
        }
    };

//====Interface Methods =============================================================================================================================

    @Override
    public Map getSynchronyCalls() {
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
        // Returns the shared static init lambda; one instance serves every panel.
        return initCall;
    }
}
