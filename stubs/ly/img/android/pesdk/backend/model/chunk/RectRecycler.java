// Stand-in for the img.ly photo editor's RectRecycler (not served): a small pool of Rects.
package ly.img.android.pesdk.backend.model.chunk;

import android.graphics.Rect;

import java.util.ArrayDeque;

public class RectRecycler {
    private static final ArrayDeque<Rect> pool = new ArrayDeque<>();

    public static synchronized Rect obtain() {
        Rect r = pool.poll();
        if (r == null) return new Rect();
        r.setEmpty();
        return r;
    }

    public static Rect obtain(int left, int top, int right, int bottom) {
        Rect r = obtain();
        r.set(left, top, right, bottom);
        return r;
    }

    public static synchronized void recycle(Rect rect) {
        pool.push(rect);
    }
}
