package com.fenvolio.dm.marshaller.impl.java;

import com.fenvolio.dm.DigitalMarketsRuntimeException;
import com.fenvolio.dm.common.DMDate;
import com.fenvolio.dm.marshaller.Marshaller;
import com.fenvolio.dm.marshaller.Unmarshaller;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the framework the client was written on. An object of a class registered under a
 * tag is marshalled to {tag: its bean properties}: Strings and Booleans as they are, numbers and
 * DMDates as their strings, Dates as epoch milliseconds, arrays as Lists, other objects as
 * property Maps, null properties left out. Anything else, and every unmarshal, is passed through.
 */
public class JavaMarshaller implements Marshaller, Unmarshaller
{
    private static final long serialVersionUID = 1L;

    private final Map tags = new HashMap();

    /**
     * A marshaller with no tags.
     */
    public JavaMarshaller()
    {
    }

    /**
     * @param mappings tags to classes to start with, may be null
     */
    public JavaMarshaller(Map mappings)
    {
        if (mappings != null)
            for (Object tag : mappings.keySet())
                registerMapping((String) tag, (Class) mappings.get(tag));
    }

    /**
     * @param tag the key the marshalled properties are wrapped under
     * @param type the class marshalled under the tag
     */
    public void registerMapping(String tag, Class type)
    {
        tags.put(type, tag);
    }

    public Object marshal(Object src)
    {
        String tag = src == null ? null : (String) tags.get(src.getClass());
        if (tag == null)
            return src;
        Map result = new HashMap();
        result.put(tag, properties(src));
        return result;
    }

    public Object unmarshal(Object src)
    {
        return src;
    }

    private Map properties(Object bean)
    {
        Map result = new HashMap();
        try
        {
            for (PropertyDescriptor property : Introspector.getBeanInfo(bean.getClass(), Object.class).getPropertyDescriptors())
            {
                Object value = property.getReadMethod() == null ? null : property.getReadMethod().invoke(bean);
                if (value != null)
                    result.put(property.getName(), value(value));
            }
        }
        catch (Exception e)
        {
            throw new DigitalMarketsRuntimeException("Could not marshal [" + bean.getClass().getName() + "]", e);
        }
        return result;
    }

    private Object value(Object value)
    {
        if (value == null || value instanceof String || value instanceof Boolean)
            return value;
        if (value instanceof Number || value instanceof DMDate)
            return value.toString();
        if (value instanceof Date)
            return String.valueOf(((Date) value).getTime());
        if (value.getClass().isArray())
        {
            List list = new ArrayList();
            for (int i = 0; i < Array.getLength(value); i++)
                list.add(value(Array.get(value, i)));
            return list;
        }
        return properties(value);
    }
}
