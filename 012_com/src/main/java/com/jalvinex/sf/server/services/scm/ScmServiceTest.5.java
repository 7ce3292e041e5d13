package com.jalvinex.sf.server.services.scm;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.exceptions.ObjectAlreadyExistsException;
import com.galroto.ctf.integration.model.ExternalSystem;
import com.galroto.ctf.integration.service.IntegrationService;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.scm.service.ScmService;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.common.util.TfKeyGenerator;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.access.rbac.RoleNotFoundException;
import com.jalvinex.sf.server.services.access.rbac.RolePathList;
import com.jalvinex.sf.server.services.access.rbac.RolePathRow;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.integration.ExternalSystemDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.ExternalSystemKey;
import com.jalvinex.sf.server.types.NamedValue;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.RepositoryKey;
import com.jalvinex.sf.server.types.RequestKey;
import com.jalvinex.sf.server.types.RoleKey;
import com.jalvinex.sf.server.types.UserSessionKey;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Tests of ScmService run through SfServerCactusTestCase. Every service call here passes an empty
 * UserSessionKey array.
 */
public class ScmServiceTest extends SfServerCactusTestCase {

    // LifeCycle Variables
    private ProjectDO mTestProjectDO = null;

    private UserDO              mTestUser            = null;

    private AuthenticationService mAuthService;

    private ScmService          mScmService;

    private RBACService         mRBACService;

    private ExternalSystemKey   mLocation            = null;

    private IntegrationService mIntegrationService;

