/*
 * Drives every client job end to end. Each test gets a proxy from Session.getService over a real
 * handler, then registers replies with answer or pushes payloads with publish. It then checks both
 * what the caller got back and what the server recorded. getRequests lists client calls in send
 * order, and pushes never appear there. Wire payloads are built with WireData.map for maps and
 * WireData.ladder for byte-encoded rate ladders.
 */
package com.fenvolio.dm.fx.client;

import com.fenvolio.dm.client.api.Session;
import com.fenvolio.dm.common.DMDate;
import com.fenvolio.dm.common.dataobject.GenericServiceDataObject;
import com.fenvolio.dm.common.dataobject.GenericServiceDataObjectEncoderDecoder;
import com.fenvolio.dm.common.dataobject.InvokeMethodRequestDataObject;
import com.fenvolio.dm.fx.client.autoex.api.AutoExLadderService;
import com.fenvolio.dm.fx.client.autoex.api.AutoExService;
import com.fenvolio.dm.fx.client.autoex.api.RateListener;
import com.fenvolio.dm.fx.client.autoex.api.impl.AutoExLadderServiceHandler;
import com.fenvolio.dm.fx.client.autoex.api.impl.AutoExServiceHandler;
import com.fenvolio.dm.fx.client.marshallers.DealMarshaller;
import com.fenvolio.dm.fx.client.messaging.api.ClientMessagingService;
import com.fenvolio.dm.fx.client.messaging.api.impl.ClientMessagingServiceHandler;
import com.fenvolio.dm.fx.client.model.Deal;
import com.fenvolio.dm.fx.client.model.DealQuery;
import com.fenvolio.dm.fx.client.model.InstrumentImpl;
import com.fenvolio.dm.fx.client.model.Leg;
import com.fenvolio.dm.fx.client.model.ObjectFactory;
import com.fenvolio.dm.fx.client.model.ProposalForQuote;
import com.fenvolio.dm.fx.client.model.Quote;
import com.fenvolio.dm.fx.client.model.Rate;
import com.fenvolio.dm.fx.client.model.RateLadder;
import com.fenvolio.dm.fx.client.model.RequestForQuote;
import com.fenvolio.dm.fx.client.query.api.QueryService;
import com.fenvolio.dm.fx.client.query.api.impl.QueryServiceHandler;
import com.fenvolio.dm.fx.client.rfq.api.QuotingService;
import com.fenvolio.dm.fx.client.rfq.api.impl.QuotingServiceHandler;
import com.fenvolio.dm.server.StandInServer;
import org.junit.Test;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.fenvolio.dm.fx.client.WireData.map;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * One test for each job the API offers its callers, through the service proxies a Session makes
 * over the real handlers, against the stand-in server.
 */
public class ClientJobsTest
{
    /**
     * JUnit builds a new instance for each test method, so every test starts with an empty server,
     * a fresh session and an empty received list.
     */
    private final StandInServer server = new StandInServer();
    private final Session session = new Session(server);
    /**
     * Raw list that listeners append to; each test casts the entries to whatever type its listener
     * receives.
     */
    private final List received = new ArrayList();

    /**
     * The index counts client calls only, in send order, because publish and answer add nothing to
     * the list.
     */
    private InvokeMethodRequestDataObject request(int index)
    {
        return (InvokeMethodRequestDataObject) server.getRequests().get(index);
    }

