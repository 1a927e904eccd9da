/*
 * Routes the "EditorShowState.TRANSFORMATION" event to UILayer.onTransformationUpdated through the
 * synchronous table, while the main-thread and worker tables stay empty. The handler and the init
 * call both cast the subscriber to UILayer and read EditorShowState from the event set before
 * calling the layer. The init call runs the update only when the event set reports an init call
 * for that event. It calls the layer directly on the calling thread, unlike the GlLayerBase
 * accessor, which posts to the main thread.
 */
package ly.img.android.pesdk.backend.layer.base;

import java.util.HashMap;
import java.util.Map;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.EditorShowState;

public class $UILayer_EventAccessor implements EventAccessorInterface {

    private static final HashMap synchronyCalls = new HashMap();
    private static final HashMap mainThreadCalls;
    private static final HashMap workerThreadCalls;
    private static Call initCall;

    static {
        EventAccessorInterface.Call it0 = new EventAccessorInterface.Call() {
            @Override
            public void call(EventSetInterface eventSet, final Object target,
                             boolean flag) {
                UILayer layer = ((UILayer) target);
                final EditorShowState editorShowStatel
                        = (EditorShowState) eventSet.getStateModel(EditorShowState.class);
                layer.onTransformationUpdated(editorShowStatel);
            }
        };
        // Uses the same event key as the GlLayerBase accessor, but places it in the synchronous
        // table.
        synchronyCalls.put("EditorShowState.TRANSFORMATION", it0);
        mainThreadCalls = new HashMap();
        workerThreadCalls = new HashMap();
        initCall = new Call() {
            @Override
            public void call(EventSetInterface eventSet, Object subscriber,
                             boolean flag) {
                final UILayer layer = ((UILayer) subscriber);
                if (eventSet.hasInitCall("EditorShowState.TRANSFORMATION")) {
                    final EditorShowState editorShowStatel
                            = (EditorShowState) eventSet.getStateModel(EditorShowState.class);
                    layer.onTransformationUpdated(editorShowStatel);
                }
            }
        };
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


}
