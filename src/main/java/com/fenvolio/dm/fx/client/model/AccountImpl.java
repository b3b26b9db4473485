/*
 * Mutable Account bean whose getters return whatever the matching setter last stored, with strings
 * null and booleans false until set.
 */
package com.fenvolio.dm.fx.client.model;

/**
 * @see Account
 */
public class AccountImpl implements Account {

    private String id;

    private String description;

    private String name;

    /**
     * proxy, rolling and roundDownContraAmount start false by Java's default for boolean fields.
     */
    private boolean proxy;

    /**
     * This field stays null until set; nothing here checks the value or derives it from other
     * fields.
     */
    private String ndfCurrencyIsoCode;

    private boolean rolling;

    private boolean roundDownContraAmount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isProxy() {
        return proxy;
    }

    public void setProxy(boolean proxy) {
        this.proxy = proxy;
    }

    public String getNdfCurrencyIsoCode() {
        return ndfCurrencyIsoCode;
    }

    public void setNdfCurrencyIsoCode(String ndfCurrencyIsoCode) {
        this.ndfCurrencyIsoCode = ndfCurrencyIsoCode;
    }

    public void setRolling(boolean rolling) {
        this.rolling = rolling;
    }

    public boolean isRoundDownContraAmount() {
        return roundDownContraAmount;
    }

    public void setRoundDownContraAmount(boolean roundDownContraAmount) {
        this.roundDownContraAmount = roundDownContraAmount;
    }
}
