/*
 * Holds the text tool's UI settings: the option and quick-option item lists, the font list with a
 * derived font preview list, the foreground and background color palettes, and defaults for font,
 * colors and alignment. Each setting is a property delegated to ImglySettings.ValueImp, which is
 * given a default value built when the object is constructed. A callback on fontList rebuilds
 * fontPreviewList after every add, remove, change or invalidation, so the preview list follows the
 * font list. Default font and colors are resolved on first read from the first suitable list entry
 * and then stored in their backing setting, so later list edits no longer change them. onCreate
 * trims optionList depending on the running product.
 */
package ly.img.android.pesdk.ui.model.state

import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads
import ly.img.android.IMGLYProduct
import ly.img.android.pesdk.backend.model.config.ColorAsset
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.R
import ly.img.android.pesdk.ui.panels.item.ColorItem
import ly.img.android.pesdk.ui.panels.item.ColorPipetteItem
import ly.img.android.pesdk.ui.panels.item.FontItem
import ly.img.android.pesdk.ui.panels.item.FontPreviewItem
import ly.img.android.pesdk.ui.panels.item.HistoryOption
import ly.img.android.pesdk.ui.panels.item.SpaceFillItem
import ly.img.android.pesdk.ui.panels.item.TextStickerAlignOption
import ly.img.android.pesdk.ui.panels.item.TextStickerColorOption
import ly.img.android.pesdk.ui.panels.item.TextStickerOption
import ly.img.android.pesdk.ui.panels.item.TextStickerQuickOption
import ly.img.android.pesdk.ui.panels.item.ToggleOption
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList
import ly.img.android.pesdk.utils.DataSourceArrayList

/**
 * The parcel defaults to null so the settings can be built without saved state; CREATOR passes a
 * real parcel when restoring.
 */
class UiConfigText @JvmOverloads constructor(parcel: Parcel? = null) : ImglySettings(parcel) {
    /**
     * Returns false no matter which settings were changed from their defaults.
     */
    override fun hasNonDefaults(): Boolean = false

    /**
     * UI settings list of the sticker option panel.
     *
     * You can add or remove some items of the sticker options panel.
     */
    var optionList: DataSourceArrayList<Any> by ImglySettings.ValueImp(
            DataSourceArrayList<Any>().apply {
                // Every entry with id 13 is removed again in onCreate unless the product is VESDK,
                // so other products end up with the remaining four entries.
                add(TextStickerOption(13))
                add(TextStickerOption(2))
                add(TextStickerColorOption(3, 0))
                add(TextStickerColorOption(4, 0))
                add(TextStickerAlignOption(5, Paint.Align.CENTER))
            },
            DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null
    )
        /**
         * Only the property is private to set; callers still change the panel by adding or
         * removing items on the returned list itself.
         */
        private set

    /**
     * UI settings list of the sticker top menu.
     *
     * You can add or remove some items of the sticker quick option panel.
     */
    var quickOptionsList: DataSourceArrayList<Any> by ImglySettings.ValueImp(
            DataSourceArrayList<Any>().apply {
                add(TextStickerQuickOption(0))
                add(TextStickerQuickOption(9))
                add(SpaceFillItem(1))
                add(ToggleOption(8, ly.img.android.pesdk.ui.text.R.string.pesdk_text_button_bringToFront, R.drawable.imgly_icon_to_front))
                add(SpaceFillItem(1))
                add(HistoryOption(11, R.drawable.imgly_icon_undo, false))
                add(HistoryOption(12, R.drawable.imgly_icon_redo, false))
            },
            DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null
    )
        private set

