package com.fenvolio.dm.fx.client.messaging.api;

/**
 * Receives only the text of each client message, never the message object itself.
 */
public interface ClientMessagingListener {
    /**
     * Alerts the implementation to a message arriving from the server
     * @param msg Message text
     */
    public void onMessage(String msg);
}
