/*
 * Links the ColorAdjustmentSettings.PREVIEW_DIRTY event to RoxAdjustOperation, marking the
 * operation dirty synchronously whenever that event arrives. The maps and the init call are
 * static, shared by all accessor instances and filled once in the static block. Only the
 * synchronous map has an entry; the main-thread and worker-thread maps stay empty. The init call
 * sets the same flag when the event set reports an init call for that event.
 */
package ly.img.android.pesdk.backend.operator.rox;

import java.util.HashMap;
import java.util.Map;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public class $RoxAdjustOperation_EventAccessor implements EventAccessorInterface {

    private static final HashMap<String, Call> synchronyCalls = new HashMap();
    private static final HashMap<String, Call> mainThreadCalls = new HashMap();
    private static final HashMap<String, Call> workerThreadCalls = new HashMap();
    private static Call initCall;

    static {
        synchronyCalls.put("ColorAdjustmentSettings.PREVIEW_DIRTY", new Call() {
            @Override
            public void call(EventSetInterface eventSet, Object targetObject,
                             boolean isLockedByMe) {
                ((RoxAdjustOperation) targetObject).flagAsDirty();
            }
        });

        // Casts before checking the event, so a wrong target type fails even when the event is
        // absent.
        initCall = new Call() {
            @Override
            public void call(EventSetInterface eventSet, Object targetObject,
                             boolean isLockedByMe) {
                RoxAdjustOperation target = (RoxAdjustOperation) targetObject;
                if (eventSet.hasInitCall("ColorAdjustmentSettings.PREVIEW_DIRTY")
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
