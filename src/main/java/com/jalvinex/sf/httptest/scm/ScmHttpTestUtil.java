/*
 * Test helpers for SCM features over HTTP. They find or register SCM integration servers (external
 * systems) through the integration service, create and delete repositories and commits through the
 * SCM service, and give new users SCM operation clusters through project roles. Connection
 * settings are read once from system properties into static constants, and each remote call passes
 * the session key from HttpTestUtil. The server helpers first look for an existing system through
 * getExistingServerKey, matching the adapter name and the RequireApproval setting, and register a
 * new one only when nothing matches. Checked lookup and creation failures are mostly rethrown
 * wrapped in SfSystemException.
 */
package com.jalvinex.sf.httptest.scm;

import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.base.logging.Logger;
import com.galroto.ctf.common.exceptions.InvalidUsernameException;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.exceptions.ObjectAlreadyExistsException;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.integration.model.ExternalSystem;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.scm.service.ScmService;
import com.jalvinex.sf.common.InvalidNameException;
import com.jalvinex.sf.common.access.NoSuchOperationClusterException;
import com.jalvinex.sf.httptest.HttpTestUtil;
import com.jalvinex.sf.httptest.sfmain.SfMainTestUtil;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.access.rbac.InvalidResourceException;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.access.rbac.RoleNotFoundException;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.integration.ExternalSystemDO;
import com.jalvinex.sf.server.services.integration.ExternalSystemInvalidException;
import com.jalvinex.sf.server.services.scm.CommitDO;
import com.jalvinex.sf.server.services.scm.CouldNotCreateRepositoryException;
import com.jalvinex.sf.server.services.scm.InvalidCommitMessageException;
import com.jalvinex.sf.server.services.scm.RepositoryDO;
import com.jalvinex.sf.server.services.scm.RepositoryParamDO;
import com.jalvinex.sf.server.services.scm.ScmFileRow;
import com.jalvinex.sf.server.services.scm.ScmLimitationException;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.ExternalSystemKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.NamedValue;
import com.jalvinex.sf.server.types.NamedValues;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.io.File;
import java.util.List;

import junit.framework.Assert;

/**
 * Utilities for the SCM HTTP tests.
 */
public class ScmHttpTestUtil {

    /**
     * Used only when building Subversion URLs: port 80 selects the http scheme, and the port is
     * then left out of the URL.
     */
    public static final String DEFAULT_HTTP_PORT = "80";
    /**
     * Read once when the class loads, so changing the system property later has no effect; an
     * unset property leaves the constant null, and string concatenation then writes it as the text
     * "null".
     */
    public static final String DEFAULT_SOAP_SERVICE_HOST = System.getProperty("test.scmHostname");
    public static final String DEFAULT_SOAP_SERVICE_PORT = System.getProperty("test.scmSOAPPort");
    public static final String DEFAULT_SVN_REPO_BASE_URI = System.getProperty("test.scmRepositoryBaseUri");
    public static final String DEFAULT_SVN_REPO_ROOT = System.getProperty("test.scmRepositoryRoot");
    public static final String DEFAULT_SCM_BROWSER_BASE_URI = System.getProperty("test.scmRepositoryBrowserBaseUri");
    /**
     * Local CVS root path; getCvsSystemKey creates the directory and registers this path as
     * RepositoryRootPath.
     */
    public static final String DEFAULT_CVSROOT = "/tmp/cvsroot";

    private static final Logger smLogger = Logger.getLogger(ScmHttpTestUtil.class);

    /**
     * Delegates with the default SOAP host, so lookups made through this overload, including the
     * is-existing checks, pass DEFAULT_SOAP_SERVICE_HOST.
     */
    public static ExternalSystemKey getExistingServerKey(String adapterName, boolean requireApproval)
            throws NoSuchObjectException
    {
        return getExistingServerKey(adapterName, requireApproval, DEFAULT_SOAP_SERVICE_HOST);
    }

