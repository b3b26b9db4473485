package com.fenvolio.dm.util;

import java.text.SimpleDateFormat;

/**
 * Stand-in for the framework the client was written on: gives each thread its own
 * SimpleDateFormat of one pattern.
 */
public class SimpleDateFormatThreadLocal extends ThreadLocal
{
    private final String pattern;

    /**
     * @param pattern the SimpleDateFormat pattern
     */
    public SimpleDateFormatThreadLocal(String pattern)
    {
        this.pattern = pattern;
    }

    protected Object initialValue()
    {
        return new SimpleDateFormat(pattern);
    }
}
