/*
 * Links the ColorAdjustmentSettings.CLARITY event to RoxClarityOperation, marking the operation
 * dirty synchronously each time clarity changes. The maps and the init call are static, shared by
 * every accessor instance and filled once in the static block. The synchronous map holds the only
 * entry, and the main-thread and worker-thread maps are left empty. The init call sets the same
 * flag when the event set reports an init call for the clarity event.
 */
package ly.img.android.pesdk.backend.operator.rox;

import java.util.HashMap;
import java.util.Map;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public class $RoxClarityOperation_EventAccessor implements EventAccessorInterface {

    private static final HashMap<String, Call> synchronyCalls = new HashMap();
    private static final HashMap<String, Call> mainThreadCalls = new HashMap();
    private static final HashMap<String, Call> workerThreadCalls = new HashMap();
    private static Call initCall;

    static {
        synchronyCalls.put("ColorAdjustmentSettings.CLARITY", new Call() {
            @Override
            public void call(EventSetInterface eventSet, Object targetObject,
                             boolean isLockedByMe) {
                ((RoxClarityOperation) targetObject).flagAsDirty();
            }
        });

        // Checks only the key registered above, so the initial check and later changes use the
        // same trigger.
        initCall = new Call() {
            @Override
            public void call(EventSetInterface eventSet, Object targetObject,
                             boolean isLockedByMe) {
                RoxClarityOperation target = (RoxClarityOperation) targetObject;
                if (eventSet.hasInitCall("ColorAdjustmentSettings.CLARITY")
                ) {
                    target.flagAsDirty();
                }
            }
        };
    }

    @Override
    public Map<String, Call> getSynchronyCalls() {
        return synchronyCalls;
    }

    @Override
    public Map<String, Call> getMainThreadCalls() {
        return mainThreadCalls;
    }

    @Override
    public Map<String, Call> getWorkerThreadCalls() {
        return workerThreadCalls;
    }

    @Override
    public Call getInitCall() {
        return initCall;
    }

}
