package com.jalvinex.sf.server.services.statistics;

import com.galroto.ctf.testsupport.service.TestSupportService;
import com.jalvinex.sf.common.configuration.SfConfiguration;
import com.jalvinex.sf.common.configuration.SfceProjectMapping;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.configuration.ConfigurationDO;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.List;
import java.util.Map;

/**
 * Test helper for changing and restoring SFCE related configuration.
 *
 */
public class ConfigurationTestUtil {

    private String mInitialPassword = SfConfiguration.getConfiguration().getDotnetPassword();
    private String mInitialName = SfConfiguration.getConfiguration().getDotnetUser();
    private String mInitialServiceURL = SfConfiguration.getConfiguration().getDotnetServiceUrl();
    private String mInitialServiceName = SfConfiguration.getConfiguration().getDotnetServiceName();
    private List mInitialProjectKeys;
    private Map mInitialProjectMapping;

    private TestSupportService mTestSupportService = ServiceUtil.getTestSupportService();

    /**
     * Copies the four mInitial* values, saved when this helper was made, into the live
     * configuration, then pushes it through the test support service so the server uses them.
     */
    public void resetConfigurationDO() {
        ConfigurationDO configurationDO = SfConfiguration.getConfiguration();
        configurationDO.setDotnetPassword(mInitialPassword);
        configurationDO.setDotnetServiceName(mInitialServiceName);
        configurationDO.setDotnetServiceUrl(mInitialServiceURL);
        configurationDO.setDotnetUser(mInitialName);

        mTestSupportService.setConfiguration(configurationDO);
    }

    /**
     * Saves the current SFCE project keys and mapping, then sets the given ones.
     * @param projectKeys  The SFCE project keys to set
     * @param projectMapping  The SFCE project mapping to set
     */
    public void setSfceMaps(List projectKeys, Map projectMapping) {
        // save the current config so we can change it back.
        mInitialProjectKeys = SfceProjectMapping.getSFCEProjectKeys();
        // Keys and mapping are read through different classes but are restored together by
        // resetSfceCaches.
        mInitialProjectMapping = SfConfiguration.getSFCEProjectMapping();

        // set both projectKeys & mappings!
        mTestSupportService.setSfceProjectMap(projectMapping);
        // Both must be set, because a mapping without matching keys, or keys without a mapping,
        // leaves the two out of step.
        mTestSupportService.setSfceProjectKeys(projectKeys);
    }

    /**
     * Only meaningful after setSfceMaps. Before that both fields are still null, and null is what
     * gets passed.
     */
    public void resetSfceCaches() {
        mTestSupportService.setSfceProjectMap(mInitialProjectMapping);
        mTestSupportService.setSfceProjectKeys(mInitialProjectKeys);
    }
}
