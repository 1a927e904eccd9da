package com.dorterel

import com.stripe.stripeterminal.external.callable.TerminalListener

/**
 * The listener given to Terminal.initTerminal.
 */
class TerminalEventListener : TerminalListener
