/*
 * Client handler for the service named "query-service". Its constructor sets that name.
 * initMarshallers fills the marshaller cache: outgoing argument types are keyed by Java class, and
 * reply formats are keyed by strings such as "fx-deal" or "fx-array-accounts". Array replies go
 * through CollectionClientSideMarshaller, which pairs an element unmarshaller with an element
 * class and the same key it is registered under. doInvoke turns each call into a marshalled
 * request and blocks on a synchronous call for the result.
 */
package com.fenvolio.dm.fx.client.query.api.impl;

import com.fenvolio.dm.client.api.impl.service.DynamicProxyClientServiceHandlerImpl;
import com.fenvolio.dm.common.DMDate;
import com.fenvolio.dm.fx.client.marshallers.AccountUnmarshaller;
import com.fenvolio.dm.fx.client.marshallers.CollectionClientSideMarshaller;
import com.fenvolio.dm.fx.client.marshallers.CurrencyUnmarshaller;
import com.fenvolio.dm.fx.client.marshallers.DealMarshaller;
import com.fenvolio.dm.fx.client.marshallers.DealQueryMarshaller;
import com.fenvolio.dm.fx.client.marshallers.InstrumentUnmarshaller;
import com.fenvolio.dm.fx.client.marshallers.RateUnmarshaller;
import com.fenvolio.dm.fx.client.marshallers.RichInstrumentUnmarshaller;
import com.fenvolio.dm.fx.client.marshallers.SessionDetailsUnMarshaller;
import com.fenvolio.dm.fx.client.marshallers.TenorValueDatePairUnmarshaller;
import com.fenvolio.dm.fx.client.model.AccountImpl;
import com.fenvolio.dm.fx.client.model.CurrencyImpl;
import com.fenvolio.dm.fx.client.model.Deal;
import com.fenvolio.dm.fx.client.model.DealQuery;
import com.fenvolio.dm.fx.client.model.Instrument;
import com.fenvolio.dm.fx.client.model.RateLadder;
import com.fenvolio.dm.fx.client.model.SessionDetails;
import com.fenvolio.dm.fx.client.model.TenorValueDatePair;
import com.fenvolio.dm.marshaller.impl.java.JavaMarshaller;
import com.fenvolio.dm.util.logging.Logger;

import java.lang.reflect.Method;

public class QueryServiceHandler extends DynamicProxyClientServiceHandlerImpl {
    private static final Logger LOG = Logger.getLogger(QueryServiceHandler.class);

	private static final long serialVersionUID = 1L;

	
	public QueryServiceHandler () {
		super();
		// Runs after super(), so the name is in place before any call can be made through this
		// handler.
		this.setServiceName("query-service");
	}
	
