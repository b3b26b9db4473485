package com.fenvolio.dm.fx.client;

import com.fenvolio.dm.fx.client.api.Version;
import org.junit.Test;

import java.io.File;
import java.util.jar.JarFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Runs against the packaged jar, where Version reads its package's manifest. It stands outside
 * Version's package: a test class loaded first from that package would define the package
 * without the jar's manifest.
 */
public class VersionIT
{
    @Test
    public void buildTagIsTheSpecificationVersionOfTheJar() throws Exception
    {
        File jar = new File(Version.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        assertTrue(jar.getName().endsWith(".jar"));
        try (JarFile file = new JarFile(jar))
        {
            String specificationVersion = file.getManifest().getMainAttributes().getValue("Specification-Version");
            assertNotNull(specificationVersion);
            assertEquals(specificationVersion, Version.BUILD_TAG);
        }
    }
}
