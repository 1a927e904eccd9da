package com.sdk.emv

/**
 * The card applications the reader takes, by AID prefix (RID and product).
 */
enum class SupportedApplication(val prefix: String) {
    VISA("A0000000031010"),
    MASTERCARD("A0000000041010");

    companion object {
        fun fromId(id: String): SupportedApplication? = entries.firstOrNull { id.uppercase().startsWith(it.prefix) }
    }
}
