package com.fenvolio.dm.fx.client.api;

/**
 * Marker interface to provide a version number of the API
 */
public interface Version
{
    /**
     * Read from the Specification-Version entry of the package's manifest; null when the package
     * carries no such entry.
     */
    static final String BUILD_TAG =
        Version.class.getPackage()
                    .getSpecificationVersion();
}
