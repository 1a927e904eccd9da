/*
 * Routes state-model events to a BrushToolPanel through static maps keyed by "Model.EVENT"
 * strings. A layer touch end goes to the synchrony map, which does not save history directly but
 * schedules saveHistoryOnTouchEnd through the event set's timeout. Color, history and layer-list
 * events go to the main-thread map and refresh the matching part of the panel. The init call
 * repeats these reactions for events that the event set reports through hasInitCall.
 */
package ly.img.android.pesdk.ui.panels;

import java.util.HashMap;
import java.util.Map;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.utils.ThreadUtils;

public class $BrushToolPanel_EventAccessor implements EventAccessorInterface {

//====Timeout Callbacks =====================================================================================================================

    private static final EventSetInterface.TimeOutCallback saveHistoryOnTouchEnd = (eventSet, object) -> ((BrushToolPanel) object).saveHistoryOnTouchEnd(eventSet.getStateModel(UiStateMenu.class));

//====Synchrony Synchrony======================================================================================================================

    private static final HashMap synchronyCalls = new HashMap();

    static {
        // Each touch end passes the panel and saveHistoryOnTouchEnd to setTimeOut with a value of
        // 30; when it fires, the callback casts the plain object back to BrushToolPanel and reads
        // UiStateMenu from the event set.
        synchronyCalls.put("EditorShowState.LAYER_TOUCH_END", (Call<BrushToolPanel>) (eventSet, object, initCall) -> eventSet.setTimeOut(30, object, saveHistoryOnTouchEnd));
    }

//====Main Thread Calls========================================================================================================================

    private static final HashMap mainThreadCalls = new HashMap();

    static {
        // A brush color change refreshes the color item without passing any value to it.
        mainThreadCalls.put("BrushSettings.COLOR", (Call<BrushToolPanel>) (eventSet, object, initCall) -> object.updateColorItem());
        // All three history events pass the current HistoryState to the same button-state method.
        mainThreadCalls.put("HistoryState.HISTORY_CREATED", (Call<BrushToolPanel>) (eventSet, object, initCall) -> object.onHistoryButtonStateChanged(eventSet.getStateModel(HistoryState.class)));
        mainThreadCalls.put("HistoryState.REDO", (Call<BrushToolPanel>) (eventSet, object, initCall) -> object.onHistoryButtonStateChanged(eventSet.getStateModel(HistoryState.class)));
        mainThreadCalls.put("HistoryState.UNDO", (Call<BrushToolPanel>) (eventSet, object, initCall) -> object.onHistoryButtonStateChanged(eventSet.getStateModel(HistoryState.class)));
        // A changed layer list and a changed selected layer both lead to the same
        // onLayerOrderChange call.
        mainThreadCalls.put("LayerListSettings.LAYER_LIST", (Call<BrushToolPanel>) (eventSet, object, initCall) -> object.onLayerOrderChange());
        mainThreadCalls.put("LayerListSettings.SELECTED_LAYER", (Call<BrushToolPanel>) (eventSet, object, initCall) -> object.onLayerOrderChange());
    }

//====Worker Thread Calls======================================================================================================================

    private static final HashMap workerThreadCalls = new HashMap();

//====Init ===================================================================================================================================

    private static Call<BrushToolPanel> initCall = (eventSet, object, initCall) -> {
        // Init checks run in a fixed order: layer order, history buttons, touch-end timeout, then
        // color. Each group is queued once, even when several of its events are registered.
        if (eventSet.hasInitCall("LayerListSettings.LAYER_LIST") || eventSet.hasInitCall("LayerListSettings.SELECTED_LAYER")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    object.onLayerOrderChange();
                }
            });
        }

        if (eventSet.hasInitCall("HistoryState.UNDO") || eventSet.hasInitCall("HistoryState.REDO") || eventSet.hasInitCall("HistoryState.HISTORY_CREATED")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    object.onHistoryButtonStateChanged(eventSet.getStateModel(HistoryState.class));
                }
            });
        }

        // Unlike the other init steps, this timeout is set directly on the thread running the init
        // call, as the synchrony handler does, instead of being posted to the main thread.
        if (eventSet.hasInitCall("EditorShowState.LAYER_TOUCH_END")) {
            eventSet.setTimeOut(30, object, saveHistoryOnTouchEnd);
        }

        // The color refresh is posted to the main thread, matching the thread of the map entry for
        // BrushSettings.COLOR.
        if (eventSet.hasInitCall("BrushSettings.COLOR")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    object.updateColorItem();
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
        // The init lambda ignores its initCall parameter and uses only hasInitCall.
        return initCall;
    }
}
