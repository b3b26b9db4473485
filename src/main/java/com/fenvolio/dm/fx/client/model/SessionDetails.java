/*
 * A mutable set of per-session permission flags plus a subscription count. The constructor starts
 * every flag at false and the count at -1. Setters overwrite single fields, and getters return
 * them unchanged. toString renders all twelve fields in declaration order. Instances come back
 * from QueryService.getSessionDetails, decoded by the unmarshaller that QueryServiceHandler
 * registers under NAME.
 */
package com.fenvolio.dm.fx.client.model;

public class SessionDetails {
  /**
   * Type key for a single session reply; QueryServiceHandler registers SessionDetailsUnMarshaller
   * under this string, so renaming it changes which replies decode to this class.
   */
  public static final String NAME = "fx-session";

	private boolean allowedForwardTrading;
	private boolean allowedSpotTrading;
	private boolean allowedSwapTrading;
	private boolean allowedRFQTrading;
	private boolean allowedAutoExecutingTrading;
	private boolean allowedNegotiating;
	private boolean allowedOrders;
	private boolean allowedMixedAllocations ;
	private boolean allowedPausedRFQ ;
	private boolean allowedAccountBasedDealQuery;
	private boolean allowedClientProposeQuote;
	/**
	 * The constructor sets this to -1, so a reader sees -1 until setNoOfSubscriptions runs; no
	 * range check is applied to later values.
	 */
	private int noOfSubscriptions;
	
	/**
	 * Stores the value as given, including zero or negative numbers.
	 */
	public void setNoOfSubscriptions(int noOfSubscriptions) {
		this.noOfSubscriptions = noOfSubscriptions;
	}

	public void setAllowedForwardTrading (boolean isAllowedForwardTrading ) {
		this.allowedForwardTrading = isAllowedForwardTrading ;
		
	}

	public void setAllowedSpotTrading (boolean isAllowedSpotTrading) {
		this.allowedSpotTrading = isAllowedSpotTrading;	
		
	}

	public void setAllowedSwapTrading (boolean isAllowedSwapTrading) {
		this.allowedSwapTrading = isAllowedSwapTrading ;
		
	}

	public void setAllowedRFQTrading (boolean isAllowedRFQTrading ) {
		this.allowedRFQTrading = isAllowedRFQTrading;
		
	}

	public void setAllowedAutoExecutingTrading (boolean isAllowedAutoExecutingTrading) {
		this.allowedAutoExecutingTrading = isAllowedAutoExecutingTrading;
		
	}

	public void setAllowedNegotiating (boolean isAllowedNegotiating) {
		this.allowedNegotiating = isAllowedNegotiating;
		
	}

	public void setAllowedOrders (boolean isAllowedOrders ) {
		this.allowedOrders = isAllowedOrders;
		
	}

	/**
	 * Package-private, so code outside com.fenvolio.dm.fx.client.model cannot call new on this
	 * class; the false assignments repeat Java's defaults, and only the count gets a non-default
	 * starting value.
	 */
	SessionDetails () {
	    this.allowedForwardTrading  = false;
		this.allowedSpotTrading = false;
		this.allowedSwapTrading = false;
		this.allowedRFQTrading = false;
		this.allowedAutoExecutingTrading = false;
		this.allowedNegotiating = false;			
		this.allowedOrders = false;	
		this.allowedMixedAllocations = false;
		this.allowedPausedRFQ = false;	
		this.allowedAccountBasedDealQuery =false;
		this.allowedClientProposeQuote = false;
		this.noOfSubscriptions  = -1;
	}
	
	/**
	 * Each setter changes one flag only; no flag depends on another, so enabling paused RFQ, for
	 * example, leaves allowedRFQTrading as it was.
	 */
	public void setAllowedMixedAllocations (boolean allowedMixedAllocations) {		
		this.allowedMixedAllocations = allowedMixedAllocations;
	}
	
	public void setAllowedPausedRFQ (boolean allowedPausedRFQ) {		
		this.allowedPausedRFQ = allowedPausedRFQ;
	}
	public void setAllowedAccountBasedDealQuery(boolean allowedAccountBasedDealQuery) {
		this.allowedAccountBasedDealQuery = allowedAccountBasedDealQuery;
	}
	
	public void setAllowedClientProposeQuote(boolean allowedClientProposeQuote) {
		this.allowedClientProposeQuote = allowedClientProposeQuote;
	}
	
	/**
	 * @return Returns the allowedPausedRFQ value
	 */
	public boolean isAllowedPausedRFQ () {
		return allowedPausedRFQ;
	}
	
	/**
	 * @return Returns the allowedMixedAllocations value
	 */
	public boolean isAllowedMixedAllocations () {
		return allowedMixedAllocations;
	}
	
	/**
	 * @return Returns the allowedForwardTrading value
	 */
	public boolean isAllowedForwardTrading () {
		return allowedForwardTrading;
	}
	
	/**
	 * @return Returns the allowedSpotTrading value
	 */
	public boolean isAllowedSpotTrading () {
		return allowedSpotTrading;
	}
	
	/**
	 * @return Returns the allowedSwapTrading value
	 */
	public boolean isAllowedSwapTrading () {
		return allowedSwapTrading;
	}
	
	/**
	 * @return Returns the allowedRFQTrading value
	 */
	public boolean isAllowedRFQTrading () {
		return allowedRFQTrading;
	}
	
	/**
	 * @return Returns the allowedAutoExecutingTrading value
	 */
	public boolean isAllowedAutoExecutingTrading () {
		return allowedAutoExecutingTrading;
	}
	
	public boolean isAllowedNegotiating () {
		return allowedNegotiating ;
	}
	
	public boolean isAllowedOrders () {
		return allowedOrders ;
	}
	
	public boolean isAllowedAccountBasedDealQuery() {
		return allowedAccountBasedDealQuery;
	}
	
	public boolean isAllowedClientProposeQuote() {
		return allowedClientProposeQuote;
	}
	
	/**
	 * Returns -1 for an instance whose count was never set.
	 */
	public int getNoOfSubscriptions() {
		return noOfSubscriptions;
	}
	
	/**
	 * A fresh instance prints as "[SessionDetails allowedForwardTrading=false, ...,
	 * allowedClientProposeQuote=false, noOfSubscriptions=-1]", with ", " after every field except
	 * the last.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("[SessionDetails ");
		sb.append("allowedForwardTrading=").append(allowedForwardTrading).append(", ");
		sb.append("allowedSpotTrading=").append(allowedSpotTrading).append(", ");
		sb.append("allowedSwapTrading=").append(allowedSwapTrading).append(", ");
		sb.append("allowedRFQTrading=").append(allowedRFQTrading).append(", ");
		sb.append("allowedAutoExecutingTrading=").append(allowedAutoExecutingTrading).append(", ");
		sb.append("allowedNegotiating=").append(allowedNegotiating).append(", ");
		sb.append("allowedOrders=").append(allowedOrders).append(", ");		
		sb.append("allowedMixedAllocations=").append(allowedMixedAllocations).append(", ");
		sb.append("allowedPausedRFQ=").append(allowedPausedRFQ).append(", ");	
		sb.append("allowedAccountBasedDealQuery=").append(allowedAccountBasedDealQuery).append(", ");
		sb.append("allowedClientProposeQuote=").append(allowedClientProposeQuote).append(", ");
		sb.append("noOfSubscriptions=").append(noOfSubscriptions);
		sb.append("]");
		return sb.toString();
	}
}
