/*
 * Tenor codes held as String constants, matching the String tenor parameter of
 * QueryService.getValueDate. TENORS gathers the named tenors into one fixed-order array, with
 * short dates first, then terms from 1D up to 2Y, and BROKEN last.
 */
package com.fenvolio.dm.fx.client.model;

public interface Tenor {
	public static final String TODAY  	= "TODAY";
    public static final String SPOT     = "SP";
    public static final String TOM     	= "TOM";
    public static final String TOM_NEXT = "TN";
    public static final String OVERNIGHT = "ON";
    public static final String BROKEN	= "BROKEN";
    
    /**
     * The empty string; it is left out of TENORS, so a loop over TENORS never yields it.
     */
    public static final String ALL  		= "";
    
    public static final String TENOR_SN    	= "SN";
    public static final String TENOR_1D   	= "1D";
    public static final String TENOR_1W   	= "1W";
    public static final String TENOR_2W   	= "2W";
    public static final String TENOR_3W   	= "3W";
    public static final String TENOR_1M   	= "1M";
    public static final String TENOR_2M   	= "2M";
    public static final String TENOR_3M   	= "3M";
    public static final String TENOR_4M   	= "4M";
    public static final String TENOR_5M   	= "5M";
    public static final String TENOR_6M   	= "6M";
    public static final String TENOR_7M   	= "7M";
    public static final String TENOR_8M   	= "8M";
    public static final String TENOR_9M   	= "9M";
    public static final String TENOR_10M	= "10M";
    public static final String TENOR_11M	= "11M";
    public static final String TENOR_1Y   	= "1Y";
    public static final String TENOR_15M    = "15M";
    public static final String TENOR_18M    = "18M";
    public static final String TENOR_21M    = "21M";
    public static final String TENOR_2Y    	= "2Y";

    /**
     * 27 entries. After TODAY, ON, SP, TOM, TN and SN, terms rise by length: 1Y sits between 11M
     * and 15M, so the index order is the order of term length. BROKEN is appended at the end.
     */
    public static final String[] TENORS = {
    	TODAY, OVERNIGHT, SPOT, 
    	TOM, TOM_NEXT, TENOR_SN, TENOR_1D, TENOR_1W, TENOR_2W, TENOR_3W, 
    	TENOR_1M, TENOR_2M, TENOR_3M, TENOR_4M, TENOR_5M, TENOR_6M, 
    	TENOR_7M, TENOR_8M, TENOR_9M, TENOR_10M, TENOR_11M, TENOR_1Y, 
    	TENOR_15M, TENOR_18M, TENOR_21M, TENOR_2Y, BROKEN
    };
}
