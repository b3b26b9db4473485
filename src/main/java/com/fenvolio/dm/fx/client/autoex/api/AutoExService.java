package com.fenvolio.dm.fx.client.autoex.api;

import com.fenvolio.dm.client.api.Service;
import com.fenvolio.dm.fx.client.model.Deal;

/**
 * Declaration of methods to operate AutoEx class of rate stream
 * To receive rate publication from the system you will need to subscribe to the rate streams.
 * Subscription is per rate stream. After subscription the data will start coming in.
 * Data recieved is in the form of the Rate object. 
 * After data recieved you can place a deal. On placing order you will receive trade listing 
 * in the deal listener.
 */
public interface AutoExService extends Service
{
    /**
     * Subscibe for the listening to the rate stream defined by conditions
     * @param instrument type of the instrument
     * @param tenor tenor to subscripbe for
     * @param market name of the market
     */
    void subscribe(String instrument, String tenor, String market);
    
    /**
     * Unsubscibe from the listening to the rate stream defined by conditions
     * @param instrument type of the instrument
     * @param tenor tenor to subscripbe for
     * @param market name of the market
     */
    void unsubscribe(String instrument, String tenor, String market);
    
    /**
     * Add listener for the rates to be executed.
     * @param listener the listener to be notified when the rates update will be recieved
     */
    void addRateListener(RateListener listener);
    
    /**
     * remove listener to avoid recieving for this if possible.
     * @param listener the listener to be notified when the rates update will be recieved
     */
    void removeRateListener(RateListener listener);
    
    /**
     * Execute a deal
     * @param deal deal object to execute
     */
    void execute(Deal deal);

    /**
     * Add a listener to the deals published
     * Receives each deal as is
     * @param listener DealListener object
     */
    void addDealListener(DealListener listener);

    /**
     * Remove deal listener
     * Stop receiving updates for the deals on this listener
     * @param listener DealListener object
     */
    void removeDealListener(DealListener listener);
}
