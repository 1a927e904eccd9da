/*
 * Routes state-model events to an AdjustmentToolPanel. Static maps key each event by a
 * "Model.EVENT" string and hold a lambda that receives the event set, the panel instance and an
 * init flag. Only the main-thread map has entries; the synchrony and worker maps stay empty. The
 * init call repeats the same reactions for events that the event set reports through hasInitCall,
 * posting each one to the main thread.
 */
package ly.img.android.pesdk.ui.panels;

import java.util.HashMap;
import java.util.Map;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.utils.ThreadUtils;

public class $AdjustmentToolPanel_EventAccessor implements EventAccessorInterface {

//====Synchrony Synchrony======================================================================================================================

    private static final HashMap synchronyCalls = new HashMap();

//====Main Thread Calls========================================================================================================================

    private static final HashMap mainThreadCalls = new HashMap();

    static {
        // Reverting the color adjustment only refreshes the seek bar; the lambda ignores both the
        // event set and the init flag.
        mainThreadCalls.put("ColorAdjustmentSettings.STATE_REVERTED", (Call<AdjustmentToolPanel>) (eventSet, object, initCall) -> object.updateSeekBar());
        // Undo, redo and a new history entry share one reaction, each passing the current
        // HistoryState from the event set to onHistoryButtonStateChanged.
        mainThreadCalls.put("HistoryState.HISTORY_CREATED", (Call<AdjustmentToolPanel>) (eventSet, object, initCall) -> object.onHistoryButtonStateChanged(eventSet.getStateModel(HistoryState.class)));
        mainThreadCalls.put("HistoryState.REDO", (Call<AdjustmentToolPanel>) (eventSet, object, initCall) -> object.onHistoryButtonStateChanged(eventSet.getStateModel(HistoryState.class)));
        mainThreadCalls.put("HistoryState.UNDO", (Call<AdjustmentToolPanel>) (eventSet, object, initCall) -> object.onHistoryButtonStateChanged(eventSet.getStateModel(HistoryState.class)));
    }

//====Worker Thread Calls======================================================================================================================

    private static final HashMap workerThreadCalls = new HashMap();

//====Init ===================================================================================================================================

    private static Call<AdjustmentToolPanel> initCall = (eventSet, object, initCall) -> {
        // The three history checks are joined with OR, so init posts at most one history-button
        // refresh even when all three events are registered.
        if (eventSet.hasInitCall("HistoryState.UNDO") || eventSet.hasInitCall("HistoryState.REDO") || eventSet.hasInitCall("HistoryState.HISTORY_CREATED")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    object.onHistoryButtonStateChanged(eventSet.getStateModel(HistoryState.class));
                }
            });
        }

        if (eventSet.hasInitCall("ColorAdjustmentSettings.STATE_REVERTED")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    object.updateSeekBar();
                }
            });
        }
    };

//====Interface Methods =============================================================================================================================

    @Override
    public Map getSynchronyCalls() {
        // Each getter returns the static map itself, so every panel instance shares the same
        // entries.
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
        // The returned lambda never reads its own initCall parameter; it decides what to run only
        // from hasInitCall.
        return initCall;
    }
}
