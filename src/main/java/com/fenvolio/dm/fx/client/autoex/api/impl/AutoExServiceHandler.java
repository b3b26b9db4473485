package com.fenvolio.dm.fx.client.autoex.api.impl;

import com.fenvolio.dm.client.api.SessionException;
import com.fenvolio.dm.client.api.SessionListener;
import com.fenvolio.dm.client.api.impl.service.DynamicProxyClientServiceHandlerImpl;
import com.fenvolio.dm.common.dataobject.InvokeMethodRequestDataObject;
import com.fenvolio.dm.fx.client.autoex.api.DealListener;
import com.fenvolio.dm.fx.client.autoex.api.RateListener;
import com.fenvolio.dm.fx.client.marshallers.CollectionClientSideMarshaller;
import com.fenvolio.dm.fx.client.marshallers.DealMarshaller;
import com.fenvolio.dm.fx.client.marshallers.RateUnmarshaller;
import com.fenvolio.dm.fx.client.model.Deal;
import com.fenvolio.dm.fx.client.model.DealImpl;
import com.fenvolio.dm.fx.client.model.RateLadder;
import com.fenvolio.dm.fx.client.model.RateLadderImpl;
import com.fenvolio.dm.marshaller.Unmarshaller;
import com.fenvolio.dm.marshaller.impl.java.JavaMarshaller;
import com.fenvolio.dm.util.logging.Logger;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The dynamic proxy Service handler for the AutoEx service based on DM
 * Translates interface commands into InvokeMethodRequestDataObject's which are used to transport the requests to the DM Server
 */
public class AutoExServiceHandler extends DynamicProxyClientServiceHandlerImpl implements SessionListener
{
    private static final Logger LOG = Logger.getLogger(AutoExServiceHandler.class);

    /**
     * The list of RateListeners which will be called back on update of the rates
     */
    protected Set rateListeners = new CopyOnWriteArraySet();

    /**
     * The list of DealListeners which will be called back on update of the trades
     */
    protected Set tradeListeners = new CopyOnWriteArraySet();

    /**
     * Unmarshaller for the rate ladders received as raw bytes
     */
    protected Unmarshaller rateUnmarshaller = new RateUnmarshaller();

    /**
     * Instrument to rate id map
     */
    protected Map instrument2RateId = new HashMap();

    /**
     * Default constructor
     */
    public AutoExServiceHandler()
    {
        // onServiceMessage handles only messages whose service class name equals this name; all
        // others go to the superclass.
        setServiceName("autoex-service");
    }

    // SessionListener 
    /**
     * Called when the connection is established and login is done
     */
    public void onConnectionOK()
    {
        if(LOG.isDebugEnabled())
            LOG.debug("Connected OK to efx");
    }

    /**
     * Call back for the heartbeat coming from the server
     */
    public void onConnectionHeartbeat()
    {
        if(LOG.isDebugEnabled())
            LOG.debug("Received a heartbeat from efx");
    }

    /**
     * Called when connection is about to be closed
     * @param e the exception reason for closing the connection
     */
    public void onConnectionError(SessionException e)
    {
        // Forgets the last id seen per instrument, so after the error the first ladder for each
        // instrument is accepted whatever its id.
        LOG.debug("Lost connection to efx, clearing rate in-order cache", e);
        synchronized (instrument2RateId)
        {
            instrument2RateId = new HashMap();
        }
    }

    // Getters and setters
    /**
     * @return the set of RateListeners
     */
    public Set getRateListeners() 
    {
        // Returns the live set, so changes made by the caller change who is notified.
        return rateListeners;
    }

    /**
     * @param rateStreamListeners The rateStreamListeners to set.
     */
    protected void setRateListeners(Set rateStreamListeners) 
    {
        this.rateListeners = rateStreamListeners;
    }

    /**
     * @return the set of DealListeners
     */
    protected Set getTradeListeners() 
    {
        return tradeListeners;
    }

    /**
     * @param tradeListeners The tradeListeners to set.
     */
    protected void setTradeListeners(Set tradeListeners) 
    {
        this.tradeListeners = tradeListeners;
    }

    /**
     * @param rateUnmarshaller The rateUnmarshaller to set.
     */
    public void setRateUnmarshaller(Unmarshaller rateUnmarshaller) 
    {
        this.rateUnmarshaller = rateUnmarshaller;
    }
    
    /**
     * Initialize the marshaller cache with the marshallers needed for com.fenvolio.dm.fx.client.model package
     */
    public void initMarshallers()
    {
        // One DealMarshaller both marshals outgoing DealImpl objects and unmarshals payloads
        // tagged "fx-deal".
        DealMarshaller dealMarshaller = new DealMarshaller();
        getMarshallerCache().registerMarshaller(dealMarshaller, DealImpl.class);
        getMarshallerCache().registerUnmarshaller(dealMarshaller, "fx-deal");
        
        JavaMarshaller jm = new JavaMarshaller();
        // Lets String[] method arguments be marshalled into requests, with JavaMarshaller used on
        // both sides for the String elements.
        CollectionClientSideMarshaller arrayOfStringsClientSideMarshaller = new CollectionClientSideMarshaller(jm, jm, String.class, "fx-array-strings");
        getMarshallerCache().registerMarshaller(arrayOfStringsClientSideMarshaller, String[].class);
    }
    
