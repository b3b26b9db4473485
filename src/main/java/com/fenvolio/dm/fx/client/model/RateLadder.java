/*
 * Read-only view of a quote made of several depth levels for one currency pair and tenor. Callers
 * can price a given amount on either side, sum the depth in base or terms currency, read the best
 * bid and ask with their sizes, and flatten the levels into single Rate objects.
 */
package com.fenvolio.dm.fx.client.model;

import com.fenvolio.dm.common.DMDate;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public interface RateLadder {

	public String getId();
	public String getBaseCCY();
	public String getTermsCCY();
	public String getCCYPair();
	public String getInstrument();
	public String getTenor();
	public DMDate getValueDate();
	/**
	 * In RateLadderImpl the four-argument form calls the three-argument one. It rounds the price
	 * only when disableDecimalPricing is true.
	 */
	public BigDecimal getBid(BigDecimal size, Instrument inst, boolean termsCurrencyBasis, boolean disableDecimalPricing);
	public BigDecimal getBid(BigDecimal size, Instrument inst, boolean termsCurrencyBasis);
	public BigDecimal getAsk(BigDecimal size, Instrument inst, boolean termsCurrencyBasis, boolean disableDecimalPricing);
	public BigDecimal getAsk(BigDecimal size, Instrument inst, boolean termsCurrencyBasis);
	public BigDecimal getBidSize();
	public BigDecimal getBidSizeTerms();
	public BigDecimal getAskSize();
	public BigDecimal getAskSizeTerms();
	public BigDecimal getSwapSize();
	public BigDecimal getSwapSizeTerms();
	public String getStatus();
	public Date getTimestamp();
	public boolean isActive();
    public BigDecimal getBestBid();
    public BigDecimal getSizeForBestBid();
    public BigDecimal getBestAsk();
    public BigDecimal getSizeForBestAsk();
	public List getRates();
	public Rate get1stRate();
}
