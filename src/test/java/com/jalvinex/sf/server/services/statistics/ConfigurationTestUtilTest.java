/*
 * Changes the .NET settings of the live configuration, creates a ConfigurationTestUtil, changes
 * the settings again and checks that resetConfigurationDO brings back the values from before the
 * helper was created. The original values are saved first. They are put back in finally, after the
 * transaction key is cleared.
 */
package com.jalvinex.sf.server.services.statistics;

import static org.junit.Assert.assertEquals;

import com.galroto.ctf.core.service.CoreService;
import com.jalvinex.sf.common.configuration.SfConfiguration;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.configuration.ConfigurationDO;

import org.junit.Test;

/**
 * The helper's reset puts back the .NET service settings the configuration held when the helper
 * was made (inside a transaction, as the server's tests call it).
 */
public class ConfigurationTestUtilTest {

    @Test
    public void resetRestoresTheDotnetSettings() {
        CoreService core = ServiceUtil.getCoreService();
        ConfigurationDO config = SfConfiguration.getConfiguration();
        String[] saved = {config.getDotnetUser(), config.getDotnetPassword(), config.getDotnetServiceUrl(),
            config.getDotnetServiceName()};
        // The setters and the reset run under a transaction key on the core service, the same way
        // the server's tests call the helper.
        core.createTransactionKey();
        try {
            config.setDotnetUser("svc-user");
            config.setDotnetPassword("svc-pass");
            config.setDotnetServiceUrl("http://localhost/svc");
            config.setDotnetServiceName("svc");
            // The helper takes its snapshot here, after the four setters above, so these are the
            // values that reset must restore.
            ConfigurationTestUtil util = new ConfigurationTestUtil();
            config.setDotnetUser("other-user");
            // Changing the user and clearing the URL gives reset something to undo, while the
            // password and the service name stay as they were.
            config.setDotnetServiceUrl(null);

            util.resetConfigurationDO();
            ConfigurationDO reset = SfConfiguration.getConfiguration();
            assertEquals("svc-user", reset.getDotnetUser());
            assertEquals("svc-pass", reset.getDotnetPassword());
            assertEquals("http://localhost/svc", reset.getDotnetServiceUrl());
            assertEquals("svc", reset.getDotnetServiceName());
        } finally {
            core.clearTransactionKey();
            config.setDotnetUser(saved[0]);
            config.setDotnetPassword(saved[1]);
            config.setDotnetServiceUrl(saved[2]);
            config.setDotnetServiceName(saved[3]);
        }
    }
}
