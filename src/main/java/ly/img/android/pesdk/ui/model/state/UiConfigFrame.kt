package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.R.drawable
import ly.img.android.pesdk.ui.frame.R.string
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem
import ly.img.android.pesdk.ui.panels.item.FrameOption
import ly.img.android.pesdk.ui.panels.item.OptionItem
import ly.img.android.pesdk.ui.panels.item.SpaceFillItem
import ly.img.android.pesdk.ui.panels.item.ToggleOption
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList
import ly.img.android.pesdk.utils.DataSourceArrayList

/**
 * This class holds all the variable settings for the UI.
 * (Texts, Icons etc..).
 */
class UiConfigFrame @JvmOverloads constructor(parcel: Parcel? = null) : ImglySettings(parcel) {

    /**
     * A list containing all the imported Frames.
     */
    private val frameListValue: DataSourceIdItemList by ValueImp(DataSourceIdItemList(), DataSourceIdItemList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)

    /**
     * Returns the list containing all the configured frames.
     */
    fun getFrameList() = frameListValue

    /**
     * Sets the list for all the configured frames.
     *
     * @param frameList A list.
     */
    fun setFrameList(frameList: List<*>) {
        // frameListValue is a val, so the held list is kept and only its contents are set from
        // frameList. Earlier callers of getFrameList keep the same instance.
        @Suppress("UNCHECKED_CAST")
        getFrameList().set(frameList as List<AbstractIdItem?>)
    }

    /**
     * This is the list that will be shown in the options section.
     */
    var optionList by ValueImp(DataSourceArrayList<FrameOption>().apply {
        // Ids 5, 3 and 4 stay distinct from the toggle id 0 in quickOptionsList.
        add(FrameOption(5, string.pesdk_frame_button_replace, ImageSource.create(drawable.imgly_icon_replace)))
        add(FrameOption(3, string.pesdk_frame_button_width, ImageSource.create(drawable.imgly_icon_option_align_resize)))
        add(FrameOption(4, string.pesdk_frame_button_opacity, ImageSource.create(drawable.imgly_icon_option_opacity)))
    }, DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)

    /**
     * This is the list that will be shown in the quick options section.
     */
    var quickOptionsList by ValueImp(DataSourceArrayList<OptionItem>().apply {
        add(SpaceFillItem(1))
        add(ToggleOption(0, string.pesdk_frame_button_bringToFront, ImageSource.create(drawable.imgly_icon_to_front)))
        add(SpaceFillItem(1))
    }, DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)

    /**
     * Clones this settings object
     */
    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        // @Throws keeps CloneNotSupportedException declared for Java callers of this override.
        return super.clone()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiConfigFrame> = object : Parcelable.Creator<UiConfigFrame> {
            override fun newArray(size: Int): Array<UiConfigFrame?> {
                return arrayOfNulls(size)
            }

            // Restores through the parcel constructor. The no-argument constructor from
            // @JvmOverloads passes a null parcel for fresh defaults.
            override fun createFromParcel(source: Parcel): UiConfigFrame {
                return UiConfigFrame(source)
            }
        }
    }

}
