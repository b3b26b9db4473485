package com.fenvolio.dm.common.core.marshallers;

/**
 * Stand-in for the framework the client was written on: its core marshalling constants, none of
 * which the client reads.
 */
public interface Constants
{
}