    @Test
    public void rateStreamDeliversDecodedLaddersUntilTheListenerIsRemoved() throws Exception
    {
        AutoExService autoEx = (AutoExService) session.getService(AutoExService.class, new AutoExServiceHandler());
        // The listener is kept in a variable so the same instance can be removed later; writing
        // received::add again would give a different object.
        RateListener listener = received::add;
        autoEx.addRateListener(listener);
        autoEx.subscribe("EUR/USD", "SP", "FX");
        // Ladder 42 has two bands, and each band's Rate is given the ladder id, a dot and the band
        // index, hence 42.0 and 42.1 below.
        server.publish("autoex-service", WireData.ladder('A', "EURUSDSP", "42", "-1",
            new String[] {"1.10000", "1000000", "1.10020", "1000000"}, new String[] {"1.09990", "5000000", "1.10030", "5000000"}));
        // The listener is removed before the second publish, so ladder 43 must not arrive and
        // received holds exactly one update.
        autoEx.removeRateListener(listener);
        server.publish("autoex-service", WireData.ladder('A', "EURUSDSP", "43", "-1"));
        autoEx.unsubscribe("EUR/USD", "SP", "FX");

        assertEquals(1, received.size());
        List rates = (List) received.get(0);
        assertEquals("42.0", ((Rate) rates.get(0)).getId());
        assertEquals("42.1", ((Rate) rates.get(1)).getId());
        assertEquals(new BigDecimal("1.09990"), ((Rate) rates.get(1)).getBid());
        assertEquals("subscribe", request(0).getMethodName());
        assertArrayEquals(new Object[] {"EUR/USD", "SP", "FX"}, request(0).getArguments());
        assertEquals("unsubscribe", request(1).getMethodName());
    }

    @Test
    public void rateLadderStreamIsPricedByTheCaller() throws Exception
    {
        AutoExLadderService ladders = (AutoExLadderService) session.getService(AutoExLadderService.class, new AutoExLadderServiceHandler());
        ladders.addRateLadderListener(received::add);
        // Ladder 7 has swap size 500000: band 0 is bid 1.10001 and ask 1.10021 at 1000000 each,
        // and band 1 is bid 1.09990 and ask 1.10030 at 2000000 each.
        server.publish("autoex-service", WireData.ladder('A', "EURUSDSP", "7", "500000",
            new String[] {"1.10001", "1000000", "1.10021", "1000000"}, new String[] {"1.09990", "2000000", "1.10030", "2000000"}));

        RateLadder ladder = (RateLadder) received.get(0);
        InstrumentImpl eurUsd = new InstrumentImpl("EUR/USD", "SP", 5, 4, true);
        // 1500000 is more than band 0's bid size of 1000000, so the expected bid is band 1's
        // 1.09990.
        assertEquals(new BigDecimal("1.09990"), ladder.getBid(new BigDecimal("1500000"), eurUsd, false));
        // 1000000 fits band 0, and with the extra true argument the expected bid of 1.10001 is cut
        // to four places, giving 1.1000.
        assertEquals(new BigDecimal("1.1000"), ladder.getBid(new BigDecimal("1000000"), eurUsd, false, true));
        // 1100210 is 1000000 × 1.10021, band 0's size in terms units; with the third argument
        // true, the expected ask is band 0's 1.10021.
        assertEquals(new BigDecimal("1.10021"), ladder.getAsk(new BigDecimal("1100210"), eurUsd, true));
        // This is the same band as above, but the ask of 1.10021 comes back at four places as
        // 1.1003: rounded up, where the bid was cut down.
        assertEquals(new BigDecimal("1.1003"), ladder.getAsk(new BigDecimal("1000000"), eurUsd, false, true));
        assertEquals(new BigDecimal("1.10001"), ladder.getBestBid());
        assertEquals(new BigDecimal("1.10021"), ladder.getBestAsk());
        assertEquals(new BigDecimal("1000000"), ladder.getSizeForBestBid());
        // The ask size is the sum of both bands, 1000000 + 2000000.
        assertEquals(new BigDecimal("3000000"), ladder.getAskSize());
        // Each bid size is converted at its own rate: 1000000 × 1.10001 = 1100010 and 2000000 ×
        // 1.09990 = 2199800, giving 3299810; compareTo ignores the scale of the result.
        assertEquals(0, new BigDecimal("3299810").compareTo(ladder.getBidSizeTerms()));
        // The swap size of 500000 times the best bid of 1.10001 gives 550005.
        assertEquals(0, new BigDecimal("550005").compareTo(ladder.getSwapSizeTerms()));
    }

