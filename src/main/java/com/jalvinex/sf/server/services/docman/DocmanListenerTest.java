/*
 * Exercises the document-review SOAP listener end to end inside the server. setUp creates a fresh
 * user and binds the transaction to them, and the test then builds a project, folder, document and
 * review for that user before calling the listener. For each of the three listener operations it
 * first sends a wrong shared secret and expects an AxisFault, then repeats the call with the
 * configured secret and checks the result. The email submission is confirmed by reading the
 * review's responses back through the document service.
 */
package com.jalvinex.sf.server.services.docman;

import com.galroto.ctf.document.service.DocumentService;
import com.galroto.ctf.filestorage.service.FileStorageService;
import com.jalvinex.sf.common.SoapClientHelper;
import com.jalvinex.sf.common.configuration.SfConfiguration;
import com.jalvinex.sf.common.filestorage.RawFileStorage;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.filestorage.DocumentMimeType;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.DocManApplication;
import com.jalvinex.sf.server.types.DocumentType;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.apache.axis.AxisFault;

public class DocmanListenerTest extends SfServerCactusTestCase {
  /**
   * The endpoint is fixed to localhost port 8080, so the SOAP webapp must be deployed there for
   * the test to run.
   */
  private static final String LISTENER_URL =
          "http://localhost:8080/ce-soap/services/DocmanListener";

  private UserDO mUser;
  /**
   * Read once per test in setUp; the valid calls pass it as the first argument, while the negative
   * cases pass a literal instead.
   */
  private String soapSharedSecret;

  public DocmanListenerTest(String s) {
    super(s);
  }

  public void setUp() throws Exception {
    super.setUp();
    // The random name prefix gives each run its own email address.
    String userEmail = getRandomSfName("user") + "@mail.example";
    mUser = createTestUser("scmt", "Docman Test User", userEmail, false);
    // Must come after createTestUser, since it needs that user's username.
    setTransaction(mUser.getUsername());
    soapSharedSecret = SfConfiguration.getConfiguration().getSoapSharedSecret();
  }

  public void testSubmitResponseEmail() throws Exception {
    ProjectDO projectDO = createQuickTestProject("doc1", false);
    addProjectMember(projectDO.key(), mUser.getUsername());
    // The listener checks below assert true for this user, so the user gets both view and edit
    // rights on every document resource in the project.
    grantAccess(mUser.getUsername(), projectDO.getPath(), DocumentType.CATEGORY_VIEW.VIEW,
                Resource.WILDCARD);
    grantAccess(mUser.getUsername(), projectDO.getPath(), DocumentType.CATEGORY_EDIT.EDIT,
                Resource.WILDCARD);
    DocumentService documentService = ServiceUtil.getDocumentService();
    FileStorageService fileStorageService = ServiceUtil.getFileStorageService();
    RawFileStorage fileStorage = fileStorageService.getRawFileStorage(new UserSessionKey[0]);
    // Documents live under the "root" folder of the project's docman application folder, which is
    // where testFolder is created.
    FolderPath documentRootFolderPath =
            new FolderPath(DocManApplication.getApplicationFolder(projectDO.getPath()), "root");
    DocumentFolderDO folderItem = documentService.createDocumentFolder(
            documentRootFolderPath, "testFolder", "testTitle", "testDescription", new UserSessionKey[0]);
    // The stored text is only the document body; its id and its size are both passed to
    // createDocument.
    GuidKey contentId = fileStorage.storeTextFile("Foo content.");
    Set<String> tagIds = new HashSet<String>();
    DocumentDO documentData =
            documentService.createDocument(folderItem.getPath(), "Document title",
            "Document description", "Initial version comment", Locale.US,
            DocumentMimeType.TEXT.getName(), "foo.txt", contentId,
            fileStorage.getFileSize(contentId), null, "Draft", false, tagIds, new UserSessionKey[0]);
    // Puts the test user's name as the only entry in the first name array and leaves the second
    // empty; the listener calls below identify the user by email and the review by its guid.
    DocumentReviewDO documentReviewDO = documentService.createReview(documentData.getPath(),
            documentData.getCurrentVersion(), "review title",
            "review description", new Date(), new String[] {mUser.getUsername()}, new String[0],
            false, new UserSessionKey[0]);

    SoapClientHelper soapHelper = new SoapClientHelper(LISTENER_URL);
    try {
      // Arguments are the secret, the user's email and the review guid, in that order; fail() is
      // reached only if no AxisFault is thrown.
      soapHelper.invoke("isReviewViewable", new Object[] {
              "wrong secret", mUser.getEmail(), documentReviewDO.key().getGuid() });
      fail("Expected exception because share secret was wrong");
    }
    catch (AxisFault ignore) {
    }

    // assertTrue unboxes the Boolean, so a null reply would throw rather than fail the assertion
    // cleanly.
    Boolean viewable = (Boolean)soapHelper.invoke("isReviewViewable", new Object[] {
            soapSharedSecret, mUser.getEmail(), documentReviewDO.key().getGuid() });
    assertTrue("Review is viewable", viewable);

    try {
      soapHelper.invoke("isReviewSubmittable", new Object[] {
              "wrong secret", mUser.getEmail(), documentReviewDO.key().getGuid() });
      fail("Expected exception because share secret was wrong");
    }
    catch (AxisFault ignore) {
    }

    Boolean submittable = (Boolean)soapHelper.invoke("isReviewSubmittable", new Object[] {
        soapSharedSecret, mUser.getEmail(), documentReviewDO.key().getGuid() });
    assertTrue("Review is submittable", submittable);

    String content = "content";
    try {
      // Submission also carries the comment text and an empty attachment list after the guid.
      soapHelper.invoke("submitDocumentReviewByEmail", new Object[] { "wrong secret",
              mUser.getEmail(), documentReviewDO.key().getGuid(), content, new ArrayList() });
      fail("Expected exception because share secret was wrong");
    }
    catch (AxisFault ignore) {
    }

    // The reply is not checked here; the effect is verified by listing the responses below.
    soapHelper.invoke("submitDocumentReviewByEmail",
            new Object[] { soapSharedSecret, mUser.getEmail(),
                    documentReviewDO.key().getGuid(), content, new ArrayList()});
    ReviewResponseList reviewResponseList = documentService.listReviewResponses(
            documentReviewDO.key(), new UserSessionKey[0]);
    // Exactly one response also shows that the wrong-secret attempt above stored nothing.
    assertEquals("review response count", 1, reviewResponseList.size());
    ReviewResponseRow row = (ReviewResponseRow)reviewResponseList.get(0);
    assertEquals("comment", content, row.getComment());
    assertEquals("created by", mUser.getUsername(), row.getCreatedBy());
    assertEquals("created by fullname", mUser.getFullName(), row.getCreatedByFullname());
    // The empty list sent as attachments must produce no attachment records.
    assertEquals("attachments", 0, row.getAttachmentDOs().length);
  }
}
