/*
 * Reads and installs the connected reader's pending software update, using the availableUpdate
 * field already on the Reader.
 */
package com.dorterel

import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.external.models.ReaderSoftwareUpdate
import com.stripe.stripeterminal.external.models.TerminalException

object TerminalUpdate {
    fun checkForUpdate(completion: (ReaderSoftwareUpdate?, TerminalException?) -> Unit) {
        val connectedReader = Terminal.getInstance().connectedReader
        // Completes synchronously with a null error; the update is null when no reader is
        // connected.
        completion(connectedReader?.availableUpdate, null)
    }

    fun installUpdate() {
        checkForUpdate { availableUpdate, _ ->
            (availableUpdate as? ReaderSoftwareUpdate)?.let {
                Terminal.getInstance().installAvailableUpdate()
            }
        }
    }
}
