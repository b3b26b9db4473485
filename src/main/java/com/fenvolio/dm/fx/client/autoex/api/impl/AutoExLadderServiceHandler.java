package com.fenvolio.dm.fx.client.autoex.api.impl;

import com.fenvolio.dm.fx.client.autoex.api.RateLadderListener;
import com.fenvolio.dm.fx.client.model.RateLadderImpl;
import com.fenvolio.dm.util.logging.Logger;

import java.lang.reflect.Method;
import java.util.Iterator;

/**
 * The dynamic proxy Service handler for the AutoEx service based on DM
 * Translates interface commands into InvokeMethodRequestDataObject's which are used to transport the requests to the DM Server
 */
public class AutoExLadderServiceHandler extends AutoExServiceHandler 
{
    private static final Logger LOG = Logger.getLogger(AutoExLadderServiceHandler.class);
    /**
     * The serial version is for preserving versioning
     */
	private static final long serialVersionUID = 1L;
	
    /**
     * Process rate ladder received from the marshalling framework
     * @param rate the rate ladder
     */
    protected void processRateLadder(RateLadderImpl rate)
    {
        // Same per-instrument ordering check as the parent, but listeners receive the whole ladder
        // rather than its list of rates.
        if (isInOrder(rate))
        {
            for (Iterator it = rateListeners.iterator(); it.hasNext();) 
            {
                // Here rateListeners holds RateLadderListener objects added through
                // addRateLadderListener; any other type in the set would fail this cast.
                RateLadderListener listener = (RateLadderListener) it.next();
                listener.onRateLadder(rate);
            }
        }
        else
        {
            if(LOG.isDebugEnabled())
                LOG.debug("Discarding out-of-order rate [id=" + rate.getId() + "]");
        }    
    }

    /**
     * Performs internal invocation of the method marshalling them into InvokeMethodRequestDataObjects
     * @param args arguments 
     * @param method the method called
     * @return Response to call, only for sync calls
     */
    protected Object doInvoke(Object[] args, Method method) throws Throwable
    {
        // Ladder listeners are kept in the parent's rateListeners set.
        if (method.getName().equals("addRateLadderListener"))
        {
            rateListeners.add(args[0]);
            return null;
        }
        else  if (method.getName().equals("removeRateLadderListener"))
        {
            rateListeners.remove(args[0]);
            return null;
        }
        else  if (method.getName().equals("addRateListener") || method.getName().equals("removeRateListener"))
        {
            // RateListener registration is ignored, so no RateListener reaches the set through the
            // proxy and the cast in processRateLadder holds.
            return null;
        }
        else
            return super.doInvoke(args, method);
    }
}