    /**
     * Add a list of your fonts to the sticker font panel here. You can provide a list of [FontItem]s with
     * a unique id.
     */
    var fontList: DataSourceIdItemList by ImglySettings.ValueImp(
            DataSourceIdItemList().apply {
                // Keeps the preview list in sync with every change of the font list.
                addCallback(object : DataSourceArrayList.Callback {
                    // Every change callback clears fontPreviewList and rebuilds it from the whole
                    // data list, so the preview list always mirrors the font list in order. Each
                    // single edit therefore costs time in proportion to the total font count.
                    override fun listInvalid(data: MutableList<*>) {
                        // fontPreviewList is declared after fontList, so this reference only works
                        // for changes made after both delegates exist, as happens for edits made
                        // after construction.
                        convertToFontPreviewItemList(data, fontPreviewList.apply { clear() })
                    }

                    override fun listItemChanged(data: MutableList<*>, changedIndex: Int) {
                        convertToFontPreviewItemList(data, fontPreviewList.apply { clear() })
                    }

                    // Nothing is done before a removal; the rebuild happens in listItemRemoved,
                    // when data no longer holds the removed item.
                    override fun beforeListItemRemoved(data: MutableList<*>, removedIndex: Int) = Unit

                    override fun listItemAdded(data: MutableList<*>, addedAtIndex: Int) {
                        convertToFontPreviewItemList(data, fontPreviewList.apply { clear() })
                    }

                    override fun listItemsAdded(data: MutableList<*>, addedAtIndex: Int, countOfAddedItem: Int) {
                        convertToFontPreviewItemList(data, fontPreviewList.apply { clear() })
                    }

                    override fun listItemRemoved(data: MutableList<*>, removedIndex: Int) {
                        convertToFontPreviewItemList(data, fontPreviewList.apply { clear() })
                    }

                    // As with single removals, the rebuild waits for listItemsRemoved.
                    override fun beforeListItemsRemoved(data: MutableList<*>, removedFrom: Int, countOfRemovedItems: Int) = Unit

                    override fun listItemsRemoved(data: MutableList<*>, removedFrom: Int, countOfRemovedItems: Int) {
                        convertToFontPreviewItemList(data, fontPreviewList.apply { clear() })
                    }
                })
            },
            DataSourceIdItemList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null
    )
        private set

    /**
     * A derived list that starts empty and is filled only by the fontList callback; since the
     * default fontList is empty, so is this one. Direct edits here are discarded on the next font
     * list change.
     */
    var fontPreviewList: DataSourceIdItemList by ImglySettings.ValueImp(
            DataSourceIdItemList(),
            DataSourceIdItemList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null
    )
        private set

    /**
     * Fills the existing fontList rather than swapping in a new object, so the callback registered
     * on it stays attached; returns this for chaining.
     */
    fun setFontList(fontList: List<FontItem>): UiConfigText = this.also {
        this.fontList.set(fontList)
    }

    /**
     * Appends to the given list without clearing it, so callers clear it first. Entries that are
     * not FontItem are skipped, e.g. [font a, other, font b] yields previews for a and b only. The
     * returned list is the same object that was passed in.
     */
    private fun convertToFontPreviewItemList(fontItems: MutableList<*>, fontPreviewItems: DataSourceIdItemList): DataSourceIdItemList {
        for (item in fontItems) {
            if (item is FontItem) {
                fontPreviewItems.add(FontPreviewItem(item.id, item.name))
            }
        }

        return fontPreviewItems
    }

    /**
     * The color panel list for the text foreground color option.
     */
    var textColorList: DataSourceArrayList<Any> by ImglySettings.ValueImp(
            DataSourceArrayList<Any>().apply {
                // The pipette entry comes first; defaultTextColor skips it and picks the next
                // entry.
                add(ColorPipetteItem(R.string.pesdk_common_title_pipettableColor))
                add(ColorItem(R.string.pesdk_common_title_whiteColor, ColorAsset(0xFFFFFFFF.toInt())))
                add(ColorItem(R.string.pesdk_common_title_grayColor, ColorAsset(0xFF7D7D7D.toInt())))
                add(ColorItem(R.string.pesdk_common_title_blackColor, ColorAsset(0xFF000000.toInt())))
                add(ColorItem(R.string.pesdk_common_title_lightBlueColor, ColorAsset(0xFF66CCFF.toInt())))
                add(ColorItem(R.string.pesdk_common_title_blueColor, ColorAsset(0xFF6686FF.toInt())))
                add(ColorItem(R.string.pesdk_common_title_purpleColor, ColorAsset(0xFF8666FF.toInt())))
                add(ColorItem(R.string.pesdk_common_title_orchidColor, ColorAsset(0xFFBD67E3.toInt())))
                add(ColorItem(R.string.pesdk_common_title_pinkColor, ColorAsset(0xFFFF65CB.toInt())))
                add(ColorItem(R.string.pesdk_common_title_redColor, ColorAsset(0xFFE75050.toInt())))
                add(ColorItem(R.string.pesdk_common_title_orangeColor, ColorAsset(0xFFF28855.toInt())))
                add(ColorItem(R.string.pesdk_common_title_goldColor, ColorAsset(0xFFFECC66.toInt())))
                add(ColorItem(R.string.pesdk_common_title_yellowColor, ColorAsset(0xFFFFF763.toInt())))
                add(ColorItem(R.string.pesdk_common_title_oliveColor, ColorAsset(0xFFCBFF65.toInt())))
                add(ColorItem(R.string.pesdk_common_title_greenColor, ColorAsset(0xFF9CEF96.toInt())))
                add(ColorItem(R.string.pesdk_common_title_aquamarinColor, ColorAsset(0xFF54FFEA.toInt())))
            },
            DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null
    )
        private set

