package com.alrolio.nativecomponents.scaleview

import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.alrolio.MainActivity
import com.alrolio.nativecomponents.scaleview.gestures.GestureHandler
import com.alrolio.nativecomponents.scaleview.sharedelement.SharedElementDelegate
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.react.uimanager.UIManagerModule
import com.facebook.react.views.image.ReactImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xxhdpi")
class ScaleViewTest {
    private lateinit var activity: MainActivity
    private lateinit var root: FrameLayout
    private lateinit var uiManager: UIManagerModule
    private val dys = mutableListOf<Float>()
    private var dismissed = 0
    private val scrollListener = object : OnVerticalScrollListener {
        override fun onVerticalScroll(dy: Float) { dys += dy }
    }
    private val dismissListener = object : OnDismissListener {
        override fun onDismiss() { dismissed++ }
    }

    @Before
    fun start() {
        // Frames only as the clock is moved on, so an animation can be seen halfway.
        ShadowChoreographer.setPaused(true)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        uiManager = activity.reactInstanceManager.currentReactContext!!.getNativeModule(UIManagerModule::class.java)!!
        root = FrameLayout(activity)
        activity.setContentView(root)
    }

    private fun idle(ms: Int = 16) = repeat(ms / 16) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }

    private fun <V : View> add(view: V, parent: FrameLayout = root, w: Int = 400, h: Int = 800, left: Int = 0, top: Int = 0): V {
        parent.addView(view, FrameLayout.LayoutParams(w, h).apply { leftMargin = left; topMargin = top })
        return view
    }

    private fun scaleImage(): ReactImageView {
        val image = add(ReactImageView(activity), add(ScaleView(activity)))
        idle()
        return image
    }

    private fun transform(image: ReactImageView): Matrix =
        image.hierarchy.actualImageScaleType!!.getTransform(Matrix(), Rect(0, 0, 400, 800), 200, 200, 0.5f, 0.5f)

    private fun GestureHandler.play(vararg points: Triple<Long, Float, Float>) {
        points.forEachIndexed { i, (t, x, y) ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; points.size - 1 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            handle(MotionEvent.obtain(points[0].first, t, action, x, y, 0))
        }
    }

    private fun p(t: Long, x: Float, y: Float) = Triple(t, x, y)

    @Test
    fun dragMovesTheImageVerticallyAndSettlesBackAFlingDismissesIt() {
        val image = scaleImage()
        val handler = GestureHandler(activity, dismissListener)
        val initializer = ScaleViewInitializer(handler, scrollListener)
        val resting = transform(image)
        initializer.init(image)
        assertTrue(initializer.isInitialized)
        assertEquals(resting, transform(image))

        // A slow drag moves the image down by its vertical distance only, then settles back.
        handler.play(p(0, 100f, 100f), p(100, 130f, 150f), p(1000, 160f, 250f), p(2000, 160f, 250f))
        assertEquals(150f, dys.max(), 0.01f)
        idle(600)
        assertEquals(0f, dys.last(), 0.01f)
        assertEquals(0, dismissed)

        // A fast sideways swipe is no valid fling: nothing is dismissed.
        handler.play(p(3000, 100f, 100f), p(3010, 200f, 105f), p(3020, 300f, 110f))
        idle(600)
        assertEquals(0, dismissed)

        // A short fast upward fling (60px: past the 48px touch slop of xxhdpi, not 3 times it) dismisses.
        handler.play(p(4000, 100f, 400f), p(4010, 100f, 380f), p(4020, 100f, 345f), p(4030, 100f, 340f))
        idle(600)
        assertEquals(1, dismissed)
        assertEquals(-800f, dys.last(), 0.01f)
        val moved = Matrix(resting).apply { postTranslate(0f, -800f) }
        assertEquals(moved, transform(image))
    }

    @Test
    fun doubleTapZoomsAboutTheCentreAZoomedImagePansAndIsNotDismissed() {
        val image = scaleImage()
        val handler = GestureHandler(activity, dismissListener)
        ScaleViewInitializer(handler, scrollListener).init(image)
        val resting = transform(image)
        handler.play(p(0, 200f, 200f), p(50, 200f, 200f))
        handler.play(p(150, 200f, 200f), p(200, 200f, 200f))
        idle(600)
        val zoomed = Matrix(resting).apply { postScale(2f, 2f, 200f, 400f) }
        assertEquals(zoomed.toShortString(), transform(image).toShortString())

        handler.play(p(1000, 100f, 400f), p(1010, 130f, 385f), p(1020, 160f, 370f), p(1030, 180f, 360f))
        idle(600)
        assertEquals(0, dismissed)
        assertTrue(dys.isEmpty())
        zoomed.postTranslate(60f, -30f)
        assertEquals(zoomed.toShortString(), transform(image).toShortString())

        handler.play(p(2000, 200f, 200f), p(2050, 200f, 200f))
        handler.play(p(2150, 200f, 200f), p(2200, 200f, 200f))
        idle(600)
        assertEquals(resting.toShortString(), transform(image).toShortString())
    }

    private fun GestureHandler.pinch(t: Long, action: Int, vararg ys: Float) {
        val props = Array(ys.size) { MotionEvent.PointerProperties().apply { id = it } }
        val coords = Array(ys.size) { MotionEvent.PointerCoords().apply { x = 200f; y = ys[it] } }
        handle(MotionEvent.obtain(0, t, action, ys.size, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
    }

    @Test
    fun pinchZoomsAboutItsFocus() {
        val image = scaleImage()
        val handler = GestureHandler(activity, dismissListener)
        ScaleViewInitializer(handler, scrollListener).init(image)
        val resting = transform(image)
        val secondDown = MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT)
        val secondUp = MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT)
        handler.pinch(0, MotionEvent.ACTION_DOWN, 100f)
        handler.pinch(10, secondDown, 100f, 700f)
        handler.pinch(20, MotionEvent.ACTION_MOVE, 0f, 800f)
        handler.pinch(30, MotionEvent.ACTION_MOVE, -100f, 900f)
        handler.pinch(40, secondUp, -100f, 900f)
        handler.pinch(50, MotionEvent.ACTION_UP, -100f)
        idle(600)
        val zoomed = Matrix(resting).apply { postScale(1.25f, 1.25f, 200f, 400f) }
        assertEquals(zoomed.toShortString(), transform(image).toShortString())
        assertEquals(0, dismissed)
    }

    @Test
    fun withoutAnImageTheHandlerDismissesAtOnce() {
        val handler = GestureHandler(activity, dismissListener)
        val initializer = ScaleViewInitializer(handler, scrollListener)
        initializer.init(null)
        assertFalse(initializer.isInitialized)
        handler.play(p(0, 100f, 100f), p(10, 100f, 150f), p(20, 100f, 200f))
        assertEquals(1, dismissed)
    }

    @Test
    fun backgroundFadesWithTheImageOffsetAndTheDismissFactor() {
        val view = add(View(activity))
        val background = BackgroundColorAnimator(view, Color.BLACK)
        val dismiss = DismissColorAnimator(view)
        idle()
        background.onImageDyChanged(-200f)
        assertEquals(background.currentColor, (view.background as ColorDrawable).color)
        assertEquals(128f, Color.alpha(background.currentColor).toFloat(), 1f)
        background.onImageDyChanged(1000f)
        assertEquals(Color.TRANSPARENT, background.currentColor)

        dismiss.setStartValues(0f, Color.RED)
        dismiss.setValue(0f)
        assertEquals(Color.RED, (view.background as ColorDrawable).color)
        dismiss.setValue(0.5f)
        assertEquals(128f, Color.alpha((view.background as ColorDrawable).color).toFloat(), 1f)
    }

    private class Result : SharedElementDelegate.TransitionListener {
        var ended = 0
        var errors = 0
        override fun onShowTransitionEnd() { ended++ }
        override fun onError() { errors++ }
    }

    @Test
    fun performOnViewResolvesTheTaggedViewOrItsImageChildOnPreDraw() {
        val holder = add(FrameLayout(activity))
        val image = add(ReactImageView(activity), holder)
        uiManager.nativeViewHierarchyManager.addRootView(7, holder)
        uiManager.nativeViewHierarchyManager.addRootView(8, add(FrameLayout(activity)))
        val found = mutableListOf<ReactImageView>()
        val task = object : Task<ReactImageView>() {
            override fun run(lastResult: ReactImageView) { found += lastResult }
        }
        val result = Result()
        val helper = ReactViewHelper(uiManager)
        helper.performOnView(7, result, ReactImageView::class.java, task)
        assertTrue(found.isEmpty())
        idle()
        assertEquals(listOf(image), found)

        helper.performOnView(8, result, ReactImageView::class.java, task)
        helper.performOnView(99, result, ReactImageView::class.java, task)
        idle()
        assertEquals(2, result.errors)
        assertEquals(1, found.size)
    }

    @Test
    fun showAnimatesTheTargetFromTheTaggedImageAndRestoresItsScaleType() {
        val from = add(ReactImageView(activity), w = 100, h = 100, left = 100, top = 250)
        from.hierarchy.actualImageScaleType = ScalingUtils.ScaleType.FIT_CENTER
        uiManager.nativeViewHierarchyManager.addRootView(5, from)
        val to = add(ReactImageView(activity), add(ScaleView(activity), top = 100))
        val original = to.hierarchy.actualImageScaleType
        val delegate = SharedElementDelegate(uiManager)
        val result = Result()
        delegate.setFromImageTag(-1)
        delegate.show(to, result)
        assertEquals(1, result.errors)

        delegate.setFromImageTag(5)
        delegate.show(to, result)
        idle(250)
        val moving = to.hierarchy.actualImageScaleType as ScalingUtils.InterpolatingScaleType
        assertTrue(moving.value > 0f && moving.value < 1f)
        assertTrue(to.translationX > 0f && to.translationX < 100f)
        assertTrue(to.translationY > 0f && to.translationY < 150f)
        assertEquals(0, from.imageAlpha)
        idle(600)
        assertEquals(1f, moving.value)
        assertEquals(0f, to.translationY)
        assertEquals(Rect(0, 0, 400, 800), to.clipBounds)
        assertSame(original, to.hierarchy.actualImageScaleType)
        assertEquals(1, result.ended)
        assertEquals(1, result.errors)

        // Shown again on a new screen, then detached while running: cancelled, source shown again.
        from.visibility = View.INVISIBLE
        val again = add(ReactImageView(activity), add(ScaleView(activity)))
        delegate.show(again, result)
        idle(100)
        assertTrue(again.hierarchy.actualImageScaleType is ScalingUtils.InterpolatingScaleType)
        root.removeView(again.parent as View)
        delegate.onDetachedFromWindow(5)
        idle()
        assertEquals(View.VISIBLE, from.visibility)
        assertSame(original, again.hierarchy.actualImageScaleType)
    }
}
