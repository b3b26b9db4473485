/*
 * Implements the quoting service on the client behind a dynamic proxy, where proxied calls reach
 * doInvoke. doInvoke handles listener add and remove calls locally and marshals every other call
 * into a request sent by a synchronous call. Incoming service messages reach onServiceMessage,
 * which hands quotes and deals to the registered listeners and passes anything else to the
 * superclass. initMarshallers registers codecs keyed by class for outbound objects and by type tag
 * for inbound ones. The two listener sets are the shared state: dispatch reads them while add and
 * remove calls change them.
 */
package com.fenvolio.dm.fx.client.rfq.api.impl;

import com.fenvolio.dm.client.api.impl.service.DynamicProxyClientServiceHandlerImpl;
import com.fenvolio.dm.common.dataobject.InvokeMethodRequestDataObject;
import com.fenvolio.dm.fx.client.autoex.api.DealListener;
import com.fenvolio.dm.fx.client.marshallers.CollectionClientSideMarshaller;
import com.fenvolio.dm.fx.client.marshallers.DealMarshaller;
import com.fenvolio.dm.fx.client.marshallers.ProposalForQuoteMarshaller;
import com.fenvolio.dm.fx.client.marshallers.QuoteMarshaller;
import com.fenvolio.dm.fx.client.marshallers.RequestForQuoteMarshaller;
import com.fenvolio.dm.fx.client.model.Deal;
import com.fenvolio.dm.fx.client.model.Quote;
import com.fenvolio.dm.fx.client.model.QuoteImpl;
import com.fenvolio.dm.fx.client.model.RequestForQuoteImpl;
import com.fenvolio.dm.fx.client.rfq.api.QuotingListener;
import com.fenvolio.dm.fx.client.rfq.api.QuotingService;
import com.fenvolio.dm.fx.common.marshallers.Constants;
import com.fenvolio.dm.marshaller.impl.java.JavaMarshaller;
import com.fenvolio.dm.util.logging.Logger;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

@SuppressWarnings({"unchecked"})
public class QuotingServiceHandler extends DynamicProxyClientServiceHandlerImpl {

    private static final Logger LOG = Logger.getLogger(QuotingServiceHandler.class);

    private static final long serialVersionUID = 1L;

    // Notified in the order added, over a snapshot, so listeners may be added or removed during
    // dispatch; duplicates are judged by equals.
    private Collection quoteListeners = new CopyOnWriteArraySet();

    // Same snapshot iteration and equals-based duplicate rule as quoteListeners, but for deals.
    private Collection dealListeners = new CopyOnWriteArraySet();

    public QuotingServiceHandler() {
        super();
        // onServiceMessage compares incoming service names against this name, so messages for
        // other services skip local dispatch.
        setServiceName("quoting-service");
    }

    // Quotes, requests and proposals get both a marshaller and an unmarshaller, while deals get
    // only an unmarshaller and String[] only a marshaller, so deals can be received but not sent
    // and string arrays sent but not received.
    public void initMarshallers() {
        QuoteMarshaller quoteMarshaller = new QuoteMarshaller();

        getMarshallerCache().registerMarshaller(quoteMarshaller, QuoteImpl.class);
        getMarshallerCache().registerUnmarshaller(quoteMarshaller, Constants.FX_QUOTE);
        DealMarshaller dealMarshaller = new DealMarshaller();

        getMarshallerCache().registerUnmarshaller(dealMarshaller, Constants.FX_DEAL);
        RequestForQuoteMarshaller rfqMarshaller = new RequestForQuoteMarshaller();

        getMarshallerCache().registerMarshaller(rfqMarshaller, RequestForQuoteImpl.class);
        getMarshallerCache().registerUnmarshaller(rfqMarshaller, Constants.FX_REQUEST_FOR_QUOTE);
        ProposalForQuoteMarshaller pfqMarshaller = new ProposalForQuoteMarshaller();

        getMarshallerCache().registerMarshaller(pfqMarshaller,
                                                com.fenvolio.dm.fx.client.model.ProposalForQuoteImpl.class);
        getMarshallerCache().registerUnmarshaller(pfqMarshaller, Constants.FX_PROPOSAL_FOR_QUOTE);
        JavaMarshaller commonMarshaller = new JavaMarshaller();
        // Strings are marshalled element by element with the Java marshaller under the
        // FX_ARRAY_OF_STRINGS tag.
        CollectionClientSideMarshaller arrayOfStringsClientSideMarshaller = new CollectionClientSideMarshaller(commonMarshaller,
                                                                                      commonMarshaller,
                                                                                      String.class,
                                                                                      Constants.FX_ARRAY_OF_STRINGS);

        getMarshallerCache().registerMarshaller(arrayOfStringsClientSideMarshaller,
                                                String[].class);
    }

