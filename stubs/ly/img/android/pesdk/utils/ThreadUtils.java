// Stand-in for the img.ly photo editor's ThreadUtils (not served): runs work on the main thread.
package ly.img.android.pesdk.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    private static Handler mainHandler;

    /** Runs at once when already on the main thread, else posts to it. */
    public static void runOnMainThread(MainThreadRunnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            synchronized (ThreadUtils.class) {
                if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
            }
            mainHandler.post(runnable);
        }
    }

    public abstract static class MainThreadRunnable implements Runnable {
        public abstract void run();
    }
}
