package com.fenvevo.designlib.circuitui.components

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.models.SingleActionModal
import com.fenvevo.designlib.circuitui.models.SumUpNotificationModalActionListener
import com.fenvevo.designlib.circuitui.models.SumUpNotificationModalType

/**
 * Abstract Notification Modal, can be styled by changing the image,
 * title, description, button texts, background color (from the attrs) and the button behaviours.
 * This doesn't have any built-in hooks to the data,
 * you should extend this to create your own implementations.
 */
abstract class SumUpNotificationModal : DialogFragment() {

    /**
     * Type of notification
     */
    abstract fun getNotificationModalType(): SumUpNotificationModalType

    /**
     * Get Image Drawable
     */
    abstract fun getImageDrawable(): Drawable?

    /**
     * Get Title String
     */
    abstract fun getTitleText(): String

    /**
     * Get Description String
     */
    abstract fun getDescriptionText(): String?

    /**
     * Get Primary Button Text
     */
    abstract fun getPrimaryButtonText(): String

    /**
     * Get Secondary button Text
     */
    abstract fun getSecondaryButtonText(): String

    /**
     * Methods which gets triggered when primary button is clicked
     */
    abstract fun getPrimaryButtonAction(): SumUpNotificationModalActionListener

    /**
     * Methods which gets triggered when secondary button is clicked
     */
    abstract fun getSecondaryButtonAction(): SumUpNotificationModalActionListener

    /**
     * Will have the reference to which button stays visible when this is set.
     * @see [setSingleActionModal]
     */
    private var singleActionModal: SingleActionModal? = null

    private lateinit var image: ImageView
    private lateinit var title: TextView
    private lateinit var description: TextView
    private lateinit var primaryButton: SumUpButton
    private lateinit var secondaryButton: SumUpButton

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Exhaustive over the enum, so a new modal type will not compile until it is given a
        // layout here.
        val layoutId = when (getNotificationModalType()) {
            SumUpNotificationModalType.HORIZONTAL -> R.layout.sumup_notification_modal_hotizontal
            SumUpNotificationModalType.VERTICAL -> R.layout.sumup_notification_modal_vertical
            SumUpNotificationModalType.HORIZONTAL_DESTRUCTIVE -> R.layout.sumup_notification_modal_horizontal_destructive
            SumUpNotificationModalType.VERTICAL_DESTRUCTIVE -> R.layout.sumup_notification_modal_vertical_destructive
        }
        // The transparent window background leaves only the inflated layout's own background
        // visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Requesting a window feature must happen before the dialog's content is set, which is why
        // it runs here, before the view is returned.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(layoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        image = view.findViewById(R.id.notification_modal_image)
        title = view.findViewById(R.id.notification_modal_title)
        description = view.findViewById(R.id.notification_modal_description)
        primaryButton = view.findViewById(R.id.sumup_notification_modal_positive_button)
        secondaryButton = view.findViewById(R.id.sumup_notification_modal_negative_button)
        // A null drawable keeps whatever image the layout already defines.
        getImageDrawable()?.let { image.setImageDrawable(it) }

        title.text = getTitleText()
        when (val descriptionText = getDescriptionText()) {
            null -> {
                // This cast requires the description's parent to be a LinearLayout in all four
                // layouts; any other parent throws ClassCastException.
                val params = description.layoutParams as LinearLayout.LayoutParams
                // setMargins(left, top, right, bottom)
                params.setMargins(0, 0, 0, 0)
                description.layoutParams = params
                description.visibility = View.GONE
            }
            else -> {
                description.text = descriptionText
            }
        }

        primaryButton.text = getPrimaryButtonText()
        secondaryButton.text = getSecondaryButtonText()

        // The action is fetched when the button is clicked, and it runs before dismiss. If
        // onAction throws, the modal stays open.
        primaryButton.setOnClickListener {
            getPrimaryButtonAction().onAction()
            dismiss()
        }
        secondaryButton.setOnClickListener {
            getSecondaryButtonAction().onAction()
            dismiss()
        }

        // Modifies the button based on the single action modal flag
        singleActionModal?.let {
            if (it == SingleActionModal.PRIMARY) {
                // This cast has the same LinearLayout parent requirement as the description.
                val params = primaryButton.layoutParams as LinearLayout.LayoutParams
                params.setMargins(0, 0, 0, 0)
                primaryButton.layoutParams = params
                primaryButton.visibility = View.VISIBLE
            } else {
                primaryButton.visibility = View.GONE
            }
            if (it == SingleActionModal.SECONDARY) {
                val params = secondaryButton.layoutParams as LinearLayout.LayoutParams
                params.setMargins(0, 0, 0, 0)
                secondaryButton.layoutParams = params
                secondaryButton.visibility = View.VISIBLE
            } else {
                secondaryButton.visibility = View.GONE
            }
        }
    }

    /**
     * There can be situations where, we don't want either one of the buttons, if this flag is set,
     * either of the button will be visually hidden.
     * Note: Use this only if it makes sense and this should be defined in the base model.
     */
    fun setSingleActionModal(singleAction: SingleActionModal): SumUpNotificationModal {
        // Returns this for chaining, e.g.
        // setSingleActionModal(SingleActionModal.PRIMARY).show(...).
        this.singleActionModal = singleAction
        return this
    }
}
