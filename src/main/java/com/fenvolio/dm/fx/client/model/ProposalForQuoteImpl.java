package com.fenvolio.dm.fx.client.model;

import com.fenvolio.dm.util.logging.Logger;

/**
 * <p>
 * Proposal for quote for FX trades.
 */
public class ProposalForQuoteImpl extends DealImpl implements ProposalForQuote {

    private static final Logger LOG = Logger.getLogger(ProposalForQuoteImpl.class);

    private static final long serialVersionUID = 1L;

    public static final String NAME = "fx-proposal-for-quote";

    /**
     * Prevent instantiating this object directly: only ObjectFactory should be able to do this.
     */
    ProposalForQuoteImpl() {
        // Package-private, so ObjectFactory.createProposalForQuote is the way to create one. All
        // state comes from DealImpl.
        super();
    }

}
