/*
 * Client-side contract for FX lookups: value dates and holidays, accounts, deals matching a
 * DealQuery, session permissions, instruments, tenor value dates, currencies, cutoff times and
 * forward points. QueryServiceHandler registers the marshallers for these argument types and the
 * unmarshallers for these reply types.
 */
package com.fenvolio.dm.fx.client.query.api;

import com.fenvolio.dm.client.api.Service;
import com.fenvolio.dm.common.DMDate;
import com.fenvolio.dm.fx.client.model.Account;
import com.fenvolio.dm.fx.client.model.Currency;
import com.fenvolio.dm.fx.client.model.Deal;
import com.fenvolio.dm.fx.client.model.DealQuery;
import com.fenvolio.dm.fx.client.model.Instrument;
import com.fenvolio.dm.fx.client.model.RateLadder;
import com.fenvolio.dm.fx.client.model.SessionDetails;
import com.fenvolio.dm.fx.client.model.TenorValueDatePair;

public interface QueryService extends Service {
	
	DMDate getValueDate (String currencyPair, String tenor, String side, DMDate tradeDate);
	
	DMDate[] getHolidays(String currency, DMDate fromDate, DMDate toDate);
	
	DMDate[] getHolidaysForCurrencyPair(String ccy1, String ccy2, DMDate fromDate, DMDate toDate);

	Account[] getAccounts();
	
	/**
	 * The DealQuery argument is encoded by the DealQueryMarshaller that the handler registers for
	 * that class.
	 */
	Deal[] getDeals(DealQuery dq);

	/**
	 * The reply is decoded under the "fx-session" key.
	 */
	SessionDetails getSessionDetails();
	
	Instrument[] getInstruments();
	
	Instrument[] getAvailableInstruments(String symbol);
	
	Instrument[] getInstrumentDetails(String symbol);
	
	TenorValueDatePair[] getTenorValueDates(String currencyPair, String side);

	DMDate getTradingDate();
	
	String[] getNonDeliverableCurrencies();
	
	Currency [] getCurrencies ();
	
	String getRateCutoffTime(String side, String symbol);
	
	/**
	 * The valueDates array is encoded by the marshaller registered for DMDate[]; the reply comes
	 * back as "fx-array-rates" with RateLadder elements.
	 */
	RateLadder[] getForwardPoints(String currencyPair, String buySide, DMDate[] valueDates);
}
