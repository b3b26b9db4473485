/*
 * Mutable bean implementing Instrument: each field is set by the five-argument constructor or a
 * setter and returned unchanged by the matching getter. The package-private no-argument
 * constructor serves ObjectFactory.createInstrument, which leaves both strings null, both digit
 * counts zero and enabled false until the setters fill them.
 */
package com.fenvolio.dm.fx.client.model;

import com.fenvolio.dm.util.logging.Logger;

/**
 * @see Instrument
 */
public class InstrumentImpl implements Instrument {

    private static final Logger LOG = Logger.getLogger(InstrumentImpl.class);

    private static final long serialVersionUID = 1L;

    /**
     * Identifier string for this type; nothing in this class reads it.
     */
    public static final String NAME = "fx-instrument";

    private String ccyPair;

    private String tenor;

    private int quotingDps;

    /**
     * Stored under a name that differs from the interface: getPipsDps returns this field, and
     * after construction only setMarketConventionDps changes it.
     */
    private int marketConventionDps;

    private boolean enabled;

    /**
     * Prevent insantiating this object directly: only ObjectFactory should be able to do this.
     */
    InstrumentImpl() {
    }

    /**
     * Stores the values in declared order without checks, so null strings or negative digit counts
     * pass through.
     */
    public InstrumentImpl(String ccyPair, String tenor, int quotingDps, int marketConventionDps, boolean enabled) {
        this.ccyPair = ccyPair;
        this.tenor = tenor;
        this.quotingDps = quotingDps;
        this.marketConventionDps = marketConventionDps;
        this.enabled = enabled;
    }

    /*
     * (non-Javadoc)
     * @see com.fenvolio.dm.fx.client.model.Instrument#getCCYPair()
     */
    public String getCCYPair() {
        return ccyPair;
    }

    /*
     * (non-Javadoc)
     * @see com.fenvolio.dm.fx.client.model.Instrument#getTenor()
     */
    public String getTenor() {
        return tenor;
    }

    /*
     * (non-Javadoc)
     * @see com.fenvolio.dm.fx.client.model.Instrument#getQuotingDps()
     */
    public int getQuotingDps() {
        return quotingDps;
    }

    /*
     * (non-Javadoc)
     * @see com.fenvolio.dm.fx.client.model.Instrument#getPipsDps()
     */
    public int getPipsDps() {
        return marketConventionDps;
    }

    public void setCcyPair(String ccyPair) {
        this.ccyPair = ccyPair;
    }

    public void setTenor(String tenor) {
        this.tenor = tenor;
    }

    public void setQuotingDps(int quotingDps) {
        this.quotingDps = quotingDps;
    }

    public void setMarketConventionDps(int marketConventionDps) {
        this.marketConventionDps = marketConventionDps;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
