/*
 * Shows the failed-transaction screen, whose dismiss button makes the view model report the
 * dismissal through the tx-result API. Its view model factory is injected in onAttach, which must
 * run before the lazy view model is first read.
 */
package com.fenvevo.txresult.failed

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.fenvevo.base.common.extensions.viewBinding
import com.fenvevo.txresult.R
import com.fenvevo.txresult.api.TransactionResultFragment
import com.fenvevo.txresult.api.di.dagger.TxResultDaggerHandler
import com.fenvevo.txresult.databinding.FragmentTransactionFailedBinding
import com.fenvevo.txresult.util.adjustLayout

import javax.inject.Inject

/**
 * A fragment shown when a transaction has failed.
 */
internal class TransactionFailedFragment :
    TransactionResultFragment(R.layout.fragment_transaction_failed) {

    /**
     * Set by the inject call in onAttach; reading it before then throws, since it is lateinit.
     */
    @Inject
    lateinit var viewModelFactory: TransactionFailedViewModel.TransactionFailedViewModelFactory

    /**
     * Built on first access, which is the dismiss click, so the injected factory exists by then.
     */
    private val viewModel: TransactionFailedViewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory,
        )[TransactionFailedViewModel::class.java]
    }

    private val binding: FragmentTransactionFailedBinding by viewBinding(
        FragmentTransactionFailedBinding::bind,
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        TxResultDaggerHandler.txResultInternalComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews()

        requireActivity().adjustLayout()
    }

    private fun setupViews() = with(binding) {
        btnDismiss.setOnClickListener { viewModel.dismiss() }
    }
}
