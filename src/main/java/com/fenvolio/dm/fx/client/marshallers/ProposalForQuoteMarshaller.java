/*
 * Converts proposal-for-quote messages. marshal hands the object to a JavaMarshaller registered
 * under the "fx-proposal-for-quote" key. unmarshal reads the map held under that same key and
 * fills a new proposal through DealMarshaller's shared deal logic.
 */
package com.fenvolio.dm.fx.client.marshallers;

import com.fenvolio.dm.fx.client.model.ObjectFactory;
import com.fenvolio.dm.fx.client.model.ProposalForQuoteImpl;
import com.fenvolio.dm.marshaller.Marshaller;
import com.fenvolio.dm.marshaller.Unmarshaller;
import com.fenvolio.dm.marshaller.impl.java.JavaMarshaller;
import com.fenvolio.dm.util.logging.Logger;

import java.util.Map;

/**
 * Marshaller for proposal-for-quote messages.<p>
 */
public class ProposalForQuoteMarshaller extends DealMarshaller implements Marshaller, Unmarshaller {
	// Logger
	private final static Logger LOG = Logger.getLogger(ProposalForQuoteMarshaller.class);

   // Serializable Id
	private static final long serialVersionUID = 1L;

   // Default Marshaller
	protected JavaMarshaller vanilla = null;

	public ProposalForQuoteMarshaller() {
		super();
		// vanilla starts as null, so the constructor must build and register it before marshal can
		// be used.
		vanilla = new JavaMarshaller(null);
		vanilla.registerMapping("fx-proposal-for-quote", ProposalForQuoteImpl.class);
    }

	public Object marshal(Object object) {
		return vanilla.marshal(object);
	}
	
	public Object unmarshal(Object object) {
		// The input must be a map whose "fx-proposal-for-quote" entry is itself a map of deal
		// fields; any other type fails the cast.
		Map m = (Map) object;
		Map data = (Map) m.get("fx-proposal-for-quote");
		
		ProposalForQuoteImpl pfq = (ProposalForQuoteImpl) ObjectFactory.createProposalForQuote();

		// Only the common deal fields are copied here; no proposal-specific field is read.
		super.unmarshalDeal(data, pfq);
		if(LOG.isDebugEnabled()) LOG.debug("Unmarshalled object [src="+object+", dest="+pfq+"]");
		
		return pfq;
	}
}
