/*
 * Hosts the reader troubleshooting flow. It reads a required step, a required caller and an
 * optional reader from its launch extras, then passes them to the view model. The view model
 * answers with navigation commands, which this activity runs against itself as the Navigation
 * implementation. Each show step method puts in the fragment for that step. getIntent writes the
 * same extras under the same keys that the lazy properties read back.
 */
package com.fenvevo.merchant.reader.troubleshooting

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.fenvevo.base.common.ui.SumUpBaseActivity
import com.fenvevo.merchant.reader.databinding.SumupActivityReaderTroubleshootingBinding
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingCaller
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingData
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingStep
import com.fenvevo.merchant.reader.troubleshooting.ui.BtConnectionFailureFragment
import com.fenvevo.merchant.reader.troubleshooting.ui.BtResetOptionFragment
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderNotFoundFragment
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderSelectionFragment

class ReaderTroubleshootingActivity : SumUpBaseActivity(), Navigation {

    /**
     * Lazy, so the provider is only resolved on first use after the activity exists; the instance
     * is scoped to this activity.
     */
    private val viewModel: ReaderTroubleshootingViewModel by lazy {
        ViewModelProvider(this).get(ReaderTroubleshootingViewModel::class.java)
    }

    private lateinit var binding: SumupActivityReaderTroubleshootingBinding

    /**
     * A required extra: if it is missing or of the wrong type, the first read in onSafeCreate
     * throws and creation stops.
     */
    private val troubleshootingStep: TroubleshootingStep by lazy {
        intent?.extras?.get(EXTRA_TROUBLESHOOTING_STEP) as? TroubleshootingStep
            ?: throw IllegalArgumentException("Missing $EXTRA_TROUBLESHOOTING_STEP key")
    }

    private val troubleshootingCaller: TroubleshootingCaller by lazy {
        intent?.extras?.get(EXTRA_TROUBLESHOOTING_CALLER) as? TroubleshootingCaller
            ?: throw IllegalArgumentException("Missing $EXTRA_TROUBLESHOOTING_CALLER key")
    }

    /**
     * An optional extra: if it is absent or of the wrong type, the value is null and that null is
     * passed on to the view model.
     */
    private val troubleshootedReader: TroubleshootedReader? by lazy {
        intent?.extras?.get(EXTRA_TROUBLESHOOTED_READER) as? TroubleshootedReader
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected members are set before the base
        // class's creation logic runs.
        DaggerHandler.getReaderComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onSafeCreate(savedInstanceState: Bundle?) {
        binding = SumupActivityReaderTroubleshootingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The observer is registered before initTroubleshooting, which is the call that can
        // trigger the first navigation command.
        initObserver()

        viewModel.initTroubleshooting(
            troubleshootingStep = troubleshootingStep,
            troubleshootingCaller = troubleshootingCaller,
            troubleshootedReader = troubleshootedReader
        )
    }

    override fun showBtConnectionFailureStep(troubleshootedReader: TroubleshootedReader) {
        showFragment(BtConnectionFailureFragment.newInstance(troubleshootedReader), false)
    }

    override fun showBtResetOptionStep(troubleshootedReader: TroubleshootedReader) {
        showFragment(BtResetOptionFragment.newInstance(troubleshootedReader), false)
    }

    override fun showReaderNotFoundStep(
        caller: TroubleshootingCaller,
        troubleshootedReader: TroubleshootedReader
    ) {
        showFragment(ReaderNotFoundFragment.newInstance(caller, troubleshootedReader), false)
    }

    override fun showReaderSelectionStep(caller: TroubleshootingCaller) {
        showFragment(ReaderSelectionFragment.newInstance(caller), false)
    }

    private fun initObserver() {
        // Each command is a function that takes this activity. It runs only when
        // contentIfNotHandled yields a value, and a null result is skipped.
        viewModel.navigationCommand.observe(this) {
            it.contentIfNotHandled?.invoke(this)
        }
    }

    companion object {
        private const val EXTRA_TROUBLESHOOTING_CALLER: String = "troubleshooting_caller"
        private const val EXTRA_TROUBLESHOOTING_STEP: String = "troubleshooting_step"
        private const val EXTRA_TROUBLESHOOTED_READER: String = "troubleshooted_reader"

        const val REQUEST_READER_TROUBLESHOOTING = 1005

        @JvmStatic
        fun getIntent(context: Context, troubleshootingData: TroubleshootingData): Intent {
            val launchIntent = Intent(context, ReaderTroubleshootingActivity::class.java)
            launchIntent.putExtra(EXTRA_TROUBLESHOOTING_STEP, troubleshootingData.step)
            launchIntent.putExtra(EXTRA_TROUBLESHOOTING_CALLER, troubleshootingData.caller)
            launchIntent.putExtra(EXTRA_TROUBLESHOOTED_READER, troubleshootingData.troubleshootedReader)

            return launchIntent
        }
    }
}
