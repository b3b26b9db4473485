/*
 * Checks QuotingServiceHandler through a Session over a StandInServer, which records the requests
 * sent to it and publishes payloads to the handlers of a service. acceptTwoWay sends a two-way
 * quote as an ordinary accept whose legs are the chosen side's, and refuses any other side before
 * sending or changing anything. The listener tests show that nulls and a repeated listener are
 * dropped, and that a listener may remove itself while a quote is being delivered.
 */
package com.fenvolio.dm.fx.client.rfq.api.impl;

import com.fenvolio.dm.client.api.Session;
import com.fenvolio.dm.common.dataobject.InvokeMethodRequestDataObject;
import com.fenvolio.dm.fx.client.marshallers.QuoteMarshaller;
import com.fenvolio.dm.fx.client.model.Quote;
import com.fenvolio.dm.fx.client.rfq.api.QuotingListener;
import com.fenvolio.dm.fx.client.rfq.api.QuotingService;
import com.fenvolio.dm.server.StandInServer;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.fenvolio.dm.fx.client.WireData.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Two-way acceptance and listener registration on the quoting service.
 */
public class QuotingServiceHandlerTest
{
    private final StandInServer server = new StandInServer();
    /**
     * getService initialises the handler's marshallers, joins it to the session and returns a
     * QuotingService proxy, so every call here goes through the handler.
     */
    private final QuotingService quoting = (QuotingService) new Session(server).getService(QuotingService.class, new QuotingServiceHandler());

    private static Quote twoWayQuote()
    {
        // Unmarshalled from a wire map, so the quote holds BUY legs under "legs" and SELL legs
        // under "twoWaySellLegs".
        return (Quote) new QuoteMarshaller().unmarshal(map("fx-quote", map("id", "Q1", "timeToLive", "1",
            "nonDeliverableForward", false, "legs", Arrays.asList(map("side", "BUY")),
            "twoWaySellLegs", Arrays.asList(map("side", "SELL", "forwardPoints", "0", "outrightRate", "1", "spotRate", "1", "valueDate", "2026-12-21")))));
    }

    private String sentSide()
    {
        // Takes the last request the server received, which must be an accept; its first argument
        // holds the quote in wire form under "fx-quote".
        InvokeMethodRequestDataObject request = (InvokeMethodRequestDataObject) server.getRequests().get(server.getRequests().size() - 1);
        assertEquals("accept", request.getMethodName());
        Map quote = (Map) ((Map) request.getArguments()[0]).get("fx-quote");
        // The outgoing quote carries no "bidLegs" entry.
        assertNull(quote.get("bidLegs"));
        return (String) ((Map) ((List) quote.get("legs")).get(0)).get("side");
    }

    @Test
    public void acceptTwoWaySendsTheChosenSideAsAPlainAccept()
    {
        Quote buy = twoWayQuote();
        quoting.acceptTwoWay(buy, "BUY");
        assertEquals("BUY", sentSide());
        // After acceptance the quote passed in is no longer two-way, so acceptTwoWay changes the
        // caller's quote.
        assertFalse(buy.isTwoWay());

        quoting.acceptTwoWay(twoWayQuote(), "SELL");
        assertEquals("SELL", sentSide());
    }

    @Test
    public void acceptTwoWayRejectsAnyOtherSide()
    {
        Quote quote = twoWayQuote();
        try
        {
            // Lower-case "buy" is refused: the side must match exactly.
            quoting.acceptTwoWay(quote, "buy");
            fail("bad side accepted");
        }
        catch (IllegalArgumentException expected)
        {
        }
        // Nothing was sent and the quote is still two-way.
        assertTrue(server.getRequests().isEmpty());
        assertTrue(quote.isTwoWay());
    }

    @Test
    public void nullAndDuplicateListenersAreIgnored()
    {
        List received = new ArrayList();
        // The same quote listener is added twice, plus one deal listener, all collecting into one
        // list; the null registrations do not throw.
        QuotingListener listener = received::add;
        quoting.addQuoteListener(null);
        quoting.addQuoteListener(listener);
        quoting.addQuoteListener(listener);
        quoting.addDealListener(null);
        quoting.addDealListener(received::add);
        server.publish("quoting-service", map("fx-quote", map("timeToLive", "1", "nonDeliverableForward", false)));
        server.publish("quoting-service", map("fx-deal", map("nonDeliverableForward", false)));
        // One quote and one deal give two entries, so the duplicate quote listener was called only
        // once.
        assertEquals(2, received.size());
        // Delivering pushed messages sends no request back to the server.
        assertTrue(server.getRequests().isEmpty());
    }

    @Test
    public void listenersThatRemoveThemselvesLeaveTheOthersTheirQuote()
    {
        List received = new ArrayList();
        for (int i = 0; i < 2; i++)
            quoting.addQuoteListener(new QuotingListener()
            {
                public void onQuote(Quote quote)
                {
                    received.add(quote);
                    // Removing itself during delivery must not stop the other listener from
                    // getting the same quote.
                    quoting.removeQuoteListener(this);
                }
            });
        server.publish("quoting-service", map("fx-quote", map("timeToLive", "1", "nonDeliverableForward", false)));
        // Both listeners got the first quote; once both have removed themselves, the second quote
        // reaches nobody.
        assertEquals(2, received.size());
        server.publish("quoting-service", map("fx-quote", map("timeToLive", "1", "nonDeliverableForward", false)));
        assertEquals(2, received.size());
    }
}
