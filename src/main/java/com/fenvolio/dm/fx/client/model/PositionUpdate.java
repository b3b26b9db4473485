/*
 * Accessors for a position change tied to one deal: pair, amount and contra amount, currency,
 * value date and side. PositionUpdateImpl stores each value unchecked.
 */
package com.fenvolio.dm.fx.client.model;

import com.fenvolio.dm.common.DMDate;

import java.math.BigDecimal;

public interface PositionUpdate {

    public String getDealId();

    public void setDealId(String dealId);

    public String getCCYPair();

    public void setCCYPair(String CCYPair);

    public BigDecimal getAmount();

    public void setAmount(BigDecimal amount);

    public BigDecimal getContraAmount();

    public void setContraAmount(BigDecimal contraAmount);

    public String getCurrency();

    public void setCurrency(String currency);

    public DMDate getValueDate();

    public void setValueDate(DMDate valueDate);

    public String getSide();

    public void setSide(String side);

}
