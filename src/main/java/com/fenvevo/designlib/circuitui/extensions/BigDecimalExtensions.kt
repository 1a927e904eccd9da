package com.fenvevo.designlib.circuitui.extensions

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale

/**
 * Half-up rounding is applied both when operands are brought to scale 10 and when results are
 * rescaled.
 */
private val ROUNDING_MODE = RoundingMode.HALF_UP

/**
 * Shared by getBigDecimal for parsing: US separators only, so "1,234.5" reads as 1234.5.
 */
private val NUMBER_FORMAT = NumberFormat.getInstance(Locale.US).apply {
    minimumFractionDigits = 2
    maximumFractionDigits = 2
    isGroupingUsed = true
}

/**
 * Null safe comparison for [BigDecimal] entities. Allows any of the two entities to be null
 * and will handle them as [BigDecimal.ZERO].
 *
 * @param value to be compared to the current value.
 * @return true when equal, false when not.
 */
fun BigDecimal?.isEquals(value: BigDecimal): Boolean = this compareToBigDecimal value == 0

/**
 * Null safe comparison for [BigDecimal] entities. Allows any of the two entities to be null
 * and will handle them as [BigDecimal.ZERO].
 *
 * @param value to be compared to the current value.
 * @return 0 when equal, -1 when the current value is smaller
 * and 1 when is bigger than the given one.
 */
infix fun BigDecimal?.compareToBigDecimal(value: BigDecimal?): Int {
    // compareTo ignores scale, so 1.0 and 1.00 compare as equal, unlike BigDecimal.equals.
    val safeThis = this ?: BigDecimal.ZERO
    val safeValue = value ?: BigDecimal.ZERO
    return safeThis.compareTo(safeValue)
}

/**
 * Divides two [BigDecimal] entities and returns the precise result.
 * Allows values to be null, and handles the operation as [BigDecimal.ZERO].
 *
 * @param value to divide the current value with.
 * @return the result of the division.
 */
infix fun BigDecimal?.divideBigDecimal(value: BigDecimal?): BigDecimal {
    // The quotient keeps the dividend's scale, so results always carry 10 decimals: 1 / 3 gives
    // 0.3333333333.
    val safeThis = this prepare 10
    val safeValue = value prepare 10
    return safeThis.divide(safeValue, ROUNDING_MODE)
}

/**
 * Divides two [BigDecimal] entities and rounds the result to the specified scale.
 * Allows values to be null, and handles the operation as [BigDecimal.ZERO].
 *
 * @param value to divide the current value with.
 * @param scale which determines the rounding of the result.
 * @return the result of the calculation.
 */
fun BigDecimal?.divideBigDecimal(value: BigDecimal?, scale: Int): BigDecimal =
        (this divideBigDecimal value).setScale(scale, ROUNDING_MODE)

private infix fun BigDecimal?.prepare(scale: Int) = (this ?: BigDecimal.ZERO).setScale(scale, ROUNDING_MODE)

/**
 * Parses the current value to [BigDecimal].
 *
 * A valid [BigDecimal] is any [Number] or [String] that is properly formatted.
 * Will throw [IllegalArgumentException] whenever the current value is a string that is not a valid [BigDecimal].
 *
 * @return the valid [BigDecimal] or null if there is no value to parse.
 */
@Suppress("MagicNumber")
fun Any.getBigDecimal(): BigDecimal? {
    when  {
        this is BigDecimal -> return this
        this is Number -> return BigDecimal(toString())
        this is String -> {
            return try {
                // Strips spaces and control characters; a blank string yields null rather than an
                // error.
                var bigDecimalString: String? = this.trim { it <= ' ' }
                if (!bigDecimalString.isNullOrEmpty()) {
                    // NumberFormat returns a Long for whole values and a Double otherwise; both
                    // convert through toString.
                    bigDecimalString = NUMBER_FORMAT.parse(bigDecimalString)?.toString() ?: ""
                } else {
                    bigDecimalString = null
                }
                if (bigDecimalString != null) BigDecimal(bigDecimalString) else null
            } catch (exception: ParseException) {
                throw IllegalArgumentException("$this is not a valid decimal value", exception)
            }
        }
        else -> return null
    }
}
