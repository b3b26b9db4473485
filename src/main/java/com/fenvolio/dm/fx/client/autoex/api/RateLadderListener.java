package com.fenvolio.dm.fx.client.autoex.api;

import com.fenvolio.dm.fx.client.model.RateLadder;

/**
 * Declaration of call backs to receive rate data
 */
public interface RateLadderListener
{
    /**
     * Call back which gets invoked when rate updated information is received
     * @param rates the rate ladder received
     */
    void onRateLadder(RateLadder rates);
}