    /**
     * The color panel list for the text background color option.
     */
    var textBackgroundColorList: DataSourceArrayList<Any> by ImglySettings.ValueImp(
            DataSourceArrayList<Any>().apply {
                add(ColorPipetteItem(R.string.pesdk_common_title_pipettableColor))
                // The background palette differs from the text palette only by this extra entry at
                // index 1, so the default background color resolves to this transparentColor item.
                add(ColorItem(R.string.pesdk_common_title_transparentColor, ColorAsset(0x00000000)))
                add(ColorItem(R.string.pesdk_common_title_whiteColor, ColorAsset(0xFFFFFFFF.toInt())))
                add(ColorItem(R.string.pesdk_common_title_grayColor, ColorAsset(0xFF7D7D7D.toInt())))
                add(ColorItem(R.string.pesdk_common_title_blackColor, ColorAsset(0xFF000000.toInt())))
                add(ColorItem(R.string.pesdk_common_title_lightBlueColor, ColorAsset(0xFF66CCFF.toInt())))
                add(ColorItem(R.string.pesdk_common_title_blueColor, ColorAsset(0xFF6686FF.toInt())))
                add(ColorItem(R.string.pesdk_common_title_purpleColor, ColorAsset(0xFF8666FF.toInt())))
                add(ColorItem(R.string.pesdk_common_title_orchidColor, ColorAsset(0xFFBD67E3.toInt())))
                add(ColorItem(R.string.pesdk_common_title_pinkColor, ColorAsset(0xFFFF65CB.toInt())))
                add(ColorItem(R.string.pesdk_common_title_redColor, ColorAsset(0xFFE75050.toInt())))
                add(ColorItem(R.string.pesdk_common_title_orangeColor, ColorAsset(0xFFF28855.toInt())))
                add(ColorItem(R.string.pesdk_common_title_goldColor, ColorAsset(0xFFFECC66.toInt())))
                add(ColorItem(R.string.pesdk_common_title_yellowColor, ColorAsset(0xFFFFF763.toInt())))
                add(ColorItem(R.string.pesdk_common_title_oliveColor, ColorAsset(0xFFCBFF65.toInt())))
                add(ColorItem(R.string.pesdk_common_title_greenColor, ColorAsset(0xFF9CEF96.toInt())))
                add(ColorItem(R.string.pesdk_common_title_aquamarinColor, ColorAsset(0xFF54FFEA.toInt())))
            },
            DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null
    )
        private set

    /**
     * Default text color as an integer.
     * If nothing is set, the first non-pipette color in [textColorList] will be used.
     */
    private var defaultTextColorRaw: Int? by ImglySettings.ValueImp(
            null, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null
    )

    /**
     * Default text background color as an integer.
     * If nothing is set, the first non-pipette color in [textBackgroundColorList] will be used.
     */
    private var defaultTextBackgroundColor: Int? by ImglySettings.ValueImp(
            null, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null
    )

