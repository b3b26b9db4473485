/*
 * Status strings that quotes carry; only ACTIVE makes isActive true and lets best prices through.
 */
package com.fenvolio.dm.fx.client.model;

public interface RateStatus {
	public static final String ACTIVE = "ACTIVE";
	public static final String STALE = "STALE";
	public static final String CLOSED = "CLOSED";
	public static final String UNSUBSCRIBED = "UNSUBSCRIBED";
}