    /**
     * Returns the key of the first SCM external system whose adapter name equals adapterName and
     * whose RequireApproval parameter matches requireApproval; returns null if the list is null or
     * nothing matches. adapterName must be non-null because equals is called on it.
     */
    public static ExternalSystemKey getExistingServerKey(String adapterName, boolean requireApproval,
                                                         String scmHostname) throws com.galroto.ctf.common.exceptions.NoSuchObjectException {
        List<ExternalSystem> externalSystemList = HttpTestUtil.getIntegrationService().listExternalSystems("SCM", new UserSessionKey[]{HttpTestUtil.getSessionKey()});
        // Adapter parameters are strings, so the flag is compared as "true" or "false".
        String reqApprovalStr = Boolean.toString(requireApproval);
        if (externalSystemList != null) {
            for (ExternalSystem row : externalSystemList) {
                if (adapterName.equals(row.getAdapterName())) {
                    // Adapter parameters come from a second call made for each candidate whose
                    // adapter name matches.
                    ExternalSystemDO systemData = HttpTestUtil.getIntegrationService().getExternalSystemData(row.getId(), new UserSessionKey[]{HttpTestUtil.getSessionKey()});
                    NamedValues params = systemData.getAdapterParams();
                    String adapterApprovalStr = params.get("RequireApproval");
                    // A system with no RequireApproval parameter counts as not requiring approval,
                    // so it matches a request for false. For example, the mock integration from
                    // createMockIntegration sets no such parameter.
                    if (adapterApprovalStr == null) {
                        adapterApprovalStr = "false";
                    }
                    if (! adapterApprovalStr.equals(reqApprovalStr)) {
                        // Keeps scanning, because a later system with the same adapter may carry
                        // the wanted approval setting.
                        continue;
                    }
                    return new ExternalSystemKey(row.getId());
                }
            }
        }
        return null;
    }

    /**
     * Returns a CVS system key. An existing match is reused unless forceNew is true; with
     * forceNew, a new system is always registered even when a match exists.
     */
    public static ExternalSystemKey getCvsSystemKey(boolean requireApproval, boolean forceNew)
            throws ExternalSystemInvalidException
    {
        File path = new File(DEFAULT_CVSROOT);
        // Creates the CVS root and any missing parents; if the directory already exists this does
        // nothing.
        path.mkdirs();
        String reqApprovalStr = Boolean.toString(requireApproval);
        ExternalSystemKey systemId = null;
        try {
            if (! forceNew) {
                systemId = getExistingServerKey("CVS", requireApproval);
            }
            if (systemId == null) {
                NamedValue[] params = {
                            new NamedValue("HostName", DEFAULT_SOAP_SERVICE_HOST),
                            new NamedValue("HostPort", DEFAULT_SOAP_SERVICE_PORT),
                            new NamedValue("RequireApproval", reqApprovalStr),
                            new NamedValue("RepositoryRootPath", DEFAULT_CVSROOT),
                            new NamedValue("CvsHost", DEFAULT_SOAP_SERVICE_HOST),
                            new NamedValue("ScmViewerUrl", "http://" + DEFAULT_SOAP_SERVICE_HOST +
                                        ":" + DEFAULT_SOAP_SERVICE_PORT + DEFAULT_SCM_BROWSER_BASE_URI),
                    };
                // The title is a random name with prefix "titl", and the description records the
                // approval flag, for example "Description - true".
                ExternalSystemDO systemData = HttpTestUtil.getIntegrationService().addExternalSystem(
                        SfServerCactusTestCase.getRandomSfName("titl"),
                        "Description - " + reqApprovalStr, "CVS",
                        "SCM", params, new UserSessionKey[]{HttpTestUtil.getSessionKey()});
                systemId = systemData.key();
            }
        } catch (NoSuchObjectException e) {
            // A failed lookup becomes an unchecked SfSystemException;
            // ExternalSystemInvalidException from addExternalSystem still propagates as declared.
            throw new SfSystemException(e);
        }
        return systemId;
    }

    /**
     * Same lookup-or-create pattern for the MOCK_SCM adapter, with RequireApproval as its only
     * parameter. Both checked exceptions are wrapped, so callers see no checked exception.
     */
    private static ExternalSystemKey getMockSystemKey(boolean requireApproval) {
        String reqApprovalStr = Boolean.toString(requireApproval);
        ExternalSystemKey systemId = null;
        try {
            systemId = getExistingServerKey("MOCK_SCM", requireApproval);
            if (systemId == null) {
                NamedValue[] params = { new NamedValue("RequireApproval", reqApprovalStr) };
                ExternalSystemDO systemData = HttpTestUtil.getIntegrationService().addExternalSystem(
                        SfServerCactusTestCase.getRandomSfName("scm"),
                        "Test System - " + reqApprovalStr, "MOCK_SCM",
                        "SCM", params, new UserSessionKey[]{HttpTestUtil.getSessionKey()});
                systemId = systemData.key();
            }
        } catch (NoSuchObjectException e) {
            throw new SfSystemException(e);
        } catch (ExternalSystemInvalidException e) {
            throw new SfSystemException(e);
        }
        return systemId;
    }

