// Stand-in for the img.ly photo editor's EventAccessorInterface (not served): what a generated
// $X_EventAccessor gives the StateHandler, event name to call, per thread.
package ly.img.android.pesdk.backend.model;

import java.util.Map;

public interface EventAccessorInterface {
    Map getSynchronyCalls();

    Map getMainThreadCalls();

    Map getWorkerThreadCalls();

    Call getInitCall();

    interface Call<T> {
        void call(EventSetInterface eventSet, T target, boolean flag);
    }
}
