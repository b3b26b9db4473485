package com.fenvolio.dm;

/**
 * Stand-in for the framework the client was written on: its unchecked exception.
 */
public class DigitalMarketsRuntimeException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    /**
     * @param message what failed
     * @param cause why it failed
     */
    public DigitalMarketsRuntimeException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
