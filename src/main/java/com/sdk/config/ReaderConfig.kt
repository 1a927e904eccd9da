package com.sdk.config

import com.stripe.jvmcore.hardware.emv.ApplicationId
import java.util.concurrent.atomic.AtomicReference

/**
 * The reader's configuration: the card applications it takes.
 */
class ReaderConfig(val applicationIds: List<ApplicationId>) {
    companion object {
        /** The downloaded reader configuration, once there is one. */
        @JvmField
        val current = AtomicReference<Any?>()

        /** Encoded names of the configuration's classes and fields; this copy holds none. */
        @JvmField
        var table = ByteArray(0)

        val defaultApplicationIds = listOf(ApplicationId("A0000000031010"), ApplicationId("A0000000041010"))

        @JvmStatic
        fun isEnabled(): Boolean = current.get() != null

        /** Takes a name out of [table]. */
        @JvmStatic
        fun decode(length: Int, offset: Short, seed: Byte, out: Array<Any?>) {
            out[0] = String(table, offset.toInt(), length, Charsets.ISO_8859_1)
        }
    }
}

typealias ApplicationConfig = ReaderConfig
