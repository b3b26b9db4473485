/*
 * Read-only view of an account: its identity, whether it is a proxy, its non-deliverable forward
 * currency and a contra rounding flag.
 */
package com.fenvolio.dm.fx.client.model;

public interface Account {
    public static final String NAME = "fx-account";
    public String getId();
    public String getDescription();
    public String getName();
    public boolean isProxy();

    public String getNdfCurrencyIsoCode();
    public boolean isRoundDownContraAmount();
}
