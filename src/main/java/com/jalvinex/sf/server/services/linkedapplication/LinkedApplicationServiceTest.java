/*
 * Runs the linked-application service inside the servlet container against real storage. setUp
 * logs in as a newly created super user, creates a throwaway project and caches the
 * linked-application and file-storage services; tearDown switches to the site admin and deletes
 * that project. Each test builds StoredFileDO icon metadata that points at raw content stored
 * through RawFileStorage, creates linked applications under the project, then reads them back
 * through the service or file storage. It then checks stored fields, icon metadata, and display
 * order after creates, edits, deletes and reorders. The display-order assertions expect a fresh
 * project per test, with the first application placed at position 1.
 */
package com.jalvinex.sf.server.services.linkedapplication;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.filestorage.service.FileStorageService;
import com.galroto.ctf.linkedapplication.service.LinkedApplicationService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.common.filestorage.RawFileStorage;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.filestorage.StoredFileDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.LinkedApplicationKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Iterator;

/**
 * Unit tests for the LinkedApplicationService.  These test cases are run in
 * Cactus so that they are in the servlet container and can directly access
 * the service.
 */
public class LinkedApplicationServiceTest extends SfServerCactusTestCase {

    /**
     * Service under test, fetched in setUp after the login so that every call in a test runs as
     * the super user.
     */
    private LinkedApplicationService mLinkedApplicationService;

    /**
     * Key of the per-test project; every project-level create and list call uses it, and tearDown
     * deletes it.
     */
    private ProjectKey mProjectId;

private ProjectDO mProjectDO;

/**
 * File storage used to resolve an application's icon key back into stored-file metadata, so tests
 * can compare what the service saved with what they supplied.
 */
private FileStorageService mFileStorage;
/**
 * Low-level storage that only holds the raw content; tests use it to obtain a GuidKey before they
 * build the StoredFileDO that references it.
 */
private RawFileStorage mRawFileStorage;

    /**
     * The test name is passed to the superclass, which uses it to select the test method to run.
     */
    public LinkedApplicationServiceTest(String string) {
        super(string);
    }

    @Override
    protected void setUp() throws Exception {
        super.setUp();

        // Forces a login as a super user
        AuthenticationService authenticationService = ServiceUtil.getAuthenticationService();
        // Both mFileStorage and the local fileStorageService below come from the same ServiceUtil
        // call.
        mFileStorage = ServiceUtil.getFileStorageService();
        UserDO userDO = createTestSuperUser("lapp");
        // The current user must be set before the project is created, so that the project creation
        // and all later service calls run under this super user.
        authenticationService.setCurrentUser(userDO);

        // Its key is kept in mProjectId for the tests and for tearDown.
        mProjectDO = createQuickTestProject("linkedApplication", false);
        mProjectId = mProjectDO.key();

        mLinkedApplicationService = ServiceUtil.getLinkedApplicationService();
        FileStorageService fileStorageService = ServiceUtil.getFileStorageService();
        // The raw store comes from the file-storage service rather than from ServiceUtil directly.
        mRawFileStorage = fileStorageService.getRawFileStorage();
    }

    @Override
    protected void tearDown() throws Exception {
        // Delete the project
        CoreService coreService = ServiceUtil.getCoreService();
        UserService userService = ServiceUtil.getUserService();
        AuthenticationService authenticationService = ServiceUtil.getAuthenticationService();
        // tearDown switches to the site admin instead of reusing the test user, so deleting the
        // project does not depend on the test user still being valid.
        UserDO siteAdmin = userService.getAdminUserData();

        authenticationService.setCurrentUser(siteAdmin);
        // Deleting the project before super.tearDown keeps one test's applications out of the next
        // test's list and display-order counts.
        coreService.deleteProject(mProjectId);

        super.tearDown();
    }

    public void testCreateAndGetLinkedApplication() throws Exception {
        String title = "application title";
        String url = "http://application/url";

        // The raw content only has to exist so that its GuidKey can back the metadata; the name,
        // MIME type and size set below are what the later assertions compare.
        GuidKey iconKey = mRawFileStorage.storeTextFile("foo");
        StoredFileDO storedFile = new StoredFileDO();
        storedFile.setRawFileId(iconKey);
        storedFile.setFileName("icon.png");
        storedFile.setMimeType("image/png");
        storedFile.setFileSize(1);

        // The last argument is the single sign-on flag, checked as false at the end of this test.
        LinkedApplicationDO linkedApplication =
              mLinkedApplicationService.createLinkedApplication(mProjectId, title, url,
                                                                storedFile, false);
        assertEquals("title", title, linkedApplication.getTitle());
        assertEquals("url", url, linkedApplication.getApplicationUrl());
        // A project-level create takes no type argument, and the resulting application reports the
        // type "iframe".
        assertEquals("type", "iframe", linkedApplication.getApplicationType());
        assertNotNull("iconKey exists", linkedApplication.getIconKey());

        // fetch the icon data and verify all fields
        StoredFileDO realFile = mFileStorage.getStoredFileData(linkedApplication.getIconKey());
        assertEquals("filename", storedFile.getFileName(), realFile.getFileName());
        assertEquals("mimetype", storedFile.getMimeType(), realFile.getMimeType());
        assertEquals("filesize", storedFile.getFileSize(), realFile.getFileSize());
        assertEquals("key", linkedApplication.getIconKey(), realFile.key());

        // This is the first application in a fresh project, so it takes display position 1.
        assertEquals("displayOrder", 1, linkedApplication.getDisplayOrder());
        assertEquals("singleSignonEnabled", false, linkedApplication.getSingleSignonEnabled());

    }

