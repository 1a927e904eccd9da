/*
 * Builds a Toast with a custom view. It inflates the notification layout, fills in the title,
 * description and icon from the config, and tints the icon and the background stroke with a color
 * resolved from the style's attribute. If inflating with the caller's context fails, it retries
 * with a context wrapped in the given theme or the library theme. Whichever context succeeds is
 * then used for colors, dimensions and the Toast itself. The Toast is returned unshown, with a
 * long duration, positioned at the bottom centre.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.InflateException
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.utils.ViewUtils

object SumUpNotification {

    fun toast(context: Context, config: SumUpToastConfig, theme: Resources.Theme? = null): Toast {
        var toastContext = context
        val layout = try {
            // A null result is turned into an InflateException so that it takes the same fallback
            // path as a failed inflation. On the retry, !! throws NullPointerException on null,
            // and a second InflateException reaches the caller.
            getNotificationLayout(toastContext) ?: throw InflateException()
        } catch (e: InflateException) {
            // The given context could not inflate the layout, retry with a themed one
            toastContext = getFallbackContextWrapper(theme, context)
            getNotificationLayout(toastContext)!!
        }

        with(layout) {
            showTitle(config.title?.toString())
            showDescription(config.description?.toString())
            showNotificationIcon(config.style.notificationIcon, config.style.highlightColorAttrRes)
            // The stroke is built with toastContext, so after a fallback the color comes from the
            // wrapping theme.
            background = gradientDrawable(toastContext, config)
        }

        return Toast(toastContext).apply {
            view = layout
            duration = Toast.LENGTH_LONG
            setGravity(
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                0,
                toastContext.resources.getDimension(R.dimen.sumup_simple_toast_margin_bottom).toInt()
            )
        }
    }

    private fun getNotificationLayout(context: Context): View? =
        LayoutInflater.from(context).inflate(R.layout.sumup_notification_toast, null)

    /**
     * A theme passed by the caller takes priority; otherwise CircuitUITheme is applied on top of
     * the original context.
     */
    private fun getFallbackContextWrapper(theme: Resources.Theme?, context: Context): Context =
        theme?.let {
            ContextThemeWrapper(context, it)
        } ?: ContextThemeWrapper(
            context,
            R.style.CircuitUITheme
        )

    private fun gradientDrawable(context: Context, config: SumUpToastConfig): GradientDrawable {
        // mutate gives this toast its own drawable state, so setStroke does not change other
        // drawables loaded from the same resource. A missing drawable or one that is not a
        // GradientDrawable makes the cast throw.
        return (ContextCompat.getDrawable(
            context,
            R.drawable.sumup_notification_toast_background
        )?.mutate() as GradientDrawable)
            .apply {
                setStroke(
                    context.resources.getDimension(R.dimen.sumup_notification_toast_stroke_size)
                        .toInt(),
                    ViewUtils.getColorFromAttr(context, config.style.highlightColorAttrRes)
                )
            }
    }

    private fun View.showTitle(title: String?) {
        // If the layout has no view with this id, the step is skipped without error. Blank or null
        // text hides the view.
        findViewById<TextView>(R.id.tv_notification_toast_title)?.run {
            text = title
            visibility = if (title.isNullOrBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    private fun View.showDescription(description: String?) {
        findViewById<TextView>(R.id.tv_notification_toast_description)?.run {
            text = description
            visibility = if (description.isNullOrBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    private fun View.showNotificationIcon(
        @DrawableRes drawableResId: Int,
        @AttrRes colorRes: Int
    ) {

        // The icon is always shown, tinted through a color filter with the same color used for the
        // background stroke.
        findViewById<AppCompatImageView>(R.id.iv_notification_toast_icon)?.run {
            setImageResource(drawableResId)
            setColorFilter(ViewUtils.getColorFromAttr(context, colorRes))
            visibility = View.VISIBLE
        }
    }
}
