/*
 * Exercises the pluggable-component (integrated application) service against a running server.
 * setUp deletes every root-level role, creates a super user, a shared project and three
 * applications built by getData from IntegratedAppTestUtil data, and records how many components
 * existed before. Each test then links applications to fresh projects and checks listing, enabling
 * and disabling, project configuration validation, RBAC permission resolution, object-id and
 * prefix lookups, search and deletion, usually making the site admin current before deleting its
 * projects. tearDown unlinks everything from the shared project and deletes the three applications
 * and that project, so every test starts from the same three applications.
 */
package com.jalvinex.sf.server.services.pluggable;

import com.galroto.ctf.access.service.AccessControlService;
import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.base.logging.Logger;
import com.galroto.ctf.base.text.StringUtil;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.pluggable.service.PluggableService;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.httptest.pluggable.IntegratedAppTestUtil;
import com.jalvinex.sf.server.apps.search.SearchInfo;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.access.rbac.RoleList;
import com.jalvinex.sf.server.services.access.rbac.RoleRow;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.group.GroupDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.services.user.UserList;
import com.jalvinex.sf.server.services.user.UserRow;
import com.jalvinex.sf.server.types.LinkPluggableComponentFolderKey;
import com.jalvinex.sf.server.types.NamedValues;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.PluggableComponentKey;
import com.jalvinex.sf.server.types.PluggableLinkType;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Tests for the <code>PluggableService</code> implementation.
 */
public class PluggableServiceTest extends SfServerCactusTestCase {
    /**
     * Service handles are fetched from ServiceUtil in setUp and reused by every test; they are
     * null until setUp runs.
     */
    private PluggableService mPluggableService;
    private CoreService mCoreService;
    private UserService mUserService;

    /**
     * Path and key of the shared project made in setUp; tearDown unlinks every application listed
     * for mProjectId and then deletes it.
     */
    private ProjectPath mProjectPath;
    private ProjectKey mProjectId;
    private UserDO mUserData;
    /**
     * The three applications created in setUp from the "plug1", "plug2" and "multiprefixPlug1"
     * entries; tearDown deletes all three by id, so tests must leave them in place.
     */
    private PluggableComponentDO mPlugComp1;
    private PluggableComponentDO mPlugComp2;
    private PluggableComponentDO mPlugComp3;
    /**
     * Raw "prefix" value of the multiprefixPlug1 entry, kept because testPrefixes splits it on
     * commas and looks up both the whole string and its first part.
     */
    private String mMultiPfx;
    /**
     * The empty map set here is replaced in setUp by the test data, keyed by entry name; each
     * value is itself a Map whose string and array values getData reads.
     */
    private Map mPlugCompDetails = new HashMap();
    /**
     * Component count taken before setUp creates its three; for example with 5 already present,
     * testListPluggableComponents expects 8.
     */
    private int mExistingPluggableComponents = 0;
    private AuthenticationService mAuthService;
    private static final Logger smLogger = Logger.getLogger(PluggableServiceTest.class);

    // ========================================================================
    // Constructor
    // ========================================================================

    /**
     * Creates a new PluggableServiceTest instance.
     *
     * @param name test name.
     */
    public PluggableServiceTest(String name) {
        super(name);
    }

    // ----------------------------------------------------------------------
    // Overridden protected methods
    // ----------------------------------------------------------------------

    /**
     * Sets up this test.
     *
     * @throws Exception to JUnit on any error.
     */
    @Override
    protected void setUp() throws Exception {
        // The base setup runs first, before the helpers used below such as createTestSuperUser and
        // createQuickTestProject.
        super.setUp();
        // Replaces the field's initial empty map; the get calls below return null for any key
        // missing from this data, and getData then fails on the null map.
        mPlugCompDetails = IntegratedAppTestUtil.getTestData();
        mPluggableService = ServiceUtil.getPluggableService();
        mCoreService = ServiceUtil.getCoreService();
        mUserService = ServiceUtil.getUserService();
        mAuthService = ServiceUtil.getAuthenticationService();

        // delete the existing site roles
        RBACService rbacService = ServiceUtil.getRBACService();
        // Every role listed for the root project path is deleted, so the permission checks in the
        // tests start without site roles left by earlier runs.
        RoleList siteRoleList =
                rbacService.listRolesByProject(ProjectPath.ROOT_PROJECT_PATH, false);
        RoleRow siteRoleRow = null;
        for (Iterator iterator = siteRoleList.iterator(); iterator.hasNext();) {
            siteRoleRow = (RoleRow) iterator.next();
            rbacService.deleteRole(siteRoleRow.getId());
        }
        // create users
        mUserData = createTestSuperUser("plug");
        // create a project
        ProjectDO projectData = createQuickTestProject("plug", false);
        // Path and key are kept in fields because tearDown needs the key to find and remove the
        // project's links and to delete the project.
        mProjectPath = projectData.getPath();
        mProjectId = projectData.key();
        // Counted before the three creations below, so the number covers only components that
        // existed beforehand.
        mExistingPluggableComponents =
                mPluggableService.listPluggableComponents().size();
        Map plug1 = (Map) mPlugCompDetails.get("plug1");
        mPlugComp1 =
                mPluggableService.createIntegratedApplication(
                getData(plug1));
        Map plug2 = (Map) mPlugCompDetails.get("plug2");
        mPlugComp2 =
                mPluggableService.createIntegratedApplication(
                getData(plug2));
        Map plug3 = (Map) mPlugCompDetails.get("multiprefixPlug1");
        // The prefix is read from the raw data before creation and kept in mMultiPfx for
        // testPrefixes.
        mMultiPfx = (String) plug3.get("prefix");
        mPlugComp3 =
                mPluggableService.createIntegratedApplication(
                getData(plug3));
    }

