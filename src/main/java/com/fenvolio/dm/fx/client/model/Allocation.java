/*
 * Mutable contract for one allocation: the account it goes to, a client reference, the side, and
 * the amount with its contra amount.
 */
package com.fenvolio.dm.fx.client.model;

import java.math.BigDecimal;

public interface Allocation {
    String getAccountName();
    void setAccountName(String accountName);
    String getClientReference();
    void setClientReference(String clientReference);
    BigDecimal getAmount();
    void setAmount(BigDecimal amount);
    BigDecimal getContraAmount();
    void setContraAmount(BigDecimal contraAmount);
    String getSide();
    void setSide(String side);
}
