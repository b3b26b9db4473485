package com.fenvolio.dm.common.dataobject;

import java.io.Serializable;

/**
 * Stand-in for the framework the client was written on: a payload as it travels on its own.
 */
public class GenericServiceDataObject implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final Serializable payload;

    /**
     * @param payload the payload carried
     */
    public GenericServiceDataObject(Serializable payload)
    {
        this.payload = payload;
    }

    /**
     * @return the payload carried
     */
    public Serializable getPayload()
    {
        return payload;
    }
}
