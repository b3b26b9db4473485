package com.fenvolio.dm.client.api;

/**
 * Stand-in for the framework the client was written on: why a session's connection failed.
 */
public class SessionException extends Exception
{
    private static final long serialVersionUID = 1L;

    /**
     * @param message the reason
     */
    public SessionException(String message)
    {
        super(message);
    }
}
