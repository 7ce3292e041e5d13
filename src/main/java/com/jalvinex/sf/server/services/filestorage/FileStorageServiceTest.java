/*
 * Tests the file storage service together with its raw file store: creating stored-file records,
 * deleting them, and totalling disk usage per project. setUp fetches the service and the raw store
 * it exposes. Each test first stores text in the raw store, then passes the returned key and size
 * to the service or to other services as attachments. Deletion is checked at both levels, and the
 * raw-store checks run only after the event queue has emptied. The disk usage test attaches five
 * files of the same length across five services, checks the total, then deletes the owning objects
 * and expects zero.
 */
package com.jalvinex.sf.server.services.filestorage;

import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.discussion.service.DiscussionService;
import com.galroto.ctf.document.service.DocumentService;
import com.galroto.ctf.filestorage.service.FileStorageService;
import com.galroto.ctf.frs.service.FrsService;
import com.galroto.ctf.tracker.service.TrackerService;
import com.jalvinex.sf.common.filestorage.RawFileStorage;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.discussion.ForumDO;
import com.jalvinex.sf.server.services.discussion.TopicDO;
import com.jalvinex.sf.server.services.docman.DocumentDO;
import com.jalvinex.sf.server.services.docman.DocumentReviewDO;
import com.jalvinex.sf.server.services.frs.PackageDO;
import com.jalvinex.sf.server.services.frs.ReleaseDO;
import com.jalvinex.sf.server.services.tracker.ArtifactDO;
import com.jalvinex.sf.server.services.tracker.TrackerDO;
import com.jalvinex.sf.server.types.DocManApplication;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class FileStorageServiceTest extends SfServerCactusTestCase {

    /**
     * Both fields are reset in setUp; the raw store is reached only through the service.
     */
    private FileStorageService mFileStorageService;
    private RawFileStorage mFileStorage;

    /**
     * Constructor required for CactusTestCase
     *
     * @param name the name of the test
     */
    public FileStorageServiceTest(String name) {
        super(name);
    }

    @Override
    protected void setUp() throws Exception {
        super.setUp();
        mFileStorageService = ServiceUtil.getFileStorageService();
        mFileStorage = mFileStorageService.getRawFileStorage(new UserSessionKey[0]);
    }

    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
    }


    // Test central rawfile -> StoredFileData storage
    public void testCreateStoredFile() throws Exception {
        GuidKey fileKey = mFileStorage.storeTextFile("Some text");
        String fileName = "SomeText.txt";
        String mimeType = "text/plain";
        // The size is read back from the raw store rather than taken from the string length, so it
        // is whatever the store recorded.
        long fileSize = mFileStorage.getFileSize(fileKey);

        StoredFileDO storedFileData;
        // Each field passed in must come back unchanged on the returned record, including the raw
        // file key.
        storedFileData = mFileStorageService.createStoredFile(fileKey, fileName, mimeType, fileSize, new UserSessionKey[0]);
        assertEquals(fileKey, storedFileData.getRawFileId());
        assertEquals(fileName, storedFileData.getFileName());
        assertEquals(mimeType, storedFileData.getMimeType());
        assertEquals(fileSize, storedFileData.getFileSize());

    }

    public void testDeleteFile() throws Exception {
        GuidKey fileKey = mFileStorage.storeTextFile("Some text");
        String fileName = "SomeText.txt";
        String mimeType = "text/ascii";
        long fileSize = mFileStorage.getFileSize(fileKey);
        StoredFileDO storedFileData = mFileStorageService.createStoredFile(
                fileKey, fileName, mimeType, fileSize, new UserSessionKey[0]);

        // Delete the storedFile
        mFileStorageService.deleteFile(storedFileData.getId(), new UserSessionKey[0]);

        // Make sure the file is deleted
        try {
            // A deleted record must make this lookup throw NoSuchObjectException; any other
            // exception propagates and fails the test.
            storedFileData = mFileStorageService.getStoredFileData(storedFileData.getId(), new UserSessionKey[0]);
            // Reached only if the lookup returned, in which case storedFileData holds the record
            // that was still found.
            fail("Deleted file (" + storedFileData.getFileName() + ") still accessible!");
        } catch (NoSuchObjectException nsoe) {
            // good
        }

        // Make sure the underlying fileStorage entry is gone
        waitForEmptyEventQueue();
        // These checks follow the wait for the event queue, so work queued by the delete can
        // finish first. Together they expect the raw file to be gone from live storage but present
        // among the deleted files.
        assertFalse("Check deleted file in file storage", mFileStorage.fileExists(fileKey));
        assertTrue("Check deleted file in trash", mFileStorage.fileInDeletedFiles(fileKey));
    }

    public void testGetDiskUsage() throws Exception {
        String fileContents = "This is some file content";
        // The expected total starts at zero and is raised once, after all five attachments exist.
        long expectedDiskUsage = 0;
        //
        // Test project disk usage
        //

        // Create a project, discussion topic and add an attachment
        ProjectDO testProject = createTestProject("test");
        DiscussionService discussionService = ServiceUtil.getDiscussionService();
        ForumDO forumData = discussionService.createForum(testProject.getPath(), "forum", "listname",
                "title", "description", false, null, null, "UF", new UserSessionKey[0]);
        // The helper returns an unsaved record; the topic receives it as its only attachment.
        StoredFileDO[] attachments = new StoredFileDO[]{createTestStoredFile(fileContents)};
        TopicDO topicDO = discussionService.createTopic(forumData.getPath(), null, "title",
                "message", attachments, null, new UserSessionKey[0]);

        // Create a document and add an attachment
        DocumentService docService = ServiceUtil.getDocumentService();
        FolderPath appFolder = DocManApplication.getApplicationFolder(testProject.getPath());
        // The document goes into the folder named root under the project's document application
        // folder.
        FolderPath docRootFolder = new FolderPath(appFolder, "root");
        StoredFileDO documentFile = createTestStoredFile(fileContents);
        Set<String> tagIds = new HashSet<String>();
        // The document takes the raw file id and size from the helper's record rather than the
        // record itself; the tag set is empty.
        DocumentDO documentData = docService.createDocument(docRootFolder, "title", "Description",
                "Initial version comment", Locale.US, DocumentMimeType.TEXT.getName(),
                "testdoc.txt", documentFile.getRawFileId(), documentFile
                .getFileSize(), null, "Draft", false, tagIds, new UserSessionKey[0]);

        // Create a tracker and artifact and add an attachment
        TrackerService trackerService = ServiceUtil.getTrackerService();
        TrackerDO trackerDO = trackerService.createTrackerFolder(testProject.key(), "tracker", "title",
                "description", null, null, false, new UserSessionKey[0]);
        StoredFileDO artifactFile = createTestStoredFile(fileContents);
        // The artifact's only attachment is artifactFile; the other arguments are passed as they
        // stand.
        ArtifactDO artifactDO = trackerService.createArtifact(trackerDO.key(), "title",
                "Artifact created for testing", null, null, "Open", null, 1, 10, false, "nobody", null, null,
                new StoredFileDO[]{artifactFile}, null, new UserSessionKey[0]);

        // Create a review and add an attachment
        DocumentReviewDO reviewData = docService.createReview(documentData.getPath(), documentData
                .getLatestVersion(), "title", "description", new Date(), new String[]{"admin", "nobody"}
                , new String[0], false, new UserSessionKey[0]);
        StoredFileDO reviewFile = createTestStoredFile(fileContents);
        // The review response carries the fourth file, so the review and its response add to the
        // project total.
        docService.submitReviewResponse(reviewData.key(), "comment", reviewFile, new UserSessionKey[0]);

        // Create a release and add an attachment
        FrsService frsService = ServiceUtil.getFrsService();
        PackageDO packageDO = frsService.createPackage(testProject.getPath(), "name", "title", "desc", "active", false, new UserSessionKey[0]);
        ReleaseDO releaseDO = frsService.createRelease(packageDO.getPath(), "release", "title", "desc", "active", "Alpha", new UserSessionKey[0]);
        // The release file is stored straight in the raw store, and its size is given as the
        // string length cast to long.
        GuidKey fileKey = mFileStorage.storeTextFile(fileContents);
        frsService.createFrsFile(releaseDO.getPath(), "title", "desc", "text/plain", "test.txt"
                , (long) fileContents.length(), fileKey, "active", new UserSessionKey[0]);

        // Check the project disk usage
        long size = mFileStorageService.getProjectDiskUsage(testProject.key(), new UserSessionKey[0]);
        // Five files of "This is some file content", which is 25 characters, give 5 × 25 = 125.
        // The expectation assumes each stored size equals the character count.
        expectedDiskUsage += fileContents.length() * 5;
        assertEquals("disk usage should match expected value", expectedDiskUsage, size);

        // Remove the pieces of data that use the files.
        discussionService.deleteTopic(topicDO.getPath(), new UserSessionKey[0]);
        // The review is not deleted on its own and the release is removed only through its
        // package. The zero check below therefore relies on deleting the document and the package
        // to clear those files as well.
        docService.deleteDocument(documentData.getPath(), new UserSessionKey[0]);
        trackerService.deleteArtifact(artifactDO.key(), new UserSessionKey[0]);
        frsService.deletePackage(packageDO.getPath(), new UserSessionKey[0]);

        // Check the disk usage.  Should be zero.
        size = mFileStorageService.getProjectDiskUsage(testProject.key(), new UserSessionKey[0]);
        assertEquals("after delete: disk usage should match expected value", 0L, size);
    }

    /**
     * Builds a StoredFileDO in memory without calling createStoredFile, so it carries the raw key,
     * name, MIME type and size but no id of its own. Callers hand it to other services as an
     * attachment or take its raw key and size.
     */
    private StoredFileDO createTestStoredFile(String contents) throws Exception {
        FileStorageService fileStorageService = ServiceUtil.getFileStorageService();
        RawFileStorage rawFileStorage = fileStorageService.getRawFileStorage(new UserSessionKey[0]);
        GuidKey fileKey = rawFileStorage.storeTextFile(contents);
        String fileName = "testfile.txt";
        String mimeType = "text/ascii";
        // The size comes from the raw store after writing, matching what the disk usage total is
        // compared against.
        long fileSize = rawFileStorage.getFileSize(fileKey);

        StoredFileDO storedFileData = new StoredFileDO();
        storedFileData.setFileName(fileName);
        storedFileData.setFileSize(fileSize);
        storedFileData.setMimeType(mimeType);
        storedFileData.setRawFileId(fileKey);

        return storedFileData;
    }
}
