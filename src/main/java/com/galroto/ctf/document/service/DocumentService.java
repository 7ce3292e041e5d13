/*
 * Declares the document operations: folders, documents and their versions, custom fields on
 * document folders, and reviews with their reviewers and responses. Every method takes a trailing
 * varargs UserSessionKey, so a call with no key passes an empty array. Documents are addressed by
 * ItemPath or DocumentVersionKey, folders by FolderPath or folder keys, and reviews by
 * DocumentReviewKey. After createReview returns a DocumentReviewDO, the later edit, close,
 * reviewer, response and reminder calls name the review by its key. Many operations are overloaded
 * with different parameter sets and different checked exceptions.
 */
package com.galroto.ctf.document.service;

import com.galroto.ctf.common.exceptions.InvalidTagException;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.exceptions.ObjectAlreadyExistsException;
import com.galroto.ctf.common.exceptions.PermissionDeniedException;
import com.jalvinex.sf.common.InvalidNameException;
import com.jalvinex.sf.common.filter.FilterAndCombiner;
import com.jalvinex.sf.common.filter.FilterCombiner;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.docman.CannotDeleteDocumentVersionException;
import com.jalvinex.sf.server.services.docman.CannotDeleteFieldException;
import com.jalvinex.sf.server.services.docman.CreatedReviewList;
import com.jalvinex.sf.server.services.docman.DocumentDO;
import com.jalvinex.sf.server.services.docman.DocumentDetailArrangedList;
import com.jalvinex.sf.server.services.docman.DocumentDetailList;
import com.jalvinex.sf.server.services.docman.DocumentFieldRequiredException;
import com.jalvinex.sf.server.services.docman.DocumentFolderDO;
import com.jalvinex.sf.server.services.docman.DocumentFolderList;
import com.jalvinex.sf.server.services.docman.DocumentList;
import com.jalvinex.sf.server.services.docman.DocumentReviewDO;
import com.jalvinex.sf.server.services.docman.DocumentReviewList;
import com.jalvinex.sf.server.services.docman.DocumentRow;
import com.jalvinex.sf.server.services.docman.InvalidDocumentAssociationException;
import com.jalvinex.sf.server.services.docman.InvalidDocumentAssociationStatusException;
import com.jalvinex.sf.server.services.docman.InvalidDocumentContentException;
import com.jalvinex.sf.server.services.docman.OutstandingReviewList;
import com.jalvinex.sf.server.services.docman.ReviewResponseList;
import com.jalvinex.sf.server.services.docman.ReviewerRequiredException;
import com.jalvinex.sf.server.services.field.FieldDO;
import com.jalvinex.sf.server.services.field.FieldDisplayType;
import com.jalvinex.sf.server.services.field.FieldValueHierarchyHelper;
import com.jalvinex.sf.server.services.field.FieldValueRequiredException;
import com.jalvinex.sf.server.services.field.TransitionViolationException;
import com.jalvinex.sf.server.services.filestorage.StoredFileDO;
import com.jalvinex.sf.server.services.search.SearchQuerySyntaxException;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.services.user.UserList;
import com.jalvinex.sf.server.types.DocumentFolderKey;
import com.jalvinex.sf.server.types.DocumentReviewKey;
import com.jalvinex.sf.server.types.DocumentVersionKey;
import com.jalvinex.sf.server.types.FieldKey;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.server.types.ValueMap;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Documents, document folders and reviews.
 */
public interface DocumentService {

    /**
     * Takes a FolderKey, while addUserField takes a DocumentFolderKey. It returns the new FieldDO,
     * and it also accepts a FieldValueHierarchyHelper alongside the flat string arrays of values.
     */
    FieldDO addField(FolderKey documentRootKey, String fieldName, FieldDisplayType fieldDisplayType, int displaySize, int value, boolean isRequired, boolean disabled, boolean hideOnCreate, String[] flexFieldValues, String[] arg9, String arg10, FieldValueHierarchyHelper fvhh, Object arg12, UserSessionKey... sessionKey);

    /**
     * Returns nothing, unlike addField, which hands back the created FieldDO.
     */
    void addUserField(DocumentFolderKey documentRootKey, String user, int value, boolean flag, boolean arg4, boolean arg5, String name, String arg7, Object arg8, UserSessionKey... sessionKey);

    /**
     * Closes by review key with a new status string and declares no checked exception.
     */
    void closeReview(DocumentReviewKey id, String newStatus, UserSessionKey... sessionKey);

    /**
     * First of three createDocument overloads. Content is named by a GuidKey with its size as a
     * long, so sizes above Integer.MAX_VALUE fit. Tag ids come as a Set, so duplicate ids collapse
     * to one. It declares tag, permission, association and content exceptions.
     */
    DocumentDO createDocument(FolderPath path, String title, String description, String versionComment, Locale locale, String mimeType, String filename, GuidKey contentId, long fileSize, String url, String status, boolean createLocked, Set<String> tagIds, UserSessionKey... sessionKey)
            throws InvalidTagException, PermissionDeniedException, InvalidDocumentAssociationException, InvalidDocumentAssociationStatusException, InvalidDocumentContentException;

