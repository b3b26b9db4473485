package com.fenvolio.dm.client.api;

import com.fenvolio.dm.client.api.impl.service.DynamicProxyClientServiceHandlerImpl;
import com.fenvolio.dm.common.dataobject.InvokeMethodRequestDataObject;
import com.fenvolio.dm.server.StandInServer;

import java.io.Serializable;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the client session of the framework the client was written on: joins service
 * handlers to a server, hands out proxies over them and routes what the server pushes.
 */
public class Session
{
    private final StandInServer server;

    private final List handlers = new ArrayList();

    /**
     * @param server the server this session is connected to
     */
    public Session(StandInServer server)
    {
        this.server = server;
        server.join(this);
    }

    /**
     * @param serviceInterface the service interface
     * @param handler the handler that serves it
     * @return a proxy of the interface over the handler, joined to this session
     */
    public Object getService(Class serviceInterface, DynamicProxyClientServiceHandlerImpl handler)
    {
        handler.initMarshallers();
        handler.setSession(this);
        handlers.add(handler);
        if (handler instanceof SessionListener)
            ((SessionListener) handler).onConnectionOK();
        return Proxy.newProxyInstance(serviceInterface.getClassLoader(), new Class[] {serviceInterface}, handler);
    }

    /**
     * @param request a call to send
     * @return the server's reply in wire form
     */
    public Object send(InvokeMethodRequestDataObject request)
    {
        return server.receive(request);
    }

    /**
     * Hands a pushed payload to every handler of the service, unmarshalled through its cache
     * @param serviceName the service the payload is for
     * @param payload the payload in wire form
     */
    public void push(String serviceName, Serializable payload)
    {
        for (Iterator it = handlers.iterator(); it.hasNext();)
        {
            DynamicProxyClientServiceHandlerImpl handler = (DynamicProxyClientServiceHandlerImpl) it.next();
            if (!serviceName.equals(handler.getServiceName()))
                continue;
            try
            {
                handler.onServiceMessage(serviceName, handler.getMarshallerCache().unmarshal(payload));
            }
            catch (RuntimeException e)
            {
                handler.onServiceMessageFailed(serviceName, payload, String.valueOf(e));
            }
        }
    }

    /**
     * Tells every handler that listens of a heartbeat, or of a connection error when reason is
     * not null
     * @param reason why the connection failed, or null for a heartbeat
     */
    public void connectionEvent(String reason)
    {
        for (Iterator it = handlers.iterator(); it.hasNext();)
        {
            Object handler = it.next();
            if (!(handler instanceof SessionListener))
                continue;
            if (reason == null)
                ((SessionListener) handler).onConnectionHeartbeat();
            else
                ((SessionListener) handler).onConnectionError(new SessionException(reason));
        }
    }
}
