/*
 * Static factory for the FX client model in which each method returns a new, unfilled instance.
 * For DealQuery, InstrumentImpl, LegImpl and QuoteImpl, whose no-argument constructors are
 * package-private, this is how code outside the package gets one. It extends the general client
 * ObjectFactory, whose static methods stay reachable through this class.
 */
package com.fenvolio.dm.fx.client.model;

/**
 * Constructs objects (normally beans with minimal functionality) specific to the FX client domain.
 */
public class ObjectFactory extends com.fenvolio.dm.client.model.ObjectFactory {

    public static Deal createDeal() {
        return new DealImpl();
    }

    public static DealQuery createDealQuery() {
        return new DealQuery();
    }

    public static Instrument createInstrument() {
        return new InstrumentImpl();
    }

    public static Leg createLeg() {
        return new LegImpl();
    }

    public static Quote createQuote() {
        return new QuoteImpl();
    }

    public static Rate createRate() {
        return new RateImpl();
    }

    public static RequestForQuote createRequestForQuote() {
        return new RequestForQuoteImpl();
    }

    public static ProposalForQuote createProposalForQuote() {
        return new ProposalForQuoteImpl();
    }
    
    public static SessionDetails createSessionDetails() {
        return new SessionDetails();
    }
    
    public static TenorValueDatePair createTenorValueDatePair() {
        return new TenorValueDatePair();
    }

    public static Allocation createAllocation() {
        return new AllocationImpl();
    }

}
