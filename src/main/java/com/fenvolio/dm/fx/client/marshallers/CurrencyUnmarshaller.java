/*
 * Builds a CurrencyImpl from the map nested under "fx-currency". It parses spot days and decimal
 * places from strings and reads both flags as true only for the String "true".
 */
package com.fenvolio.dm.fx.client.marshallers;

import com.fenvolio.dm.fx.client.model.CurrencyImpl;
import com.fenvolio.dm.marshaller.Unmarshaller;

import java.util.Map;

public class CurrencyUnmarshaller implements Unmarshaller
{

  public CurrencyUnmarshaller()
  {
  }

  public Object unmarshal(Object src)
  {
    Map wrapper = (Map) src;
    Map currency = (Map) (wrapper.get("fx-currency"));

    // Integer.parseInt throws NumberFormatException if either numeric field is missing or is not a
    // decimal integer.
    CurrencyImpl dest = new CurrencyImpl(
            (String) (currency.get("isoCode")),
            Integer.parseInt((String)(currency.get("spotDays"))),
            Integer.parseInt((String)(currency.get("decimalPlaces"))),
            Boolean.TRUE.toString().equals(currency.get("islamic")),
            Boolean.TRUE.toString().equals(currency.get("nonDeliverable"))
        );

    return dest;
  }

  public static final String VERSION_ID = "$Id: $";

}
