package com.fenvolio.dm.fx.client.autoex.api;

import com.fenvolio.dm.fx.client.model.Deal;

/**
 * Declaration of call backs to receive trades for deal
 */
public interface DealListener
{
    /**
     * call back which gets invoked when deal updated information is received
     * @param tradeConfirm the deal received
     */
    void onDeal(Deal tradeConfirm);
}
