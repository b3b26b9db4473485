/*
 * Pairs a tenor code with its value date. It is the element type of
 * QueryService.getTenorValueDates, and QueryServiceHandler decodes arrays of it under
 * "fx-array-tenor-value-date-pairs".
 */
package com.fenvolio.dm.fx.client.model;

import com.fenvolio.dm.common.DMDate;

public class TenorValueDatePair {
	public final static String NAME = "fx-tenor-value-date-pair";
	private DMDate valueDate;
	private String tenor;
	
	/**
	 * Leaves both fields null until the setters run.
	 */
	public TenorValueDatePair () {
	}
	
	
	public TenorValueDatePair(DMDate valueDate, String tenor) {
		this.valueDate = valueDate;
		this.tenor = tenor;
	}
	/**
	 * @return the valueDate
	 */
	public DMDate getValueDate() {
		return valueDate;
	}
	/**
	 * @param valueDate the valueDate to set
	 */
	public void setValueDate(DMDate valueDate) {
		this.valueDate = valueDate;
	}
	/**
	 * @return the tenor
	 */
	public String getTenor() {
		return tenor;
	}
	/**
	 * @param tenor the tenor to set
	 */
	public void setTenor(String tenor) {
		this.tenor = tenor;
	}
	/**
	 * Prints, for example, "TenorValueDatePair [valueDate=..., tenor=1M]", where unset fields
	 * appear as "null".
	 */
	public String toString () {
		StringBuffer sb = new StringBuffer();
		sb.append("TenorValueDatePair [");
		sb.append("valueDate=").append(valueDate);
		sb.append(", tenor=").append(tenor);
		sb.append("]");
		return sb.toString();
	}
}
