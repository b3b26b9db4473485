package com.fenvolio.dm.fx.client.model;

/**
 * Defines the object level access methods required to get/set the properties required by the client to understand what FX instruments it can trade.
 */
public interface Instrument {

    public String getCCYPair();

    public String getTenor();

    public int getQuotingDps();

    /**
     * Implemented in InstrumentImpl by the marketConventionDps field.
     */
    public int getPipsDps();

    public boolean isEnabled();

}
