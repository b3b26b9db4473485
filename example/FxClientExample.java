/*
 * Runs each client service once through a Session built over a StandInServer, feeding the server
 * the replies and pushes it would otherwise get from elsewhere. Replies are registered with answer
 * before the call that needs them. Pushes go through publish, which hands them straight to the
 * listeners already added for that channel. The deal step reads back the request that execute
 * sent, fills in an id and status, and publishes it again so the deal listener fires. The run ends
 * by printing the method name of every request the server recorded, in send order.
 */
import com.fenvolio.dm.client.api.Session;
import com.fenvolio.dm.common.dataobject.InvokeMethodRequestDataObject;
import com.fenvolio.dm.fx.client.api.Version;
import com.fenvolio.dm.fx.client.autoex.api.AutoExLadderService;
import com.fenvolio.dm.fx.client.autoex.api.AutoExService;
import com.fenvolio.dm.fx.client.autoex.api.impl.AutoExLadderServiceHandler;
import com.fenvolio.dm.fx.client.autoex.api.impl.AutoExServiceHandler;
import com.fenvolio.dm.fx.client.messaging.api.ClientMessagingService;
import com.fenvolio.dm.fx.client.messaging.api.impl.ClientMessagingServiceHandler;
import com.fenvolio.dm.fx.client.model.Account;
import com.fenvolio.dm.fx.client.model.Deal;
import com.fenvolio.dm.fx.client.model.ObjectFactory;
import com.fenvolio.dm.fx.client.model.Quote;
import com.fenvolio.dm.fx.client.model.RequestForQuote;
import com.fenvolio.dm.fx.client.query.api.QueryService;
import com.fenvolio.dm.fx.client.query.api.impl.QueryServiceHandler;
import com.fenvolio.dm.fx.client.rfq.api.QuotingService;
import com.fenvolio.dm.fx.client.rfq.api.impl.QuotingServiceHandler;
import com.fenvolio.dm.server.StandInServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Uses each of the five services once against the stand-in server, on data given to the server.
 */
