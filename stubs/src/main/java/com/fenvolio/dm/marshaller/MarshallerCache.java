package com.fenvolio.dm.marshaller;

import com.fenvolio.dm.marshaller.impl.java.JavaMarshaller;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the framework the client was written on: a service handler's marshallers, keyed
 * by the class they send, and its unmarshallers, keyed by the tag they read.
 */
public class MarshallerCache implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final Map marshallers = new HashMap();

    private final Map unmarshallers = new HashMap();

    private final Marshaller defaultMarshaller = new JavaMarshaller();

    /**
     * @param marshaller the marshaller for objects of the class
     * @param type the class of the objects sent
     */
    public void registerMarshaller(Marshaller marshaller, Class type)
    {
        marshallers.put(type, marshaller);
    }

    /**
     * @param unmarshaller the unmarshaller for payloads under the tag
     * @param tag the key the payload is wrapped under
     */
    public void registerUnmarshaller(Unmarshaller unmarshaller, String tag)
    {
        unmarshallers.put(tag, unmarshaller);
    }

    /**
     * @return a JavaMarshaller with no tags, which sends objects as they are
     */
    public Marshaller getDefaultMarshaller()
    {
        return defaultMarshaller;
    }

    /**
     * @param src an object to send, may be null
     * @return its wire form, through the marshaller registered for its class or the default one
     */
    public Object marshal(Object src)
    {
        Marshaller marshaller = src == null ? null : (Marshaller) marshallers.get(src.getClass());
        return (marshaller == null ? defaultMarshaller : marshaller).marshal(src);
    }

    /**
     * @param src a payload received
     * @return a one-entry Map under a registered tag through that tag's unmarshaller, anything
     *         else as it is
     */
    public Object unmarshal(Object src)
    {
        if (src instanceof Map && ((Map) src).size() == 1)
        {
            Unmarshaller unmarshaller = (Unmarshaller) unmarshallers.get(((Map) src).keySet().iterator().next());
            if (unmarshaller != null)
                return unmarshaller.unmarshal(src);
        }
        return src;
    }
}
