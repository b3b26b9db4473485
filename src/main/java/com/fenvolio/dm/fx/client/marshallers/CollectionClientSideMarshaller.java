/*
 * Flattens an array or collection by marshalling each entry with a per-entry marshaller and
 * storing the result in a new map under the configured name. It reverses this by reading that
 * named entry and unmarshalling each element into an array of the entry class, or into a
 * collection of the same class. Marshalling needs entryMarshaller and name, while unmarshalling
 * needs entryUnmarshaller, entryClass and name, so the constructor or setters used decide which
 * directions work. Each direction checks its own fields first and throws IllegalStateException if
 * one is unset.
 */
package com.fenvolio.dm.fx.client.marshallers;

import com.fenvolio.dm.DigitalMarketsRuntimeException;
import com.fenvolio.dm.common.dataobject.GenericServiceDataObject;
import com.fenvolio.dm.common.dataobject.GenericServiceDataObjectEncoderDecoder;
import com.fenvolio.dm.marshaller.Marshaller;
import com.fenvolio.dm.marshaller.Unmarshaller;
import com.fenvolio.dm.util.logging.Logger;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A client-side marshaller that flattens arrays and collections of objects for 
 * the southbound journey. 
 * <p>
 * Marshaller is configured with an appropriate objects represented by an instance 
 * of {@link Marshaller} and the appropriate collection is set as a named property of a Map. 
 * <p>
 * <pre>
 *   e.g.
 *   
 *   If the collection to be flattened had a property 'payload' then this marshaller 
 *   outputs an object as follows : 
 *   
 *    <Map>
 *        <payload/>      -- flattened collection
 *    </Map>     
 * </pre>
 */
public class CollectionClientSideMarshaller implements Marshaller, Unmarshaller {
    /**
     * Serialisation Id
     */
    private final static long serialVersionUID = 1L;

    private final static Logger LOG = Logger.getLogger(CollectionClientSideMarshaller.class);

    protected Marshaller entryMarshaller;
    protected Unmarshaller entryUnmarshaller;
    protected Class entryClass;

    /**
     * Key under which marshal stores the flattened entries and unmarshal looks them up; both
     * directions must use the same name.
     */
    public String name;

    /**
     * Configures only the marshal direction; unmarshal on this instance throws
     * IllegalStateException because entryUnmarshaller and entryClass stay null.
     */
    public CollectionClientSideMarshaller(Marshaller entryMarshaller, String name)
    {
        this.entryMarshaller = entryMarshaller;
        this.name = name;
    }

    public CollectionClientSideMarshaller(Unmarshaller entryUnmarshaller, Class entryClass, String name)
    {
        this.entryUnmarshaller = entryUnmarshaller;
        this.entryClass = entryClass;
        this.name = name;
    }

    public CollectionClientSideMarshaller(Marshaller entryMarshaller, Unmarshaller entryUnmarshaller, Class entryClass, String name)
    {
        this.entryMarshaller = entryMarshaller;
        this.entryUnmarshaller = entryUnmarshaller;
        this.entryClass = entryClass;
        this.name = name;
    }

    public void setName(String in)
    {
        name = in;
    }

    public void setEntryUnmarshaller(Unmarshaller in)
    {
        entryUnmarshaller = in;
    }

