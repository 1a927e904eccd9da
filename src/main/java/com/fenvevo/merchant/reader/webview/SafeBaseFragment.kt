package com.fenvevo.merchant.reader.webview

import androidx.fragment.app.Fragment

/** Base of the reader's fragments. */
abstract class SafeBaseFragment : Fragment()
