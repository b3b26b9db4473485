/*
 * Stores an Allocation as plain fields. Each setter keeps its argument unchanged and each getter
 * returns it, with no checks. The amount and contra amount are never linked to each other or to a
 * rate. Every field starts null. The package-private constructor means instances are made only
 * inside this package.
 */
package com.fenvolio.dm.fx.client.model;

import com.fenvolio.dm.util.logging.Logger;

import java.math.BigDecimal;

public class AllocationImpl implements Allocation {

    private static final Logger LOG = Logger.getLogger(AllocationImpl.class);
    private static final long serialVersionUID = 1;

    private String accountName;
    private BigDecimal amount;
    private BigDecimal contraAmount;
    private String side;
    private String clientReference;

    /**
     * Constructs the allocation object.  Not to be used directly outside of this package.
     */
    AllocationImpl() {
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getClientReference() {
        return clientReference;
    }

    public void setClientReference(String clientReference) {
        this.clientReference = clientReference;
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

    public String getSide() {
        return side;
    }

    public void setSide(String side) {
        this.side = side;
    }

    /**
     * Unset fields print as null. Amounts use BigDecimal.toString, so a value with negative scale
     * can appear in exponent form, such as 1E+3.
     */
    public String toString() {
        return "Allocation [accountName="+accountName+", clientReference="+clientReference+", side="+side+", "+
               "amount="+amount+", contraAmount="+contraAmount+"]";
    }
}
