/*
 * Converts quote messages. marshal delegates to the inherited vanilla marshaller, which has
 * "fx-quote" registered. unmarshal reads the "fx-quote" map, fills the common deal fields through
 * DealMarshaller, then adds the time to live and any two-way sell legs. Each leg map becomes a Leg
 * whose decimal fields are parsed from strings and whose allocations are filled by the inherited
 * unmarshallAllocations.
 */
package com.fenvolio.dm.fx.client.marshallers;

import com.fenvolio.dm.common.DMDate;
import com.fenvolio.dm.fx.client.model.Leg;
import com.fenvolio.dm.fx.client.model.ObjectFactory;
import com.fenvolio.dm.fx.client.model.QuoteImpl;
import com.fenvolio.dm.util.logging.Logger;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Marshaller for quote messages.<p>
 */
public class QuoteMarshaller extends DealMarshaller {
	// Logger
	private final static Logger LOG = Logger.getLogger(QuoteMarshaller.class);

   // Serializable Id
	private static final long serialVersionUID = 1L;

	public QuoteMarshaller() {
		super();
   	vanilla.registerMapping("fx-quote", QuoteImpl.class);
    }

	public Object marshal(Object object) {
		return vanilla.marshal(object);
	}
	
	public Object unmarshal(Object object) {
		Map m = (Map) object;
		Map data = (Map) m.get("fx-quote");
		
		QuoteImpl qte = (QuoteImpl)ObjectFactory.createQuote();

		super.unmarshalDeal(data, qte);
		// timeToLive must be present as an integer string; a missing or non-numeric value makes
		// Long.parseLong throw NumberFormatException.
		qte.setTimeToLive(Long.parseLong((String)data.get("timeToLive")));
		
		// two-way sell legs
		List quoteLegs = (List)data.get("twoWaySellLegs");
		// A null or empty leg list leaves the quote's two-way sell legs unset rather than setting
		// an empty array.
		if(quoteLegs != null && !quoteLegs.isEmpty()) {
			// The array is sized from the list, and i fills it in iteration order, so leg order
			// matches the message.
			Leg[] legs = new Leg[quoteLegs.size()];
			int i = 0;
			for(Iterator iter = quoteLegs.iterator(); iter.hasNext(); ) {
				Map quoteLeg = (Map)iter.next();
				
				Leg leg = ObjectFactory.createLeg();
				
	    		// amount and contraAmount are optional; only non-null strings are parsed, e.g.
	    		// "1000000" becomes a BigDecimal of 1000000.
	    		String amount = (String)quoteLeg.get("amount");
	    		if(amount != null) {
	    			leg.setAmount(new BigDecimal(amount));
	    		}

	    		String contraAmount = (String)quoteLeg.get("contraAmount");
	    		if(contraAmount != null) {
	    			leg.setContraAmount(new BigDecimal(contraAmount));
	    		}
	    		
	    		leg.setCurrency((String)quoteLeg.get("currency"));
	    		// forwardPoints, outrightRate and spotRate are read without a null check, and the
	    		// BigDecimal constructor throws on a null string.
	    		leg.setForwardPoints(new BigDecimal((String)quoteLeg.get("forwardPoints")));
	    		leg.setForwardPointsId((String)quoteLeg.get("forwardPointsId"));
	    		leg.setOutrightRate(new BigDecimal((String)quoteLeg.get("outrightRate")));
	    		leg.setSide((String)quoteLeg.get("side"));
	    		leg.setSpotRate(new BigDecimal((String)quoteLeg.get("spotRate")));
	    		leg.setSpotRateId((String)quoteLeg.get("spotRateId"));
	    		leg.setTenor((String)quoteLeg.get("tenor"));
	    		leg.setValueDate(new DMDate((String)quoteLeg.get("valueDate")));

				// allocations
	    		unmarshallAllocations((Collection)quoteLeg.get("allocations"), leg);
	    		
	    		legs[i] = leg;
				i++;
			}
			qte.setTwoWaySellLegs(legs);
		}

		if(LOG.isDebugEnabled()) LOG.debug("Unmarshalled object [src="+object+", dest="+qte+"]");
		
		return qte;
	}
}