    public void testCreateLinkedApplicationNoIcon() throws Exception {
        String title = "application title";
        String url = "http://application/url";

        // A null icon is accepted, and the application then has no icon key.
        LinkedApplicationDO linkedApplication =
              mLinkedApplicationService.createLinkedApplication(mProjectId, title, url, null, false);
        assertEquals("title", title, linkedApplication.getTitle());
        assertEquals("url", url, linkedApplication.getApplicationUrl());
        assertEquals("type", "iframe", linkedApplication.getApplicationType());
        assertNull("iconKey exists", linkedApplication.getIconKey());
        assertEquals("displayOrder", 1, linkedApplication.getDisplayOrder());
    }

    public void testCreateSiteLinkedApplication() throws Exception {
        String title = "application title";
        String url = "http://application/url";

        // A site-level create takes no project key and stores whatever type string it is given;
        // here "same" is read back unchanged.
        LinkedApplicationDO linkedApplication =
              mLinkedApplicationService.createSiteLinkedApplication(title, url, "same", false);
        assertEquals("title", title, linkedApplication.getTitle());
        assertEquals("url", url, linkedApplication.getApplicationUrl());
        assertEquals("type", "same", linkedApplication.getApplicationType());
        assertNull("iconKey exists", linkedApplication.getIconKey());
    }

    public void testEditLinkedApplication() throws Exception {
        String title = "application title";
        String url = "http://application/url";

        GuidKey iconKey = mRawFileStorage.storeTextFile("foo");
        StoredFileDO storedFile = new StoredFileDO();
        storedFile.setRawFileId(iconKey);
        storedFile.setFileName("icon.png");
        storedFile.setMimeType("image/png");
        storedFile.setFileSize(1);

        LinkedApplicationDO linkedApplication =
              mLinkedApplicationService.createLinkedApplication(mProjectId, title, url,
                                                                storedFile, false);
        assertEquals("title", title, linkedApplication.getTitle());
        assertEquals("url", url, linkedApplication.getApplicationUrl());
        assertNotNull("iconKey exists", linkedApplication.getIconKey());

        // fetch the icon data and verify all fields
        StoredFileDO realFile = mFileStorage.getStoredFileData(linkedApplication.getIconKey());
        assertEquals("filename", storedFile.getFileName(), realFile.getFileName());
        assertEquals("mimetype", storedFile.getMimeType(), realFile.getMimeType());
        assertEquals("filesize", storedFile.getFileSize(), realFile.getFileSize());
        assertEquals("key", linkedApplication.getIconKey(), realFile.key());

        assertEquals("displayOrder", 1, linkedApplication.getDisplayOrder());

        // Edit some fields
        String newTitle = "new application title";
        String newUrl = "http://new/application/url";
        int newDisplayOrder = 2;
        boolean newSingleSignonEnabled = true;

        // The local object is changed and then saved with setLinkedApplicationData. It is then
        // re-read by key, so the assertions below check the persisted state rather than the local
        // copy.
        linkedApplication.setTitle(newTitle);
        linkedApplication.setApplicationUrl(newUrl);
        linkedApplication.setDisplayOrder(newDisplayOrder);
        linkedApplication.setSingleSignonEnabled(newSingleSignonEnabled);
        mLinkedApplicationService.setLinkedApplicationData(linkedApplication);
        linkedApplication = mLinkedApplicationService.getLinkedApplicationData(linkedApplication.key());
        assertEquals("title", newTitle, linkedApplication.getTitle());
        assertEquals("url", newUrl, linkedApplication.getApplicationUrl());
        assertNotNull("iconKey exists", linkedApplication.getIconKey());

        // fetch the icon data and verify all fields
        realFile = mFileStorage.getStoredFileData(linkedApplication.getIconKey());
        assertEquals("filename", storedFile.getFileName(), realFile.getFileName());
        assertEquals("mimetype", storedFile.getMimeType(), realFile.getMimeType());
        assertEquals("filesize", storedFile.getFileSize(), realFile.getFileSize());
        assertEquals("key", linkedApplication.getIconKey(), realFile.key());

        assertEquals("displayOrder", newDisplayOrder, linkedApplication.getDisplayOrder());
        assertEquals("newSingleSignonEnabled", newSingleSignonEnabled, linkedApplication.getSingleSignonEnabled());
    }

