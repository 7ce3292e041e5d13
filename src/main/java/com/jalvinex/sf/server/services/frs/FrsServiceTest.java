/*
 * Server-side tests for the file release service, covering packages, the releases inside a package
 * and the files inside a release. Before each test, setUp looks up the services, creates a test
 * user, makes that user current and creates a quick project. After each test, tearDown switches to
 * the site admin and deletes that project. Tests build a package, release and file hierarchy
 * through the service, storing text content in raw file storage first to get the content key each
 * file needs. They then read the data back, list it, edit it, delete it or count it and assert on
 * the results. Some tests change the current user or grant project rights first, and private
 * helpers at the end grant rights and compare list rows with their source objects.
 */
package com.jalvinex.sf.server.services.frs;

import com.galroto.ctf.applicationregistry.service.ApplicationRegistryService;
import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.exceptions.ObjectAlreadyExistsException;
import com.galroto.ctf.common.server.types.EnumPlanningFolderType;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.filestorage.service.FileStorageService;
import com.galroto.ctf.frs.service.FrsService;
import com.galroto.ctf.planning.service.PlanningFolderService;
import com.galroto.ctf.tracker.service.TrackerService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.common.filestorage.RawFileStorage;
import com.jalvinex.sf.common.filter.FilterAndCombiner;
import com.jalvinex.sf.httptest.HttpTestUtil;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.relationships.ArtifactReleaseRelationship;
import com.jalvinex.sf.server.relationships.ArtifactResolvedReleaseRelationship;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.application.ApplicationManagerIF;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.filestorage.DocumentMimeType;
import com.jalvinex.sf.server.services.planning.PlanningFolderDO;
import com.jalvinex.sf.server.services.tracker.ArtifactDO;
import com.jalvinex.sf.server.services.tracker.ArtifactList;
import com.jalvinex.sf.server.services.tracker.ArtifactRow;
import com.jalvinex.sf.server.services.tracker.TrackerDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.ArtifactType;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.FrsApplication;
import com.jalvinex.sf.server.types.FrsFileType;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.PackageKey;
import com.jalvinex.sf.server.types.PlanningApplication;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.ReleaseKey;
import com.jalvinex.sf.server.types.ReleaseType;
import com.jalvinex.sf.server.types.StoredFileKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every field is filled by setUp before each test method and reused by the tests and helpers. The
 * project the fields point to is deleted in tearDown, so each test starts with a project and a
 * user that setUp has just created.
 */
public class FrsServiceTest extends SfServerCactusTestCase {

    /**
     * Path of the project created in setUp. Most tests create their packages under it, and the
     * permission grants are scoped to it.
     */
    private ProjectPath mProjectPath;

    /**
     * Key of the same project. It is used for membership grants, for creating tracker folders and
     * for deleting the project in tearDown.
     */
    private ProjectKey mProjectId;

    private CoreService mCoreService;

    /**
     * User created in setUp and made current there. Tests that need extra rights grant them to
     * this user through the helpers below.
     */
    private UserDO mUser;

    private FrsService mFrsService;

    private AuthenticationService mAuthenticationService;

    private FileStorageService mFileStorageService;

    private PlanningFolderService mPlanningFolderService;

    /**
     * Raw storage taken from the file storage service in setUp. storeTextFile returns the GuidKey
     * that createFrsFile takes as a file's content key.
     */
    private RawFileStorage mRawFileStorage;

    public FrsServiceTest(String p_name) {
        super(p_name);
    }

    /**
     * The services are looked up first. The test user is then made current before the project is
     * created, so the project and anything a test creates afterwards are created while mUser is
     * current. The file storage references are fetched last.
     */
    protected void setUp() throws Exception {
        super.setUp();

        mCoreService = ServiceUtil.getCoreService();
        mAuthenticationService = ServiceUtil.getAuthenticationService();
        mFrsService = ServiceUtil.getFrsService();
        mPlanningFolderService = ServiceUtil.getPlanningFolderService();
        // The user becomes current on the next line, and every test starts as this user unless it
        // switches.
        mUser = createTestUser("frs");
        mAuthenticationService.setCurrentUser(mUser);

        ProjectDO projectData = createQuickTestProject("FRS", false);
        mProjectPath = projectData.getPath();
        mProjectId = projectData.key();

        mFileStorageService = ServiceUtil.getFileStorageService();
        mRawFileStorage = mFileStorageService.getRawFileStorage();
    }

    /**
     * Switches to the site admin before deleting the project, because several tests leave a super
     * user or a per-test user current. Deletion therefore does not run under whichever user a test
     * left behind. super.tearDown is called last, after the project is gone.
     */
    protected void tearDown() throws Exception {
        UserService userService = ServiceUtil.getUserService();
        UserDO siteAdmin = userService.getAdminUserData();
        mAuthenticationService.setCurrentUser(siteAdmin);
        mCoreService.deleteProject(mProjectId);
        super.tearDown();
    }

    /**
     * Creates a package with a random name and checks the returned object field by field. It then
     * checks that reading the package back by its path gives an equal object.
     */
    public void testCreatePackage() throws Exception {
        String packageName = getRandomSfName("package");
        PackageDO packageDO = mFrsService.createPackage(mProjectPath, packageName, "Package Title",
                "Package Description", "protected", false);
        assertEquals("Comparing package name", packageName, packageDO.getPath().getFolderName());
        assertEquals("Comparing package title", "Package Title", packageDO.getTitle());
        assertEquals("Comparing package description", "Package Description", packageDO.getDescription());
        assertEquals("Comparing package status", "protected", packageDO.getStatus());

        PackageDO retrievedDO = mFrsService.getPackageData(packageDO.getPath());
        assertEquals("RetrievedDO is equal to returned DO", packageDO, retrievedDO);
    }

