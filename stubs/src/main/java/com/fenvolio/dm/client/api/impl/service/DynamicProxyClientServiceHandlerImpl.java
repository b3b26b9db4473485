package com.fenvolio.dm.client.api.impl.service;

import com.fenvolio.dm.client.api.Session;
import com.fenvolio.dm.common.dataobject.InvokeMethodRequestDataObject;
import com.fenvolio.dm.marshaller.MarshallerCache;
import com.fenvolio.dm.util.logging.Logger;

import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Stand-in for the framework the client was written on: the base of the client's service proxy
 * handlers. Marshals calls into requests, sends them through its session and unmarshals replies.
 */
public abstract class DynamicProxyClientServiceHandlerImpl implements InvocationHandler, Serializable
{
    private static final long serialVersionUID = 1L;

    private static final Logger LOG = Logger.getLogger(DynamicProxyClientServiceHandlerImpl.class);

    /**
     * The marshallers and unmarshallers of this handler
     */
    protected MarshallerCache marshallerCache = new MarshallerCache();

    private transient Session session;

    private String serviceName;

    /**
     * @return the marshallers and unmarshallers of this handler
     */
    public MarshallerCache getMarshallerCache()
    {
        return marshallerCache;
    }

    /**
     * @return the service this handler serves
     */
    public String getServiceName()
    {
        return serviceName;
    }

    /**
     * @param serviceName the service this handler serves
     */
    public void setServiceName(String serviceName)
    {
        this.serviceName = serviceName;
    }

    /**
     * @param session the session the handler sends through
     */
    public void setSession(Session session)
    {
        this.session = session;
    }

    /**
     * Hook to register the handler's marshallers; called when the handler joins a session
     */
    public void initMarshallers()
    {
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
    {
        return doInvoke(args, method);
    }

    /**
     * @param args the call's arguments, null when there are none
     * @param method the method called
     * @return the call's result
     */
    protected abstract Object doInvoke(Object[] args, Method method) throws Throwable;

    /**
     * @param args the call's arguments, null when there are none
     * @param method the method called
     * @return the request, each argument marshalled by the marshaller for its class
     */
    protected InvokeMethodRequestDataObject marshallRequest(Object[] args, Method method)
    {
        Object[] marshalled = new Object[args == null ? 0 : args.length];
        for (int i = 0; i < marshalled.length; i++)
            marshalled[i] = marshallerCache.marshal(args[i]);
        return new InvokeMethodRequestDataObject(serviceName, method.getName(), marshalled);
    }

    /**
     * @param request the request to send
     * @return the server's reply, unmarshalled
     */
    protected Object doSyncCall(InvokeMethodRequestDataObject request)
    {
        return marshallerCache.unmarshal(session.send(request));
    }

    /**
     * @param request the request to send without waiting for a reply
     */
    protected void doAsyncCall(InvokeMethodRequestDataObject request)
    {
        session.send(request);
    }

    /**
     * Called with each payload pushed for this handler's service
     * @param serviceName the service
     * @param payload the unmarshalled payload
     */
    public void onServiceMessage(String serviceName, Object payload)
    {
        LOG.info("No handler for message [service=" + serviceName + ", payload=" + payload + "]");
    }

    /**
     * Called when handling a pushed payload failed
     * @param serviceName the service
     * @param payload the payload in wire form
     * @param reason why it failed
     */
    public void onServiceMessageFailed(String serviceName, Serializable payload, String reason)
    {
        LOG.warn("Service message failed [service=" + serviceName + ", reason=" + reason + "]");
    }
}
