/*
 * Builds the camera screen's bottom overlay in code: a record button, a retake button, and flash,
 * camera-facing and photo/video switches. Each is added to the FrameLayout with fixed dp sizes and
 * margins. Taps are forwarded to cameraControlsCallbacks, while the view keeps its own UI state in
 * sessionType, the record button's state and the flash icon's tag. A record click branches on
 * sessionType and then on the button state, moving from idle to capture or recording and on to
 * done. Retake puts the button back in its session state and brings back the switches.
 */
package wix.com.mediamanager.camera.views

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.controls.Mode

import wix.com.mediamanager.R
import wix.com.mediamanager.commons.extensions.backgroundResource
import wix.com.mediamanager.commons.extensions.dip
import wix.com.mediamanager.commons.extensions.imageResource
import wix.com.mediamanager.commons.extensions.setSafeClickListener

class WixCameraControlsView(context: Context, pictureMode: Boolean, private val singleMode: Boolean) : FrameLayout(context) {

    private val switchCameraFacingView = ImageView(context).apply {
        imageResource = R.drawable.ic_switch_camera_black_24dp
        backgroundResource = R.drawable.circle_black_alpha_bg
        scaleType = ImageView.ScaleType.CENTER_INSIDE
    }

    private val switchCameraSession = ImageView(context).apply {
        // The session switch shows the icon of the mode it would switch to, so picture mode shows
        // the video camera icon.
        imageResource = if (pictureMode) R.drawable.ic_videocam else R.drawable.ic_camera
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        backgroundResource = R.drawable.circle_black_alpha_bg
    }

    private val switchFlashView = ImageView(context).apply {
        imageResource = R.drawable.ic_flash_off_black_24dp
        backgroundResource = R.drawable.circle_black_alpha_bg
        scaleType = ImageView.ScaleType.CENTER_INSIDE
    }

    private val retakeView = ImageView(context).apply {
        visibility = View.GONE
        imageResource = R.drawable.ic_retake_white
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        backgroundResource = R.drawable.circle_black_alpha_bg
    }

    private val wixCameraRecordBtn = WixCameraRecordButton(context).apply {
        if (pictureMode) moveToImageSessionState() else moveToVideoSessionState()
    }

    /**
     * Starts from pictureMode; after that only updateCameraControlsForSession changes it,
     * and record clicks branch on it.
     */
    private var sessionType = if (pictureMode) Mode.PICTURE else Mode.VIDEO

    /**
     * Every tap is reported through this nullable callback; while it is unset, taps still change
     * the local icons and states but nothing else happens.
     */
    var cameraControlsCallbacks: CameraControlsCallbacks? = null

    /**
     * Views stack in this order. Retake and the session switch share the bottom-left slot, and the
     * shown record and retake flows hide one whenever they show the other.
     */
    init {
        initRecordingBtn()
        initRetakeView()
        initSwitchFlashView()
        initSwitchCameraSessionView()
        initSwitchCamView()
    }

    private fun initRecordingBtn() = wixCameraRecordBtn.let {
        addView(it, FrameLayout.LayoutParams(dip(64), dip(64)).apply {
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            bottomMargin = dip(26)
        })

        initRecordBtnClickListener()
    }

    private fun initRecordBtnClickListener() {
        wixCameraRecordBtn.setSafeClickListener({ handleRecordButtonClick() })
    }

    internal fun handleRecordButtonClick() {
        if (sessionType == Mode.VIDEO) {
            handleVideoSessionRecordClick()
        } else {
            handleImageSessionRecordClick()
        }
    }

    private fun initRetakeView() = retakeView.let {
        addView(it, FrameLayout.LayoutParams(dip(48), dip(48)).apply {
            gravity = Gravity.LEFT or Gravity.BOTTOM
            leftMargin = dip(16)
            bottomMargin = dip(36f)
        })

        // Retake moves the record button back to the session state for the current mode, so the
        // next record click captures or records again.
        retakeView.setSafeClickListener({
            if (sessionType == Mode.PICTURE) {
                wixCameraRecordBtn.moveToImageSessionState()
            } else {
                wixCameraRecordBtn.moveToVideoSessionState()
            }
            showSwitches()
            retakeView.visibility = View.GONE
            cameraControlsCallbacks?.handleRetakeClicked()
        })
    }

    private fun initSwitchCameraSessionView() = switchCameraSession.let {
        addView(it, FrameLayout.LayoutParams(dip(48), dip(48)).apply {
            gravity = Gravity.LEFT or Gravity.BOTTOM
            leftMargin = dip(16)
            bottomMargin = dip(36f)
        })

        it.setOnClickListener { cameraControlsCallbacks?.handleSwitchCameraSession() }

        // In single mode the session switch is never shown; showSwitches repeats this check.
        if (singleMode) {
            switchCameraSession.visibility = View.GONE
        }
    }

    private fun initSwitchFlashView() = switchFlashView.let {
        addView(it, FrameLayout.LayoutParams(dip(48), dip(48)).apply {
            gravity = Gravity.RIGHT or Gravity.BOTTOM
            rightMargin = dip(16)
            bottomMargin = dip(100f)
        })

        initSwitchFlashClickListener()
    }

