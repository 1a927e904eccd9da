package com.fenvevo.observabilitylib.core

/** A typed attribute value of an observability record. */
sealed class LogParameterValue {
    data class BooleanLiteral(val value: Boolean) : LogParameterValue() {
        override fun toString() = value.toString()
    }

    data class StringLiteral(val value: String) : LogParameterValue() {
        override fun toString() = value
    }
}