    @Test
    public void dealGoesOutAsFxDealAndDealsComeBack() throws Throwable
    {
        // The handler is kept so that execute can be run through its invoke method, with the proxy
        // and the reflected Method, which returns the Deal read from the registered reply.
        AutoExServiceHandler handler = new AutoExServiceHandler();
        AutoExService autoEx = (AutoExService) session.getService(AutoExService.class, handler);
        autoEx.addDealListener(received::add);
        Deal deal = ObjectFactory.createDeal();
        deal.setCCYPair("EUR/USD");
        deal.setType("SPOT");
        Leg leg = ObjectFactory.createLeg();
        leg.setAmount(new BigDecimal("1000000"));
        leg.setSide("BUY");
        deal.setLegs(new Leg[] {leg});
        // The reply to execute is an fx-deal with status EXECUTED, which becomes the Deal that
        // invoke returns.
        server.answer("autoex-service", "execute", map("fx-deal", map("id", "D1", "status", "EXECUTED", "nonDeliverableForward", false)));

        Deal reply = (Deal) handler.invoke(autoEx, AutoExService.class.getMethod("execute", Deal.class), new Object[] {deal});
        // A pushed fx-deal goes to the deal listener, separately from the execute reply.
        server.publish("autoex-service", map("fx-deal", map("id", "D2", "nonDeliverableForward", false)));

        // The sent argument is read back into a Deal with DealMarshaller, so the checks run on
        // fields rather than on the map layout.
        Deal sent = (Deal) new DealMarshaller().unmarshal(request(0).getArguments()[0]);
        assertEquals("EUR/USD", sent.getCCYPair());
        assertEquals("SPOT", sent.getType());
        assertEquals(new BigDecimal("1000000"), sent.getLegs()[0].getAmount());
        assertEquals("EXECUTED", reply.getStatus());
        assertEquals("D2", ((Deal) received.get(0)).getId());
    }

    @Test
    public void clientMessagesReachListenersAsText()
    {
        ClientMessagingService messaging = (ClientMessagingService) session.getService(ClientMessagingService.class, new ClientMessagingServiceHandler());
        messaging.addClientMessagingListener(received::add);
        server.publish("client-messaging", map("client-messaging", map("message", "Closing at 22:00")));
        assertEquals(Arrays.asList("Closing at 22:00"), received);
    }

    @Test
    public void aListenerAddedDuringDeliveryLeavesTheOthersTheirMessage()
    {
        ClientMessagingService messaging = (ClientMessagingService) session.getService(ClientMessagingService.class, new ClientMessagingServiceHandler());
        // Both listeners add another listener while the message is still being delivered.
        for (int i = 0; i < 2; i++)
            messaging.addClientMessagingListener(text -> {
                received.add(text);
                messaging.addClientMessagingListener(received::add);
            });
        server.publish("client-messaging", map("client-messaging", map("message", "Closing at 22:00")));
        // Two entries are expected: each original listener gets the message once, the listeners
        // added during delivery do not get it, and adding them does not cut delivery short.
        assertEquals(2, received.size());
    }

