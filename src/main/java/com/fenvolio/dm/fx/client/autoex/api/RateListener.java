package com.fenvolio.dm.fx.client.autoex.api;

import java.util.List;

/**
 * Declaration of call backs to receive rate data
 */
public interface RateListener
{
    /**
     * Call back which gets invoked when rate updated information is received
     * @param rates list of rates
     */
	public void onRate(List rates);
}
