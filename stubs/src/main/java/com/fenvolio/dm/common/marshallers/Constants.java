package com.fenvolio.dm.common.marshallers;

/**
 * Stand-in for the framework the client was written on: its marshalling constants, none of which
 * the client reads.
 */
public interface Constants
{
}
