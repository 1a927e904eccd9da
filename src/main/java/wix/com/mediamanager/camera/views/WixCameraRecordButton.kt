package wix.com.mediamanager.camera.views

import android.content.Context
import android.widget.ImageView

import wix.com.mediamanager.R
import wix.com.mediamanager.commons.extensions.backgroundResource
import wix.com.mediamanager.commons.extensions.image
import wix.com.mediamanager.commons.extensions.imageResource

/**
 * The round record button. state: null = idle (either session), 0 = recording a video,
 * 1 = a captured image or a recorded video waiting for done.
 */
class WixCameraRecordButton(context: Context) : ImageView(context) {

    var state: Int? = null
        private set

    init {
        scaleType = ScaleType.CENTER_INSIDE
    }

    fun moveToImageSessionState() {
        state = null
        image = null
        backgroundResource = R.drawable.circle_white_grey_inside
    }

    fun moveToVideoSessionState() {
        state = null
        imageResource = R.drawable.ic_videocam
        backgroundResource = R.drawable.circle_white
    }

    fun moveToCapturedImageDoneState() {
        state = 1
        imageResource = R.drawable.ic_check_mark
        backgroundResource = R.drawable.circle_white
    }

    fun moveToVideoRecordingState() {
        state = 0
        imageResource = R.drawable.ic_videocam
        backgroundResource = R.drawable.circle_black_alpha_bg
    }

    fun moveToVideoRecordingDoneState() {
        state = 1
        imageResource = R.drawable.ic_check_mark
        backgroundResource = R.drawable.circle_white
    }
}
