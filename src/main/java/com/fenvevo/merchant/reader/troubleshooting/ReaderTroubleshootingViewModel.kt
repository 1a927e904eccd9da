package com.fenvevo.merchant.reader.troubleshooting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingCaller
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingStep

/** A value that is handed out once: later reads of [contentIfNotHandled] give null. */
class Event<out T>(private val content: T) {
    private var handled = false

    val contentIfNotHandled: T?
        get() = if (handled) null else content.also { handled = true }
}

/**
 * Picks the first troubleshooting step. The reader steps need the troubleshot reader; without one
 * the flow starts at reader selection.
 */
class ReaderTroubleshootingViewModel : ViewModel() {
    private val _navigationCommand = MutableLiveData<Event<(Navigation) -> Unit>>()
    val navigationCommand: LiveData<Event<(Navigation) -> Unit>> = _navigationCommand

    fun initTroubleshooting(
        troubleshootingStep: TroubleshootingStep,
        troubleshootingCaller: TroubleshootingCaller,
        troubleshootedReader: TroubleshootedReader?,
    ) {
        val command: (Navigation) -> Unit = when {
            troubleshootedReader == null || troubleshootingStep == TroubleshootingStep.READER_SELECTION ->
                { navigation -> navigation.showReaderSelectionStep(troubleshootingCaller) }
            troubleshootingStep == TroubleshootingStep.BT_CONNECTION_FAILURE ->
                { navigation -> navigation.showBtConnectionFailureStep(troubleshootedReader) }
            troubleshootingStep == TroubleshootingStep.BT_RESET_OPTION ->
                { navigation -> navigation.showBtResetOptionStep(troubleshootedReader) }
            else ->
                { navigation -> navigation.showReaderNotFoundStep(troubleshootingCaller, troubleshootedReader) }
        }
        _navigationCommand.value = Event(command)
    }
}
