/*
 * Routes state-model events to a FrameOptionToolPanel. The main-thread map refreshes the panel on
 * frame config changes and updates history state, also refreshing the seek bar on undo and redo.
 * It reacts to layer-order changes and, on tool stack changes, schedules
 * changeQuickOptionVisibility through the event set's timeout. The init call repeats the history,
 * layer, frame and tool-stack reactions for events reported by hasInitCall, posting each to the
 * main thread.
 */
package ly.img.android.pesdk.ui.panels;

import java.util.HashMap;
import java.util.Map;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.utils.ThreadUtils;

public class $FrameOptionToolPanel_EventAccessor implements EventAccessorInterface {

//====Timeout Callbacks =====================================================================================================================

    private static final EventSetInterface.TimeOutCallback changeQuickOptionVisibility = (eventSet, object) -> ((FrameOptionToolPanel) object).changeQuickOptionVisibility(eventSet.getStateModel(UiStateMenu.class));

//====Synchrony Synchrony======================================================================================================================

    private static final HashMap synchronyCalls = new HashMap();

//====Main Thread Calls========================================================================================================================

    private static final HashMap mainThreadCalls = new HashMap();

    static {
        // A frame config change triggers a full refresh of the panel and passes no model.
        mainThreadCalls.put("FrameSettings.FRAME_CONFIG", (Call<FrameOptionToolPanel>) (eventSet, object, initCall) -> object.refresh());
        // A new history entry only updates the history state; the undo and redo entries below also
        // refresh the seek bar view.
        mainThreadCalls.put("HistoryState.HISTORY_CREATED", (Call<FrameOptionToolPanel>) (eventSet, object, initCall) -> object.onHistoryChanged(eventSet.getStateModel(HistoryState.class)));
        // On redo and on undo, onHistoryChanged runs first and updateSeekBarView runs after it.
        mainThreadCalls.put("HistoryState.REDO", (Call<FrameOptionToolPanel>) (eventSet, object, initCall) -> {
            object.onHistoryChanged(eventSet.getStateModel(HistoryState.class));
            object.updateSeekBarView();
        });
        mainThreadCalls.put("HistoryState.UNDO", (Call<FrameOptionToolPanel>) (eventSet, object, initCall) -> {
            object.onHistoryChanged(eventSet.getStateModel(HistoryState.class));
            object.updateSeekBarView();
        });
        // The layer list event and the selected layer event share one onLayerOrderChange reaction.
        mainThreadCalls.put("LayerListSettings.LAYER_LIST", (Call<FrameOptionToolPanel>) (eventSet, object, initCall) -> object.onLayerOrderChange());
        mainThreadCalls.put("LayerListSettings.SELECTED_LAYER", (Call<FrameOptionToolPanel>) (eventSet, object, initCall) -> object.onLayerOrderChange());
        mainThreadCalls.put("UiStateMenu.TOOL_STACK_CHANGED", (Call<FrameOptionToolPanel>) (eventSet, object, initCall) -> {
            // When initCall is true, the lambda returns without scheduling anything; the init
            // lambda below schedules the same timeout on its own path.
            if (initCall) {
                return;
            }
            // The visibility change is deferred with a timeout of 30 through the event set; when
            // it fires, the callback casts the object back to FrameOptionToolPanel and reads
            // UiStateMenu from the event set.
            eventSet.setTimeOut(30, object, changeQuickOptionVisibility);
        });
    }

//====Worker Thread Calls======================================================================================================================

    private static final HashMap workerThreadCalls = new HashMap();

//====Init ===================================================================================================================================

    private static Call<FrameOptionToolPanel> initCall = (eventSet, object, initCall) -> {
        // During init, the history events lead only to onHistoryChanged; updateSeekBarView is not
        // called on this path.
        if (eventSet.hasInitCall("HistoryState.UNDO") || eventSet.hasInitCall("HistoryState.REDO") || eventSet.hasInitCall("HistoryState.HISTORY_CREATED")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    object.onHistoryChanged(eventSet.getStateModel(HistoryState.class));
                }
            });
        }

        if (eventSet.hasInitCall("LayerListSettings.LAYER_LIST") || eventSet.hasInitCall("LayerListSettings.SELECTED_LAYER")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    object.onLayerOrderChange();
                }
            });
        }

        if (eventSet.hasInitCall("FrameSettings.FRAME_CONFIG")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    object.refresh();
                }
            });
        }

        // Here setTimeOut itself is posted through runOnMainThread, so the timeout is scheduled
        // from the main thread and not from the thread running the init call.
        if (eventSet.hasInitCall("UiStateMenu.TOOL_STACK_CHANGED")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    eventSet.setTimeOut(30, object, changeQuickOptionVisibility);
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
        // The init lambda ignores its initCall parameter and branches only on hasInitCall.
        return initCall;
    }
}
