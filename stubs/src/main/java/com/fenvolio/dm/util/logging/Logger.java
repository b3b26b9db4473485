package com.fenvolio.dm.util.logging;

import java.util.logging.Level;

/**
 * Stand-in for the logger of the framework the client was written on, over java.util.logging:
 * debug is FINE, info is INFO and warn is WARNING.
 */
public class Logger
{
    private final java.util.logging.Logger delegate;

    private Logger(java.util.logging.Logger delegate)
    {
        this.delegate = delegate;
    }

    /**
     * @param type the class that logs
     * @return a logger named after the class
     */
    public static Logger getLogger(Class type)
    {
        return new Logger(java.util.logging.Logger.getLogger(type.getName()));
    }

    /**
     * @return true when debug messages are logged
     */
    public boolean isDebugEnabled()
    {
        return delegate.isLoggable(Level.FINE);
    }

    /**
     * @param message the message to log at debug level
     */
    public void debug(String message)
    {
        delegate.log(Level.FINE, message);
    }

    /**
     * @param message the message to log at debug level
     * @param cause the throwable to log with it
     */
    public void debug(String message, Throwable cause)
    {
        delegate.log(Level.FINE, message, cause);
    }

    /**
     * @param message the message to log at info level
     */
    public void info(String message)
    {
        delegate.log(Level.INFO, message);
    }

    /**
     * @param message the message to log at warning level
     */
    public void warn(String message)
    {
        delegate.log(Level.WARNING, message);
    }

    /**
     * @param message the message to log at warning level
     * @param cause the throwable to log with it
     */
    public void warn(String message, Throwable cause)
    {
        delegate.log(Level.WARNING, message, cause);
    }
}
