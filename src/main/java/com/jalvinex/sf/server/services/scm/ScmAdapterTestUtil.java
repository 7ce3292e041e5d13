package com.jalvinex.sf.server.services.scm;

import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.base.logging.Logger;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.integration.model.ExternalSystem;
import com.galroto.ctf.integration.service.IntegrationService;
import com.jalvinex.sf.common.configuration.SfConfiguration;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.configuration.ConfigurationDO;
import com.jalvinex.sf.server.services.integration.ExternalSystemDO;
import com.jalvinex.sf.server.services.integration.ExternalSystemInvalidException;
import com.jalvinex.sf.server.types.ExternalSystemKey;
import com.jalvinex.sf.server.types.NamedValue;
import com.jalvinex.sf.server.types.NamedValues;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Iterator;
import java.util.List;

public class ScmAdapterTestUtil {
    private static final String SOAP_SERVICE_HOST = "localhost";

    private static final String SOAP_SERVICE_PORT = "7080";

    private static final Logger smLogger = Logger.getLogger(ScmAdapterTestUtil.class);

    /**
     * Test Utility to see if we can find an existing server for testing.
     *
     * @param adapterName
     *            Adapter Name
     * @param requireApproval
     *            Flags this server as requiring approval or not.
     * @param requireBaseUrl
     *            true if the external system data must contain the base url
     * @return the external system key if found, null othewise
     */
    public static ExternalSystemKey getExistingServerKey(final String adapterName,
            final boolean requireApproval, final boolean requireBaseUrl) {
        IntegrationService integrationService = ServiceUtil.getIntegrationService();
        ExternalSystemKey systemId = null;
        List<ExternalSystem> externalSystemList = integrationService.listExternalSystems("SCM",
                new UserSessionKey[0]);
        String reqApprovalStr = Boolean.toString(requireApproval);
        if (externalSystemList != null) {
            Iterator iterator = externalSystemList.iterator();
            while (systemId == null && iterator.hasNext()) {
                ExternalSystem row = (ExternalSystem)iterator.next();
                if (adapterName.equals(row.getAdapterName())) {
                    try {
                        ExternalSystemDO systemData = integrationService.getExternalSystemData(row.getId(),
                                new UserSessionKey[0]);
                        NamedValues params = systemData.getAdapterParams();
                        String adapterApprovalStr = params.get("RequireApproval");

                        if (adapterApprovalStr == null) {
                            adapterApprovalStr = "false";
                        }
                        if (adapterApprovalStr.equals(reqApprovalStr)
                                && (!requireBaseUrl || null != params.get("RepositoryBaseUrl"))) {
                            systemId = new ExternalSystemKey(row.getId());
                        }
                    } catch (NoSuchObjectException e) {
                        throw new SfSystemException(e);
                    }
                }
            }
        }
        return systemId;
    }

    public static ExternalSystemKey getExistingServerKey(final String adapterName,
            final boolean requireApproval) {
        return getExistingServerKey(adapterName, requireApproval, false);
    }

