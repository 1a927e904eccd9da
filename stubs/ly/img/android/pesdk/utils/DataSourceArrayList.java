// Stand-in for the img.ly photo editor's DataSourceArrayList (not served): an ArrayList that tells
// its callbacks about every change and can be written to a Parcel.
package ly.img.android.pesdk.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DataSourceArrayList<T> extends ArrayList<T> implements Parcelable {
    private final transient List<Callback> callbacks = new CopyOnWriteArrayList<>();

    public DataSourceArrayList() {
        super();
    }

    public DataSourceArrayList(int initialCapacity) {
        super(initialCapacity);
    }

    public DataSourceArrayList(Collection<? extends T> c) {
        super(c);
    }

    /** Reads what writeToParcel wrote: a count, then each item as a value. */
    @SuppressWarnings("unchecked")
    protected DataSourceArrayList(Parcel in) {
        super();
        int n = in.readInt();
        for (int i = 0; i < n; i++) {
            super.add((T) in.readValue(DataSourceArrayList.class.getClassLoader()));
        }
    }

    @SuppressWarnings("unchecked")
    public static DataSourceArrayList createTypedDataSourceArrayList(Parcel parcel, ClassLoader loader) {
        int n = parcel.readInt();
        if (n < 0) return null;
        DataSourceArrayList list = new DataSourceArrayList(n);
        for (int i = 0; i < n; i++) {
            list.add(parcel.readValue(loader));
        }
        return list;
    }

    public void addCallback(Callback callback) {
        if (!callbacks.contains(callback)) callbacks.add(callback);
    }

    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    /** Replaces the whole content; callbacks get one listInvalid. */
    public void set(List<? extends T> list) {
        super.clear();
        if (list != null) super.addAll(list);
        for (Callback c : callbacks) c.listInvalid(this);
    }

    @Override
    public boolean add(T t) {
        boolean b = super.add(t);
        for (Callback c : callbacks) c.listItemAdded(this, size() - 1);
        return b;
    }

    @Override
    public void add(int index, T element) {
        super.add(index, element);
        for (Callback c : callbacks) c.listItemAdded(this, index);
    }

    @Override
    public T set(int index, T element) {
        T last = super.set(index, element);
        for (Callback c : callbacks) c.listItemChanged(this, index);
        return last;
    }

    @Override
    public T remove(int index) {
        for (Callback c : callbacks) c.beforeListItemRemoved(this, index);
        T last = super.remove(index);
        for (Callback c : callbacks) c.listItemRemoved(this, index);
        return last;
    }

    @Override
    public boolean remove(Object o) {
        int index = indexOf(o);
        if (index < 0) return false;
        remove(index);
        return true;
    }

    @Override
    public boolean addAll(Collection<? extends T> c) {
        int start = size();
        boolean b = super.addAll(c);
        for (Callback cb : callbacks) cb.listItemsAdded(this, start, c.size());
        return b;
    }

    @Override
    public boolean addAll(int index, Collection<? extends T> c) {
        boolean b = super.addAll(index, c);
        for (Callback cb : callbacks) cb.listItemsAdded(this, index, c.size());
        return b;
    }

    @Override
    protected void removeRange(int fromIndex, int toIndex) {
        for (Callback c : callbacks) c.beforeListItemsRemoved(this, fromIndex, toIndex - fromIndex);
        super.removeRange(fromIndex, toIndex);
        for (Callback c : callbacks) c.listItemsRemoved(this, fromIndex, toIndex - fromIndex);
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        boolean b = super.removeAll(c);
        if (b) for (Callback cb : callbacks) cb.listInvalid(this);
        return b;
    }

    @Override
    public void clear() {
        super.clear();
        for (Callback c : callbacks) c.listInvalid(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DataSourceArrayList> CREATOR = new Creator<DataSourceArrayList>() {
        public DataSourceArrayList createFromParcel(Parcel source) {
            return new DataSourceArrayList(source);
        }

        public DataSourceArrayList[] newArray(int size) {
            return new DataSourceArrayList[size];
        }
    };

    public interface Callback {
        void listInvalid(List data);

        void listItemChanged(List data, int index);

        void beforeListItemRemoved(List data, int index);

        void listItemAdded(List data, int index);

        void listItemsAdded(List data, int startIndex, int count);

        void listItemRemoved(List data, int index);

        void beforeListItemsRemoved(List data, int startIndex, int count);

        void listItemsRemoved(List data, int startIndex, int count);
    }
}
