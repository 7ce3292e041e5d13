/*
 * Integration tests for preferences stored through the core service, checking that a value set for
 * an object type and name can be read back at each scope: application-wide (no user, no folder),
 * per user, per folder, and per user plus folder. setUp creates a test user and a quick test
 * project, makes sure a fixed-name folder exists under the project and records its key; each test
 * then writes with setPreference and reads with getPreferenceValue. tearDown switches to the site
 * admin user before deleting the project. The last two tests contrast the default lookup, which
 * can answer from a broader scope, with a lookup passing true, which only answers for exactly the
 * given user and folder.
 */
package com.jalvinex.sf.server.services.core;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.common.util.TfKeyGenerator;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.TaskType;
import com.jalvinex.sf.server.types.UnitTestFolderKey;
import com.jalvinex.sf.server.types.UnitTestFolderType;

public class PreferenceIT extends
        SfServerCactusTestCase {

    /**
     * Username of the user created in setUp; it is passed as the user scope of a preference, and
     * setUp does not make that user the current user.
     */
    private String mUsername;

    private CoreService mCoreService;

    private FolderPath mFolderPath;

    private FolderKey mFolderKey;

    private ProjectPath mProjectPath;

    private ProjectKey mProjectKey;

    /**
     * Constructor.
     *
     * @param name name
     */
    public PreferenceIT(String name) {
        super(name);
    }

    /**
     * Setup.
     *
     * @throws Exception exception
     */
    protected void setUp() throws Exception {
        super.setUp();

        mCoreService = ServiceUtil.getCoreService();
        UserDO userDO = createTestUser("pref");
        mUsername = userDO.getUsername();
        ProjectDO projectData = createQuickTestProject("user", false);
        mProjectPath = projectData.getPath();
        // Kept so tearDown can delete the whole project, and with it the folder created below.
        mProjectKey = projectData.key();

        // Create user preference folder if it doesn't already exist
        String folderName = "PrefTestFolder";
        mFolderPath = new FolderPath(mProjectPath, folderName);
        // The folder name is fixed rather than generated, so this check stops setUp from creating
        // a second folder of the same name when one is already there.
        if (!mCoreService.doesFolderExist(mFolderPath)) {
            // The parent key comes from the path's parent, so the folder is created directly under
            // the project path it was built from.
            FolderKey parentFolderId = mCoreService
                        .getFolderKey(mFolderPath.getParentFolderPath());
            mCoreService.createFolderExtension(
                (FolderKey) TfKeyGenerator.generateOldWay(UnitTestFolderKey.class),
                    parentFolderId,
                    mFolderPath.getFolderName(),
                    "Test Folder for User Preferences",
                    "UserPrefFolder",
                    UnitTestFolderType.getType()
            );
        }
        // Looked up by path in both branches, so the key is set whether the folder was just
        // created or already existed.
        mFolderKey = mCoreService.getFolderKey(mFolderPath);
    }

    /**
     * Teardown.
     *
     * @throws Exception exception
     */
    protected void tearDown() throws Exception {
        UserService userService = ServiceUtil.getUserService();
        AuthenticationService authenticationService = ServiceUtil.getAuthenticationService();
        // The project is deleted as the site admin rather than as whichever user setUp or a test
        // left current.
        UserDO siteAdmin = userService.getAdminUserData();
        authenticationService.setCurrentUser(siteAdmin);
        mCoreService.deleteProject(mProjectKey);
        // The base-class teardown runs last, after the project is gone.
        super.tearDown();
    }

    /**
     * Test creating an application preference.
     *
     * @throws Exception exception
     */
    public void testCreateApplicationPreference() throws Exception {
        // Every test uses the task type; preferences are addressed by type, user, folder and name,
        // and a null user and null folder here give the application-wide scope.
        ObjectType objectType = TaskType.getType();
        String preferenceName = "testPref";
        Integer preferenceValue = new Integer(10);
        mCoreService.setPreference(
                objectType, null, null, preferenceName, preferenceValue);
        // Now look up the preference
        Integer prefResult =
                (Integer) mCoreService.getPreferenceValue(
                        objectType, null, null, preferenceName);
        assertEquals("The preference did not get set correctly",
                preferenceValue, prefResult);
    }

    /**
     * Test creating a user preference.
     *
     * @throws Exception exception
     */
    public void testCreateUserPreference() throws Exception {
        ObjectType objectType = TaskType.getType();
        String preferenceName = "testPref";
        Integer preferenceValue = new Integer(5);
        // User scope: a username with a null folder.
        mCoreService.setPreference(
                objectType, mUsername, null, preferenceName, preferenceValue);
        // Now look up the preference
        Integer prefResult =
                (Integer) mCoreService.getPreferenceValue(
                        objectType, mUsername, null, preferenceName);
        assertEquals("The preference did not get set correctly",
                preferenceValue, prefResult);
    }

    /**
     * Test creating a folder preference.
     *
     * @throws Exception exception
     */
    public void testCreateFolderPreference() throws Exception {
        ObjectType objectType = TaskType.getType();
        String preferenceName = "testPref";
        Integer preferenceValue = new Integer(3);
        // Folder scope: a null user with the folder key.
        mCoreService.setPreference(
                objectType, null, mFolderKey, preferenceName, preferenceValue);
        // Now look up the preference
        Integer prefResult =
                (Integer) mCoreService.getPreferenceValue(
                        objectType, null, mFolderKey, preferenceName);
        assertEquals("The preference did not get set correctly",
                preferenceValue, prefResult);
    }

    /**
     * Test creating a user folder preference.
     *
     * @throws Exception exception
     */
    public void testCreateUserFolderPreference() throws Exception {
        ObjectType objectType = TaskType.getType();
        String preferenceName = "testPref";
        // Preference values are arbitrary objects; an array is stored here to show that more than
        // a single number or string survives the round trip.
        String[] preferenceValue = { "I", "am", "a", "test" };
        mCoreService.setPreference(
                objectType, mUsername, mFolderKey,
                preferenceName, preferenceValue);

        // Now look up the preference
        String[] prefResult =
                (String[]) mCoreService.getPreferenceValue(
                        objectType, mUsername, mFolderKey, preferenceName);
        // Lengths are compared first because assertEquals on two arrays compares references, so
        // each element is then checked on its own, and a shorter result fails here before any
        // index runs past its end.
        assertEquals("The preference did not get set correctly",
                preferenceValue.length, prefResult.length);
        assertEquals("Element 0 of the preference value was incorrect",
                preferenceValue[0], prefResult[0]);
        assertEquals("Element 1 of the preference value was incorrect",
                preferenceValue[1], prefResult[1]);
        assertEquals("Element 2 of the preference value was incorrect",
                preferenceValue[2], prefResult[2]);
        assertEquals("Element 3 of the preference value was incorrect",
                preferenceValue[3], prefResult[3]);
    }

    /**
     * Test best match lookup.
     *
     * @throws Exception exception
     */
    public void testFindBestMatch() throws Exception {
        ObjectType objectType = TaskType.getType();
        String preferenceName = "testBestPref";
        String preferenceValue = "Test 1";
        String preferenceValue2 = "Test 2";

        // Create two preferences with the same name. One for the folder
        // and one for the application
        mCoreService.setPreference(
                objectType, null, mFolderKey, preferenceName, preferenceValue);
        // Both entries share one name: the folder entry holds "Test 1" and the application entry
        // holds "Test 2".
        mCoreService.setPreference(
                objectType, null, null, preferenceName, preferenceValue2);

        // Now look up the preference with a user filter. This will return
        // the preference for the folder.
        String prefResult =
                (String) mCoreService.getPreferenceValue(
                        objectType, mUsername, mFolderKey, preferenceName);
        // The query names both the user and the folder; with no entry for that user, the folder
        // entry "Test 1" is expected to win over the application entry "Test 2".
        assertEquals(
                "The correct preference was not retrieved",
                preferenceValue, prefResult);
    }

    /**
     * Test exact match lookup.
     *
     * @throws Exception exception
     */
    public void testFindExactMatch() throws Exception {
        ObjectType objectType = TaskType.getType();
        String preferenceName = "testBestPref";
        String preferenceValue = "Test 1";
        String preferenceValue2 = "Test 2";

        // Create two preferences with the same name. One for the folder
        // and one for the user
        mCoreService.setPreference(
                objectType, null, mFolderKey, preferenceName, preferenceValue);
        // A user-only entry "Test 2" now sits beside the folder-only entry "Test 1"; neither is
        // set for the user and folder together.
        mCoreService.setPreference(
                objectType, mUsername, null, preferenceName, preferenceValue2);

        // An exact lookup for user and folder should find nothing yet.
        String prefResult =
                (String) mCoreService.getPreferenceValue(
                        objectType, mUsername, mFolderKey,
                        preferenceName, true);
        // The trailing true asks for an exact match, so neither the folder-only nor the user-only
        // entry may answer, and null is expected.
        assertEquals(
                "Did not excpect to find exact match",
                null, prefResult);
        // Set preference for folder and user
        mCoreService.setPreference(
                objectType, mUsername, mFolderKey, preferenceName,
                preferenceValue);
        // With an entry now set for the user and folder together, the same exact lookup finds it
        // and returns "Test 1".
        prefResult = (String) mCoreService.getPreferenceValue(
                objectType, mUsername, mFolderKey, preferenceName, true);
        assertEquals("Expected exact match", preferenceValue, prefResult);
    }
}
