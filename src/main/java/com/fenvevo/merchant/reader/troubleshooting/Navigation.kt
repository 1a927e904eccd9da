package com.fenvevo.merchant.reader.troubleshooting

import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingCaller

/** The troubleshooting steps a screen can show. */
interface Navigation {
    fun showBtConnectionFailureStep(troubleshootedReader: TroubleshootedReader)
    fun showBtResetOptionStep(troubleshootedReader: TroubleshootedReader)
    fun showReaderNotFoundStep(caller: TroubleshootingCaller, troubleshootedReader: TroubleshootedReader)
    fun showReaderSelectionStep(caller: TroubleshootingCaller)
}