    /**
     * Runs as a super user and creates two packages. Each package is keyed in the map by its
     * folder path string, so rows from listPackages can be matched to their source whatever order
     * they come back in.
     */
    public void testListPackages() throws Exception {
        // run as a super user
        UserDO superUser = createTestSuperUser("frs");
        mAuthenticationService.setCurrentUser(superUser);

        // create a bunch of packages
        String[] packageName = new String[2];
        PackageDO[] packageDO = new PackageDO[2];
        Map map = new HashMap();
        for (int i = 0; i < packageName.length; i++) {
            packageName[i] = getRandomSfName("package");
            packageDO[i] = mFrsService.createPackage(mProjectPath, packageName[i],
                    "Package Title " + i, "Package Description " + i,
                    "protected", false);
            // The key is the same string each row exposes through getPathString, and the lookup
            // inside the loop relies on that.
            map.put(packageDO[i].getPath().getFolderPathString(), packageDO[i]);
        }

        // list all packages of the project
        PackageList list = mFrsService.listPackages(mProjectPath);

        // verify number returned and properties
        assertEquals("List should have 2 elements",
                packageName.length, list.getRowCount());
        for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
            PackageRow packageRow = (PackageRow) iterator.next();
            // If a row's path was never put into the map, activeDO is null and the next assertion
            // throws, so an unexpected row fails the test.
            PackageDO activeDO = (PackageDO) map.get(packageRow.getPathString());

            assertEquals("Comparing package folder path",
                    activeDO.getPath().getFolderPathString(),
                    packageRow.getPathString());

            assertEquals("Comparing package project path",
                    activeDO.getPath().getProjectPathString(),
                    packageRow.getProjectPathString());

            assertEquals("Comparing package title",
                    activeDO.getTitle(), packageRow.getTitle());

            assertEquals("Comparing package description",
                    activeDO.getDescription(), packageRow.getDescription());

            assertEquals("Verifying creation date",
                    activeDO.getCreatedDate(), packageRow.getDateCreated());

            // remove from map
            map.remove(packageRow.getPathString());
        }
    }

    /**
     * A release needs a parent package. It is created under the package path with status pending
     * and maturity Alpha, and getReleaseData must return an object equal to the one creation
     * returned.
     */
    public void testCreateRelease() throws Exception {
        PackageDO packageData = mFrsService.createPackage(mProjectPath, "testpackage", "Test Package",
                "Release Test Package", "active", false);

        String releaseName = getRandomSfName("release");
        ReleaseDO releaseDO = mFrsService.createRelease(packageData.getPath(), releaseName, "Release Title",
                "Release Description", "pending", "Alpha");
        assertEquals("Comparing release name", releaseName, releaseDO.getPath().getFolderName());
        assertEquals("Comparing release title", "Release Title", releaseDO.getTitle());
        assertEquals("Comparing release description", "Release Description", releaseDO.getDescription());
        assertEquals("Comparing release status", "pending", releaseDO.getStatus());

        ReleaseDO retrievedDO = mFrsService.getReleaseData(releaseDO.getPath());
        assertEquals("RetrievedDO is equal to returned DO", releaseDO, retrievedDO);
    }

    public void testListReleases() throws Exception {
        // run as a super user
        UserDO superUser = createTestSuperUser("frs");
        mAuthenticationService.setCurrentUser(superUser);

        // will be used to test mapped planning folders
        FolderPath pfAppFolder = PlanningApplication.getApplicationFolder(mProjectPath);

        // Every release in this test goes into this one package, so listReleases on its path
        // should return exactly the two releases created below.
        PackageDO packageData = mFrsService.createPackage(mProjectPath, "testpackage",
                "Test Package", "Release Test Package", "active", false);

        // create a bunch of releases
        String[] releaseName = new String[2];
        ReleaseDO[] releaseData = new ReleaseDO[2];
        Map map = new HashMap();
        for (int i = 0; i < releaseName.length; i++) {
            releaseName[i] = getRandomSfName("release");
            releaseData[i] = mFrsService.createRelease(packageData.getPath(), releaseName[i],
                    "Release Title " + i, "Release Description " + i, "pending", "Alpha");
            map.put(releaseData[i].getPath().getFolderPathString(), releaseData[i]);
        }

        // Both planning folders are created under the planning application folder and are mapped
        // to the first release only, since releaseData[0].key() is passed for every i. The second
        // release therefore has no mapped folders. Each folder's title is what the paths list is
        // later expected to show.
        PlanningFolderDO[] planningFolderDO = new PlanningFolderDO[2];
        for (int i = 0; i < planningFolderDO.length; i++) {
            planningFolderDO[i] = mPlanningFolderService.createPlanningFolder(pfAppFolder,
                    EnumPlanningFolderType.Standard, "PF" + i, "PF " + i, "This is PF .", null, null,
                    null, -1, -1, releaseData[0].key(), null, null,
                    HttpTestUtil.getSessionKey());
        }

        // list releases of the package, without planning folders
        ReleaseList list = mFrsService.listReleases(packageData.getPath(), new FilterAndCombiner(),
                false, HttpTestUtil.getSessionKey());

        // verify number returned and properties
        assertEquals("List should have 2 elements",
                releaseName.length, list.getRowCount());
        // First pass, with the fetch flag false. Each row must match its source release, and both
        // the mapped planning folder ids list and the paths list must be null.
        for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
            ReleaseRow releaseRow = (ReleaseRow) iterator.next();
            ReleaseDO activeDO = (ReleaseDO) map.get(releaseRow.getPathString());

            assertEquals("Comparing release folder path: ",
                    activeDO.getPath().getFolderPathString(),
                    releaseRow.getPathString());

            assertEquals("Comparing release project path: ",
                    activeDO.getPath().getProjectPathString(),
                    releaseRow.getProjectPathString());

            assertEquals("Comparing release title: ",
                    activeDO.getTitle(), releaseRow.getTitle());

            assertEquals("Comparing release description: ",
                    activeDO.getDescription(), releaseRow.getDescription());

            assertEquals("Verifying creation date: ",
                    activeDO.getCreatedDate(), releaseRow.getDateCreated());

            assertEquals("Verifying status: ",
                    activeDO.getStatus(), releaseRow.getStatus());

            assertEquals("Verifying maturity: ",
                    activeDO.getMaturity(), releaseRow.getMaturity());

            assertNull("Mapped Planning Folders not retrieved",
                    releaseRow.getMappedPlanningFoldersIds());

            assertNull("Mapped Planning Folders not retrieved",
                    releaseRow.getMappedPlanningFoldersPaths());

            // remove from map
            map.remove(releaseRow.getPathString());
        }

        // list releases of the package, fetching planning folders
        list = mFrsService.listReleases(packageData.getPath(), new FilterAndCombiner(), true,
                HttpTestUtil.getSessionKey());

        // verify number returned and properties
        assertEquals("List should have 2 elements", releaseName.length, list.getRowCount());
        // Second pass, with the flag true. The unmapped release still has null lists, while
        // releaseData[0] must list both folder GUIDs and, at the same index, each folder's title
        // as its path display.
        for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
            ReleaseRow releaseRow = (ReleaseRow) iterator.next();

            // Rows are told apart by comparing the row id with the first release's key. Any other
            // row is the release that has no folders.
            if (!releaseRow.getId().equals(releaseData[0].key())) {
                assertNull("Mapped Planning Folders should be null", releaseRow.getMappedPlanningFoldersIds());
                assertNull("Mapped Planning Folders should be null", releaseRow.getMappedPlanningFoldersPaths());
                continue;

            }

            List planningFoldersIds = releaseRow.getMappedPlanningFoldersIds();
            List planningFoldersPaths = releaseRow.getMappedPlanningFoldersPaths();

            assertEquals("List should have 2 elements",
                    planningFolderDO.length, planningFoldersIds.size());
            assertEquals("List should have 2 elements",
                    planningFolderDO.length, planningFoldersPaths.size());

            // The order of the ids list is not assumed. Each GUID is matched against both folders,
            // and the path at the same index must be that folder's title. A GUID that matches
            // neither folder fails the test.
            for (int i = 0; i < 2; i++) {
                String planningFolderId = (String) planningFoldersIds.get(i);
                if (planningFolderDO[0].key().getGuid().equals(planningFolderId)) {
                    assertEquals("wrong path display", planningFolderDO[0].getTitle(), planningFoldersPaths.get(i));
                } else if (planningFolderDO[1].key().getGuid().equals(planningFolderId)) {
                    assertEquals("wrong path display", planningFolderDO[1].getTitle(), planningFoldersPaths.get(i));
                } else {
                    fail("should be one of the planning folders");
                }
            }
        }
    }

    public void testCreateFile() throws Exception {
        PackageDO packageData = mFrsService.createPackage(mProjectPath, "testpackage", "Test Package",
                "Release Test Package", "active", false);
        ReleaseDO releaseDO = mFrsService.createRelease(packageData.getPath(), "testrelease",
                "Release Title", "Release Description", "pending", "Alpha");

        String frsFileName = getRandomSfName("testfrsfile");
        // Text content is stored first because createFrsFile needs its GuidKey. The size passed is
        // the literal 123, not a value measured from the content.
        GuidKey contentId = mRawFileStorage.storeTextFile("Contents for " + frsFileName);
        FrsFileDO frsFileData = mFrsService.createFrsFile(releaseDO.getPath(), "Frs File Title",
                "Frs File Description", DocumentMimeType.TEXT.getName(), frsFileName + ".foo",
                123, contentId, "active");

        assertEquals("Comparing frsFile title", "Frs File Title", frsFileData.getTitle());
        assertEquals("Comparing frsFile description", "Frs File Description", frsFileData.getDescription());
        assertEquals("Comparing frsFile MimeType", DocumentMimeType.TEXT.getName(), frsFileData.getMimeType());
        assertEquals("Comparing frsFile Filename", frsFileName + ".foo", frsFileData.getFilename());
        assertEquals("Comparing frsFile content ID", contentId, frsFileData.getContentKey());
        assertEquals("Comparing frsFile status", "active", frsFileData.getStatus());

        FrsFileDO retrievedDO = mFrsService.getFrsFileData(frsFileData.getPath());
        assertTrue("RetrievedDO is equal to returned DO", frsFileData.equals(retrievedDO));
    }

    /**
     * Creates one file, then tries a second file with the same filename in the same release. The
     * second call must throw ObjectAlreadyExistsException; any other exception propagates and
     * fails the test. The fixed filename cannot clash with earlier tests because setUp gives every
     * test a new project.
     */
    public void testDuplicateFrsFile() throws Exception {
        PackageDO packageData = mFrsService.createPackage(mProjectPath, "testpackage", "Test Package",
                "Release Test Package", "active", false);
        ReleaseDO releaseDO = mFrsService.createRelease(packageData.getPath(), "testrelease",
                "Release Title", "Release Description", "pending", "Alpha");

        String dupFrsFileName = "testfrsfile";

        GuidKey contentId = mRawFileStorage.storeTextFile("Contents for " + dupFrsFileName);
        mFrsService.createFrsFile(releaseDO.getPath(), "Frs File Title",
                "Frs File Description", DocumentMimeType.TEXT.getName(), dupFrsFileName + ".foo",
                123, contentId, "active");

        // New content is stored for the second attempt, so the two calls share the filename but
        // not the content key.
        GuidKey contentId2 = mRawFileStorage.storeTextFile("Contents for " + dupFrsFileName);
        try {
            mFrsService.createFrsFile(releaseDO.getPath(), "Frs File Title",
                    "Frs File Description", DocumentMimeType.TEXT.getName(), dupFrsFileName + ".foo",
                    123, contentId2, "active");
            fail("Duplicate filename should not be allowed within a release: " + dupFrsFileName);
        } catch (ObjectAlreadyExistsException ignore) {
        }
    }

    /**
     * Creates two files with different titles and sizes (123 and 124) in one release, then lists
     * the release. Rows are told apart by title: a row titled Frs File Title 2 is checked against
     * the second file, and any other row against the first.
     */
    public void testListFrsFiles() throws Exception {
        // run as a super user
        UserDO superUser = createTestSuperUser("frs");
        mAuthenticationService.setCurrentUser(superUser);

        PackageDO packageData = mFrsService.createPackage(mProjectPath, "testpackage", "Test Package",
                "Release Test Package", "active", false);
        ReleaseDO releaseDO = mFrsService.createRelease(packageData.getPath(), "testrelease",
                "Release Title", "Release Description", "pending", "Alpha");

        // create a couple files
        String frsFileName = getRandomSfName("testfrsfile");
        String frsFileName2 = getRandomSfName("testfrsfile2");
        GuidKey contentId = mRawFileStorage.storeTextFile("Contents for " + frsFileName);
        GuidKey contentId2 = mRawFileStorage.storeTextFile("Contents for " + frsFileName2);

        FrsFileDO frsFile1 = mFrsService.createFrsFile(releaseDO.getPath(), "Frs File Title",
                "Frs File Description", DocumentMimeType.TEXT.getName(), frsFileName + ".foo",
                123, contentId, "active");

        FrsFileDO frsFile2 = mFrsService.createFrsFile(releaseDO.getPath(), "Frs File Title 2",
                "Frs File Description 2", DocumentMimeType.TEXT.getName(), frsFileName2 + ".foo",
                124, contentId2, "active");

        FrsFileList fileList = mFrsService.listFrsFiles(releaseDO.getPath());
        assertEquals("file list should have two entries", 2, fileList.size());

        for (Iterator iterator = fileList.iterator(); iterator.hasNext(); ) {
            FrsFileRow frsFileRow = (FrsFileRow) iterator.next();
            if (frsFileRow.getTitle().equals("Frs File Title 2")) {
                assertFileRow(frsFileRow, frsFile2);
            } else {
                assertFileRow(frsFileRow, frsFile1);
            }
        }
    }

    /**
     * Checks a file row against its data object. The base class's assertItemRow runs first. The
     * project, package and release are then read back so the row's project, package and release
     * titles and ids can be compared with stored data.
     */
    private void assertFileRow(FrsFileRow fileRow, FrsFileDO fileDO) throws Exception {
        assertItemRow(fileRow, fileDO);

        ProjectDO projectDO = mCoreService.getProjectData(fileDO.getProjectId());
        // A file's folder path is its release, and that folder's parent is the package. This
        // lookup relies on files sitting directly in a release that sits directly in a package.
        PackageDO packageDO = mFrsService.getPackageData(fileDO.getPath().getFolderPath().getParentFolderPath());
        ReleaseDO releaseDO = mFrsService.getReleaseData(fileDO.getPath().getFolderPath());

        assertEquals("content id", fileDO.getContentKey(), fileRow.getContentId());
        assertEquals("description", fileDO.getDescription(), fileRow.getDescription());
        assertEquals("file name", fileDO.getFilename(), fileRow.getFilename());
        assertEquals("file size", fileDO.getSize(), fileRow.getFileSize());
        assertEquals("mime type", fileDO.getMimeType(), fileRow.getMimeType());
        assertEquals("package id", packageDO.getId(), fileRow.getPackageId());
        assertEquals("package title", packageDO.getTitle(), fileRow.getPackageTitle());
        assertEquals("project title", projectDO.getTitle(), fileRow.getProjectTitle());
        // The release id is compared with the file's folder id, because the release is the folder
        // holding the file.
        assertEquals("release id", fileDO.getFolderId(), fileRow.getReleaseId());
        assertEquals("release title", releaseDO.getTitle(), fileRow.getReleaseTitle());
        assertEquals("status", fileDO.getStatus(), fileRow.getStatus());
    }

    /**
     * Grants mUser delete and view rights on files first. The file is then deleted, and the test
     * checks that its item, its list entries, its data and finally its stored content are gone.
     */
    public void testDeleteFrsFile() throws Exception {
        grantDeleteFrsFilePermission(mUser);

        PackageDO packageData = mFrsService.createPackage(mProjectPath, "testpackage", "Test Package",
                "Release Test Package", "active", false);
        ReleaseDO releaseDO = mFrsService.createRelease(packageData.getPath(), "testrelease",
                "Release Title", "Release Description", "pending", "Alpha");

        String frsFileName = getRandomSfName("testfrsfile");
        GuidKey rawFileId = mRawFileStorage.storeTextFile("Contents for " + frsFileName);
        FrsFileDO frsFileData = mFrsService.createFrsFile(releaseDO.getPath(), "Frs File Title",
                "Frs File Description", DocumentMimeType.TEXT.getName(), frsFileName + ".foo",
                123, rawFileId, "active");
        // Looked up from the raw content id while the file still exists, so the key is available
        // for the storage check after deletion.
        StoredFileKey storedFileId = mFileStorageService.getStoredFileKey(rawFileId);

        mFrsService.deleteFrsFile(frsFileData.getPath());

        assertFalse("frs file shouldn't exist",
                mCoreService.doesItemExist(frsFileData.getPath()));

        // listFrsFiles is checked through both overloads, the second with a null argument, and
        // both must return empty lists.
        FrsFileList list = mFrsService.listFrsFiles(releaseDO.getPath());
        assertEquals(0, list.size());

        list = mFrsService.listFrsFiles(releaseDO.getPath(), null);
        assertEquals(0, list.size());

        // getFrsFileData must fail for a deleted path. Any exception type is accepted as that
        // failure.
        try {
            mFrsService.getFrsFileData(frsFileData.getPath());
            fail("FRS file data should not be available for deleted files");
        } catch (Exception expected) {
        }

        //
        //Verify file is deleted in filesystem
        //
        waitForEmptyEventQueue();

        // These checks follow waitForEmptyEventQueue, so they run after queued events have been
        // processed. The stored file record lookup must throw NoSuchObjectException, and the raw
        // fetch must throw FileNotFoundException.
        try {
            mFileStorageService.getStoredFileData(storedFileId);
            fail("FRS stored file entry still exists");
        } catch (NoSuchObjectException expected) {
        }

        try {
            mRawFileStorage.fetchStoredFile(rawFileId);
            fail("FRS stored file still exists on file system");
        } catch (FileNotFoundException expected) {
        }
        //
        //Finished verifying file is deleted in filesystem
        //
    }

    /**
     * Needs delete rights on both files and releases, since the release holds two files. After
     * deleteRelease, both files and the release folder must be gone, the listings must be empty
     * and the reads must throw.
     */
    public void testDeleteRelease() throws Exception {
        grantDeleteFrsFilePermission(mUser);

        // grant permission to delete a release
        grantDeleteReleasePermission(mUser);

        PackageDO packageData = mFrsService.createPackage(mProjectPath, "testpackage", "Test Package",
                "Release Test Package", "active", false);
        ReleaseDO releaseDO = mFrsService.createRelease(packageData.getPath(), "testrelease",
                "Release Title", "Release Description", "pending", "Alpha");

        String frsFileName = getRandomSfName("testfrsfile");
        GuidKey contentId = mRawFileStorage.storeTextFile("Contents for " + frsFileName);
        FrsFileDO frsFileData = mFrsService.createFrsFile(releaseDO.getPath(), "Frs File Title",
                "Frs File Description", DocumentMimeType.TEXT.getName(), frsFileName + ".foo",
                123, contentId, "active");

        String frsFileName2 = getRandomSfName("testfrsfile2");
        GuidKey contentId2 = mRawFileStorage.storeTextFile("Contents for " + frsFileName2);
        FrsFileDO frsFileData2 = mFrsService.createFrsFile(releaseDO.getPath(), "Frs File Title2",
                "Frs File Description2", DocumentMimeType.TEXT.getName(), frsFileName2 + ".foo",
                123, contentId2, "active");

        mFrsService.deleteRelease(releaseDO.getPath());

        assertFalse("frs file shouldn't exist",
                mCoreService.doesItemExist(frsFileData.getPath()));

        assertFalse("frs file 2 shouldn't exist",
                mCoreService.doesItemExist(frsFileData2.getPath()));

        assertFalse("release shouldn't exist",
                mCoreService.doesFolderExist(releaseDO.getPath()));

        // listReleases is called with a null filter here, unlike the FilterAndCombiner passed in
        // testListReleases.
        ReleaseList rlist = mFrsService.listReleases(packageData.getPath(), null, false,
                HttpTestUtil.getSessionKey());
        assertEquals(0, rlist.size());

        // Files are listed by the deleted release's path. The call must return an empty list
        // rather than fail, since an exception here would fail the test.
        FrsFileList fileList = mFrsService.listFrsFiles(releaseDO.getPath());
        assertEquals(0, fileList.size());

        fileList = mFrsService.listFrsFiles(releaseDO.getPath(), null);
        assertEquals(0, fileList.size());

        try {
            mFrsService.getReleaseData(releaseDO.getPath());
            fail("FRS release data should not be available for deleted release");
        } catch (Exception expected) {
        }

        try {
            mFrsService.getFrsFileData(frsFileData.getPath());
            fail("FRS file data should not be available for file of deleted release");
        } catch (Exception expected) {
        }
    }

    /**
     * Runs as a new super user in a project of its own. The user that was current before is
     * restored in the finally block even when an assertion fails. One package gets two releases,
     * the first holding three files and the second one file. Only the package is deleted, yet
     * every file, both releases and the package are expected to be gone.
     */
    public void testDeletePackage() throws Exception {
        UserDO currentUser = mAuthenticationService.getCurrentUser();
        try {
            UserDO testUser = createTestSuperUser("user");
            mAuthenticationService.setCurrentUser(testUser);

            // Uses a separate project from createTestProject, so the package listings below hold
            // only this test's package and must be empty after the delete.
            ProjectDO projectData = createTestProject("proj");
            PackageDO packageData = mFrsService.createPackage(projectData.getPath(),
                    "testpackage", "Test Package", "Release Test Package", "active", false);
            ReleaseDO releaseDO = mFrsService.createRelease(packageData.getPath(), getRandomSfName("rel"),
                    "Release Title", "Release Description", "pending", "Alpha");
            ReleaseDO releaseDO2 = mFrsService.createRelease(packageData.getPath(), getRandomSfName("rel"),
                    "Release Title2", "Release Description2", "pending", "Alpha");

            String frsFileName = getRandomSfName("testfrsfile");
            GuidKey contentId = mRawFileStorage.storeTextFile("Contents for " + frsFileName);
            FrsFileDO frsFileData = mFrsService.createFrsFile(releaseDO.getPath(), "Frs File Title",
                    "Frs File Description", DocumentMimeType.TEXT.getName(), frsFileName + ".foo",
                    123, contentId, "active");

            String frsFileName2 = getRandomSfName("testfrsfile2");
            GuidKey contentId2 = mRawFileStorage.storeTextFile("Contents for " + frsFileName2);
            FrsFileDO frsFileData2 = mFrsService.createFrsFile(releaseDO.getPath(), "Frs File Title2",
                    "Frs File Description2", DocumentMimeType.TEXT.getName(), frsFileName2 + ".foo",
                    123, contentId2, "active");

            String frsFileName3 = getRandomSfName("testfrsfile3");
            GuidKey contentId3 = mRawFileStorage.storeTextFile("Contents for " + frsFileName3);
            FrsFileDO frsFileData3 = mFrsService.createFrsFile(releaseDO2.getPath(), "Frs File Title3",
                    "Frs File Description3", DocumentMimeType.TEXT.getName(), frsFileName3 + ".foo",
                    123, contentId3, "active");

            String frsFileName4 = getRandomSfName("testfrsfile4");
            GuidKey contentId4 = mRawFileStorage.storeTextFile("Contents for " + frsFileName4);
            FrsFileDO frsFileData4 = mFrsService.createFrsFile(releaseDO.getPath(), "Frs File Title4",
                    "Frs File Description4", DocumentMimeType.TEXT.getName(), frsFileName4 + ".foo",
                    123, contentId4, "active");

            mFrsService.deletePackage(packageData.getPath());

            assertFalse("frs file shouldn't exist",
                    mCoreService.doesItemExist(frsFileData.getPath()));

            assertFalse("frs file 2 shouldn't exist",
                    mCoreService.doesItemExist(frsFileData2.getPath()));

            assertFalse("frs file 3 shouldn't exist",
                    mCoreService.doesItemExist(frsFileData3.getPath()));

            assertFalse("frs file 4 shouldn't exist",
                    mCoreService.doesItemExist(frsFileData4.getPath()));

            assertFalse("release shouldn't exist",
                    mCoreService.doesFolderExist(releaseDO.getPath()));

            assertFalse("release 2 shouldn't exist",
                    mCoreService.doesFolderExist(releaseDO2.getPath()));

            assertFalse("package shouldn't exist",
                    mCoreService.doesFolderExist(packageData.getPath()));

            // All four listPackages overloads are checked, including both values of the boolean
            // flag, and each must leave out the deleted package.
            PackageList packageList = mFrsService.listPackages(projectData.getPath());
            assertEquals(0, packageList.size());

            packageList = mFrsService.listPackages(projectData.getPath(), null);
            assertEquals(0, packageList.size());

            packageList = mFrsService.listPackages(projectData.getPath(), null, false);
            assertEquals(0, packageList.size());

            packageList = mFrsService.listPackages(projectData.getPath(), null, true);
            assertEquals(0, packageList.size());

            ReleaseList releaseList = mFrsService.listReleases(packageData.getPath(), null, false,
                    HttpTestUtil.getSessionKey());
            assertEquals(0, releaseList.size());

            FrsFileList fileList = mFrsService.listFrsFiles(releaseDO.getPath());
            assertEquals(0, fileList.size());

            fileList = mFrsService.listFrsFiles(releaseDO.getPath(), null);
            assertEquals(0, fileList.size());

            try {
                mFrsService.getPackageData(packageData.getPath());
                fail("FRS package data should not be available for deleted package");
            } catch (Exception expected) {
            }

            try {
                mFrsService.getReleaseData(releaseDO.getPath());
                fail("FRS release data should not be available for release of deleted package");
            } catch (Exception expected) {
            }

            try {
                mFrsService.getFrsFileData(frsFileData.getPath());
                fail("FRS file data should not be available for file of deleted package");
            } catch (Exception expected) {
            }
        } finally {
            // Restores the user that was current when the test began.
            mAuthenticationService.setCurrentUser(currentUser);
        }
    }

    /**
     * Changes the title, the description and the status (protected to active) on the returned
     * object and saves it with setPackageData. The values are then checked on a fresh read from
     * the service, not on the local object.
     */
    public void testEditPackage() throws Exception {
        PackageDO packageData = mFrsService.createPackage(mProjectPath, "testpackage",
                "Test Package", "Release Test Package", "protected", false);

        String newTitle = "title2";
        String newDescription = "desc2";
        packageData.setTitle(newTitle);
        packageData.setDescription(newDescription);
        packageData.setStatus("active");
        mFrsService.setPackageData(packageData);

        PackageDO retrievedDO = mFrsService.getPackageData(packageData.getPath());
        assertEquals("titles should match", newTitle, retrievedDO.getTitle());
        assertEquals("descriptions should match", newDescription, retrievedDO.getDescription());
        assertEquals("status should match", "active", retrievedDO.getStatus());
    }

    /**
     * Maturity is set to Alpha, the value it had at creation, so only the title, description and
     * status actually change.
     */
    public void testEditRelease() throws Exception {
        PackageDO packageData = mFrsService.createPackage(mProjectPath, "testpackage",
                "Test Package", "Release Test Package", "protected", false);
        ReleaseDO releaseDO = mFrsService.createRelease(packageData.getPath(), getRandomSfName("rel"),
                "Release Title", "Release Description", "pending", "Alpha");

        String newTitle = "title2";
        String newDescription = "desc2";
        releaseDO.setTitle(newTitle);
        releaseDO.setDescription(newDescription);
        releaseDO.setMaturity("Alpha");
        releaseDO.setStatus("active");

        mFrsService.setReleaseData(releaseDO);

        ReleaseDO retrievedDO = mFrsService.getReleaseData(releaseDO.getPath());
        assertEquals("titles should match", newTitle, retrievedDO.getTitle());
        assertEquals("descriptions should match", newDescription, retrievedDO.getDescription());
        assertEquals("maturity should match", "Alpha", retrievedDO.getMaturity());
        assertEquals("status should match", "active", retrievedDO.getStatus());
    }

    /**
     * Replaces every editable field, including the content key. Besides the new values being read
     * back, the original content must be removed from storage once the event queue is empty.
     */
    public void testEditFrsFile() throws Exception {
        PackageDO packageData = mFrsService.createPackage(mProjectPath, "testpackage",
                "Test Package", "Release Test Package", "protected", false);
        ReleaseDO releaseDO = mFrsService.createRelease(packageData.getPath(), getRandomSfName("rel"),
                "Release Title", "Release Description", "pending", "Alpha");

        // store file
        String frsFileName = getRandomSfName("testfrsfile");
        GuidKey rawFileId = mRawFileStorage.storeTextFile("Contents for " + frsFileName);
        FrsFileDO frsFileData = mFrsService.createFrsFile(releaseDO.getPath(), "Frs File Title",
                "Frs File Description", DocumentMimeType.TEXT.getName(), frsFileName + ".foo",
                123, rawFileId, "active");
        // Key of the original stored content, kept so the test can check later that replacing the
        // content removed it.
        StoredFileKey storedFileId = mFileStorageService.getStoredFileKey(rawFileId);

        // update it
        String newFileName = "testfrsfile2";
        GuidKey contentId2 = mRawFileStorage.storeTextFile("Contents for " + newFileName);
        String newTitle = "new title";
        String newDescription = "new desc";
        long newSize = 456;

        frsFileData.setTitle(newTitle);
        frsFileData.setDescription(newDescription);
        frsFileData.setMimeType(DocumentMimeType.TEXT.getName());
        frsFileData.setFilename(newFileName);
        frsFileData.setSize(newSize);
        frsFileData.setContentKey(contentId2);

        mFrsService.setFrsFileData(frsFileData);

        // get it, see if it's update
        FrsFileDO frsFileDataUpdated = mFrsService.getFrsFileData(frsFileData.getPath());

        assertEquals("title is not correct", newTitle, frsFileDataUpdated.getTitle());
        assertEquals("description is not correct",
                newDescription, frsFileDataUpdated.getDescription());
        assertEquals("mime type is not correct",
                DocumentMimeType.TEXT.getName(), frsFileDataUpdated.getMimeType());
        assertEquals("file name is not correct",
                newFileName, frsFileDataUpdated.getFilename());
        assertEquals("size is not correct", newSize, frsFileDataUpdated.getSize());
        assertEquals("contentKey is not correct", contentId2, frsFileDataUpdated.getContentKey());

        // first content should be deleted

        waitForEmptyEventQueue();
        // The checks run after the queue drains. The replaced content's stored record must throw
        // NoSuchObjectException and its raw data FileNotFoundException.
        try {
            mFileStorageService.getStoredFileData(storedFileId);
            fail("FRS stored file entry still exists");
        } catch (NoSuchObjectException expected) {
        }

        try {
            mRawFileStorage.fetchStoredFile(rawFileId);
            fail("FRS stored file still exists on file system");
        } catch (FileNotFoundException expected) {
        }
    }

    /**
     * user1 may view only the first package, and user2 may view every package through the wildcard
     * resource. The first package's release holds two files and the second package's release holds
     * one. getItemCounts is read by release id as the current user, so user1 sees 2 and no entry
     * for the second release, while user2 sees 2 and 1.
     */
    public void testFileCount() throws Exception {
        UserDO user1 = createTestUser("frs");
        UserDO user2 = createTestUser("frs");

        // add to project so it appears in ACLs
        addProjectMember(mProjectId, user1.getUsername());
        addProjectMember(mProjectId, user2.getUsername());

        PackageDO packageData = mFrsService.createPackage(mProjectPath, "testpackage1",
                "Test Package 1", "Release Test Package 1", "protected", false);
        PackageDO packageData2 = mFrsService.createPackage(mProjectPath, "testpackage2",
                "Test Package 2", "Release Test Package 2", "protected", false);
        ReleaseDO releaseDO = mFrsService.createRelease(packageData.getPath(), getRandomSfName("rel"),
                "Release Title", "Release Description", "pending", "Alpha");
        ReleaseDO releaseDO2 = mFrsService.createRelease(packageData2.getPath(), getRandomSfName("rel"),
                "Release Title 2", "Release Description 2", "pending", "Alpha");
        String frsFileName1 = getRandomSfName("testfrsfile1");
        String frsFileName2 = getRandomSfName("testfrsfile2");
        String frsFileName3 = getRandomSfName("testfrsfile3");
        GuidKey contentId1 = mRawFileStorage.storeTextFile("Contents for " + frsFileName1);
        GuidKey contentId2 = mRawFileStorage.storeTextFile("Contents for " + frsFileName2);
        GuidKey contentId3 = mRawFileStorage.storeTextFile("Contents for " + frsFileName3);

        mFrsService.createFrsFile(releaseDO.getPath(), "Frs File Title 1",
                "Frs File Description 1", DocumentMimeType.TEXT.getName(), frsFileName1 + ".foo",
                123, contentId1, "active");
        mFrsService.createFrsFile(releaseDO.getPath(), "Frs File Title 2",
                "Frs File Description 2", DocumentMimeType.TEXT.getName(), frsFileName2 + ".foo",
                123, contentId2, "active");
        mFrsService.createFrsFile(releaseDO2.getPath(), "Frs File Title 3",
                "Frs File Description 3", DocumentMimeType.TEXT.getName(), frsFileName3 + ".foo",
                123, contentId3, "active");

        // grant access to user1
        grantAccess(user1.getUsername(), mProjectPath, FrsFileType.CATEGORY_VIEW.VIEW,
                new Resource("package", packageData.getPath().getFolderPathString()));

        // grant access to all packages for user2
        grantAccess(user2.getUsername(), mProjectPath, FrsFileType.CATEGORY_VIEW.VIEW,
                Resource.WILDCARD);

        // login as user 1
        mAuthenticationService.setCurrentUser(user1);
        Map countMap = mCoreService.getItemCounts((PackageKey) (Object) packageData.getId(),
                FrsFileType.CATEGORY_VIEW.VIEW);
        Map countMap2 = mCoreService.getItemCounts((PackageKey) (Object) packageData2.getId(),
                FrsFileType.CATEGORY_VIEW.VIEW);
        assertEquals("(user1) first release has 2 files", new Integer(2), countMap.get(releaseDO.getId()));
        // containsKey is used instead of comparing with zero, because a release with no visible
        // files is expected to be absent from the map.
        assertFalse("(user1) second release has no files", countMap2.containsKey(releaseDO2.getId()));

        // login as user 2
        mAuthenticationService.setCurrentUser(user2);
        countMap = mCoreService.getItemCounts((PackageKey) (Object) packageData.getId(),
                FrsFileType.CATEGORY_VIEW.VIEW);
        countMap2 = mCoreService.getItemCounts((PackageKey) (Object) packageData2.getId(),
                FrsFileType.CATEGORY_VIEW.VIEW);
        assertEquals("(user2) first release has 2 files", new Integer(2), countMap.get(releaseDO.getId()));
        assertEquals("(user2) second release has 1 file", new Integer(1), countMap2.get(releaseDO2.getId()));
    }

    /**
     * Checks that download counts add up per release and roll up into each package. The counts are
     * checked after increments made by two users with different view rights.
     */
    public void testDownloadCount() throws Exception {
        UserDO user1 = createTestUser("frs");
        UserDO user2 = createTestUser("frs");

        // add to project so it appears in ACLs
        addProjectMember(mProjectId, user1.getUsername());
        addProjectMember(mProjectId, user2.getUsername());

        PackageDO packageData = mFrsService.createPackage(mProjectPath, "dltestpackage1",
                "Download Count Test Pkg 1", "Release Test Package 1", "protected", false);
        PackageDO packageData2 = mFrsService.createPackage(mProjectPath, "dltestpackage2",
                "Download Count Test Pkg 2", "Release Test Package 2", "protected", false);

        ReleaseDO releaseDO = mFrsService.createRelease(packageData.getPath(), getRandomSfName("rel"),
                "Release Title", "Release Description", "pending", "Alpha");
        ReleaseDO releaseDO21 = mFrsService.createRelease(packageData2.getPath(), getRandomSfName("rel"),
                "Release Title 2 - 1", "Release Description 2 - 1", "pending", "Alpha");
        ReleaseDO releaseDO22 = mFrsService.createRelease(packageData2.getPath(), getRandomSfName("rel"),
                "Release Title 2 - 2", "Release Description 2 - 2", "active", "Beta");

        String frsFileName1 = getRandomSfName("testfrsfile1");
        String frsFileName2 = getRandomSfName("testfrsfile2");
        String frsFileName3 = getRandomSfName("testfrsfile3");
        String frsFileName4 = getRandomSfName("testfrsfile4");
        GuidKey contentId1 = mRawFileStorage.storeTextFile("Contents for " + frsFileName1);
        GuidKey contentId2 = mRawFileStorage.storeTextFile("Contents for " + frsFileName2);
        GuidKey contentId3 = mRawFileStorage.storeTextFile("Contents for " + frsFileName3);
        GuidKey contentId4 = mRawFileStorage.storeTextFile("Contents for " + frsFileName4);

        mFrsService.createFrsFile(releaseDO.getPath(), "Frs File Title 1",
                "Frs File Description 1", DocumentMimeType.TEXT.getName(), frsFileName1 + ".foo",
                123, contentId1, "active");
        mFrsService.createFrsFile(releaseDO.getPath(), "Frs File Title 2",
                "Frs File Description 2", DocumentMimeType.TEXT.getName(), frsFileName2 + ".foo",
                123, contentId2, "active");
        mFrsService.createFrsFile(releaseDO21.getPath(), "Frs File Title 3",
                "Frs File Description 3", DocumentMimeType.TEXT.getName(), frsFileName3 + ".foo",
                123, contentId3, "active");
        mFrsService.createFrsFile(releaseDO22.getPath(), "Frs File Title 4",
                "Frs File Description 4", DocumentMimeType.TEXT.getName(), frsFileName4 + ".foo",
                123, contentId4, "active");

        // grant access to user1
        grantAccess(user1.getUsername(), mProjectPath, FrsFileType.CATEGORY_VIEW.VIEW,
                new Resource("package", packageData.getPath().getFolderPathString()));

        // grant access to all packages for user 2
        grantAccess(user2.getUsername(), mProjectPath, FrsFileType.CATEGORY_VIEW.VIEW,
                Resource.WILDCARD);

        // Verify initial download counts.
        assertEquals("Wrong initial download count for releaseDO", 0, releaseDO.getDownloaded());
        assertEquals("Wrong initial download count for releaseDO21", 0, releaseDO21.getDownloaded());
        assertEquals("Wrong initial download count for releaseDO22", 0, releaseDO22.getDownloaded());
        assertEquals("Wrong initial download count for packageData", 0, packageData.getDownloaded());
        assertEquals("Wrong initial download count for packageData2", 0, packageData2.getDownloaded());

        // login as user 1
        mAuthenticationService.setCurrentUser(user1);
        // Expected totals traced from the calls below. releaseDO gets 2 increments from user1 and
        // 1 from user2, so 3. releaseDO21 gets 1 plus 4, so 5, and releaseDO22 gets 2. Package 1
        // holds only releaseDO, so 3, while package 2 sums its releases, 5 + 2 = 7. user1's
        // increment on releaseDO21 is counted even though user1 may only view package 1.
        mFrsService.incrementDownloadCount(releaseDO.key());
        mFrsService.incrementDownloadCount(releaseDO.key());
        mFrsService.incrementDownloadCount(releaseDO21.key());

        // login as user 2
        mAuthenticationService.setCurrentUser(user2);
        mFrsService.incrementDownloadCount(releaseDO.key());
        mFrsService.incrementDownloadCount(releaseDO21.key());
        mFrsService.incrementDownloadCount(releaseDO21.key());
        mFrsService.incrementDownloadCount(releaseDO21.key());
        mFrsService.incrementDownloadCount(releaseDO21.key());
        mFrsService.incrementDownloadCount(releaseDO22.key());
        mFrsService.incrementDownloadCount(releaseDO22.key());

        // Verify that download counts increased by the correct amount.
        releaseDO = mFrsService.getReleaseData(releaseDO.getPath());
        // The data objects are fetched again because the local copies still hold the zero counts
        // read at creation.
        releaseDO21 = mFrsService.getReleaseData(releaseDO21.getPath());
        releaseDO22 = mFrsService.getReleaseData(releaseDO22.getPath());
        packageData = mFrsService.getPackageData(packageData.getPath());
        packageData2 = mFrsService.getPackageData(packageData2.getPath());

        assertEquals("Wrong final download count for releaseDO", 3, releaseDO.getDownloaded());
        assertEquals("Wrong final download count for releaseDO21", 5, releaseDO21.getDownloaded());
        assertEquals("Wrong final download count for releaseDO22", 2, releaseDO22.getDownloaded());
        assertEquals("Wrong final download count for packageData", 3, packageData.getDownloaded());
        assertEquals("Wrong final download count for packageData2", 7, packageData2.getDownloaded());
    }

    /**
     * Four artifacts are created; the release key passed to createArtifact is counted below as the
     * found release. Two are found in release 1 and one in release 2, and the last is found in
     * release 3 of the second package. The release 2 artifact is later also resolved in release 1.
     */
    public void testListRelatedReleaseArtifacts() throws Exception {
        setUpSession(true);

        // grant edit tracker permissions to test user
        grantEditTrackerPermission(mUser);

        PackageDO packageData = mFrsService.createPackage(mProjectPath, "testpackage1", "Test Package 1",
                "Release Test Package 1", "protected", false);
        PackageDO packageData2 = mFrsService.createPackage(mProjectPath, "testpackage2", "Test Package 2",
                "Release Test Package 2", "protected", false);

        ReleaseDO releaseDO = mFrsService.createRelease(packageData.getPath(), getRandomSfName("rel"),
                "Release Title", "Release Description", "pending", "Alpha");
        ReleaseDO releaseDO2 = mFrsService.createRelease(packageData.getPath(), getRandomSfName("rel"),
                "Release Title", "Release Description", "pending", "Alpha");
        ReleaseDO releaseDO3 = mFrsService.createRelease(packageData2.getPath(), getRandomSfName("rel"),
                "Release Title 3", "Release Description 3", "pending", "Alpha");

        // create tracking folder and set of artifacts related to the releases
        TrackerService trackerService = ServiceUtil.getTrackerService();
        TrackerDO trackerFolder = trackerService.createTrackerFolder(mProjectId, "testTracker",
                "Test", "blah", null, null, false);

        trackerService.createArtifact(trackerFolder.key(), "artifact 1", "blah", "", "",
                "Open", "", 1, 0, false, mUser.getUsername(), releaseDO.key(),
                null, null, null);

        ArtifactDO artifact2 = trackerService.createArtifact(trackerFolder.key(), "artifact 2", "blah", "", "",
                "Open", "", 1, 0, false, mUser.getUsername(), releaseDO2.key(), null, null, null);

        // The resolved release is set after creation and saved with setArtifactData. This gives
        // artifact 2 a found link to release 2 and a resolved link to release 1.
        artifact2.setResolvedReleasePath(releaseDO.getPath());
        trackerService.setArtifactData(artifact2);

        trackerService.createArtifact(trackerFolder.key(), "artifact 3", "blah", "", "",
                "Open", "", 1, 0, false, mUser.getUsername(), releaseDO.key(), null, null, null);

        trackerService.createArtifact(trackerFolder.key(), "artifact 3", "blah", "", "",
                "Open", "", 1, 0, false, mUser.getUsername(), releaseDO3.key(), null, null, null);

        // Listing is by package. Package 1 has two found links to release 1, one found link to
        // release 2 and one resolved link to release 1, so 4 rows. Package 2 has only the found
        // link to release 3.
        RelatedReleaseArtifactList packageArtifacts = mFrsService.listFoundOrResolvedArtifacts(packageData.getPath(), null);
        RelatedReleaseArtifactList package2Artifacts =
                mFrsService.listFoundOrResolvedArtifacts(packageData2.getPath(), null);

        assertEquals("There should be 3 artifacts in the first list", 4, packageArtifacts.size());
        assertEquals("There should be 1 artifact in the second list", 1, package2Artifacts.size());

        //
        // Verify first list of artifacts.
        //
        Map foundReleases1 = new HashMap();
        Map resolvedReleases1 = new HashMap();
        // Rows are tallied per release id into two maps, one per relationship name, and rows with
        // any other name are ignored. A count starts at 1 when the key is absent and is
        // incremented otherwise.
        for (Iterator iterator = packageArtifacts.iterator(); iterator.hasNext(); ) {
            RelatedReleaseArtifactRow row = (RelatedReleaseArtifactRow) iterator.next();
            ReleaseKey releaseId = row.getReleaseId();
            String relName = row.getRelationshipName();
            if (ArtifactReleaseRelationship.getRelationship().getName().equals(relName)) {
                Integer count = (Integer) foundReleases1.get(releaseId);
                foundReleases1.put(releaseId, (count == null) ? new Integer(1) : new Integer(count.intValue() + 1));
            } else if (ArtifactResolvedReleaseRelationship.getRelationship().getName().equals(relName)) {
                Integer count = (Integer) resolvedReleases1.get(releaseId);
                resolvedReleases1.put(releaseId, (count == null) ? new Integer(1) : new Integer(count.intValue() + 1));
            }
        }

        assertEquals("Incorrect found release count (release1)", new Integer(2), foundReleases1.get(releaseDO.getId()));
        assertEquals("Incorrect resolved release count (release1)", new Integer(1), resolvedReleases1.get(releaseDO.getId()));

        assertEquals("Incorrect found release count (release2)", new Integer(1), foundReleases1.get(releaseDO2.getId()));
        assertNull("Incorrect resolved release count (release2)", resolvedReleases1.get(releaseDO2.getId()));

        // The map sizes confirm that no other release appears: package 1 has two distinct found
        // releases and one resolved release.
        assertEquals("Wrong found release count for package 1", 2, foundReleases1.size());
        assertEquals("Wrong resolved release count for package 1", 1, resolvedReleases1.size());

        //
        // Verify second list of artifacts.
        //
        Map foundReleases2 = new HashMap();
        Map resolvedReleases2 = new HashMap();
        for (Iterator iterator = package2Artifacts.iterator(); iterator.hasNext(); ) {
            RelatedReleaseArtifactRow row = (RelatedReleaseArtifactRow) iterator.next();
            ReleaseKey releaseId = row.getReleaseId();
            String relName = row.getRelationshipName();
            if (ArtifactReleaseRelationship.getRelationship().getName().equals(relName)) {
                Integer count = (Integer) foundReleases2.get(releaseId);
                foundReleases2.put(releaseId, (count == null) ? new Integer(1) : new Integer(count.intValue() + 1));
            } else if (ArtifactResolvedReleaseRelationship.getRelationship().getName().equals(relName)) {
                Integer count = (Integer) resolvedReleases2.get(releaseId);
                resolvedReleases2.put(releaseId, (count == null) ? new Integer(1) : new Integer(count.intValue() + 1));
            }
        }

        assertEquals("Incorrect found release count (release3)", new Integer(1), foundReleases2.get(releaseDO3.getId()));
        assertNull("Incorrect resolved release count (release3)", resolvedReleases2.get(releaseDO3.getId()));

        assertEquals("Wrong found release count for package 2", 1, foundReleases2.size());
        // Package 2 must have no resolved rows at all, so its resolved map stays empty.
        assertEquals("Wrong resolved release count for package 2", 0, resolvedReleases2.size());
    }

    /**
     * Copies the file release structure between two quick projects through the application manager
     * registered under the FRS application name. copyApplicationStructure runs before
     * reconcileApplicationData. Each of the three packages must then exist in the target with the
     * same title, description and status.
     */
    public void testCopyApplication() throws Exception {
        ProjectDO sourceProject = createQuickTestProject("TaskSource", true);
        ProjectDO targetProject = createQuickTestProject("TaskTarget", true);

        // Create some test packages.
        PackageDO package1 = mFrsService.createPackage(
                sourceProject.getPath(), "source1", "Source Package 1",
                "First test package", "active", false);
        PackageDO package2 = mFrsService.createPackage(
                sourceProject.getPath(), "source2", "Source Package 2",
                "Second test package", "active", false);
        PackageDO package3 = mFrsService.createPackage(
                sourceProject.getPath(), "source3", "Source Package 3",
                "Third test package", "active", false);

        // Execute the copy.
        ApplicationRegistryService appService = ServiceUtil.getApplicationRegistryService();
        ApplicationManagerIF appManager = appService.getApplicationManager(FrsApplication.getName());
        appManager.copyApplicationStructure(sourceProject.key(), targetProject.key());
        appManager.reconcileApplicationData(sourceProject.key(), targetProject.key());

        // Verify that the three packages were copied properly.
        FolderPath targetPath1 = new FolderPath(targetProject.getPath(), package1.getPath().getFolderPathString());
        // The target path joins the target project path with the source package's folder path
        // string, so each copy is expected under the same folder name as its source.
        PackageDO target1 = mFrsService.getPackageData(targetPath1);
        assertEquals("Package title mismatch", package1.getTitle(), target1.getTitle());
        assertEquals("Package description mismatch", package1.getDescription(), target1.getDescription());
        assertEquals("Package status mismatch", package1.getStatus(), target1.getStatus());

        FolderPath targetPath2 = new FolderPath(targetProject.getPath(), package2.getPath().getFolderPathString());
        PackageDO target2 = mFrsService.getPackageData(targetPath2);
        assertEquals("Package title mismatch", package2.getTitle(), target2.getTitle());
        assertEquals("Package description mismatch", package2.getDescription(), target2.getDescription());
        assertEquals("Package status mismatch", package2.getStatus(), target2.getStatus());

        FolderPath targetPath3 = new FolderPath(targetProject.getPath(), package3.getPath().getFolderPathString());
        PackageDO target3 = mFrsService.getPackageData(targetPath3);
        assertEquals("Package title mismatch", package3.getTitle(), target3.getTitle());
        assertEquals("Package description mismatch", package3.getDescription(), target3.getDescription());
        assertEquals("Package status mismatch", package3.getStatus(), target3.getStatus());
    }

    /**
     * Checks that the cached per-project map holds the last modified date of the most recently
     * changed file. The cache is invalidated before each read, so the map is rebuilt rather than
     * returned from an earlier call.
     */
    public void testGetCachedProjectFrsFileLastestModDateMap() throws Exception {
        ProjectDO project1 = createQuickTestProject("Project1", true);

        String pkgName = getRandomSfName("pkg1");
        String pkgTitle = "pkg1 title " + generateRandomString(10);
        String pkgDescription = "pkg1 description " + generateRandomString(100);
        String pkgStatus = "protected";
        PackageDO packageDO = mFrsService.createPackage(project1.getPath(),
                pkgName, pkgTitle, pkgDescription, pkgStatus, true);

        ReleaseDO releaseDO = mFrsService.createRelease(packageDO.getPath(), getRandomSfName("rel"),
                "Release Title", "Release Description", "pending", "Alpha");

        // store file
        String frsFileName = getRandomSfName("testfrsfile");
        GuidKey contentId = mRawFileStorage.storeTextFile("Contents for " + frsFileName);
        FrsFileDO frsFileData1 = mFrsService.createFrsFile(releaseDO.getPath(), "Frs File Title",
                "Frs File Description", DocumentMimeType.TEXT.getName(), frsFileName + ".foo",
                123, contentId, "active");

        mFrsService.invalidateCachedProjectFrsFileLastestModDateMap();
        // Read right after invalidation, when the project holds a single file, so the entry for
        // project1 must equal that file's last modified date.
        Map lastFileReleasedMap = mFrsService.getCachedProjectFrsFileLastestModDateMap();
        assertEquals("Incorrect last frs released date",
                frsFileData1.getLastModifiedDate(), lastFileReleasedMap.get(project1.key()));

        // add new file
        String frsFileName2 = getRandomSfName("testfrsfile");
        GuidKey contentId2 = mRawFileStorage.storeTextFile("Contents for " + frsFileName2);
        FrsFileDO frsFileData2 = mFrsService.createFrsFile(releaseDO.getPath(), "Frs File Title",
                "Frs File Description", DocumentMimeType.TEXT.getName(), frsFileName2 + ".foo",
                123, contentId2, "active");

        // update file 2 metadata
        GuidKey contentId2New = mRawFileStorage.storeTextFile("Contents for newly updated file2");
        frsFileData2.setDescription("updated...");
        frsFileData2.setContentKey(contentId2New);
        // New content and a new description are saved for file 2 after file 1 was created. The
        // entry for project1 is therefore expected to move to file 2's new modification date.
        mFrsService.setFrsFileData(frsFileData2);

        // reload the file data to get the updated modification date
        frsFileData2 = mFrsService.getFrsFileData(frsFileData2.getPath());

        // frsFileData2 was reloaded after the save, so its date is the one the update produced.
        // Invalidating again makes the map reflect it.
        mFrsService.invalidateCachedProjectFrsFileLastestModDateMap();
        lastFileReleasedMap = mFrsService.getCachedProjectFrsFileLastestModDateMap();
        assertEquals("Incorrect last frs released date",
                frsFileData2.getLastModifiedDate(), lastFileReleasedMap.get(project1.key()));
    }

    /**
     * PFrel1 and PF2rel1 sit at the top level and map to release 1, subPFRel2 sits inside PFrel1
     * and maps to release 2, and PF3 maps to no release. Each artifact is created in one of these
     * folders, and each has a different priority so verifyPlannedArtifacts can compare them.
     */
    public void testListMappedArtifacts() throws Exception {
        setUpSession(true);

        // grant edit tracker permissions to test user
        grantEditTrackerPermission(mUser);

        PackageDO packageData = mFrsService.createPackage(mProjectPath, "testpackage1", "Test Package 1",
                "Release Test Package 1", "protected", false);
        PackageDO packageData2 = mFrsService.createPackage(mProjectPath, "testpackage2", "Test Package 2",
                "Release Test Package 2", "protected", false);

        ReleaseDO releaseDO1 = mFrsService.createRelease(packageData.getPath(), getRandomSfName("rel"),
                "Release Title", "Release Description", "pending", "Alpha");
        ReleaseDO releaseDO2 = mFrsService.createRelease(packageData.getPath(), getRandomSfName("rel"),
                "Release Title", "Release Description", "pending", "Alpha");
        ReleaseDO releaseDO3 = mFrsService.createRelease(packageData2.getPath(), getRandomSfName("rel"),
                "Release Title 3", "Release Description 3", "pending", "Alpha");

        FolderPath pfAppFolder = PlanningApplication.getApplicationFolder(mProjectPath);
        PlanningFolderDO pf1Rel1 = mPlanningFolderService.createPlanningFolder(pfAppFolder,
                EnumPlanningFolderType.Standard, "PFrel1", "PF rel1", "This is PF ", null, null,
                null, -1, -1, releaseDO1.key(), null, null, HttpTestUtil.getSessionKey());
        PlanningFolderDO subPf1Rel2 = mPlanningFolderService.createPlanningFolder(pf1Rel1.getPath(),
                EnumPlanningFolderType.Standard, "subPFRel2", "sub PF rel2", "This is PF ", null, null,
                null, -1, -1, releaseDO2.key(), null, null, HttpTestUtil.getSessionKey());
        PlanningFolderDO pf2Rel1 = mPlanningFolderService.createPlanningFolder(pfAppFolder,
                EnumPlanningFolderType.Standard, "PF2rel1", "PF2 rel1", "This is PF ", null, null,
                null, -1, -1, releaseDO1.key(), null, null, HttpTestUtil.getSessionKey());

        PlanningFolderDO pf3 = mPlanningFolderService.createPlanningFolder(pfAppFolder,
                EnumPlanningFolderType.Standard, "PF3", "PF3", "This is PF ", null, null,
                null, -1, -1, null, null, null, HttpTestUtil.getSessionKey());

        // create tracking folder and set of artifacts in planning folder
        TrackerService trackerService = ServiceUtil.getTrackerService();
        TrackerDO trackerFolder = trackerService.createTrackerFolder(mProjectId, "testTracker",
                "Test", "blah", null, null, false);

        // The planning folder key is the second argument. The release argument is null for the
        // first three artifacts, so their only link to a release is through their folder.
        ArtifactDO artifact1 = trackerService.createArtifact(trackerFolder.key(), pf1Rel1.key(),
                "artifact 1", "blah", "", "", "Open", "", 1, 0, false, mUser.getUsername(),
                null, null, null, null);

        ArtifactDO artifact2 = trackerService.createArtifact(trackerFolder.key(), subPf1Rel2.key(),
                "artifact 2", "blah", "", "", "Open", "", 2, 0, false, mUser.getUsername(),
                null, null, null, null);

        ArtifactDO artifact3 = trackerService.createArtifact(trackerFolder.key(), pf2Rel1.key(),
                "artifact 3", "blah", "", "", "Open", "", 3, 0, false, mUser.getUsername(),
                null, null, null, null);

        // artifact in a planning folder without a release, found in another release
        trackerService.createArtifact(trackerFolder.key(), pf3.key(), "artifact 4", "blah",
                "", "", "Open", "", 4, 0, false, mUser.getUsername(), releaseDO3.key(),
                null, null, null);

        //
        // Verify first list of artifacts.
        //

        ArtifactList artifacts = mFrsService.listPlannedArtifacts(mProjectPath, releaseDO1.key(), null);

        // For release 1, all three folder artifacts are expected. artifact1 and artifact3 come
        // from folders mapped to release 1, and artifact2 comes from the subfolder of PFrel1 even
        // though that subfolder maps to release 2. Artifact 4 is not expected: its folder has no
        // release, and its link to release 3 is passed as a release argument, not through a
        // folder.
        Set expectedArtifactsIds = new HashSet();
        expectedArtifactsIds.add(artifact3.key().getGuid());
        expectedArtifactsIds.add(artifact2.key().getGuid());
        expectedArtifactsIds.add(artifact1.key().getGuid());

        Map expectArtifactsMap = new HashMap();
        expectArtifactsMap.put(artifact3.key().getGuid(), artifact3);
        expectArtifactsMap.put(artifact2.key().getGuid(), artifact2);
        expectArtifactsMap.put(artifact1.key().getGuid(), artifact1);

        verifyPlannedArtifacts(artifacts, expectedArtifactsIds, expectArtifactsMap);

        //
        // Verify second list of artifacts.
        //
        artifacts = mFrsService.listPlannedArtifacts(mProjectPath, releaseDO2.key(), null);

        // For release 2, only artifact2 is expected, from the one folder mapped to release 2.
        // Artifacts in its parent folder are not included.
        expectedArtifactsIds = new HashSet();
        expectedArtifactsIds.add(artifact2.key().getGuid());

        expectArtifactsMap = new HashMap();
        expectArtifactsMap.put(artifact2.key().getGuid(), artifact2);

        verifyPlannedArtifacts(artifacts, expectedArtifactsIds, expectArtifactsMap);

    }

    //
    // some private helper methods
    //

    private void grantDeleteFrsFilePermission(UserDO user) throws Exception {
        // add to project so it appears in ACLs
        addProjectMember(mProjectId, user.getUsername());

        // grant delete permission to all frs files for user
        grantAccess(user.getUsername(), mProjectPath, FrsFileType.CATEGORY_DELETE.DELETE,
                Resource.WILDCARD);
        // Both delete and view are granted on the wildcard resource, so the user holds both rights
        // on every file in the project.
        grantAccess(user.getUsername(), mProjectPath, FrsFileType.CATEGORY_VIEW.VIEW,
                Resource.WILDCARD);
    }

    /**
     * Same pattern for releases: the user is made a project member first, then granted delete and
     * view on every release.
     */
    private void grantDeleteReleasePermission(UserDO user) throws Exception {
        // add to project so it appears in ACLs
        addProjectMember(mProjectId, user.getUsername());

        // grant delete permission to all releases for user
        grantAccess(user.getUsername(), mProjectPath, ReleaseType.CATEGORY_DELETE.DELETE,
                Resource.WILDCARD);
        grantAccess(user.getUsername(), mProjectPath, ReleaseType.CATEGORY_VIEW.VIEW,
                Resource.WILDCARD);
    }

    /**
     * Makes the user a project member, then grants edit on every artifact. The artifact tests call
     * this before creating artifacts in a tracker and updating them.
     */
    private void grantEditTrackerPermission(UserDO user) throws Exception {
        // add to project so it appears in ACLs
        addProjectMember(mProjectId, user.getUsername());

        // grant edit permission to all artifacts for user
        grantAccess(user.getUsername(), mProjectPath, ArtifactType.CATEGORY_EDIT.EDIT,
                Resource.WILDCARD);
    }

    /**
     * Helper method - verify a list of planned artifacts
     *
     * @param mappedArtifacts     the list of artifacts returned by listPlannedArtifacts()
     * @param expectedArtifactIds the artifact ids expected to be in the list, as Guids.
     * @param expectedArtifacts   the expected artifacts, keyed by Guid
     * @throws Exception
     */
    private void verifyPlannedArtifacts(ArtifactList mappedArtifacts, Set expectedArtifactIds,
                                        Map<String, ArtifactDO> expectedArtifacts) throws Exception {
        // Counts are compared first. The shown callers pass a set and a map of equal size, so the
        // loop calls next no more times than there are rows. Matching is by GUID membership, so
        // row order does not matter.
        assertEquals("Incorrect count of mapped artifacts", expectedArtifacts.size(), mappedArtifacts.getRowCount());

        Iterator iter = mappedArtifacts.iterator();
        for (int i = 0; i < expectedArtifactIds.size(); i++) {
            ArtifactRow row = (ArtifactRow) iter.next();
            assertTrue("wrong artifact",
                    expectedArtifactIds.contains(row.getId().getGuid()));
            // The row's GUID picks the expected artifact from the map. The row's priority is
            // compared with the artifact's int priority boxed as an Integer.
            ArtifactDO expectedArtifact = expectedArtifacts.get(row.getId().getGuid());
            assertEquals("Artifact title matches", expectedArtifact.getTitle(), row.getTitle());
            assertEquals("priority should match",
                    new Integer(expectedArtifact.getPriority()), row.getPriority());
            assertEquals("title should match", expectedArtifact.getTitle(), row.getTitle());
            assertEquals("Category", expectedArtifact.getCategory(), row.getCategory());
            assertEquals("Status", expectedArtifact.getStatus(), row.getStatus());
            assertEquals("Assigned to", expectedArtifact.getAssignedTo(), row.getAssignedToUsername());
            assertEquals("Submitted by",
                    expectedArtifact.getCreatedBy(), row.getSubmittedByUsername());
        }
    }
}