    /**
     * Builds a pluggable component with view, edit and submit permissions from the given test data.
     *
     * @param map test data of the pluggable component
     * @return the pluggable component data
     */
    private PluggableComponentDO getData(Map map) {
        // Copies each string attribute of the test-data map into a new component, casts the array
        // attributes (resource bundles, project and global parameters) straight to their array
        // types, and always attaches the same three permissions regardless of the data. Absent
        // keys simply leave the attribute null, except the two flags, which become false.
        PluggableComponentDO pluggableComponentDO = new PluggableComponentDO();
        // Permissions are built in the order view, edit, submit; only view is mapped to "View".
        // The tests later index the created component's permissions as [0], [1] and [2] to build
        // "pluggable_<id>" cluster names.
        PluggablePermissionDO[] permissionDO = new PluggablePermissionDO[3];
        permissionDO[0] = new PluggablePermissionDO();
        permissionDO[0].setPermission("view");
        permissionDO[0].setDapMappedTo("View");
        permissionDO[1] = new PluggablePermissionDO();
        permissionDO[1].setPermission("edit");
        permissionDO[2] = new PluggablePermissionDO();
        permissionDO[2].setPermission("submit");
        pluggableComponentDO.setName((String) map.get("name"));
        pluggableComponentDO.setDescription((String) map.get("description"));
        pluggableComponentDO.setBaseurl((String) map.get("baseUrl"));
        pluggableComponentDO.setGourl((String) map.get("goUrl"));
        pluggableComponentDO.setPrefix((String) map.get("prefix"));
        pluggableComponentDO.setIsScmRequired((String) map.get("requireSCMIntegration"));
        pluggableComponentDO.setPrefixinxml((String) map.get("requirePrefixProject"));
        pluggableComponentDO.setEndpoint((String) map.get("endpoint"));
        pluggableComponentDO.setAdminurl((String) map.get("adminurl"));
        pluggableComponentDO.setIsPageComponentRequired((String) map.get("requirePageComponent"));
        pluggableComponentDO.setPceInputType((String) map.get("pceinputtype"));
        pluggableComponentDO.setPceResultFormat((String) map.get("pceresultformat"));
        pluggableComponentDO.setPceDescription((String) map.get("pcedescription"));
        pluggableComponentDO.setPceTitle((String) map.get("pcetitle"));
        pluggableComponentDO.setIdPattern((String) map.get("idPattern"));
        pluggableComponentDO.setPermissions(permissionDO);
        pluggableComponentDO.setResourceBundles((IntegratedAppResourceBundleDO[]) map.get("resourceBundles"));
        pluggableComponentDO.setConfigParameters((PluggableComponentParameterDO[]) map.get("params"));
        pluggableComponentDO.setGlobalConfigParameters((PluggableComponentParameterDO[]) map.get("globalParams"));
        pluggableComponentDO.setCategory((String) map.get("category"));
        // Boolean.valueOf yields true only for "true" in any letter case; "TRUE" gives true, while
        // "yes", an empty string or a missing key (null) give false.
        pluggableComponentDO.setIsBaseApp(Boolean.valueOf((String) map.get("isbaseapp")));
        pluggableComponentDO.setIsSearchSupported(Boolean.valueOf((String) map.get("issearchsupported")));
        return pluggableComponentDO;
    }

    /**
     * Tears down this test.
     *
     * @throws Exception to JUnit on any error.
     */
    @Override
    protected void tearDown() throws Exception {
        // The site admin is made current before cleanup, so removal and deletion do not run as
        // whichever user the test left current.
        UserDO siteAdmin = mUserService.getAdminUserData();
        mAuthService.setCurrentUser(siteAdmin);
        // to delete prj intgr app, trying to get all data of that prj and removing the prj int app for all plugin comps
        LinkPluggableComponentList plugCompList =
                mPluggableService.listPluggableComponents(mProjectId);
        LinkPluggableComponentRow row = null;
        Iterator it = plugCompList.iterator();
        while (it.hasNext()) {
            row = (LinkPluggableComponentRow) it.next();
            mPluggableService.removeProjectIntegratedApplication(row.getProjIntegratedAppId());
        }
        // delete all the plugins if exists
        mPluggableService.deleteIntegratedApplication(mPlugComp1.getId().toString());
        mPluggableService.deleteIntegratedApplication(mPlugComp2.getId().toString());
        mPluggableService.deleteIntegratedApplication(mPlugComp3.getId().toString());

        // delete the project
        mCoreService.deleteProject(mProjectId);

        // The base teardown runs last, after all objects created in setUp are gone.
        super.tearDown();
    }

    /**
     * Only setUp's three creations should have changed the count, so the list must hold exactly
     * the recorded count plus three.
     */
    public void testListPluggableComponents() throws Exception {
        PluggableComponentList list = mPluggableService.listPluggableComponents();
        assertTrue(("List does not contain " + (mExistingPluggableComponents + 3) + " pluggable applications"),
                (list.size() == mExistingPluggableComponents + 3));
    }

    /**
     * Links mPlugComp1 to two new projects, A and B, and in each gives a role a "pluggable_<id>"
     * cluster for the submit permission on that project's link. It then renames the submit
     * permission to "create", saves the application while those clusters exist, and checks that
     * the stored data now has a permission named create.
     */
    public void testEditIntegratedApplication() throws Exception {
        PluggableComponentKey pcKey = mPlugComp1.key();
        // These permission objects come from the created component and carry the ids used in the
        // cluster names; the same array is edited later and passed back to
        // editIntegratedApplication.
        PluggablePermissionDO[] permissionDO = mPlugComp1.getPermissions();
        RBACService rbacService = ServiceUtil.getRBACService();
        ProjectDO projectAData = createQuickTestProject("plug", false);
        ProjectKey projectAId = projectAData.key();
        // Each project gets its own random prefix; the variable is overwritten before project B is
        // linked.
        String prefix = IntegratedAppTestUtil.getRandomString("pfx", 999);
        // enable project integrated application to project A
        mPluggableService.enablePluggableComponent(projectAId,
                pcKey, mPlugComp1.getConfigParameters(), prefix);
        // The link id names the project-application link and is used as the id of the "folder"
        // resource that the cluster is granted on.
        String linkId =
                mPluggableService.getLinkIdByProjectAndPlugId(projectAId.getGuid(), pcKey.getGuid());
        // create some roles
        RoleDO role1 = rbacService.createRole("role 1", projectAData.getPath(), "role 1");
        // add permissions to roles
        rbacService.addCluster(role1.key(), ("pluggable_" + permissionDO[2].getId()),
                new Resource("folder", linkId));
        // Project B repeats project A's steps, so two links and two roles reference the submit
        // permission when the rename happens.
        ProjectDO projectBData = createQuickTestProject("plug", false);
        ProjectKey projectBId = projectBData.key();
        prefix = IntegratedAppTestUtil.getRandomString("pfx", 999);
        // enable project integrated application to project B
        mPluggableService.enablePluggableComponent(projectBId, pcKey, mPlugComp1.getConfigParameters(), prefix);
        linkId =
                mPluggableService.getLinkIdByProjectAndPlugId(projectBId.getGuid(), pcKey.getGuid());
        // create some roles
        role1 =
                rbacService.createRole("role 1", projectBData.getPath(), "role 1");
        // add permissions to roles
        rbacService.addCluster(role1.key(), ("pluggable_" + permissionDO[2].getId()),
                new Resource("folder", linkId));
        // edit the plugin comp
        for (int i = 0; i < permissionDO.length; i++) {
            // Only the permission currently named "submit" is renamed; view and edit are left
            // unchanged.
            if (permissionDO[i].getPermission().equals("submit")) {
                permissionDO[i].setPermission("create");
            }
        }
        mPlugComp1.setPermissions(permissionDO);
        // The edit is sent with the renamed permission array; the clusters created above still
        // reference the permission's id.
        mPluggableService.editIntegratedApplication(mPlugComp1);
        // The data is reread from the service with null as the second argument rather than taken
        // from mPlugComp1, so the check sees what was stored.
        PluggableComponentDO pcData =
                mPluggableService.getPluggableAppData(pcKey, null);
        permissionDO = pcData.getPermissions();
        int i = 0;
        boolean found = false;
        // The loop stops at the first match; for stored names view, edit, create, found becomes
        // true when i is 2, and stays false if no name is "create".
        for (; ((i < permissionDO.length) && (!found)); i++) {
            found = permissionDO[i].getPermission().equals("create");
        }
        // Both projects are deleted without removing their links first.
        assertEquals("Permission name create not found", found, true);
        // delete the project
        mCoreService.deleteProject(projectAId);
        mCoreService.deleteProject(projectBId);
    }

