package com.fenvevo.merchant.reader.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.fenvevo.merchant.reader.models.TransactionStatus
import com.fenvevo.merchant.reader.serverdriven.model.Screen

/** The legacy transaction result screens: one line of text saying how the transaction ended. */
abstract class LegacyTxResultFragment : Fragment() {
    abstract fun message(): String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { text = message() }
}

class TxFailedFragment : LegacyTxResultFragment() {
    override fun message(): String {
        val args = requireArguments()
        return listOfNotNull(
            args.getString(KEY_STATUS) ?: TransactionStatus.FAILED.name,
            args.getString(KEY_MESSAGE),
            args.getInt(KEY_CODE, 0).takeIf { it != 0 }?.let { "($it)" },
        ).joinToString(" ")
    }

    companion object {
        private const val KEY_MESSAGE = "error_message"
        private const val KEY_STATUS = "status"
        private const val KEY_CODE = "error_code"

        @JvmStatic
        fun newInstance(errorMessage: String?, status: TransactionStatus, errorCode: Int) = TxFailedFragment().apply {
            arguments = bundleOf(KEY_MESSAGE to errorMessage, KEY_STATUS to status.name, KEY_CODE to errorCode)
        }

        @JvmStatic
        fun newInstance(screen: Screen) =
            newInstance(screen.getSuppInfo("error_message", String::class.java), TransactionStatus.FAILED, 0)

        @JvmStatic
        fun newInstanceForAppUpdate() = newInstance("Update the app to take payments", TransactionStatus.FAILED, 0)

        @JvmStatic
        fun newInstanceForConnectionLost() = newInstance("The connection was lost", TransactionStatus.FAILED, 0)
    }
}

class TxSuccessFragment : LegacyTxResultFragment() {
    override fun message() = TransactionStatus.SUCCESSFUL.name

    companion object {
        @JvmStatic
        fun newInstance(screen: Screen?) = TxSuccessFragment()
    }
}
