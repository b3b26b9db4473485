/*
 * A Deal that also accepts an NDF fixing date through setNdfFixingDate.
 */
package com.fenvolio.dm.fx.client.model;

import com.fenvolio.dm.common.DMDate;

public interface RequestForQuote extends Deal {
	public void setNdfFixingDate(DMDate fixingDate);
}
