/*
 * Plain bean implementing PositionUpdate: every setter stores its argument unchecked and every
 * getter returns it, with no defaults beyond null. Its implicit public constructor lets it be
 * created directly, with no factory method needed.
 */
package com.fenvolio.dm.fx.client.model;

import com.fenvolio.dm.common.DMDate;

import java.math.BigDecimal;

public class PositionUpdateImpl implements PositionUpdate {

    /**
     * Identifier string for this type; nothing in this class reads it.
     */
    public static final String NAME = "fx-position";

    private String dealId;

    private String ccyPair;

    private BigDecimal amount;

    private BigDecimal contraAmount;

    private String currency;

    private DMDate valueDate;

    private String side;

    public String getDealId() {
        return dealId;
    }

    public void setDealId(String dealId) {
        this.dealId = dealId;
    }

    public String getCCYPair() {
        return ccyPair;
    }

    public void setCCYPair(String ccyPair) {
        this.ccyPair = ccyPair;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getContraAmount() {
        return contraAmount;
    }

    public void setContraAmount(BigDecimal contraAmount) {
        this.contraAmount = contraAmount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public DMDate getValueDate() {
        return this.valueDate;
    }

    public void setValueDate(DMDate valueDate) {
        this.valueDate = valueDate;
    }

    public String getSide() {
        return side;
    }

    public void setSide(String side) {
        this.side = side;
    }

    /**
     * Lists the fields in a fixed order, printing null for unset ones; the value date uses
     * DMDate's own toString. Example: deal D1, pair EURUSD, currency EUR and amount 100, with
     * nothing else set, give PositionUpdateImpl [dealId=D1, CCYPair=EURUSD, currency=EUR,
     * amount=100, contraAmount=null, valueDate=null, side=null].
     */
    public String toString() {
        StringBuffer toStringBuffer = new StringBuffer();
        toStringBuffer.append("PositionUpdateImpl [dealId=");
        toStringBuffer.append(this.dealId);
        toStringBuffer.append(", CCYPair=");
        toStringBuffer.append(this.ccyPair);
        toStringBuffer.append(", currency=");
        toStringBuffer.append(this.currency);
        toStringBuffer.append(", amount=");
        toStringBuffer.append(this.amount);
        toStringBuffer.append(", contraAmount=");
        toStringBuffer.append(this.contraAmount);
        toStringBuffer.append(", valueDate=");
        toStringBuffer.append(this.valueDate);
        toStringBuffer.append(", side=");
        toStringBuffer.append(this.side);
        toStringBuffer.append("]");
        return toStringBuffer.toString();
    }

}
