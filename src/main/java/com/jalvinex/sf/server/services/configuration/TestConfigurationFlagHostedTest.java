/*
 * Checks that the server configuration reports hosted mode.
 */
package com.jalvinex.sf.server.services.configuration;

import com.jalvinex.sf.common.configuration.SfConfiguration;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;

public class TestConfigurationFlagHostedTest extends SfServerCactusTestCase {

    public TestConfigurationFlagHostedTest(String name) {
        super(name);
    }

    public void testConfigurationFlag() throws Exception {
        ConfigurationDO configurationDO = SfConfiguration.getConfiguration();
        // Fails unless the running server is configured as hosted, so it only passes in a hosted
        // setup.
        assertTrue("hosted mode should be enabled", configurationDO.getIsHostedMode());
    }
}
