package ly.img.android.pesdk

import android.graphics.Bitmap
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import ly.img.android.IMGLY
import ly.img.android.IMGLYProduct
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.brush.models.Painting
import ly.img.android.pesdk.backend.filter.DuotoneFilterAsset
import ly.img.android.pesdk.backend.filter.LutColorFilterAsset
import ly.img.android.pesdk.backend.layer.PaintGlLayer
import ly.img.android.pesdk.backend.model.state.BrushSettings
import ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings
import ly.img.android.pesdk.backend.model.state.FilterSettings
import ly.img.android.pesdk.backend.model.state.manager.SettingsList
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.operator.preview.GlCameraDrawOperation
import ly.img.android.pesdk.backend.operator.preview.GlFilterOperation
import ly.img.android.pesdk.backend.operator.preview.GlOperator
import ly.img.android.pesdk.backend.operator.rox.RoxClarityOperation
import ly.img.android.pesdk.backend.operator.rox.RoxOperation
import ly.img.android.pesdk.backend.operator.rox.models.Request
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import ly.img.android.pesdk.backend.operator.rox.models.ResultI
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import ly.img.android.pesdk.backend.model.state.HistoryState
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.ui.panels.AdjustmentToolPanel
import ly.img.android.pesdk.ui.panels.FrameToolPanel
import ly.img.android.pesdk_mobile_ui_sprite_duration.panels.SpriteDurationToolPanel

@RunWith(RobolectricTestRunner::class)
class PesdkGlTest {
    private lateinit var handler: StateHandler

    @Before
    fun init() {
        IMGLY.initSDK(RuntimeEnvironment.getApplication())
        handler = StateHandler(IMGLYProduct.PESDK, SettingsList())
    }

    private class Texture(w: Int, h: Int) : GlTexture() {
        init { width = w; height = h }
    }

    private class Source(val texture: GlTexture, val complete: Boolean) : RoxOperation() {
        override fun doOperation(requested: Requested, result: ResultI) {
            result.result = texture
            result.isComplete = complete
        }
    }

    @Test
    fun clarityPassRendersOnlyWithClarity() {
        val input = Texture(200, 100)
        val op = RoxClarityOperation().apply { bindStateHandler(handler); source = Source(input, true) }
        assertSame(input, op.render(Request(200, 100)).texture)
        handler.getSettingsModel(ColorAdjustmentSettings::class.java).clarity = 0.5f
        assertTrue(op.isDirty)
        val answer = op.render(Request(200, 100))
        val out = answer.texture as GlFrameBufferTexture
        assertEquals(200, out.width)
        assertFalse(out.isRecording)
        assertTrue(answer.isComplete)
        op.source = Source(input, false)
        assertFalse(op.render(Request(200, 100)).isComplete)
    }

    @Test
    fun previewChainFiltersWithTheSelectedFilter() {
        val operator = GlOperator(handler, 120, 60)
        operator.setGlOperation(GlFilterOperation::class.java, GlCameraDrawOperation::class.java)
        val input = Texture(120, 60)
        val plain = operator.render(input, true) as GlFrameBufferTexture
        assertEquals(120, plain.width)
        assertNull(operator.render(input, false))
        val filter = handler.getSettingsModel(FilterSettings::class.java)
        filter.setFilter(LutColorFilterAsset("lut", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), 5, 5, 128))
        assertNotNull(operator.render(input, true))
        filter.setFilter(DuotoneFilterAsset("duo", 0xFFFFFFFF.toInt(), 0xFF000000.toInt()))
        assertNotNull(operator.render(input, true))
    }

    @Test
    fun eventAccessorsRouteEventsToTheirTargets() {
        val frame = FrameToolPanel()
        val adjust = AdjustmentToolPanel()
        val sprite = SpriteDurationToolPanel()
        listOf(frame, adjust, sprite).forEach { handler.registerSettingsEventListener(it) }
        handler.getSettingsModel(TransformSettings::class.java).aspectId = "imgly_crop_1_1"
        assertEquals("imgly_crop_1_1", frame.aspectId)
        handler.getStateModel(HistoryState::class.java).save(Any())
        assertTrue(adjust.canUndo)
        handler.dispatch("ColorAdjustmentSettings.STATE_REVERTED")
        assertEquals(1, adjust.seekBarUpdates)
        handler.dispatch("SpriteLayer.END_TIME")
        handler.dispatch("TrimSettings.START_TIME")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(1, sprite.settingsChanges)
        assertTrue(sprite.canUndo)
        handler.unregisterSettingsEventListener(frame)
        handler.getSettingsModel(TransformSettings::class.java).aspectId = "imgly_crop_free"
        assertEquals("imgly_crop_1_1", frame.aspectId)
    }

    @Test
    fun brushSettingsNeedTheLicensedFeatureAndABoundHandler() {
        val brush = BrushSettings()
        assertEquals(0.05f, brush.brush.size, 0f)
        assertEquals(BrushSettings.DEFAULT_COLOR, brush.brushColor)
        assertFalse(brush.hasBrushColor())
        brush.brushColor = 0xFF00FF00.toInt()
        assertEquals(0xFF00FF00.toInt(), brush.brush.color)
        assertFalse(brush.isAllowedWithLicensed())
        assertThrows(NullPointerException::class.java) { brush.createLayer() }
        brush.onBind(handler)
        assertSame(brush, (brush.createLayer() as PaintGlLayer).settings)
        assertFalse(brush.hasNonDefaults())
        brush.painting.paintChunks.add(Any())
        assertTrue(brush.hasNonDefaults())
    }
}