    /**
     * For example, with name "payload" and an array of two deals, the result is a map with the
     * single key "payload" whose value is a two-element array of the marshalled deals.
     */
    public Object marshal(Object src)
    {
        Map result = new HashMap();

        if (entryMarshaller == null) {
            throw new IllegalStateException("[entryMarshaller=null]");
        }

        if (name == null) {
            throw new IllegalStateException("[name=null]");
        }

        Class srcClass = src.getClass();

        if (srcClass.isArray()) {

            // The output is always a plain Object[], whatever the source's component type.
            Object[] s = (Object[]) src;
            Object[] t = new Object[s.length];

            for (int i = 0; i < s.length; i++) {
                Object o = s[i];
                t[i] = entryMarshaller.marshal(o);
            }

            result.put(name, t);

        } else {

            try {
                // A source that is neither an array nor a Collection fails this cast and is
                // reported as IllegalArgumentException. A ClassCastException thrown by the entry
                // marshaller inside the loop takes the same path.
                Collection s = (Collection) src;
                // The output collection is a new instance of the source's own class, so that class
                // needs an accessible no-argument constructor; other failures surface as
                // DigitalMarketsRuntimeException.
                Collection t = (Collection) srcClass.newInstance();

                for (Iterator i = s.iterator(); i.hasNext(); ) {
                    Object o = i.next();
                    t.add(entryMarshaller.marshal(o));
                }

                result.put(name, t);
            } catch (ClassCastException e1) {
                throw new IllegalArgumentException("Object to be marshalled should be array or collection " +
                                                   "[class=" + src.getClass().getName() + ", " +
                                                   "cause=" + e1.getMessage() + "]");

            } catch (Exception e2) {
              throw new DigitalMarketsRuntimeException("Exception while creating marshalledEntries", e2);
            }
        }

        if (LOG.isDebugEnabled()) {
            LOG.debug("Marshalled object [src=" + src + ", dest=" + result + "]");
        }

        return result;
    }

    /**
     * Unlike marshal, the result is the bare array or collection rather than a map, and the input
     * must be a map holding the entries under name.
     */
    public Object unmarshal(Object src) {
        Map wrapper = (Map) src;

        if (entryUnmarshaller == null) {
            throw new IllegalStateException("[entryUnmarshaller=null]");
        }

        if (name == null) {
            throw new IllegalStateException("[name=null]");
        }

        if (entryClass == null) {
            throw new IllegalStateException("[entryClass=null]");
        }

        Object s = wrapper.get(name);

        // A missing entry is reported here as IllegalArgumentException rather than failing on the
        // class lookup below.
        if (s == null) {
            throw new IllegalArgumentException("Can only unmarshal Arrays or Collections " +
                              "denoted by [name=" + name + "]");
        }

        Class sClass = s.getClass();

        if (sClass.isArray()) {

            Object[] ss = (Object[]) s;
            // The array is typed by entryClass, so storing an unmarshalled entry that is not an
            // instance of it throws ArrayStoreException.
            Object[] t = (Object[]) Array.newInstance(entryClass, ss.length);

            for (int i = 0; i < ss.length; i++) {
                Object o1 = ss[i];
                // entries may arrive still encoded as service data objects
                if(ss[i] instanceof byte[])
                {
                  GenericServiceDataObjectEncoderDecoder encoderDecoder = new GenericServiceDataObjectEncoderDecoder();
                  // A new encoder-decoder is made for each entry, and only the decoded object's
                  // payload is handed on to the entry unmarshaller.
                  GenericServiceDataObject sdo = (GenericServiceDataObject) encoderDecoder.decode((byte[])ss[i]);
                  o1=sdo.getPayload(); 
                }
                
                Object o2 = entryUnmarshaller.unmarshal(o1);
                t[i] = o2; 
            }

          return t; 
        } else {

            try {

                // Only the array branch decodes byte-array entries; collection entries go straight
                // to the entry unmarshaller.
                Collection ss = (Collection) s;
                Collection t = (Collection) sClass.newInstance();

                for (Iterator i = ss.iterator(); i.hasNext(); ) {
                    Object o1 = i.next();
                    Object o2 = entryUnmarshaller.unmarshal(o1);
                    t.add(o2);
                }

                return t;
            } catch (ClassCastException e1) {
                throw new IllegalArgumentException("Marshalled object should be array or collection, not " +
                                                   "[reason=" + e1.getMessage() + "]");
            } catch (Exception e2) {
              throw new DigitalMarketsRuntimeException("Exception while creating unmarshalledEntries", e2);
            }
        }

    }

}
