/*
 * Read-only view of one foreign-exchange quote. It gives the currency pair and tenor, the bid and
 * ask with their sizes, the swap size, the value date, the status and the timestamp.
 */
package com.fenvolio.dm.fx.client.model;

import com.fenvolio.dm.common.DMDate;

import java.math.BigDecimal;
import java.util.Date;

public interface Rate {

	public String getId();
	public String getGroupId();
	public String getBaseCCY();
	public String getTermsCCY();
	public String getCCYPair();
	public String getInstrument();
	public String getTenor();
	public DMDate getValueDate();
	public BigDecimal getBid();
	public BigDecimal getAsk();
	public BigDecimal getBidSize();
	public BigDecimal getAskSize();
	public BigDecimal getSwapSize();
	public String getStatus();
	public Date getTimestamp();
	public boolean isActive();
}
