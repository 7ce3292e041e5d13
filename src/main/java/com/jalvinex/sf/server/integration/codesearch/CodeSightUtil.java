/*
 * Loads the CodeSight and SCM viewer settings from the configuration service once, when the class
 * is initialised, and serves them from a single shared instance. The values are a snapshot taken
 * at load, so later configuration changes are not seen. Only the code-search flag can be changed
 * afterwards, through its setter.
 */
package com.jalvinex.sf.server.integration.codesearch;

import com.galroto.ctf.configuration.service.ConfigurationService;
import com.jalvinex.sf.common.logger.Logger;
import com.jalvinex.sf.common.util.PasswordUtil;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.configuration.ConfigurationDO;

/**
 * Holds the CodeSight configuration settings.</p>
 */
public class CodeSightUtil {

    public final static String SCM_USERNAME = "scmviewer";
    
    /**
     * Has no initializer, so the value the constructor stores while smInstance is being created
     * during static initialisation is not overwritten afterwards.
     */
    private static String smScmPassword;

    private static CodeSightUtil smInstance = new CodeSightUtil();

    private boolean mCodeSearchEnabled;

    private String mCodeSightUrl;

    private int mSearchResultsLimit;

    private String mAdminUsername;

    private String mAdminPassword;

    private static final Logger smLogger = Logger.getLogger(CodeSightUtil.class);

    private CodeSightUtil() {
        super();
        loadCodeSightProperties();
    }


    public static CodeSightUtil getInstance() {
        return smInstance;
    }

    private void loadCodeSightProperties() {
        ConfigurationService configurationService = ServiceUtil.getConfigurationService();
        ConfigurationDO configurationDO = configurationService.getConfiguration();
        mCodeSightUrl = configurationDO.getCodeSightUrl();
        mSearchResultsLimit = configurationDO.getCodeSightSearchResultsLimit();
        mAdminUsername = configurationDO.getCodeSightAdminUsername();
        mAdminPassword = configurationDO.getCodeSightAdminPassword();
        mCodeSearchEnabled = configurationDO.getCodeSearchEnabled();

        // The SCM password is decrypted once and kept in a static field, so the static
        // getScmPassword can return it without calling getInstance.
        smScmPassword= PasswordUtil.decryptDESPassword(configurationDO.getScmUserEncryptedPassword());
    }

    public String getCodeSightUrl() {
        return mCodeSightUrl;
    }

    public int getSearchResultsLimit() {
        return mSearchResultsLimit;
    }

    public String getAdminUsername() {
        return mAdminUsername;
    }

    public String getAdminPassword() {
        return mAdminPassword;
    }

    public boolean isCodeSearchEnabled() {
        return mCodeSearchEnabled;
    }

    /**
     * Changes only this in-memory copy; nothing is written back to the configuration service.
     */
    public void setCodeSearchEnabled(boolean codeSearchEnabled) {
        mCodeSearchEnabled = codeSearchEnabled;
    }

    public static String getScmPassword() {
        return smScmPassword;
    }
}
