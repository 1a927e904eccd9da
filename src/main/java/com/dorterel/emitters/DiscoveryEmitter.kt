/*
 * Turns reader discovery and connection outcomes into events sent over the React Native bridge
 * through one shared EventEmitter. setEmitter installs the emitter, and each on* method then
 * builds a native map body and sends it under a fixed EventName. While no emitter is set, the
 * null-safe calls drop every event without error. Connection failure, discovery failure and
 * cancel-with-error all share the same {code, message} body built by buildError.
 */
package com.dorterel.emitters

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableNativeMap
import com.dorterel.emptyEventBody
import com.dorterel.model.EventName
import com.dorterel.model.LocalErrors
import com.dorterel.protocol.EmitterManager
import com.dorterel.protocol.EventEmitter
import com.dorterel.utils.Converters
import com.stripe.stripeterminal.external.models.Reader

object DiscoveryEmitter : EmitterManager {
    /**
     * Shared by every caller of this singleton; null means events are discarded.
     */
    private var emitter: EventEmitter? = null

    /**
     * Passing null detaches the emitter, so later events go nowhere.
     */
    override fun setEmitter(emitter: EventEmitter?) {
        DiscoveryEmitter.emitter = emitter
    }

    fun getEmitter(): EventEmitter? = emitter

    // Send a message to notify the discovery started
    fun onPerformDiscovery() {
        getEmitter()?.sendEvent(EventName.onPerformDiscovery, Arguments.makeNativeMap(emptyMap()))
    }

    // Send a message with the list of available readers
    fun onUpdateDiscoveredReaders(readers: List<Reader>) {
        // Each reader is first filled with defaults, then converted to a native map, keeping list
        // order. An empty list still sends an event with an empty "readers" array. The conversion
        // runs even when no emitter is set.
        val readersToSend = readers.map {
            Converters.fromReaderToNativeMap(Converters.fromReaderToReaderWithDefaults(it))
        }
        val eventBody: WritableNativeMap = Arguments.makeNativeMap(mapOf(
            "readers" to Arguments.makeNativeArray(readersToSend)
        ))
        getEmitter()?.sendEvent(EventName.onReaderDiscovered, eventBody)
    }

    // Reports a reader connection
    fun onReaderConnected() {
        getEmitter()?.sendEvent(EventName.onReaderConnected, emptyEventBody())
    }

    // Reports a discovery cancellation
    fun onDiscoveryCanceled() {
        getEmitter()?.sendEvent(EventName.onDiscoveryCanceled, emptyEventBody())
    }

    // Sends a message when something prevented the reader from connecting
    fun onReaderConnectionFailed(errorCode: LocalErrors, errorMessage: String?) {
        getEmitter()?.sendEvent(EventName.onConnectionFailed, buildError(errorCode, errorMessage))
    }

    // Sends a message when discovery failed
    fun onDiscoveryFailed(errorCode: LocalErrors, errorMessage: String?) {
        getEmitter()?.sendEvent(EventName.onDiscoveryFailed, buildError(errorCode, errorMessage))
    }

    /**
     * Uses the same error body as discovery failure but under the cancel-with-error event name, so
     * JavaScript can tell the two apart.
     */
    fun onDiscoveryCanceledWithError(errorCode: LocalErrors, errorMessage: String?) {
        getEmitter()?.sendEvent(EventName.onDiscoveryCancelWithError, buildError(errorCode, errorMessage))
    }

    /**
     * For example, errorMessage null gives {"code": errors.errorCode, "message": "N/A"}, so the
     * message key is never null.
     */
    private fun buildError(errors: LocalErrors, errorMessage: String?): WritableNativeMap {
        return Arguments.makeNativeMap(mapOf(
            "code" to errors.errorCode,
            "message" to (errorMessage ?: "N/A")
        ))
    }
}
