package com.s.boot

import com.stripe.proto.api.armada.DownloadMobilePosConfigRequest
import com.stripe.proto.model.common.DeviceInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Describes the device to the config server. */
class DeviceInfoSource(val deviceInfo: DeviceInfo)

/**
 * Fetches the reader's configuration from the payment server (not part of this program: requests wait in [requests]).
 */
class ArmadaRepository(val deviceInfoSource: DeviceInfoSource) {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val requests = ArrayList<DownloadMobilePosConfigRequest>()

    suspend fun downloadMobilePosConfig(request: DownloadMobilePosConfigRequest) {
        synchronized(requests) { requests.add(request) }
    }

    companion object {
        /** Encoded names of the request's classes; this copy holds none. */
        @JvmField
        var nameBytes = ByteArray(0)

        /** Takes a name out of [nameBytes]. */
        @JvmStatic
        fun decodeName(length: Byte, offset: Byte, seed: Byte, out: Array<Any?>) {
            out[0] = String(nameBytes, offset.toInt(), length.toInt(), Charsets.ISO_8859_1)
        }
    }
}
