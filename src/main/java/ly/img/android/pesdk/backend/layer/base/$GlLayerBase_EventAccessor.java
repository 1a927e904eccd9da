/*
 * Routes the "EditorShowState.TRANSFORMATION" event to GlLayerBase.onWorldTransformationChanged
 * through the main-thread table, and leaves the synchronous and worker tables empty. Each handler
 * casts the subscriber to GlLayerBase, reads EditorShowState from the event set and passes it to
 * the layer. The init call replays the same update when the event set reports an init call for
 * that event. All tables and the init call are static, so every accessor instance returns the same
 * objects.
 */
package ly.img.android.pesdk.backend.layer.base;

import java.util.HashMap;
import java.util.Map;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.utils.ThreadUtils;

public class $GlLayerBase_EventAccessor implements EventAccessorInterface {

    private static final HashMap synchronyCalls = new HashMap();
    private static final HashMap mainThreadCalls = new HashMap();
    private static final HashMap workerThreadCalls;
    private static Call initCall;

    static {
        // Reads the EditorShowState model from the event set on each call rather than holding it,
        // so the layer gets the model present when the event fires.
        EventAccessorInterface.Call it0 = new EventAccessorInterface.Call() {
            @Override
            public void call(EventSetInterface eventSet, final Object target,
                             boolean flag) {
                GlLayerBase layer = ((GlLayerBase) target);
                final EditorShowState editorShowStatel
                        = (EditorShowState) eventSet.getStateModel(EditorShowState.class);
                layer.onWorldTransformationChanged(editorShowStatel);
            }
        };
        // The key must match the event name the event set uses; this is the only entry across the
        // three tables.
        mainThreadCalls.put("EditorShowState.TRANSFORMATION", it0);
        workerThreadCalls = new HashMap();
        initCall = new Call() {
            @Override
            public void call(EventSetInterface caller, Object subscriber,
                             boolean flag) {
                final GlLayerBase layer = ((GlLayerBase) subscriber);
                if (caller.hasInitCall("EditorShowState.TRANSFORMATION")) {
                    // The init replay posts the update through ThreadUtils to the main thread,
                    // matching the main-thread table entry above.
                    ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                        @Override
                        public void run() {
                            final EditorShowState editorShowStatel
                                    = (EditorShowState) caller.getStateModel(EditorShowState.class);
                            layer.onWorldTransformationChanged(editorShowStatel);
                        }
                    });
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