    public void testEnablePluggableComponent() throws Exception {
        ProjectDO projectData = createQuickTestProject("plug", false);
        ProjectKey projectId = projectData.key();
        // If the component's prefixinxml value is "true" in any case, a random "PT" string is
        // used; otherwise the component's own prefix. getPrefixinxml must not return null here, or
        // equalsIgnoreCase throws a NullPointerException.
        String prefix = ((mPlugComp1.getPrefixinxml().equalsIgnoreCase("true") ? IntegratedAppTestUtil.getRandomString(
                "PT", 999) : mPlugComp1.getPrefix()));
        // With the application disabled site-wide, linking it to a project must throw
        // IntegratedAppDisabledException; fail is reached only if the call returns normally.
        mPluggableService.enableOrDisableAnIntegratedApplication(mPlugComp1.key().getGuid(),
                false);
        try {
            mPluggableService.enablePluggableComponent(projectId,
                    mPlugComp1.key(), mPlugComp1.getConfigParameters(), prefix);
            fail("Expected an IntegratedAppDisabledException");
        } catch (IntegratedAppDisabledException e) {
        }
        // enable project integrated application
        mPluggableService.enableOrDisableAnIntegratedApplication(mPlugComp1.key().getGuid(),
                true);
        // After the application is re-enabled, the same call with the same arguments must succeed.
        mPluggableService.enablePluggableComponent(projectId,
                mPlugComp1.key(), mPlugComp1.getConfigParameters(), prefix);
        // check if enabled correctly
        LinkPluggableComponentList plugCompList =
                mPluggableService.listPluggableComponents(projectId, true);
        // Listing the new project with the true flag must return exactly the one link just made.
        assertEquals("List should contain", 1, plugCompList.size());
        // remove project integrated application data
        mPluggableService.removeProjectIntegratedApplication(((LinkPluggableComponentRow) plugCompList.get(
                0)).getProjIntegratedAppId());
        // check if removed correctly
        plugCompList =
                mPluggableService.listPluggableComponents(projectId, true);
        // After the link is removed by its project-integrated-app id, the same listing must be
        // empty.
        assertEquals("List should contain", 0, plugCompList.size());
        // The site admin is made current before the project is deleted.
        UserDO siteAdmin = mUserService.getAdminUserData();
        mAuthService.setCurrentUser(siteAdmin);
        // delete the test created project
        mCoreService.deleteProject(projectId);
    }

    // name based
    public void testEnablePluggableComponent2() throws Exception {
        // Same flow as testEnablePluggableComponent but through the overload that takes the
        // application name, with no prefix or parameters.
        ProjectDO projectData = createQuickTestProject("plug", false);
        ProjectKey projectId = projectData.key();
        mPluggableService.enableOrDisableAnIntegratedApplication(mPlugComp2.key().getGuid(),
                false);
        try {
            // Must throw IntegratedAppDisabledException because mPlugComp2 was just disabled
            // site-wide.
            mPluggableService.enablePluggableComponent(projectId,
                    mPlugComp2.getName());
            fail("Expected an IntegratedAppDisabledException");
        } catch (IntegratedAppDisabledException e) {
        }
        // check that nothing was enabled
        LinkPluggableComponentList plugCompList =
                mPluggableService.listPluggableComponents(projectId, true);
        // Also proves the rejected call left no link behind on the project.
        assertEquals("List should contain", 0, plugCompList.size());
        // enable project integrated application
        mPluggableService.enableOrDisableAnIntegratedApplication(mPlugComp2.key().getGuid(),
                true);
        mPluggableService.enablePluggableComponent(projectId,
                mPlugComp2.getName());
        // check if enabled correctly
        plugCompList = mPluggableService.listPluggableComponents(projectId, true);
        // Once the application is enabled again, the name-based call creates exactly one link.
        assertEquals("List should contain", 1, plugCompList.size());
        // remove project integrated application data
        mPluggableService.removeProjectIntegratedApplication(((LinkPluggableComponentRow) plugCompList.get(
                0)).getProjIntegratedAppId());
        // check if removed correctly
        plugCompList =
                mPluggableService.listPluggableComponents(projectId, true);
        // Removing that link must leave the project with no links.
        assertEquals("List should contain", 0, plugCompList.size());
        UserDO siteAdmin = mUserService.getAdminUserData();
        mAuthService.setCurrentUser(siteAdmin);
        // delete the test created project
        mCoreService.deleteProject(projectId);
    }

    public void testEditProjectConfigurationParameters() throws Exception {
        ProjectDO projectData = createQuickTestProject("plug", false);
        ProjectKey projectId = projectData.key();
        String prefix = ((mPlugComp1.getPrefixinxml().equalsIgnoreCase("true") ? IntegratedAppTestUtil.getRandomString(
                "PT", 999) : mPlugComp1.getPrefix()));
        // enable project plugin app
        mPluggableService.enablePluggableComponent(projectId,
                mPlugComp1.key(), mPlugComp1.getConfigParameters(), prefix);
        String linkId =
                mPluggableService.getLinkIdByProjectAndPlugId(projectId.getGuid(),
                mPlugComp1.key().getGuid());
        // The link id is wrapped as a folder key both to read the project's parameter values and
        // to remove the link at the end.
        LinkPluggableComponentFolderKey linkPlugCompKey =
                new LinkPluggableComponentFolderKey(linkId);
        // get config param data
        PluggableComponentParameterDO[] paramDO =
                mPluggableService.getProjectConfigParameterData(linkPlugCompKey);
        String name = null;
        // The seven-character value "Test me" must produce exactly one length error; the
        // replacement "hello" below has five characters.
        String value = "Test me";
        // Only the first parameter whose display type is TEXT and value type String (both
        // case-insensitive) is changed; if none matches, name stays null and nothing is changed.
        for (int i = 0; i < paramDO.length; i++) {
            if (paramDO[i].getDisplayType().equalsIgnoreCase("TEXT") && paramDO[i].getValueType().equalsIgnoreCase(
                    "String")) {
                name = paramDO[i].getName();
                paramDO[i].setDefaultValue(value);
                break;
            }
        }
        // The call returns the validation errors as NamedValues; exactly one error is expected and
        // its value must be the message key "error.exceed.maxlength".
        NamedValues errMap =
                mPluggableService.editProjectConfigurationParameters(paramDO,
                mPlugComp1.key().getGuid(), projectId);
        assertEquals("No of validation errors should be: ", 1, errMap.size());
        assertEquals("Error message should be: ", "error.exceed.maxlength", (Object) errMap.values().iterator().
                next());

        // set a valid value for the same parameter
        for (int i = 0; i < paramDO.length; i++) {
            // The parameter is found again by the name recorded above; with name null,
            // equals(null) is false for every parameter and nothing changes.
            if (paramDO[i].getName().equals(name)) {
                value = "hello";
                paramDO[i].setDefaultValue(value);
                break;
            }
        }

        // The second save's returned errors are not checked; the call only has to complete without
        // an exception.
        mPluggableService.editProjectConfigurationParameters(paramDO,
                mPlugComp1.key().getGuid(), projectId);

        // remove project Pluggable component for future testing
        mPluggableService.removeProjectIntegratedApplication(linkPlugCompKey);

        // The site admin is made current before the project is deleted.
        UserDO siteAdmin = mUserService.getAdminUserData();
        mAuthService.setCurrentUser(siteAdmin);
        // delete the project
        mCoreService.deleteProject(projectId);
    }

