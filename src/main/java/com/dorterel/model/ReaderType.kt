package com.dorterel.model

import androidx.annotation.Keep

/**
 * stringName is what reader maps send as "deviceType".
 */
@Keep
enum class ReaderType(val stringName: String) {
    CHIPPER_2X("CHIPPER_2X"),
    COTS_DEVICE("COTS_DEVICE"),
    STRIPE_M2("STRIPE_M2"),
    WISE_PAD_3("WISE_PAD_3"),
    WISE_POS_E("WISE_POS_E"),
    OTHER("OTHER");
}
