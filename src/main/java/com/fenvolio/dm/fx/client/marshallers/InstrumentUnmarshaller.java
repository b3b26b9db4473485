package com.fenvolio.dm.fx.client.marshallers;

import com.fenvolio.dm.fx.client.model.InstrumentImpl;
import com.fenvolio.dm.fx.client.model.ObjectFactory;
import com.fenvolio.dm.marshaller.Unmarshaller;
import com.fenvolio.dm.util.logging.Logger;

/**
 * A southbound unmarshaller for 
 * {@link com.fenvolio.dm.fx.client.model.Instrument} objects. 
 * <p>
 * Expected form: six-letter currency pair, tenor, then '|'-separated
 * market convention and quoting decimal places.
 */
public class InstrumentUnmarshaller implements Unmarshaller
{
    /**
     * serialVersionUID of this class
     */
    private static final long serialVersionUID = 1L;

    private static final Logger LOG = Logger.getLogger(InstrumentUnmarshaller.class);

    public InstrumentUnmarshaller()
    {
    }

    public Object unmarshal(final Object src)
    {
        String in = (String) src;

        InstrumentImpl dest = (InstrumentImpl) ObjectFactory.createInstrument();

        // The first six characters are the pair. For example, "EURUSD1M|4|2" gives "EUR/USD",
        // tenor "1M", market convention 4 and quoting 2 decimal places.
        dest.setCcyPair(in.substring(0,3)+"/"+in.substring(3,6));

        // The input must have at least six leading characters and two '|'. Otherwise substring
        // throws StringIndexOutOfBoundsException.
        int tenorUpTo = in.indexOf('|');

        dest.setTenor(
            in.substring(6,tenorUpTo)
        );

        int marketConventionDps = in.indexOf('|', tenorUpTo + 1);

        dest.setMarketConventionDps(Integer.parseInt(in.substring(tenorUpTo + 1, marketConventionDps)));

        // Everything after the second '|' must be an integer, so a third '|' makes parseInt throw.
        dest.setQuotingDps(Integer.parseInt(in.substring(marketConventionDps + 1)));

        return dest;
    }
}
