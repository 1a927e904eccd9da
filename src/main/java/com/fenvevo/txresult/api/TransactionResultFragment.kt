package com.fenvevo.txresult.api

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * A result screen of the module, shown by the host.
 */
abstract class TransactionResultFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId)