public class FxClientExample
{
    public static void main(String[] args) throws Exception
    {
        System.out.println("API version: " + Version.BUILD_TAG);
        StandInServer server = new StandInServer();
        Session session = new Session(server);

        // Each getService call pairs an interface with a fresh handler, and the returned proxy
        // forwards calls through that handler to the session's server.
        QueryService query = (QueryService) session.getService(QueryService.class, new QueryServiceHandler());
        // The reply must be registered before getAccounts is called; it is in the wire form the
        // query handler reads, an array under fx-array-accounts whose entries are fx-account maps.
        server.answer("query-service", "getAccounts", Map.of("fx-array-accounts", new Object[] {
            new HashMap(Map.of("fx-account", Map.of("id", "A1", "name", "Treasury")))}));
        for (Account account : query.getAccounts())
            System.out.println("Account: " + account.getId() + " " + account.getName());

        AutoExService autoEx = (AutoExService) session.getService(AutoExService.class, new AutoExServiceHandler());
        AutoExLadderService ladders = (AutoExLadderService) session.getService(AutoExLadderService.class, new AutoExLadderServiceHandler());
        // Each update is a list of Rate objects, one per band, so rates.get(0) is the first band.
        autoEx.addRateListener(rates -> System.out.println("Rates: " + rates.size() + " bands, first " + rates.get(0)));
        // Both handlers react to the same autoex-service publish: the rate listener gets the
        // per-band rates and the ladder listener gets the whole RateLadder.
        ladders.addRateLadderListener(ladder -> System.out.println("Best bid/ask: " + ladder.getBestBid() + " / " + ladder.getBestAsk()));
        // subscribe is recorded as a request; the publish below reaches the listeners without it,
        // as the handler tests show.
        autoEx.subscribe("EUR/USD", "SP", "FX");
        // Ladder 42 has two bands: bid 1.10000 and ask 1.10020 at 1000000 each, then bid 1.09990
        // and ask 1.10030 at 5000000 each, with rates given as unscaled longs at scale 5.
        server.publish("autoex-service", ladder(42, new long[][] {{110000, 1000000, 110020, 1000000}, {109990, 5000000, 110030, 5000000}}));

        autoEx.addDealListener(deal -> System.out.println("Deal: " + deal.getId() + " " + deal.getStatus() + " " + deal.getCCYPair()));
        Deal deal = ObjectFactory.createDeal();
        deal.setCCYPair("EUR/USD");
        deal.setType("SPOT");
        autoEx.execute(deal);
        // The last recorded request is execute's invocation; its first argument is the marshalled
        // deal, a map with the deal's fields under fx-deal.
        InvokeMethodRequestDataObject executed = (InvokeMethodRequestDataObject) server.getRequests().get(server.getRequests().size() - 1);
        Map sent = (Map) ((Map) executed.getArguments()[0]).get("fx-deal");
        // Adding an id and status and publishing the same map back makes it arrive as a
        // server-side deal, which fires the deal listener.
        sent.put("id", "D1");
        sent.put("status", "EXECUTED");
        server.publish("autoex-service", new HashMap(Map.of("fx-deal", sent)));

        ClientMessagingService messaging = (ClientMessagingService) session.getService(ClientMessagingService.class, new ClientMessagingServiceHandler());
        messaging.addClientMessagingListener(text -> System.out.println("Message: " + text));
        server.publish("client-messaging", new HashMap(Map.of("client-messaging", Map.of("message", "Market closes at 22:00"))));

        QuotingService quoting = (QuotingService) session.getService(QuotingService.class, new QuotingServiceHandler());
        // The listener accepts each quote as it arrives, so accept is sent from inside the publish
        // call below.
        quoting.addQuoteListener(quote -> {
            System.out.println("Quote: " + quote.getId() + " " + quote.getCCYPair() + " for " + quote.getTimeToLive() + " ms");
            quoting.accept(quote);
        });
        RequestForQuote rfq = ObjectFactory.createRequestForQuote();
        rfq.setCCYPair("EUR/USD");
        quoting.submit(rfq);
        // timeToLive travels as the string 5000 and is read back as a long, which the listener
        // prints as milliseconds.
        server.publish("quoting-service", new HashMap(Map.of("fx-quote", Map.of("id", "Q1", "baseCCY", "EUR", "termsCCY", "USD", "timeToLive", "5000", "nonDeliverableForward", false))));
        // Publishes add nothing to this list; it holds only client calls, ending with submit and
        // the accept sent from the quote listener.
        System.out.println("Server received: " + server.getRequests().stream().map(r -> ((InvokeMethodRequestDataObject) r).getMethodName()).toList());
    }

    /** An ACTIVE EUR/USD SP ladder in RateUnmarshaller's layout; each band is bid, bid size, ask, ask size with rates at scale 5. */
    static byte[] ladder(long id, long[][] bands) throws Exception
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // The first long is a timestamp; WireData writes a fixed 1000 in the same slot.
        out.writeLong(System.currentTimeMillis());
        // One status byte, A for ACTIVE, then the pair and tenor padded with spaces to twelve
        // characters, matching WireData's %-12s.
        out.writeBytes("AEURUSDSP    ");
        // The id is left-justified in eight characters, so 42 is followed by six spaces.
        out.writeBytes(String.format("%-8d", id));
        // The value date is written as three shorts: year, month, day.
        out.writeShort(2026);
        out.writeShort(12);
        out.writeShort(21);
        // The swap size is a decimal written as an unscaled long and a scale byte; -1 at scale 0
        // is the value WireData documents as no swap size.
        out.writeLong(-1);
        out.writeByte(0);
        // The band count is one byte, and each band is then written as its index byte and four
        // decimals.
        out.writeByte(bands.length);
        for (int i = 0; i < bands.length; i++)
        {
            out.writeByte(i);
            for (int j = 0; j < 4; j++)
            {
                out.writeLong(bands[i][j]);
                // Bid and ask sit at even j and get scale 5, so 110000 reads as 1.10000; the sizes
                // get scale 0 and stay whole units.
                out.writeByte(j % 2 == 0 ? 5 : 0);
            }
        }
        // Two zero decimals fill the slots where WireData writes its commissions.
        for (int i = 0; i < 2; i++)
        {
            out.writeLong(0);
            out.writeByte(0);
        }
        // The closing long fills the slot WireData uses for the pricer rate id.
        out.writeLong(7);
        return bytes.toByteArray();
    }
}