    public void testEnableOrDisableIntegratedApp() throws Exception {
        // Works on whichever component the site-wide listing returns first, which need not be one
        // created in setUp.
        PluggableComponentList plugCompList =
                mPluggableService.listPluggableComponents();
        String plugId = null;
        PluggableComponentRow row = null;
        Iterator it = plugCompList.iterator();
        // Only the first row is used; with an empty list plugId stays null and the test asserts
        // nothing, though setUp's three creations make the list non-empty.
        if (it.hasNext()) {
            row = (PluggableComponentRow) it.next();
            plugId = row.getId().getGuid();
        }
        // The component is disabled, checked as disabled, then enabled and checked again, so it
        // ends enabled whatever its state was before.
        if (plugId != null) {
            // disable one plugin comp
            mPluggableService.enableOrDisableAnIntegratedApplication(plugId,
                    false);
            // assert disabled
            assertFalse(mPluggableService.getPluggableAppData(new PluggableComponentKey(
                    plugId)).getEnabled());
            // enable the one plugin comp
            mPluggableService.enableOrDisableAnIntegratedApplication(plugId,
                    true);
            assertTrue(mPluggableService.getPluggableAppData(new PluggableComponentKey(
                    plugId)).getEnabled());
        }
    }

    public void testPluggableAccessControl() throws Exception {
        // Resolves a view-permission operation on links to users through direct, group, site-wide
        // and global roles, across a parent and a child project. Expected lists per case: parent
        // link gives user1, user4, user5, plus user7 when the third flag is true; child link as
        // gated community gives 1, 4, 5, 7, 8, 9; child link as private gives 4, 7, 8, 9.
        RBACService rbacService = ServiceUtil.getRBACService();
        AccessControlService accessControlService =
                ServiceUtil.getAccessControlService();
        UserDO adminUser = mUserService.getAdminUserData();
        // The site admin is made current before the root-level roles are deleted, repeating
        // setUp's cleanup at the start of this test.
        mAuthService.setCurrentUser(adminUser);
        RoleList siteRoleList =
                rbacService.listRolesByProject(ProjectPath.ROOT_PROJECT_PATH, false);
        RoleRow siteRoleRow = null;
        for (Iterator iterator = siteRoleList.iterator(); iterator.hasNext();) {
            siteRoleRow = (RoleRow) iterator.next();
            rbacService.deleteRole(siteRoleRow.getId());
        }
        // create a parent project
        ProjectDO parentProject = createQuickTestProject("parent", false);
        ProjectKey parentProjectId = parentProject.key();
        // Parent and child each get their own prefix, chosen the same way as in the other tests.
        String prefix =
                ((mPlugComp1.getPrefixinxml().equalsIgnoreCase("true") ? IntegratedAppTestUtil.getRandomString(
                        "PT", 999) : mPlugComp1.getPrefix()));
        // enable project plugin app
        mPluggableService.enablePluggableComponent(parentProjectId,
                mPlugComp1.key(), mPlugComp1.getConfigParameters(), prefix);
        // The parent link id is the resource id for the parent-level role clusters and, wrapped as
        // parentLinkKey, the object whose users are listed.
        String parentLinkId =
                mPluggableService.getLinkIdByProjectAndPlugId(parentProjectId.getGuid(),
                mPlugComp1.key().getGuid());
        LinkPluggableComponentFolderKey parentLinkKey =
                new LinkPluggableComponentFolderKey(parentLinkId);

        // create a child project
        ProjectDO childProject = createQuickTestProject("child", false);
        // The child is made a child of the parent just below; the child-link checks expect user1
        // and user5, who hold roles only at the parent path, among the gated-community results.
        ProjectKey childProjectId = childProject.key();

        // set the project relation
        mCoreService.addProjectParent(childProject.key().getGuid(), parentProjectId.getGuid());
        // enable project plugin app
        String chPrefix =
                ((mPlugComp1.getPrefixinxml().equalsIgnoreCase("true") ? IntegratedAppTestUtil.getRandomString(
                        "PT", 999) : mPlugComp1.getPrefix()));
        mPluggableService.enablePluggableComponent(childProjectId,
                mPlugComp1.key(), mPlugComp1.getConfigParameters(), chPrefix);
        // The child link key is passed to the child queries so they resolve permissions on the
        // child's link, not the parent's.
        String chlinkId =
                mPluggableService.getLinkIdByProjectAndPlugId(childProject.key().getGuid(),
                mPlugComp1.key().getGuid());
        LinkPluggableComponentFolderKey childLinkKey =
                new LinkPluggableComponentFolderKey(chlinkId);

        // get permissions and the data for checking the permissions
        PluggablePermissionDO[] permissionDO = mPlugComp1.getPermissions();
        // operation of 1st permission
        Operation operation0 =
                (PluggableLinkType.getObjectType().findOperationByName(mPlugComp1.key().getGuid() +
                "." + permissionDO[0].getPermission() + "." +
                permissionDO[0].getPermission()));
        // create test users
        String user1 = createTestUser("r1").getUsername();
        // The operation above is looked up by the name "<application guid>.view.view", built from
        // permission [0] twice. Role assignments below: user1 and group1 (user5) get role1; user2
        // and group2 (user6) get role2; user3 gets role3; user4 gets role4 at the parent and role3
        // at the child; user7 the site-wide role; user8 the global role; user9 role4 at the child.
        String user2 = createTestUser("r2").getUsername();
        String user3 = createTestUser("r3").getUsername();
        String user4 = createTestUser("r4").getUsername();
        String user5 = createTestUser("r5").getUsername();
        String user6 = createTestUser("r6").getUsername();
        String user7 = createTestUser("r7").getUsername();
        String user8 = createTestUser("r8").getUsername();
        String user9 = createTestUser("r9").getUsername();

        // adding users as project members
        addProjectMember(parentProjectId, user1);
        // user3 is a member of both projects while user8 and user9 belong only to the child;
        // membership alone grants nothing on the parent link.
        addProjectMember(parentProjectId, user2);
        addProjectMember(parentProjectId, user3);
        addProjectMember(parentProjectId, user4);
        addProjectMember(childProjectId, user3);
        addProjectMember(childProjectId, user8);
        addProjectMember(childProjectId, user9);

        // create some roles at parent project
        // admin like role
        RoleDO role1 =
                rbacService.createRole("role 1", parentProject.getPath(), "role 1");
        // role1 gets the view cluster, like role4, but is the one parent role on which
        // setBlockRecurse(false) is never called.
        rbacService.addCluster(role1.key(), ("pluggable_" + permissionDO[0].getId()),
                new Resource("folder", parentLinkId));
        // normal role like edit
        RoleDO role2 =
                rbacService.createRole("role 2", parentProject.getPath(), "role 2");
        // setBlockRecurse(false) is called on each remaining role; role2 and role3 get the edit
        // and submit clusters, so their holders must not show up for the view operation.
        rbacService.setBlockRecurse(role2.getId().getGuid(), false);
        rbacService.addCluster(role2.key(), ("pluggable_" + permissionDO[1].getId()),
                new Resource("folder", parentLinkId));
        // normal role like submit
        RoleDO role3 =
                rbacService.createRole("role 3", parentProject.getPath(), "role 3");
        rbacService.setBlockRecurse(role3.getId().getGuid(), false);
        rbacService.addCluster(role3.key(), ("pluggable_" + permissionDO[2].getId()),
                new Resource("folder", parentLinkId));
        // normal role like view
        RoleDO role4 =
                rbacService.createRole("role 4", parentProject.getPath(), "role 4");
        rbacService.setBlockRecurse(role4.getId().getGuid(), false);
        rbacService.addCluster(role4.key(), ("pluggable_" + permissionDO[0].getId()),
                new Resource("folder", parentLinkId));

        // site wide and global roles
        RoleDO roleSW =
                rbacService.createSiteWideRole(getRandomSfName("site"), "site-wide role to test pluggable");
        // The site-wide role's cluster is granted on the root project's link for mPlugComp1,
        // looked up by root project key and application guid.
        rbacService.setBlockRecurse(roleSW.getId().getGuid(), false);
        // get the root project key
        ProjectKey rootProjectKey =
                ServiceUtil.getCoreService().getProjectKey(ProjectPath.ROOT_PROJECT_PATH);
        // get the links id
        String rootLinkId =
                mPluggableService.getLinkIdByProjectAndPlugId(rootProjectKey.getGuid(),
                mPlugComp1.key().getGuid());
        rbacService.addCluster(roleSW.key(), ("pluggable_" + permissionDO[0].getId()),
                new Resource("folder", rootLinkId));

        // The global role also gets view on the root link; it reaches users only through the
        // child-level assignment to user8 below.
        RoleDO roleGL =
                rbacService.createGlobalRole(getRandomSfName("global"), "global role to test pluggable");
        rbacService.setBlockRecurse(roleGL.getId().getGuid(), false);
        rbacService.addCluster(roleGL.key(), ("pluggable_" + permissionDO[0].getId()),
                new Resource("folder", rootLinkId));

        // add users to roles(including group and global and site-wide)
        // parent
        addUser(user1, role1.key(), parentProject.getPath());
        addUser(user2, role2.key(), parentProject.getPath());
        addUser(user3, role3.key(), parentProject.getPath());
        addUser(user4, role4.key(), parentProject.getPath());
        // group
        GroupDO userGroup1 = createTestGroup("role");
        // Two groups let the test check that role grants reach users through group membership:
        // user5 gets view through role1, user6 only edit.
        GroupDO userGroup2 = createTestGroup("role");
        addGroupMember(userGroup1.key(), user5);
        addGroupMember(userGroup2.key(), user6);
        addGroup(userGroup1.key(), role1.key(), parentProject.getPath());
        addGroup(userGroup2.key(), role2.key(), parentProject.getPath());
        // site-wide
        addUser(user7, roleSW.key(), ProjectPath.ROOT_PROJECT_PATH);
        // child
        addUser(user4, role3.key(), childProject.getPath());
        addUser(user8, roleGL.key(), childProject.getPath());
        addUser(user9, role4.key(), childProject.getPath());

        // get the list of users having permission in parent
        UserList userList1 =
                accessControlService.listUsersWithPermissionOnObject(parentLinkKey,
                operation0, null, false, false, false, false, true, true);
        // verifyPermission compares names by position, so each expected array must list users in
        // the order the service returns them.
        String[] expected = {user1, user4, user5};
        verifyPermission(expected, null, userList1, operation0, parentLinkKey, false);

        // Differs from the previous query only in the third boolean flag, which adds the site-wide
        // holder user7 to the result.
        userList1 =
                accessControlService.listUsersWithPermissionOnObject(parentLinkKey,
                operation0, null, false, false, true, false, true, true);
        // The unexpected list holds users with only edit or submit at the parent (2, 3, 6) and
        // users assigned only at the child (8, 9).
        expected = new String[]{user1, user4, user5, user7};
        String[] unexpected = {user2, user3, user6, user8, user9};
        verifyPermission(expected, unexpected, userList1, operation0, parentLinkKey, true);

        // make child a gated community
        accessControlService.makeProjectGatedCommunity(childProject.key());
        // get the users having permission in child
        // need to pass the childkey, or else how to differentiate b/w parent and child cluster.
        userList1 =
                accessControlService.listUsersWithPermissionOnObject(childLinkKey,
                operation0, null, false, false, true, false, true, true);
        // In the gated-community case user8 and user9 (child roles) join the parent view holders
        // 1, 4, 5 and the site-wide user7, while the edit and submit holders stay excluded.
        expected = new String[]{user1, user4, user5, user7, user8, user9};
        unexpected = new String[]{user2, user3, user6};
        verifyPermission(expected, unexpected, userList1, operation0, childLinkKey, true);

        // make child private
        accessControlService.makeProjectPrivate(childProject.key());
        // get the users having permission in child
        userList1 =
                accessControlService.listUsersWithPermissionOnObject(childLinkKey,
                operation0, null, false, false, true, false, true, true);
        // When the child is private, user1 and user5, who hold view only through role1, drop out;
        // user4 stays, and it holds view through role4. No unexpected list is checked, so null is
        // passed with false.
        expected = new String[]{user4, user7, user8, user9};
        verifyPermission(expected, null, userList1, operation0, childLinkKey, false);

        // get user group 'All Users'
        GroupDO allUserGroup =
                ServiceUtil.getGroupService().getGroupData("All Users");
        // create a global role for allUsers group
        RoleDO globalRole =
                rbacService.createGlobalRole(getRandomSfName("global"), "Global Role with IAF");
        // add pluggable component permission to all users group
        rbacService.addCluster(globalRole.key(), ("pluggable_" + permissionDO[0].getId()),
                new Resource("folder", rootLinkId));
        // A new global role with view on the root link is given to the "All Users" group at the
        // parent path. The query below uses false for the last flag, unlike the earlier queries.
        addGroup(allUserGroup.key(), globalRole.key(), parentProject.getPath());
        UserList allUsersGroupUsers =
                accessControlService.listUsersWithPermissionOnObject(parentLinkKey,
                operation0, null, false, false, false, false, true, false);
        // This count is the baseline; creating two users must raise it by exactly two without any
        // explicit group membership call.
        int countUsersWithPermission = allUsersGroupUsers.size();
        // create two users, which join the All Users group, and verify the permission
        createTestUser("r10").getUsername();
        // The usernames are discarded; only the creation matters, since the assertion counts new
        // users who gained the permission through the group.
        createTestUser("r11").getUsername();
        allUsersGroupUsers =
                accessControlService.listUsersWithPermissionOnObject(parentLinkKey,
                operation0, null, false, false, false, false, true, false);
        assertEquals("Error in count of users having permission via allUsers group", (countUsersWithPermission + 2),
                allUsersGroupUsers.size());

        // delete the created site roles
        siteRoleList = rbacService.listRolesByProject(ProjectPath.ROOT_PROJECT_PATH, false);
        // Every role now listed at the root project path is deleted again, as in setUp.
        for (Iterator iterator = siteRoleList.iterator(); iterator.hasNext();) {
            siteRoleRow = (RoleRow) iterator.next();
            rbacService.deleteRole(siteRoleRow.getId());
        }
        // With the site admin current, the child's link and project are removed before the
        // parent's.
        mAuthService.setCurrentUser(adminUser);
        // disable the plug component from the child project
        mPluggableService.removeProjectIntegratedApplication(new LinkPluggableComponentFolderKey(
                chlinkId));
        // delete the child project
        mCoreService.deleteProject(childProject.key());
        // disable the project plug comp

        mPluggableService.removeProjectIntegratedApplication(new LinkPluggableComponentFolderKey(
                parentLinkId));
        mCoreService.deleteProject(parentProjectId);
    }