    public void testDeleteLinkedApplication() throws Exception {
        String title = "application title";
        String url = "http://application/url";

        GuidKey iconKey = mRawFileStorage.storeTextFile("foo");
        StoredFileDO storedFile = new StoredFileDO();
        storedFile.setRawFileId(iconKey);
        storedFile.setFileName("icon.png");
        storedFile.setMimeType("image/png");
        storedFile.setFileSize(1);

        // Create a bunch of applications
        LinkedApplicationDO linkedApplication =
              mLinkedApplicationService.createLinkedApplication(mProjectId, title, url,
                                                                storedFile, false);
        LinkedApplicationDO linkedApplication2 =
              mLinkedApplicationService.createLinkedApplication(mProjectId, title, url, null, false);
        LinkedApplicationDO linkedApplication3 =
              mLinkedApplicationService.createLinkedApplication(mProjectId, title, url, null, false);
        // A null URL is accepted as well; this fourth application takes position 4.
        LinkedApplicationDO linkedApplication4 =
              mLinkedApplicationService.createLinkedApplication(mProjectId, title, null, null, false);

        // Delete the first app
        mLinkedApplicationService.deleteLinkedApplication(linkedApplication.key());

        // Reading a deleted application has to throw NoSuchObjectException; the empty catch is the
        // passing path.
        try {
            linkedApplication = mLinkedApplicationService.getLinkedApplicationData(linkedApplication.key());
            fail("got data for a linked application we just deleted");
        } catch (NoSuchObjectException e) {
        }

        // Verify that we reordered the remaining apps
        linkedApplication2 = mLinkedApplicationService.getLinkedApplicationData(linkedApplication2.key());
        assertEquals("display order", 1, linkedApplication2.getDisplayOrder());
        linkedApplication3 = mLinkedApplicationService.getLinkedApplicationData(linkedApplication3.key());
        assertEquals("display order", 2, linkedApplication3.getDisplayOrder());
        linkedApplication4 = mLinkedApplicationService.getLinkedApplicationData(linkedApplication4.key());
        assertEquals("display order", 3, linkedApplication4.getDisplayOrder());

        // Delete the first app again (should be linkedApplication2).
        mLinkedApplicationService.deleteLinkedApplication(linkedApplication2.key());

        try {
            linkedApplication = mLinkedApplicationService.getLinkedApplicationData(linkedApplication2.key());
            fail("got data for a linked application we just deleted");
        } catch (NoSuchObjectException e) {
        }

        // Verify that linkedApplication3 has now shifted up to display position 1
        linkedApplication3 = mLinkedApplicationService.getLinkedApplicationData(linkedApplication3.key());
        assertEquals("display order", 1, linkedApplication3.getDisplayOrder());
    }

    public void testListLinkedApplications() throws Exception {
        // Two separate raw files and metadata objects let each listed row be matched to its own
        // icon.
        GuidKey iconKey1 = mRawFileStorage.storeTextFile("foo");
        StoredFileDO storedFile1 = new StoredFileDO();
        storedFile1.setRawFileId(iconKey1);
        storedFile1.setFileName("icon1.png");
        storedFile1.setMimeType("image/png");
        storedFile1.setFileSize(1);

        GuidKey iconKey2 = mRawFileStorage.storeTextFile("foo");
        StoredFileDO storedFile2 = new StoredFileDO();
        storedFile2.setRawFileId(iconKey2);
        storedFile2.setFileName("icon2.png");
        storedFile2.setMimeType("image/png");
        storedFile2.setFileSize(1);

        // Create a bunch of linked applications for this project
        LinkedApplicationDO app1 =
              mLinkedApplicationService.createLinkedApplication(mProjectId, "title 1", "url 1", storedFile1, false);
        LinkedApplicationDO app2 =
              mLinkedApplicationService.createLinkedApplication(mProjectId, "title 2", "url 2", storedFile2, false);

        // Get the list at the project level. There should now be two apps in the list.
        LinkedApplicationList linkedApplicationList = mLinkedApplicationService.listLinkedApplications(mProjectId);
        // The project was created in setUp for this test, so only the two applications created
        // above can appear.
        assertEquals("list should have two rows", 2, linkedApplicationList.size());

        // The list iterator is untyped, so each element is cast to LinkedApplicationRow. Any row
        // whose title is not "title 1" is treated as app2, which holds because the size check
        // above pins the count at two.
        Iterator linkedApplications = linkedApplicationList.iterator();
        while (linkedApplications.hasNext()) {
            LinkedApplicationRow appRow = (LinkedApplicationRow) linkedApplications.next();
            if (appRow.getTitle().equals("title 1")) {
                assertLinkedApplicationRow(appRow, app1, storedFile1);
                // A row exposes its display order as an Integer, so the expected value is boxed
                // for the comparison.
                assertEquals("display order", new Integer(1), appRow.getDisplayOrder());
            } else {
                assertLinkedApplicationRow(appRow, app2, storedFile2);
                assertEquals("display order", new Integer(2), appRow.getDisplayOrder());
            }
        }
    }

