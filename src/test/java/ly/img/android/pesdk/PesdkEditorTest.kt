package ly.img.android.pesdk

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Paint
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.alrolio.MainActivity
import com.facebook.react.bridge.ReactApplicationContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.time.Duration
import ly.img.android.IMGLY
import ly.img.android.pesdk.assets.filter.basic.FilterPackBasic
import ly.img.android.pesdk.assets.font.basic.FontPackBasic
import ly.img.android.pesdk.assets.frame.basic.FramePackBasic
import ly.img.android.pesdk.assets.overlay.basic.OverlayPackBasic
import ly.img.android.pesdk.assets.sticker.emoticons.StickerPackEmoticons
import ly.img.android.pesdk.assets.sticker.shapes.StickerPackShapes
import ly.img.android.pesdk.backend.model.EditorSDKResult
import ly.img.android.pesdk.backend.model.config.ColorAsset
import ly.img.android.pesdk.backend.model.config.FontAsset
import ly.img.android.pesdk.backend.model.constant.BlendMode
import ly.img.android.pesdk.backend.model.constant.OutputMode
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.backend.model.state.ColorPipetteState
import ly.img.android.pesdk.backend.model.state.LoadSettings
import ly.img.android.pesdk.backend.model.state.LoadState
import ly.img.android.pesdk.backend.model.state.PhotoEditorSaveSettings
import ly.img.android.pesdk.backend.text_design.layout.TextDesignBlocks
import ly.img.android.pesdk.ui.activity.PhotoEditorBuilder
import ly.img.android.pesdk.ui.adapter.DataSourceInterface
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.ui.model.data.PanelData
import ly.img.android.pesdk.ui.model.data.TitleData
import ly.img.android.pesdk.ui.model.state.*
import ly.img.android.pesdk.ui.panels.AbstractToolPanel
import ly.img.android.pesdk.ui.panels.item.*
import ly.img.android.pesdk.ui.viewholder.*
import ly.img.android.pesdk.ui.widgets.buttons.AcceptButton
import ly.img.android.pesdk.ui.widgets.buttons.CancelButton
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import wix.com.mediamanager.newupload.PESDKPhotoEditingController
import wix.com.mediamanager.newupload.edit.CustomPESDKEditorActivity

