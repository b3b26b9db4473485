package com.fenvolio.dm.fx.client.query.api.impl;

import com.fenvolio.dm.client.api.impl.service.DynamicProxyClientServiceHandlerImpl;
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
import com.fenvolio.dm.fx.client.model.SessionDetails;
import com.fenvolio.dm.marshaller.impl.java.JavaMarshaller;
import com.fenvolio.dm.util.logging.Logger;

import java.lang.reflect.Method;

/**
 * Client-side proxy handler for QueryService. Each interface call is marshalled and run
 * synchronously. Results are decoded by the unmarshallers registered under their wire names.
 */
public class QueryServiceHandler extends DynamicProxyClientServiceHandlerImpl {
    /**
     * Runs during static initialization, before the cache fields below are reached. They have no
     * initializer, so the Class stored here is not reset afterwards. Adding "= null" to them would
     * wipe it.
     */
    private static final Logger LOG = Logger.getLogger(QueryServiceHandler.QueryServiceHandlerClass == null ? 
    		(QueryServiceHandlerClass = classForName("com.fenvolio.dm.fx.client.query.api.impl.QueryServiceHandler")) : QueryServiceHandler.QueryServiceHandlerClass);

	private static final long serialVersionUID = 1L;

	
	public QueryServiceHandler () {
		super();
		// Every call made through this handler is addressed to this service name.
		this.setServiceName("query-service");
	}
	
