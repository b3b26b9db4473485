package com.fenvolio.dm.fx.client.model;

/**
 * Represents the possible origins of a deal.
 */
public interface DealSource {

    /**
     * DealQuery stores DEAL_SOURCES arrays without checking them against these values.
     */
    public static final String AUTOEX = "AUTOEX";

    public static final String ORDER = "ORDER";

    public static final String MANUAL = "MANUAL";

}