@RunWith(RobolectricTestRunner::class)
class PesdkEditorTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun initBehindLicenceCheck() = IMGLY.initSDK(app)

    @Test
    fun launchStopsAtTheLicenceCheckWithoutALicenceAsset() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val context = ReactApplicationContext(main).apply { onHostResume(main) }
        val listener = object : PESDKPhotoEditingController.Listener {
            override fun onCancelled() = fail("no result expected")
            override fun onEdited(uri: Uri) = fail("no result expected")
        }
        val e = assertThrows(RuntimeException::class.java) {
            PESDKPhotoEditingController(context, Uri.parse("file:///x.jpg"), listener).launch()
        }
        assertTrue(e.cause is IOException)
        assertNull(shadowOf(main).nextStartedActivity)
    }

    /** Settings built from the first commit's UiConfig classes and packs, as launch() does. */
    private fun settings(source: Uri?) = PhotoEditorSettingsList(false).apply {
        getSettingsModel(UiConfigFilter::class.java).setFilterList(FilterPackBasic.getFilterPack())
        getSettingsModel(UiConfigText::class.java).setFontList(FontPackBasic.getFontPack() as List<FontItem>)
        getSettingsModel(UiConfigFrame::class.java).setFrameList(FramePackBasic.getFramePack())
        getSettingsModel(UiConfigOverlay::class.java).setOverlayList(OverlayPackBasic.getOverlayPack())
        getSettingsModel(UiConfigSticker::class.java).setStickerLists(PersonalStickerAddItem(), StickerPackEmoticons.getStickerCategory(), StickerPackShapes.getStickerCategory())
        getSettingsModel(PhotoEditorSaveSettings::class.java).apply { outputMode = OutputMode.EXPORT_IF_NECESSARY; outputName = "result_$outputName" }
        getSettingsModel(LoadSettings::class.java).source = source
    }

    @Test
    fun textConfigFollowsItsFontListAndDefaults() {
        val text = settings(null).getSettingsModel(UiConfigText::class.java)
        assertEquals(30, text.fontPreviewList.size)
        assertEquals("Aleo", (text.fontPreviewList.findById("imgly_font_aleo_bold") as FontPreviewItem).name)
        assertEquals("imgly_font_open_sans_bold", text.getDefaultFontId())
        assertFalse(text.optionList.any { it is TextStickerOption && it.id == 13 })
        assertEquals(0xFFFFFFFF.toInt(), text.defaultTextColor)
        assertEquals(0, text.getDefaultTextBackgroundColor())
        assertEquals(Paint.Align.CENTER, text.defaultTextAlignment)
        text.fontList.removeAt(0)
        assertEquals(29, text.fontPreviewList.size)
        assertEquals("imgly_font_open_sans_bold", text.getDefaultFontId())
        text.textColorList.clear()
        assertEquals(0xFFFFFFFF.toInt(), text.defaultTextColor)
        text.fontList.clear()
        assertTrue(text.fontPreviewList.isEmpty())
        assertThrows(RuntimeException::class.java) { UiConfigText().apply { fontList.clear() }.getDefaultFontId() }
    }

    @Test
    fun settingsListCrossesAParcelAsTheEditorIntentCarriesIt() {
        val p = android.os.Parcel.obtain()
        settings(Uri.parse("file:///a.jpg")).writeToParcel(p, 0)
        p.setDataPosition(0)
        val back = ly.img.android.pesdk.backend.model.state.manager.SettingsList.CREATOR.createFromParcel(p)
        assertEquals(Uri.parse("file:///a.jpg"), back.getSettingsModel(LoadSettings::class.java).source)
        assertEquals("result_img", back.getSettingsModel(PhotoEditorSaveSettings::class.java).outputName)
        assertEquals(OutputMode.EXPORT_IF_NECESSARY, back.getSettingsModel(PhotoEditorSaveSettings::class.java).outputMode)
        val text = back.getSettingsModel(UiConfigText::class.java)
        assertEquals(30, text.fontList.size)
        assertEquals(30, text.fontPreviewList.size)
        assertEquals(Paint.Align.CENTER, text.defaultTextAlignment)
        val stickers = back.getSettingsModel(UiConfigSticker::class.java).stickerLists
        assertEquals(listOf("imgly_add_personal_sticker", "imgly_sticker_category_emoticons", "imgly_sticker_category_shapes"), stickers.map { it!!.id })
        assertEquals("Shapes", stickers.findById("imgly_sticker_category_shapes")!!.name)
        assertEquals(9, back.getSettingsModel(UiConfigOverlay::class.java).blendModeList.size)
    }

    @Test
    fun otherConfigsHoldTheirDefaultLists() {
        val s = PhotoEditorSettingsList(false)
        val adjust = s.getSettingsModel(UiConfigAdjustment::class.java)
        assertEquals(listOf(14, 7, 5, 6, 4, 11, 9, 10, 3, 12, 13, 8, 15), adjust.optionList.map { (it as OptionItem).id })
        assertEquals("Brightness", (adjust.optionList[1] as AdjustOption).name)
        val overlay = s.getSettingsModel(UiConfigOverlay::class.java)
        assertEquals(BlendMode.values().toList(), overlay.blendModeList.map { (it as BlendModeItem).blendMode })
        val aspect = s.getSettingsModel(UiConfigAspect::class.java)
        assertEquals(UiConfigAspect.ForceCrop.SHOW_TOOL_WHEN_CROP_UNMATCHED, aspect.forceCropMode)
        assertSame(aspect.aspectList[3], aspect.aspectList.findById("imgly_crop_9_16"))
        val design = s.getSettingsModel(UiConfigTextDesign::class.java)
        assertEquals(16, design.textDesignList.size)
        assertEquals(TextDesignBlocks.ID, design.getDefaultLayout())
        assertEquals(-1, design.getDefaultTextColor())
        assertEquals(listOf(0, 1, 2, 3, 4), s.getSettingsModel(UiConfigFocus::class.java).optionList.map { it.id })
        val frame = s.getSettingsModel(UiConfigFrame::class.java)
        assertEquals(listOf(5, 3, 4), frame.optionList.map { it.id })
        frame.setFrameList(listOf(CropAspectItem("a")))
        assertNotNull(frame.getFrameList().findById("a"))
        assertEquals(0, s.getSettingsModel(UiConfigTheme::class.java).theme)
    }

    private fun editor(source: Uri?): CustomPESDKEditorActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        PhotoEditorBuilder(main, CustomPESDKEditorActivity::class.java).setSettingsList(settings(source)).startActivityForResult(main, 6666)
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(6666, started.requestCode)
        return Robolectric.buildActivity(CustomPESDKEditorActivity::class.java, started.intent).setup().get()
    }

    private fun imageUri(): Uri {
        val file = File(app.cacheDir, "src.png")
        val out = FileOutputStream(file)
        Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out)
        out.close()
        return Uri.fromFile(file)
    }

    private fun <T : View> View.find(type: Class<T>): T? {
        if (type.isInstance(this)) return type.cast(this)
        if (this is android.view.ViewGroup) for (i in 0 until childCount) getChildAt(i).find(type)?.let { return it }
        return null
    }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun editorShowsTheSourceAndSaveHandsBackTheResult() {
        val source = imageUri()
        val editor = editor(source)
        val root = editor.window.decorView
        assertEquals(View.VISIBLE, root.find(AcceptButton::class.java)!!.visibility)
        root.find(AcceptButton::class.java)!!.performClick()
        idle()
        assertTrue(editor.isFinishing)
        val result = shadowOf(editor).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        assertEquals(EditorSDKResult(result).sourceUri, EditorSDKResult(result).resultUri)
        assertEquals(source, EditorSDKResult(result).sourceUri)
    }

    @Test
    fun brokenSourceHidesAcceptAndCloseCancels() {
        val editor = editor(Uri.fromFile(File(app.cacheDir, "missing.png")))
        val root = editor.window.decorView
        idle()
        assertEquals(View.INVISIBLE, root.find(AcceptButton::class.java)!!.visibility)
        root.find(CancelButton::class.java)!!.performClick()
        idle()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).resultCode)
    }

    private class Tool(val acceptable: Boolean) : AbstractToolPanel() {
        init { isAttached = true }
        override fun isAcceptable() = acceptable
        override fun isCancelable() = false
    }

    @Test
    fun buttonsFollowTheToolAndNotifyTheMenu() {
        val editor = editor(imageUri())
        val root = editor.window.decorView
        val accept = root.find(AcceptButton::class.java)!!
        val cancel = root.find(CancelButton::class.java)!!
        val menu = editor.stateHandler.getStateModel(UiStateMenu::class.java)
        val ui = editor.stateHandler.getStateModel(UiState::class.java)
        UiState.addTitle(TitleData("imgly_tool_x", 0))
        menu.openTool(PanelData("imgly_tool_x"), Tool(false))
        assertEquals("imgly_tool_x", ui.getTitle()!!.id)
        idle(30)
        assertEquals(View.GONE, accept.visibility)
        assertEquals(View.GONE, cancel.visibility)
        menu.openTool(PanelData("imgly_tool_y"), Tool(true))
        idle(30)
        assertEquals(View.VISIBLE, accept.visibility)
        accept.performClick()
        assertEquals("imgly_tool_x", menu.currentPanelData.id)
        assertFalse(editor.isFinishing)
    }

    private fun holder(editor: Activity, item: DataSourceInterface, clicks: MutableList<DataSourceInterface>): DataSourceListAdapter.DataSourceViewHolder {
        val adapter = DataSourceListAdapter(editor)
        adapter.setData(listOf(item))
        adapter.setOnItemClickListener { clicks.add(it) }
        val parent = FrameLayout(editor)
        val h = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
        adapter.onBindViewHolder(h, 0)
        return h
    }

    @Test
    fun viewHoldersBindTheirItemsAndDispatchClicks() {
        val editor = editor(imageUri())
        val clicks = ArrayList<DataSourceInterface>()
        val option = AdjustOption(7, ly.img.android.pesdk.ui.adjustment.R.string.pesdk_adjustments_button_brightnessTool, null)
        val h = holder(editor, option, clicks) as DefaultViewHolder
        assertEquals("Brightness", h.itemView.findViewById<TextView>(ly.img.android.pesdk.ui.R.id.label)!!.text)
        h.contentHolder.performClick()
        assertEquals(listOf<Any>(option), clicks)
        assertTrue(h.contentHolder.isSelected)

        val folder = FolderItem("f", ly.img.android.pesdk.ui.R.string.pesdk_common_title_redColor, null, listOf(CropAspectItem("c")))
        folder.isOpen = true
        val fh = holder(editor, folder, clicks) as FolderViewHolder
        assertTrue(fh.itemView.isSelected)
        fh.contentHolder.performClick()
        assertSame(folder, clicks.last())

        val blend = holder(editor, BlendModeItem(ly.img.android.pesdk.ui.overlay.R.string.pesdk_overlay_button_blendModeScreen, BlendMode.SCREEN), clicks)
        assertEquals(7f / 9f, blend.itemView.scaleX, 0.001f)

        val pipette = ColorPipetteItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_pipettableColor)
        val ch = holder(editor, pipette, clicks) as ColorViewHolder
        ch.contentHolder.performClick()
        val state = editor.stateHandler.getStateModel(ColorPipetteState::class.java)
        state.setPosition(0.25f, 0.75f)
        state.setColor(0xFF112233.toInt())
        assertEquals(0.25f, pipette.pipettePositionX, 0f)
        assertEquals(0xFF112233.toInt(), pipette.data.color)

        val small = holder(editor, TextDesignColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_redColor, ColorAsset(0xFFFF0000.toInt())), clicks)
        assertTrue(small is SmallColorViewHolder)

        editor.stateHandler.getSettingsModel(AssetConfig::class.java).addAsset(FontAsset("imgly_font_aleo_bold", android.graphics.Typeface.SERIF))
        val fp = holder(editor, FontPreviewItem("imgly_font_aleo_bold", "Aleo"), clicks)
        assertEquals(android.graphics.Typeface.SERIF, fp.itemView.findViewById<TextView>(ly.img.android.pesdk.ui.text.R.id.text)!!.typeface)
        assertEquals("Aleo", fp.itemView.findViewById<TextView>(ly.img.android.pesdk.ui.text.R.id.label)!!.text)
    }

    @Test
    fun shutterButtonForwardsClicksAndPlaysItsAnimation() {
        val editor = editor(imageUri())
        val clicks = ArrayList<View>()
        val button = ly.img.android.pesdk.ui.activity.widgets.buttons.ShutterButton(editor, null)
        button.setOnClickListener { clicks.add(it) }
        editor.setContentView(button)
        button.performClick()
        idle()
        assertEquals(listOf<View>(button), clicks)
        assertTrue((button.background as android.graphics.drawable.AnimationDrawable).isRunning)
    }

    @Test
    fun viewUtilsSearchTheParentsAndChildren() {
        val editor = editor(imageUri())
        val accept = editor.window.decorView.find(AcceptButton::class.java)!!
        accept.id = 42
        val cancel = editor.window.decorView.find(CancelButton::class.java)!!
        with(ly.img.android.pesdk.ui.utils.ViewUtils) {
            assertSame(accept, cancel.findViewByIdInParent(42))
            val seen = ArrayList<View>()
            editor.window.decorView.eachChild { seen.add(this) }
            assertTrue(seen.contains(accept) && seen.contains(cancel))
        }
    }

    @Test
    fun stickerItemsOfTheStickerPanel() {
        val add = PersonalStickerAddItem()
        assertEquals("imgly_add_personal_sticker", add.id)
        assertEquals("Add", add.name)
        assertFalse(add.isSelectable)
        val a = StickerCategoryItem("c", ly.img.android.pesdk.ui.sticker.R.string.pesdk_sticker_button_add, null, listOf(add))
        assertEquals(a, StickerCategoryItem("c", ly.img.android.pesdk.ui.sticker.R.string.pesdk_sticker_button_add, null, listOf(add)))
        assertNotEquals(a, StickerCategoryItem("d", ly.img.android.pesdk.ui.sticker.R.string.pesdk_sticker_button_add, null, listOf(add)))
    }
}
