/*
 * Maps the FilterSettings.FILTER and FilterSettings.INTENSITY events to RoxFilterOperation,
 * marking the operation dirty synchronously when either one arrives. The maps and the init call
 * are static, filled once in the static block and shared by all accessor instances. The
 * main-thread and worker-thread maps hold no entries. The init call flags the target when the
 * event set reports an init call for either filter event, so the first pass also reflects a
 * selection made beforehand.
 */
package ly.img.android.pesdk.backend.operator.rox;

import java.util.HashMap;
import java.util.Map;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public class $RoxFilterOperation_EventAccessor implements EventAccessorInterface {

    private static final HashMap<String, Call> synchronyCalls = new HashMap();
    private static final HashMap<String, Call> mainThreadCalls = new HashMap();
    private static final HashMap<String, Call> workerThreadCalls = new HashMap();
    private static Call initCall;

    static {
        // Uses the same two FilterSettings keys as the preview filter accessor, but casts to
        // RoxFilterOperation, so it only works with that target type.
        synchronyCalls.put("FilterSettings.FILTER", new Call() {
            @Override
            public void call(EventSetInterface eventSet, Object targetObject,
                             boolean isLockedByMe) {
                ((RoxFilterOperation) targetObject).flagAsDirty();
            }
        });

        synchronyCalls.put("FilterSettings.INTENSITY", new Call() {
            @Override
            public void call(EventSetInterface eventSet, Object targetObject,
                             boolean isLockedByMe) {
                ((RoxFilterOperation) targetObject).flagAsDirty();
            }
        });

        // Cast first, then a check of both keys; if the event set has neither, the operation keeps
        // its current dirty state.
        initCall = new Call() {
            @Override
            public void call(EventSetInterface eventSet, Object targetObject,
                             boolean isLockedByMe) {
                RoxFilterOperation target = (RoxFilterOperation) targetObject;
                if (eventSet.hasInitCall("FilterSettings.FILTER")
                        || eventSet.hasInitCall("FilterSettings.INTENSITY")) {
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
