/*
 * Holds a Deal as mutable fields. It adds an order id, an instrument alias, a roll aggregate rate
 * and a setter for the NDF fixing date. Setters keep their arguments as given. Derived views are
 * computed on each call. Base and terms currencies are cut from the pair string. The spot, forward
 * and swap tests compare the type string. The near leg is the first element of the legs array.
 * toString prints every field except orderId, for logging.
 */
package com.fenvolio.dm.fx.client.model;

import com.fenvolio.dm.common.DMDate;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Deal object represents the deal information for a trade.
 */
public class DealImpl implements Deal {
    public static final String NAME = "fx-deal";

    /**
     * Backs getId and setId; the Deal interface calls this value just id.
     */
    private String dealId;
    private String orderId;
    /**
     * isSpot, isForward and isSwap compare this against the exact strings SPOT, FORWARD and SWAP.
     * Any other value, or null, makes all three false.
     */
    private String dealType;
    private String dealStatus;
    private String dealSource;
    private String userId;
    private String clientRef;
    private String clientUserId;
    /**
     * Read by position: getBaseCCY takes characters 0-2 and getTermsCCY takes characters 4-6. So
     * EUR/USD splits into EUR and USD, and index 3 is skipped as a separator.
     */
    private String ccyPair;

    /**
     * setLegs stores the caller's array reference. Element 0 is treated as the near leg.
     */
    private Leg[] legs;

    private String counterpartyId;

    /** Time stamp on which trade occurred */
    private Date timestamp;

    /** Optional comment entered by user */
    private String comments;

    /* Indicates whether this is a non deliverable forward trade */
    private boolean nonDeliverableForward;
    
    /* fixing date for an ndf */            
    protected DMDate ndfFixingDate;

    /** Aggregate rate for rolling */
    private BigDecimal rollAggregateRate;

    /**
     * Constructs the deal object.  Not to be used directly outside of this package.
     */
    DealImpl() {
    }

    public String getId() {
        return this.dealId;
    }

    public void setId(String id) {
        this.dealId = id;
    }

    /**
     * @return the orderId
     */
    public String getOrderId() {
        return this.orderId;
    }

    /**
     * @param orderId the orderId to set
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getType() {
        return dealType;
    }

    public void setType(String type) {
        this.dealType = type;
    }

    public String getStatus() {
        return this.dealStatus;
    }

    public void setStatus(String dealStatus) {
        this.dealStatus = dealStatus;
    }

    public String getSource() {
        return this.dealSource;
    }

    public void setSource(String dealSource) {
        // Deal declares no setSource, so code holding only the interface can read the source but
        // not set it.
        this.dealSource = dealSource;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getClientRef() {
        return this.clientRef;
    }

    public void setClientRef(String clientRef) {
        this.clientRef = clientRef;
    }

    public String getClientUserId() {
        return this.clientUserId;
    }

    public void setClientUserId(String clientUserId) {
        this.clientUserId = clientUserId;
    }

    public String getBaseCCY() {
        // A null pair returns null here instead of throwing from substring.
        if (getCCYPair() == null) {
            return null;
        }
        // For EUR/USD this returns EUR. A pair shorter than three characters throws
        // StringIndexOutOfBoundsException.
        return getCCYPair().substring(0,3);
    }

    public String getTermsCCY() {
        if (getCCYPair() == null) {
            return null;
        }
        // For EUR/USD this returns USD. A pair shorter than seven characters throws
        // StringIndexOutOfBoundsException, and any characters after index 6 are ignored.
        return getCCYPair().substring(4,7);
    }

    /**
     * @return the deal CCY pair
     */
    public String getCCYPair() {
        return this.ccyPair;
    }

    public void setCCYPair(String ccyPair) {
        this.ccyPair = ccyPair;
    }


    /**
     * The deal instrument name is the CCY pair
     * @return the CCY pair
     */
    public String getInstrument() {
        // Instrument and pair share the ccyPair field, so setting either one changes what both
        // getters return.
        return getCCYPair();
    }

