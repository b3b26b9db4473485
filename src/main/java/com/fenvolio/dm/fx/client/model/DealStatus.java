/*
 * Deal status codes held as string constants, each equal to its own field name, so a status can be
 * compared with equals against a received value or stored as it is. DealQuery accepts an array of
 * such strings under its deal-statuses key; it checks only that the value is a String[], not that
 * each entry is one of these constants.
 */
package com.fenvolio.dm.fx.client.model;

public interface DealStatus {
    
    public static final String EXECUTED = "EXECUTED";

    public static final String VALID = "VALID";

    public static final String INVALID = "INVALID";

    public static final String REJECTED = "REJECTED";

    public static final String CONFIRMED = "CONFIRMED";
    
    public static final String PARTIALLY_CONFIRMED = "PARTIALLY_CONFIRMED";

    public static final String DELETED = "DELETED";

    public static final String QUOTE_SENT = "QUOTE_SENT";

    public static final String QUOTE_PAUSED = "QUOTE_PAUSED";

    public static final String QUOTE_ACCEPT = "QUOTE_ACCEPT";

    public static final String QUOTE_EXPIRED = "QUOTE_EXPIRED";

    public static final String RATE_EXPIRED = "RATE_EXPIRED";

    public static final String RECEIVED = "RECEIVED";

    public static final String FAILED = "FAILED";

    public static final String CC_FAILED = "CC_FAILED";

    public static final String CLIENT_ISSUE_PFQ = "CLIENT_ISSUE_PFQ";

    public static final String CLIENT_ISSUE_RFQ = "CLIENT_ISSUE_RFQ";

    public static final String CLIENT_REJECT_QUOTE = "CLIENT_REJECT_QUOTE";

    public static final String CLIENT_CANCEL_RFQ = "CLIENT_CANCEL_RFQ";

    public static final String CLIENT_CANCEL_PFQ = "CLIENT_CANCEL_PFQ";
}
