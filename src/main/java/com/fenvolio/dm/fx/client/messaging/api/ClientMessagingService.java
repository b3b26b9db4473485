package com.fenvolio.dm.fx.client.messaging.api;

import com.fenvolio.dm.client.api.Service;

/**
 * Client proxy interface for receiving server side messages
 */
public interface ClientMessagingService extends Service {
   /**
    * Adds the specified listener to the service so that messages can be routed to it
    * @param messageListener listener to receive messages
    */
    void addClientMessagingListener(ClientMessagingListener messageListener);
}
