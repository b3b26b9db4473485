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
    Map src1 = (Map) src;
    Map src2 = (Map) (src1.get("fx-currency"));

    // spotDays and decimalPlaces must be present and parse as ints, or NumberFormatException is
    // thrown. islamic and nonDeliverable are true only for the exact string "true".
    CurrencyImpl dest = new CurrencyImpl(
            (String) (src2.get("isoCode")),
            Integer.parseInt((String)(src2.get("spotDays"))),
            Integer.parseInt((String)(src2.get("decimalPlaces"))),
            Boolean.TRUE.toString().equals(src2.get("islamic")),
            Boolean.TRUE.toString().equals(src2.get("nonDeliverable"))
        );

    return dest;
  }

  public static final String VERSION_ID = "$Id: $";

}