    /**
     * Asserts that the result has exactly as many rows as expected users, that row i's username
     * equals expectedUsers[i], and that hasPermission is true for each expected user on the
     * object. When checkUnexpected is true it also asserts hasPermission is false for each name in
     * notExpected, which then must not be null or the length read throws a NullPointerException.
     */
    private void verifyPermission(String[] expectedUsers, String[] notExpected, UserList resultList, Operation operation,
                                  ObjectKey objectKey, boolean checkUnexpected) throws Exception {
        AccessControlService accessControlService =
                ServiceUtil.getAccessControlService();
        assertEquals("Result list didn't have expected number of users ", expectedUsers.length, resultList.size());
        for (int i = 0; i < expectedUsers.length; i++) {
            assertEquals("UserName should match", expectedUsers[i], ((UserRow) resultList.get(i)).getUsername());
            assertTrue((expectedUsers[i] + " should be able to access: " + objectKey.getGuid()),
                    accessControlService.hasPermission(expectedUsers[i], operation, objectKey));
        }
        // check the user names that are not expected users that can access
        if (checkUnexpected) {
            for (int i = 0; i < notExpected.length; i++) {
                assertFalse((notExpected[i] + "should not be able to access: " + objectKey.getGuid()),

                        accessControlService.hasPermission(notExpected[i], operation, objectKey));
            }
        }
    }

