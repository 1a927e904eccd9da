// Stand-in for the img.ly photo editor's CallSet (not served): an ordered set of call targets.
package ly.img.android.pesdk.utils;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class CallSet<T> implements Iterable<T> {
    private final CopyOnWriteArrayList<T> items = new CopyOnWriteArrayList<>();

    public boolean add(T item) {
        return items.addIfAbsent(item);
    }

    public void clear() {
        items.clear();
    }

    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }
}
