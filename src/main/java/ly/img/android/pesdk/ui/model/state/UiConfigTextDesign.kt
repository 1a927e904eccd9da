/*
 * Holds the settings for the text design tool: the quick option entries, the selectable layouts,
 * the text color palette, and a default color and layout. Each setting is a property delegated to
 * ValueImp, which is given a built-in default list or null. The class can be cloned, and it can be
 * restored from a parcel through CREATOR. getTextColorList exposes the private palette.
 * getDefaultTextColor and getDefaultLayout fill their defaults lazily from the first suitable list
 * entry on the first call, reuse that cached value afterwards, and throw when the list they rely
 * on is empty.
 */
package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.config.ColorAsset
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.backend.text_design.layout.TextDesignBlocks
import ly.img.android.pesdk.backend.text_design.layout.TextDesignBlocksCondensed
import ly.img.android.pesdk.backend.text_design.layout.TextDesignBlocksLight
import ly.img.android.pesdk.backend.text_design.layout.TextDesignCelebrate
import ly.img.android.pesdk.backend.text_design.layout.TextDesignCelebrateSimple
import ly.img.android.pesdk.backend.text_design.layout.TextDesignEqualWidth
import ly.img.android.pesdk.backend.text_design.layout.TextDesignEqualWidthFat
import ly.img.android.pesdk.backend.text_design.layout.TextDesignMasked
import ly.img.android.pesdk.backend.text_design.layout.TextDesignMaskedBadge
import ly.img.android.pesdk.backend.text_design.layout.TextDesignMaskedSpeechBubble
import ly.img.android.pesdk.backend.text_design.layout.TextDesignMaskedSpeechBubbleComic
import ly.img.android.pesdk.backend.text_design.layout.TextDesignMultiline
import ly.img.android.pesdk.backend.text_design.layout.TextDesignParticles
import ly.img.android.pesdk.backend.text_design.layout.TextDesignRotated
import ly.img.android.pesdk.backend.text_design.layout.TextDesignSunshine
import ly.img.android.pesdk.backend.text_design.layout.TextDesignWatercolor
import ly.img.android.pesdk.ui.R
import ly.img.android.pesdk.ui.panels.item.ColorItem
import ly.img.android.pesdk.ui.panels.item.ColorPipetteItem
import ly.img.android.pesdk.ui.panels.item.HistoryOption
import ly.img.android.pesdk.ui.panels.item.SpaceFillItem
import ly.img.android.pesdk.ui.panels.item.TextDesignColorItem
import ly.img.android.pesdk.ui.panels.item.TextDesignInvertOption
import ly.img.android.pesdk.ui.panels.item.TextDesignItem
import ly.img.android.pesdk.ui.panels.item.TextDesignQuickOption
import ly.img.android.pesdk.ui.panels.item.ToggleOption
import ly.img.android.pesdk.ui.text_design.R as TextDesignR
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList
import ly.img.android.pesdk.utils.DataSourceArrayList

open class UiConfigTextDesign @JvmOverloads constructor(parcel: Parcel? = null) : ImglySettings(parcel) {

    /**
     * The element type is Any because the list mixes quick options, an invert option, a toggle,
     * history options and spacer items, kept in the order they are added here. Being a var, the
     * whole list can be replaced.
     */
    var quickOptionList: DataSourceArrayList<Any> by ValueImp(
        DataSourceArrayList<Any>().apply {
            add(TextDesignQuickOption(5))
            add(TextDesignQuickOption(2))
            add(SpaceFillItem(1))
            add(TextDesignInvertOption(0))
            add(ToggleOption(1,
                TextDesignR.string.pesdk_textDesign_button_bringToFront, R.drawable.imgly_icon_to_front))
            add(SpaceFillItem(1))
            add(HistoryOption(3, R.drawable.imgly_icon_undo, false))
            add(HistoryOption(4, R.drawable.imgly_icon_redo, false))
        },
        DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(),
        null, null, null, null, null
    )