    /**
     * Reuses a matching Subversion system on the default host, or registers a remote one whose
     * URLs are built from the default properties.
     */
    public static ExternalSystemKey getSubversionSystemKey(boolean requireApproval)
            throws ExternalSystemInvalidException
    {
        try {
            String reqApprovalStr = Boolean.toString(requireApproval);
            ExternalSystemKey systemId = getExistingServerKey("Subversion", requireApproval,
                                                              DEFAULT_SOAP_SERVICE_HOST);
            if (systemId != null) {
                // Reuse is logged as a warning, because the tests then run against a server they
                // did not set up.
                smLogger.warn("getSubversionSystemKey() found an existing integration server meeting the same criteria as needed by the tests.  Reusing it.");
            } else {
                // This is subversion.
                String hostname = DEFAULT_SOAP_SERVICE_HOST;
                String repositoryRoot = DEFAULT_SVN_REPO_ROOT;
                String repositoryBaseUri = DEFAULT_SVN_REPO_BASE_URI;
                String repositoryBrowserBaseUri = DEFAULT_SCM_BROWSER_BASE_URI;
                String soapPort = DEFAULT_SOAP_SERVICE_PORT;
                String httpPort = DEFAULT_HTTP_PORT;
                String viewerPort = DEFAULT_SOAP_SERVICE_PORT;

                String description = "Subversion Service Test [remote]";
                String title = SfServerCactusTestCase.getRandomSfName("svn") + " Remote";
                // Do some validation
                Integer.parseInt(soapPort); // Make sure integer
                Integer.parseInt(httpPort);
                Integer.parseInt(viewerPort);
                smLogger.info("Testing a remote Subversion SCM server (" +
                              hostname + ").");
                // Only port 443 selects https. The viewer URL also uses this scheme, even though
                // its port comes from the SOAP port.
                String httpSchemeAsString = httpPort.equals("443") ? "https" : "http";
                String httpPortAsString = ":" + httpPort;
                String viewerPortAsString = ":" + viewerPort;
                // Default ports are dropped from URLs. For example, httpPort "80" gives "" here,
                // while a viewer port of "8080" stays as ":8080".
                if (httpPortAsString.equals(":80") || httpPortAsString.equals(":443")) {
                    // No port in case of default.
                    httpPortAsString = "";
                }
                if (viewerPortAsString.equals(":80") || viewerPortAsString.equals(":443")) {
                    // No port in case of default.
                    viewerPortAsString = "";
                }
                NamedValue []params = {
                     new NamedValue("HostName", hostname),
                     new NamedValue("HostPort", soapPort),
                     new NamedValue("ScmViewerUrl", httpSchemeAsString + "://" +
                                    hostname + viewerPortAsString +
                                    repositoryBrowserBaseUri),
                     new NamedValue("RequireApproval", reqApprovalStr),
                     new NamedValue("RepositoryRootPath", repositoryRoot),
                     new NamedValue("RepositoryBaseUrl", httpSchemeAsString + "://" +
                                    hostname + httpPortAsString + repositoryBaseUri),
                     };
                ExternalSystemDO system = HttpTestUtil.getIntegrationService().addExternalSystem(
                        title, description, "Subversion", "SCM", params,
                        new UserSessionKey[]{HttpTestUtil.getSessionKey()});
                systemId = system.key();
            }
            return systemId;
        } catch (NoSuchObjectException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * Lookup-or-create for the "SCM Adapter" adapter, passing only host, port and approval
     * parameters; the title comes from generateName rather than a random sf name.
     */
    public static ExternalSystemKey getGenericScmSystemKey(boolean requireApproval)
            throws ExternalSystemInvalidException
    {
        String reqApprovalStr = Boolean.toString(requireApproval);
        try {
            ExternalSystemKey systemId = getExistingServerKey("SCM Adapter", requireApproval);
            if (systemId == null) {
                NamedValue[] params = {
                            new NamedValue("HostName", DEFAULT_SOAP_SERVICE_HOST),
                            new NamedValue("HostPort", DEFAULT_SOAP_SERVICE_PORT),
                            new NamedValue("RequireApproval", reqApprovalStr),
                    };
                String description = "GenericScm Service Test";
                String title = HttpTestUtil.generateName("genscm");
                ExternalSystemDO system = HttpTestUtil.getIntegrationService().addExternalSystem(
                        title, description, "SCM Adapter", "SCM", params,
                        new UserSessionKey[]{HttpTestUtil.getSessionKey()});
                systemId = system.key();
            }
            return systemId;
        } catch (NoSuchObjectException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * Defaults to systems that do not require approval.
     */
    public static ExternalSystemKey getScmExternalSystemId()
            throws ExternalSystemInvalidException
    {
        return getScmExternalSystemId(false);
    }

    public static ExternalSystemKey getScmExternalSystemId(boolean requireApproval)
            throws ExternalSystemInvalidException
    {
        // Only the exact string "true" selects real mode, where a CVS system is reused if one
        // matches, since forceNew is false. Any other value, or no property, uses the mock
        // adapter.
        boolean useReal = "true".equals(System.getProperty("sf.realScmMode"));
        if (useReal) {
            SfMainTestUtil.getConfiguration();
            return getCvsSystemKey(requireApproval, false);
        }
        return getMockSystemKey(requireApproval);
    }

    /**
     * True when a Subversion system with the given approval setting is already registered, with
     * the lookup running on the default host.
     */
    public static boolean isExistingSubversionServer(boolean requireApproval) throws Exception {
        return (getExistingServerKey("Subversion", requireApproval) != null);
    }

    public static boolean isExistingCvsServer(boolean requireApproval) throws Exception {
        return (getExistingServerKey("CVS", requireApproval) != null);
    }

    /**
     * Each call registers a new mock integration instead of reusing one, then creates a repository
     * with generated names in the given project.
     */
    public static RepositoryDO createMockRepository(ProjectDO projectData) 
    throws ExternalSystemInvalidException,
    NoSuchObjectException, CouldNotCreateRepositoryException,
    InvalidNameException, ObjectAlreadyExistsException, ScmLimitationException {
        ExternalSystemDO system = createMockIntegration();
        return createRepository(projectData, system.key());
    }
    
    /**
     * Registers a MOCK_SCM system with a generated host name, port 12345 and an empty root path.
     * It sets no RequireApproval parameter, so later lookups treat it as not requiring approval.
     */
    public static ExternalSystemDO createMockIntegration() 
    throws ExternalSystemInvalidException {
        ExternalSystemDO systemId = HttpTestUtil.getIntegrationService().addExternalSystem(
                HttpTestUtil.createInputString("Sample Mock Adapter"),
                HttpTestUtil.createInputString("Sample Mock Adapter"), "MOCK_SCM", "SCM",
                new NamedValue[]{
                        new NamedValue("HostName", HttpTestUtil.generateName("scm")),
                        new NamedValue("HostPort", "12345"),
                        new NamedValue("RepositoryRootPath", "")}, 
                new UserSessionKey[]{HttpTestUtil.getSessionKey()});
        return systemId;
    }

    /**
     * Creates a commit with two file rows in the repository at repositoryPath, then returns the
     * commit as read back from the server by its id. Failures are wrapped in SfSystemException.
     */
    public static CommitDO addCommit(FolderPath repositoryPath) {
        ScmService scm = HttpTestUtil.getScmService();
        try {
            // Each row holds filename, version and status, in the order the loop below copies them
            // into ScmFileRow setters.
            String[][] commitFiles = {
                    { "file1.txt", "1.1", "Added" },
                    { "file2.txt", "1.2", "Modified" },
            };
            ScmFileRow [] commitFileRows = new ScmFileRow[commitFiles.length];
            for (int k = 0; k < commitFileRows.length; k++) {
                String []file = commitFiles[k];
                ScmFileRow fileRow = new ScmFileRow();
                fileRow.setFilename(file[0]);
                fileRow.setVersion(file[1]);
                fileRow.setStatus(file[2]);
                commitFileRows[k] = fileRow;
            }
            CommitDO commitData = scm.createCommit(repositoryPath, 
                    HttpTestUtil.createInputString(HttpTestUtil.generateName("scm")),
                    HttpTestUtil.createInputString(HttpTestUtil.getLorumIpsum(30)),
                    commitFileRows, null,
                    new UserSessionKey[]{HttpTestUtil.getSessionKey()});
            // Fetches the stored commit again, so the caller gets the server's view of it rather
            // than the object createCommit returned.
            commitData = scm.getCommitData(commitData.getId(), new UserSessionKey[] { HttpTestUtil.getSessionKey() });
            return commitData;
        } catch (NoSuchObjectException e) {
            throw new SfSystemException(e);
        } catch (InvalidCommitMessageException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * Overload that makes up a generated title and delegates to the version that sends repository
     * parameters.
     */
    public static RepositoryDO createRepository(ProjectDO projectData,
                                                ExternalSystemKey systemId)
            throws NoSuchObjectException, CouldNotCreateRepositoryException,
            InvalidNameException, ObjectAlreadyExistsException, ScmLimitationException
    {
        return createRepository(projectData, systemId, HttpTestUtil.createInputString
                (HttpTestUtil.generateName("scm")));
    }

    public static RepositoryDO createRepository(ProjectDO projectData,
                                                ExternalSystemKey systemId,
                                                String title)
            throws NoSuchObjectException, CouldNotCreateRepositoryException,
            InvalidNameException, ObjectAlreadyExistsException, ScmLimitationException
    {
        ScmService scm = HttpTestUtil.getScmService();
        // Five placeholder parameters, key0=value0 through key4=value4, sent with the new
        // repository.
        RepositoryParamDO[] params = new RepositoryParamDO[5];
        for (int i = 0; i < params.length; i++) {
            params[i] = new RepositoryParamDO();
            params[i].setParamKey("key" + i);
            params[i].setParamValue("value"+i);
        }
        // The repository name is generated separately from the title, so names differ between
        // calls even when the same title is passed.
        RepositoryDO repositoryData = scm.createRepository(
                projectData.getPath(),
                HttpTestUtil.generateName("scm"), 
                title,
                HttpTestUtil.createInputString("description"),
                false,
                systemId, "Sample repository", false, false, params,
                new UserSessionKey[]{HttpTestUtil.getSessionKey()});
        return repositoryData;
    }
    
    /**
     * Deletes by repository id; a missing repository surfaces as NoSuchObjectException.
     */
    public static void deleteRepository(RepositoryDO repo) 
    throws NoSuchObjectException, ScmLimitationException {
        HttpTestUtil.getScmService().deleteRepository(repo.getId(), 
                new UserSessionKey[]{HttpTestUtil.getSessionKey()});
    }

    /**
     * Like the three-argument overload, but it takes the description from the caller and sends no
     * repository parameters.
     */
    public static RepositoryDO createRepository(ProjectDO projectData,
                                                ExternalSystemKey systemId,
                                                String title,
                                                String description)
            throws NoSuchObjectException, CouldNotCreateRepositoryException,
            InvalidNameException, ObjectAlreadyExistsException, ScmLimitationException
    {
        ScmService scmService = HttpTestUtil.getScmService();
        RepositoryDO repositoryData = scmService.createRepository(
                projectData.getPath(),
                HttpTestUtil.generateName("scm"), title, description, false,
                systemId, "Sample repository", false, false, new UserSessionKey[]{HttpTestUtil.getSessionKey()});
        return repositoryData;
    }
    
    /**
     * Makes a site administrator and grants the scm_admin cluster in the project.
     */
    public static UserDO createSiteAdminScmAdminUser(ProjectDO projectData) 
    throws NoSuchObjectException{
        UserDO user = SfMainTestUtil.createSiteAdminUser();
        return addUserToScmRole(user, projectData, "scm_admin");
    }
    
    /**
     * Makes a user with name prefix "commit" and grants scm_commit.
     */
    public static UserDO createScmCommitUser(ProjectDO projectData) 
    throws NoSuchObjectException{
        UserDO user = SfMainTestUtil.createUser("commit");
        return addUserToScmRole(user, projectData, "scm_commit");
    }

    /**
     * Same as createScmCommitUser except for the longer name prefix passed to createUser.
     */
    public static UserDO createScmCommitUserWithLongUsername(ProjectDO projectData)
            throws NoSuchObjectException
    {
        UserDO user = SfMainTestUtil.createUser("commitlongusername");
        return addUserToScmRole(user, projectData, "scm_commit");
    }

    /**
     * Makes a user with name prefix "view" and grants scm_view.
     */
    public static UserDO createScmViewUser(ProjectDO projectData) 
    throws NoSuchObjectException{
        UserDO user = SfMainTestUtil.createUser("view");
        return addUserToScmRole(user, projectData, "scm_view");
    }
    
    
    /**
     * Creates a new role in the project, turns off recurse blocking, adds the cluster on every
     * resource, makes the user a project member, then assigns the role. Each call creates a
     * separate role, so granting twice leaves the user with two roles. Checked RBAC failures are
     * wrapped, NoSuchObjectException propagates, and the same user object is returned.
     */
    private static UserDO addUserToScmRole(UserDO user, ProjectDO projectData, String operationCluster) 
    throws NoSuchObjectException{
        RBACService rbac = HttpTestUtil.getRBACService();
        try {
            // Just create the live AccessRole
            RoleDO accessRole = rbac.createRole(HttpTestUtil.createInputString(
                    HttpTestUtil.generateName("Role")), projectData.getPath(),
                    "TestRepository Permissions",
                    new UserSessionKey[]{HttpTestUtil.getSessionKey()});
            // The role is addressed by its GUID here, whereas the other RBAC calls take the role
            // id.
            rbac.setBlockRecurse(accessRole.getId().getGuid(), false,
                                 new UserSessionKey[]{HttpTestUtil.getSessionKey()});

            // Add a 'scm' module cluster to the role
            rbac.addCluster(accessRole.getId(),
                            operationCluster, Resource.WILDCARD,
                            new UserSessionKey[]{HttpTestUtil.getSessionKey()});
            // Adds the user to the project before the role assignment that follows.
            getCoreService().addProjectMember(projectData.key(), user.getUsername(),
                        new UserSessionKey[]{HttpTestUtil.getSessionKey()});
            rbac.addUser(user.getUsername(),
                         accessRole.getId(), projectData.getPath(),
                         new UserSessionKey[]{HttpTestUtil.getSessionKey()});
        } catch (InvalidResourceException e) {
            throw new SfSystemException(e);
        } catch (RoleNotFoundException e) {
            throw new SfSystemException(e);
        } catch (ObjectAlreadyExistsException e) {
            throw new SfSystemException(e);
        } catch (InvalidUsernameException e) {
            throw new SfSystemException(e);
        } catch (NoSuchOperationClusterException e) {
            throw new SfSystemException(e);
        } catch (RBACPermissionDeniedException e) {
            throw new SfSystemException(e);
        }
        return user;
    }

    /**
     * Makes a new directory /tmp/prefix-generated, for example /tmp/repo-<generated name> for
     * prefix "repo". If that path already exists, the test fails instead of sharing the folder.
     */
    public static File getRandomDir(String prefix) {
        String suffix = HttpTestUtil.generateName("dir");
        File repositoryDir = new File("/tmp/" + prefix + "-" + suffix);

        if (!repositoryDir.exists()) {
            repositoryDir.mkdir();
        } else {
            Assert.fail("Did not get unique folder name.");
        }
        return repositoryDir;
    }

    /**
     * Deletes a file or a directory tree depth first. A null argument does nothing.
     */
    public static void recursiveDelete(File file) {
        if (file == null) {
            return;
        }
        // listFiles returns null for a plain file or an unreadable directory, and then only the
        // file itself is deleted.
        File []files = file.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                File thisFile = files[i];
                recursiveDelete(thisFile);
            }
        }
        // Runs after the children are removed, so a directory is empty by the time it is deleted.
        file.delete();
    }

    /**
     * Deletes every SCM external system whose adapter is CVS, UNMANAGED_CVS or MOCK_SCM, whatever
     * its approval setting, using one session key for the whole pass. Subversion and generic SCM
     * systems are left in place, and a null list means nothing is deleted.
     */
    public static void deleteCvsExternalSystems() {
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        List<ExternalSystem> externalSystemList = HttpTestUtil.getIntegrationService().listExternalSystems("SCM",
                new UserSessionKey[]{sessionKey});
        if (externalSystemList == null) {
            return;
        }
        for (ExternalSystem externalSystem : externalSystemList) {
            String adapterName = externalSystem.getAdapterName();
            if ("CVS".equals(adapterName) || "UNMANAGED_CVS".equals(adapterName) || 
                    "MOCK_SCM".equals(adapterName)) {
                HttpTestUtil.getIntegrationService().deleteExternalSystem(new ExternalSystemKey(externalSystem.getId()),
                        new UserSessionKey[]{sessionKey});
            }
        }
    }

    /**
     * The core service.
     *
     * @return the service
     */
    private static CoreService getCoreService() {
        // Delegates to HttpTestUtil; addUserToScmRole uses it to add project members.
        return HttpTestUtil.getCoreService();
    }
    
}