    /**
     * Adds two booleans before the tag set and declares no checked exceptions.
     */
    DocumentDO createDocument(FolderPath path, String title, String description, String versionComment, Locale locale, String mimeType, String filename, GuidKey contentId, long fileSize, String url, String status, boolean createLocked, boolean arg12, boolean createLocked2, Set<String> tagIds, UserSessionKey... sessionKey);

    /**
     * Replaces the tag set with a ValueMap of flexible field values, the FieldDO array and an
     * Object. It declares DocumentFieldRequiredException and TransitionViolationException, so
     * field and transition failures are checked here.
     */
    DocumentDO createDocument(FolderPath path, String title, String description, String versionComment, Locale locale, String mimeType, String filename, GuidKey contentId, long fileSize, String url, String status, boolean createLocked, boolean arg12, boolean createLocked2, ValueMap flexFields, FieldDO[] fields, Object arg16, UserSessionKey... sessionKey)
            throws DocumentFieldRequiredException, TransitionViolationException;

    /**
     * Takes the parent folder path and returns the new folder's data. It declares missing-object,
     * already-exists, permission and invalid-name exceptions.
     */
    DocumentFolderDO createDocumentFolder(FolderPath rootFolderPath, String title, String title2, String description, UserSessionKey... sessionKey)
            throws NoSuchObjectException, ObjectAlreadyExistsException, PermissionDeniedException, InvalidNameException;

    /**
     * Has the parameters of the second createDocument plus an ObjectKey and a string before the
     * tag set; setDocumentDataWithAssociation takes the same pairing when updating.
     */
    DocumentDO createDocumentWithAssociation(FolderPath path, String title, String description, String versionComment, Locale locale, String mimeType, String filename, GuidKey contentId, long fileSize, String url, String status, boolean createLocked, boolean arg12, boolean createLocked2, ObjectKey id, String arg15, Set<String> tagIds, UserSessionKey... sessionKey);

    /**
     * Reviewers come as username arrays split into required and optional, and the int names the
     * version under review. It declares ObjectAlreadyExistsException and ReviewerRequiredException
     * as checked errors.
     */
    DocumentReviewDO createReview(ItemPath path, int currentVersion, String title, String description, Date dueDate, String[] requiredReviewersUsernames, String[] optionalReviewers, boolean createLocked, UserSessionKey... sessionKey)
            throws ObjectAlreadyExistsException, ReviewerRequiredException;

    void deleteDocument(ItemPath thisDocument, UserSessionKey... sessionKey);

    void deleteDocumentFolder(FolderPath path, UserSessionKey... sessionKey)
            throws RBACPermissionDeniedException;

    /**
     * Takes version numbers as a List of Integer and declares
     * CannotDeleteDocumentVersionException, which callers must handle.
     */
    void deleteDocumentVersions(ItemPath thisDocument, List<Integer> versions, UserSessionKey... sessionKey)
            throws CannotDeleteDocumentVersionException;

    /**
     * Declares CannotDeleteFieldException, whereas FieldService.deleteField, which takes the same
     * key type, declares none.
     */
    void deleteField(FieldKey fieldId, UserSessionKey... sessionKey)
            throws CannotDeleteFieldException;

    /**
     * Takes a replacement title, reviewer arrays and due date for an existing review key.
     */
    void editReview(DocumentReviewKey id, String title, String[] editedRequiredReviewers, String[] editedOptionalReviewers, Date editedDueDate, UserSessionKey... sessionKey);

    /**
     * Lookup by ItemPath declares InvalidDocumentAssociationStatusException; the overload below
     * addresses a document by DocumentVersionKey and declares nothing.
     */
    DocumentDO getDocumentData(ItemPath itemPath, UserSessionKey... sessionKey)
            throws InvalidDocumentAssociationStatusException;

    DocumentDO getDocumentData(DocumentVersionKey versionId, UserSessionKey... sessionKey);

    DocumentFolderDO getDocumentFolderData(FolderPath newPath, UserSessionKey... sessionKey);

    /**
     * Resolves a path given as a string, not a FolderPath, to a FolderKey, which is the key type
     * addField takes.
     */
    FolderKey getDocumentFolderKey(String pathString, String description, UserSessionKey... sessionKey);

    DocumentReviewDO getDocumentReviewData(DocumentReviewKey id, UserSessionKey... sessionKey);

    /**
     * Four reviewer queries share one review key: all optional, outstanding optional, outstanding
     * required and all required reviewers, each returned as a UserList.
     */
    UserList getOptionalReviewers(DocumentReviewKey id, UserSessionKey... sessionKey);

    UserList getOutstandingOptionalReviewers(DocumentReviewKey id, UserSessionKey... sessionKey);

    UserList getOutstandingRequiredReviewers(DocumentReviewKey id, UserSessionKey... sessionKey);

    UserList getRequiredReviewers(DocumentReviewKey id, UserSessionKey... sessionKey);

    boolean hasActiveReviews(ItemPath documentPath, UserSessionKey... sessionKey);

