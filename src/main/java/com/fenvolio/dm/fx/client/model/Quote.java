/*
 * Read-only accessors for a quote; QuoteImpl implements them on top of DealImpl, where the bid and
 * ask leg arrays are filled only for two-way quotes.
 */
package com.fenvolio.dm.fx.client.model;

import java.util.Date;

public interface Quote {

    public long getTimeToLive();

    public String getId();

    public String getType();

    public String getStatus();

    public String getUserId();

    public String getClientRef();
    
    public String getClientUserId();

    public String getCCYPair();

    public Leg[] getLegs();

    public Leg[] getBidLegs();

    public Leg[] getAskLegs();

    public Date getTimestamp();

    public String getCounterpartyId();

    public boolean isSpot();

    public boolean isForward();

    public boolean isSwap();

    public boolean isTwoWay();

}
