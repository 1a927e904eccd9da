package com.dorterel

import com.stripe.stripeterminal.external.callable.BluetoothReaderListener

/**
 * The listener given to each Bluetooth reader connection.
 */
class ReaderEventListener : BluetoothReaderListener
