/*
 * A list of AbstractIdItem entries that also keeps a map from each id to its item, so findById
 * answers with a hash lookup instead of a scan. Every add, set and remove override updates the
 * list and the map together, and where two items share an id the one registered first keeps it.
 * Parceling writes the list through the superclass and then the map entries. Reading skips those
 * entries and rebuilds the map from the restored items.
 */
package ly.img.android.pesdk.ui.utils

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem
import ly.img.android.pesdk.ui.panels.item.FolderItem
import ly.img.android.pesdk.ui.panels.item.ToggleableItem
import ly.img.android.pesdk.utils.DataSourceArrayList

open class DataSourceIdItemList : DataSourceArrayList<AbstractIdItem?> {
    // Maps every id (for toggleable items all of their ids) to its item
    private val hashMap = HashMap<String?, AbstractIdItem?>()

    override operator fun contains(element: AbstractIdItem?): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: AbstractIdItem?): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: AbstractIdItem?): Int {
        return super.lastIndexOf(element)
    }

    constructor() : super()

    constructor(initialCapacity: Int) : super(initialCapacity)

    override fun writeToParcel(dest: Parcel, parcelFlags: Int) {
        super.writeToParcel(dest, parcelFlags)
        // The entry count comes first so the reading constructor knows how many key, class and
        // value groups follow.
        dest.writeInt(hashMap.size)
        for ((key, value) in hashMap) {
            dest.writeString(key)
            if (value != null) {
                // The item's class is written ahead of the value so that reading can take a class
                // loader from it.
                dest.writeSerializable(value.javaClass)
                dest.writeValue(value)
            } else {
                dest.writeSerializable(null)
            }
        }

    }

    protected constructor(source: Parcel) : super(source) {
        val hashMapLen = source.readInt()
        if (hashMapLen > 0) {
            @Suppress("UNCHECKED_CAST")
            for (i in 0 until hashMapLen) {
                val key: String? = source.readString()
                // A null class marks an entry whose item was null; no value follows it, so nothing
                // more is read.
                val c = source.readSerializable()
                if (c != null) {
                    val loader = (c as Class<AbstractIdItem>).classLoader
                    // The value is read only to move the parcel past it, and the result is
                    // discarded.
                    source.readValue(loader)
                }
            }
        }
        // The map is rebuilt from the restored list items, so it refers to the same instances.
        for (item in this) putIdOf(item)
    }

    constructor(c: Collection<AbstractIdItem?>) : super(c) {
        // The map is made after the super constructor has copied the items, so they are mapped here.
        for (item in c) putIdOf(item)
    }

    /**
     * Tries the id map first. Only on a miss with includeDepth set does it ask each FolderItem's
     * itemList, with depth off, so just one folder level is searched and the first folder that
     * knows the id wins.
     */
    @JvmOverloads
    fun findById(id: String?, includeDepth: Boolean = false): AbstractIdItem? {
        var findId: AbstractIdItem? = hashMap[id]
        if (findId == null && includeDepth) {
            for (item in this) {
                if (item is FolderItem) {
                    findId = item.itemList.findById(id, false)
                    if (findId != null) {
                        break
                    }
                }
            }
        }
        return findId
    }

    override fun set(list: List<AbstractIdItem?>) {
        super.set(list)

        // The whole content was replaced, so the map is cleared and rebuilt rather than patched.
        hashMap.clear()
        for (item in this) {
            putIdOf(item)
        }
    }

    /**
     * Registers the item under its id, or under every id of a ToggleableItem, and leaves an id
     * that is already present pointing at the earlier item. Example: after adding X and then Y,
     * both with id "a", findById("a") returns X.
     */
    private fun putIdOf(item: AbstractIdItem?) {
        if (item is ToggleableItem) {
            for (id in item.ids) {
                if (!hashMap.containsKey(id)) {
                    hashMap[id] = item
                }
            }
        } else {
            if (!hashMap.containsKey(item?.id)) {
                hashMap[item?.id] = item
            }
        }
    }

    // Drops every id that putIdOf registered for the item, all ids of a toggleable one.
    private fun removeIdOf(item: AbstractIdItem?) {
        if (item is ToggleableItem) item.ids.forEach { hashMap.remove(it) } else hashMap.remove(item?.id)
    }

    override operator fun set(index: Int, element: AbstractIdItem?): AbstractIdItem? {
        val last = super.set(index, element)

        // The old item's ids are dropped before the new item's are added, so a replacement that
        // has the same id ends up mapped to the new element.
        removeIdOf(last)
        putIdOf(element)

        return last
    }

    override fun add(element: AbstractIdItem?): Boolean {
        putIdOf(element)
        return super.add(element)
    }

    override fun add(index: Int, element: AbstractIdItem?) {
        putIdOf(element)
        super.add(index, element)
    }

    override fun remove(element: AbstractIdItem?): Boolean {
        val b = super.remove(element)
        // Ids are dropped only when an element was actually removed.
        if (b) removeIdOf(element)
        return b
    }

    override fun clear() {
        hashMap.clear()
        super.clear()
    }

    override fun addAll(elements: Collection<AbstractIdItem?>): Boolean {
        val b = super.addAll(elements)
        for (item in elements) {
            putIdOf(item)
        }
        return b
    }

    override fun addAll(index: Int, elements: Collection<AbstractIdItem?>): Boolean {
        val b = super.addAll(index, elements)
        for (item in elements) {
            putIdOf(item)
        }
        return b
    }

    override fun removeRange(fromIndex: Int, toIndex: Int) {
        var index = fromIndex
        while (index < toIndex) {
            // Ids are dropped while the items are still in the list, because get(index) must reach
            // them before super removes the range.
            removeIdOf(get(index))
            index++
        }
        super.removeRange(fromIndex, toIndex)
    }

    override fun removeAll(elements: Collection<AbstractIdItem?>): Boolean {
        val b = super.removeAll(elements)
        // Which elements went is not tracked one by one, so the map is rebuilt from what is left.
        hashMap.clear()
        for (item in this) {
            putIdOf(item)
        }
        return b
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DataSourceIdItemList> = object : Parcelable.Creator<DataSourceIdItemList> {
            override fun createFromParcel(source: Parcel): DataSourceIdItemList {
                return DataSourceIdItemList(source)
            }

            override fun newArray(size: Int): Array<DataSourceIdItemList?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Reads a length and then that many values, adding each through add so that its ids are
         * mapped; a length of 3 reads three values. A negative length throws.
         */
        @JvmStatic
        fun createTypedDataSourceIdItemList(parcel: Parcel, loader: ClassLoader?): DataSourceIdItemList {
            val listLen = parcel.readInt()
            if (listLen < 0) {
                throw RuntimeException("Is required to be not null")
            }
            val list = DataSourceIdItemList(listLen)
            var index = listLen
            while (index > 0) {
                list.add(parcel.readValue(loader) as AbstractIdItem?)
                index--
            }
            return list
        }
    }

}
