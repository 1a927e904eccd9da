/*
 * Mirrors a source list through a Filter, keeping only accepted items in source order and updating
 * itself from the source's change callbacks. setFilter and listInvalid run a full pass that adds
 * newly accepted items, removes rejected ones and then purges items the source no longer holds.
 * Its inherited id map follows every change.
 */
package ly.img.android.pesdk.ui.utils

import ly.img.android.pesdk.ui.panels.item.AbstractIdItem
import ly.img.android.pesdk.utils.DataSourceArrayList

class FilteredDataSourceIdItemList : DataSourceIdItemList(), DataSourceArrayList.Callback {
    private var source = DataSourceArrayList<AbstractIdItem?>()
    private var filter: Filter? = null

    /**
     * A null filter lets every source item through.
     */
    fun setFilter(listFilter: Filter?) {
        filter = listFilter
        invalidateWrapperList()
    }

    /**
     * This only moves the callback to the new source and does not rebuild the contents, so
     * setFilter or invalidateWrapperList must follow.
     */
    fun setSource(dataSource: DataSourceArrayList<AbstractIdItem?>) {
        if (source !== dataSource) {
            source.removeCallback(this)
            source = dataSource
            dataSource.addCallback(this)
        }
    }

    fun invalidateWrapperList() {
        for (index in 0 until source.size) {
            val setItem = source[index]
            val allowedBySource = contains(setItem)
            val allowedByFilter = if (filter != null) filter!!.itemShouldBeInList(setItem) else true

            if (allowedByFilter && !allowedBySource) {
                addItemFromSource(index)
            } else if (!allowedByFilter && allowedBySource) {
                remove(setItem)
            }
        }
        searchAndDestroyUnreferencedItems()
    }


    /**
     * Removes mirrored items that are missing from the source. Stepping index back after removeAt
     * rechecks the slot the next item shifted into. An exception from a check or a removal is
     * ignored, and the scan goes on.
     */
    private fun searchAndDestroyUnreferencedItems() {
        var index = 0
        while (index < size) {
            try {
                if (!source.contains(get(index))) {
                    removeAt(index)
                    index--
                }
            } catch (e: Exception) {
                // ignore
            }
            index++
        }
    }

    /**
     * Inserts the item right after the nearest earlier source item that is already mirrored, or at
     * index 0 if none is. Example: with source [A, B, C] and this list [A, C], adding B from index
     * 1 finds A at 0 and inserts at 1.
     */
    private fun addItemFromSource(addIndex: Int) {
        val setItem = source[addIndex]
        var newIndex = 0

        var findex = addIndex - 1
        while (findex >= 0) {
            val prevItem = source[findex]
            val prevIndex = indexOf(prevItem)
            if (prevIndex > -1) {
                newIndex = prevIndex + 1
                break
            }
            findex--
        }
        add(newIndex, setItem)
    }

    override fun listInvalid(data: List<*>) {
        invalidateWrapperList()
    }

    override fun listItemsAdded(data: List<*>, startIndex: Int, length: Int) {
        for (i in startIndex until startIndex + length) {
            listItemAdded(data, i)
        }
    }

    override fun listItemChanged(data: List<*>, index: Int) {
        // The old item at this source index has already left the source, so it is purged before
        // the new item is checked.
        searchAndDestroyUnreferencedItems()
        val setItem = source[index]
        val allowedBySource = contains(setItem)
        val allowedByFilter = if (filter != null) filter!!.itemShouldBeInList(setItem) else true

        if (allowedByFilter && !allowedBySource) {
            addItemFromSource(index)
        } else if (!allowedByFilter && allowedBySource) {
            remove(setItem)
        }
    }

    override fun listItemAdded(data: List<*>, index: Int) {
        val setItem = source[index]
        val allowedByFilter = if (filter != null) filter!!.itemShouldBeInList(setItem) else true

        if (allowedByFilter) {
            addItemFromSource(index)
        } else {
            remove(setItem)
        }
    }

    override fun listItemRemoved(data: List<*>, index: Int) {}

    override fun listItemsRemoved(data: List<*>, startIndex: Int, length: Int) {}

    /**
     * Runs while the source still holds the item, so source[index] is the one about to go. The
     * after-removal callbacks therefore do nothing.
     */
    override fun beforeListItemRemoved(data: List<*>, index: Int) {
        val removedItem = source[index]
        remove(removedItem)
    }

    override fun beforeListItemsRemoved(data: List<*>, startIndex: Int, length: Int) {
        for (i in startIndex until startIndex + length) {
            beforeListItemRemoved(data, i)
        }
    }

    interface Filter {
        fun itemShouldBeInList(item: Any?): Boolean
    }

}