    /**
     * Test that the role path cache keys of a role get cleared when the role's clusters, role paths or the role
     * itself change.
     *
     * @throws Exception -
     */
    public void testRolePathCache() throws Exception {
        /*
         * SETUP ----------------------------------------------------
         */
        NamedValue[] subversionFields = { new NamedValue("RepositoryRootPath", "/foo")};
        // A repository needs an external system to live on. This mock SCM system only needs a
        // RepositoryRootPath field to be accepted.
        ExternalSystemDO mockSubversionExtSys = mIntegrationService.addExternalSystem(
                "Mock for testGetRolePaths", "Test for ScmListener", "MOCK_SCM", "SCM",
                subversionFields, new UserSessionKey[] {});

        // The repository is needed later: step 3 attaches a role path to it and step 5 deletes it.
        RepositoryDO repositoryDO = mScmService.createRepository(mTestProjectDO.getPath(),
                "testgetrolepathcache", "Test Repository", "Sample repository", false,
                mockSubversionExtSys.getId(), "", new UserSessionKey[] {});

        // create two roles
        RoleDO role1 = createRole("role1");
        // role2 is the control. Every step checks that it keeps its keys, so clearing must affect
        // only the role that changed.
        RoleDO role2 = createRole("role2");

        /*
         * 0 CHECK THAT THE NEW ROLES HAVE NO CACHE KEYS ----------------------------------------------------
         */
        verifyNumRolePathCacheKeys(role1.key(), 0, "new");
        // A role that was just created must report zero cache keys, whether the service returns an
        // empty set or null.
        verifyNumRolePathCacheKeys(role2.key(), 0, "new");

        /*
         * 0 CHECK THAT THE ROLE PATH CACHE KEYS CAN GET ADDED TO THEM ----------------------------------------------------
         */
        mScmService.addRolePathCacheKey(role1.key(), "key1", new UserSessionKey[] {});
        // Counts below equal the number of distinct keys added, e.g. key1 and key2 on role1 give
        // 2. The same key name on role2 is counted separately.
        mScmService.addRolePathCacheKey(role1.key(), "key2", new UserSessionKey[] {});
        mScmService.addRolePathCacheKey(role2.key(), "key1", new UserSessionKey[] {});

        // check to make sure the keys have been added.
        verifyNumRolePathCacheKeys(role1.key(), 2, "before adding cluster");
        verifyNumRolePathCacheKeys(role2.key(), 1, "before adding cluster");

        /*
         * 1 CHECK THAT THE ROLE PATH CACHE ENTRIES WILL GOT DELETED IF A NEW CLUSTER IS ASSIGNED TO THE ROLE
         *
         *   role1 - key1, key2
         *   role2 - key1
         */
        // add a cluster to role 1.
        String clusterName = "scm_view";
        // A "*","*" resource. The removeCluster call in step 2 must pass the same name and
        // resource to undo this assignment.
        Resource clusterResource = new Resource("*", "*");
        // Assigning a cluster is expected to drop every cache key of role1, taking it from 2 to 0.
        mRBACService.addCluster(role1.key(), clusterName, clusterResource, new UserSessionKey[] {});

        // make sure that the keys have been removed from role1.
        verifyNumRolePathCacheKeys(role1.key(), 0, "after adding cluster");

        // verify role2 is the same
        verifyNumRolePathCacheKeys(role2.key(), 1, "after adding cluster");

       /*
        * 2 CHECK THAT THE ROLE PATH CACHE ENTRIES WILL GOT DELETED IF A CLUSTER IS UNASSIGNED FROM THE ROLE
        *
        *   role1 - key1, key2, key3 (no role path)
        *   role2 - key1
        */
       mScmService.addRolePathCacheKey(role1.key(), "key1", new UserSessionKey[] {});
       // role1 was emptied in step 1, so re-adding key1 and key2 plus the new key3 gives exactly
       // 3.
       mScmService.addRolePathCacheKey(role1.key(), "key2", new UserSessionKey[] {});
       mScmService.addRolePathCacheKey(role1.key(), "key3", new UserSessionKey[] {});

       // check to make sure the keys have been added.
       verifyNumRolePathCacheKeys(role1.key(), 3, "before removing cluster");
       verifyNumRolePathCacheKeys(role2.key(), 1, "before removing cluster");

       // remove a cluster from role 1.
       mRBACService.removeCluster(role1.key(), clusterName, clusterResource, new UserSessionKey[] {});

       // make sure that the keys have been removed from role1.
       verifyNumRolePathCacheKeys(role1.key(), 0, "after removing cluster");

       // verify role2 is the same.
       verifyNumRolePathCacheKeys(role2.key(), 1, "after removing cluster");

       /*
        * 3 CHECK THAT THE ROLE PATH CACHE ENTRIES WILL GOT DELETED IF A ROLE PATH IS ASSIGNED TO THE ROLE
        *
        *   role1 - key1, key2, key3, key4 (role path assigned here)
        *   role2 -key1
        */
       mScmService.addRolePathCacheKey(role1.key(), "key1", new UserSessionKey[] {});
       // Same as before: role1 starts this step at 0, so four adds give 4.
       mScmService.addRolePathCacheKey(role1.key(), "key2", new UserSessionKey[] {});
       mScmService.addRolePathCacheKey(role1.key(), "key3", new UserSessionKey[] {});
       mScmService.addRolePathCacheKey(role1.key(), "key4", new UserSessionKey[] {});

       // check to make sure the keys have been added.
       verifyNumRolePathCacheKeys(role1.key(), 4, "before updating role paths");
       verifyNumRolePathCacheKeys(role2.key(), 1, "before updating role paths");

       // add a role path to role1
       RolePathList<RolePathRow> rolePaths = new RolePathList<RolePathRow>();
       // A single row at "/" is enough of a role path change to trigger clearing. The row is tied
       // to the repository made in setup.
       RolePathRow newRow = new RolePathRow();
       newRow.setType("none");
       newRow.setValue("/");
       rolePaths.add(newRow);
       mRBACService.setRolePaths(role1.key(), repositoryDO.key(), rolePaths, new UserSessionKey[] {});

       // make sure that the keys have been removed from role1.
       verifyNumRolePathCacheKeys(role1.key(), 0, "after updating role paths");

       // verify role2 has the same.
       verifyNumRolePathCacheKeys(role2.key(), 1, "after updating role paths");

       /*
        * 4 CHECK THAT THE ROLE PATH CACHE ENTRIES WILL GET DELETED IF THE ROLE IS DELETED
        *
        *   role1 - key1
        *   role2 - key1
        */
       mScmService.addRolePathCacheKey(role1.key(), "key1", new UserSessionKey[] {});

       // make sure it went in.
       verifyNumRolePathCacheKeys(role1.key(), 1, "added");
       // After deleteRole, the lookup by role1's key must still count as 0. The null handling in
       // verifyNumRolePathCacheKeys covers a service that returns null for a deleted role.
       verifyNumRolePathCacheKeys(role2.key(), 1, "added");

       // delete the role
       mRBACService.deleteRole(role1.key(), new UserSessionKey[] {});

       // make sure role1's keys are deleted and role2's are not.
       verifyNumRolePathCacheKeys(role1.key(), 0, "role delete");
       verifyNumRolePathCacheKeys(role2.key(), 1, "role delete");

       /*
        * 5 CHECK THAT DELETING A REPOSITORY DOES NOT CLEAR THE KEYS OF A ROLE WITHOUT A ROLE PATH ON IT
        *
        *   role2 - key1, key2
        */
       mScmService.addRolePathCacheKey(role2.key(), "key2", new UserSessionKey[] {});
       // role2 never got a role path on this repository, so deleting the repository must leave
       // both of its keys. The role that had the role path was already deleted in step 4.
       verifyNumRolePathCacheKeys(role2.key(), 2, "before repo delete");

       // delete the repository
       mScmService.deleteRepository(repositoryDO.key(), new UserSessionKey[] {});

       // verify role2 is the same.
       verifyNumRolePathCacheKeys(role2.key(), 2, "after repo delete");
    }

