/*
 * Holds a depth ladder of price levels for one currency pair and tenor: an ordered list of Band
 * objects plus quote-wide fields that every level shares. Prices for a requested amount come from
 * Calculation.getPrice, which is fed adapters over the bands and the instrument's decimal places,
 * with optional rounding afterward. Total depth is summed across the bands and can be converted to
 * the terms currency using each band's own price. getRates and get1stRate turn bands into RateImpl
 * objects that reuse the ladder's id as their group id. Most readers return null while no band
 * list is set.
 */
package com.fenvolio.dm.fx.client.model;

import com.fenvolio.dm.common.DMDate;
import com.fenvolio.dm.util.logging.Logger;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class RateLadderImpl implements Serializable, RateLadder {
    private static final Logger LOG = Logger.getLogger(RateLadderImpl.class);
    
    private static final long serialVersionUID = 1L;
    private String pricerRateId;
    private String id;
    private String baseCCY;
    private String termsCCY;
    private String tenor;
    private BigDecimal swapSize;
    private DMDate valueDate;
    private String status;
    private Date timestamp;
    private BigDecimal bidCommission;
    private BigDecimal askCommission;

    /**
     * Start value for the size sums, so a non-null but empty ladder reports zero depth.
     */
    private static BigDecimal zero = new BigDecimal("0");

    /**
     * Raw list whose elements are cast to Band wherever they are read. It may be null, and
     * setLadder stores the caller's list itself.
     */
    private List ladder;

    public String getPricerRateId() {
        return pricerRateId;
    }

    public void setPricerRateId(String pricerRateId) {
        this.pricerRateId = pricerRateId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Wraps each band in a Calculation.PriceBand that reads through to the band on every call.
     * Later setter changes on a Band therefore show up in the adapter. Callers check that ladder
     * is non-null before calling this.
     */
    private Collection getCalculationBands() {
    	int size = ladder.size();
		ArrayList priceBands = new ArrayList(size);
		for (int i = 0; i < size; i++) {
			final Band liquidityBand = (Band)ladder.get(i);
			priceBands.add(i, new Calculation.PriceBand(){
				public BigDecimal getAsk() {
					return liquidityBand.getAsk();
				}
				public BigDecimal getAskSize() {
					return liquidityBand.getAskSize();
				}
				public BigDecimal getBid() {
					return liquidityBand.getBid();
				}
				public BigDecimal getBidSize() {
					return liquidityBand.getBidSize();
				}				
			});            
        }
		return priceBands;
    }
    
    public BigDecimal getBid(BigDecimal size, Instrument instrument, boolean termsCurrencyBasis, boolean disableDecimalPricing) {
    	BigDecimal price = getBid(size, instrument, termsCurrencyBasis);
    	if (!disableDecimalPricing) return price;
    	if (price == null) return null;
    	// Rounds toward negative infinity at the pip decimal places. For example, with 4 places,
    	// 1.23459 becomes 1.2345, so the bid never rises.
    	return price.setScale(instrument.getPipsDps(), BigDecimal.ROUND_FLOOR);
    }

    public BigDecimal getBid(BigDecimal size, Instrument instrument, boolean termsCurrencyBasis) {
		if (ladder == null) return null;
		// The instrument must be non-null, because its quoting decimal places are read on every
		// call that gets past the null-ladder check.
		return Calculation.getPrice(true, size, getCalculationBands(), termsCurrencyBasis, instrument.getQuotingDps());
    }
    
    public BigDecimal getAsk(BigDecimal size, Instrument instrument, boolean termsCurrencyBasis, boolean disableDecimalPricing) {
    	BigDecimal price = getAsk(size, instrument, termsCurrencyBasis);
    	if (!disableDecimalPricing) return price;
    	if (price == null) return null;
    	// Rounds toward positive infinity at one place fewer than the quoting precision. For
    	// example, with 5 quoting places, 1.23451 becomes 1.2346, so the ask never falls.
    	return price.setScale(instrument.getQuotingDps() - 1, BigDecimal.ROUND_CEILING);
    }

    public BigDecimal getAsk(BigDecimal size, Instrument instrument, boolean termsCurrencyBasis) {
		if (ladder == null) return null;
		return Calculation.getPrice(false, size, getCalculationBands(), termsCurrencyBasis, instrument.getQuotingDps());
    }

    /**
     * Adds up every band's non-null ask size and skips null sizes. In terms mode each size is
     * first multiplied by that band's ask, so a band with a size also needs an ask. For example,
     * 1,000,000 at 1.25 plus 2,000,000 at 1.26 gives 3,770,000.
     */
    private BigDecimal getAskSize(boolean inTerms) {
		if (ladder == null) return null;
		BigDecimal size = zero;
		for (Iterator iter = ladder.iterator(); iter.hasNext();) {
			Band band = (Band) iter.next();
			BigDecimal askSize = band.askSize;
			if (askSize != null) {
				if (inTerms) {
					askSize = askSize.multiply(band.ask);
				}
				size = size.add(askSize);
			}
        }
		return size;
    }

    /**
     * Same sum as for the ask side, but with bid sizes, each weighted by its own band's bid in
     * terms mode.
     */
    private BigDecimal getBidSize(boolean inTerms) {
		if (ladder == null) return null;
		BigDecimal size = zero;
        for (Iterator iter = ladder.iterator(); iter.hasNext();) {
            Band band = (Band) iter.next();
            BigDecimal bidSize = band.bidSize;
            if (bidSize != null) {
            	if (inTerms) {
            		bidSize = bidSize.multiply(band.bid);
            	}
            	size = size.add(bidSize);
            }
        }
		return size;
    }

    private BigDecimal getSwapSize(boolean inTermsCurrency) {
		if (swapSize == null) return null;
		// The terms figure uses the first band's bid from get1stRate. With a null or empty ladder
		// that rate has a null bid, so the terms form needs at least one priced band.
		return inTermsCurrency ? swapSize.multiply(get1stRate().getBid()) : swapSize;
    }
    
	public BigDecimal getAskSize() {
		return getAskSize(false);
	}
    
	public BigDecimal getAskSizeTerms() {
		return getAskSize(true);
	}
    
	public BigDecimal getBidSize() {
		return getBidSize(false);
	}

	public BigDecimal getBidSizeTerms() {
		return getBidSize(true);
	}
	
	public BigDecimal getSwapSize() {
		return getSwapSize(false);
	}
	
	public BigDecimal getSwapSizeTerms() {
		return getSwapSize(true);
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

    public String getCCYPair() {
        StringBuffer buf = new StringBuffer();
        return buf.append(baseCCY).append("/").append(termsCCY).toString();
    }

    public String getInstrument() {
        StringBuffer buf = new StringBuffer();
        return buf.append(getCCYPair()).append(" ").append(getTenor()).toString();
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

	public BigDecimal getBidCommission() {
		return bidCommission;
	}

	public void setBidCommission(BigDecimal bidCommission) {
		this.bidCommission = bidCommission;
	}

	public BigDecimal getAskCommission() {
		return askCommission;
	}

	public void setAskCommission(BigDecimal askCommission) {
		this.askCommission = askCommission;
	}

	public boolean isActive() {
		return RateStatus.ACTIVE.equals(status);
	}

    public List getLadder() {
        return ladder;
    }

    public void setLadder(List ladder) {
        this.ladder = ladder;
    }

    /**
     * Returns one rate per band, each with id "ladderId.bandId". A null ladder yields a single
     * rate with no price, but an empty list yields an empty result.
     */
    public List getRates() {
        List ladder = getLadder();
        List rtn = new ArrayList();
        if (ladder != null) {
            for (int i = 0; i < ladder.size(); i++) {
                rtn.add(new RateImpl(pricerRateId, id, (Band) ladder.get(i), valueDate, timestamp,
                		baseCCY, termsCCY, tenor, swapSize, status, bidCommission, askCommission));
            }
        } else {
            rtn.add(new RateImpl(pricerRateId, id, valueDate, timestamp, baseCCY, termsCCY, tenor, swapSize, status, bidCommission, askCommission));
        }
        return rtn;
    }

    /**
     * Uses band 0 when there is one. Otherwise it falls back to a rate with no price, so even an
     * empty ladder returns a rate.
     */
    public Rate get1stRate() {
        Rate rtn;
        if(ladder != null && ladder.size() > 0) {
        	rtn = new RateImpl(pricerRateId, id, (Band) ladder.get(0), valueDate, timestamp,
            		baseCCY, termsCCY, tenor, swapSize, status, bidCommission, askCommission);
        } else {
        	rtn = new RateImpl(pricerRateId, id, valueDate, timestamp, baseCCY, termsCCY, tenor, swapSize, status, bidCommission, askCommission);
        }
        return rtn;
    }
    
    /**
     * Gives no price unless the status is exactly ACTIVE. STALE, CLOSED and null all give null.
     */
    public BigDecimal getBestAsk() {
        if (RateStatus.ACTIVE.equals(status)) {
            return getBestPrice("SELL");
        } else {
            return null;
        }
    }

    public BigDecimal getBestBid() {
        if (RateStatus.ACTIVE.equals(status)) {
            return getBestPrice("BUY");
        } else {
            return null;
        }
    }

    /**
     * "BUY" reads bids and anything else reads asks. Tenor "SP" takes the first band with a
     * positive size, or the last band's price if none has one. Other tenors take band 0 regardless
     * of size and need at least one band.
     */
    private BigDecimal getBestPrice(String side) {
        List ladder = getLadder();
        BigDecimal prc = null;
        BigDecimal amt = null;
        if (ladder != null) {
            int size = ladder.size();
            if("SP".equals(tenor)) {
	            for (int i = 0; i < size; i++) {
	                Band band = (Band) ladder.get(i);
	                if("BUY".equals(side)) {
	                    amt = band.getBidSize();
	                } else {
	                    amt = band.getAskSize();
	                }
	                if("BUY".equals(side)) {
		                prc = band.getBid();
		            } else {
		                prc =  band.getAsk();
		            }
	                if(amt == null || amt.signum() <= 0) {
	                	continue;
	                } else {
	                   return prc;
	                } 
	            }
	            // Reached when no band has a positive size. prc then holds the last band's price,
	            // or null if the list is empty.
	            return prc;
            } else {
            	if("BUY".equals(side)) {
	                prc = ((RateLadderImpl.Band)ladder.get(0)).getBid();
	            } else {
	                prc = ((RateLadderImpl.Band)ladder.get(0)).getAsk();
	            }
            }
        }
        return prc;
    }

    /**
     * Only the SP tenor has a size; other tenors return null. Unlike getBestAsk, this does not
     * check the status.
     */
    public BigDecimal getSizeForBestAsk() {
        if ("SP".equals(tenor)) {
            return getSizeForBestPrice("SELL");
        } else {
            return null;
        }
    }

    public BigDecimal getSizeForBestBid() {
        if ("SP".equals(tenor)) {
            return getSizeForBestPrice("BUY");
        } else {
            return null;
        }
    }

    /**
     * Scans the bands in the same order and with the same positive-size test as the SP branch of
     * getBestPrice, so the size belongs to the band whose price is reported. For example, sizes 0,
     * 5M, 3M return 5M. If none is positive it returns the last band's size, which may be null,
     * zero or negative.
     */
    private BigDecimal getSizeForBestPrice(String side) {
        List ladder = getLadder();
        BigDecimal amt = null;
        if (ladder != null) {
            for (int i = 0; i < ladder.size(); i++) {
                Band band = (Band) ladder.get(i);
                if("BUY".equals(side)) {
                    amt = band.getBidSize();
                } else {
                    amt = band.getAskSize();
                }
                if(amt == null || amt.signum() <= 0) {
                	continue;
                } else {
                   return amt;
                } 
            }
            return amt;
        }
        return amt;
    }

    /**
     * One level of the ladder. Its byte id becomes the suffix of the RateImpl id, and the
     * package-private fields are read directly by the size sums.
     */
    public static class Band {
        byte id;
        BigDecimal bid;
        BigDecimal bidSize;
        BigDecimal ask;
        BigDecimal askSize;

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

        public byte getId() {
            return id;
        }

        public void setId(byte id) {
            this.id = id;
        }

        public String toString() {
            return (new StringBuffer())
            	.append("Ladder [ask=").append(ask)
            	.append(", id=").append(id)
            	.append(", bid=").append(bid)
            	.append(", bidSize=").append(bidSize)
            	.append(", askSize=").append(askSize)
            	.append(']')
            	.toString();
        }
    }

}
