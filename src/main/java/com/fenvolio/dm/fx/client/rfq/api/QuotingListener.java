/*
 * Callback that receives each quote the quoting service pushes to the client.
 */
package com.fenvolio.dm.fx.client.rfq.api;

import com.fenvolio.dm.fx.client.model.Quote;

public interface QuotingListener {

    void onQuote(Quote quote);
}