    Collection getQuoteListeners() {
        return quoteListeners;
    }

    // Replaces the whole set, so listeners registered in the old collection stop receiving
    // messages.
    void setQuoteListeners(Collection quoteListeners) {
        this.quoteListeners = quoteListeners;
    }

    Collection getDealListeners() {
        return dealListeners;
    }

    void setDealListeners(Collection dealListeners) {
        this.dealListeners = dealListeners;
    }

    // A Quote goes to every quote listener and a Deal to every deal listener in turn; an exception
    // from one listener is not caught, so it ends dispatch for the listeners after it.
    public void onServiceMessage(String serviceClassName, Object payload) {
        if (getServiceName().equals(serviceClassName)) {
            if (payload instanceof Quote) {
                Iterator i = quoteListeners.iterator();
                while (i.hasNext()) {
                    QuotingListener listener = (QuotingListener) i.next();
                    listener.onQuote((Quote) payload);
                }
            } else if (payload instanceof Deal) {
                Iterator i = dealListeners.iterator();
                while (i.hasNext()) {
                    DealListener listener = (DealListener) i.next();
                    listener.onDeal((Deal) payload);
                }
            } else {
                // Payloads of other types for this service still reach the superclass.
                super.onServiceMessage(serviceClassName, payload);
            }
        } else {
            super.onServiceMessage(serviceClassName, payload);
        }
    }

    public void onServiceMessageFailed(String serviceClassName, Serializable payload, String reason) {
        super.onServiceMessageFailed(serviceClassName, payload, reason);
    }

    // Listener methods return null and send nothing; the remove branches rely on the set's equals
    // match, so removing an unregistered listener changes nothing.
    protected Object doInvoke(Object[] args, Method method) throws Throwable {
        String methodName = method.getName();
        if (methodName.equals("addQuoteListener")) {
            addQuotingListener(args[0]);
            return null;
        } else if (methodName.equals("addDealListener")) {
            addDealListener(args[0]);
            return null;
        } else if (methodName.equals("removeQuoteListener")) {
            quoteListeners.remove(args[0]);
            return null;
        } else if (methodName.equals("removeDealListener")) {
            dealListeners.remove(args[0]);
            return null;
        }
        InvokeMethodRequestDataObject request;

        // A two-way quote is turned into a one-way accept by editing the caller's quote in place:
        // SELL copies the bid legs into legs, BUY keeps the existing legs, and the two-way sell
        // legs are then cleared.
        if (methodName.equals("acceptTwoWay")) {
            // A Quote that is not a QuoteImpl fails here with ClassCastException.
            QuoteImpl q = (QuoteImpl) args[0];
            String side = (String) args[1];
            if ("SELL".equals(side)) {
                q.setLegs(q.getBidLegs());
            } else if (!"BUY".equals(side)) {
                throw new IllegalArgumentException("Side must be specified. [side=" + side + "]");
            }
            q.setTwoWaySellLegs(null);
            // The request is marshalled as if accept had been called, so the server sees an accept
            // with the adjusted legs.
            request = marshallRequest(new Object[]{q},
                    QuotingService.class.getMethod("accept", Quote.class));
            return doSyncCall(request);
        } else {
            request = marshallRequest(args, method);
            return doSyncCall(request);
        }
    }

    // A null argument is logged and dropped; the contains check lets a duplicate be logged before
    // the set would ignore it anyway.
    private void addQuotingListener(Object object) {
        if (object == null) {
            LOG.warn("Ingoring attempt to add a null quoting listener.");
            return;
        }
        QuotingListener listener = (QuotingListener) object;
        if (quoteListeners.contains(listener)) {
            LOG.warn("Ignoring attempt to add duplicate quoting listener [listemer=" + listener + "]");
            return;
        }
        quoteListeners.add(listener);
    }

    // Same null and duplicate handling as addQuotingListener, for deal listeners.
    private void addDealListener(Object object) {
        if (object == null) {
            LOG.warn("Ingoring attempt to add a null deal listener.");
            return;
        }
        DealListener listener = (DealListener) object;
        if (dealListeners.contains(listener)) {
            LOG.warn("Ignoring attempt to add duplicate deal listener [listemer=" + listener + "]");
            return;
        }
        dealListeners.add(listener);
    }
}