    @Test
    public void referenceDataComesBackTyped() throws Exception
    {
        QueryService query = (QueryService) session.getService(QueryService.class, new QueryServiceHandler());
        DMDate date = new DMDate("2026-12-21");
        // Every reply is registered before any call; each answer is keyed by service and method
        // name.
        server.answer("query-service", "getValueDate", date);
        // Arrays come back under a name that marks the element type, here fx-array-dmdate for
        // DMDate entries.
        server.answer("query-service", "getHolidays", map("fx-array-dmdate", new Object[] {date}));
        server.answer("query-service", "getHolidaysForCurrencyPair", map("fx-array-dmdate", new Object[] {date}));
        server.answer("query-service", "getTradingDate", date);
        server.answer("query-service", "getTenorValueDates", map("fx-array-tenor-value-date-pairs", new Object[] {
            map("fx-tenor-value-date-pair", map("tenor", "1M", "valueDate", map("dm-date", "2027-01-21")))}));
        server.answer("query-service", "getRateCutoffTime", "16:00");
        server.answer("query-service", "getCurrencies", map("fx-array-currencies", new Object[] {
            map("fx-currency", map("isoCode", "EUR", "spotDays", "2", "decimalPlaces", "2"))}));
        server.answer("query-service", "getNonDeliverableCurrencies", map("fx-array-strings", new Object[] {"KRW"}));
        server.answer("query-service", "getAccounts", map("fx-array-accounts", new Object[] {map("fx-account", map("name", "Treasury"))}));
        server.answer("query-service", "getSessionDetails", map("fx-session", map("allowedRFQTrading", "true")));
        // Instruments arrive as pipe-separated strings: EURUSDSP|4|5 comes back with pair EUR/USD,
        // and USDJPYSP|2|3 with quoting dps 3, taken from the third field.
        server.answer("query-service", "getInstruments", map("fx-array-instruments", new Object[] {"EURUSDSP|4|5"}));
        server.answer("query-service", "getAvailableInstruments", map("fx-array-instruments", new Object[] {"USDJPYSP|2|3"}));
        // Rich instruments arrive as plain maps, and BASE_CCY_PAIR GBP with TERMS_CCY_PAIR USD
        // gives the pair GBP/USD.
        server.answer("query-service", "getInstrumentDetails", map("fx-array-rich-instruments", new Object[] {
            map("BASE_CCY_PAIR", "GBP", "TERMS_CCY_PAIR", "USD", "TENOR", "1M", "PIPS_DPS", "4", "QUOTING_DPS", "5")}));
        // Forward points arrive as encoded GenericServiceDataObject bytes wrapping a ladder; its
        // one band has -1 sizes and ask 0.0014, which get1stRate returns.
        byte[] points = new GenericServiceDataObjectEncoderDecoder().encode(new GenericServiceDataObject(
            WireData.ladder('A', "EURUSD1M", "9", "-1", new String[] {"0.0012", "-1", "0.0014", "-1"})));
        server.answer("query-service", "getForwardPoints", map("fx-array-rates", new Object[] {points}));

        assertEquals(date, query.getValueDate("EUR/USD", "SP", "BUY", date));
        assertArrayEquals(new DMDate[] {date}, query.getHolidays("EUR", date, date));
        assertArrayEquals(new DMDate[] {date}, query.getHolidaysForCurrencyPair("EUR", "USD", date, date));
        assertEquals(date, query.getTradingDate());
        assertEquals(new DMDate("2027-01-21"), query.getTenorValueDates("EUR/USD", "BUY")[0].getValueDate());
        assertEquals("16:00", query.getRateCutoffTime("BUY", "EUR/USD"));
        assertEquals(2, query.getCurrencies()[0].getSpotDays());
        assertArrayEquals(new String[] {"KRW"}, query.getNonDeliverableCurrencies());
        assertEquals("Treasury", query.getAccounts()[0].getName());
        assertTrue(query.getSessionDetails().isAllowedRFQTrading());
        assertEquals("EUR/USD", query.getInstruments()[0].getCCYPair());
        assertEquals(3, query.getAvailableInstruments("USD/JPY")[0].getQuotingDps());
        assertEquals("GBP/USD", query.getInstrumentDetails("GBP/USD")[0].getCCYPair());
        RateLadder forward = query.getForwardPoints("EUR/USD", "BUY", new DMDate[] {date})[0];
        assertEquals(new BigDecimal("0.0014"), forward.get1stRate().getAsk());
        // The dates, the third argument of getForwardPoints, are sent as a map holding the DMDate
        // array under fx-array-dmdate.
        Map sentDates = (Map) request(server.getRequests().size() - 1).getArguments()[2];
        assertArrayEquals(new Object[] {date}, (Object[]) sentDates.get("fx-array-dmdate"));
    }

