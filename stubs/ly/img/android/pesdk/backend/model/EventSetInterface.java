// Stand-in for the img.ly photo editor's EventSetInterface (not served): the publisher side that
// event accessors read models from.
package ly.img.android.pesdk.backend.model;

public interface EventSetInterface {
    <T> T getStateModel(Class<T> type);

    /** True once the event has been published, so a late listener can replay it. */
    boolean hasInitCall(String event);

    void setTimeOut(int millis, Object target, TimeOutCallback callback);

    interface TimeOutCallback {
        void call(EventSetInterface eventSet, Object target);
    }
}
