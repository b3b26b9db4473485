/*
 * Tests DealMarshaller and QuoteMarshaller reading wire maps into model objects. The helpers build
 * a leg with a full set of string fields, and a deal with one SELL leg holding two allocations,
 * one without a side and one without an amount. Extra keys passed to deal replace or add entries.
 * The tests check string-to-type conversion, how allocations inherit their leg's side, and how a
 * quote's twoWaySellLegs become bid legs.
 */
package com.fenvolio.dm.fx.client.marshallers;

import com.fenvolio.dm.common.DMDate;
import com.fenvolio.dm.fx.client.model.Allocation;
import com.fenvolio.dm.fx.client.model.Deal;
import com.fenvolio.dm.fx.client.model.Leg;
import com.fenvolio.dm.fx.client.model.QuoteImpl;
import org.junit.Test;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import static com.fenvolio.dm.fx.client.WireData.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * How deals and quotes are read back: legs, allocations, timestamps and fixing dates.
 */
public class DealMarshallerTest
{
    /**
     * The allocations list may be empty, and any allocation map without a side takes this leg's
     * side when read.
     */
    private static HashMap leg(String side, Object... allocations)
    {
        return map("side", side, "amount", "1000000.50", "valueDate", "2026-12-21", "currency", "EUR",
            "forwardPoints", "0.0012", "outrightRate", "1.1012", "spotRate", "1.1000", "allocations", Arrays.asList(allocations));
    }

    private static HashMap deal(Object... more)
    {
        HashMap deal = map("baseCCY", "EUR", "termsCCY", "USD", "id", "D1", "nonDeliverableForward", true,
            "timestamp", "1000", "ndfFixingDate", "2026-12-19", "legs", Arrays.asList(leg("SELL",
                map("accountName", "A1", "amount", "400000"), map("accountName", "A2", "side", "BUY"))));
        // Keys in more overwrite the defaults, because putAll runs after the base map is built.
        deal.putAll(map(more));
        return deal;
    }

    @Test
    public void legsAndAllocationsAreReadAndAllocationsWithoutSideTakeTheLegs()
    {
        Deal deal = (Deal) new DealMarshaller().unmarshal(map("fx-deal", deal()));

        // The pair is joined from baseCCY and termsCCY with a slash, and the timestamp string 1000
        // becomes Date(1000).
        assertEquals("EUR/USD", deal.getCCYPair());
        assertEquals(new Date(1000L), deal.getTimestamp());
        assertTrue(deal.isNonDeliverableForward());
        assertEquals(new DMDate("2026-12-19"), deal.getNdfFixingDate());
        Leg leg = deal.getLegs()[0];
        assertEquals(new BigDecimal("1000000.50"), leg.getAmount());
        assertEquals(new DMDate("2026-12-21"), leg.getValueDate());
        Allocation[] allocations = leg.getAllocations();
        assertEquals("SELL", allocations[0].getSide());
        assertEquals(new BigDecimal("400000"), allocations[0].getAmount());
        // A1 has no side and takes the leg's SELL; A2 keeps its own BUY and, having no amount,
        // reads as null.
        assertEquals("BUY", allocations[1].getSide());
        assertNull(allocations[1].getAmount());
    }

    @Test
    public void aQuoteReadsItsTimeToLiveAndTwoWaySellLegs()
    {
        QuoteMarshaller marshaller = new QuoteMarshaller();
        QuoteImpl oneWay = (QuoteImpl) marshaller.unmarshal(map("fx-quote", deal("timeToLive", "3000")));
        QuoteImpl twoWay = (QuoteImpl) marshaller.unmarshal(map("fx-quote", deal("timeToLive", "3000",
            "twoWaySellLegs", Arrays.asList(leg("BUY", map("accountName", "A3"))))));

        assertEquals(3000L, oneWay.getTimeToLive());
        // Without twoWaySellLegs, a quote has neither bid legs nor ask legs.
        assertNull(oneWay.getBidLegs());
        assertNull(oneWay.getAskLegs());
        // twoWaySellLegs supply the bid legs, whose A3 allocation takes its leg's BUY, while the
        // ask legs come from legs, with side SELL.
        assertEquals("BUY", twoWay.getBidLegs()[0].getAllocations()[0].getSide());
        assertEquals(new BigDecimal("1.1012"), twoWay.getBidLegs()[0].getOutrightRate());
        assertEquals("SELL", twoWay.getAskLegs()[0].getSide());
        Map sent = (Map) ((Map) marshaller.marshal(twoWay)).get("fx-quote");
        // Marshalling writes timeToLive back as the string 3000.
        assertEquals("3000", sent.get("timeToLive"));
    }
}
