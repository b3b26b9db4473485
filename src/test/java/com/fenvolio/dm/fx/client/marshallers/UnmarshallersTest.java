/*
 * Checks the parsing rules of the reference data unmarshallers: InstrumentUnmarshaller on a
 * pipe-separated string, and RichInstrumentUnmarshaller, SessionDetailsUnMarshaller,
 * AccountUnmarshaller and CurrencyUnmarshaller on maps built by WireData.map. The session, account
 * and currency readers take a single entry keyed by the type name, such as "fx-session", whose
 * value holds the fields. The tests pin how each reader recognises true, since the forms differ:
 * any case, lower case only, a string or a Boolean.
 */
package com.fenvolio.dm.fx.client.marshallers;

import com.fenvolio.dm.fx.client.model.Account;
import com.fenvolio.dm.fx.client.model.Currency;
import com.fenvolio.dm.fx.client.model.Instrument;
import com.fenvolio.dm.fx.client.model.SessionDetails;
import org.junit.Test;

import static com.fenvolio.dm.fx.client.WireData.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The parsing rules of the reference data unmarshallers.
 */
public class UnmarshallersTest
{
    @Test
    public void anInstrumentStringIsPairTenorPipsAndQuotingPlaces()
    {
        // "EURUSD10M|4|5" splits into pair with tenor, pips decimal places and quoting decimal
        // places; the first six letters become "EUR/USD" and the rest "10M".
        Instrument instrument = (Instrument) new InstrumentUnmarshaller().unmarshal("EURUSD10M|4|5");
        assertEquals("EUR/USD", instrument.getCCYPair());
        assertEquals("10M", instrument.getTenor());
        assertEquals(4, instrument.getPipsDps());
        assertEquals(5, instrument.getQuotingDps());
    }

    @Test
    public void aRichInstrumentIsEnabledByTrueInAnyCase()
    {
        RichInstrumentUnmarshaller unmarshaller = new RichInstrumentUnmarshaller();
        Instrument enabled = (Instrument) unmarshaller.unmarshal(map("BASE_CCY_PAIR", "EUR", "TERMS_CCY_PAIR", "USD",
            "TENOR", "SP", "PIPS_DPS", "4", "QUOTING_DPS", "5", "ENABLED", "TRUE"));
        // This map has no terms currency, tenor or ENABLED key, so the pair reads "EUR/null" and
        // the instrument is disabled; a missing flag counts as false.
        Instrument disabled = (Instrument) unmarshaller.unmarshal(map("BASE_CCY_PAIR", "EUR",
            "PIPS_DPS", "2", "QUOTING_DPS", "3"));
        assertTrue(enabled.isEnabled());
        assertEquals("SP", enabled.getTenor());
        assertFalse(disabled.isEnabled());
        assertEquals("EUR/null", disabled.getCCYPair());
    }

    @Test
    public void sessionFlagsNeedLowerCaseTrueAndTheCountIsOptional()
    {
        SessionDetailsUnMarshaller unmarshaller = new SessionDetailsUnMarshaller();
        // "TRUE" in capitals leaves allowedSwapTrading false while "true" sets the other flags, so
        // the session reader is case sensitive, unlike the rich instrument reader.
        SessionDetails details = (SessionDetails) unmarshaller.unmarshal(map("fx-session", map(
            "allowedSpotTrading", "true", "allowedSwapTrading", "TRUE", "allowedClientProposeQuote", "true")));
        assertTrue(details.isAllowedSpotTrading());
        assertFalse(details.isAllowedSwapTrading());
        assertTrue(details.isAllowedClientProposeQuote());
        // Without noOfSubscriptions the count is -1; with "3" it parses to 3.
        assertEquals(-1, details.getNoOfSubscriptions());
        SessionDetails counted = (SessionDetails) unmarshaller.unmarshal(map("fx-session", map("noOfSubscriptions", "3")));
        assertEquals(3, counted.getNoOfSubscriptions());
    }

    @Test
    public void accountProxyIsAStringAndRoundDownABoolean()
    {
        AccountUnmarshaller unmarshaller = new AccountUnmarshaller();
        Account account = (Account) unmarshaller.unmarshal(map("fx-account", map("id", "1", "description", "Main",
            "proxy", "true", "ndfcurrencyIsoCode", "KRW", "roundDownContraAmount", Boolean.TRUE)));
        // With the types swapped both flags are off: proxy is true only from the string "true",
        // and roundDownContraAmount only from Boolean.TRUE.
        Account strict = (Account) unmarshaller.unmarshal(map("fx-account", map("proxy", Boolean.TRUE,
            "roundDownContraAmount", "true")));
        assertTrue(account.isProxy());
        assertTrue(account.isRoundDownContraAmount());
        assertEquals("KRW", account.getNdfCurrencyIsoCode());
        assertEquals("Main", account.getDescription());
        assertFalse(strict.isProxy());
        assertFalse(strict.isRoundDownContraAmount());
    }

    @Test
    public void currencyCountsAreParsedAndFlagsNeedTrue()
    {
        // spotDays and decimalPlaces arrive as strings and are parsed to ints; "0" decimal places
        // stays 0.
        Currency currency = (Currency) new CurrencyUnmarshaller().unmarshal(map("fx-currency", map("isoCode", "KRW",
            "spotDays", "2", "decimalPlaces", "0", "islamic", "false", "nonDeliverable", "true")));
        assertEquals(0, currency.getDecimalPlaces());
        assertFalse(currency.isIslamic());
        assertTrue(currency.isNonDeliverable());
    }
}
