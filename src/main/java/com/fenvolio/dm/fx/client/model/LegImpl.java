/*
 * Mutable implementation of Leg holding one leg's amounts, rates and allocations. Plain setters
 * store values unchecked, while setTomTenor, setTodayTenor and setSpotTenorForPreSpotSwap each
 * derive spot rate, forward points, their ids, tenor and side together from Rate quotes, and must
 * be given side BUY or SELL. toString builds a one-line digest whose shape depends on the tenor
 * those methods set.
 */
package com.fenvolio.dm.fx.client.model;

import com.fenvolio.dm.common.DMDate;
import com.fenvolio.dm.util.SimpleDateFormatThreadLocal;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LegImpl implements Leg {

    private static final long serialVersionUID = 1L;

    /**
     * Always a modifiable ArrayList: setAllocations copies into a new one, so later add and remove
     * work and never write through to the caller's array.
     */
    private List allocations = new ArrayList();

    private BigDecimal amount;

    private BigDecimal contraAmount;

    private String currency;

    private BigDecimal outrightRate;

    private BigDecimal spotRate;
    
    private String spotRateId;

    private BigDecimal commission;

    private BigDecimal forwardPoints;

    private String forwardPointsId;

    private String tenor;

    private DMDate valueDate;

    private String side;
    
    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance; toString casts
     * the per-thread value to SimpleDateFormat.
     */
    private static transient ThreadLocal TIMESTAMP_DIGEST_FORMAT = new SimpleDateFormatThreadLocal(
            "dd/MM/yyyy HH:mm:ss z");

    LegImpl() {

    }

    public Allocation[] getAllocations() {
        // Returns a new array on each call; the Allocation objects themselves are shared, not
        // copied.
        return (Allocation[]) allocations.toArray(new Allocation[allocations.size()]);
    }

    public void setAllocations(Allocation[] allocations) {
        this.allocations = new ArrayList(Arrays.asList(allocations));
    }

    public void addAllocation(Allocation allocation) {
        allocations.add(allocation);
    }

    public void removeAllocation(Allocation allocation) {
        allocations.remove(allocation);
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

    public BigDecimal getOutrightRate() {
        return outrightRate;
    }

    public void setOutrightRate(BigDecimal outrightRate) {
        this.outrightRate = outrightRate;
    }

    public BigDecimal getSpotRate() {
        return spotRate;
    }

    public void setSpotRate(BigDecimal spotRate) {
        this.spotRate = spotRate;
    }

    public String getSpotRateId() {
        return spotRateId;
    }
    
    public void setSpotRateId(String spotRateId) {
        this.spotRateId = spotRateId;
    }    

    public BigDecimal getForwardPoints() {
        return forwardPoints;
    }

    public void setForwardPoints(BigDecimal forwardPoints) {
        this.forwardPoints = forwardPoints;
    }

   
    public String getForwardPointsId() {
        return forwardPointsId;
    }

    
    public void setForwardPointsId(String forwardPointsId) {
        this.forwardPointsId = forwardPointsId;
    }
    
    public String getTenor() {
        return tenor;
    }

    public void setTenor(String tenor) {
        this.tenor = tenor;
    }

    public DMDate getValueDate() {
        return valueDate;
    }

    public void setValueDate(DMDate valueDate) {
        this.valueDate = valueDate;
    }

    public BigDecimal getCommission() {
        return commission;
    }

    public void setCommission(BigDecimal commission) {
        this.commission = commission;
    }

    public String getSide() {
        return side;
    }

    public void setSide(String side) {
        this.side = side;
    }
    
    public void setTomTenor(String side, Rate spotRate, Rate TNRate, boolean isONSwap) {
        
        // spotSell is SELL exclusive-or isONSwap: SELL with isONSwap false, or BUY with it true,
        // takes the spot bid and the negated TN ask, e.g. a TN ask of 0.0002 gives points of
        // -0.0002; the other two cases take the spot ask and the negated TN bid.
        boolean spotSell;
        if ("SELL".equals(side)) {
            spotSell = !isONSwap;
        } else if ("BUY".equals(side)){
            spotSell = isONSwap;
        } else {
            // The side is checked before any field changes, so a bad side leaves the leg as it
            // was.
            throw new RuntimeException ("Side is not BUY or SELL : " + side);
        }

        spotRateId = spotRate.getId();
        forwardPointsId = TNRate.getId();

        if (spotSell) {
            this.spotRate = spotRate.getBid();
            forwardPoints = TNRate.getAsk().negate();
        } else {
            this.spotRate = spotRate.getAsk();
            forwardPoints = TNRate.getBid().negate();
        }

        tenor = "TOM";
        this.side = side;

    }
    
    public void setTodayTenor(String side, Rate spotRate, Rate TNRate, Rate ONRate) {

        this.spotRateId = spotRate.getId();
        // The id joins both point sources, e.g. ids T1 and O1 give T1/O1; both ids are written
        // before the side is checked.
        this.forwardPointsId = new StringBuffer().append(TNRate.getId()).append("/").append(ONRate.getId()).toString();

        if ("SELL".equals(side)) {
            this.spotRate = spotRate.getBid();
            // Both point sources are negated and summed: a TN ask of 0.0002 and an ON ask of
            // 0.0001 give -0.0003. BUY uses the bids the same way, and outrightRate and valueDate
            // are left untouched.
            forwardPoints = TNRate.getAsk().negate().subtract(ONRate.getAsk());
        } else if ("BUY".equals(side)) {
            this.spotRate = spotRate.getAsk();
            forwardPoints = TNRate.getBid().negate().subtract(ONRate.getBid());
        } else {
            throw new RuntimeException("Side is not BUY or SELL : " + side);
        }

        tenor = "TODAY";
        this.side = side;
    }
    
    public void setSpotTenorForPreSpotSwap(String side, Rate spotRate) {

        this.spotRateId = spotRate.getId();
        // Forward fields are cleared because a spot-tenor leg carries no points, and toString
        // skips FR for tenor SP.
        this.forwardPointsId = null;
        this.forwardPoints = null;
        
        if ("SELL".equals(side)) {
            // Here SELL takes the ask and BUY the bid, the reverse of the other two tenor methods.
            this.spotRate = spotRate.getAsk();
        } else if ("BUY".equals(side)) {
            this.spotRate = spotRate.getBid();
        } else {
            throw new RuntimeException("Side is not BUY or SELL : " + side);
        }

        tenor = "SP";
        this.side = side;
        // With no points, the outright rate equals the chosen spot rate and the value date comes
        // from the Rate.
        outrightRate = this.spotRate;
        setValueDate(spotRate.getValueDate());        
        
    }
    
    public String toString() {
        // Example: tenor TOM, no value date, BUY 1000 EUR, spot 1.1 with id S1 and points -0.0002
        // with id F1 give TOM, two spaces, then BUY 1000 EUR SR:1.1/S1 FR:-0.0002/F1; other unset
        // fields print as null.
        String digest = new StringBuffer().append(getTenor()).append(" ").append(
                (getValueDate() == null) ? "" : ((SimpleDateFormat) TIMESTAMP_DIGEST_FORMAT.get()).format(getValueDate().toCalendar().getTime()))
                .append(" ").append(
                        getSide()).append(" ").append(
                                getAmount()).append(" ").append(getCurrency()).append(" SR:").append(
                                        getSpotRate()).append(
                                                (getSpotRateId() == null) ? "" : ("/" + getSpotRateId()))
                .toString();
        String forward = "";
        if (!"SP".equals(getTenor())) {
            // no forward rate or forward point for a spot tenor RFQ and PFQ
            forward = new StringBuffer().append(" FR:").append(getForwardPoints()).append(
                    (getForwardPointsId() == null) ? "" : ("/" + getForwardPointsId())).toString();
        }
        digest = new StringBuffer().append(digest).append(forward).toString();

        // OR appears only once an outright rate is set, as setSpotTenorForPreSpotSwap does.
        if (getOutrightRate() != null) {
            digest = new StringBuffer().append(digest).append(" OR:").append(getOutrightRate()).toString();
        }
        return digest;
    }
}
