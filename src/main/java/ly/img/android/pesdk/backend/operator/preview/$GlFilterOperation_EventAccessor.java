/*
 * Maps event names to callbacks that mark a GlFilterOperation dirty, so the filter pass redraws
 * when the selected filter or its intensity changes. The three maps and the init call are static
 * and filled once in the static block, so every accessor instance hands out the same objects. Both
 * events go in the synchronous map, and the main-thread and worker-thread maps stay empty. The
 * init call flags the target when the event set reports an init call for either event.
 */
package ly.img.android.pesdk.backend.operator.preview;

import java.util.HashMap;
import java.util.Map;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public class $GlFilterOperation_EventAccessor implements EventAccessorInterface {

    /**
     * Keys are "Settings.EVENT" strings, and each callback casts its target to GlFilterOperation,
     * so a target of any other type throws ClassCastException.
     */
    private static final HashMap<String, Call> synchronyCalls = new HashMap();
    private static final HashMap<String, Call> mainThreadCalls = new HashMap();
    private static final HashMap<String, Call> workerThreadCalls = new HashMap();
    private static Call initCall;

    static {
        synchronyCalls.put("FilterSettings.FILTER", new Call() {
            @Override
            public void call(EventSetInterface eventSet, Object targetObject,
                             boolean isLockedByMe) {
                ((GlFilterOperation) targetObject).flagAsDirty();
            }
        });

        synchronyCalls.put("FilterSettings.INTENSITY", new Call() {
            @Override
            public void call(EventSetInterface eventSet, Object targetObject,
                             boolean isLockedByMe) {
                ((GlFilterOperation) targetObject).flagAsDirty();
            }
        });

        // Checks the same two keys as the synchronous map; if the event set has neither, the
        // target is left untouched.
        initCall = new Call() {
            @Override
            public void call(EventSetInterface eventSet, Object targetObject,
                             boolean isLockedByMe) {
                GlFilterOperation target = (GlFilterOperation) targetObject;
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
