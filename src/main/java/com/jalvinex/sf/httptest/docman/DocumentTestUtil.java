/*
 * Test helpers that set up document-management data on a server through the services and session
 * key supplied by HttpTestUtil: folders, documents with stored text or a URL, reviews, review
 * responses, locks, and checks on stored files. Every document creator follows the same steps. It
 * builds a generated title and a timestamped description, and may write text into a RawFileStorage
 * at the configured location, passing the returned key and size. It then calls createDocument,
 * rethrows the listed checked exceptions wrapped in SfSystemException, and finally makes the
 * creator's monitoring subscription match a flag. A folder must exist before documents can go into
 * it, and a document must exist before a review can be attached to it.
 */
package com.jalvinex.sf.httptest.docman;

import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.common.exceptions.InvalidTagException;
import com.galroto.ctf.common.exceptions.InvalidUsernameException;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.exceptions.ObjectAlreadyExistsException;
import com.galroto.ctf.common.exceptions.PermissionDeniedException;
import com.galroto.ctf.common.exceptions.VersionMismatchException;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.document.service.DocumentService;
import com.galroto.ctf.monitoring.service.MonitoringService;
import com.jalvinex.sf.common.InvalidNameException;
import com.jalvinex.sf.common.filestorage.RawFileStorage;
import com.jalvinex.sf.httptest.HttpTestUtil;
import com.jalvinex.sf.httptest.sfmain.SfMainTestUtil;
import com.jalvinex.sf.server.services.docman.DocumentDO;
import com.jalvinex.sf.server.services.docman.DocumentFolderDO;
import com.jalvinex.sf.server.services.docman.DocumentReviewDO;
import com.jalvinex.sf.server.services.docman.InvalidDocumentAssociationException;
import com.jalvinex.sf.server.services.docman.InvalidDocumentAssociationStatusException;
import com.jalvinex.sf.server.services.docman.InvalidDocumentContentException;
import com.jalvinex.sf.server.services.docman.InvalidDueDateException;
import com.jalvinex.sf.server.services.docman.InvalidOptionalReviewerException;
import com.jalvinex.sf.server.services.docman.ReviewerRequiredException;
import com.jalvinex.sf.server.services.field.FieldValueLengthException;
import com.jalvinex.sf.server.services.filestorage.StoredFileDO;
import com.jalvinex.sf.server.types.DocumentReviewKey;
import com.jalvinex.sf.server.types.DocumentVersionKey;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.SfNameHandler;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Holds no mutable state. Each method looks up its services and the session key from HttpTestUtil
 * on every call, so results depend on whatever session HttpTestUtil currently provides.
 */
public class DocumentTestUtil {
    /**
     * Anchored by \A and \Z, the pattern needs a local part of one or more characters that are
     * neither @ nor whitespace, then @, then one or more labels of lowercase letters, digits or
     * hyphens each followed by a dot, then a last label of at least two lowercase letters. Group 1
     * captures the local part and group 2 the whole domain. Without a case-insensitive flag an
     * uppercase domain fails, and a domain with no dot fails because at least one dotted label is
     * required.
     */
    public static final String EMAIL_REGEX =
            "\\A([^@\\s]+)@((?:[-a-z0-9]+\\.)+[a-z]{2,})\\Z";

    /**
     * Creates a document folder under the project's document root, and returns its DO object.
     * @param projectPath the project in which the folder is being created.
     * @return a document folder DO
     */
    public static DocumentFolderDO createDocumentFolder(ProjectPath projectPath) {
        // The folder goes under the child named "docman.root" of the project, and the real work is
        // left to the FolderPath overload.
        FolderPath folderPath = new FolderPath(projectPath, "docman.root");
        return createDocumentFolder(folderPath);
    }