	@Override
	public void initMarshallers () {
		
		DealMarshaller dealMarshaller = new DealMarshaller();
		// The same DealMarshaller instance is reused below as the element unmarshaller for deal
		// collections.
		getMarshallerCache().registerUnmarshaller(dealMarshaller, "fx-deal");
		getMarshallerCache().registerUnmarshaller(new SessionDetailsUnMarshaller(), SessionDetails.NAME);
		
		// Outgoing marshaller, keyed by argument class rather than by wire name.
		getMarshallerCache().registerMarshaller(new DealQueryMarshaller(), DealQueryClass == null ? 
		    		(DealQueryClass = classForName("com.fenvolio.dm.fx.client.model.DealQuery")) : DealQueryClass);

		CollectionClientSideMarshaller arrayOfInstrumentsClientSideMarshaller = new CollectionClientSideMarshaller(
				new InstrumentUnmarshaller(), InstrumentClass == null ? 
			    		(InstrumentClass = classForName("com.fenvolio.dm.fx.client.model.Instrument")) : InstrumentClass, 
				"fx-array-instruments");
		getMarshallerCache().registerUnmarshaller(arrayOfInstrumentsClientSideMarshaller, "fx-array-instruments"); 
		
		// Rich instruments decode to the same Instrument class as plain ones. Only the
		// unmarshaller and the wire name differ.
		CollectionClientSideMarshaller arrayOfRichInstrumentsClientSideMarshaller = new CollectionClientSideMarshaller(
				new RichInstrumentUnmarshaller(), InstrumentClass == null ? 
			    		(InstrumentClass = classForName("com.fenvolio.dm.fx.client.model.Instrument")) : InstrumentClass, 
				"fx-array-rich-instruments");
		getMarshallerCache().registerUnmarshaller(arrayOfRichInstrumentsClientSideMarshaller, "fx-array-rich-instruments"); 
		
		CollectionClientSideMarshaller arrayOfTenorVDClientSideMarshaller = new CollectionClientSideMarshaller(
				new TenorValueDatePairUnmarshaller(), TenorValueDatePairClass == null ? 
			    		(TenorValueDatePairClass = classForName("com.fenvolio.dm.fx.client.model.TenorValueDatePair")) : TenorValueDatePairClass, 
				"fx-array-tenor-value-date-pairs");
		getMarshallerCache().registerUnmarshaller(arrayOfTenorVDClientSideMarshaller, "fx-array-tenor-value-date-pairs"); 
		
		// Uses the cache's default marshaller together with a JavaMarshaller, so it can both send
		// and receive DMDate arrays.
		CollectionClientSideMarshaller arrayOfDMDatesrClientSideUnMarshaller = new CollectionClientSideMarshaller(
				marshallerCache.getDefaultMarshaller(), 
				new JavaMarshaller(),
				DMDateClass == null ? 
			    		(DMDateClass = classForName("com.fenvolio.dm.common.DMDate")) : DMDateClass, 
				"fx-array-dmdate");
		// "[Lcom.fenvolio.dm.common.DMDate;" is the JVM name of DMDate[], so the marshaller is picked
		// for array arguments such as valueDates.
		getMarshallerCache().registerMarshaller(arrayOfDMDatesrClientSideUnMarshaller, DMDateArrayClass == null ? 
			    		(DMDateArrayClass = classForName("[Lcom.fenvolio.dm.common.DMDate;")) : DMDateArrayClass);
		// The same object is registered twice, once for sending by class and once for receiving by
		// wire name.
		getMarshallerCache().registerUnmarshaller(arrayOfDMDatesrClientSideUnMarshaller, "fx-array-dmdate"); 
	
		CollectionClientSideMarshaller arrayOfStringsClientSideMarshaller = new CollectionClientSideMarshaller(
				new JavaMarshaller(), StringClass == null ? 
			    		(StringClass = classForName("java.lang.String")) : StringClass, 
				"fx-array-strings");
		getMarshallerCache().registerUnmarshaller(arrayOfStringsClientSideMarshaller, "fx-array-strings"); 
		
		CollectionClientSideMarshaller arrayOfDealsClientSideMarshaller = new CollectionClientSideMarshaller(
				dealMarshaller, DealClass == null ? 
			    		(DealClass = classForName("com.fenvolio.dm.fx.client.model.Deal")) : DealClass, 
				"fx-collection-deal");
		getMarshallerCache().registerUnmarshaller(arrayOfDealsClientSideMarshaller, "fx-collection-deal"); 
		
		// The element class is the concrete AccountImpl, not the Account type returned by
		// QueryService.
		CollectionClientSideMarshaller arrayOfAccountsClientSideMarshaller = new CollectionClientSideMarshaller(
				new AccountUnmarshaller(), AccountImplClass == null ? 
			    		(AccountImplClass = classForName("com.fenvolio.dm.fx.client.model.AccountImpl")) : AccountImplClass, 
				"fx-array-accounts");
		getMarshallerCache().registerUnmarshaller(arrayOfAccountsClientSideMarshaller, "fx-array-accounts"); 
		
		// The element class is the concrete CurrencyImpl, not the Currency type returned by
		// QueryService.
		CollectionClientSideMarshaller arrayOfCurrenciesClientSideMarshaller = new CollectionClientSideMarshaller(
				new CurrencyUnmarshaller(), CurrencyImplClass == null ? 
			    		(CurrencyImplClass = classForName("com.fenvolio.dm.fx.client.model.CurrencyImpl")) : CurrencyImplClass, 
				"fx-array-currencies");
		getMarshallerCache().registerUnmarshaller(arrayOfCurrenciesClientSideMarshaller, "fx-array-currencies"); 
		
		CollectionClientSideMarshaller arrayOfClientRatesClientSideMarshaller = new CollectionClientSideMarshaller(
				new RateUnmarshaller(), RateLadderClass == null ? 
			    		(RateLadderClass = classForName("com.fenvolio.dm.fx.client.model.RateLadder")) : RateLadderClass, 
				"fx-array-rates");
		getMarshallerCache().registerUnmarshaller(arrayOfClientRatesClientSideMarshaller, "fx-array-rates"); 
		
	}
	
	@Override
	protected Object doInvoke(Object[] args, Method methodObj) throws Throwable {
		// Every invocation blocks until the reply arrives. There is no asynchronous path.
		return doSyncCall(marshallRequest(args, methodObj));	
	}
	//cache
    static Class QueryServiceHandlerClass;
    static Class DealQueryClass;
    static Class InstrumentClass;
    static Class TenorValueDatePairClass;
    static Class DMDateClass;
    static Class DMDateArrayClass;
    static Class StringClass;
    static Class DealClass;
    static Class AccountImplClass;
    static Class CurrencyImplClass;
    static Class RateLadderClass;
	
	//loads a class by name, failing with NoClassDefFoundError if it is missing
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException cfe) {
			// Turns the checked exception into an Error, so that static initializers and
			// initMarshallers can call this method. initCause keeps the original exception, and
			// because it returns Throwable the cast is needed.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(cfe);
		}
	}
}
