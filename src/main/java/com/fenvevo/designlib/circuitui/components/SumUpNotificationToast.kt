package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.utils.ViewUtils

/**
 * The toast notification shown inside a screen: the same look as [SumUpNotification.toast],
 * as a view of the layout.
 */
class SumUpNotificationToast @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    init {
        inflate(context, R.layout.sumup_notification_toast, this)
    }

    /**
     * Shows the config's title and description (a blank one is hidden) and the style's icon and
     * stroke colour.
     */
    fun setConfig(config: SumUpToastConfig) {
        showText(R.id.tv_notification_toast_title, config.title)
        showText(R.id.tv_notification_toast_description, config.description)
        val highlightColor = ViewUtils.getColorFromAttr(context, config.style.highlightColorAttrRes)
        findViewById<ImageView>(R.id.iv_notification_toast_icon).apply {
            setImageResource(config.style.notificationIcon)
            setColorFilter(highlightColor)
        }
        background = (ContextCompat.getDrawable(context, R.drawable.sumup_notification_toast_background) as GradientDrawable)
            .apply {
                mutate()
                setStroke(resources.getDimension(R.dimen.sumup_notification_toast_stroke_size).toInt(), highlightColor)
            }
    }

    private fun showText(id: Int, text: CharSequence?) {
        findViewById<TextView>(id).apply {
            this.text = text
            visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
        }
    }
}
