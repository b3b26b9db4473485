package com.fenvolio.dm.fx.client.model;

/**
 * Currency business object.  All properties are immutable.
 */
public interface Currency {
    /**
     * Fixed type identifier shared by all implementations, since interface fields are implicitly
     * static and final.
     */
    public static final String NAME = "fx-currency";

    /**
     * @return ISO Currency Code
     */
    String getIsoCode();

    /**
     * @return Number of days to spot date
     */
    int getSpotDays();

    /**
     * @return Number of decimal places for quoting purposes
     */
    int getDecimalPlaces();

    /**
     * Indicates whether the currency is islamic or not
     * @return true if currency is islamic
     */
    boolean isIslamic();

    /**
     * Indicates whether the currency is deliverable or not
     * @return true if currency is non-deliverable
     */
    boolean isNonDeliverable();
}
