/*
 * Turns the map under "fx-tenor-value-date-pair" into a TenorValueDatePair. It copies the tenor
 * and builds the value date from the string held in a nested "dm-date" map.
 */
package com.fenvolio.dm.fx.client.marshallers;

import com.fenvolio.dm.common.DMDate;
import com.fenvolio.dm.fx.client.model.ObjectFactory;
import com.fenvolio.dm.fx.client.model.TenorValueDatePair;
import com.fenvolio.dm.marshaller.Unmarshaller;
import com.fenvolio.dm.util.logging.Logger;

import java.util.Map;

public class TenorValueDatePairUnmarshaller implements Unmarshaller {
	// Logger
	private final static Logger LOG = Logger.getLogger(TenorValueDatePairUnmarshaller.class);

   // Serializable Id
	private static final long serialVersionUID = 1L;
	
	public TenorValueDatePairUnmarshaller() {
		super();
    }

	public Object unmarshal(Object object) {
		Map m = (Map) object;
		Map data = (Map)m.get("fx-tenor-value-date-pair");
		
		TenorValueDatePair dest = ObjectFactory.createTenorValueDatePair();

		dest.setTenor((String)data.get("tenor"));
		
		// Unmarshall the DM Date
		Map dmDateMap = (Map)data.get("valueDate");
		String dmDateAsString = (String)dmDateMap.get("dm-date");
		dest.setValueDate(new DMDate(dmDateAsString));
		
		return dest;
	}

}