    /**
     * The order matters beyond display. When no default layout id is set, getDefaultLayout takes
     * the id of entry 0, so with this list the default becomes TextDesignBlocks.ID. Entry 0 must
     * be a TextDesignItem, because getDefaultLayout casts it.
     */
    val textDesignList: DataSourceIdItemList by ValueImp(
        DataSourceIdItemList().apply {
            add(TextDesignItem(TextDesignBlocks.ID, TextDesignR.string.pesdk_textDesign_asset_blocks,
                ImageSource.create(TextDesignR.drawable.imgly_icon_text_design_blocks)))

            add(TextDesignItem(TextDesignRotated.ID, TextDesignR.string.pesdk_textDesign_asset_rotated,
                ImageSource.create(TextDesignR.drawable.imgly_icon_text_design_rotated)))

            add(TextDesignItem(TextDesignBlocksLight.ID, TextDesignR.string.pesdk_textDesign_asset_blocksLight,
                ImageSource.create(TextDesignR.drawable.imgly_icon_text_design_blocks_light)))
            add(TextDesignItem(TextDesignEqualWidth.ID, TextDesignR.string.pesdk_textDesign_asset_equalWidth,
                ImageSource.create(TextDesignR.drawable.imgly_icon_text_design_equal_width)))
            add(TextDesignItem(TextDesignMasked.ID, TextDesignR.string.pesdk_textDesign_asset_masked,
                ImageSource.create(TextDesignR.drawable.imgly_icon_text_design_masked)))
            add(TextDesignItem(TextDesignCelebrate.ID, TextDesignR.string.pesdk_textDesign_asset_celebrate,
                ImageSource.create(TextDesignR.drawable.imgly_icon_text_design_celebrate)))
            add(TextDesignItem(TextDesignSunshine.ID, TextDesignR.string.pesdk_textDesign_asset_sunshine,
                ImageSource.create(TextDesignR.drawable.imgly_icon_text_design_sunshine)))
            add(TextDesignItem(TextDesignMaskedBadge.ID, TextDesignR.string.pesdk_textDesign_asset_maskedBadge,
                ImageSource.create(TextDesignR.drawable.imgly_icon_text_design_masked_badge)))

            add(TextDesignItem(TextDesignBlocksCondensed.ID,
                TextDesignR.string.pesdk_textDesign_asset_blocksCondensed,
                ImageSource.create(TextDesignR.drawable.imgly_icon_text_design_blocks_condensed)))
            add(TextDesignItem(TextDesignCelebrateSimple.ID,
                TextDesignR.string.pesdk_textDesign_asset_celebrateSimple,
                ImageSource.create(TextDesignR.drawable.imgly_icon_text_design_celebrate_simple)))
            add(TextDesignItem(TextDesignEqualWidthFat.ID,
                TextDesignR.string.pesdk_textDesign_asset_equalWidthFat,
                ImageSource.create(TextDesignR.drawable.imgly_icon_text_design_equal_width_fat)))

            add(TextDesignItem(TextDesignWatercolor.ID, TextDesignR.string.pesdk_textDesign_asset_watercolor,
                ImageSource.create(TextDesignR.drawable.imgly_icon_text_design_watercolor)))

            add(TextDesignItem(TextDesignParticles.ID, TextDesignR.string.pesdk_textDesign_asset_particles,
                ImageSource.create(TextDesignR.drawable.imgly_icon_text_design_particles)))

            add(TextDesignItem(TextDesignMaskedSpeechBubble.ID,
                TextDesignR.string.pesdk_textDesign_asset_maskedSpeechBubble,
                ImageSource.create(TextDesignR.drawable.imgly_icon_text_design_masked_speech_bubble)))
            add(TextDesignItem(TextDesignMaskedSpeechBubbleComic.ID,
                TextDesignR.string.pesdk_textDesign_asset_maskedSpeechBubbleComic,
                ImageSource.create(TextDesignR.drawable.imgly_icon_text_design_masked_speech_bubble_comic)))
            add(TextDesignItem(TextDesignMultiline.ID, TextDesignR.string.pesdk_textDesign_asset_multiline,
                ImageSource.create(TextDesignR.drawable.imgly_icon_text_design_multiline)))
        },
        DataSourceIdItemList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(),
        null, null, null, null, null
    )

