/*
 * Marks a RoxCropMaskOperation dirty when the transform aspect changes or an export starts, with
 * both events handled synchronously. The static maps and the init call are built once and shared
 * by every accessor instance, and the main-thread and worker-thread maps remain empty. The init
 * call flags the target if the event set reports an init call for either event. No other event
 * reaches the operation through this accessor.
 */
package ly.img.android.pesdk.backend.operator.rox;

import java.util.HashMap;
import java.util.Map;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public class $RoxCropMaskOperation_EventAccessor implements EventAccessorInterface {

    private static final HashMap<String, Call> synchronyCalls = new HashMap();
    private static final HashMap<String, Call> mainThreadCalls = new HashMap();
    private static final HashMap<String, Call> workerThreadCalls = new HashMap();
    private static Call initCall;

    static {
        // Export start invalidates the mask in the same way as an aspect change, so a mask drawn
        // before export is redrawn once export begins.
        synchronyCalls.put("ProgressState.EXPORT_START", new Call() {
            @Override
            public void call(EventSetInterface eventSet, Object targetObject,
                             boolean isLockedByMe) {
                ((RoxCropMaskOperation) targetObject).flagAsDirty();
            }
        });

        synchronyCalls.put("TransformSettings.ASPECT", new Call() {
            @Override
            public void call(EventSetInterface eventSet, Object targetObject,
                             boolean isLockedByMe) {
                ((RoxCropMaskOperation) targetObject).flagAsDirty();
            }
        });

        // Checks the keys in the opposite order to registration; with || the order only decides
        // which hasInitCall runs first.
        initCall = new Call() {
            @Override
            public void call(EventSetInterface eventSet, Object targetObject,
                             boolean isLockedByMe) {
                RoxCropMaskOperation target = (RoxCropMaskOperation) targetObject;
                if (eventSet.hasInitCall("TransformSettings.ASPECT")
                        || eventSet.hasInitCall("ProgressState.EXPORT_START")) {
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