    /**
     * Get or create a CVS SCM system key for testing.
     *
     * @param requireApproval
     *            Flags this server as requiring approval or not
     * @return an external system key for the CVS system
     */
    public static ExternalSystemKey getCvsSystemKey(final boolean requireApproval) {
        String reqApprovalStr = Boolean.toString(requireApproval);
        IntegrationService integrationService = ServiceUtil.getIntegrationService();
        ExternalSystemKey systemId = null;
        try {
            systemId = getExistingServerKey("CVS", requireApproval);
            if (systemId == null) {
                NamedValue[] params = {
                        new NamedValue("HostName", "localhost"),
                        new NamedValue("HostPort", "7080"),
                        new NamedValue("RequireApproval", reqApprovalStr),
                        new NamedValue("RepositoryRootPath", "/cvsroot"),
                        new NamedValue("ScmViewerUrl",
                                "http://localhost/integration/viewvc/viewvc.cgi") };
                ExternalSystemDO systemData = integrationService.addExternalSystem(
                        SfServerCactusTestCase.getRandomSfName("titl"), "Description - " + reqApprovalStr,
                        "CVS", "SCM", params, new UserSessionKey[0]);
                systemId = systemData.key();
            }
            return systemId;
        } catch (ExternalSystemInvalidException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * Test utility method for obtaining an external system id for the mock SCM server.
     *
     * @param requireApproval
     *            Flags this server as requiring approval or not
     * @return an external system id that can be used for SCM association.
     */
    public static ExternalSystemKey getMockSystemKey(final boolean requireApproval) {
        IntegrationService integrationService = ServiceUtil.getIntegrationService();
        String reqApprovalStr = Boolean.toString(requireApproval);
        ExternalSystemKey systemId = null;
        try {
            systemId = getExistingServerKey("MOCK_SCM", requireApproval, true);
            if (systemId == null) {
                NamedValue[] params = {
                        new NamedValue("RequireApproval", reqApprovalStr),
                        new NamedValue("RepositoryBaseUrl", "http://localhost/baseUrl"),
                        new NamedValue("ScmViewerUrl", "http://localhost/integration/viewvc/viewvc.cgi") };
                ExternalSystemDO systemData = integrationService.addExternalSystem(
                        SfServerCactusTestCase.getRandomSfName("scm"), "Test System - " + reqApprovalStr, "MOCK_SCM",
                        "SCM", params, new UserSessionKey[0]);
                systemId = systemData.key();
            }
            return systemId;
        } catch (ExternalSystemInvalidException e) {
            throw new SfSystemException(e);
        }
    }

    public static ExternalSystemKey getSubversionSystemKey(final boolean requireApproval)
            throws ExternalSystemInvalidException {

        IntegrationService integration = ServiceUtil.getIntegrationService();
        String reqApprovalStr = Boolean.toString(requireApproval);
        ExternalSystemKey systemId = null;
        // is there an existing Subversion system we can use?
        systemId = getExistingServerKey("Subversion", requireApproval);
        if (systemId != null) {
            // We'll just re-use the existing repository.
            smLogger.warn("getSubversionSystemKey: found a pre-existing subversion system.  Not totally expected,"
                    + "but we'll re-use it.");

        } else {

            String hostname = "localhost";
            NamedValue[] params = { new NamedValue("HostName", SOAP_SERVICE_HOST),
                    new NamedValue("HostPort", SOAP_SERVICE_PORT),
                    new NamedValue("ScmViewerUrl", "http://" + hostname + "/integration/viewvc/viewvc.cgi"),
                    new NamedValue("RequireApproval", reqApprovalStr),
                    new NamedValue("RepositoryRootPath", "/svnroot"),
                    new NamedValue("RepositoryBaseUrl", "http://" + hostname + "/svn/repos"), };
            String description = "Subversion Service Test";
            String title = SfServerCactusTestCase.getRandomSfName("svn");
            ExternalSystemDO system = integration.addExternalSystem(title, description, "Subversion", "SCM", params,
                    new UserSessionKey[0]);
            systemId = system.key();
        }
        return systemId;
    }

    public static ExternalSystemKey getRealOrMockExternalSystemId(String adapterType) {
        boolean useReal = "true".equals(System.getProperty("sf.realScmMode"));
        if (!useReal) {
            return getMockSystemKey(false);
        }

        if ("CVS".equals(adapterType)) {
            return getCvsSystemKey(false);
        }

        throw new SfSystemException("Unsupported adapter type: " + adapterType);
    }

    /**
     * Test utility method for obtaining an external system id for testing an unmanaged SCM adapter plugin.
     *
     * @param requireApproval
     *            Flags this server as requiring approval or not
     * @return an external system id that can be used for SCM association.
     */
    public static ExternalSystemKey getUnManagedSystemKey(final boolean requireApproval) {
        IntegrationService integrationService = ServiceUtil.getIntegrationService();
        String reqApprovalStr = Boolean.toString(requireApproval);

        try {
            ExternalSystemKey systemId = getExistingServerKey("SCM Adapter", requireApproval);
            if (systemId == null) {
                NamedValue[] params = { new NamedValue("RequireApproval", reqApprovalStr), };
                ExternalSystemDO systemData = integrationService.addExternalSystem(
                        SfServerCactusTestCase.getRandomSfName("scm"), "Test System - " + reqApprovalStr, "SCM Adapter",
                        "SCM", params, new UserSessionKey[0]);
                systemId = systemData.key();
            }
            return systemId;
        } catch (ExternalSystemInvalidException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * Check to see if there is an existing Subversion server available.
     *
     * @param requireApproval
     * @return true if the external system exists, false otherwise
     */
    public static boolean isExistingSubversionServer(final boolean requireApproval) {
        return getExistingServerKey("Subversion", requireApproval) != null;
    }

    /**
     * Delete an external system with the given id
     *
     * @param systemId
     */
    public static void deleteExternalSystem(ExternalSystemKey systemId) {
        IntegrationService integration = ServiceUtil.getIntegrationService();
        integration.deleteExternalSystem(systemId, new UserSessionKey[0]);
    }

    /**
     * Check to see if there is an existing cvs server that we can re-use.
     *
     * @param requireApproval
     * @return true if a matching cvs server exists, false otherwise
     */
    public static boolean isExistingCvsServer(final boolean requireApproval) {
        return getExistingServerKey("CVS", requireApproval) != null;
    }

    /**
     * Unconditionally delete all existing CVS and unmanaged CVS adapters.
     */
    public static void deleteCvsExternalSystems() {

        IntegrationService integrationService = ServiceUtil.getIntegrationService();
        List<ExternalSystem> externalSystemList = integrationService.listExternalSystems("SCM", new UserSessionKey[0]);
        if (externalSystemList == null) {
            return;
        }

        for (ExternalSystem externalSystem : externalSystemList) {
            String adapterName = externalSystem.getAdapterName();
            if (!"CVS".equals(adapterName) && !"UNMANAGED_CVS".equals(adapterName)) {
                continue;
            }
            deleteExternalSystem(new ExternalSystemKey(externalSystem.getId()));
        }

    }

    /**
     * Returns the current configuration
     *
     * @return the current configuration in this instance of the server
     */
    public static ConfigurationDO getConfiguration() {
        return SfConfiguration.getConfiguration();
    }

}
