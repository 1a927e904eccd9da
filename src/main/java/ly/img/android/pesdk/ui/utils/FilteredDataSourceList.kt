/*
 * Keeps a filtered copy of another DataSourceArrayList, listening on it as a callback and holding
 * only the items the Filter accepts, in their source order. A full pass from setFilter,
 * listInvalid or invalidateWrapperList adds newly accepted items and removes rejected ones. It
 * then drops anything the source no longer contains. Unlike the id-item variant, it keeps no id
 * index.
 */
package ly.img.android.pesdk.ui.utils

import ly.img.android.pesdk.utils.DataSourceArrayList

class FilteredDataSourceList : DataSourceArrayList<Any?>(), DataSourceArrayList.Callback {
    private var source = DataSourceArrayList<Any?>()
    private var filter: Filter? = null

    fun setFilter(listFilter: Filter?) {
        filter = listFilter
        invalidateWrapperList()
    }

    /**
     * Changing the source only rewires the callback, so call invalidateWrapperList or setFilter
     * afterwards to fill the list.
     */
    fun setSource(dataSource: DataSourceArrayList<Any?>) {
        if (source !== dataSource) {
            source.removeCallback(this)
            source = dataSource
            dataSource.addCallback(this)
        }
    }

    fun invalidateWrapperList() {
        var index = 0
        while (index < source.size) {
            val setItem = source[index]
            val allowedBySource = contains(setItem)
            val allowedByFilter = if (filter != null) filter!!.itemShouldBeInList(setItem) else true

            if (allowedByFilter && !allowedBySource) {
                addItemFromSource(index)
            } else if (!allowedByFilter && allowedBySource) {
                remove(setItem)
            }
            index++
        }
        searchAndDestroyUnreferencedItems()
    }


    private fun searchAndDestroyUnreferencedItems() {
        var index = 0
        while (index < size) {
            try {
                if (!source.contains(get(index))) {
                    removeAt(index)
                    // After removeAt the next item shifts into this slot, so index is stepped back
                    // to check it. Exceptions are swallowed, and the scan continues.
                    index--
                }
            } catch (e: Exception) {
                // ignore
            }
            index++
        }
    }

    /**
     * Walks back through the source to the first earlier item present here and places the new item
     * after it, or at the front if none is found. Example: adding A from index 0 skips the loop
     * and inserts at 0.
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
            // A rejected item is also removed here in case a copy of it is already mirrored.
            remove(setItem)
        }
    }

    override fun listItemRemoved(data: List<*>, index: Int) {}

    override fun listItemsRemoved(data: List<*>, startIndex: Int, length: Int) {}

    /**
     * Called before the source removes the item, while source[index] still returns it.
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
