package com.fenvolio.dm.client.api;

/**
 * Stand-in for the framework the client was written on: marks an interface that a Session serves
 * as a proxy.
 */
public interface Service
{
}
