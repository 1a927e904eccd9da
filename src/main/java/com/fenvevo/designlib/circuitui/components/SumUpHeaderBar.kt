/*
 * A header bar built on ConstraintLayout that inflates its child views through a view binding,
 * reads its XML attributes once in init, and sends each value through the same private setters
 * that the public methods call. Because of that, a value from XML and a value set in code go
 * through the same visibility and image logic: blank text or a missing icon hides the matching
 * view. The bar style decides which navigation views are shown. The title style decides which of
 * the two text views gets the headline appearance. onMeasure ignores the parent's height spec and
 * forces a fixed height.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.databinding.SumupHeaderBarBinding
import com.fenvevo.designlib.circuitui.extensions.gone
import com.fenvevo.designlib.circuitui.extensions.visible
import com.fenvevo.designlib.circuitui.models.SumUpHeaderBarStyle
import com.fenvevo.designlib.circuitui.models.SumUpHeaderBarTitleSuperscriptTitleStyle
import com.fenvevo.designlib.circuitui.utils.ViewUtils

import kotlin.jvm.JvmOverloads

class SumUpHeaderBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as the parent attaches the inflated views straight to the bar. Kotlin runs
     * property initializers and init blocks in declaration order, so the binding already exists
     * when init starts applying attributes to its views.
     */
    val binding: SumupHeaderBarBinding = SumupHeaderBarBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Both the default style attribute and the default style resource are 0 here, so the
        // defStyleAttr given to the constructor plays no part in these lookups; only the theme and
        // attrs are read.
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.SumUpHeaderBar,
            0,
            0
        ).apply {
            handleAttributes()
        }
    }

    /**
     * The same action is attached to all three navigation views, so it fires from whichever ones
     * setHeaderBarStyle has left visible. Each call replaces the listeners set by the previous
     * call.
     */
    fun setNavigationOnClickListener(action: () -> Unit) {
        binding.navigationIcon.setOnClickListener { action() }
        binding.chevronNavigationIcon.setOnClickListener { action() }
        binding.homeNavigationIcon.setOnClickListener { action() }
    }

    fun setOnActionItemClickListener(action: () -> Unit) {
        binding.actionItem.setOnClickListener { action() }
    }

    fun setOnOverflowMenuItemClickListener(action: () -> Unit) {
        binding.overflowMenuItem.setOnClickListener { action() }
    }

    private fun setElevation(scrollY: Int) {
        elevation =
            when {
                scrollY > 0 -> {
                    resources.getDimension(R.dimen.sumup_header_bar_elevation)
                }
                else -> {
                    0f
                }
            }
    }

    fun setStyle(headerBarStyle: SumUpHeaderBarStyle) {
        setHeaderBarStyle(headerBarStyle)
    }

    fun setSuperscriptTitle(superscriptTitle: CharSequence?) {
        setSuperscriptTitleText(superscriptTitle)
    }

    fun setTitle(titleText: CharSequence?) {
        setTitleText(titleText)
    }

    fun setActionIcon(@DrawableRes resourceId: Int) {
        setActionItemIcon(resourceId)
    }

    fun setActionIcon(drawableIcon: Drawable?) {
        setActionItemIcon(drawableIcon)
    }

    fun setOverflowMenuIcon(@DrawableRes resourceId: Int) {
        setOverflowMenuItem(resourceId)
    }

    fun setOverflowMenuIcon(drawableIcon: Drawable?) {
        setOverflowMenuItem(drawableIcon)
    }

    fun setActionEnabled(enabled: Boolean) {
        setActionItemEnabled(enabled)
    }

    fun setTitleAndSuperscriptStyles(style: SumUpHeaderBarTitleSuperscriptTitleStyle) {
        setTitleSuperscriptTitleStyle(style)
    }

    private fun TypedArray.handleAttributes() {
        handleSuperscriptTitle()
        handleTitle()
        handleActionItemIcon()
        handleOverflowMenuItemIcon()
        handleHeaderBarStyle()
        handleHeaderBarTitleSuperscriptTitleStyle()
        handleActionItemEnabled()
        // recycle hands the array back to the framework, so it has to come after every read above;
        // reading a recycled array throws.
        recycle()
    }

    private fun TypedArray.handleSuperscriptTitle() {
        setSuperscriptTitleText(
            getString(R.styleable.SumUpHeaderBar_sumupHeaderBarSuperscriptTitle)
        )
    }

    /**
     * The text is stored even when it is hidden. A whitespace-only value such as "  " counts as
     * blank and hides the view, the same as null.
     */
    private fun setSuperscriptTitleText(headerSuperscriptTitle: CharSequence?) {
        binding.superscriptTitleText.apply {
            text = headerSuperscriptTitle
            if (!headerSuperscriptTitle.isNullOrBlank()) {
                visible()
            } else {
                gone()
            }
        }
    }

    private fun TypedArray.handleTitle() {
        setTitleText(getString(R.styleable.SumUpHeaderBar_sumupHeaderBarTitle))
    }

    private fun setTitleText(headerTitle: CharSequence?) {
        binding.titleText.apply {
            text = headerTitle
            if (!headerTitle.isNullOrBlank()) {
                visible()
            } else {
                gone()
            }
        }
    }

    /**
     * getValue leaves the TypedValue untouched when the attribute is not set, so resourceId stays
     * 0 and the action item is hidden.
     */
    private fun TypedArray.handleActionItemIcon() {
        val value = TypedValue()
        getValue(R.styleable.SumUpHeaderBar_sumupHeaderBarActionItemIcon, value)
        setActionItemIcon(value.resourceId)
    }

    /**
     * Resource id 0 means "no icon": the view is hidden and its old image is left as it was. Any
     * non-zero id replaces the image and shows the view again.
     */
    private fun setActionItemIcon(@DrawableRes resourceId: Int) {
        binding.actionItem.apply {
            if (resourceId == 0) {
                gone()
            } else {
                setImageResource(resourceId)
                visible()
            }
        }
    }

    private fun setActionItemIcon(drawableIcon: Drawable?) {
        binding.actionItem.apply {
            if (drawableIcon == null) {
                gone()
            } else {
                setImageDrawable(drawableIcon)
                visible()
            }
        }
    }

    /**
     * Works the same way as the action icon: an unset attribute leaves resourceId at 0, and the
     * overflow item is hidden.
     */
    private fun TypedArray.handleOverflowMenuItemIcon() {
        val value = TypedValue()
        getValue(R.styleable.SumUpHeaderBar_sumupHeaderBarOverflowMenuItemIcon, value)
        setOverflowMenuItem(value.resourceId)
    }

    private fun setOverflowMenuItem(@DrawableRes resourceId: Int) {
        binding.overflowMenuItem.apply {
            if (resourceId == 0) {
                gone()
            } else {
                setImageResource(resourceId)
                visible()
            }
        }
    }

    private fun setOverflowMenuItem(drawableIcon: Drawable?) {
        binding.overflowMenuItem.apply {
            if (drawableIcon == null) {
                gone()
            } else {
                setImageDrawable(drawableIcon)
                visible()
            }
        }
    }

    /**
     * The action item is enabled when the attribute is absent. The value goes through the public
     * setActionEnabled, which forwards it to setActionItemEnabled.
     */
    private fun TypedArray.handleActionItemEnabled() {
        setActionEnabled(
            getBoolean(
                R.styleable.SumUpHeaderBar_sumupHeaderBarActionItemEnabled,
                true
            )
        )
    }

    private fun setActionItemEnabled(enabled: Boolean) {
        val actionItem: View = binding.actionItem
        // A disabled view does not pass touch clicks to the listener set by
        // setOnActionItemClickListener, but that listener stays attached for when the item is
        // enabled again.
        actionItem.isEnabled = enabled
        // A disabled action item is shown faded out
        actionItem.alpha = if (enabled) 1f else 0.38f
    }

    /**
     * Swapped only exchanges the two local references, so the superscript view gets the headline
     * appearance and the title view gets the body appearance. Both views get a new appearance on
     * every call, so switching back to Normal restores them.
     */
    private fun setTitleSuperscriptTitleStyle(style: SumUpHeaderBarTitleSuperscriptTitleStyle) {
        with(binding) {
            var titleTextView: TextView = titleText
            var superscriptTextView: TextView = superscriptTitleText
            if (style == SumUpHeaderBarTitleSuperscriptTitleStyle.Swapped) {
                titleTextView = superscriptTitleText
                superscriptTextView = titleText
            }
            superscriptTextView.setTextAppearance(R.style.SumUpTextBody)
            // Must follow setTextAppearance, because applying an appearance also sets the text
            // size; the 12 sp override would otherwise be lost.
            superscriptTextView.textSize = 12f
            titleTextView.setTextAppearance(R.style.SumUpTextHeadline_4)
        }
    }

    private fun TypedArray.handleHeaderBarStyle() {
        val headerBarStyle = getInt(
            R.styleable.SumUpHeaderBar_sumupHeaderBarStyle,
            SumUpHeaderBarStyle.Navigational.attributeValue
        )
        // An unset attribute falls back to Navigational. An integer that matches no entry makes
        // first throw NoSuchElementException during inflation.
        setHeaderBarStyle(
            SumUpHeaderBarStyle.values().first { it.attributeValue == headerBarStyle }
        )
    }

    private fun TypedArray.handleHeaderBarTitleSuperscriptTitleStyle() {
        val titleStyle = getInt(
            R.styleable.SumUpHeaderBar_sumupHeaderBarTitleSuperscriptTitleStyle,
            SumUpHeaderBarTitleSuperscriptTitleStyle.Normal.attributeValue
        )
        // Same lookup as the bar style: the default is Normal, and an unknown value makes first
        // throw.
        setTitleSuperscriptTitleStyle(
            SumUpHeaderBarTitleSuperscriptTitleStyle.values()
                .first { it.attributeValue == titleStyle }
        )
    }

    private fun setHeaderBarStyle(headerBarStyle: SumUpHeaderBarStyle) {
        // Navigational and Closable share the single-icon layout and differ only in the drawable
        // their enum entry carries. BackToHome uses the chevron-plus-home pair.
        when (headerBarStyle) {
            SumUpHeaderBarStyle.Navigational ->
                setUpPrimaryNavigationType(headerBarStyle.navigationIcon)
            SumUpHeaderBarStyle.Closable ->
                setUpPrimaryNavigationType(headerBarStyle.navigationIcon)
            SumUpHeaderBarStyle.BackToHome ->
                setUpSecondaryNavigationType(headerBarStyle.navigationIcon)
        }
    }

    private fun setUpPrimaryNavigationType(@DrawableRes navigationIcon: Int) {
        setBackToHomeVisibility(View.GONE)
        binding.navigationIcon.visibility = View.VISIBLE
        binding.navigationIcon.setImageResource(navigationIcon)
    }

    private fun setUpSecondaryNavigationType(@DrawableRes navigationIcon: Int) {
        // The chevron keeps the image from its layout; only the home icon's drawable changes here.
        binding.navigationIcon.visibility = View.GONE
        setBackToHomeVisibility(View.VISIBLE)
        binding.homeNavigationIcon.setImageResource(navigationIcon)
    }

    private fun setBackToHomeVisibility(visibility: Int) {
        binding.chevronNavigationIcon.visibility = visibility
        binding.homeNavigationIcon.visibility = visibility
    }

    // The height is always fixed to the theme's action bar size
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The theme's actionBarSize value is truncated by toInt and passed as an EXACTLY spec. For
        // example, 147.9 becomes a height of 147 px, whatever height the parent offered.
        val desiredHeight = ViewUtils.obtainDimenAttributeValueInPx(
            context,
            R.attr.actionBarSize
        )
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(desiredHeight.toInt(), MeasureSpec.EXACTLY)
        )
    }
}
