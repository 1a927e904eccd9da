package com.app.report

/** A report sent to the app's reporting hook. */
interface Report

/** An integrity check whose two checksums disagreed, with the check's values. */
data class TamperReport(val actual: Int, val expected: Int, val kind: Int, val values: ArrayList<Any?>) : Report
