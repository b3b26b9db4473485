/*
 * Checks that RateUnmarshaller turns a rate ladder record built by WireData into a RateLadderImpl,
 * covering status, instrument and tenor, ids, value date, sizes, price bands, commissions and
 * pricer rate id. Each test builds the bytes, decodes them through read and asserts on the
 * getters. The last test truncates a record to show that a short input ends in
 * DigitalMarketsRuntimeException.
 */
package com.fenvolio.dm.fx.client.marshallers;

import com.fenvolio.dm.DigitalMarketsRuntimeException;
import com.fenvolio.dm.common.DMDate;
import com.fenvolio.dm.fx.client.WireData;
import com.fenvolio.dm.fx.client.model.RateLadderImpl;
import org.junit.Test;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Decoding of the rate ladder byte layout.
 */
public class RateUnmarshallerTest
{
    private static RateLadderImpl read(byte[] bytes)
    {
        // The cast holds only while unmarshal returns a RateLadderImpl; any other result fails the
        // test with ClassCastException.
        return (RateLadderImpl) new RateUnmarshaller().unmarshal(bytes);
    }

    @Test
    public void readsAFullActiveRecord() throws Exception
    {
        // Two bands of four values each, in the order bid, bid size, ask, ask size; the second
        // band is read back below with id 1, so band ids count from zero in record order.
        RateLadderImpl ladder = read(WireData.ladder('A', "USDJPY1M", "12345678", "250000",
            new String[] {"150.123", "1000000", "150.145", "2000000"}, new String[] {"150.100", "3000000", "150.170", "4000000"}));

        assertEquals(new Date(1000L), ladder.getTimestamp());
        assertEquals("ACTIVE", ladder.getStatus());
        // The instrument code "USDJPY1M" comes back as "USD/JPY 1M": the pair with a slash, then
        // the tenor after a space.
        assertEquals("USD/JPY 1M", ladder.getInstrument());
        assertEquals("12345678", ladder.getId());
        assertEquals(new DMDate(2026, 12, 21), ladder.getValueDate());
        assertEquals(new BigDecimal("250000"), ladder.getSwapSize());
        RateLadderImpl.Band second = (RateLadderImpl.Band) ladder.getLadder().get(1);
        assertEquals(1, second.getId());
        assertEquals(Arrays.asList(new BigDecimal("150.100"), new BigDecimal("3000000"), new BigDecimal("150.170"), new BigDecimal("4000000")),
            Arrays.asList(second.getBid(), second.getBidSize(), second.getAsk(), second.getAskSize()));
        assertEquals(new BigDecimal("0.0001"), ladder.getBidCommission());
        assertEquals(new BigDecimal("0.0002"), ladder.getAskCommission());
        assertEquals("77", ladder.getPricerRateId());
    }

    @Test
    public void aRecordThatIsNotActiveStopsAfterTheTenor() throws Exception
    {
        // A 'C' record decodes to CLOSED; the tenor is still read, but id, swap size and ladder
        // stay null even though values were written for them.
        RateLadderImpl ladder = read(WireData.ladder('C', "EURUSDSP", "1", "5", new String[] {"1.1", "1", "1.2", "1"}));
        assertEquals("CLOSED", ladder.getStatus());
        assertEquals("SP", ladder.getTenor());
        assertNull(ladder.getId());
        assertNull(ladder.getSwapSize());
        assertNull(ladder.getLadder());
    }

    @Test
    public void negativeSizesAreLeftUnset() throws Exception
    {
        // A size of -1 or -5 leaves that field null rather than negative, while the prices of the
        // same band are still kept.
        RateLadderImpl ladder = read(WireData.ladder('A', "EURUSDSP", "1", "-1", new String[] {"1.1", "-1", "1.2", "-5"}));
        RateLadderImpl.Band band = (RateLadderImpl.Band) ladder.getLadder().get(0);
        assertNull(ladder.getSwapSize());
        assertNull(band.getBidSize());
        assertNull(band.getAskSize());
        assertEquals(new BigDecimal("1.2"), band.getAsk());
    }

    @Test(expected = DigitalMarketsRuntimeException.class)
    public void aShortRecordIsRefused() throws Exception
    {
        byte[] full = WireData.ladder('A', "EURUSDSP", "9", "1");
        // Cutting the record to 31 bytes makes decoding fail, and the test expects the failure as
        // DigitalMarketsRuntimeException.
        read(Arrays.copyOf(full, 31));
    }
}
