/*
 * Exercises the attachment service inside a live server session by storing raw text, creating
 * attachments from it and reading them back. Each test stores the text through the raw file
 * storage fetched in setUp and wraps the returned key in a StoredFileDO. It then creates
 * attachments for a project and checks them through listing, lookup by path or id, counting or
 * deletion. setUp opens a session before any test runs, because the assertions compare the creator
 * with the current user name. tearDown closes that session before the superclass tears down.
 */
package com.jalvinex.sf.server.services.attachment;

import com.galroto.ctf.attachment.service.AttachmentService;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.dataobject.attachment.AttachmentData;
import com.galroto.ctf.filestorage.service.FileStorageService;
import com.jalvinex.sf.common.filestorage.RawFileStorage;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.common.util.TfKeyGenerator;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.filestorage.StoredFileDO;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.StoredFileKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Iterator;
import java.util.List;

/**
 * Test case for attachment service.
 */
public class AttachmentServiceTest extends SfServerCactusTestCase {
  //~ Instance fields ------------------------------------------------------------------------------------------------

  private RawFileStorage mFileStorage;

  //~ Constructors ---------------------------------------------------------------------------------------------------

  /**
   * Creates a new AttachmentServiceTest object.
   *
   * @param name name
   */
  public AttachmentServiceTest(String name) {
    super(name);
  }

  //~ Methods --------------------------------------------------------------------------------------------------------

  /**
   * Standard junit setup method
   *
   * @throws Exception
   */
  protected void setUp() throws Exception {
    super.setUp();
    // The session must exist before the tests run so that created attachments record a creator
    // equal to getCurrentUserName().
    setUpSession();
    FileStorageService fileStorageService = ServiceUtil.getFileStorageService();
    // Shared by every test to write file contents before the attachment metadata that points at
    // them is created.
    mFileStorage = fileStorageService.getRawFileStorage();
  }

  /**
   * Standard junit teardown method
   *
   * @throws Exception
   */
  protected void tearDown() throws Exception {
    // Teardown runs in the reverse order of setUp, so the session is closed before the base class
    // cleans up.
    tearDownSession();
    super.tearDown();
  }

  /**
   * Test for createAttachments and listAttachments
   *
   * @throws Exception
   */
  public void testAttachmentService() throws Exception {
    AttachmentService attachmentService = ServiceUtil.getAttachmentService();
    // A freshly generated key is used without creating a project, so the listing below holds only
    // the attachments made here, and the expected count of 2 relies on that.
    ProjectKey projectId = TfKeyGenerator.generateOldWay(ProjectKey.class);
    String attachmentText = "Attachment Text";
    // Storing the same text twice still yields two keys, and the loop below tells the rows apart
    // by raw file id.
    GuidKey fileKey1 = mFileStorage.storeTextFile(attachmentText);
    GuidKey fileKey2 = mFileStorage.storeTextFile(attachmentText);

    StoredFileDO[] storedFiles = new StoredFileDO[2];
    storedFiles[0] = new StoredFileDO();
    storedFiles[0].setRawFileId(fileKey1);
    // The file name is set to the key's guid so each listed row's name can be checked against the
    // key it came from.
    storedFiles[0].setFileName(fileKey1.getGuid());
    storedFiles[0].setMimeType("text/ascii");
    // The size is the text length, 15 characters for "Attachment Text", and every row is later
    // expected to report 15.
    storedFiles[0].setFileSize(attachmentText.length());
    storedFiles[1] = new StoredFileDO();
    storedFiles[1].setRawFileId(fileKey2);
    storedFiles[1].setFileName(fileKey2.getGuid());
    storedFiles[1].setMimeType("text/ascii");
    storedFiles[1].setFileSize(attachmentText.length());

    // The checks below pair attachments[0] with fileKey1 and attachments[1] with fileKey2, so they
    // rely on the result following the input order.
    AttachmentDO[] attachments = attachmentService.createAttachments(projectId, storedFiles);

    List<AttachmentData> attachmentList = attachmentService.listAttachments(projectId, false);
    assertEquals("Attachment Count", 2, attachmentList.size());
    // Now check that all attachments were created properly
    String userName = getCurrentUserName();

    // The loop does not rely on list order; each row is matched to its key by raw file id instead.
    for (Iterator iterator = attachmentList.iterator(); iterator.hasNext();) {
      AttachmentData attachmentRow = (AttachmentData)iterator.next();
      assertEquals("User Name", userName, attachmentRow.getCreatedByUsername());
      assertEquals("Mime Type", "text/ascii", attachmentRow.getMimeType());
      assertEquals("File Size", attachmentText.length(), attachmentRow.getFileSize());

      // The row's raw file id is wrapped in a GuidKey so it can be compared with the stored key;
      // any row that does not match fileKey2 is checked as the fileKey1 row.
      if (fileKey2.equals(new GuidKey(attachmentRow.getRawFileId()))) {
        assertEquals("File Name", fileKey2.getGuid(), attachmentRow.getFileName());
        assertEquals("File Id", attachments[1].getStoredFileId(), new StoredFileKey(attachmentRow.getFileId()));
      } else {
        assertEquals("File Name", fileKey1.getGuid(), attachmentRow.getFileName());
        assertEquals("File Id", attachments[0].getStoredFileId(), new StoredFileKey(attachmentRow.getFileId()));
      }
    }
  }

