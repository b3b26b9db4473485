/*
 * Flattens a DealQuery into a map that holds a second map under "fx-deal-query". Thirteen named
 * query properties are copied into it under the same keys.
 */
package com.fenvolio.dm.fx.client.marshallers;

import com.fenvolio.dm.fx.client.model.DealQuery;
import com.fenvolio.dm.marshaller.Marshaller;
import com.fenvolio.dm.util.logging.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * A client-side marshaller for {@link DealQuery} objects. 
 * <p>
 * Objects are marshalled into an in-memory flattened {@link Map}.  
 */
public class DealQueryMarshaller implements Marshaller {
    /**
     * Serialisation Id
     */
    private final static long serialVersionUID = 1; 

    private final static Logger LOG = Logger.getLogger(DealQueryMarshaller.class);

    public DealQueryMarshaller()
    {
    }

    public Object marshal(Object src)
    {
        // A non-DealQuery argument fails this cast with ClassCastException; only null passes the
        // cast, and the check below rejects it.
        DealQuery query = (DealQuery)src;

        if(query == null)
        {
            throw new IllegalArgumentException("Can only marshal a DealQuery");
        }
        
        Map result = new HashMap();
        Map dest = new HashMap();

        // Every key is written even when the query has no value for it, so the inner map always
        // has all thirteen keys, each holding whatever getProperty returns.
        dest.put("deal-id", query.getProperty("deal-id"));
        dest.put("client-ref", query.getProperty("client-ref"));
        dest.put("date-range-type", query.getProperty("date-range-type"));

        dest.put("start-date", query.getProperty("start-date"));
        dest.put("end-date", query.getProperty("end-date"));

        dest.put("ccy-pair-string", query.getProperty("ccy-pair-string"));
        
        dest.put("deal-type", query.getProperty("deal-type"));
        
        dest.put("deal-statuses", query.getProperty("deal-statuses"));

        dest.put("allocation-client-ref", query.getProperty("allocation-client-ref"));

        dest.put("account-name", query.getProperty("account-name"));
        
        dest.put("connection-id", query.getProperty("connection-id"));
        
        dest.put("client-user-id", query.getProperty("client-user-id"));
        
        dest.put("deal-sources",query.getProperty("deal-sources"));
        
        result.put("fx-deal-query", dest);
        
        return result;
    }
}
