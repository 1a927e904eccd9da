package com.fenvevo.designlib

import com.fenvevo.designlib.circuitui.extensions.capitalizeFirstLetter
import com.fenvevo.designlib.circuitui.extensions.compareToBigDecimal
import com.fenvevo.designlib.circuitui.extensions.divideBigDecimal
import com.fenvevo.designlib.circuitui.extensions.getBigDecimal
import com.fenvevo.designlib.circuitui.extensions.isEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.math.BigDecimal

class BigDecimalExtensionsTest {
    @Test
    fun comparisonIgnoresScaleAndReadsNullAsZero() {
        assertTrue(BigDecimal("1.0").isEquals(BigDecimal("1.00")))
        assertTrue((null as BigDecimal?).isEquals(BigDecimal("0.00")))
        assertFalse(BigDecimal("0.01").isEquals(BigDecimal.ZERO))
        assertEquals(-1, null compareToBigDecimal BigDecimal.ONE)
        assertEquals(1, BigDecimal.ONE compareToBigDecimal null)
    }

    @Test
    fun divisionKeepsTenDecimalsRoundedHalfUp() {
        assertEquals(BigDecimal("0.3333333333"), BigDecimal.ONE divideBigDecimal BigDecimal("3"))
        assertEquals(BigDecimal("0.6666666667"), BigDecimal("2") divideBigDecimal BigDecimal("3"))
        assertEquals(BigDecimal("0.67"), BigDecimal("2").divideBigDecimal(BigDecimal("3"), 2))
    }

    @Test
    fun parsingNumbersAndUsFormattedStrings() {
        assertEquals(BigDecimal("1234.5"), "1,234.5".getBigDecimal())
        assertEquals(BigDecimal("7"), " 7 ".getBigDecimal())
        assertEquals(BigDecimal("2.5"), 2.5.getBigDecimal())
        assertNull("  ".getBigDecimal())
        assertNull(Any().getBigDecimal())
        assertTrue(runCatching { "abc".getBigDecimal() }.exceptionOrNull() is IllegalArgumentException)
    }

    @Test
    fun capitalisesTheFirstLetterLoweringAllCapsFirst() {
        assertEquals("Hello", "HELLO".capitalizeFirstLetter())
        assertEquals("ABC", "aBC".capitalizeFirstLetter())
    }
}
