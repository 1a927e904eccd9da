/*
 * Marks a RoxFocusOperation dirty whenever any of four FocusSettings events arrives: gradient
 * radius, intensity, mode or position. All four callbacks are in the synchronous map and perform
 * the same action, so the event that arrives makes no difference to the outcome. The maps and the
 * init call are static and built once in the static block; the main-thread and worker-thread maps
 * stay empty. The init call flags the target when the event set reports an init call for any of
 * the four events.
 */
package ly.img.android.pesdk.backend.operator.rox;

import java.util.HashMap;
import java.util.Map;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public class $RoxFocusOperation_EventAccessor implements EventAccessorInterface {

    private static final HashMap<String, Call> synchronyCalls = new HashMap();
    private static final HashMap<String, Call> mainThreadCalls = new HashMap();
    private static final HashMap<String, Call> workerThreadCalls = new HashMap();
    private static Call initCall;

    static {
        // Each of the four entries below is identical apart from its key, so adding another focus
        // property means adding another entry here and another key to the init check.
        synchronyCalls.put("FocusSettings.GRADIENT_RADIUS", new Call() {
            @Override
            public void call(EventSetInterface eventSet, Object targetObject,
                             boolean isLockedByMe) {
                ((RoxFocusOperation) targetObject).flagAsDirty();
            }
        });

        synchronyCalls.put("FocusSettings.INTENSITY", new Call() {
            @Override
            public void call(EventSetInterface eventSet, Object targetObject,
                             boolean isLockedByMe) {
                ((RoxFocusOperation) targetObject).flagAsDirty();
            }
        });

        synchronyCalls.put("FocusSettings.MODE", new Call() {
            @Override
            public void call(EventSetInterface eventSet, Object targetObject,
                             boolean isLockedByMe) {
                ((RoxFocusOperation) targetObject).flagAsDirty();
            }
        });

        synchronyCalls.put("FocusSettings.POSITION", new Call() {
            @Override
            public void call(EventSetInterface eventSet, Object targetObject,
                             boolean isLockedByMe) {
                ((RoxFocusOperation) targetObject).flagAsDirty();
            }
        });

        // The target is cast before the key checks, so a target of the wrong type throws even when
        // none of the four events is present.
        initCall = new Call() {
            @Override
            public void call(EventSetInterface eventSet, Object targetObject,
                             boolean isLockedByMe) {
                RoxFocusOperation target = (RoxFocusOperation) targetObject;
                // Lists the same four keys as the synchronous map, in a different order; || stops
                // at the first key found, and the result is the same either way.
                if (eventSet.hasInitCall("FocusSettings.GRADIENT_RADIUS")
                        || eventSet.hasInitCall("FocusSettings.INTENSITY")
                        || eventSet.hasInitCall("FocusSettings.POSITION")
                        || eventSet.hasInitCall("FocusSettings.MODE")) {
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