    /**
     * Set the instrument, assumed to be the CCY pair
     * @param instrument
     */
    public void setInstrument(String instrument) {
        setCCYPair(instrument);
    }

    public Leg[] getLegs(){
        return legs;
    }

    public void setLegs(Leg[] legs) {
        this.legs = legs;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public String getCounterpartyId() {
        return this.counterpartyId;
    }

    public void setCounterpartyId(String counterpartyId) {
        this.counterpartyId = counterpartyId;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public boolean isNonDeliverableForward() {
        return nonDeliverableForward;
    }

    public void setNonDeliverableForward(boolean nonDeliverableForward) {
        this.nonDeliverableForward = nonDeliverableForward;
    }

    /**
     * Deal exposes only the getter, so the fixing date can be set only through this class.
     */
    public void setNdfFixingDate(DMDate ndfFixingDate) {
        this.ndfFixingDate = ndfFixingDate;
    }

    public DMDate getNdfFixingDate() {
        return ndfFixingDate;
    }

    /**
     * @return the Roll aggregate rate
     */
    public BigDecimal getRollAggregateRate() {
        return rollAggregateRate;
    }

    public void setRollAggregateRate(BigDecimal rollRate) {
        this.rollAggregateRate = rollRate;
    }

    public boolean isSpot() {
        // The literal is the receiver, so a null type gives false instead of throwing. The match
        // is case-sensitive, so spot gives false.
        return "SPOT".equals(dealType);
    }

    public boolean isForward() {
        return "FORWARD".equals(dealType);
    }

    public boolean isSwap() {
        return "SWAP".equals(dealType);
    }

    public Leg getNearLeg() {
        // Returns null when legs is unset or empty, rather than throwing
        // ArrayIndexOutOfBoundsException.
        return ((legs != null && legs.length > 0) ? legs[0] : null);
    }

    public String toString() {
        StringBuffer toStringBuffer = new StringBuffer();

        toStringBuffer.append("DealImpl [dealId=");
        toStringBuffer.append(dealId);

        toStringBuffer.append(", dealType=");
        toStringBuffer.append(dealType);

        toStringBuffer.append(", dealStatus=");
        toStringBuffer.append(dealStatus);

        toStringBuffer.append(", dealSource=");
        toStringBuffer.append(dealSource);

        toStringBuffer.append(", userId=");
        toStringBuffer.append(userId);

        toStringBuffer.append(", clientRef=");
        toStringBuffer.append(clientRef);

        toStringBuffer.append(", clientUserId=");
        toStringBuffer.append(clientUserId);

        toStringBuffer.append(", ccyPair=");
        toStringBuffer.append(ccyPair);

        toStringBuffer.append(", counterpartyId=");
        toStringBuffer.append(counterpartyId);

        toStringBuffer.append(", non-deliverable-forward=");
        toStringBuffer.append(nonDeliverableForward);

        toStringBuffer.append(", ndf-fixing-date=");
        toStringBuffer.append(ndfFixingDate);

        toStringBuffer.append(", timestamp=");
        toStringBuffer.append(timestamp);
        // Unlike the other fields, the roll rate is left out entirely when unset instead of
        // printing null.
        if (rollAggregateRate != null) {
            toStringBuffer.append(", roll-rate=");
            toStringBuffer.append(rollAggregateRate);
        }

        toStringBuffer.append(", comments=");
        toStringBuffer.append(comments);

        if (legs != null) {
            toStringBuffer.append(", legs={");
            // Each leg is prefixed with its bracketed index. Two legs print as
            // legs={[0]...[1]...}.
            for (int i=0;i<legs.length;i++) {
                toStringBuffer.append("[");
                toStringBuffer.append(i);
                toStringBuffer.append("]");
                // A null element in legs makes this call throw NullPointerException.
                toStringBuffer.append(legs[i].toString());
            }
            toStringBuffer.append("}");
        }

        toStringBuffer.append("]");

        return toStringBuffer.toString();
    }
}
