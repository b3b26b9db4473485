/*
 * String constants for the side argument that QueryService methods take as plain Strings.
 */
package com.fenvolio.dm.fx.client.model;

public interface Side {
    public static final String BUY = "BUY";
    public static final String SELL = "SELL";
    public static final String TWO_WAY = "TWO_WAY";
}
