package com.fenvolio.dm.marshaller;

import java.io.Serializable;

/**
 * Stand-in for the framework the client was written on: turns an object into its wire form.
 */
public interface Marshaller extends Serializable
{
    /**
     * @param src the object to send
     * @return its wire form
     */
    Object marshal(Object src);
}