    /**
     * Creates a document folder in the database, and returns its DO object.
     * @param parentPath the parent of the folder being created.
     * @return a document folder DO
     */
    public static DocumentFolderDO createDocumentFolder(FolderPath parentPath) {
        // The four checked exceptions from the lookup and create calls are rewrapped in
        // SfSystemException. This method declares no throws clause, so that wrapper must be
        // unchecked, and a failed setup aborts the calling test rather than forcing it to catch.
        try {
            UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
            String title = HttpTestUtil.generateName("Folder");
            String description = "Created via API on: " + HttpTestUtil.getTimeStamp() +
                    " as a part of HttpTest";

            // Generate unique folder name
            FolderKey parentId = getCoreService().getFolderKey(parentPath, sessionKey);
            String folderName = getCoreService().makeUniqueFolderName(parentId,
                    SfNameHandler.convertToValidSfName(title), sessionKey);

            // The unique name becomes the new path segment, while the generated title and the
            // description go in through createInputString.
            DocumentFolderDO createdFolderDO = HttpTestUtil.getDocumentService().
                    createDocumentFolder(parentPath, folderName, HttpTestUtil.createInputString(title),
                            HttpTestUtil.createInputString(description), sessionKey);
            return createdFolderDO;
        } catch (ObjectAlreadyExistsException e) {
            throw new SfSystemException(e);
        } catch (InvalidNameException e) {
            throw new SfSystemException(e);
        } catch (NoSuchObjectException e) {
            throw new SfSystemException(e);
        } catch (PermissionDeniedException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * Creates a document that points at url instead of holding stored content, then makes the
     * creator's subscription match creatorMonitorsObject. The document is never created locked.
     */
    public static DocumentDO createUrlDocument(DocumentFolderDO documentFolderDO,
            String url, boolean creatorMonitorsObject)
            throws
            InvalidDocumentContentException, InvalidDocumentAssociationStatusException, InvalidDocumentAssociationException {
        DocumentService docman = HttpTestUtil.getDocumentService();
        MonitoringService monitoringService = HttpTestUtil.getMonitoringService();
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        FolderPath folderPath = documentFolderDO.getPath();
        String title = HttpTestUtil.generateName("Document");
        // A ".txt" filename is built from the title even though no file content is stored for a
        // URL document.
        String filename = title + ".txt";
        String description = "Created via API on: " + HttpTestUtil.getTimeStamp() +
                " as a part of HttpTest";
        // Passed as the fourth createDocument argument; createDocumentWithoutLock and
        // createDocumentWithFileUrl pass null in that position instead.
        String emptyString = "";
        Set<String> tagIds = new HashSet<String>();

        DocumentDO documentData = null;
        try {
            // "EXTERNAL_URL" fills the mime-type slot, the content key is null and the size is -1,
            // with url giving the target. InvalidDocumentContentException is not caught here, so
            // it reaches the caller as declared.
            documentData = docman.createDocument(folderPath,
                    HttpTestUtil.createInputString(title), HttpTestUtil.createInputString(description),
                    emptyString, Locale.US, "EXTERNAL_URL",
                    filename, null, -1, url,
                    "Final", false, tagIds, sessionKey);

        } catch (InvalidDocumentAssociationStatusException e) {
            throw new SfSystemException(e);
        } catch (InvalidDocumentAssociationException e) {
            throw new SfSystemException(e);
        } catch (PermissionDeniedException e) {
            throw new SfSystemException(e);
        } catch (InvalidTagException e) {
            throw new SfSystemException(e);
        }

        // Create or delete monitoring subscription as requested
        String createdBy = documentData.getCreatedBy();
        // Every catch above rethrows, so documentData is assigned by the time control reaches this
        // point. With the flag true, a subscription is added only when isObjectMonitoredByUser
        // reports none. With it false, an existing subscription is removed. Either way a second
        // subscription is never added, and deleting a missing one is never attempted.
        if (creatorMonitorsObject) {
            try {
                if (!monitoringService.isObjectMonitoredByUser(createdBy, documentData.
                        getPath(), documentData.getId(), sessionKey)) {
                    HttpTestUtil.getMonitoringService().createMonitoringSubscription(documentData.getPath(),
                            documentData.getId(), createdBy, sessionKey);
                }
            } catch (InvalidUsernameException e) {
                throw new SfSystemException(e);
            }
        } else {
            try {
                if (monitoringService.isObjectMonitoredByUser(createdBy,
                        documentData.getPath(), documentData.getId(), sessionKey)) {
                    // Unlike creation, deletion is addressed by path and username only, without
                    // the document id.
                    monitoringService.deleteMonitoringSubscription(documentData.getPath(),
                            createdBy, sessionKey);
                }
            } catch (InvalidUsernameException e) {
                throw new SfSystemException(e);
            }
        }

        return documentData;
    }

    /**
     * Creates a document in the database under a given folder with some default contents,
     * and returns its DO object.
     * @param documentFolderDO the parent folder of the document being created.
     * @param creatorMonitorsObject set <code>true</code> to create monitoring subscription
     *                              to the resulting document entity
     * @return a {@link com.jalvinex.sf.server.services.docman.DocumentDO}
     */
    public static DocumentDO createDocument(DocumentFolderDO documentFolderDO,
                                            boolean creatorMonitorsObject) throws IOException, InvalidDocumentContentException {
        // Delegates with createLocked false, so documents from this method always start unlocked.
        return createDocumentWithLock(documentFolderDO, creatorMonitorsObject, false); // DEFAULT creates NOT locked
    }

    /**
     * Creates a document in the database under a given folder with some default contents,
     * and returns its DO object.
     * @param documentFolderDO the parent folder of the document being created.
     * @param creatorMonitorsObject set <code>true</code> to create monitoring subscription
     *                              to the resulting document entity
     * @return a {@link com.jalvinex.sf.server.services.docman.DocumentDO}
     */
    public static DocumentDO createDocumentWithLock(DocumentFolderDO documentFolderDO,
                                                    boolean creatorMonitorsObject, boolean createLocked) throws IOException, InvalidDocumentContentException {
        // Writes a fixed text body to the configured file storage before any document record
        // exists. The returned GuidKey, and the size that getFileSize reports for it, are what
        // createDocument attaches to the new record. createLocked is passed through as the lock
        // flag.
        DocumentService docman = HttpTestUtil.getDocumentService();
        MonitoringService monitoringService = HttpTestUtil.getMonitoringService();
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();

        // Initialize the file storage
        RawFileStorage fileStorage = new RawFileStorage(new File(
                SfMainTestUtil.getConfiguration().getFileStorageLocation()));

        String textContent = "This document was created as a part of HttpTest." +
                " It was created on: " + HttpTestUtil.getTimeStamp();

        FolderPath folderPath = documentFolderDO.getPath();
        // The text is passed through createInputString with no encoding argument, unlike the
        // encoding-aware methods below, which pass a plain string plus an encoding.
        GuidKey contentKey = fileStorage.storeTextFile(HttpTestUtil.
                createInputString(textContent));
        String mimetype = "text/plain";
        String title = HttpTestUtil.generateName("Document");
        String filename = title + ".txt";
        String description = "Created via API on: " + HttpTestUtil.getTimeStamp() +
                " as a part of HttpTest";
        String emptyString = "";
        Set<String> tagIds = new HashSet<String>();

        DocumentDO documentData = null;
        try {

            // The null after the size means there is no URL, because the content comes from the
            // stored file.
            documentData = docman.createDocument(folderPath,
                    HttpTestUtil.createInputString(title), HttpTestUtil.createInputString(description),
                    emptyString, Locale.US, mimetype, filename, contentKey,
                    fileStorage.getFileSize(contentKey), null, "Final", createLocked, tagIds, sessionKey);

        } catch (InvalidDocumentAssociationStatusException e) {
            throw new SfSystemException(e);
        } catch (InvalidDocumentAssociationException e) {
            throw new SfSystemException(e);
        } catch (PermissionDeniedException e) {
            throw new SfSystemException(e);
        } catch (InvalidTagException e) {
            throw new SfSystemException(e);
        }

        // Create or delete monitoring subscription as requested
        String createdBy = documentData.getCreatedBy();
        // The same subscription step as in createUrlDocument: create only when not already
        // monitored, and delete only when monitored.
        if (creatorMonitorsObject) {
            try {
                if (!monitoringService.isObjectMonitoredByUser(createdBy,
                        documentData.getPath(), documentData.getId(), sessionKey)) {

                    monitoringService.createMonitoringSubscription(documentData.getPath(),
                            documentData.getId(), createdBy, sessionKey);
                }
            } catch (InvalidUsernameException e) {
                throw new SfSystemException(e);
            }
        } else {
            try {
                if (monitoringService.isObjectMonitoredByUser(createdBy,
                        documentData.getPath(), documentData.getId(), sessionKey)) {

                    monitoringService.deleteMonitoringSubscription(documentData.getPath(),
                            createdBy, sessionKey);
                }
            } catch (InvalidUsernameException e) {
                throw new SfSystemException(e);
            }
        }

        return documentData;
    }

    /**
     * Creates a document in the database under a given folder with some default contents,
     * and returns its DO object. The document is not locked.
     * @param documentFolderDO the parent folder of the document being created.
     * @param creatorMonitorsObject set <code>true</code> to create monitoring subscription
     *                              to the resulting document entity
     * @return a {@link com.jalvinex.sf.server.services.docman.DocumentDO}
     */
    public static DocumentDO createDocumentWithoutLock(DocumentFolderDO documentFolderDO,
                                                       boolean creatorMonitorsObject, String encoding) throws IOException, InvalidDocumentContentException {
        // Builds a multi-line body that records the requested encoding, stores it in that
        // encoding, and creates an unlocked document over it, so a test can later compare the
        // stored encoding with verifyDocumentEncoding.
        DocumentService docman = HttpTestUtil.getDocumentService();
        MonitoringService monitoringService = HttpTestUtil.getMonitoringService();
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();

        // Initialize the file storage
        RawFileStorage fileStorage = new RawFileStorage(new File(
                SfMainTestUtil.getConfiguration().getFileStorageLocation()));

        String textContent = "This document was created as a part of HttpTest.\n" +
                "It was created on: " + HttpTestUtil.getTimeStamp() + "\n";

        // Modify text content to support Japanese Characters
        textContent += "File Encoding: " + encoding;
        // The comparison is exact and case-sensitive. "us-ascii" keeps the body pure ASCII, while
        // "US-ASCII", "utf-8" or a null encoding all get three Japanese characters appended.
        if (!("us-ascii".equals(encoding))) {
            textContent += "日本語";
        }

        FolderPath folderPath = documentFolderDO.getPath();
        // The encoding is handed to storage along with the text, so the bytes written follow it
        // rather than a default.
        GuidKey contentKey = fileStorage.storeTextFile(textContent, encoding);

        String mimetype = "text/plain";
        String title = HttpTestUtil.generateName("Document");
        String filename = title + ".txt";
        String description = "Created via API on: " + HttpTestUtil.getTimeStamp() +
                " as a part of HttpTest";
        String emptyString = null;

        Set<String> tagIds = new HashSet<String>();

        DocumentDO documentData = null;
        try {
            // Title and description go in as plain strings rather than through createInputString,
            // and the lock flag is false.
            documentData = docman.createDocument(folderPath, title, description,
                    emptyString, Locale.US, mimetype, filename, contentKey,
                    fileStorage.getFileSize(contentKey), null, "Final", false, tagIds, sessionKey);

        } catch (InvalidDocumentAssociationStatusException e) {
            throw new SfSystemException(e);
        } catch (InvalidDocumentAssociationException e) {
            throw new SfSystemException(e);
        } catch (PermissionDeniedException e) {
            throw new SfSystemException(e);
        } catch (InvalidTagException e) {
            throw new SfSystemException(e);
        }

        // Create or delete monitoring subscription as requested
        String createdBy = documentData.getCreatedBy();
        // The same create-or-delete subscription step as in the other creators, keyed by the
        // document's creator.
        if (creatorMonitorsObject) {
            try {
                if (!monitoringService.isObjectMonitoredByUser(createdBy,
                        documentData.getPath(), documentData.getId(), sessionKey)) {

                    monitoringService.createMonitoringSubscription(documentData.getPath(),
                            documentData.getId(), createdBy, sessionKey);
                }
            } catch (InvalidUsernameException e) {
                throw new SfSystemException(e);
            }
        } else {
            try {
                if (monitoringService.isObjectMonitoredByUser(createdBy,
                        documentData.getPath(), documentData.getId(), sessionKey)) {

                    monitoringService.deleteMonitoringSubscription(documentData.getPath(),
                            createdBy, sessionKey);
                }
            } catch (InvalidUsernameException e) {
                throw new SfSystemException(e);
            }
        }

        return documentData;
    }

    /**
     * Creates a document in the database under a given folder with the given text content,
     * and returns its DO object.
     * @param documentFolderDO the parent folder of the document being created.
     * @param creatorMonitorsObject set <code>true</code> to create monitoring subscription
     *                              to the resulting document entity
     * @return a {@link com.jalvinex.sf.server.services.docman.DocumentDO}
     */
    public static DocumentDO createDocumentWithText(DocumentFolderDO documentFolderDO,
                                                    boolean creatorMonitorsObject, String textContent, String encoding) throws IOException, InvalidDocumentContentException {
        // Follows the same steps as createDocumentWithoutLock, but the caller supplies the whole
        // body. Nothing is appended, so the text is stored exactly as given in the given encoding,
        // under a generated title.
        DocumentService docman = HttpTestUtil.getDocumentService();
        MonitoringService monitoringService = HttpTestUtil.getMonitoringService();
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();

        // Initialize the file storage
        RawFileStorage fileStorage = new RawFileStorage(new File(
                SfMainTestUtil.getConfiguration().getFileStorageLocation()));

        FolderPath folderPath = documentFolderDO.getPath();
        // Storing happens before the record is created, so a storage failure surfaces as an
        // IOException and no document is made.
        GuidKey contentKey = fileStorage.storeTextFile(textContent, encoding);

        String mimetype = "text/plain";
        String title = HttpTestUtil.generateName("Document");
        String filename = title + ".txt";
        String description = "Created via API on: " + HttpTestUtil.getTimeStamp() +
                " as a part of HttpTest";
        String emptyString = "";

        Set<String> tagIds = new HashSet<String>();

        DocumentDO documentData = null;
        try {
            documentData = docman.createDocument(folderPath, title, description,
                    emptyString, Locale.US, mimetype, filename, contentKey,
                    fileStorage.getFileSize(contentKey), null, "Final",
                    false, tagIds, sessionKey);

        } catch (InvalidDocumentAssociationStatusException e) {
            throw new SfSystemException(e);
        } catch (InvalidDocumentAssociationException e) {
            throw new SfSystemException(e);
        } catch (PermissionDeniedException e) {
            throw new SfSystemException(e);
        } catch (InvalidTagException e) {
            throw new SfSystemException(e);
        }

        // Create or delete monitoring subscription as requested
        String createdBy = documentData.getCreatedBy();
        if (creatorMonitorsObject) {
            try {
                if (!monitoringService.isObjectMonitoredByUser(createdBy,
                        documentData.getPath(), documentData.getId(), sessionKey)) {
                    monitoringService.createMonitoringSubscription(documentData.getPath(),
                            documentData.getId(), createdBy, sessionKey);
                }
            } catch (InvalidUsernameException e) {
                throw new SfSystemException(e);
            }
        } else {
            try {
                if (monitoringService.isObjectMonitoredByUser(createdBy,
                        documentData.getPath(), documentData.getId(), sessionKey)) {
                    monitoringService.deleteMonitoringSubscription(documentData.getPath(),
                            createdBy, sessionKey);
                }
            } catch (InvalidUsernameException e) {
                throw new SfSystemException(e);
            }
        }

        return documentData;
    }


    /**
     * Overload that uses the caller's title as the document title and, with ".txt" appended, as
     * the filename. No unique name is generated, so a title "Spec" gives the filename "Spec.txt".
     */
    public static DocumentDO createDocumentWithText(String title, DocumentFolderDO documentFolderDO,
                                                    boolean creatorMonitorsObject, String textContent, String encoding) throws IOException, InvalidDocumentContentException {
        DocumentService docman = HttpTestUtil.getDocumentService();
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();

        // Initialize the file storage
        RawFileStorage fileStorage = new RawFileStorage(new File(
                SfMainTestUtil.getConfiguration().getFileStorageLocation()));

        FolderPath folderPath = documentFolderDO.getPath();
        GuidKey contentKey = fileStorage.storeTextFile(textContent, encoding);

        String mimetype = "text/plain";
        String filename = title + ".txt";
        String description = "Created via API on: " + HttpTestUtil.getTimeStamp() +
                " as a part of HttpTest";
        String emptyString = "";

        Set<String> tagIds = new HashSet<String>();

        // The monitoring service is fetched before creation but only used after it, so moving this
        // lookup does not change behavior.
        MonitoringService monitoringService = HttpTestUtil.getMonitoringService();

        DocumentDO documentData = null;
        try {
            documentData = docman.createDocument(folderPath, title, description,
                    emptyString, Locale.US, mimetype, filename, contentKey,
                    fileStorage.getFileSize(contentKey), null, "Final",
                    false, tagIds, sessionKey);

        } catch (InvalidDocumentAssociationStatusException e) {
            throw new SfSystemException(e);
        } catch (InvalidDocumentAssociationException e) {
            throw new SfSystemException(e);
        } catch (PermissionDeniedException e) {
            throw new SfSystemException(e);
        } catch (InvalidTagException e) {
            throw new SfSystemException(e);
        }

        // Create or delete monitoring subscription as requested
        String createdBy = documentData.getCreatedBy();
        // Reconciles the creator's subscription with the flag in the same way as the other
        // creators.
        if (creatorMonitorsObject) {
            try {
                if (!monitoringService.isObjectMonitoredByUser(createdBy,
                        documentData.getPath(), documentData.getId(), sessionKey)) {
                    monitoringService.createMonitoringSubscription(documentData.getPath(),
                            documentData.getId(), createdBy, sessionKey);
                }
            } catch (InvalidUsernameException e) {
                throw new SfSystemException(e);
            }
        } else {
            try {
                if (monitoringService.isObjectMonitoredByUser(createdBy,
                        documentData.getPath(), documentData.getId(), sessionKey)) {
                    monitoringService.deleteMonitoringSubscription(documentData.getPath(),
                            createdBy, sessionKey);
                }
            } catch (InvalidUsernameException e) {
                throw new SfSystemException(e);
            }
        }

        return documentData;
    }

    /**
     * Creates a document in the database under a given folder that points to the given file URL,
     * and returns its DO object.
     * @param documentFolderDO the parent folder of the document being created.
     * @param creatorMonitorsObject set <code>true</code> to create monitoring subscription
     *                              to the resulting document entity
     * @return a {@link com.jalvinex.sf.server.services.docman.DocumentDO}
     */
    public static DocumentDO createDocumentWithFileUrl(DocumentFolderDO documentFolderDO,
                                                       boolean creatorMonitorsObject, String fileUrl) throws InvalidDocumentContentException {
        // Creates a URL-backed document like createUrlDocument, but with no mime type, filename or
        // stored content and a size of 0. The monitoring service is fetched only after creation
        // succeeds.
        DocumentService docman = HttpTestUtil.getDocumentService();
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();

        FolderPath folderPath = documentFolderDO.getPath();
        String title = HttpTestUtil.generateName("Document");
        String description = "Created via API on: " + HttpTestUtil.getTimeStamp() +
                " as a part of HttpTest";
        String emptyString = null;

        Set<String> tagIds = new HashSet<String>();

        DocumentDO documentData = null;
        try {
            // Positionally, the nulls take the mime type, filename and content key, 0 is the size,
            // and fileUrl sits where the stored-content methods pass null.
            documentData = docman.createDocument(folderPath, title, description,
                    emptyString, Locale.US, null, null, null, 0,
                    fileUrl, "Final",
                    false, tagIds, sessionKey);

        } catch (InvalidDocumentAssociationStatusException e) {
            throw new SfSystemException(e);
        } catch (InvalidDocumentAssociationException e) {
            throw new SfSystemException(e);
        } catch (PermissionDeniedException e) {
            throw new SfSystemException(e);
        } catch (InvalidTagException e) {
            throw new SfSystemException(e);
        }

        // Create or delete monitoring subscription as requested
        MonitoringService monitoringService = HttpTestUtil.getMonitoringService();
        String createdBy = documentData.getCreatedBy();
        // The same subscription step as in createUrlDocument.
        if (creatorMonitorsObject) {
            try {
                if (!monitoringService.isObjectMonitoredByUser(createdBy,
                        documentData.getPath(), documentData.getId(), sessionKey)) {
                    monitoringService.createMonitoringSubscription(documentData.getPath(),
                            documentData.getId(), createdBy, sessionKey);
                }
            } catch (InvalidUsernameException e) {
                throw new SfSystemException(e);
            }
        } else {
            try {
                if (monitoringService.isObjectMonitoredByUser(createdBy,
                        documentData.getPath(), documentData.getId(), sessionKey)) {
                    monitoringService.deleteMonitoringSubscription(documentData.getPath(),
                            createdBy, sessionKey);
                }
            } catch (InvalidUsernameException e) {
                throw new SfSystemException(e);
            }
        }

        return documentData;
    }

    /**
     * Creates a review on the given document.
     * @param documentDO the document on which the review is to be attached.
     * @return a <code>DocumentReviewDO</code>
     */
    public static DocumentReviewDO createDocumentReview(DocumentDO documentDO)
            throws ObjectAlreadyExistsException, PermissionDeniedException,
            InvalidUsernameException, InvalidDueDateException, InvalidOptionalReviewerException, ReviewerRequiredException {
        // The document's creator is the only entry of the first reviewer array, and the second
        // array is empty. The due date is the current moment via new Date(). The remaining 1 and
        // false arguments are fixed values.
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        DocumentReviewDO documentReviewDO =
                HttpTestUtil.getDocumentService().createReview(documentDO.getPath(), 1,
                        HttpTestUtil.createInputString("Test Review"), "HttpTest review", new Date(),
                        new String[]{documentDO.getCreatedBy()}, new String[0], false, sessionKey);
        return documentReviewDO;
    }

    /**
     * Submits a review response
     * @param documentReview the review for which the response is being submitted
     * @param comment the user input comment
     * @param storedFile the stored file object
     * @throws PermissionDeniedException
     */
    public static void submitReviewResponse(DocumentReviewDO documentReview,
                                            String comment, StoredFileDO storedFile)
            throws NoSuchObjectException, PermissionDeniedException {
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        // getId is cast to DocumentReviewKey, so the review's id must be of that type, or a
        // ClassCastException is thrown before the service is reached.
        HttpTestUtil.getDocumentService().submitReviewResponse((DocumentReviewKey) documentReview.getId(),
                comment, storedFile, sessionKey);
    }

    public static DocumentDO getDocumentData(DocumentVersionKey documentVersionKey)
            throws NoSuchObjectException, PermissionDeniedException {
        // Reads the document with the current session; unlike the creation helpers, service
        // exceptions reach the caller unwrapped.
        return HttpTestUtil.getDocumentService().getDocumentData(documentVersionKey,
                HttpTestUtil.getSessionKey());
    }

    public static void lockDocument(DocumentDO documentData, String username)
            throws NoSuchObjectException, InvalidUsernameException, VersionMismatchException, FieldValueLengthException, InvalidDocumentContentException, InvalidDocumentAssociationException, InvalidDocumentAssociationStatusException, PermissionDeniedException, Exception {
        // Changes the caller's DocumentDO in place, setting the lock owner to username and
        // allowing force unlock, then saves it with setDocumentData. The object keeps both changes
        // afterwards. The throws clause ends with Exception, so callers must handle Exception in
        // general.
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        documentData.setLockedBy(username);
        documentData.setAllowForceUnlock(true);
        HttpTestUtil.getDocumentService().setDocumentData(documentData, sessionKey);
    }

    public static boolean verifyDocumentEncoding(DocumentDO documentData, String encoding) throws IOException {
        // Initialize the file storage
        RawFileStorage fileStorage = new RawFileStorage(new File(
                SfMainTestUtil.getConfiguration().getFileStorageLocation()));

        // The encoding is detected from the stored file behind the document's file key, not read
        // from any value on the document record.
        String fileEncoding = fileStorage.detectFileEncoding(documentData.getFileKey());

        // The match uses String.equals, which is exact and case-sensitive, so "UTF-8" and "utf-8"
        // do not count as the same. The branches only return that comparison's result.
        if (fileEncoding.equals(encoding)) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Counts regular files in the whole tree under directory, descending into every subdirectory;
     * directories themselves are not counted. For a directory holding a.txt and a subdirectory
     * with b.txt and c.txt, the result is 1 + 2 = 3. listFiles returns null when its receiver is
     * not a readable directory, so the argument must be an existing directory.
     */
    public static int countFilesInDirectory(File directory) {
        int count = 0;

        for (File file : directory.listFiles()) {
            if (file.isFile()) {
                count++;
            }

            if (file.isDirectory()) {
                // The recursive call adds the subtree's file count to this level's running total.
                count += countFilesInDirectory(file);
            }
        }

        return (count);
    }

    /**
     * The single lookup point for the core service used when naming new folders.
     */
    private static CoreService getCoreService() {
        return HttpTestUtil.getCoreService();
    }
}