    /**
     * This palette is private and is read through getTextColorList. getDefaultTextColor casts each
     * entry it visits to ColorItem and picks the first one that is not a ColorPipetteItem. With
     * this list, the whiteColor entry at index 0 becomes the default unless a color was set.
     */
    private val colorListValue: DataSourceArrayList<Any> by ValueImp(
        DataSourceArrayList<Any>().apply {
            add(TextDesignColorItem(R.string.pesdk_common_title_whiteColor, ColorAsset(-0x1)))
            add(TextDesignColorItem(R.string.pesdk_common_title_grayColor, ColorAsset(-0x828283)))
            add(TextDesignColorItem(R.string.pesdk_common_title_blackColor, ColorAsset(-0x1000000)))
            add(TextDesignColorItem(R.string.pesdk_common_title_lightBlueColor,
                ColorAsset(-0x993301)))
            add(TextDesignColorItem(R.string.pesdk_common_title_blueColor, ColorAsset(-0x997901)))
            add(TextDesignColorItem(R.string.pesdk_common_title_purpleColor, ColorAsset(-0x799901)))
            add(TextDesignColorItem(R.string.pesdk_common_title_orchidColor, ColorAsset(-0x42981d)))
            add(TextDesignColorItem(R.string.pesdk_common_title_pinkColor, ColorAsset(-0x9a35)))
            add(TextDesignColorItem(R.string.pesdk_common_title_redColor, ColorAsset(-0x18afb0)))
            add(TextDesignColorItem(R.string.pesdk_common_title_orangeColor, ColorAsset(-0xd77ab)))
            add(TextDesignColorItem(R.string.pesdk_common_title_goldColor, ColorAsset(-0x1339a)))
            add(TextDesignColorItem(R.string.pesdk_common_title_yellowColor, ColorAsset(-0x89d)))
            add(TextDesignColorItem(R.string.pesdk_common_title_oliveColor, ColorAsset(-0x34009b)))
            add(TextDesignColorItem(R.string.pesdk_common_title_greenColor, ColorAsset(-0x63106a)))
            add(TextDesignColorItem(R.string.pesdk_common_title_aquamarinColor,
                ColorAsset(-0xab0016)))
        },
        DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(),
        null, null, null, null, null
    )

    /**
     * Null means no default color has been chosen yet. getDefaultTextColor fills it on first use,
     * and after that, changes to the palette no longer affect the default.
     */
    private var defaultTextColorValue: Int? by ValueImp(null, Int::class.javaObjectType,
        RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)

    /**
     * Null means no default layout has been chosen yet. getDefaultLayout fills it with the id of
     * textDesignList entry 0 on first use.
     */
    private var defaultLayoutIdValue: String? by ValueImp(null, String::class.java,
        RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)

    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        return super.clone()
    }

    /**
     * Always answers false, whatever values the lists or defaults hold.
     */
    override fun hasNonDefaults() = false

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiConfigTextDesign> = object : Parcelable.Creator<UiConfigTextDesign> {
            override fun createFromParcel(source: Parcel) = UiConfigTextDesign(source)
            override fun newArray(size: Int): Array<UiConfigTextDesign?> = arrayOfNulls(size)
        }
    }

    /**
     * Exposes the palette typed only as ArrayList<*>, so callers read entries without a fixed
     * element type.
     */
    fun getTextColorList(): ArrayList<*> = colorListValue

    /**
     * Returns the cached color if one is set. Otherwise it scans the palette, stores the picked
     * color in defaultTextColorValue and returns it, so the scan runs only until a value is
     * cached.
     */
    fun getDefaultTextColor(): Int {
        return defaultTextColorValue ?: run {
            // An empty palette leaves no entry to take a color from, so this throws instead of
            // returning a value.
            if (colorListValue.size <= 0) {
                throw RuntimeException("The UiConfigTextDesign.textColorList is empty, please provide at minimum one item or set UiConfigTextDesign.setDefaultTextColor(int color)")
            }
            // Take the first item that is not a pipette, or the last item if all of them are pipettes.
            var item: ColorItem? = null
            // item keeps the last visited entry. For example, with [pipette, gray, black] the loop
            // stops at gray, while with [pipette, pipette] it ends on the second pipette.
            for (listItem in colorListValue) {
                // Any entry that is not a ColorItem makes this cast throw ClassCastException.
                item = listItem as ColorItem
                if (item !is ColorPipetteItem) {
                    break
                }
            }
            // item is non-null here because the list had at least one entry. also writes the color
            // into the cache before it is returned.
            item!!.data.color.also { defaultTextColorValue = it }
        }
    }

    /**
     * Follows the same lazy pattern as getDefaultTextColor: a set id wins, and otherwise the id of
     * entry 0 is cached and returned. Reordering textDesignList later does not change an id that
     * is already cached.
     */
    fun getDefaultLayout(): String {
        var defaultLayout = defaultLayoutIdValue
        if (defaultLayout == null) {
            defaultLayout = if (textDesignList.size > 0) {
                val first = textDesignList[0] as TextDesignItem
                first.id
            } else {
                // Thrown only when no id was set and the list is empty.
                throw RuntimeException("The UiConfigTextDesign.textDesignList is empty, please provide at minimum one item or set UiConfigTextDesign.setDefaultLayoutId((String id)")
            }
            defaultLayoutIdValue = defaultLayout
        }
        return defaultLayout
    }
}
