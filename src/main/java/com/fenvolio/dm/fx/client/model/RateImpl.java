/*
 * Holds one priced quote for a currency pair and tenor: a bid and ask with their sizes, plus swap
 * size, value date, status and timestamp. The public constructors take either bare fields or a
 * RateLadderImpl.Band, whose prices and sizes are copied in. The package-private constructors also
 * carry a pricer id and commissions, and RateLadderImpl.getRates and get1stRate use them. Setters
 * expose the stored fields, while the pair, instrument string and active flag are worked out again
 * on each call. Equality and hashing use prices, sizes, currencies, tenor, value date and status,
 * but not ids, timestamp, swap size or commissions.
 */
package com.fenvolio.dm.fx.client.model;

import com.fenvolio.dm.common.DMDate;
import com.fenvolio.dm.util.logging.Logger;

import java.math.BigDecimal;
import java.util.Date;

public class RateImpl implements Rate {
    private static final Logger LOG = Logger.getLogger(RateImpl.class);

    private static final long serialVersionUID = 1L;
    public static final String NAME = "fx-rate";

    private String pricerRateId;
    private String id;
    private String groupId;
    private String baseCCY;
    private String termsCCY;
    private String tenor;
    private BigDecimal bid;
    private BigDecimal ask;
    private BigDecimal bidSize;
    private BigDecimal askSize;
    private BigDecimal swapSize;
    private DMDate valueDate;
    private String status;
    private Date timestamp;
    private BigDecimal bidCommission;
    private BigDecimal askCommission;
    
    RateImpl() {        
    }

    /**
     * Runs the field constructor first so groupId is set, then copies the band's prices and sizes.
     * It builds the id as groupId, a dot, then the band's byte id. For example, group "L7" and
     * band 3 give id "L7.3", and a null group gives "null.3".
     */
    public RateImpl(RateLadderImpl.Band band, DMDate valueDate, Date timestamp,
    	String baseCCY, String termsCCY, String tenor, BigDecimal swapSize, String status, String groupId) 
    {
    	this(valueDate, timestamp, baseCCY, termsCCY, tenor, swapSize, status, groupId);
		this.bid = band.getBid();
		this.bidSize = band.getBidSize();		
		this.ask = band.getAsk();
		this.askSize = band.getAskSize();
		this.id = (new StringBuffer().append(groupId).append(".").append(band.getId())).toString();
    }
    
    /**
     * Leaves id, bid, ask and both sizes null, so a rate built this way carries no price.
     */
    public RateImpl(DMDate valueDate, Date timestamp, String baseCCY, String termsCCY, String tenor, BigDecimal swapSize, String status, String groupId) {
		this.valueDate = valueDate;
		this.timestamp = timestamp;
		this.baseCCY = baseCCY;
		this.termsCCY = termsCCY;
		this.tenor = tenor;
		this.swapSize = swapSize;
		this.status = status;
		this.groupId = groupId;
	}

	/**
	 * Passes id into the groupId slot, so groupId takes the ladder's id and the id field stays
	 * null.
	 */
	RateImpl(String pricerRateId, String id, DMDate valueDate, Date timestamp,
            String baseCCY, String termsCCY, String tenor, BigDecimal swapSize, String status, BigDecimal bidCommission, BigDecimal askCommission) {
        this(valueDate, timestamp, baseCCY, termsCCY, tenor, swapSize, status, id);
        this.pricerRateId = pricerRateId;
        this.bidCommission = bidCommission;
        this.askCommission = askCommission;
    }

    /**
     * Here too id becomes the group id, and the band constructor then sets id to that value with
     * the band id appended after a dot.
     */
    RateImpl(String pricerRateId, String id, RateLadderImpl.Band band, DMDate valueDate, Date timestamp,
    	String baseCCY, String termsCCY, String tenor, BigDecimal swapSize, String status, BigDecimal bidCommission, BigDecimal askCommission) 
    {
        this(band, valueDate, timestamp, baseCCY, termsCCY, tenor, swapSize, status, id);
        this.pricerRateId = pricerRateId;
        this.bidCommission = bidCommission;
        this.askCommission = askCommission;
    }
    
    public String getPricerRateId() {
        return pricerRateId;
    }

    public String getId() {
        return id;
    }
    
    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBaseCCY() {
        return baseCCY;
    }

    public void setBaseCCY(String baseCCY) {
        this.baseCCY = baseCCY;
    }

    public String getTermsCCY() {
        return termsCCY;
    }

