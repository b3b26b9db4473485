/*
 * Converts request-for-quote messages. marshal passes the object to a JavaMarshaller registered
 * under "fx-request-for-quote". unmarshal reads the map held under that key and fills a new
 * request through DealMarshaller's shared deal logic.
 */
package com.fenvolio.dm.fx.client.marshallers;

import com.fenvolio.dm.fx.client.model.ObjectFactory;
import com.fenvolio.dm.fx.client.model.RequestForQuoteImpl;
import com.fenvolio.dm.marshaller.Marshaller;
import com.fenvolio.dm.marshaller.Unmarshaller;
import com.fenvolio.dm.marshaller.impl.java.JavaMarshaller;
import com.fenvolio.dm.util.logging.Logger;

import java.util.Map;

/**
 * Marshaller for request-for-quote messages.<p>
 */
public class RequestForQuoteMarshaller extends DealMarshaller implements Marshaller, Unmarshaller {
	// Logger
	private final static Logger LOG = Logger.getLogger(RequestForQuoteMarshaller.class);

   // Serializable Id
	private static final long serialVersionUID = 1L;

   // Default Marshaller
	protected JavaMarshaller vanilla = null;

	public RequestForQuoteMarshaller() {
		super();
		// vanilla starts as null, so the constructor must build and register it before marshal can
		// be used.
		vanilla = new JavaMarshaller(null);
		vanilla.registerMapping("fx-request-for-quote", RequestForQuoteImpl.class);
    }

	public Object marshal(Object object) {
		return vanilla.marshal(object);
	}
	
	public Object unmarshal(Object object) {
		Map m = (Map) object;
		// The input must be a map whose "fx-request-for-quote" entry is a map of deal fields.
		Map data = (Map) m.get("fx-request-for-quote");
		
		RequestForQuoteImpl rfq = (RequestForQuoteImpl) ObjectFactory.createRequestForQuote();

		// Only the common deal fields are copied; no request-specific field is read.
		super.unmarshalDeal(data, rfq);
		if(LOG.isDebugEnabled()) LOG.debug("Unmarshalled object [src="+object+", dest="+rfq+"]");
		
		return rfq;
	}
}