  /**
   * Test getting attachment by path
   *
   * @throws Exception
   */
  public void testGetAttachmentDataByPath() throws Exception {
    AttachmentService attachmentService = ServiceUtil.getAttachmentService();
    // A real project is created here because lookup by path needs the project's ProjectPath.
    ProjectDO projectData = createQuickTestProject("attc", false);
    ProjectPath projectPath = projectData.getPath();
    String attachmentText = "Attachment Text";

    GuidKey fileKey1 = mFileStorage.storeTextFile(attachmentText);

    StoredFileDO storedFile = new StoredFileDO();
    storedFile.setRawFileId(fileKey1);
    storedFile.setFileName(fileKey1.getGuid());
    storedFile.setMimeType("text/ascii");
    storedFile.setFileSize(attachmentText.length());
    AttachmentDO attachment = attachmentService.createAttachment(projectData.getId(), storedFile);

    AttachmentDO retrievedAttachment = attachmentService.getAttachmentData(projectPath, attachment.getId());

    // Now check that all attachments were created properly
    String userName = getCurrentUserName();
    assertEquals("User Name", userName, retrievedAttachment.getCreatedBy());
    // Keys are compared through their guid strings rather than as key objects.
    assertEquals("Raw file id", fileKey1.getGuid(), retrievedAttachment.getRawFileId().getGuid());
    assertEquals("Mime Type", "text/ascii", retrievedAttachment.getMimeType());
    assertEquals("File Size", attachmentText.length(), retrievedAttachment.getFileSize());
    assertEquals("File Name", fileKey1.getGuid(), retrievedAttachment.getFileName());
    assertEquals("File Id", attachment.getStoredFileId(), retrievedAttachment.getStoredFileId());
  }

  /**
   * Test getting attachment by id
   *
   * @throws Exception
   */
  public void testGetAttachmentDataById() throws Exception {
    AttachmentService attachmentService = ServiceUtil.getAttachmentService();
    ProjectKey projectId = TfKeyGenerator.generateOldWay(ProjectKey.class);
    String attachmentText = "Attachment Text";

    GuidKey fileKey1 = mFileStorage.storeTextFile(attachmentText);

    StoredFileDO storedFile = new StoredFileDO();
    storedFile.setRawFileId(fileKey1);
    storedFile.setFileName(fileKey1.getGuid());
    storedFile.setMimeType("text/ascii");
    storedFile.setFileSize(attachmentText.length());
    AttachmentDO attachment = attachmentService.createAttachment(projectId, storedFile);

    // This lookup takes the project's guid string instead of a path, so a generated key with no
    // created project is enough.
    AttachmentDO retrievedAttachment = attachmentService.getAttachmentData(projectId.getGuid(), attachment.getId());

    // Now check that all attachments were created properly
    String userName = getCurrentUserName();
    assertEquals("User Name", userName, retrievedAttachment.getCreatedBy());
    assertEquals("Raw file id", fileKey1.getGuid(), retrievedAttachment.getRawFileId().getGuid());
    assertEquals("Mime Type", "text/ascii", retrievedAttachment.getMimeType());
    assertEquals("File Size", attachmentText.length(), retrievedAttachment.getFileSize());
    assertEquals("File Name", fileKey1.getGuid(), retrievedAttachment.getFileName());
    assertEquals("File Id", attachment.getStoredFileId(), retrievedAttachment.getStoredFileId());
  }

  /**
   * Test that an attachment can be deleted
   *
   * @throws Exception
   */
  public void testDeleteAttachment() throws Exception {
    AttachmentService attachmentService = ServiceUtil.getAttachmentService();
    ProjectDO project = createQuickTestProject("attc", false);
    String attachmentText = "Attachment Text";

    GuidKey fileKey = mFileStorage.storeTextFile(attachmentText);

    StoredFileDO storedFile = new StoredFileDO();
    storedFile.setRawFileId(fileKey);
    storedFile.setFileName(fileKey.getGuid());
    storedFile.setMimeType("text/ascii");
    storedFile.setFileSize(attachmentText.length());
    AttachmentDO attachment = attachmentService.createAttachment(project.getId(), storedFile);
    // This should not throw an exception
    attachmentService.getAttachmentData(project.getPath(), attachment.getId());
    attachmentService.deleteAttachment(attachment.getId());

    // fail() is reached only if the lookup returns normally; its assertion error is not a
    // NoSuchObjectException, so the catch does not swallow it.
    try {
      // This should throw NoSuchObjectException
      attachmentService.getAttachmentData(project.getPath(), attachment.getId());
      fail("Object available after delete");
    } catch (NoSuchObjectException e) {
      // This is expected
    }
  }

  public void testGetAttachmentCount() throws Exception {
    AttachmentService attachmentService = ServiceUtil.getAttachmentService();
    ProjectKey projectId = TfKeyGenerator.generateOldWay(ProjectKey.class);

    // A freshly generated key has no attachments, so the count starts at 0.
    int attachmentCount = attachmentService.getAttachmentCount(projectId);
    assertEquals("Initial attachment count should be zero", 0, attachmentCount);

    String attachmentText = "Attachment Text";

    GuidKey fileKey1 = mFileStorage.storeTextFile(attachmentText);

    StoredFileDO storedFile = new StoredFileDO();
    storedFile.setRawFileId(fileKey1);
    storedFile.setFileName(fileKey1.getGuid());
    storedFile.setMimeType("text/ascii");
    storedFile.setFileSize(attachmentText.length());
    // The returned attachment is discarded; only the change in count from 0 to 1 is checked.
    attachmentService.createAttachment(projectId, storedFile);

    attachmentCount = attachmentService.getAttachmentCount(projectId);
    assertEquals("Attachment count should be one after creating attachment", 1, attachmentCount);
  }
}
