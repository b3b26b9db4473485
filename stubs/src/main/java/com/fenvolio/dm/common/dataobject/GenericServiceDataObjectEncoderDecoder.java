package com.fenvolio.dm.common.dataobject;

import com.fenvolio.dm.DigitalMarketsRuntimeException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Stand-in for the framework the client was written on: encodes service data objects to bytes
 * and back, by Java serialisation.
 */
public class GenericServiceDataObjectEncoderDecoder
{
    /**
     * @param sdo the object to encode
     * @return its bytes
     */
    public byte[] encode(GenericServiceDataObject sdo)
    {
        try
        {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(sdo);
            out.close();
            return bytes.toByteArray();
        }
        catch (Exception e)
        {
            throw new DigitalMarketsRuntimeException("Could not encode service data object", e);
        }
    }

    /**
     * @param bytes bytes made by encode
     * @return the object they encode
     */
    public Object decode(byte[] bytes)
    {
        try
        {
            return new ObjectInputStream(new ByteArrayInputStream(bytes)).readObject();
        }
        catch (Exception e)
        {
            throw new DigitalMarketsRuntimeException("Could not decode service data object", e);
        }
    }
}