    public void setTermsCCY(String termsCCY) {
        this.termsCCY = termsCCY;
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

    /**
     * Null currencies print as "null", so a rate with no currencies set gives "null/null".
     */
    public String getCCYPair() {
        StringBuffer buf = new StringBuffer();
        return buf.append(baseCCY).append("/").append(termsCCY).toString();
    }

    /**
     * Joins pair and tenor with a space, for example "EUR/USD SP".
     */
    public String getInstrument() {
        StringBuffer buf = new StringBuffer();
        return buf.append(getCCYPair()).append(" ").append(getTenor()).toString();
    }
    
    public BigDecimal getAsk() {
        return ask;
    }

    public void setAsk(BigDecimal ask) {
        this.ask = ask;
    }

    public BigDecimal getAskSize() {
        return askSize;
    }

    public void setAskSize(BigDecimal askSize) {
        this.askSize = askSize;
    }

    public BigDecimal getBid() {
        return bid;
    }

    public void setBid(BigDecimal bid) {
        this.bid = bid;
    }

    public BigDecimal getBidSize() {
        return bidSize;
    }

    public void setBidSize(BigDecimal bidSize) {
        this.bidSize = bidSize;
    }

    public BigDecimal getSwapSize() {
        return swapSize;
    }

    public void setSwapSize(BigDecimal swapSize) {
        this.swapSize = swapSize;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public BigDecimal getAskCommission() {
		return askCommission;
	}

	public void setAskCommission(BigDecimal askCommission) {
		this.askCommission = askCommission;
	}

	public BigDecimal getBidCommission() {
    	return bidCommission;
    }
    
	public void setBidCommission(BigDecimal bidCommission) {
    	this.bidCommission = bidCommission;
    }
	
	/**
	 * The constant is compared first, so a null status gives false instead of throwing.
	 */
	public boolean isActive() {
		return RateStatus.ACTIVE.equals(status);
	}
    
	public String toString() {
        // The spread is shown only when both sides are present. For example, ask 1.2345 and bid
        // 1.2340 give 0.0005; otherwise it prints null.
        BigDecimal spr = ( (ask != null) && (bid != null) ) ? (ask.subtract(bid)) : null;
        return (new StringBuffer())
        	.append("Rate [groupId=").append(groupId)
            .append(", id=").append(id)
        	.append(", status=").append(status)
            .append(", ccypair=").append(baseCCY).append("/").append(termsCCY)
            .append(", tenor=").append(tenor)
            .append(", bid/ask=")
            .append(bid).append(",").append(ask)
            .append(", spr=").append(spr)
            .append(", depths=").append(bidSize).append(",").append(askSize)
            .append(", swap-depth=").append(swapSize)
        	.append(", valueDate=").append(valueDate)
            .append(", commission-bid/ask=")
            .append(bidCommission).append("/").append(askCommission)
            .append(", timestamp=").append(timestamp)
            .append("]")
            .toString();        
    }
    
	/**
	 * BigDecimal.equals also checks scale, so bids of 1.25 and 1.250 count as different rates. The
	 * getClass test means a subclass instance never equals a RateImpl.
	 */
	public boolean equals(Object obj) {
		if(this == obj)
			return true;
		if(obj == null || getClass() != obj.getClass())
			return false;
		RateImpl rhs = (RateImpl)obj;
		return 
			(ask != null ? ask.equals(rhs.ask) : rhs.ask == null) &&
			(askSize != null ? askSize.equals(rhs.askSize) : rhs.askSize == null) &&
			(baseCCY != null ? baseCCY.equals(rhs.baseCCY) : rhs.baseCCY == null) &&
			(bid != null ? bid.equals(rhs.bid) : rhs.bid == null) &&
			(bidSize != null ? bidSize.equals(rhs.bidSize) : rhs.bidSize == null) &&
			(status != null ? status.equals(rhs.status) : rhs.status == null) &&
			(tenor != null ? tenor.equals(rhs.tenor) : rhs.tenor == null) &&
			(termsCCY != null ? termsCCY.equals(rhs.termsCCY) : rhs.termsCCY == null) &&
			(valueDate != null ? valueDate.equals(rhs.valueDate) : rhs.valueDate == null);
	}

	/**
	 * Mixes the same nine fields that equals compares, so rates that are equal always hash alike.
	 * Null fields add 0 before the next multiply by 29.
	 */
	public int hashCode() {
		final int PRIME = 29;
		int result = ((baseCCY != null) ? baseCCY.hashCode() : 0);
		result = PRIME * result + ((termsCCY != null) ? termsCCY.hashCode() : 0);
		result = PRIME * result + ((tenor != null) ? tenor.hashCode() : 0);
		result = PRIME * result + ((bid != null) ? bid.hashCode() : 0);
		result = PRIME * result + ((ask != null) ? ask.hashCode() : 0);
		result = PRIME * result + ((bidSize != null) ? bidSize.hashCode() : 0);
		result = PRIME * result + ((askSize != null) ? askSize.hashCode() : 0);
		result = PRIME * result + ((valueDate != null) ? valueDate.hashCode() : 0);
		result = PRIME * result + ((status != null) ? status.hashCode() : 0);
		return result;
	}
	
}
