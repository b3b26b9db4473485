package com.fenvolio.dm.fx.client.model;

/**
 * Represents the possible types that a particular deal instance may be.
 */
public interface DealType {

    /**
     * DealQuery accepts only these three values under DEAL_TYPE.
     */
    public static final String SPOT = "SPOT";

    public static final String FORWARD = "FORWARD";

    public static final String SWAP = "SWAP";
}
