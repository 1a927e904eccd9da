/*
 * Ties EditorShowState.IMAGE_RECT to RoxLoadOperation and calls uploadImageToTexture from a
 * worker-thread callback when that event arrives. Its only entry is in the worker-thread map; the
 * synchronous and main-thread maps stay empty. The maps and the init call are static and built
 * once in the static block. The init call takes no action for any event, so initialisation starts
 * no upload.
 */
package ly.img.android.pesdk.backend.operator.rox;

import java.util.HashMap;
import java.util.Map;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public class $RoxLoadOperation_EventAccessor implements EventAccessorInterface {

    private static final HashMap<String, Call> synchronyCalls = new HashMap();
    private static final HashMap<String, Call> mainThreadCalls = new HashMap();
    private static final HashMap<String, Call> workerThreadCalls = new HashMap();
    private static Call initCall;

    static {
        // The only registered event is handled on a worker thread, away from the main thread.
        workerThreadCalls.put("EditorShowState.IMAGE_RECT", new Call() {
            @Override
            public void call(EventSetInterface eventSet, Object targetObject,
                             boolean isLockedByMe) {
                RoxLoadOperation target = (RoxLoadOperation) targetObject;
                // When isLockedByMe is true the event is dropped without an upload, and nothing
                // here retries it.
                if (!isLockedByMe) {
                    target.uploadImageToTexture();
                }
            }
        });

        initCall = new Call() {
            @Override
            public void call(EventSetInterface eventSet, Object targetObject,
                             boolean isLockedByMe) {
                RoxLoadOperation target = (RoxLoadOperation) targetObject;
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
