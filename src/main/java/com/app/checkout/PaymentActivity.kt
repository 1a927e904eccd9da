package com.app.checkout

import android.os.Bundle
import android.os.Parcelable
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import com.s.boot.PaymentResultChannel

/**
 * The tap-to-pay screen that the reader service starts for a collect call; it hands the card read's outcome back
 * to the waiting call.
 */
class PaymentActivity : ComponentActivity() {
    var section: BindingSection<*>? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this))
        section = DeviceSectionCatalog.detect()
    }

    companion object {
        @JvmStatic
        fun prepare(activity: PaymentActivity) {
            activity.setResult(RESULT_CANCELED)
        }

        @JvmStatic
        fun complete(activity: PaymentActivity, outcome: Parcelable?) {
            PaymentResultChannel.complete(outcome)
            activity.setResult(if (outcome != null) RESULT_OK else RESULT_CANCELED)
            activity.finish()
        }
    }
}
