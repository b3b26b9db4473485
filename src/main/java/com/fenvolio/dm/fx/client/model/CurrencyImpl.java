package com.fenvolio.dm.fx.client.model;

/**
 * CurrencyImpl business object.  All properties are immutable.
 */
public class CurrencyImpl implements Currency {

    public static final String VERSION_ID = "$Id: $";

    /**
     * Fields are set only in the constructor and have no setters, which is what keeps instances
     * immutable.
     */
    private String isoCode;
    private int spotDays;
    private int decimalPlaces;
    private boolean islamic;
    private boolean nonDeliverable;

    /**
     * No argument is checked: a null ISO code or negative day and decimal counts are stored as
     * given.
     */
    public CurrencyImpl(String isoCode, int spotDays, int decimalPlaces, boolean islamic, boolean nonDeliverable) {
        this.isoCode = isoCode;
        this.spotDays = spotDays;
        this.decimalPlaces = decimalPlaces;
        this.islamic = islamic;
        this.nonDeliverable = nonDeliverable;
    }

    /**
     * @return ISO Currency Code
     */
    public String getIsoCode() {
        return isoCode;
    }

    /**
     * @return Number of days to spot date
     */
    public int getSpotDays() {
        return spotDays;
    }

    /**
     * @return Number of decimal places for quoting purposes
     */
    public int getDecimalPlaces() {
        return decimalPlaces;
    }

    /**
     * Indicates whether the currency is islamic or not
     * @return true if currency is islamic
     */
    public boolean isIslamic() {
        return islamic;
    }

    /**
     * Indicates whether the currency is deliverable or not
     * @return true if currency is non-deliverable
     */
    public boolean isNonDeliverable() {
        return nonDeliverable;
    }
}
