package com.fenvolio.dm.client.model;

/**
 * Stand-in for the framework the client was written on: the base of the client's object
 * factories, with nothing the client calls.
 */
public class ObjectFactory
{
}