    private fun initSwitchFlashClickListener() {
        // The tag holds the flash step: null is off, 0 is auto, 1 is torch, so taps cycle OFF to
        // AUTO to TORCH and back to OFF. The starting icon is flash off with no tag, which matches
        // the first step.
        switchFlashView.setOnClickListener {
            when {
                switchFlashView.tag == null -> {
                    cameraControlsCallbacks?.handleFlashSwitchChanged(Flash.AUTO)
                    switchFlashView.imageResource = R.drawable.ic_flash_auto
                    switchFlashView.tag = 0
                }
                switchFlashView.tag == 0 -> {
                    cameraControlsCallbacks?.handleFlashSwitchChanged(Flash.TORCH)
                    switchFlashView.imageResource = R.drawable.ic_flash_on
                    switchFlashView.tag = 1
                }
                else -> {
                    cameraControlsCallbacks?.handleFlashSwitchChanged(Flash.OFF)
                    switchFlashView.imageResource = R.drawable.ic_flash_off_black_24dp
                    switchFlashView.tag = null
                }
            }
        }
    }

    private fun initSwitchCamView() = switchCameraFacingView.let {
        addView(it, FrameLayout.LayoutParams(dip(48), dip(48)).apply {
            gravity = Gravity.RIGHT or Gravity.BOTTOM
            rightMargin = dip(16)
            bottomMargin = dip(36f)
        })

        it.setSafeClickListener({ cameraControlsCallbacks?.handleToggleCameraFacing() })
    }

    /**
     * Sets the mode used by later record clicks and moves the record button to that mode's session
     * state, even during a capture; switch visibility is left unchanged.
     */
    fun updateCameraControlsForSession(sessionType: Mode) {
        this.sessionType = sessionType
        if (sessionType == Mode.PICTURE) {
            wixCameraRecordBtn.moveToImageSessionState()
            switchCameraSession.imageResource = R.drawable.ic_videocam
        } else {
            wixCameraRecordBtn.moveToVideoSessionState()
            switchCameraSession.imageResource = R.drawable.ic_camera
        }
    }

    private fun showSwitches() {
        if (singleMode) {
            switchCameraSession.visibility = View.GONE
        } else {
            switchCameraSession.visibility = View.VISIBLE
        }
        switchFlashView.visibility = View.VISIBLE
        switchCameraFacingView.visibility = View.VISIBLE
    }

    private fun hideSwitches() {
        switchCameraSession.visibility = View.GONE
        switchFlashView.visibility = View.GONE
        switchCameraFacingView.visibility = View.GONE
    }

    /**
     * Removing the record listener makes taps and makeClickOnRecordBtn do nothing until
     * enableDoneRetakeButton attaches it again.
     */
    fun disableDoneRetakeButton() {
        wixCameraRecordBtn.setOnClickListener(null)
        retakeView.isClickable = false
    }

    fun enableDoneRetakeButton() {
        // The listener must be reattached because disableDoneRetakeButton cleared it rather than
        // only turning off clickability.
        initRecordBtnClickListener()
        wixCameraRecordBtn.isClickable = true
        retakeView.isClickable = true
    }

    fun toggleCameraControls(enabled: Boolean, flashSwitchVisible: Boolean) {
        // Leaves the retake button and every listener as they are; flash visibility is set
        // separately from clickability.
        wixCameraRecordBtn.isClickable = enabled
        switchCameraSession.isClickable = enabled
        switchCameraFacingView.isClickable = enabled
        switchFlashView.isClickable = enabled
        switchFlashView.setVisibility(if (flashSwitchVisible) View.VISIBLE else View.GONE)
    }

    fun makeClickOnRecordBtn() {
        // callOnClick runs the record listener directly, so the same sessionType branch runs as
        // for a tap.
        wixCameraRecordBtn.callOnClick()
    }

    private fun handleImageSessionRecordClick() {
        // Any non-null state counts as a finished capture, so the second click reports done.
        when (wixCameraRecordBtn.state) {
            null -> {
                // Record and retake stop responding before capture is requested, and stay that way
                // until enableDoneRetakeButton is called.
                disableDoneRetakeButton()
                wixCameraRecordBtn.moveToCapturedImageDoneState()
                hideSwitches()
                retakeView.visibility = View.VISIBLE
                cameraControlsCallbacks?.captureImageFromCamera()
            }
            else -> cameraControlsCallbacks?.handleDoneClicked()
        }
    }

    // Record button states: null = idle, 0 = recording, 1 = recording done
    private fun handleVideoSessionRecordClick() {
        when (wixCameraRecordBtn.state) {
            null -> {
                wixCameraRecordBtn.moveToVideoRecordingState()
                hideSwitches()
                cameraControlsCallbacks?.startRecordingVideo()
            }
            // Stopping disables record and retake in the same way as image capture; a state other
            // than null, 0 or 1 does nothing.
            0 -> {
                wixCameraRecordBtn.moveToVideoRecordingDoneState()
                cameraControlsCallbacks?.stopRecordingVideo()
                retakeView.visibility = View.VISIBLE
                disableDoneRetakeButton()
            }
            1 -> {
                cameraControlsCallbacks?.handleDoneClicked()
            }
        }
    }
}
