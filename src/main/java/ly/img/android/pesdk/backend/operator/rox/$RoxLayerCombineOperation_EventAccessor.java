/*
 * Marks a RoxLayerCombineOperation dirty when any of five events arrives, taken from editor show
 * state, history, layer list and transform settings. All five callbacks are in the synchronous map
 * and perform the same action, flagAsDirty on the target. The maps and the init call are static,
 * filled once in the static block and shared by every accessor instance, and the main-thread and
 * worker-thread maps stay empty. The init call flags the target when the event set reports an init
 * call for any of the five events.
 */
package ly.img.android.pesdk.backend.operator.rox;

import java.util.HashMap;
import java.util.Map;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public class $RoxLayerCombineOperation_EventAccessor implements EventAccessorInterface {

    private static final HashMap<String, Call> synchronyCalls = new HashMap();
    private static final HashMap<String, Call> mainThreadCalls = new HashMap();
    private static final HashMap<String, Call> workerThreadCalls = new HashMap();
    private static Call initCall;

    static {
        // A change of canvas mode invalidates the combined layers, just as changes to the layer
        // content do.
        synchronyCalls.put("EditorShowState.CANVAS_MODE", new Call() {
            @Override
            public void call(EventSetInterface eventSet, Object targetObject,
                             boolean isLockedByMe) {
                ((RoxLayerCombineOperation) targetObject).flagAsDirty();
            }
        });

        // Creating a history entry also flags the operation, so each history step leads to a fresh
        // combine.
        synchronyCalls.put("HistoryState.HISTORY_CREATED", new Call() {
            @Override
            public void call(EventSetInterface eventSet, Object targetObject,
                             boolean isLockedByMe) {
                ((RoxLayerCombineOperation) targetObject).flagAsDirty();
            }
        });

        // Both a change to the layer list and a layer's preview-dirty event lead to the same flag.
        synchronyCalls.put("LayerListSettings.LAYER_LIST", new Call() {
            @Override
            public void call(EventSetInterface eventSet, Object targetObject,
                             boolean isLockedByMe) {
                ((RoxLayerCombineOperation) targetObject).flagAsDirty();
            }
        });

        synchronyCalls.put("LayerListSettings.PREVIEW_DIRTY", new Call() {
            @Override
            public void call(EventSetInterface eventSet, Object targetObject,
                             boolean isLockedByMe) {
                ((RoxLayerCombineOperation) targetObject).flagAsDirty();
            }
        });

        // A transformation change also marks the combine dirty.
        synchronyCalls.put("TransformSettings.TRANSFORMATION", new Call() {
            @Override
            public void call(EventSetInterface eventSet, Object targetObject,
                             boolean isLockedByMe) {
                ((RoxLayerCombineOperation) targetObject).flagAsDirty();
            }
        });

        initCall = new Call() {
            @Override
            public void call(EventSetInterface eventSet, Object targetObject,
                             boolean isLockedByMe) {
                RoxLayerCombineOperation target = (RoxLayerCombineOperation) targetObject;
                // Checks the same five keys as the synchronous map; || stops at the first key
                // found, and the target is flagged once at most.
                if (eventSet.hasInitCall("EditorShowState.CANVAS_MODE")
                        || eventSet.hasInitCall("HistoryState.HISTORY_CREATED")
                        || eventSet.hasInitCall("LayerListSettings.LAYER_LIST")
                        || eventSet.hasInitCall("LayerListSettings.PREVIEW_DIRTY")
                        || eventSet.hasInitCall("TransformSettings.TRANSFORMATION")) {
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
