/*
 * Rounds BigDecimal amounts and FX rates to a decimal scale picked from a currency pair string.
 * Pairs containing "JPY" get 0 amount decimals and 3 rate decimals; other pairs get 2 and 5. Every
 * rounding method ends in adjust(n, scale, mode), and those without a mode argument use HALF_DOWN.
 */
package com.fenvolio.dm.fx.common.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class CurrencyScaler {
    public static final int DEFAULT_MONEY_SCALE = 2;
    public static final int ZERO_SCALE = 0;
    public static final int YEN_RATE_SCALE = 3;
    public static final int DEFAULT_RATE_SCALE = 5;
    private static final String JPY_CODE = "JPY";
    /**
     * HALF_DOWN rounds an exact half toward zero: 2.345 at scale 2 becomes 2.34, while 2.3451
     * becomes 2.35.
     */
    private static final RoundingMode DEFAULT_ROUNDING = RoundingMode.HALF_DOWN;

    public static boolean isNoDps(String ccyPair) {
        return ZERO_SCALE == getAmountScaleFor(ccyPair);
    }

    public static BigDecimal adjust(BigDecimal n, int scale, RoundingMode mode) {
        return n.setScale(scale, mode);
    }

    public static BigDecimal adjust(String ccyPair, BigDecimal n, RoundingMode mode) {
        return adjust(n, getAmountScaleFor(ccyPair), mode);
    }

    public static BigDecimal adjustForMoney(String ccyPair, BigDecimal n) {
        return adjust(ccyPair, n, DEFAULT_ROUNDING);
    }

    public static BigDecimal removeDps(BigDecimal n) {
        return adjust(n, ZERO_SCALE, DEFAULT_ROUNDING);
    }

    public static BigDecimal adjustForDefaultRate(BigDecimal n) {
        return adjust(n, DEFAULT_RATE_SCALE, DEFAULT_ROUNDING);
    }

    public static BigDecimal adjustForRate(String ccyPair, BigDecimal n) {
        // For example, USDJPY 151.23456 rounds to 151.235, and EURUSD 1.083456 rounds to 1.08346.
        return adjust(n, getRateScale(ccyPair), DEFAULT_ROUNDING);
    }

    public static int getRateScale(String ccyPair) {
        return (isJpyCross(ccyPair)) ?  YEN_RATE_SCALE : DEFAULT_RATE_SCALE;
    }

    private static int getAmountScaleFor(String ccyPair) {
        return (isJpyCross(ccyPair)) ?  ZERO_SCALE : DEFAULT_MONEY_SCALE;
    }

    private static boolean isJpyCross(String ccyPair) {
        // The code matches "JPY" anywhere in the string, so both "USDJPY" and "JPYUSD" count. A
        // null pair throws NullPointerException here.
        return ccyPair.indexOf(JPY_CODE) != -1;
    }

}