    /**
     * Process messages from the server, used to process rates and trade updates received via the DM protocol
     * @param serviceClassName the name of the service
     * @param payload the data object received
     */
    public void onServiceMessage(String serviceClassName, Object payload)
    {
        if (getServiceName().equals(serviceClassName))
        {
        // Raw byte arrays are taken to be rate ladders; the unmarshaller must return a
        // RateLadderImpl or the cast throws ClassCastException.
        if (payload instanceof byte[])
            processRateLadder((RateLadderImpl) rateUnmarshaller.unmarshal(payload));
        else if (payload instanceof Deal)
        {
            // Every deal listener gets the same Deal instance, in the order added; an exception from
            // one listener stops delivery to the rest.
            for (Iterator it = tradeListeners.iterator(); it.hasNext();) 
            {
                DealListener listener = (DealListener) it.next();
                listener.onDeal((Deal)payload);
            }
        }
        else 
            super.onServiceMessage(serviceClassName, payload);
        }
        else 
            super.onServiceMessage(serviceClassName, payload);
    }

    /**
     * Checks that the ladder id is newer than the last one seen for its instrument
     * @param rate the rate ladder to check
     * @return true if the ladder is in order
     */
    protected boolean isInOrder(RateLadder rate)
    {
        String instrument = rate.getInstrument();
        String rateId = rate.getId();

        // A ladder without an id always passes and clears the instrument's history, so the next
        // numbered ladder for it is accepted.
        if (rateId == null)
        {
            instrument2RateId.remove(instrument);
            return true;
        }

        // The id must be a decimal long; otherwise NumberFormatException propagates to the caller
        // of onServiceMessage.
        Long id = new Long(rateId);
        
        boolean inorder = true;
        
        synchronized (instrument2RateId)
        {
            Long prevId = (Long)instrument2RateId.get(instrument);
            // The comparison is strict. With a previous id of 41, id 42 is accepted, while a
            // second 42 or a 40 is discarded.
            if (prevId != null)
            inorder = id > prevId;    
            // Only accepted ids are stored, so a discarded ladder never lowers the mark.
            if (inorder)
            instrument2RateId.put(instrument, id);
        }
        
        return inorder;
    }

    /**
     * Process rate ladder received from the marshalling framework
     * @param rate the rate ladder
     */
    protected void processRateLadder(RateLadderImpl rate)
    {
        if (isInOrder(rate))
        {
            List rates = rate.getRates();
            
            // Every RateListener gets the same list object taken from the ladder.
            for (Iterator it = rateListeners.iterator(); it.hasNext();) 
            {
                RateListener listener = (RateListener) it.next();
                listener.onRate(rates);
            }
        }
        else
        {
            if(LOG.isDebugEnabled())
                LOG.debug("Discarding out-of-order rate [id=" + rate.getId() + "]");
        }    
    }

    /**
     * @param serviceClassName the name of the service
     * @param payload original payload, which caused the problem
     * @param reason the reason of the failure
     */
    public void onServiceMessageFailed(String serviceClassName, Serializable payload, String reason)
    {
        super.onServiceMessageFailed(serviceClassName, payload, reason);
    }

    
    /**
     * Performs internal invocation of the method marshalling them into InvokeMethodRequestDataObjects
     * @param args arguments 
     * @param method the method called
     * @return Response to call, only for sync calls
     */
    protected Object doInvoke(Object[] args, Method method) throws Throwable
    {
        String methodName = method.getName();

        // Listener registration is handled locally and never reaches the server.
        if (methodName.equals("addRateListener"))
        {
            rateListeners.add(args[0]);
            return null;
        }
        else  if (methodName.equals("addDealListener"))
        {
            tradeListeners.add(args[0]);
            return null;
        }
        else  if (methodName.equals("removeRateListener"))
        {
            rateListeners.remove(args[0]);
            return null;
        }
        else  if (methodName.equals("removeDealListener"))
        {
            tradeListeners.remove(args[0]);
            return null;
        }
        else 
        {
            InvokeMethodRequestDataObject request = marshallRequest(args, method);
                       
            // execute and subscribe wait for the server's response and return it; every other
            // call, unsubscribe among them, is sent asynchronously and returns null.
            if (methodName.equals("execute") || methodName.equals("subscribe"))
                return doSyncCall(request);
            else
            {
                doAsyncCall(request);
                return null;
            }
        }
    }
}
