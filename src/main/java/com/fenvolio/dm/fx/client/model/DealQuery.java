package com.fenvolio.dm.fx.client.model;

import com.fenvolio.dm.common.DMDate;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds deal search filters keyed by the constants below. Only a recognised key with a value of
 * the expected type is stored; anything else throws IllegalArgumentException.
 */
public class DealQuery {

    public static final String NAME = "fx-deal-query";

    // start-date (DMDate)
    public static final String START_DATE = "start-date";
    // end-date (DMDate)
    public static final String END_DATE = "end-date";
    // date-range-type (EXECUTION, TRADE)
    public static final String DATE_RANGE_TYPE = "date-range-type";
    // ccy-pair-string (String)
    public static final String CCY_PAIR_STRING = "ccy-pair-string";
    // deal-type (enum dealType - SPOT, FORWARD, SWAP)
    public static final String DEAL_TYPE = "deal-type";
    // deal-id (String )
    public static final String DEAL_ID = "deal-id";
    // client-ref (String)
    public static final String CLIENT_REF = "client-ref";
    // client-user-id (String)
    public static final String CLIENT_USER_ID = "client-user-id";
    // allocation-client-ref (String)
    public static final String ALLOCATION_CLIENT_REF = "allocation-client-ref";
    // connection-id (String)
    public static final String CONNECTION_ID = "connection-id";
    // account-name (String)
    public static final String ACCOUNT_NAME = "account-name";
    // deal status (String "[]" )
    public static final String DEAL_STATUSES = "deal-statuses";
    // deal source (String "[]" )
    public static final String DEAL_SOURCES = "deal-sources";

    /**
     * getProperty only accepts keys in this list, so a new key constant must be added here as well
     * as to setProperty, or reading it throws.
     */
    private static final Collection ALL_KEYS = Arrays.asList(new String[] { DATE_RANGE_TYPE, START_DATE, END_DATE,
            CCY_PAIR_STRING, DEAL_TYPE, DEAL_ID, CLIENT_REF, DEAL_STATUSES, ALLOCATION_CLIENT_REF, CONNECTION_ID,
            ACCOUNT_NAME, CLIENT_USER_ID, DEAL_SOURCES });

    /**
     * Will hold the collection of query results.
     */
    private Collection queryResults;

    /**
     * Collection of the query's properties.
     */
    private Map properties = new HashMap();

    /**
     * Whether or not this query has been configured at all.
     */
    private boolean propertiesConfigured = false;

    /**
     * Whether or not a deal id has been set on this query.
     */
    private boolean dealIdConfigured = false;

    /**
     * Prevent insantiating this object directly: only ObjectFactory should be able to do this.
     */
    DealQuery() {
    }

