/*
 * Maps state events to updates of an AcceptButton through the static mainThreadCalls map, keyed by
 * event name; the worker-thread and synchronous maps stay empty, so every update runs on the main
 * thread. LoadState.SOURCE_INFO hands the current LoadState to onImageBroken, while each of the
 * three UiStateMenu tool events asks the caller, through setTimeOut with 30, to run onToolChanged
 * later instead of at once. The init call repeats these two paths for each key the caller reports
 * through hasInitCall.
 */
package ly.img.android.pesdk.ui.widgets.buttons;

import java.util.HashMap;
import java.util.Map;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.LoadState;
import ly.img.android.pesdk.utils.ThreadUtils;

@SuppressWarnings({"ConstantConditionsOC", "SimplifiableIfStatementCC", "ImplicitArrayToString"})
public class $AcceptButton_EventAccessor implements EventAccessorInterface{

    private static final HashMap mainThreadCalls;
    private static final HashMap workerThreadCalls;
    private static final HashMap synchronyCalls;
    // Shared by all four timeout paths; TimeOutCallback passes the target as Object, so it is cast
    // back to AcceptButton here.
    private static final EventSetInterface.TimeOutCallback onToolChanged = (caller, object) -> ((AcceptButton) object).onToolChanged();

static {
        mainThreadCalls = new HashMap();
        mainThreadCalls.put("LoadState.SOURCE_INFO", (EventAccessorInterface.Call) (caller, object, ev) -> ((AcceptButton) object).onImageBroken((LoadState) caller.getStateModel(LoadState.class)));
        // Enter, leave and leave-and-revert share the same deferred refresh, since onToolChanged
        // reads the current tool only when the callback runs.
        mainThreadCalls.put("UiStateMenu.ENTER_TOOL", (EventAccessorInterface.Call) (caller, object, ev) -> caller.setTimeOut(30, (AcceptButton) object, onToolChanged));
        mainThreadCalls.put("UiStateMenu.LEAVE_AND_REVERT_TOOL", (EventAccessorInterface.Call) (caller, object, ev) -> caller.setTimeOut(30, (AcceptButton) object, onToolChanged));
        mainThreadCalls.put("UiStateMenu.LEAVE_TOOL", (EventAccessorInterface.Call) (caller, object, ev) -> caller.setTimeOut(30, (AcceptButton) object, onToolChanged));

        workerThreadCalls = new HashMap();

        synchronyCalls = new HashMap();
}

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
    public Call getInitCall() {
        return initCall;
    }

    // Both branches post through ThreadUtils.runOnMainThread, so the view is only changed on the
    // main thread, as with the event maps.
    private static Call initCall = (caller, object, ev) -> {
        final AcceptButton object_ = (AcceptButton) object;
        if (caller.hasInitCall("LoadState.SOURCE_INFO")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    object_.onImageBroken((LoadState) caller.getStateModel(LoadState.class));
                }
            });
        }
        // The three keys are joined with ||, so one timeout is set even when several are flagged.
        if (caller.hasInitCall("UiStateMenu.ENTER_TOOL")
            || caller.hasInitCall("UiStateMenu.LEAVE_TOOL")
            || caller.hasInitCall("UiStateMenu.LEAVE_AND_REVERT_TOOL")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    caller.setTimeOut(30, object_, onToolChanged);
                }
            });
        }
    };
}
