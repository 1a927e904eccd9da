/*
 * Holds the event table for AcceptTextButton with the same keys as the AcceptButton accessor:
 * LoadState.SOURCE_INFO plus the three UiStateMenu tool events, all in mainThreadCalls, with the
 * worker-thread and synchronous maps empty. Every handler, and the init call, first hands the
 * target to ToolbarActionBar$$ExternalSyntheticThrowCCEIfNotNull0.m before any other step. Tool
 * events call setTimeOut with 30, a null target and onToolChanged; the init call checks the same
 * keys through hasInitCall and posts its work with ThreadUtils.runOnMainThread.
 */
package ly.img.android.pesdk.ui.widgets.buttons;

import androidx.appcompat.app.ToolbarActionBar$$ExternalSyntheticThrowCCEIfNotNull0;

import java.util.HashMap;
import java.util.Map;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.LoadState;
import ly.img.android.pesdk.utils.ThreadUtils;

@SuppressWarnings({"ConstantConditionsOC", "SimplifiableIfStatementCC", "ImplicitArrayToString"})
public class $AcceptTextButton_EventAccessor implements EventAccessorInterface{

    private static final HashMap mainThreadCalls;
    private static final HashMap workerThreadCalls;
    private static final HashMap synchronyCalls;
    // Fails for every target: a non-null one with a ClassCastException, null with a NullPointerException
    private static final EventSetInterface.TimeOutCallback onToolChanged = (caller, object) -> {
        ToolbarActionBar$$ExternalSyntheticThrowCCEIfNotNull0.m(object);
        throw null;
    };

static {
        mainThreadCalls = new HashMap();
        mainThreadCalls.put("LoadState.SOURCE_INFO", (EventAccessorInterface.Call) (caller, object, ev) -> {
            ToolbarActionBar$$ExternalSyntheticThrowCCEIfNotNull0.m(object);
            // Reads the LoadState model from the caller only after the target has gone through the
            // check on the line before.
            LoadState state = (LoadState) caller.getStateModel(LoadState.class);
            throw null;
        });
        mainThreadCalls.put("UiStateMenu.ENTER_TOOL", (EventAccessorInterface.Call) (caller, object, ev) -> {
            ToolbarActionBar$$ExternalSyntheticThrowCCEIfNotNull0.m(object);
            // The target argument is null rather than the cast button that the AcceptButton
            // accessor passes.
            caller.setTimeOut(30, null, onToolChanged);
        });
        mainThreadCalls.put("UiStateMenu.LEAVE_AND_REVERT_TOOL", (EventAccessorInterface.Call) (caller, object, ev) -> {
            ToolbarActionBar$$ExternalSyntheticThrowCCEIfNotNull0.m(object);
            caller.setTimeOut(30, null, onToolChanged);
        });
        mainThreadCalls.put("UiStateMenu.LEAVE_TOOL", (EventAccessorInterface.Call) (caller, object, ev) -> {
            ToolbarActionBar$$ExternalSyntheticThrowCCEIfNotNull0.m(object);
            caller.setTimeOut(30, null, onToolChanged);
        });

        // No handlers off the main thread and no synchronous ones; the getters below return these
        // empty maps.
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

    // The target check comes before any hasInitCall test, so it runs even when no key is flagged.
    private static Call initCall = (caller, object, ev) -> {
        ToolbarActionBar$$ExternalSyntheticThrowCCEIfNotNull0.m(object);
        if (caller.hasInitCall("LoadState.SOURCE_INFO")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    LoadState state = (LoadState) caller.getStateModel(LoadState.class);
                    throw null;
                }
            });
        }
        // Joined with ||, so at most one timeout is posted however many tool keys are flagged.
        if (caller.hasInitCall("UiStateMenu.ENTER_TOOL")
            || caller.hasInitCall("UiStateMenu.LEAVE_TOOL")
            || caller.hasInitCall("UiStateMenu.LEAVE_AND_REVERT_TOOL")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    caller.setTimeOut(30, null, onToolChanged);
                }
            });
        }
    };
}