	@Override
	public void initMarshallers () {
		
		// One DealMarshaller instance serves single "fx-deal" replies and is reused below as the
		// element unmarshaller for "fx-collection-deal", so both reply shapes decode deals the
		// same way.
		DealMarshaller dealMarshaller = new DealMarshaller();
		getMarshallerCache().registerUnmarshaller(dealMarshaller, "fx-deal");
		getMarshallerCache().registerUnmarshaller(new SessionDetailsUnMarshaller(), SessionDetails.NAME);
		
		// DealQuery travels outward, so it is registered as a marshaller keyed by class rather
		// than as an unmarshaller keyed by a string.
		getMarshallerCache().registerMarshaller(new DealQueryMarshaller(), DealQuery.class);

		// Each collection marshaller is built with the same string it is registered under; when
		// renaming a key, change both places together.
		CollectionClientSideMarshaller arrayOfInstrumentsClientSideMarshaller = new CollectionClientSideMarshaller(
				new InstrumentUnmarshaller(), Instrument.class, 
				"fx-array-instruments");
		getMarshallerCache().registerUnmarshaller(arrayOfInstrumentsClientSideMarshaller, "fx-array-instruments"); 
		
		// Plain and rich instrument arrays both yield Instrument elements but use different
		// element unmarshallers, chosen by which key the reply carries.
		CollectionClientSideMarshaller arrayOfRichInstrumentsClientSideMarshaller = new CollectionClientSideMarshaller(
				new RichInstrumentUnmarshaller(), Instrument.class, 
				"fx-array-rich-instruments");
		getMarshallerCache().registerUnmarshaller(arrayOfRichInstrumentsClientSideMarshaller, "fx-array-rich-instruments"); 
		
		CollectionClientSideMarshaller arrayOfTenorVDClientSideMarshaller = new CollectionClientSideMarshaller(
				new TenorValueDatePairUnmarshaller(), TenorValueDatePair.class, 
				"fx-array-tenor-value-date-pairs");
		getMarshallerCache().registerUnmarshaller(arrayOfTenorVDClientSideMarshaller, "fx-array-tenor-value-date-pairs"); 
		
		// Built from two element marshallers, the cache's default one and a JavaMarshaller, and
		// registered both ways, so DMDate[] arguments are encoded and "fx-array-dmdate" replies
		// decoded by the same instance.
		CollectionClientSideMarshaller arrayOfDMDatesClientSideMarshaller = new CollectionClientSideMarshaller(
				marshallerCache.getDefaultMarshaller(), 
				new JavaMarshaller(),
				DMDate.class, 
				"fx-array-dmdate");
		// Keyed by DMDate[], so the marshaller is picked for array arguments such as valueDates.
		getMarshallerCache().registerMarshaller(arrayOfDMDatesClientSideMarshaller, DMDate[].class);
		getMarshallerCache().registerUnmarshaller(arrayOfDMDatesClientSideMarshaller, "fx-array-dmdate"); 
	
		// String arrays, such as the result of getNonDeliverableCurrencies, decode each element
		// with a JavaMarshaller.
		CollectionClientSideMarshaller arrayOfStringsClientSideMarshaller = new CollectionClientSideMarshaller(
				new JavaMarshaller(), String.class, 
				"fx-array-strings");
		getMarshallerCache().registerUnmarshaller(arrayOfStringsClientSideMarshaller, "fx-array-strings"); 
		
		// Reuses the single-deal marshaller from above for each element.
		CollectionClientSideMarshaller arrayOfDealsClientSideMarshaller = new CollectionClientSideMarshaller(
				dealMarshaller, Deal.class, 
				"fx-collection-deal");
		getMarshallerCache().registerUnmarshaller(arrayOfDealsClientSideMarshaller, "fx-collection-deal"); 
		
		// The element classes are the concrete AccountImpl and CurrencyImpl, while QueryService
		// declares Account[] and Currency[] as return types.
		CollectionClientSideMarshaller arrayOfAccountsClientSideMarshaller = new CollectionClientSideMarshaller(
				new AccountUnmarshaller(), AccountImpl.class, 
				"fx-array-accounts");
		getMarshallerCache().registerUnmarshaller(arrayOfAccountsClientSideMarshaller, "fx-array-accounts"); 
		
		CollectionClientSideMarshaller arrayOfCurrenciesClientSideMarshaller = new CollectionClientSideMarshaller(
				new CurrencyUnmarshaller(), CurrencyImpl.class, 
				"fx-array-currencies");
		getMarshallerCache().registerUnmarshaller(arrayOfCurrenciesClientSideMarshaller, "fx-array-currencies"); 
		
		// The element class is RateLadder, matching the return type of getForwardPoints.
		CollectionClientSideMarshaller arrayOfClientRatesClientSideMarshaller = new CollectionClientSideMarshaller(
				new RateUnmarshaller(), RateLadder.class, 
				"fx-array-rates");
		getMarshallerCache().registerUnmarshaller(arrayOfClientRatesClientSideMarshaller, "fx-array-rates"); 
		
	}
	
	@Override
	protected Object doInvoke(Object[] args, Method method) throws Throwable {
		return doSyncCall(marshallRequest(args, method));	
	}
}
