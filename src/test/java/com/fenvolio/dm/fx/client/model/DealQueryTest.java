/*
 * Checks the rules DealQuery.setProperty and getProperty enforce: keys must be known, values must
 * have the type the key expects, nulls are refused, and the start date may not fall after the end
 * date. A refused set leaves the query as it was, so the tests check the stored state after each
 * failure.
 */
package com.fenvolio.dm.fx.client.model;

import com.fenvolio.dm.common.DMDate;
import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

/**
 * The checks DealQuery.setProperty and getProperty make on keys, types and dates.
 */
public class DealQueryTest
{
    private final DealQuery query = ObjectFactory.createDealQuery();

    /**
     * Expects the set to throw IllegalArgumentException; if it returns instead, the test fails
     * naming the key and value.
     */
    private void rejected(String key, Object value)
    {
        try
        {
            query.setProperty(key, value);
            fail("accepted " + key + "=" + value);
        }
        catch (IllegalArgumentException expected)
        {
        }
    }

    @Test
    public void theDateRangeMayBeSetInEitherOrderButNotReversed()
    {
        // With the end date set first, a start one day later is refused while the same day is
        // taken, so start may equal end.
        query.setProperty(DealQuery.END_DATE, new DMDate("2026-12-10"));
        rejected(DealQuery.START_DATE, new DMDate("2026-12-11"));
        query.setProperty(DealQuery.START_DATE, new DMDate("2026-12-10"));

        DealQuery other = ObjectFactory.createDealQuery();
        other.setProperty(DealQuery.START_DATE, new DMDate("2026-12-10"));
        try
        {
            other.setProperty(DealQuery.END_DATE, new DMDate("2026-12-09"));
            fail("end date before start date accepted");
        }
        catch (IllegalArgumentException expected)
        {
        }
        // The refused end date was not stored.
        assertNull(other.getProperty(DealQuery.END_DATE));
        // A date given as a String instead of a DMDate is refused.
        rejected(DealQuery.START_DATE, "2026-12-01");
    }

    @Test
    public void onlyTheKnownDealTypesAndRangeTypesAreTaken()
    {
        query.setProperty(DealQuery.DEAL_TYPE, DealType.SWAP);
        rejected(DealQuery.DEAL_TYPE, "OPTION");
        // "execution" is not a range type DATE_RANGE_TYPE accepts.
        rejected(DealQuery.DATE_RANGE_TYPE, "execution");
        // The DealType.SWAP value set above reads back as the String "SWAP".
        assertEquals("SWAP", query.getProperty(DealQuery.DEAL_TYPE));
    }

    @Test
    public void statusesMustBeAStringArray()
    {
        String[] statuses = {DealStatus.EXECUTED, "ANYTHING"};
        query.setProperty(DealQuery.DEAL_STATUSES, statuses);
        // Statuses must be a String[]; the same statuses as a List are refused, while the array's
        // contents are not checked, since "ANYTHING" is kept.
        rejected(DealQuery.DEAL_STATUSES, Arrays.asList(statuses));
        assertEquals(statuses, query.getProperty(DealQuery.DEAL_STATUSES));
    }

    @Test
    public void unknownKeysAndNullsAreRejected()
    {
        rejected("deal-colour", "red");
        rejected(DealQuery.DEAL_ID, null);
        // After only refused sets, the query still reports no properties configured.
        assertFalse(query.isPropertiesConfigured());
        try
        {
            // Reading an unknown key throws as well.
            query.getProperty("deal-colour");
            fail("unknown key read");
        }
        catch (IllegalArgumentException expected)
        {
        }
    }
}
