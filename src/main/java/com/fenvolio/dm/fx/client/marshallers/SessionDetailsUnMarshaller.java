/*
 * Reads a session's permissions from the map under "fx-session" into a SessionDetails object. The
 * subscription count is parsed only when present. Each allowed flag is set from its string value.
 */
package com.fenvolio.dm.fx.client.marshallers;

import com.fenvolio.dm.fx.client.model.ObjectFactory;
import com.fenvolio.dm.fx.client.model.SessionDetails;
import com.fenvolio.dm.marshaller.Unmarshaller;
import com.fenvolio.dm.util.logging.Logger;

import java.util.Map;

/**
 * Unmarshaller for session details messages.<p>
 */
public class SessionDetailsUnMarshaller implements Unmarshaller {
	// Logger
	private final static Logger LOG = Logger.getLogger(SessionDetailsUnMarshaller.class);

   // Serializable Id
	private static final long serialVersionUID = 1L;

	public SessionDetailsUnMarshaller() {
		super();
    }

	public Object unmarshal(Object object) {
		Map m = (Map) object;
		// A missing "fx-session" entry leaves data null, so the first data.get throws
		// NullPointerException.
		Map data = (Map) m.get("fx-session");
		
		SessionDetails sessiondetails = ObjectFactory.createSessionDetails();
	  	// noOfSubscriptions is optional, but when present it must parse as an int.
	  	if (null != data.get("noOfSubscriptions")) {
	  		sessiondetails.setNoOfSubscriptions(Integer.parseInt((String)(data.get("noOfSubscriptions"))));
	  	}
	   // Each flag is true only for the exact lowercase string "true". "TRUE", "yes" or a missing
	   // key all give false, unlike the case-insensitive check in the instrument unmarshaller.
	   sessiondetails.setAllowedAutoExecutingTrading("true".equals((String)(data.get("allowedAutoExecutingTrading"))));
		sessiondetails.setAllowedRFQTrading("true".equals((String)(data.get("allowedRFQTrading"))));
		sessiondetails.setAllowedForwardTrading("true".equals((String)(data.get("allowedForwardTrading"))));
		sessiondetails.setAllowedNegotiating("true".equals((String)(data.get("allowedNegotiating"))));
		sessiondetails.setAllowedOrders("true".equals((String)(data.get("allowedOrders"))));
		sessiondetails.setAllowedSpotTrading("true".equals((String)(data.get("allowedSpotTrading"))));
		sessiondetails.setAllowedSwapTrading("true".equals((String)(data.get("allowedSwapTrading"))));
		sessiondetails.setAllowedMixedAllocations("true".equals((String)(data.get("allowedMixedAllocations"))));
		sessiondetails.setAllowedAccountBasedDealQuery("true".equals((String)(data.get("allowedAccountBasedDealQuery"))));
		sessiondetails.setAllowedClientProposeQuote("true".equals((String)(data.get("allowedClientProposeQuote"))));
			
		// The debug string is built only when debug logging is on, which avoids the concatenation
		// otherwise.
		if(LOG.isDebugEnabled()) LOG.debug("Unmarshalled object [src="+object+", dest="+sessiondetails+"]");
		
		return sessiondetails;
	}
	
	
}
