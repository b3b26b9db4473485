/*
 * String tags that name FX data types on the wire, grouped into arrays and single entities, plus a
 * few instrument attribute keys and other names. The handler registers unmarshallers under
 * FX_QUOTE, FX_DEAL, FX_REQUEST_FOR_QUOTE and FX_PROPOSAL_FOR_QUOTE, and registers the String[]
 * marshaller under FX_ARRAY_OF_STRINGS. Fields of an interface are implicitly public, static and
 * final, so the missing or repeated modifiers change nothing.
 */
package com.fenvolio.dm.fx.common.marshallers;

/**
 * Extending both Constants interfaces makes their names reachable through this one as well.
 */
public interface Constants extends com.fenvolio.dm.common.marshallers.Constants, com.fenvolio.dm.common.core.marshallers.Constants {

    //Arrays
    
    static final String FX_ARRAY_OF_DEALS = "fx-collection-deal";
    static final String FX_ARRAY_OF_POSITIONS = "fx-collection-positions";

    static final String FX_ARRAY_OF_DMDATES = "fx-array-dmdate";
    static final String FX_ARRAY_OF_INSTRUMENTS = "fx-array-instruments";
    static final String FX_ARRAY_OF_RICH_INSTRUMENTS = "fx-array-rich-instruments";
    static final String FX_ARRAY_OF_CURRENCIES = "fx-array-currencies";
    static final String FX_ARRAY_OF_TENOR_VALUE_DATE_PAIRS = "fx-array-tenor-value-date-pairs";
    static final String FX_ARRAY_OF_ACCOUNTS = "fx-array-accounts";
    /**
     * Tag under which the handler marshals String[] arguments.
     */
    static final String FX_ARRAY_OF_STRINGS = "fx-array-strings";
    static final String FX_ARRAY_OF_RATES = "fx-array-rates";


    // Entities
    static final String FX_INSTRUMENT = "fx-instrument";
    static final String FX_RICH_INSTRUMENT = "fx-rich-instrument";
    static final String FX_CURRENCY = "fx-currency";
    static final String FX_ACCOUNT = "fx-account";
    static final String FX_ALLOCATION = "fx-allocation";
    static final String FX_TENOR_VALUE_DATE_PAIR = "fx-tenor-value-date-pair";
    static final String FX_RATE = "fx-rate";
    static final String FX_DEAL = "fx-deal";
    static final String FX_DEAL_WRAPPER = "fx-deal-wrapper";   
    static final String FX_NETTED_DEAL = "fx-netted-deal";
    static final String FX_QUOTE = "fx-quote";
    static final String FX_POSITION = "fx-position";
    static final String FX_POSITION_UPDATE = "fx-position-update";
    static final String FX_REQUEST_FOR_QUOTE = "fx-request-for-quote";
    static final String FX_PROPOSAL_FOR_QUOTE = "fx-proposal-for-quote";
    static final String FX_SESSION_DETAILS = "fx-session";
    static final String FX_DEAL_QUERY = "fx-deal-query";
    static final String FX_CREDIT_CHECK_REQUEST = "fx-credit-check-request";
    static final String FX_CREDIT_CHECK_RESPONSE = "fx-credit-check-response";
    /**
     * A separator string, not a type tag.
     */
    static final String FX_RATE_GROUP_SEPARATOR = ".";

    /**
     * Client messaging and relogin names, kept apart from the FX data type tags above.
     */
    static final String CLIENT_MESSAGING = "client-messaging";
    static final String CLIENT_RELOGIN = "client-relogin";

    /**
     * Upper-case keys naming instrument attributes rather than wire types.
     */
    public static final String INSTRUMENT_BASE_CCY_PAIR = "BASE_CCY_PAIR";
    public static final String INSTRUMENT_TERMS_CCY_PAIR = "TERMS_CCY_PAIR";
    public static final String INSTRUMENT_TENOR = "TENOR";

    public static final String INSTRUMENT_PIPS_DPS = "PIPS_DPS";
    public static final String INSTRUMENT_QUOTING_DPS = "QUOTING_DPS";
    public static final String INSTRUMENT_ENABLED = "ENABLED";
}