    @Test
    public void dealQueryGoesOutAsFxDealQuery()
    {
        QueryService query = (QueryService) session.getService(QueryService.class, new QueryServiceHandler());
        DealQuery dq = ObjectFactory.createDealQuery();
        // Each property goes out under a hyphenated key, DEAL_TYPE as deal-type and START_DATE as
        // start-date, and the date stays a DMDate.
        dq.setProperty(DealQuery.DEAL_TYPE, "SPOT");
        dq.setProperty(DealQuery.START_DATE, new DMDate("2026-12-01"));
        // The reply uses fx-collection-deal with fx-deal entries, and nonDeliverableForward true
        // is read into isNonDeliverableForward.
        server.answer("query-service", "getDeals", map("fx-collection-deal", new Object[] {
            map("fx-deal", map("id", "D9", "nonDeliverableForward", true))}));

        Deal[] deals = query.getDeals(dq);

        assertEquals("D9", deals[0].getId());
        assertTrue(deals[0].isNonDeliverableForward());
        Map sent = (Map) ((Map) request(0).getArguments()[0]).get("fx-deal-query");
        assertEquals("SPOT", sent.get("deal-type"));
        assertEquals(new DMDate("2026-12-01"), sent.get("start-date"));
    }

    @Test
    public void requestForQuoteGetsQuotesThatAreAnsweredAndDeals()
    {
        QuotingService quoting = (QuotingService) session.getService(QuotingService.class, new QuotingServiceHandler());
        quoting.addQuoteListener(received::add);
        List deals = new ArrayList();
        quoting.addDealListener(deals::add);
        RequestForQuote rfq = ObjectFactory.createRequestForQuote();
        rfq.setCCYPair("EUR/USD");
        quoting.submit(rfq);
        // Pushes are routed by key, fx-quote to quote listeners and fx-deal to deal listeners, and
        // neither adds a request.
        server.publish("quoting-service", map("fx-quote", map("id", "Q1", "timeToLive", "5000", "nonDeliverableForward", false)));
        server.publish("quoting-service", map("fx-deal", map("id", "D1", "nonDeliverableForward", false)));
        Quote quote = (Quote) received.get(0);
        quoting.accept(quote);
        // acceptTwoWay goes out under the method name accept, which is why accept appears twice in
        // the list below.
        quoting.acceptTwoWay(quote, "BUY");
        quoting.reject(quote);
        quoting.cancel(rfq);

        // timeToLive, sent as the string 5000, is read back as 5000L.
        assertEquals(5000L, quote.getTimeToLive());
        assertEquals("D1", ((Deal) deals.get(0)).getId());
        assertEquals("EUR/USD", ((Map) ((Map) request(0).getArguments()[0]).get("fx-request-for-quote")).get("CCYPair"));
        assertEquals("Q1", ((Map) ((Map) request(1).getArguments()[0]).get("fx-quote")).get("id"));
        List methods = new ArrayList();
        for (Object r : server.getRequests())
            methods.add(((InvokeMethodRequestDataObject) r).getMethodName());
        assertEquals(Arrays.asList("submit", "accept", "accept", "reject", "cancel"), methods);
    }

    @Test
    public void proposalForQuoteIsProposedAndCancelled()
    {
        QuotingService quoting = (QuotingService) session.getService(QuotingService.class, new QuotingServiceHandler());
        ProposalForQuote pfq = ObjectFactory.createProposalForQuote();
        pfq.setClientRef("P1");
        // These calls record the requests propose and then cancelProposal, with the proposal
        // marshalled under fx-proposal-for-quote.
        quoting.propose(pfq);
        quoting.cancelProposal(pfq);

        assertEquals("propose", request(0).getMethodName());
        assertEquals("cancelProposal", request(1).getMethodName());
        assertEquals("P1", ((Map) ((Map) request(1).getArguments()[0]).get("fx-proposal-for-quote")).get("clientRef"));
    }
}
