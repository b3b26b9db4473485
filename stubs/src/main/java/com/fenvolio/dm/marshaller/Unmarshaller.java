package com.fenvolio.dm.marshaller;

import java.io.Serializable;

/**
 * Stand-in for the framework the client was written on: turns a wire form back into an object.
 */
public interface Unmarshaller extends Serializable
{
    /**
     * @param src the wire form received
     * @return the object it stands for
     */
    Object unmarshal(Object src);
}