    public void testGetLinkedApplicationIconData() throws Exception {
        GuidKey iconKey1 = mRawFileStorage.storeTextFile("foo");
        StoredFileDO storedFile1 = new StoredFileDO();
        storedFile1.setRawFileId(iconKey1);
        storedFile1.setFileName("icon1.png");
        storedFile1.setMimeType("image/png");
        storedFile1.setFileSize(1);

        // Create a application and a file to associate with that app
        LinkedApplicationDO app1 =
              mLinkedApplicationService.createLinkedApplication(mProjectId, "title 1", "url 1", storedFile1, false);

        // The icon is fetched by application key alone; the returned metadata must carry the same
        // raw file id that was supplied, plus its own stored-file key.
        StoredFileDO iconData = mLinkedApplicationService.getLinkedApplicationIconData(app1.key());
        assertEquals("filename", storedFile1.getFileName(), iconData.getFileName());
        assertEquals("mimetype", storedFile1.getMimeType(), iconData.getMimeType());
        assertEquals("filesize", storedFile1.getFileSize(), iconData.getFileSize());
        assertEquals("raw id", storedFile1.getRawFileId(), iconData.getRawFileId());
        assertNotNull("stored file key", iconData.key());
    }

    public void testReorderLinkedApplications() throws Exception {
        // Create two applications
        LinkedApplicationDO app1 =
              mLinkedApplicationService.createLinkedApplication(mProjectId, "title 1", "url 1", null, false);
        LinkedApplicationDO app2 =
              mLinkedApplicationService.createLinkedApplication(mProjectId, "title 2", "url 2", null, false);

        assertEquals("First linked application display position", 1, app1.getDisplayOrder());
        assertEquals("Second linked application display position", 2, app2.getDisplayOrder());

        // Change the order of the two applications
        mLinkedApplicationService.setLinkedApplicationDisplayOrder(
              mProjectId, new LinkedApplicationKey[]{app2.key(), app1.key()});

        // Verify that the display positions have changed
        app1 = mLinkedApplicationService.getLinkedApplicationData(app1.key());
        app2 = mLinkedApplicationService.getLinkedApplicationData(app2.key());

        assertEquals("First linked application display position", 2, app1.getDisplayOrder());
        assertEquals("Second linked application display position", 1, app2.getDisplayOrder());
    }

    /**
     * Checks that a list row agrees with the application object and that its icon resolves to the
     * given metadata. assertItemRow from the superclass compares the fields common to all item
     * rows before the application-specific checks here.
     */
    private void assertLinkedApplicationRow(LinkedApplicationRow linkedApplicationRow,
                                            LinkedApplicationDO linkedApplicationDO,
                                            StoredFileDO storedFile) throws Exception {
        assertItemRow(linkedApplicationRow, linkedApplicationDO);
        assertEquals("application url", linkedApplicationDO.getApplicationUrl(), linkedApplicationRow.getApplicationUrl());

        // Every call site passes applications created with an icon, so the row must carry an icon
        // key.
        assertNotNull("iconKey exists", linkedApplicationRow.getIconKey());

        // fetch the icon data and verify all fields
        StoredFileDO realFile = mFileStorage.getStoredFileData(linkedApplicationRow.getIconKey());
        assertEquals("filename", storedFile.getFileName(), realFile.getFileName());
        assertEquals("mimetype", storedFile.getMimeType(), realFile.getMimeType());
        assertEquals("filesize", storedFile.getFileSize(), realFile.getFileSize());
        assertEquals("key", linkedApplicationRow.getIconKey(), realFile.key());

        // The row's Integer and Boolean values are unboxed for comparison, so a null in either
        // would end the test with a NullPointerException rather than an assertion failure.
        assertEquals("display order", linkedApplicationDO.getDisplayOrder(), linkedApplicationRow.getDisplayOrder().intValue());
        assertEquals("single signon enabled", linkedApplicationDO.getSingleSignonEnabled(), linkedApplicationRow.getSingleSignonEnabled().booleanValue());
    }
}