    public void testGetItegratedAppObjectTitle() throws Exception {
        String objectId = null;

        try {
            // An id with no underscore and a random "NT" string followed by "_test" must both
            // throw NoSuchObjectException before any project links the application.
            objectId = "test";
            mPluggableService.getIntegratedAppObjectTitle(objectId);
            fail("Expected a NoSuchObjectException for invalid object id: " + objectId);
        } catch (NoSuchObjectException e) {
        }

        try {
            objectId = IntegratedAppTestUtil.getRandomString("NT") + "_test";
            mPluggableService.getIntegratedAppObjectTitle(objectId);
            fail("Expected a NoSuchObjectException for invalid object id: " + objectId);
        } catch (NoSuchObjectException e) {
        }

        ProjectDO projectData = createQuickTestProject("plug", false);
        ProjectKey projectId = projectData.key();
        String prefix = ((mPlugComp1.getPrefixinxml().equalsIgnoreCase("true") ? IntegratedAppTestUtil.getRandomString(
                "PT", 999) : mPlugComp1.getPrefix()));
        // enable project plugin app
        mPluggableService.enablePluggableComponent(projectId,
                mPlugComp1.key(), mPlugComp1.getConfigParameters(), prefix);
        // Object ids are the link prefix, an underscore and a number; for a prefix P this is
        // "P_1001", and its title must be the fixed string asserted below.
        objectId = (prefix + "_1001");
        assertEquals("This is an integrated app object title",
                mPluggableService.getIntegratedAppObjectTitle(objectId));
        // The site admin is made current before the project is deleted.
        UserDO adminUser = mUserService.getAdminUserData();
        mAuthService.setCurrentUser(adminUser);
        mCoreService.deleteProject(projectId);
    }

    public void testGetProjectIdByIntegratedAppObjectId() throws Exception {
        String objectId = null;

        // Both malformed or unknown ids must throw NoSuchObjectException, as in the title test.
        try {
            objectId = "test";
            mPluggableService.getProjectIdByIntegratedAppObjectId(objectId);
            fail("Expected a NoSuchObjectException for invalid object id: " + objectId);
        } catch (NoSuchObjectException e) {
        }

        try {
            objectId = IntegratedAppTestUtil.getRandomString("NT") + "_test";
            mPluggableService.getProjectIdByIntegratedAppObjectId(objectId);
            fail("Expected a NoSuchObjectException for invalid object id: " + objectId);
        } catch (NoSuchObjectException e) {
        }

        ProjectDO projectData = createQuickTestProject("plug", false);
        ProjectKey projectId = projectData.key();
        String prefix = ((mPlugComp1.getPrefixinxml().equalsIgnoreCase("true") ? IntegratedAppTestUtil.getRandomString(
                "PT", 999) : mPlugComp1.getPrefix()));
        // enable project plugin app
        mPluggableService.enablePluggableComponent(projectId,
                mPlugComp1.key(), mPlugComp1.getConfigParameters(), prefix);
        // With mPlugComp1 linked under this prefix, the id must resolve to the new project's guid.
        objectId = prefix + "_" + "1001";
        assertEquals(projectId.getGuid(), mPluggableService.getProjectIdByIntegratedAppObjectId(objectId));

        // enable another app for the same project.
        prefix = ((mPlugComp2.getPrefixinxml().equalsIgnoreCase("true") ? IntegratedAppTestUtil.getRandomString(
                "PT", 999) : mPlugComp2.getPrefix()));
        // enable project plugin app
        mPluggableService.enablePluggableComponent(projectId,
                mPlugComp2.key(), mPlugComp2.getConfigParameters(), prefix);
        // The second application's id built from its own prefix is asserted against the literal
        // "proj1001", not against projectId.
        objectId = prefix + "_" + "1001";
        assertEquals("proj1001", mPluggableService.getProjectIdByIntegratedAppObjectId(objectId));

        // The site admin is made current before the project is deleted.
        UserDO adminUser = mUserService.getAdminUserData();
        mAuthService.setCurrentUser(adminUser);
        mCoreService.deleteProject(projectId);
    }

    /**
     * An application name that does not exist must make the search throw NoSuchObjectException.
     */
    public void testSearch() throws Exception {
        String name = "SomeName";
        SearchInfo searchInfo = new SearchInfo();
        searchInfo.setPlugAppName(name);
        searchInfo.setKeyWord("Integration");

        try {
            mPluggableService.getIntegratedAppSearchResults(searchInfo, Locale.ENGLISH.toString());
            fail("Expected a NoSuchObjectException for invalid integrated application name: " + name);
        } catch (NoSuchObjectException e) {
        }

        name = mPlugComp1.getName();
        searchInfo.setPlugAppName(name);
        searchInfo.setKeyWord("Integration");

        // Searching mPlugComp1 for the keyword "Integration" must return exactly two rows, each
        // with the project name "Site".
        IntegratedAppSearchDataList<IntegratedAppDataRow> searchResultsList =
                mPluggableService.getIntegratedAppSearchResults(searchInfo, Locale.ENGLISH.toString());
        assertEquals(2, searchResultsList.getRowCount());

        for (IntegratedAppDataRow row : searchResultsList) {
            assertEquals("Site", row.getProjectName());
        }
    }

