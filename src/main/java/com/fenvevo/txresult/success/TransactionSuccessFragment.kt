package com.fenvevo.txresult.success

import android.Manifest
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider

import com.fenvevo.base.common.extensions.viewBinding
import com.fenvevo.designlib.circuitui.components.SumUpToastConfig
import com.fenvevo.designlib.circuitui.models.SumUpNotificationToastStyle
import com.fenvevo.txresult.R
import com.fenvevo.txresult.api.TransactionResultFragment
import com.fenvevo.txresult.api.di.dagger.TxResultDaggerHandler
import com.fenvevo.txresult.api.model.TransactionSuccessScreenData
import com.fenvevo.txresult.databinding.FragmentTransactionSuccessBinding
import com.fenvevo.txresult.success.model.TransactionSuccessUiEvent
import com.fenvevo.txresult.success.model.TransactionSuccessUiState
import com.fenvevo.txresult.util.adjustLayout

import javax.inject.Inject

/**
 * A fragment shown when a transaction has succeeded: the amount, the cash or tip details, and the
 * print, send-receipt and done buttons.
 */
internal class TransactionSuccessFragment :
    TransactionResultFragment(R.layout.fragment_transaction_success) {

    @Inject
    lateinit var viewModelFactory: TransactionSuccessViewModel.TransactionSuccessViewModelFactory

    private val viewModel: TransactionSuccessViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[TransactionSuccessViewModel::class.java]
    }

    private val binding: FragmentTransactionSuccessBinding by viewBinding(
        FragmentTransactionSuccessBinding::bind,
    )

    private val bluetoothPermissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            if (results.values.all { it }) viewModel.print()
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        TxResultDaggerHandler.txResultInternalComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.init(requireArguments().getParcelable(ARG_SCREEN_DATA)!!)
        with(binding.notificationAndButtons) {
            btnPrint.setOnClickListener { viewModel.print() }
            btnSendReceipt.setOnClickListener { viewModel.sendReceipt() }
            btnDone.setOnClickListener { viewModel.done() }
        }
        viewModel.uiState.observe(viewLifecycleOwner, ::render)
        viewModel.uiEvent.observe(viewLifecycleOwner) { event ->
            if (event == TransactionSuccessUiEvent.RequestBluetoothPermissionEvent) {
                viewModel.onUiEventHandled()
                bluetoothPermissionRequest.launch(BLUETOOTH_PERMISSIONS)
            }
        }

        requireActivity().adjustLayout()
    }

    private fun render(state: TransactionSuccessUiState) = with(binding) {
        tvAmount.text = state.totalAmount
        tvDetails.text = when {
            state.cashInfo != null -> getString(R.string.sumup_txresult_cash_result_info, state.cashInfo.cashPaid, state.cashInfo.cashBack)
            state.tipInfo != null -> getString(R.string.sumup_txresult_tip_result_info, state.tipInfo.tipAmount)
            else -> null
        }
        tvDetails.visibility = if (tvDetails.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        with(notificationAndButtons) {
            btnPrint.visibility = if (state.showPrintButton) View.VISIBLE else View.GONE
            btnPrint.isEnabled = !state.printingInProgress
            val notification = state.transactionSuccessNotification
            toastNotification.visibility = if (notification == null) View.GONE else View.VISIBLE
            if (notification != null) {
                toastNotification.setConfig(
                    SumUpToastConfig(
                        style = if (state.printingInProgress) SumUpNotificationToastStyle.Neutral else SumUpNotificationToastStyle.Alert,
                        title = notification.titleStringRes?.let { getString(it) },
                        description = getString(notification.messageStringRes),
                        dismissibleByUser = false,
                    ),
                )
            }
        }
    }

    companion object {
        private const val ARG_SCREEN_DATA = "transaction_success_screen_data"

        private val BLUETOOTH_PERMISSIONS = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            arrayOf(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN)
        }

        fun newInstance(data: TransactionSuccessScreenData) = TransactionSuccessFragment().apply {
            arguments = bundleOf(ARG_SCREEN_DATA to data)
        }
    }
}
