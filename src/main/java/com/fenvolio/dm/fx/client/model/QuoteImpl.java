/*
 * Deal subclass that adds a time to live and an optional second set of legs; setting that set
 * makes the quote two-way.
 */
package com.fenvolio.dm.fx.client.model;

public class QuoteImpl extends DealImpl implements Quote {

    public static final String NAME = "fx-quote";

    private long timeToLive;

    private Leg[] twoWaySellLegs;

    /**
     * Prevent insantiating this object directly: only ObjectFactory should be able to do this.
     */
    QuoteImpl() {
    }

    public long getTimeToLive() {
        return timeToLive;
    }

    public void setTimeToLive(long timeToLive) {
        this.timeToLive = timeToLive;
    }

    public Leg[] getBidLegs(){
        return twoWaySellLegs;
    }
    
    public Leg[] getAskLegs(){
        // A one-way quote returns null from both getBidLegs and getAskLegs; a two-way one returns
        // the sell legs as bids and the inherited legs as asks.
        return isTwoWay() ? getLegs() : null;
    }

    public boolean isTwoWay(){
        return twoWaySellLegs != null;
    }

    
    public void setTwoWaySellLegs(Leg[] twoWaySellLegs){
        this.twoWaySellLegs = twoWaySellLegs;
    }
    
    public String toString() {
        return new StringBuffer().append("QuoteImpl [").append("timeToLive=").append(timeToLive).append(
                ", twoWaySellLegs=").append(twoWaySellLegs).append(", ").append(super.toString()).append(
                "]").toString();
    }

}
