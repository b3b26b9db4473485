package com.fenvolio.dm.fx.client.messaging.api.impl;

import com.fenvolio.dm.client.api.impl.service.DynamicProxyClientServiceHandlerImpl;
import com.fenvolio.dm.common.dataobject.InvokeMethodRequestDataObject;
import com.fenvolio.dm.fx.client.marshallers.ClientMessageUnmarshaller;
import com.fenvolio.dm.fx.client.messaging.ClientMessage;
import com.fenvolio.dm.fx.client.messaging.api.ClientMessagingListener;
import com.fenvolio.dm.util.logging.Logger;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Service proxy handler that keeps listener registration on the client and forwards every other
 * call to the server.
 */
public class ClientMessagingServiceHandler extends DynamicProxyClientServiceHandlerImpl {
    private static final Logger LOG = Logger.getLogger(ClientMessagingServiceHandler.class);
    private static final long serialVersionUID = 1L;

    /**
     * A set iterated over a snapshot, so registering the same listener twice keeps one entry and
     * a listener may be added during delivery; the setter can replace it with any collection.
     */
    private Collection messageListeners = new CopyOnWriteArraySet();

    public ClientMessagingServiceHandler() {
        // This name is what onServiceMessage matches incoming messages against, and it equals the
        // key used for the unmarshaller.
        setServiceName("client-messaging");
    }

    Collection getMessageListeners() {
        return messageListeners;
    }

    public void setMessageListeners(Collection messageListeners) {
        this.messageListeners = messageListeners;
    }

    /**
     * Hook point for initialising the marshaller cache for this ServiceHandler.  Registers the
     * unmarshaller for client messages.
     */
    public void initMarshallers() {
        getMarshallerCache().registerUnmarshaller(new ClientMessageUnmarshaller(), "client-messaging");
    }

    /**
     * Called on arrival of a service message.  Client messages for this service are routed to the
     * registered listeners; anything else is passed to the superclass.
     * @param serviceName name of the target service
     * @param msg message payload
     */
    public void onServiceMessage(String serviceName, Object msg) {
        // Messages for other services, or payloads for this service that are not a ClientMessage,
        // fall through to the superclass.
        if (getServiceName().equals(serviceName)) {
            if (msg instanceof ClientMessage) {
                // Every listener gets the same text in the collection's iteration order; a
                // listener that throws stops delivery to those after it.
                Iterator listeners = messageListeners.iterator();
                while (listeners.hasNext()) {
                    ClientMessagingListener listener = (ClientMessagingListener)listeners.next();
                    listener.onMessage(((ClientMessage)msg).getMessage());
                }
            } else {
                super.onServiceMessage(serviceName, msg);
            }
        } else {
            super.onServiceMessage(serviceName, msg);
        }
    }

    /**
     * Handles listener registration locally; all other service requests are marshalled and
     * sent to the server as a synchronous call.
     * @param params Method arguments
     * @param method Java Reflection method
     * @return result of the server call, or null for listener registration
     * @throws Throwable
     */
    protected Object doInvoke(Object[] params, Method method) throws Throwable {
        // Matched by method name alone; registration never reaches the server and params[0] is
        // stored without a type check.
        if ("addClientMessagingListener".equals(method.getName())) {
            messageListeners.add(params[0]);
            return null;
        } else {
            InvokeMethodRequestDataObject requestDataObject = marshallRequest(params, method);

            // Synchronous call to the server
            return doSyncCall(requestDataObject);
        }
    }
}