    /**
     * Sets the query property specified by key to the specified value.
     * 
     * @param key The key to be used when add a property to this query.
     * @param value The value of the query property to be set.
     */
    public void setProperty(String key, Object value) {
        // Nulls are rejected before any branch runs, so the map never holds a null value and a
        // null from getProperty always means unset.
        if ((key == null) || (value == null)) {
            throw new IllegalArgumentException("Cannot enter a null key or value" + " [key=" + key + ", value="
                    + value + "]");
        }
        else if (key.equals(START_DATE) && value instanceof DMDate) {
            // Only an end date that is already set is checked, so the two dates may be set in
            // either order. Equal dates are accepted.
            if (!checkDates((DMDate) value, true)) {
                throw new IllegalArgumentException("Start date cannot be " + "later than end date.");
            }
            properties.put(START_DATE, value);
        }
        else if (key.equals(END_DATE) && value instanceof DMDate) {
            if (!checkDates((DMDate) value, false)) {
                throw new IllegalArgumentException("End date cannot be " + "earlier than start date.");
            }
            properties.put(END_DATE, value);
        }
        else if (key.equals(CCY_PAIR_STRING)) {
            properties.put(CCY_PAIR_STRING, value);
        }
        else if (key.equals(DEAL_TYPE) && ((value.equals(DealType.SPOT)) || (value.equals(DealType.FORWARD))
                || (value.equals(DealType.SWAP)))) {
            // Values are compared with equals, so any String equal to a DealType constant is
            // accepted. Any other value falls through to the final throw.
            properties.put(DEAL_TYPE, value);
        }
        else if (key.equals(DEAL_STATUSES) && value instanceof String[]) {
            // The array is stored as given, and its entries are not checked against DealStatus.
            properties.put(DEAL_STATUSES, value);
        }
        else if (key.equals(DEAL_SOURCES) && value instanceof String[]) {
            properties.put(DEAL_SOURCES, value);
        }
        else if (key.equals(CLIENT_REF)) {
            properties.put(CLIENT_REF, value);
        }
        else if (key.equals(CLIENT_USER_ID)) {
            properties.put(CLIENT_USER_ID, value);
        }
        else if (key.equals(DEAL_ID)) {
            properties.put(DEAL_ID, value);
            // Once true, this stays true; nothing here clears it.
            dealIdConfigured = true;
        }
        else if (key.equals(ALLOCATION_CLIENT_REF)) {
            properties.put(ALLOCATION_CLIENT_REF, value);
        }
        else if (key.equals(CONNECTION_ID)) {
            properties.put(CONNECTION_ID, value);
        }
        else if (key.equals(ACCOUNT_NAME)) {
            properties.put(ACCOUNT_NAME, value);
        }
        else if (key.equals(DATE_RANGE_TYPE)
                && ((value.equals("EXECUTION")) || (value.equals("TRADE")))) {
            // Only the literal strings EXECUTION and TRADE are accepted.
            properties.put(DATE_RANGE_TYPE, value);
        }
        else {
            // Also reached when a known key has a value of the wrong type, for example START_DATE
            // given a String, or DEAL_STATUSES given a List.
            throw new IllegalArgumentException("The specified key did not match the set of recognised keys" + " [key="
                    + key + ", value=" + value + "]");
        }

        // Set only after a value was stored; a rejected call leaves the flag as it was.
        propertiesConfigured = true;
    }

    /**
     * Set a reference to the collection of query results.
     * 
     * @param queryResults A reference to a collection of query results.
     */
    public void setQueryResults(Collection queryResults) {
        this.queryResults = queryResults;
    }

    /**
     * Returns a reference to the query results gathered from processing this object.
     * 
     * @return A reference to a collection of query results.
     */
    public Collection getQueryResults() {
        return queryResults;
    }

    /**
     * Has the query been configured?
     * 
     * @return Whether or not this query has been configured at all.
     */
    public boolean isPropertiesConfigured() {
        return propertiesConfigured;
    }

    /**
     * Has a deal id been set?
     * 
     * @return Whether or not a deal id has been set on this query.
     */
    public boolean isDealIdConfigured() {
        return dealIdConfigured;
    }

    /**
     * Returns the value associated with this query's specified key.
     * 
     * @param key The key of the property to be returned.
     * 
     * @return The object referred to by the specified key.
     */
    public Object getProperty(String key) {
        if (ALL_KEYS.contains(key)) {
            // Null here means the key is recognised but has not been set.
            return properties.get(key);
        }
        throw new IllegalArgumentException("The specified key did not match the set of recognised keys" + " [key="
                + key + "]");
    }

    /**
     * Return the properties of this query.
     */
    public Map getProperties() {
        // Returns the live map. Changes made through it skip setProperty's checks and do not
        // update either configured flag.
        return properties;
    }

    /**
     * Check the date to be added to query is valid given the current date range.
     * 
     * @param dateToBeAdded The date which is to be added to the query
     * 
     * @param isStartDate A flag indicating whether the date to be added is a start date or an end date.
     * 
     * @return Whether or not the add is permissible.
     */
    private boolean checkDates(DMDate dateToBeAdded, boolean isStartDate) {
        // Compares the new date only with the opposite bound. If that bound is unset, any date
        // passes, and equal dates always pass.
        if (isStartDate) {
            DMDate date = (DMDate) properties.get(END_DATE);
            if (date == null) {
                return true;
            }
            else if (dateToBeAdded.compareTo(date) == 1) {
                return false;
            }
        }
        else {
            DMDate date = (DMDate) properties.get(START_DATE);
            if (date == null) {
                return true;
            }
            else if (dateToBeAdded.compareTo(date) == -1) {
                return false;
            }
        }
        return true;
    }
}
