/*
 * Routes the UiStateMenu.TOOL_STACK_CHANGED event to a UiState instance through the synchronous
 * map, the only map with an entry, passing the publisher's current UiStateMenu to setToolState.
 * The handler does nothing when hasNotInitCall is true, while initCall makes the same call
 * whenever the publisher reports an init call for that event.
 */
package ly.img.android.pesdk.ui.model.state;

import java.util.HashMap;
import java.util.Map;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public class $UiState_EventAccessor implements EventAccessorInterface {
    private static final HashMap synchronyCalls = new HashMap(1);
    private static final HashMap mainThreadCalls = new HashMap(0);
    private static final HashMap workerThreadCalls = new HashMap(0);

    static {
        synchronyCalls.put("UiStateMenu.TOOL_STACK_CHANGED", new Call() {
            public void call(EventSetInterface publisher, Object target, boolean hasNotInitCall) {
                UiState $target = (UiState) target;
                if (!hasNotInitCall) {
                    $target.setToolState((UiStateMenu) publisher.getStateModel(UiStateMenu.class));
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
     * Calls setToolState directly on the calling thread, not through ThreadUtils, matching the
     * synchronous map the event sits in.
     */
    private static Call initCall = new Call() {
        public void call(EventSetInterface publisher, Object target, boolean hasNotInitCall) {
            UiState $target = (UiState) target;
            if (publisher.hasInitCall("UiStateMenu.TOOL_STACK_CHANGED")) {
                $target.setToolState((UiStateMenu) publisher.getStateModel(UiStateMenu.class));
            }
        }
    };

    public Call getInitCall() {
        return initCall;
    }
}
