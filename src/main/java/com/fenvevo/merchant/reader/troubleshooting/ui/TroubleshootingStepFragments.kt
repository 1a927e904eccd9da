package com.fenvevo.merchant.reader.troubleshooting.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingCaller

/** One troubleshooting step: a line saying what went wrong with which reader. */
abstract class TroubleshootingStepFragment : Fragment(R.layout.sumup_fragment_troubleshooting_step) {
    protected val reader get() = arguments?.getSerializable(KEY_READER) as TroubleshootedReader?
    protected val caller get() = arguments?.getSerializable(KEY_CALLER) as TroubleshootingCaller?

    abstract fun title(): String

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.troubleshooting_step_title).text = title()
    }

    companion object {
        const val KEY_READER = "troubleshooted_reader"
        const val KEY_CALLER = "troubleshooting_caller"
    }
}

class BtConnectionFailureFragment : TroubleshootingStepFragment() {
    override fun title() = "Bluetooth connection to ${reader?.name} failed"

    companion object {
        @JvmStatic
        fun newInstance(reader: TroubleshootedReader) =
            BtConnectionFailureFragment().apply { arguments = bundleOf(KEY_READER to reader) }
    }
}

class BtResetOptionFragment : TroubleshootingStepFragment() {
    override fun title() = "Reset the Bluetooth of ${reader?.name}"

    companion object {
        @JvmStatic
        fun newInstance(reader: TroubleshootedReader) =
            BtResetOptionFragment().apply { arguments = bundleOf(KEY_READER to reader) }
    }
}

class ReaderNotFoundFragment : TroubleshootingStepFragment() {
    override fun title() = "${reader?.name} was not found"

    companion object {
        @JvmStatic
        fun newInstance(caller: TroubleshootingCaller, reader: TroubleshootedReader) =
            ReaderNotFoundFragment().apply { arguments = bundleOf(KEY_CALLER to caller, KEY_READER to reader) }
    }
}

class ReaderSelectionFragment : TroubleshootingStepFragment() {
    override fun title() = "Select your reader"

    companion object {
        @JvmStatic
        fun newInstance(caller: TroubleshootingCaller) =
            ReaderSelectionFragment().apply { arguments = bundleOf(KEY_CALLER to caller) }
    }
}