    public void testRemoveProjectIntegratedApplication() throws Exception {
        ProjectDO projectData = createQuickTestProject("plug", false);
        ProjectKey projectId = projectData.key();

        // enable project plugin app
        String prefix = ((mPlugComp1.getPrefixinxml().equalsIgnoreCase("true") ? IntegratedAppTestUtil.getRandomString(
                "PT", 999) : mPlugComp1.getPrefix()));

        // The link is made first so that the role clusters below can be granted on its folder
        // resource.
        mPluggableService.enablePluggableComponent(projectId,
                mPlugComp1.key(), mPlugComp1.getConfigParameters(), prefix);

        String linkId =
                mPluggableService.getLinkIdByProjectAndPlugId(projectId.getGuid(),
                mPlugComp1.key().getGuid());
        RBACService rbacService = ServiceUtil.getRBACService();
        PluggablePermissionDO[] permissionDO1 = mPlugComp1.getPermissions();
        // Cluster names use the same "pluggable_<permission id>" form as in the other tests, here
        // for view ([0]) and edit ([1]).
        String permission1 = ("pluggable_" + permissionDO1[0].getId());
        String permission2 = ("pluggable_" + permissionDO1[1].getId());

        // create some roles
        RoleDO role = rbacService.createRole("role 1", projectData.getPath(), "role 1");

        // add permissions to roles
        rbacService.addCluster(role.key(), permission1, new Resource("folder", linkId));
        rbacService.addCluster(role.key(), permission2, new Resource("folder", linkId));

        // disable the plug component from link project,
        mPluggableService.removeProjectIntegratedApplication(new LinkPluggableComponentFolderKey(linkId));

        // After the link is removed, the role's remaining clusters must include neither name;
        // clusters under any other name are allowed.
        Map<String, Set> clusters =
                rbacService.listClusters(role.key());
        for (String clusterName : clusters.keySet()) {
            if (clusterName.equals(permission1) || clusterName.equals(permission2)) {
                fail("Expected no matching cluster");
            }
        }

        // The site admin is made current before the project is deleted.
        UserDO adminUser = mUserService.getAdminUserData();
        mAuthService.setCurrentUser(adminUser);
        mCoreService.deleteProject(projectId);
    }

    public void testForceRemoveProjectIntegratedApplication() throws Exception {
        ProjectDO projectData = createQuickTestProject("plug", false);
        ProjectKey projectId = projectData.key();

        // enable project plugin app
        String prefix = ((mPlugComp1.getPrefixinxml().equalsIgnoreCase("true") ? IntegratedAppTestUtil.getRandomString(
                "PB", 999) : mPlugComp1.getPrefix()));

        // Checks that removeProjectIntegratedApplication removes the link with the force flag
        // false and again with true; afterwards the link-id lookup must throw
        // NoSuchObjectException each time.
        mPluggableService.enablePluggableComponent(projectId,
                mPlugComp1.key(), mPlugComp1.getConfigParameters(), prefix);

        String linkId =
                mPluggableService.getLinkIdByProjectAndPlugId(projectId.getGuid(),
                mPlugComp1.key().getGuid());

        // disable the plug component from link project without force removal
        mPluggableService.removeProjectIntegratedApplication(new LinkPluggableComponentFolderKey(linkId), false);

        try {
            mPluggableService.getLinkIdByProjectAndPlugId(projectId.getGuid(), mPlugComp1.key().getGuid());
            fail("Link Id should not be found");
        } catch (NoSuchObjectException e) {
        }

        // try another test for true case, enable project plugin app
        mPluggableService.enablePluggableComponent(projectId,
                mPlugComp1.key(), mPlugComp1.getConfigParameters(), prefix);
        // The same prefix as the first link is passed again, so the test passes only if re-linking
        // after removal accepts it; a non-null link id proves the new link exists.
        linkId = null;
        linkId = mPluggableService.getLinkIdByProjectAndPlugId(projectId.getGuid(), mPlugComp1.key().getGuid());
        assertNotNull("Link Id should not be null", linkId);

        // disable the plug component from link project, do the force removal
        mPluggableService.removeProjectIntegratedApplication(new LinkPluggableComponentFolderKey(linkId), true);
        // After the forced removal the lookup must fail again.
        try {
            linkId = mPluggableService.getLinkIdByProjectAndPlugId(projectId.getGuid(), mPlugComp1.key().getGuid());
            fail("Link Id should not be found");
        } catch (NoSuchObjectException e) {
        }

        // set the site admin as the current user because we are going to delete the project.
        mAuthService.setCurrentUser(mUserService.getAdminUserData());
        // The project is deleted with the site admin current.
        mCoreService.deleteProject(projectId);
    }

    public void testDeleteIntegratedApplication() throws Exception {
        ProjectDO projectData = createQuickTestProject("plug", false);
        ProjectKey projectId = projectData.key();

        // get the existing plugins application count.
        int existingIntAppCount =
                mPluggableService.listPluggableComponents().size();

        // Uses the "plug3" entry, separate from the multiprefixPlug1 entry behind mPlugComp3, so
        // creating and deleting it does not touch setUp's applications.
        Map plug3 = (Map) mPlugCompDetails.get("plug3");
        PluggableComponentDO plugComp3 =
                mPluggableService.createIntegratedApplication(getData(plug3));
        // The name lookup must return the new guid and the count must rise by exactly one, for
        // example from 8 to 9.
        assertEquals(plugComp3.getId().getGuid(),
                mPluggableService.getPlugIdByPlugName(plugComp3.getName()));
        assertEquals(existingIntAppCount + 1, mPluggableService.listPluggableComponents().size());

        // delete the integrated application
        mPluggableService.deleteIntegratedApplication(plugComp3.getId().getGuid());
        // The one-argument delete must bring the count back to the value recorded before creation.
        assertEquals(existingIntAppCount, mPluggableService.listPluggableComponents().size());

        // reset for second case
        // add the plugin again
        plugComp3 = mPluggableService.createIntegratedApplication(getData(plug3));
        assertEquals(plugComp3.getId().getGuid(),
                mPluggableService.getPlugIdByPlugName(plugComp3.getName()));
        assertEquals((existingIntAppCount + 1), mPluggableService.listPluggableComponents().size());

        // delete the integrated application
        mPluggableService.deleteIntegratedApplication(plugComp3.getId().getGuid(),
                false);
        assertEquals(existingIntAppCount, mPluggableService.listPluggableComponents().size());

        // reset for third case
        // add the plugin again
        plugComp3 = mPluggableService.createIntegratedApplication(getData(plug3));
        assertEquals(plugComp3.getId().getGuid(),
                mPluggableService.getPlugIdByPlugName(plugComp3.getName()));
        assertEquals((existingIntAppCount + 1), mPluggableService.listPluggableComponents().size());

        // delete the integrated application
        mPluggableService.deleteIntegratedApplication(plugComp3.getId().getGuid(),
                true);
        assertEquals(existingIntAppCount, mPluggableService.listPluggableComponents().size());

        // set the site admin as the current user because we are going to delete the project.
        mAuthService.setCurrentUser(mUserService.getAdminUserData());
        mCoreService.deleteProject(projectId);
    }

