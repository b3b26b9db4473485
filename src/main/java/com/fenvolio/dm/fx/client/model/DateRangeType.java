/*
 * Two string tags that name the kinds of date range.
 */
package com.fenvolio.dm.fx.client.model;

public interface DateRangeType {

    /* Date Range types */
    public static final String EXECUTION_DATE_RANGE = "EXECUTION";
    public static final String TRADE_DATE_RANGE = "TRADE";
}
