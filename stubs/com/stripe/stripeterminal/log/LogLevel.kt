// Stand-in for the Stripe Terminal SDK's log level (com.stripe.stripeterminal.log.LogLevel).
package com.stripe.stripeterminal.log

enum class LogLevel {
    VERBOSE,
}