    public void testGlobalConfigurationParameters() throws Exception {
        ProjectDO projectData = createQuickTestProject("plug-new", false);
        ProjectKey projectId = projectData.key();

        // get the existing plugins application count.
        int existingIntAppCount =
                mPluggableService.listPluggableComponents().size();

        // The global parameters are taken from the submitted data before creation, so the stored
        // values can be compared with what was sent.
        Map plug3 = (Map) mPlugCompDetails.get("plug3");
        PluggableComponentDO plugDO = getData(plug3);
        PluggableComponentParameterDO[] globalConfigParamDO = plugDO.getGlobalConfigParameters();
        PluggableComponentDO plugComp3 =
                mPluggableService.createIntegratedApplication(plugDO);
        assertEquals(plugComp3.getId().getGuid(),
                mPluggableService.getPlugIdByPlugName(plugComp3.getName()));
        assertEquals((existingIntAppCount + 1), mPluggableService.listPluggableComponents().size());
        PluggableComponentDO newPlugDO = mPluggableService.getPluggableAppData(plugComp3.key());
        PluggableComponentParameterDO[] newParamDO = newPlugDO.getGlobalConfigParameters();
        // Only the first global parameter is compared, field by field through assertConfigParam.
        assertConfigParam(globalConfigParamDO[0], newParamDO[0]);

        // enable the first plug comp
        String prefix = "prefix";
        // mPlugComp1 is linked to the project under the literal prefix "prefix", not under the
        // local variable.
        mPluggableService.enablePluggableComponent(projectId,
                mPlugComp1.key(), mPlugComp1.getConfigParameters(), "prefix");
        LinkPluggableComponentList plugCompList = mPluggableService.listPluggableComponents(projectId, true);
        assertEquals("List should contain", 1, plugCompList.size());

        // Now check the global configuration parameters for the KeyValue pair added.
        PluggableComponentDO pluggableAppData = mPluggableService.getPluggableAppData(plugComp3.key(), projectId.getGuid());
        assertConfigParam(globalConfigParamDO[0], pluggableAppData.getGlobalConfigParameters()[0]);

        // remove project integrated application data
        mPluggableService.removeProjectIntegratedApplication(((LinkPluggableComponentRow) plugCompList.get(0)).getProjIntegratedAppId());
        // check if removed correctly
        plugCompList = mPluggableService.listPluggableComponents(projectId, true);
        assertEquals("List should contain", 0, plugCompList.size());

        // delete plugin
        mPluggableService.deleteIntegratedApplication(plugComp3.getId().getGuid());
        // After the link, plugComp3 and the project are removed, the component count must equal
        // the count taken at the start.
        mCoreService.deleteProject(projectId);
        assertEquals(existingIntAppCount, mPluggableService.listPluggableComponents().size());
    }

    /**
     * Compares title, name, description, default value, display type, value type and editable flag
     * with assertEquals; any difference fails the test.
     */
    private static void assertConfigParam(PluggableComponentParameterDO expectedConfigParam,
                                          PluggableComponentParameterDO actualConfigParam) {
        assertEquals(expectedConfigParam.getTitle(), actualConfigParam.getTitle());
        assertEquals(expectedConfigParam.getName(), actualConfigParam.getName());
        assertEquals(expectedConfigParam.getDescription(), actualConfigParam.getDescription());
        assertEquals(expectedConfigParam.getDefaultValue(), actualConfigParam.getDefaultValue());
        assertEquals(expectedConfigParam.getDisplayType(), actualConfigParam.getDisplayType());
        assertEquals(expectedConfigParam.getValueType(), actualConfigParam.getValueType());
        assertEquals(expectedConfigParam.getEditable(), actualConfigParam.getEditable());
    }

    public void testPrefixes() throws Exception {
        String[] prefixes;
        ProjectDO projectData = createQuickTestProject("plug", false);
        ProjectKey projectId = projectData.key();

        // mPlugComp3 is linked under a prefix chosen the same way as elsewhere; the lookups below
        // use mMultiPfx, not this prefix.
        String prefix = ((mPlugComp3.getPrefixinxml().equalsIgnoreCase("true") ? IntegratedAppTestUtil.getRandomString(
                "PT", 999) : mPlugComp3.getPrefix()));
        // enable project plugin app
        mPluggableService.enablePluggableComponent(projectId,
                mPlugComp3.key(), mPlugComp3.getConfigParameters(), prefix);

        // For a value such as "A,B" the split gives ["A", "B"]; both "A,B" and "A" must then
        // resolve to mPlugComp3.
        prefixes = mMultiPfx.split(",");
        // The duplicate-prefix check must report something for mMultiPfx, whose prefixes
        // mPlugComp3 holds, and nothing for the unused "Foo".
        assertFalse(StringUtil.isEmpty(mPluggableService.findAllDuplicatePrefixes(mMultiPfx)));
        assertTrue(StringUtil.isEmpty(mPluggableService.findAllDuplicatePrefixes("Foo")));

        // Using the prefix just get one of the multiple prefixes of a plugin
        assertTrue(mPluggableService.getPluggableAppData(mMultiPfx) != null);
        assertTrue(mPluggableService.getPluggableAppData(prefixes[0]) != null);
        try {
            mPluggableService.getPluggableAppData("Foo");
            fail("Expected a NoSuchObjectException for invalid prefix: Foo");
        } catch (NoSuchObjectException e) {
        }

        // The guid lookup must work with the whole comma-separated string and with its first part;
        // "Foo" must throw NoSuchObjectException.
        assertEquals("Wrong integrated application id", mPlugComp3.getId().getGuid(),
                mPluggableService.getPlugIdByPrefix(mMultiPfx));
        assertEquals("Wrong integrated application id", mPlugComp3.getId().getGuid(),
                mPluggableService.getPlugIdByPrefix(prefixes[0]));
        try {
            mPluggableService.getPlugIdByPrefix("Foo");
            fail("Expected a NoSuchObjectException for invalid prefix: Foo");
        } catch (NoSuchObjectException e) {
        }

        // The project id lookup by either form of the prefix is asserted against the literal
        // "proj1001".
        assertEquals("Wrong project id", "proj1001", mPluggableService.getProjectIdByPrefix(mMultiPfx));
        assertEquals("Wrong project id", "proj1001", mPluggableService.getProjectIdByPrefix(prefixes[0]));
        try {
            mPluggableService.getProjectIdByPrefix("Foo");
            fail("Expected a NoSuchObjectException for invalid prefix: Foo");
        } catch (NoSuchObjectException e) {
        }

        // The stored id pattern is the regular expression \w+; the Java literal doubles the
        // backslash.
        assertEquals("Wrong id pattern", "\\w+", mPluggableService.getIdPatternByPrefix(mMultiPfx));
        assertEquals("Wrong id pattern", "\\w+", mPluggableService.getIdPatternByPrefix(prefixes[0]));
        try {
            mPluggableService.getIdPatternByPrefix("Foo");
            fail("Expected a NoSuchObjectException for invalid prefix: Foo");
        } catch (NoSuchObjectException e) {
        }

        // set the site admin as the current user because we are going to delete the project.
        mAuthService.setCurrentUser(mUserService.getAdminUserData());
        // The site admin is made current before the project is deleted.
        mCoreService.deleteProject(projectId);
    }

    public void testCategorizationOfPluggableComponents() throws Exception {

        // The map's entry for "generic" must equal the size of the "generic" listing. The
        // comparison unboxes the Integer, so a missing "generic" key throws a NullPointerException
        // instead of failing the assertion.
        Map<String, Integer> categoryAndPageSize = mPluggableService.getCategoryAndPageSizeMap(false);
        //The following test case checks if pluggable component of one specific category is listed
        PluggableComponentList list =
                mPluggableService.listPluggableComponents("generic", false);
        int sizeOfPluggableApp = list.size();
        assertTrue((categoryAndPageSize.get("generic") == sizeOfPluggableApp));
        // Every listed row must carry a non-null category and a non-null search-supported value.
        for (int i = 0; i < list.getRowCount(); i++) {
            PluggableComponentRow plugRow = (PluggableComponentRow) list.get(i);
            //Verify that the entity has category and isSearchSupported values
            assertNotNull(plugRow.getCategory());
            assertNotNull(plugRow.getIsSearchSupported());
        }

    }

}
