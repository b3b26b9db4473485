/*
 * Checks CurrencyScaler: money amounts get two decimals, or none for pairs that isNoDps flags, and
 * rates get five decimals, or three for the yen pairs tested. Exact halves round toward zero,
 * while other fractions go to the nearest value.
 */
package com.fenvolio.dm.fx.common.util;

import org.junit.Test;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Amount and rate scales, with yen pairs scaled apart and ties rounded toward zero.
 */
public class CurrencyScalerTest
{
    @Test
    public void amountsAndRatesAreScaledForThePair()
    {
        assertEquals(new BigDecimal("1234.57"), CurrencyScaler.adjustForMoney("EURUSD", new BigDecimal("1234.5678")));
        assertEquals(new BigDecimal("1.23457"), CurrencyScaler.adjustForRate("EURUSD", new BigDecimal("1.234567")));
        // The default rate scale is five decimals, padding 1 to 1.00000.
        assertEquals(new BigDecimal("1.00000"), CurrencyScaler.adjustForDefaultRate(BigDecimal.ONE));
        // removeDps drops the fraction: 12.3 becomes 12.
        assertEquals(new BigDecimal("12"), CurrencyScaler.removeDps(new BigDecimal("12.3")));
    }

    @Test
    public void yenPairsHaveNoAmountDecimalsAndThreeRateDecimals()
    {
        // The no-decimals check holds with JPY as the first currency as well as the second.
        assertTrue(CurrencyScaler.isNoDps("JPYUSD"));
        assertFalse(CurrencyScaler.isNoDps("EURUSD"));
        assertEquals(new BigDecimal("1235"), CurrencyScaler.adjustForMoney("USDJPY", new BigDecimal("1234.6")));
        // getRateScale takes the pair with a slash, while adjustForRate takes it without one.
        assertEquals(3, CurrencyScaler.getRateScale("USD/JPY"));
        assertEquals(new BigDecimal("150.123"), CurrencyScaler.adjustForRate("USDJPY", new BigDecimal("150.1234")));
    }

    @Test
    public void tiesRoundTowardZero()
    {
        // 2.345 is a tie at two places and goes down to 2.34; -2.345 goes to -2.34, and 0.5 on a
        // yen pair goes to 0.
        assertEquals(new BigDecimal("2.34"), CurrencyScaler.adjustForMoney("EURUSD", new BigDecimal("2.345")));
        assertEquals(new BigDecimal("0"), CurrencyScaler.adjustForMoney("USDJPY", new BigDecimal("0.5")));
        assertEquals(new BigDecimal("-2.34"), CurrencyScaler.adjustForMoney("EURUSD", new BigDecimal("-2.345")));
    }
}