    /**
     * Verify that the role path cache contains the proper number of cache keys.
     *
     * @param roleKey - RoleKey
     * @param expectedNumKeys - expected number of keys in the cache.
     * @param action - string describing the action.
     */
    private void verifyNumRolePathCacheKeys(RoleKey roleKey, int expectedNumKeys, String action) {
        // get the cache keys of the role
        Set caches = mScmService.getRolePathCacheKeys(roleKey, new UserSessionKey[] {});
        // A null set counts as zero keys, so "no entry" and "empty entry" pass the same check.
        int numCaches = caches == null ? 0 : caches.size();

        // make sure the number of keys is the expected one.
        assertTrue("cache keys should be empty after " + action, numCaches == expectedNumKeys);
    }

    /**
     *  Create a test role with the passed in role title.
     *
     *  @param roleTitle - role title for role to create.
     *  @return the created role
     */
    private RoleDO createRole(String roleTitle) {
        try {
            // Role creation runs as the test user, so that user must be current before createRole.
            mAuthService.setCurrentUser(mTestUser);

            RoleDO role = mRBACService.createRole(roleTitle, mTestProjectDO.getPath(),
                    "description", new UserSessionKey[] {});
            // Block recurse is turned off so inherited clusters show up for the role, as in the
            // move test.
            mRBACService.setBlockRecurse(role.getId().getGuid(), false, new UserSessionKey[] {});

            return role;
        } catch (ObjectAlreadyExistsException e) {
            // Checked failures are wrapped in SfSystemException so callers need not declare them.
            throw new SfSystemException(e);
        } catch (RoleNotFoundException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * The result is the deepest directory shared by all files, with a leading slash. For example,
     * a/b/file1, a/b/c/file2 and a/b/c/d/file3 give "/a/b". An entry "a" that names the prefix
     * itself still gives "/a". A file at top level, or top directories that differ (c vs a), gives
     * "/".
     */
    public void testCalculateCommitCommonPath() throws Exception {
        assertEquals("Wrong common path", "/a",
                mScmService.calculateCommitCommonPath(createScmFileListForTest("a", "a/b/c/file2", "a/file3"),
                        new UserSessionKey[] {}));
        assertEquals("Wrong common path", "/a/b", mScmService.calculateCommitCommonPath(createScmFileListForTest(
                "a/b/file1", "a/b/c/file2", "a/b/c/d/file3"), new UserSessionKey[] {}));
        assertEquals("Wrong common path", "/", mScmService.calculateCommitCommonPath(createScmFileListForTest(
                "a/b/c/file2", "file1", "a/file3"), new UserSessionKey[] {}));
        assertEquals("Wrong common path", "/", mScmService.calculateCommitCommonPath(createScmFileListForTest(
                "c/d/file1", "a/b/c/file2", "a/file3"), new UserSessionKey[] {}));
        // A null or empty list gives "", not "/". Callers must treat the two differently.
        assertEquals("Wrong common path", "", mScmService.calculateCommitCommonPath(null, new UserSessionKey[] {}));
        assertEquals("Wrong common path", "", mScmService.calculateCommitCommonPath(new ScmFileList(), new UserSessionKey[] {}));
    }

    /**
     * <p>
     * Test that the moveRepository method work as designed.
     * </p>
     *
     * @throws Exception -
     */
    public void testMoveRepositoryBetweenProjects() throws Exception {
        // create test projects that will be used to move repositories between.
        ProjectDO project1 = createQuickTestProject("scmp", false);
        ProjectDO project2 = createQuickTestProject("scmp", false);

        // create a test repository that will be moved.
        RepositoryDO repository = mScmService.createRepository(project1.getPath(), getRandomSfName("rep"),
                "Repository for SCM Move Tests", "Respository used in move tests.", false, mLocation, "", false,
                false, new UserSessionKey[] {});

        // create role to assign to project1 so we can test roles that move with the repository.
        RoleDO roleOne = mRBACService.createRole("roleOne", project1.getPath(), "role 1 in project " + project1.getTitle(),
                new UserSessionKey[] {});

        // Turn off block recurse to allow inherited clusters to show up.
        mRBACService.setBlockRecurse(roleOne.getId().getGuid(), false, new UserSessionKey[] {});

        // Add wildcard scm_commit cluster and folder specific scm_view cluster.
        mRBACService.addCluster(roleOne.key(), "scm_commit", Resource.WILDCARD, new UserSessionKey[] {});
        String clusterName = "scm_view";
        Resource clusterResource = new Resource("folder", repository.getPath().getFolderPathString());
        mRBACService.addCluster(roleOne.key(), clusterName, clusterResource, new UserSessionKey[] {});

        /*
         * Test 1. Move should fail when there is an invalid repository key.
         */
        try {
            // generateOldWay makes a fresh key that no repository has, so the move must raise
            // NoSuchObjectException.
            mScmService.moveRepository(TfKeyGenerator.generateOldWay(RepositoryKey.class), project1.key(),
                    new UserSessionKey[] {});
            fail("Move should fail when there is no repository object to move.");
        } catch (NoSuchObjectException ns) {
            // expected failure.
        }

        /*
         * Test 2. Move should fail when there is an invalid project key.
         */
        try {
            mScmService.moveRepository(repository.key(), TfKeyGenerator.generateOldWay(ProjectKey.class),
                    new UserSessionKey[] {});
            fail("Move should fail when there is no repository object to move.");
        } catch (NoSuchObjectException ns) {
            // expected failure.
        }

        /*
         * Test 3. Move should fail when the source and destination projects are the same.
         */
        try {
            // Moving to the project the repository already belongs to is rejected with
            // ObjectAlreadyExistsException, not ignored.
            mScmService.moveRepository(repository.key(), project1.key(), new UserSessionKey[] {});
            fail("Move should fail when the source and destination are the same.");
        } catch (ObjectAlreadyExistsException oae) {
            // expected failure
        }

        /*
         * Test 4. Find the Subversion repository of project1 on the internal SCM system.
         */
        RepositoryKey mPublishingRepoKey = null;
        // Picks the first internal SCM system whose adapter is Subversion. systemId stays null if
        // none is listed.
        List<ExternalSystem> externalSystemList = mIntegrationService.listExternalSystems("SCM_INTERNAL", new UserSessionKey[] {});
        ExternalSystemKey systemId = null;
        for (ExternalSystem row : externalSystemList) {
            if (row.getAdapterName().equals("Subversion")) {
                systemId = new ExternalSystemKey(row.getId());
                break;
            }
        }
        RepositoryList<RepositoryRow> repositoryList = mScmService.listRepositories(project1.getPath(), systemId,
                new UserSessionKey[] {});
        // Takes the first repository of project1 on that system as the publishing repository.
        for (RepositoryRow row : repositoryList) {
            if (row.getSystemId().equals(systemId)) {
                mPublishingRepoKey = row.getId();
                break;
            }
        }

        // Not allowed to move remote publishing repos between projects.
        try {
            // Publishing repositories of the internal Subversion system must not move between
            // projects, even to a different project.
            mScmService.moveRepository(mPublishingRepoKey, project2.key(), new UserSessionKey[] {});
            fail("Move should fail when the remote publishing repository is moved from one project to another.");
        } catch (IllegalRepositoryMoveException irme) {
            // expected
        }

        // Move should work when there is a different path
        mScmService.moveRepository(repository.key(), project2.key(), new UserSessionKey[] {});

        // Make sure repository really moved.
        repository = mScmService.getRepositoryData(repository.key(), new UserSessionKey[] {});
        // The repository is re-read from the service, so this checks the stored project and not
        // the local object.
        assertEquals("The repository's project does not reflect the move.", project2.key(), repository.getProjectId());
    }

    /**
     * <p>
     * Test that the params are saved at creation.
     * </p>
     *
     * @throws Exception -
     */
    public void testThatTheCreationOfARepositoryWithRepositoryParamsKeepsTheParams() throws Exception {
        ProjectDO project1 = createQuickTestProject("scmp", false);

        // Five params, key0..key4 mapped to value0..value4. Both sides are compared as maps, so
        // order does not matter. A duplicate key would collapse into one entry.
        RepositoryParamDO[] params = new RepositoryParamDO[5];

        Map<String, String> expected = new HashMap<String, String>();
        for (int i = 0; i < params.length; i++) {
            params[i] = new RepositoryParamDO();
            params[i].setParamKey("key" + i);
            params[i].setParamValue("value" + i);
            expected.put("key" + i, "value" + i);
        }

        RepositoryDO repository = mScmService.createRepository(project1.getPath(), getRandomSfName("rep"),
                "Repository for SCM Move Tests", "Respository used in move tests.", false, mLocation, "", false,
                false, params, new UserSessionKey[] {});

        Map<String, String> actual = new HashMap<String, String>();
        for (RepositoryParamDO param : repository.getParams()) {
            actual.put(param.getParamKey(), param.getParamValue());
        }
        // Map equality needs the same key set and values, so a missing, extra or changed param
        // fails.
        assertEquals(expected, actual);
    }

    /**
     * <p>
     * Test that the params are returned when the repository is retrieved.
     * </p>
     *
     * @throws Exception -
     */
    public void testThatWhenGettingARepositoryTheRepositoryParametersAreThere() throws Exception {
        ProjectDO project1 = createQuickTestProject("scmp", false);

        RepositoryParamDO[] params = new RepositoryParamDO[5];

        Map<String, String> expected = new HashMap<String, String>();
        for (int i = 0; i < params.length; i++) {
            params[i] = new RepositoryParamDO();
            params[i].setParamKey("key" + i);
            params[i].setParamValue("value" + i);
            expected.put("key" + i, "value" + i);
        }

        // The params must come back from all three lookups: by path, by id, and by system plus
        // repository path.
        RepositoryDO repository = mScmService.createRepository(project1.getPath(), getRandomSfName("rep"),
                "Repository for SCM Move Tests", "Respository used in move tests.", false, mLocation, "", false,
                false, params, new UserSessionKey[] {});

        /*
         * Test by path.
         */
        repository = mScmService.getRepositoryData(repository.getPath(), new UserSessionKey[] {});
        Map<String, String> actual = new HashMap<String, String>();
        for (RepositoryParamDO param : repository.getParams()) {
            actual.put(param.getParamKey(), param.getParamValue());
        }
        assertEquals(expected, actual);

        /*
         * Test by Id.
         */
        repository = mScmService.getRepositoryData(repository.key(), new UserSessionKey[] {});
        // The map is reused, so it is cleared before each lookup to avoid passing on leftovers.
        actual.clear();
        for (RepositoryParamDO param : repository.getParams()) {
            actual.put(param.getParamKey(), param.getParamValue());
        }
        assertEquals(expected, actual);

        /*
         * Test by name and external adapter.
         */
        repository = mScmService.getRepositoryData(repository.getSystemId(), repository.getRepositoryPath(),
                new UserSessionKey[] {});
        actual.clear();
        for (RepositoryParamDO param : repository.getParams()) {
            actual.put(param.getParamKey(), param.getParamValue());
        }
        assertEquals(expected, actual);
    }

    /**
     * <p>
     * Test that the params are saved at update.
     * </p>
     *
     * @throws Exception -
     */
    public void testThatSettingTheRepositoryParamsSetsThemIntoTheRepository() throws Exception {
        ProjectDO project1 = createQuickTestProject("scmp", false);

        // Created without params, so any params found later come from setRepositoryData.
        RepositoryDO repository = mScmService.createRepository(project1.getPath(), getRandomSfName("rep"),
                "Repository for SCM Move Tests", "Respository used in move tests.", false, mLocation, "", false,
                false, new UserSessionKey[] {});

        RepositoryParamDO[] params = new RepositoryParamDO[5];

        Map<String, String> expected = new HashMap<String, String>();
        for (int i = 0; i < params.length; i++) {
            params[i] = new RepositoryParamDO();
            params[i].setParamKey("key" + i);
            params[i].setParamValue("value" + i);
            expected.put("key" + i, "value" + i);
        }

        repository.setParams(params);
        mScmService.setRepositoryData(repository, new UserSessionKey[] {});

        // Read back from the service so the assertion checks what was stored, not the array set
        // locally.
        repository = mScmService.getRepositoryData(repository.key(), new UserSessionKey[] {});

        Map<String, String> actual = new HashMap<String, String>();
        for (RepositoryParamDO param : repository.getParams()) {
            actual.put(param.getParamKey(), param.getParamValue());
        }
        assertEquals(expected, actual);
    }

    /**
     * <p>
     * When a repository goes thru the request process it gets its new repository created without parameters. When the request is completed it
     * should get its parameters back.
     * </p>
     *
     * @throws Exception -
     */
    public void testThatARepositoryThatWentThruARequestProcessKeepsTheParmas() throws Exception {
        /*
         * Know what the list of the original repository requests are.
         */
        RepositoryRequestList<RepositoryRequestRow> origRequestList = mScmService.listRepositoryRequests(new UserSessionKey[] {});
        // Ids of requests that already exist. The new request is then found as the one id not in
        // this set.
        Set<RequestKey> origRequestIds = new HashSet<RequestKey>();
        for (RepositoryRequestRow requestRow : origRequestList) {
            origRequestIds.add(requestRow.getId());
        }
        /*
         * 1. Make a Repository Request.
         */
        ExternalSystemKey systemKey = ScmAdapterTestUtil.getMockSystemKey(true);
        ProjectPath projectPath = mTestProjectDO.getPath();
        String name = getRandomSfName("repy");
        String title = "Test Title " + getRandomSfName("titl");
        String description = "Test Description " + getRandomSfName("desc");
        clearMessageList();

        RepositoryParamDO[] params = new RepositoryParamDO[5];

        Map<String, String> expected = new HashMap<String, String>();
        for (int i = 0; i < params.length; i++) {
            params[i] = new RepositoryParamDO();
            params[i].setParamKey("key" + i);
            params[i].setParamValue("value" + i);
            expected.put("key" + i, "value" + i);
        }

        mScmService.createRepository(projectPath, name, title, description, false, systemKey, "", false, false,
                params, new UserSessionKey[] {});

        /*
         * 2. Find the containing repo request, save id
         */
        RepositoryRequestList<RepositoryRequestRow> requestList = mScmService.listRepositoryRequests(new UserSessionKey[] {});
        RequestKey requestKey = null;
        for (RepositoryRequestRow requestRow : requestList) {
            // If several new requests appear, the last one listed wins.
            if (!origRequestIds.contains(requestRow.getId())) {
                requestKey = requestRow.getId();
            }
        }
        assertNotNull("Unable to get repository request id.", requestKey);
        clearMessageList();

        /*
         * 3. Approve the test repository.
         */
        mScmService.approveRepositoryRequest(requestKey, "approve test repository", new UserSessionKey[] {});

        /*
         * 4. Find the new repository.
         */
        RepositoryList<RepositoryRow> reposList = mScmService.listRepositories(systemKey, new UserSessionKey[] {});
        RepositoryKey repositoryKey = null;
        for (RepositoryRow repositoryRow : reposList) {
            // The title carries a random suffix, so matching on it finds only this test's
            // repository.
            if (title.equals(repositoryRow.getTitle())) {
                repositoryKey = repositoryRow.getId();
            }
        }
        assertNotNull("Unable to find newly created repository", repositoryKey);

        /*
         * 5. Get the repository.
         */
        RepositoryDO repository = mScmService.getRepositoryData(repositoryKey, new UserSessionKey[] {});

        Map<String, String> actual = new HashMap<String, String>();
        for (RepositoryParamDO param : repository.getParams()) {
            actual.put(param.getParamKey(), param.getParamValue());
        }
        // The params given at request time must be on the repository once the request is approved.
        assertEquals(expected, actual);
    }

    /**
     * Builds a list of relative file paths with no leading slash. A null array gives a null list,
     * which the empty-path checks rely on.
     */
    private ScmFileList createScmFileListForTest(String... filePaths) {
        ScmFileList<ScmFileRow> scmFileList = null;
        if (filePaths != null) {
            scmFileList = new ScmFileList<ScmFileRow>();
            for (String filePath : filePaths) {
                ScmFileRow fileRow = new ScmFileRow();
                fileRow.setFilename(filePath);
                scmFileList.add(fileRow);
            }
        }
        return scmFileList;
    }
}
