/*
 * Routes the three UiStateMenu tool events for a CancelButton, all from mainThreadCalls; the
 * worker-thread and synchronous maps are empty. None of them acts directly: each asks the caller,
 * through setTimeOut with 30, to run onToolChanged on the button later. The init call does the
 * same once, on the main thread, if the caller flags any of the three keys through hasInitCall.
 */
package ly.img.android.pesdk.ui.widgets.buttons;

import java.util.HashMap;
import java.util.Map;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.utils.ThreadUtils;

@SuppressWarnings({"ConstantConditionsOC", "SimplifiableIfStatementCC", "ImplicitArrayToString"})
public class $CancelButton_EventAccessor implements EventAccessorInterface{

    private static final HashMap mainThreadCalls;
    private static final HashMap workerThreadCalls;
    private static final HashMap synchronyCalls;
    // Casts the Object target that TimeOutCallback supplies back to CancelButton before refreshing
    // it.
    private static final EventSetInterface.TimeOutCallback onToolChanged = (caller, object) -> ((CancelButton) object).onToolChanged();

static {
        mainThreadCalls = new HashMap();
        mainThreadCalls.put("UiStateMenu.ENTER_TOOL", (EventAccessorInterface.Call) (caller, object, ev) -> caller.setTimeOut(30, (CancelButton) object, onToolChanged));
        mainThreadCalls.put("UiStateMenu.LEAVE_AND_REVERT_TOOL", (EventAccessorInterface.Call) (caller, object, ev) -> caller.setTimeOut(30, (CancelButton) object, onToolChanged));
        mainThreadCalls.put("UiStateMenu.LEAVE_TOOL", (EventAccessorInterface.Call) (caller, object, ev) -> caller.setTimeOut(30, (CancelButton) object, onToolChanged));

        // Left empty, so getWorkerThreadCalls and getSynchronyCalls hand back maps with no
        // entries.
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

    private static Call initCall = (caller, object, ev) -> {
        final CancelButton object_ = (CancelButton) object;
        // Any one flagged key is enough, and the || means one timeout is posted, not one per key.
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
