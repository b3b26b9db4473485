/*
 * Concrete RequestForQuote that takes all of its state and behaviour from DealImpl and adds only a
 * name constant.
 */
package com.fenvolio.dm.fx.client.model;

import com.fenvolio.dm.util.logging.Logger;

public class RequestForQuoteImpl extends DealImpl implements RequestForQuote {
    private static final Logger LOG = Logger.getLogger(RequestForQuoteImpl.class);
    
    private static final long serialVersionUID = 1L;
    public static final String NAME = "fx-request-for-quote";
    
    /**
     * Package-private, so only code in this package can create instances.
     */
    RequestForQuoteImpl() {        
    }

}
