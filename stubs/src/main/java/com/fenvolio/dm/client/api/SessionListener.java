package com.fenvolio.dm.client.api;

/**
 * Stand-in for the framework the client was written on: a service handler told of its session's
 * connection.
 */
public interface SessionListener
{
    /**
     * Called when the handler joins a connected session
     */
    void onConnectionOK();

    /**
     * Called on each heartbeat from the server
     */
    void onConnectionHeartbeat();

    /**
     * Called when the connection fails
     * @param e the reason
     */
    void onConnectionError(SessionException e);
}
