/*
 * Checks Calculation.getPrice, which finds the price a size gets on the bid or ask side from a
 * collection of price bands. The five-argument form takes absolute bands; in the seven-argument
 * form the fourth argument holds bands and the fifth a base rate. The tests cover filling against
 * cumulative band sizes, converting a terms size at each band's rate, zero and negative sizes,
 * bands without a usable size, and rounding to the given decimal places, down for the bid and up
 * for the ask.
 */
package com.fenvolio.dm.fx.client.model;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The price a size gets from a collection of price bands.
 */
public class CalculationTest
{
    private static BigDecimal d(String value)
    {
        // Passes null through, so a band can lack a value.
        return value == null ? null : new BigDecimal(value);
    }

    /** Bands of {bid, bid size, ask, ask size}, null for none. */
    private static Collection bands(String[]... values)
    {
        // Each anonymous band parses its strings again on every getter call; the list is handed to
        // getPrice as a plain Collection.
        List bands = new ArrayList();
        for (final String[] v : values)
            bands.add(new Calculation.PriceBand() {
                public BigDecimal getBid() { return d(v[0]); }
                public BigDecimal getBidSize() { return d(v[1]); }
                public BigDecimal getAsk() { return d(v[2]); }
                public BigDecimal getAskSize() { return d(v[3]); }
            });
        return bands;
    }

    /**
     * Three absolute bands whose sizes add up to 1, 3 and 8 million on each side.
     */
    private static final Collection ABSOLUTE = bands(new String[] {"1.2500", "1000000", "1.2510", "1000000"},
        new String[] {"1.2490", "2000000", "1.2520", "2000000"}, new String[] {"1.2480", "5000000", "1.2530", "5000000"});

    @Test
    public void relativeBandsMoveTheBaseRateCumulatively()
    {
        Collection offsets = bands(new String[] {"0.0002", "1000000", "0.0001", "1000000"}, new String[] {"0.0003", "2000000", "0.0004", "2000000"});
        // Worked: a bid of 2,000,000 fills 1 million in each offset band, and the expected 1.2495
        // equals 1.2500 - 0.0002 - 0.0003, so each band's offset is taken off in turn; the ask
        // gives 1.2500 + 0.0001 + 0.0004 = 1.2505.
        assertEquals(d("1.2495"), Calculation.getPrice(true, d("2000000"), null, offsets, d("1.2500"), false, 4));
        assertEquals(d("1.2505"), Calculation.getPrice(false, d("2000000"), null, offsets, d("1.2500"), false, 4));
    }

    @Test
    public void absoluteBandsFillAtTheBandThatCoversTheSize()
    {
        // 3,000,000 exactly fills the first two bands (1 + 2 million), so the price is the second
        // band's bid, 1.2490; 1,000,000 fills only the first band, at the ask 1.2510.
        assertEquals(d("1.2490"), Calculation.getPrice(true, d("3000000"), ABSOLUTE, false, 4));
        assertEquals(d("1.2510"), Calculation.getPrice(false, d("1000000"), ABSOLUTE, false, 4));
    }

    @Test
    public void aSizeAboveTheTotalHasNoPrice()
    {
        // The bands hold 8,000,000 in total, so one unit more gets null rather than the last
        // price.
        assertNull(Calculation.getPrice(true, d("8000001"), ABSOLUTE, false, 4));
    }

    @Test
    public void aTermsSizeIsConvertedAtEachBandRate()
    {
        // With the terms flag set the size is in the other currency: the first ask band holds
        // 1,000,000 × 1.2510 = 1,251,000, so that size prices at 1.2510 and one unit more spills
        // into the second band at 1.2520.
        assertEquals(d("1.2510"), Calculation.getPrice(false, d("1251000"), ABSOLUTE, true, 4));
        assertEquals(d("1.2520"), Calculation.getPrice(false, d("1251001"), ABSOLUTE, true, 4));
    }

    @Test
    public void aZeroSizeTakesTheBaseRateOrTheFirstBand()
    {
        // Size zero with a base rate returns that rate scaled to 4 places, 1.2500; without a base
        // rate it returns the first band's price.
        assertEquals(d("1.2500"), Calculation.getPrice(true, d("0"), null, ABSOLUTE, d("1.25"), false, 4));
        assertEquals(d("1.2510"), Calculation.getPrice(false, d("0"), ABSOLUTE, false, 4));
    }

    @Test
    public void aBandWithoutSizeTakesAnySizeAndBandsWithoutAPositiveSizeAreSkipped()
    {
        // Sizes 0 and -1 get the first band skipped, and a null size takes any amount, so both 1
        // and 999,999,999 fill at the second band.
        Collection unlimited = bands(new String[] {"1.3", "0", "1.4", "-1"}, new String[] {"1.2", null, "1.5", null});
        assertEquals(d("1.2000"), Calculation.getPrice(true, d("1"), unlimited, false, 4));
        assertEquals(d("1.5000"), Calculation.getPrice(false, d("999999999"), unlimited, false, 4));
    }

    @Test
    public void theBidRoundsDownAndTheAskUp()
    {
        Collection fine = bands(new String[] {"1.23456", "1", "1.23451", "1"});
        // 1.23456 is cut to 1.2345 on the bid and 1.23451 is raised to 1.2346 on the ask; at 6
        // places nothing is cut and the bid is padded to 1.234560.
        assertEquals(d("1.2345"), Calculation.getPrice(true, d("1"), fine, false, 4));
        assertEquals(d("1.2346"), Calculation.getPrice(false, d("1"), fine, false, 4));
        assertEquals(d("1.234560"), Calculation.getPrice(true, d("1"), fine, false, 6));
    }

    @Test(expected = IllegalArgumentException.class)
    public void aNegativeSizeIsRejected()
    {
        // A negative size is refused with IllegalArgumentException.
        Calculation.getPrice(true, d("-1"), ABSOLUTE, false, 4);
    }
}
