package com.fenvolio.dm.fx.client;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.HashMap;

/**
 * Payloads in the forms the server sends: maps, and rate ladders in the byte layout
 * RateUnmarshaller reads (value date 2026-12-21, timestamp 1000, commissions 0.0001 and 0.0002,
 * pricer rate id 77).
 */
public class WireData
{
    /**
     * @param keysAndValues keys, each followed by its value
     */
    public static HashMap map(Object... keysAndValues)
    {
        HashMap map = new HashMap();
        for (int i = 0; i < keysAndValues.length; i += 2)
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    /**
     * @param status the status code, 'A' for ACTIVE
     * @param pairAndTenor e.g. "EURUSDSP"
     * @param id the ladder id
     * @param swapSize the swap size, "-1" for none
     * @param bands each {bid, bid size, ask, ask size}, "-1" for no size
     */
    public static byte[] ladder(char status, String pairAndTenor, String id, String swapSize, String[]... bands)
        throws IOException
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeLong(1000L);
        out.writeByte(status);
        out.writeBytes(String.format("%-12s%-8s", pairAndTenor, id));
        out.writeShort(2026);
        out.writeShort(12);
        out.writeShort(21);
        decimal(out, swapSize);
        out.writeByte(bands.length);
        for (int i = 0; i < bands.length; i++)
        {
            out.writeByte(i);
            for (String value : bands[i])
                decimal(out, value);
        }
        decimal(out, "0.0001");
        decimal(out, "0.0002");
        out.writeLong(77L);
        return bytes.toByteArray();
    }

    private static void decimal(DataOutputStream out, String value) throws IOException
    {
        BigDecimal decimal = new BigDecimal(value);
        out.writeLong(decimal.unscaledValue().longValue());
        out.writeByte(decimal.scale());
    }
}
