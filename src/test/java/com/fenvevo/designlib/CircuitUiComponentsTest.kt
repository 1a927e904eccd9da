package com.fenvevo.designlib

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.View.MeasureSpec
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.components.SumUpButton
import com.fenvevo.designlib.circuitui.components.SumUpHeaderBar
import com.fenvevo.designlib.circuitui.components.SumUpNotification
import com.fenvevo.designlib.circuitui.components.SumUpNotificationModal
import com.fenvevo.designlib.circuitui.components.SumUpRadioButtonItem
import com.fenvevo.designlib.circuitui.components.SumUpToastConfig
import com.fenvevo.designlib.circuitui.models.SingleActionModal
import com.fenvevo.designlib.circuitui.models.SumUpHeaderBarStyle
import com.fenvevo.designlib.circuitui.models.SumUpHeaderBarTitleSuperscriptTitleStyle
import com.fenvevo.designlib.circuitui.models.SumUpNotificationModalActionListener
import com.fenvevo.designlib.circuitui.models.SumUpNotificationModalType
import com.fenvevo.designlib.circuitui.models.SumUpNotificationToastStyle
import com.fenvevo.designlib.circuitui.utils.ViewUtils
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Circuit UI components in an activity of the library's theme, and their rules. */
@RunWith(RobolectricTestRunner::class)
class CircuitUiComponentsTest {
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.CircuitUITheme)
            super.onCreate(savedInstanceState)
            setContentView(LinearLayout(this).apply { id = ROOT; orientation = LinearLayout.VERTICAL })
        }
    }

    private val activity = Robolectric.buildActivity(Host::class.java).setup().get()
    private val density = activity.resources.displayMetrics.density

    private fun <V : View> show(view: V): V = view.also {
        activity.findViewById<LinearLayout>(ROOT).addView(it)
        it.measure(MeasureSpec.makeMeasureSpec(320, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
    }

    private fun attrs(vararg pairs: Pair<Int, String>) =
        Robolectric.buildAttributeSet().apply { pairs.forEach { (attr, value) -> addAttribute(attr, value) } }.build()

    @Test
    fun buttonTakesTypeAndSizeFromXml() {
        val kilo = show(SumUpButton(activity, attrs(R.attr.sumupButtonSize to "kilo", R.attr.sumupButtonType to "cta")))
        kilo.text = "PAY NOW"
        assertEquals("Pay now", kilo.text.toString())
        assertEquals((32 * density).toInt(), kilo.measuredHeight)
        assertEquals(0xFFFFFFFF.toInt(), kilo.currentTextColor)
        assertEquals((48 * density).toInt(), show(SumUpButton(activity)).measuredHeight)
    }

    @Test
    fun buttonIconRules() {
        val kilo = show(SumUpButton(activity, attrs(R.attr.sumupButtonSize to "kilo")))
        val start = kilo.iconGravity
        kilo.iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START
        assertEquals(start, kilo.iconGravity)

        val giga = show(SumUpButton(activity))
        giga.iconGravity = MaterialButton.ICON_GRAVITY_END
        assertEquals(start, giga.iconGravity)
        giga.iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START
        assertEquals(MaterialButton.ICON_GRAVITY_TEXT_START, giga.iconGravity)

        val options = show(SumUpButton(activity, attrs(R.attr.sumupButtonWithExtraOptions to "true")))
        assertEquals(MaterialButton.ICON_GRAVITY_END, options.iconGravity)
        assertTrue(options.icon != null)
    }

    @Test
    fun pressingShiftsTheContentDownOnce() {
        val button = show(SumUpButton(activity))
        val top = button.insetTop
        val shift = (2 * density).toInt()
        button.isPressed = true
        button.isPressed = true
        assertEquals(top + shift, button.insetTop)
        button.isPressed = false
        button.isPressed = false
        assertEquals(top, button.insetTop)
    }

    @Test
    fun headerBarStylesFromXmlAndSetters() {
        val bar = show(SumUpHeaderBar(activity, attrs(R.attr.sumupHeaderBarStyle to "backToHome", R.attr.sumupHeaderBarTitle to "Orders")))
        with(bar.binding) {
            assertEquals(listOf(View.GONE, View.VISIBLE, View.VISIBLE), listOf(navigationIcon, chevronNavigationIcon, homeNavigationIcon).map { it.visibility })
            assertEquals("Orders", titleText.text.toString())
            assertEquals(View.GONE, superscriptTitleText.visibility)
            assertEquals(View.GONE, actionItem.visibility)
        }
        val actionBarSize = ViewUtils.obtainDimenAttributeValueInPx(activity, R.attr.actionBarSize).toInt()
        assertTrue(actionBarSize > 0)
        assertEquals(actionBarSize, bar.measuredHeight)

        bar.setStyle(SumUpHeaderBarStyle.Closable)
        bar.setSuperscriptTitle("Shop")
        bar.setActionIcon(R.drawable.sumup_ic_info_24)
        bar.setActionEnabled(false)
        var clicks = 0
        bar.setNavigationOnClickListener { clicks++ }
        with(bar.binding) {
            assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), listOf(navigationIcon, chevronNavigationIcon, homeNavigationIcon).map { it.visibility })
            assertEquals(View.VISIBLE, superscriptTitleText.visibility)
            assertEquals(View.VISIBLE, actionItem.visibility)
            assertFalse(actionItem.isEnabled)
            assertEquals(0.38f, actionItem.alpha)
            navigationIcon.performClick()
            homeNavigationIcon.performClick()
        }
        assertEquals(2, clicks)
    }

    @Test
    fun headerBarSwappedStyleSwapsTheTextAppearances() {
        val bar = show(SumUpHeaderBar(activity))
        bar.setTitleAndSuperscriptStyles(SumUpHeaderBarTitleSuperscriptTitleStyle.Swapped)
        assertEquals(12 * density, bar.binding.titleText.textSize)
        assertEquals(18 * density, bar.binding.superscriptTitleText.textSize)
        bar.setTitleAndSuperscriptStyles(SumUpHeaderBarTitleSuperscriptTitleStyle.Normal)
        assertEquals(18 * density, bar.binding.titleText.textSize)
    }

    @Test
    fun toastShowsItsConfigInTheStyleColour() {
        val toast = SumUpNotification.toast(activity, SumUpToastConfig(SumUpNotificationToastStyle.Alert, "Printer offline", null, false))
        assertEquals(Toast.LENGTH_LONG, toast.duration)
        assertEquals(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, toast.gravity)
        assertEquals((64 * density).toInt(), toast.yOffset)
        val view = toast.view!!
        assertEquals("Printer offline", view.findViewById<TextView>(R.id.tv_notification_toast_title).text.toString())
        assertEquals(View.GONE, view.findViewById<View>(R.id.tv_notification_toast_description).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.iv_notification_toast_icon).visibility)
        assertTrue(view.background is GradientDrawable)
        toast.show()
        // Each style has its own highlight colour in the theme.
        val colours = SumUpNotificationToastStyle.values().map { ViewUtils.getColorFromAttr(activity, it.highlightColorAttrRes) }
        assertEquals(4, colours.filter { it != 0 }.toSet().size)
    }

    class Modal(private val description: String?, private val tapped: MutableList<String>) : SumUpNotificationModal() {
        override fun getNotificationModalType() = SumUpNotificationModalType.HORIZONTAL
        override fun getImageDrawable(): Drawable? = null
        override fun getTitleText() = "Delete item?"
        override fun getDescriptionText() = description
        override fun getPrimaryButtonText() = "delete"
        override fun getSecondaryButtonText() = "keep"
        override fun getPrimaryButtonAction() = SumUpNotificationModalActionListener { tapped += "primary" }
        override fun getSecondaryButtonAction() = SumUpNotificationModalActionListener { tapped += "secondary" }
    }

    private fun showModal(modal: SumUpNotificationModal): View {
        modal.show(activity.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        return modal.requireView()
    }

    @Test
    fun modalRunsTheActionThenCloses() {
        val tapped = mutableListOf<String>()
        val modal = Modal("It goes for good", tapped)
        val view = showModal(modal)
        assertEquals("Delete item?", view.findViewById<TextView>(R.id.notification_modal_title).text.toString())
        assertEquals("Delete", view.findViewById<TextView>(R.id.sumup_notification_modal_positive_button).text.toString())
        view.findViewById<View>(R.id.sumup_notification_modal_positive_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("primary"), tapped)
        assertFalse(modal.isAdded)
    }

    @Test
    fun singleActionModalKeepsOneButton() {
        val view = showModal(Modal(null, mutableListOf()).setSingleActionModal(SingleActionModal.SECONDARY))
        assertEquals(View.GONE, view.findViewById<View>(R.id.notification_modal_description).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.sumup_notification_modal_positive_button).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.sumup_notification_modal_negative_button).visibility)
    }

    @Test
    fun radioRowChecksOnTapWithTheAccentBackground() {
        val row = show(SumUpRadioButtonItem(activity))
        row.setTitle("Card")
        row.setDescription(null)
        assertEquals(View.GONE, row.findViewById<View>(R.id.item_description).visibility)
        row.setDescription("Visa, Mastercard")
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.item_description).visibility)
        row.performClick()
        assertTrue(row.radioButtonView.isChecked)
        assertEquals(0xFFD6E6FF.toInt(), (row.background as ColorDrawable).color)
        row.setChecked(false)
        assertFalse(row.radioButtonView.isChecked)
        assertEquals(0, (row.background as ColorDrawable).color)
    }

    private companion object {
        const val ROOT = 0x00ff0001
    }
}
