/*
 * Tests CollectionClientSideMarshaller in both directions. marshal wraps an array or collection in
 * a map under the configured name. unmarshal reads the entry under that name back and converts
 * each element with the element unmarshaller. Arrays come back as arrays of the configured element
 * class and collections as the same collection class, and entries may be plain maps or encoded
 * bytes.
 */
package com.fenvolio.dm.fx.client.marshallers;

import com.fenvolio.dm.common.DMDate;
import com.fenvolio.dm.common.dataobject.GenericServiceDataObject;
import com.fenvolio.dm.common.dataobject.GenericServiceDataObjectEncoderDecoder;
import com.fenvolio.dm.fx.client.model.Currency;
import com.fenvolio.dm.marshaller.impl.java.JavaMarshaller;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import static com.fenvolio.dm.fx.client.WireData.map;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Arrays and collections flattened under a name and read back entry by entry.
 */
public class CollectionClientSideMarshallerTest
{
    /**
     * One currency in wire form; spotDays and decimalPlaces are strings that the unmarshaller
     * turns into ints.
     */
    private static final HashMap EUR = map("fx-currency", map("isoCode", "EUR", "spotDays", "2", "decimalPlaces", "2"));

    private final CollectionClientSideMarshaller currencies = new CollectionClientSideMarshaller(
        new CurrencyUnmarshaller(), Currency.class, "fx-array-currencies");

    @Test
    public void arraysAndCollectionsAreMarshalledUnderTheName()
    {
        // With JavaMarshaller for the elements, the test expects the DMDate entries unchanged: an
        // Object[] for the array and an equal LinkedList for the list.
        CollectionClientSideMarshaller dates = new CollectionClientSideMarshaller(new JavaMarshaller(), "dates");
        DMDate date = new DMDate("2026-12-21");
        Map fromArray = (Map) dates.marshal(new DMDate[] {date});
        Map fromList = (Map) dates.marshal(new LinkedList(Arrays.asList(date)));

        assertArrayEquals(new Object[] {date}, (Object[]) fromArray.get("dates"));
        assertEquals(new LinkedList(Arrays.asList(date)), fromList.get("dates"));
    }

    @Test
    public void arraysComeBackTypedAndCollectionsAsTheirOwnClass()
    {
        Currency[] fromArray = (Currency[]) currencies.unmarshal(map("fx-array-currencies", new Object[] {EUR}));
        List fromList = (List) currencies.unmarshal(map("fx-array-currencies", new ArrayList(Arrays.asList(EUR))));

        assertEquals("EUR", fromArray[0].getIsoCode());
        assertTrue(fromList instanceof ArrayList);
        assertEquals(2, ((Currency) fromList.get(0)).getSpotDays());
    }

    @Test
    public void arrayEntriesMayArriveEncoded()
    {
        byte[] encoded = new GenericServiceDataObjectEncoderDecoder().encode(new GenericServiceDataObject(EUR));
        // The first entry is byte-encoded and the second is a plain map, and both read back as
        // EUR.
        Currency[] read = (Currency[]) currencies.unmarshal(map("fx-array-currencies", new Object[] {encoded, EUR}));
        assertEquals("EUR", read[0].getIsoCode());
        assertEquals("EUR", read[1].getIsoCode());
    }

    @Test(expected = IllegalArgumentException.class)
    public void aMissingNameIsRejected()
    {
        // The map holds fx-array-accounts rather than fx-array-currencies, so unmarshal throws
        // IllegalArgumentException.
        currencies.unmarshal(map("fx-array-accounts", new Object[0]));
    }
}
