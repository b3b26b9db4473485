/*
 * Builds an InstrumentImpl from a flat map of instrument fields. Base and terms currencies are
 * joined into a pair, and the decimal-place counts and the enabled flag are parsed from strings.
 */
package com.fenvolio.dm.fx.client.marshallers;

import com.fenvolio.dm.fx.client.model.InstrumentImpl;
import com.fenvolio.dm.fx.client.model.ObjectFactory;
import com.fenvolio.dm.fx.common.marshallers.Constants;
import com.fenvolio.dm.marshaller.Unmarshaller;
import com.fenvolio.dm.util.logging.Logger;

import java.util.Map;

/**
 * Unmarshaller for instrument messages.<p>
 */
public class RichInstrumentUnmarshaller implements Unmarshaller, Constants {
	// Logger
	private final static Logger LOG = Logger.getLogger(RichInstrumentUnmarshaller.class);

   // Serializable Id
	private static final long serialVersionUID = 1L;

	public Object unmarshal(Object object) {
		
		Map marshalledInstrumentForm = (Map) object;
		InstrumentImpl inst = (InstrumentImpl) ObjectFactory.createInstrument();
		
		// String concatenation turns "EUR" and "USD" into "EUR/USD". A missing currency shows up
		// as the text "null".
		inst.setCcyPair(
						marshalledInstrumentForm.get("BASE_CCY_PAIR") + "/" +
						marshalledInstrumentForm.get("TERMS_CCY_PAIR")
						);

		inst.setTenor((String)marshalledInstrumentForm.get("TENOR"));
		// PIPS_DPS and QUOTING_DPS must hold integer strings; a missing or non-numeric value makes
		// parseInt throw NumberFormatException.
		inst.setMarketConventionDps(Integer.parseInt((String)marshalledInstrumentForm.get("PIPS_DPS")));
		inst.setQuotingDps(Integer.parseInt((String)marshalledInstrumentForm.get("QUOTING_DPS")));
		
		String instEnablesStr = (String)marshalledInstrumentForm.get("ENABLED");
		// Anything other than a case-insensitive "true", including a missing entry, leaves the
		// instrument disabled.
		inst.setEnabled(instEnablesStr != null && instEnablesStr.equalsIgnoreCase("true"));
		
		return inst;
	}
}
