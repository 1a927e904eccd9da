/*
 * Holds a parcelable, cloneable settings object that declares one setting: the list of focus
 * options, which starts with five options with ids 0 through 4. The list is registered through
 * ValueImp with a primitive revert strategy. The CREATOR below rebuilds instances from a parcel
 * through the same constructor that builds the defaults when it gets no parcel.
 */
package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.panels.item.FocusOption
import ly.img.android.pesdk.utils.DataSourceArrayList

/**
 * This class holds all the variable settings for the UI.
 * (Texts, Icons etc..).
 */
class UiConfigFocus @JvmOverloads constructor(parcel: Parcel? = null) : ImglySettings(parcel) {

    /**
     * Clones this settings object
     */
    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        // Returns the superclass copy unchanged; this class copies nothing further itself.
        return super.clone()
    }

    /**
     * A list containing all the focus options.
     */
    var optionList by ValueImp(DataSourceArrayList<FocusOption>().apply {
        // Focus mode ids
        add(FocusOption(0))
        add(FocusOption(1))
        add(FocusOption(2))
        add(FocusOption(3))
        add(FocusOption(4))
    }, DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiConfigFocus> = object : Parcelable.Creator<UiConfigFocus> {
            override fun newArray(size: Int): Array<UiConfigFocus?> {
                // Every slot starts null, as the creator contract expects.
                return arrayOfNulls(size)
            }

            override fun createFromParcel(source: Parcel): UiConfigFocus {
                // Restoring hands the parcel to the ImglySettings constructor, the same path taken
                // at creation.
                return UiConfigFocus(source)
            }
        }
    }
}
