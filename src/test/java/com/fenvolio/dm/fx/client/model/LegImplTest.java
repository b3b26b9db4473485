/*
 * Checks how a leg from ObjectFactory.createLeg is filled from spot, TN and ON rates for the short
 * dates. setTomTenor, setTodayTenor and setSpotTenorForPreSpotSwap each overwrite the tenor, spot
 * rate, forward points and their ids on the same leg, so the tests call them in turn on one leg
 * and check the state each one leaves. The side picks bid or ask, and the last flag of setTomTenor
 * flips that choice.
 */
package com.fenvolio.dm.fx.client.model;

import com.fenvolio.dm.common.DMDate;
import org.junit.Test;

import java.math.BigDecimal;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

/**
 * Leg rates for the short dates, taken from spot, TN and ON rates.
 */
public class LegImplTest
{
    private static final DMDate SPOT_DATE = new DMDate("2026-12-21");

    private static Rate rate(String id, String bid, String ask)
    {
        // A spot-dated EUR/USD rate with the given id and prices; setId repeats the id already
        // passed to the constructor.
        RateImpl rate = new RateImpl(SPOT_DATE, new Date(), "EUR", "USD", "SP", null, "ACTIVE", id);
        rate.setId(id);
        rate.setBid(new BigDecimal(bid));
        rate.setAsk(new BigDecimal(ask));
        return rate;
    }

    private final Rate spot = rate("s1", "1.1000", "1.1002");
    private final Rate tn = rate("t1", "0.0001", "0.0003");
    private final Rate on = rate("o1", "0.0002", "0.0004");
    private final Leg leg = ObjectFactory.createLeg();

    private void assertLeg(String tenor, String spotRate, String forwardPoints, String forwardPointsId)
    {
        assertEquals(tenor, leg.getTenor());
        assertEquals(new BigDecimal(spotRate), leg.getSpotRate());
        assertEquals(forwardPoints == null ? null : new BigDecimal(forwardPoints), leg.getForwardPoints());
        assertEquals(forwardPointsId, leg.getForwardPointsId());
        assertEquals("s1", leg.getSpotRateId());
    }

    @Test
    public void shortDateLegsTakeTheirRatesFromSpotTnAndOn()
    {
        // SELL takes the spot bid 1.1000, and the TOM forward points are the TN ask negated:
        // -0.0003.
        leg.setTomTenor("SELL", spot, tn, false);
        assertLeg("TOM", "1.1000", "-0.0003", "t1");
        leg.setTodayTenor("SELL", spot, tn, on);
        // TODAY adds the TN and ON asks and negates the sum, -(0.0003 + 0.0004) = -0.0007, and its
        // id joins both rate ids with a slash.
        assertLeg("TODAY", "1.1000", "-0.0007", "t1/o1");
        leg.setSpotTenorForPreSpotSwap("SELL", spot);
        // The pre-spot swap's spot leg prices the other way: SELL takes the ask 1.1002 and has no
        // forward points; the outright rate equals that spot rate, and the value date is the
        // rate's spot date.
        assertLeg("SP", "1.1002", null, null);
        assertEquals(new BigDecimal("1.1002"), leg.getOutrightRate());
        assertEquals(SPOT_DATE, leg.getValueDate());
    }

    @Test
    public void buyAndTheOvernightSwapTakeTheOtherSide()
    {
        leg.setTomTenor("BUY", spot, tn, false);
        // BUY takes the spot ask and the TN bid negated, -0.0001.
        assertLeg("TOM", "1.1002", "-0.0001", "t1");
        leg.setTomTenor("SELL", spot, tn, true);
        // The last flag flips the side, so SELL with it matches BUY without it, and BUY with it
        // matches SELL.
        assertLeg("TOM", "1.1002", "-0.0001", "t1");
        leg.setTomTenor("BUY", spot, tn, true);
        assertLeg("TOM", "1.1000", "-0.0003", "t1");
        leg.setTodayTenor("BUY", spot, tn, on);
        // TODAY for BUY: -(0.0001 + 0.0002) = -0.0003.
        assertLeg("TODAY", "1.1002", "-0.0003", "t1/o1");
        leg.setSpotTenorForPreSpotSwap("BUY", spot);
        assertLeg("SP", "1.1000", null, null);
        assertEquals("BUY", leg.getSide());
    }

    @Test
    public void aBadSideIsRejectedBeforeTomChangesTheLeg()
    {
        try
        {
            leg.setTomTenor("HOLD", spot, tn, false);
            fail("bad side accepted");
        }
        catch (RuntimeException expected)
        {
        }
        // An unknown side throws before any field is written, leaving the spot rate id and tenor
        // null.
        assertNull(leg.getSpotRateId());
        assertNull(leg.getTenor());
    }
}
