/*
 * Checks RateLadderImpl over bands built by ladder: side prices for a size with and without
 * rounding, total side sizes in base and terms currency, best prices with their sizes, and the
 * Rate objects made from the bands. The best price depends on the ladder's status and tenor, and a
 * spot ladder passes over bands whose size is zero or below.
 */
package com.fenvolio.dm.fx.client.model;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Prices, sizes, best prices and rates of a rate ladder.
 */
public class RateLadderImplTest
{
    private static final InstrumentImpl EUR_USD = new InstrumentImpl("EUR/USD", "SP", 5, 4, true);

    private static BigDecimal d(String value)
    {
        return value == null ? null : new BigDecimal(value);
    }

    /** A ladder of bands {bid, bid size, ask, ask size}, null for no size. */
    private static RateLadderImpl ladder(String status, String tenor, String[]... values)
    {
        RateLadderImpl ladder = new RateLadderImpl();
        ladder.setStatus(status);
        ladder.setTenor(tenor);
        // The ladder id "g" becomes the group id and the prefix of each rate id.
        ladder.setId("g");
        List bands = new ArrayList();
        for (int i = 0; i < values.length; i++)
        {
            RateLadderImpl.Band band = new RateLadderImpl.Band();
            // Band ids count from 0 in list order, and getRates uses them as the suffix of each
            // rate id.
            band.setId((byte) i);
            band.setBid(d(values[i][0]));
            band.setBidSize(d(values[i][1]));
            band.setAsk(d(values[i][2]));
            band.setAskSize(d(values[i][3]));
            bands.add(band);
        }
        ladder.setLadder(bands);
        return ladder;
    }

    @Test
    public void decimalPricingRoundsOnlyWhenDisabled()
    {
        RateLadderImpl ladder = ladder("ACTIVE", "SP", new String[] {"1.23456", "10", "1.23451", "10"});
        // With the last argument false the band price comes back at full precision; with it true
        // the bid is cut to 1.2345 and the ask raised to 1.2346.
        assertEquals(d("1.23456"), ladder.getBid(d("1"), EUR_USD, false, false));
        assertEquals(d("1.2345"), ladder.getBid(d("1"), EUR_USD, false, true));
        assertEquals(d("1.23451"), ladder.getAsk(d("1"), EUR_USD, false, false));
        assertEquals(d("1.2346"), ladder.getAsk(d("1"), EUR_USD, false, true));
    }

    @Test
    public void sideSizesInTermsConvertEachBandAtItsOwnPrice()
    {
        RateLadderImpl ladder = ladder("ACTIVE", "SP", new String[] {"1.25", "1000000", "1.5", "1000000"},
            new String[] {"1.2", null, "2", "3"});
        // Worked: bid terms = 1,000,000 × 1.25 = 1,250,000, since the second band has no bid size
        // and adds nothing; ask terms = 1,000,000 × 1.5 + 3 × 2 = 1,500,006. compareTo ignores
        // scale.
        assertEquals(0, d("1250000").compareTo(ladder.getBidSizeTerms()));
        assertEquals(0, d("1500006").compareTo(ladder.getAskSizeTerms()));
        // The base ask size adds the band sizes: 1,000,000 + 3.
        assertEquals(d("1000003"), ladder.getAskSize());
    }

    @Test
    public void bestPricesAndTheirSizesComeFromTheSameBand()
    {
        RateLadderImpl spot = ladder("ACTIVE", "SP", new String[] {"1.1000", "-1", "1.1010", "0"},
            new String[] {"1.0990", "1000000", "1.1020", "2000000"});
        // In a spot ladder the first band, with sizes -1 and 0, is passed over, so the best bid
        // and ask and their sizes all come from the second band.
        assertEquals(d("1.0990"), spot.getBestBid());
        assertEquals(d("1000000"), spot.getSizeForBestBid());
        assertEquals(d("1.1020"), spot.getBestAsk());
        assertEquals(d("2000000"), spot.getSizeForBestAsk());

        RateLadderImpl forward = ladder("ACTIVE", "1M", new String[] {"1.1000", "0", "1.1010", "0"}, new String[] {"1.0990", "1", "1.1020", "1"});
        // In a 1M ladder the first band gives the best bid even though its size is 0, and that
        // zero size reads as null.
        assertEquals(d("1.1000"), forward.getBestBid());
        assertNull(forward.getSizeForBestBid());

        RateLadderImpl stale = ladder("STALE", "SP", new String[] {"1.1000", "5", "1.1010", "5"});
        // A STALE ladder has no best ask, yet the size for it is still reported.
        assertNull(stale.getBestAsk());
        assertEquals(d("5"), stale.getSizeForBestAsk());
    }

    @Test
    public void ratesAreOnePerBandWithGroupAndBandIds()
    {
        RateLadderImpl ladder = ladder("ACTIVE", "SP", new String[] {"1.1", "1", "1.2", "1"}, new String[] {"1.0", "2", "1.3", "2"});
        List rates = ladder.getRates();
        // Each band becomes one Rate whose id is the group id, a dot and the band id.
        assertEquals(Arrays.asList("g.0", "g.1"), Arrays.asList(((Rate) rates.get(0)).getId(), ((Rate) rates.get(1)).getId()));
        assertEquals(d("1.3"), ((Rate) rates.get(1)).getAsk());
        assertEquals("g.0", ladder.get1stRate().getId());

        // With no bands getRates is empty, but get1stRate still returns a rate that carries the
        // group id and no prices.
        RateLadderImpl empty = ladder("ACTIVE", "SP");
        assertTrue(empty.getRates().isEmpty());
        assertEquals("g", empty.get1stRate().getGroupId());
        assertNull(empty.get1stRate().getBid());
        empty.setLadder(null);
        // A null ladder, unlike an empty one, yields one rate.
        assertEquals(1, empty.getRates().size());
    }
}