    /**
     * Default text font id
     * If nothing is set, the first item in [fontList] will be used.
     */
    private var defaultFontIdValue: String? by ImglySettings.ValueImp(
            null, String::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null
    )

    /**
     * Default text alignment
     */
    private var defaultTextAlignmentValue: Paint.Align by ImglySettings.ValueImp(
            Paint.Align.CENTER, Paint.Align::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null
    )

    /**
     * Widened to public so callers can copy the settings; the copy is whatever ImglySettings.clone
     * produces.
     */
    public override fun clone(): Any = super.clone()

    override fun onCreate() {
        super.onCreate()
        // product is inherited from ImglySettings.
        if (product != IMGLYProduct.VESDK) {
            // Removes every TextStickerOption with id 13, including any the caller added.
            optionList.removeAll { it is TextStickerOption && it.id == 13 }
        }
    }

    /**
     * Uses the stored id when one is set. Otherwise it takes the first fontList id and stores it,
     * so later font list edits don't change the default. An empty fontList stores null and then
     * throws.
     */
    fun getDefaultFontId(): String {
        return defaultFontIdValue ?: fontList.firstOrNull()?.id.also { defaultFontIdValue = it }
        ?: throw RuntimeException("The UiConfigText.fontList is empty, please provide at minimum one item or set UiConfigText.setDefaultFont(String id)")
    }

    /**
     * Resolved once: an unset value is looked up from textColorList and then stored in
     * defaultTextColorRaw.
     */
    val defaultTextColor: Int
        get() {
            return defaultTextColorRaw ?: run {
                // An empty palette throws, since there is no entry to choose from.
                if (textColorList.size <= 0) {
                    throw RuntimeException("The UiConfigText.textColorList is empty, please provide at minimum one item or set UiConfigText.setDefaultTextColor(int color)")
                }
                // With the default palette, index 0 is the pipette and is skipped, so index 1 (the
                // whiteColor entry) is chosen.
                val iterator = textColorList.iterator()
                var item: ColorItem? = null
                while (iterator.hasNext()) {
                    // Each entry is cast to ColorItem, so a palette holding any other type throws
                    // ClassCastException when this loop reaches that entry.
                    item = iterator.next() as ColorItem
                    // Stops at the first entry that isn't a pipette. If every entry is a pipette,
                    // the loop ends on the last one and that pipette's color is used.
                    if (item !is ColorPipetteItem) {
                        break
                    }
                }
                // Storing the result makes later reads skip the loop, even after textColorList
                // changes.
                item!!.data.color.also { defaultTextColorRaw = it }
            }
        }

    /**
     * Follows the same steps as defaultTextColor, using textBackgroundColorList and storing the
     * result in defaultTextBackgroundColor. With the default palette it resolves to the
     * transparentColor entry at index 1.
     */
    fun getDefaultTextBackgroundColor(): Int {
        return defaultTextBackgroundColor ?: run {
            // Throws for an empty palette rather than returning a fallback color.
            if (textBackgroundColorList.size <= 0) {
                throw RuntimeException("The UiConfigText.textBackgroundColorList is empty, please provide at minimum one item or set UiConfigText.setDefaultTextBackgroundColor(int color)")
            }
            val iterator = textBackgroundColorList.iterator()
            var item: ColorItem? = null
            while (iterator.hasNext()) {
                item = iterator.next() as ColorItem
                if (item !is ColorPipetteItem) {
                    break
                }
            }
            // Once stored, the color stays in place after later palette edits.
            item!!.data.color.also { defaultTextBackgroundColor = it }
        }
    }

    /**
     * Unlike the font and colors, there is no lookup here: it returns the stored value, which
     * defaults to CENTER.
     */
    val defaultTextAlignment: Paint.Align
        get() {
            return defaultTextAlignmentValue
        }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiConfigText> = object : Parcelable.Creator<UiConfigText> {
            override fun createFromParcel(source: Parcel): UiConfigText = UiConfigText(source)

            // Returns an array of nulls of the requested size, as the Parcelable.Creator contract
            // expects.
            override fun newArray(size: Int): Array<UiConfigText?> = arrayOfNulls(size)
        }
    }
}
