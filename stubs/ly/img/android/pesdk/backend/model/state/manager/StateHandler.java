// Stand-in for the img.ly photo editor's StateHandler (not served): holds the editor's settings and
// state models, and routes "Class.EVENT" events to listeners through the generated event accessors
// (IMGLYEventAccessors): synchronous calls at once, main-thread calls on the main thread, worker
// calls on a worker thread.
package ly.img.android.pesdk.backend.model.state.manager;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ly.img.android.IMGLYProduct;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.utils.ThreadUtils;
import ly.img.android.sdk.IMGLYEventAccessors;

public class StateHandler implements EventSetInterface {
    private static final Map<String, StateHandler> handlers = new ConcurrentHashMap<>();
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();

    public final String id = UUID.randomUUID().toString();
    private final IMGLYProduct product;
    private final SettingsList settingsList;
    private final Map<Class<?>, Object> models = new HashMap<>();
    private final CopyOnWriteArrayList<Object[]> listeners = new CopyOnWriteArrayList<>();
    private final Set<String> published = ConcurrentHashMap.newKeySet();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<List<Object>, Runnable> timeOuts = new ConcurrentHashMap<>();

    public StateHandler(IMGLYProduct product, SettingsList settingsList) {
        this.product = product;
        this.settingsList = settingsList;
        handlers.put(id, this);
    }

    public static StateHandler findById(String id) {
        return handlers.get(id);
    }

    /** Walks the context wrappers up to the editor that holds a StateHandler. */
    public static StateHandler findInViewContext(Context context) throws StateHandlerNotFoundException {
        while (context != null) {
            if (context instanceof Holder) return ((Holder) context).getStateHandler();
            context = context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
        }
        throw new StateHandlerNotFoundException();
    }

    public IMGLYProduct getProduct() {
        return product;
    }

    public String getId() {
        return id;
    }

    /** Settings come from the settings list the editor was started with. */
    public <T> T getSettingsModel(Class<T> type) {
        synchronized (models) {
            Object model = models.get(type);
            if (model == null) {
                model = settingsList != null ? settingsList.getSettingsModel(type) : SettingsList.create(type);
                bind(type, model);
            }
            return type.cast(model);
        }
    }

    /** States are made on first use with their no-arg constructor. */
    public <T> T getStateModel(Class<T> type) {
        synchronized (models) {
            Object model = models.get(type);
            if (model == null) {
                if (ImglySettings.class.isAssignableFrom(type)) return getSettingsModel(type);
                model = SettingsList.create(type);
                bind(type, model);
            }
            return type.cast(model);
        }
    }

    private void bind(Class<?> type, Object model) {
        models.put(type, model);
        if (model instanceof ImglyState) ((ImglyState) model).onBind(this);
        registerSettingsEventListener(model);
    }

    /** Finds the accessors of the listener's class and its superclasses, then replays past events. */
    public void registerSettingsEventListener(Object listener) {
        for (Class<?> c = listener.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            EventAccessorInterface accessor = (EventAccessorInterface) IMGLYEventAccessors.typedEventWrapper.get(c.getName());
            if (accessor != null) {
                listeners.add(new Object[]{listener, accessor});
                if (accessor.getInitCall() != null) accessor.getInitCall().call(this, listener, false);
            }
        }
    }

    public void unregisterSettingsEventListener(Object listener) {
        for (Object[] entry : listeners) {
            if (entry[0] == listener) listeners.remove(entry);
        }
    }

    @SuppressWarnings("unchecked")
    public void dispatch(String event) {
        published.add(event);
        for (Object[] entry : listeners) {
            final Object target = entry[0];
            EventAccessorInterface accessor = (EventAccessorInterface) entry[1];
            final EventAccessorInterface.Call sync = (EventAccessorInterface.Call) accessor.getSynchronyCalls().get(event);
            if (sync != null) sync.call(this, target, false);
            final EventAccessorInterface.Call main = (EventAccessorInterface.Call) accessor.getMainThreadCalls().get(event);
            if (main != null) ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                public void run() {
                    main.call(StateHandler.this, target, false);
                }
            });
            final EventAccessorInterface.Call work = (EventAccessorInterface.Call) accessor.getWorkerThreadCalls().get(event);
            if (work != null) worker.execute(() -> work.call(StateHandler.this, target, false));
        }
    }

    @Override
    public boolean hasInitCall(String event) {
        return published.contains(event);
    }

    /** Calls back once, millis after the last request for the same target and callback. */
    @Override
    public void setTimeOut(int millis, Object target, TimeOutCallback callback) {
        List<Object> key = Arrays.asList(target, callback);
        Runnable pending = timeOuts.remove(key);
        if (pending != null) mainHandler.removeCallbacks(pending);
        Runnable run = () -> {
            timeOuts.remove(key);
            callback.call(this, target);
        };
        timeOuts.put(key, run);
        mainHandler.postDelayed(run, millis);
    }

    /** A context (the editor activity) that holds a StateHandler. */
    public interface Holder {
        StateHandler getStateHandler();
    }

    public static class StateHandlerNotFoundException extends Exception {
        public StateHandlerNotFoundException() {
            super("No StateHandler in this context");
        }
    }
}
