/*
 * Client-side contract for quote requests, proposals and their outcomes; in the handler shown,
 * listener methods stay local and every other call is sent to the remote service as a synchronous
 * request.
 */
package com.fenvolio.dm.fx.client.rfq.api;

import com.fenvolio.dm.client.api.Service;
import com.fenvolio.dm.fx.client.autoex.api.DealListener;
import com.fenvolio.dm.fx.client.model.ProposalForQuote;
import com.fenvolio.dm.fx.client.model.Quote;
import com.fenvolio.dm.fx.client.model.RequestForQuote;

public interface QuotingService extends Service {

    void submit(RequestForQuote rfq);

    void propose(ProposalForQuote pfq);

    void addQuoteListener(QuotingListener listener);

    void addDealListener(DealListener listener);

    void removeQuoteListener(QuotingListener listener);

    void removeDealListener(DealListener listener);

    /**
     * In the handler shown, side must be exactly "BUY" or "SELL"; any other value, null included,
     * throws IllegalArgumentException.
     */
    void acceptTwoWay(Quote quote, String side);

    void accept(Quote quote);

    void reject(Quote quote);

    void cancel(RequestForQuote rfq);

    void cancelProposal(ProposalForQuote pfq);
}