    boolean isReviewer(DocumentReviewKey id, String username, UserSessionKey... sessionKey);

    /**
     * Takes the same parameter list as listOutstandingReviews: a string array, a username, the
     * fields to include and an int.
     */
    CreatedReviewList listCreatedReviews(String[] arg0, String username, FieldDO[] fields, int currentVersion, UserSessionKey... sessionKey);

    DocumentDetailList listDocumentDetails(FolderPath path, String title, List Columns, boolean createLocked, UserSessionKey... sessionKey);

    DocumentDetailArrangedList listDocumentDetailsArranged(FolderPath rootFolderPath, String title, String title2, boolean createLocked, UserSessionKey... sessionKey);

    /**
     * Of the two folder listings, this is the one that declares permission and search-syntax
     * exceptions; listDocumentFoldersBasic takes a ProjectPath and declares none.
     */
    DocumentFolderList listDocumentFolders(FolderPath path, String title, boolean createLocked, UserSessionKey... sessionKey)
            throws PermissionDeniedException, RBACPermissionDeniedException, SearchQuerySyntaxException;

    DocumentFolderList listDocumentFoldersBasic(ProjectPath path, String username, UserSessionKey... sessionKey);

    DocumentList listDocumentVersions(ItemPath thisDocument, FieldDO[] fields, UserSessionKey... sessionKey);

    /**
     * Typed overload whose DocumentList holds DocumentRow elements and which adds a flag for
     * deleted versions; the overload above returns an untyped DocumentList.
     */
    DocumentList<DocumentRow> listDocumentVersions(ItemPath testDocument, FieldDO[] fields, boolean includeDeletedVersions, UserSessionKey... sessionKey);

    /**
     * Filters one folder with a FilterCombiner; searchDocuments takes a FilterAndCombiner, and
     * searchDocumentsDetailed adds the list of columns to return.
     */
    DocumentList listDocuments(FolderPath path, FilterCombiner filterCombiner, UserSessionKey... sessionKey);

    OutstandingReviewList listOutstandingReviews(String[] arg0, String username, FieldDO[] fields, int currentVersion, UserSessionKey... sessionKey);

    ReviewResponseList listReviewResponses(DocumentReviewKey id, UserSessionKey... sessionKey);

    DocumentReviewList listReviews(ItemPath path, UserSessionKey... sessionKey);

    void moveDocument(ItemPath path, FolderPath folderPath, UserSessionKey... sessionKey);

    /**
     * Unlike moveDocument, declares RBACPermissionDeniedException, as deleteDocumentFolder does.
     */
    void moveDocumentFolder(FolderPath path, FolderPath folderPath, UserSessionKey... sessionKey)
            throws RBACPermissionDeniedException;

    /**
     * Takes only a UserDO and no review key, so its parameters tie it to no single review.
     */
    void removeDocumentReviewer(UserDO testReviewer, UserSessionKey... sessionKey);

    DocumentList searchDocuments(FolderPath path, boolean flag, FilterAndCombiner filterAndCombiner, UserSessionKey... sessionKey);

    DocumentList searchDocumentsDetailed(FolderPath rootFolderPath, boolean flag, FilterCombiner filters, List<String> selectedColumns, UserSessionKey... sessionKey);

    /**
     * Needs both the document path and the review key, plus the mail body.
     */
    void sendReviewReminderEmail(ItemPath documentPath, DocumentReviewKey id, String body, boolean createLocked, UserSessionKey... sessionKey);

    /**
     * Declares TransitionViolationException; the association variant below takes an ObjectKey and
     * declares the two association exceptions instead.
     */
    void setDocumentData(DocumentDO documentDO, UserSessionKey... sessionKey)
            throws TransitionViolationException;

    void setDocumentDataWithAssociation(DocumentDO createdDocumentData, ObjectKey id, String description, UserSessionKey... sessionKey)
            throws InvalidDocumentAssociationException, InvalidDocumentAssociationStatusException;

    void setDocumentFolderData(DocumentFolderDO folderData, UserSessionKey... sessionKey);

    /**
     * Takes folder keys in an array whose order is the new display order under the given path.
     */
    void setDocumentFolderDisplayOrder(FolderPath path, DocumentFolderKey[] newOrder, UserSessionKey... sessionKey);

    /**
     * The FieldDO-only overload declares FieldValueRequiredException; the one with a
     * FieldValueHierarchyHelper declares none.
     */
    void setFieldData(FieldDO statusField, UserSessionKey... sessionKey)
            throws FieldValueRequiredException;

    void setFieldData(FieldDO childField, FieldValueHierarchyHelper fvhh, UserSessionKey... sessionKey);

    /**
     * Attaches one stored file; the overload below takes an array of them.
     */
    void submitReviewResponse(DocumentReviewKey id, String reviewerComment, StoredFileDO storedfile, UserSessionKey... sessionKey);

    void submitReviewResponse(DocumentReviewKey id, String comment, StoredFileDO[] storedFileDOs, UserSessionKey... sessionKey);

}
