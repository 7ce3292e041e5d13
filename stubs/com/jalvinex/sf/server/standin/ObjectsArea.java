package com.jalvinex.sf.server.standin;

import com.jalvinex.sf.common.NoSuchObjectException;
import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.server.relationships.GenericRelationship;
import com.jalvinex.sf.server.services.attachment.AttachmentDO;
import com.jalvinex.sf.server.services.attachment.AttachmentList;
import com.jalvinex.sf.server.services.attachment.AttachmentRow;
import com.jalvinex.sf.server.services.auditing.AuditHistoryList;
import com.jalvinex.sf.server.services.auditing.AuditHistoryRow;
import com.jalvinex.sf.server.services.comment.CommentList;
import com.jalvinex.sf.server.services.comment.CommentRow;
import com.jalvinex.sf.server.services.core.ItemDO;
import com.jalvinex.sf.server.services.core.ObjectDO;
import com.jalvinex.sf.server.services.core.VersionInformationList;
import com.jalvinex.sf.server.services.core.VersionInformationRow;
import com.jalvinex.sf.server.services.docman.DocumentDO;
import com.jalvinex.sf.server.services.docman.DocumentReviewDO;
import com.jalvinex.sf.server.services.filestorage.StoredFileDO;
import com.jalvinex.sf.server.services.relationship.GenericRelationshipList;
import com.jalvinex.sf.server.services.relationship.GenericRelationshipRow;
import com.jalvinex.sf.server.services.relationship.NoSuchRelationshipException;
import com.jalvinex.sf.server.services.relationship.RelationshipDO;
import com.jalvinex.sf.server.types.AttachmentKey;
import com.jalvinex.sf.server.types.DocumentReviewKey;
import com.jalvinex.sf.server.types.DocumentVersionKey;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.Path;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.RelationshipKey;
import com.jalvinex.sf.server.types.RelationshipType;
import com.jalvinex.sf.server.types.ReleaseKey;
import com.jalvinex.sf.server.types.UserKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * What the stand-in keeps about objects of any kind: their attachments (and the stored files
 * attached), comments, change history, generic relationships, versions in folders, recent access
 * and download counts.
 */
public class ObjectsArea {
    private final Store mStore;

    private final SfMainArea mSfMain;

    private final List<GenericRelationshipRow> mRelationships = new ArrayList<GenericRelationshipRow>();

    /** Objects of integrated applications each user opened, most recent first. */
    private final Map<String, LinkedList<ObjectKey>> mRecentAccess = new HashMap<String, LinkedList<ObjectKey>>();

    /** Download counts of file releases and of the documents of projects. */
    private final Map<String, Integer> mDownloads = new HashMap<String, Integer>();

    ObjectsArea(Store store, SfMainArea sfMain) {
        mStore = store;
        mSfMain = sfMain;
    }

    private ObjectDO object(ObjectKey objectKey) throws NoSuchObjectException {
        ObjectDO object = objectKey == null ? null : mStore.mObjects.get(objectKey.getGuid());
        if (object == null) {
            throw new NoSuchObjectException(String.valueOf(objectKey));
        }
        return object;
    }

    // ---------------------------------------------------------------- attachments and comments

    public AttachmentList listAttachments(UserSessionKey sessionKey, ObjectKey objectKey, boolean includeAll) {
        synchronized (mStore) {
            AttachmentList list = new AttachmentList();
            for (ObjectDO object : mStore.mObjects.values()) {
                if (object instanceof AttachmentDO && objectKey.equals(((AttachmentDO) object).getObjectId())) {
                    AttachmentDO attachment = (AttachmentDO) object;
                    AttachmentRow row = new AttachmentRow();
                    row.setId((AttachmentKey) attachment.getId());
                    row.setObjectId(attachment.getObjectId());
                    row.setStoredFileId(attachment.getStoredFileId());
                    row.setRawFileId(attachment.getRawFileId());
                    row.setFileName(attachment.getFileName());
                    row.setMimeType(attachment.getMimeType());
                    row.setFileSize(attachment.getFileSize());
                    row.setCreatedBy(attachment.getCreatedBy());
                    row.setDateCreated(attachment.getCreatedDate());
                    list.add(row);
                }
            }
            return list;
        }
    }

    public AttachmentDO getAttachmentData(UserSessionKey sessionKey, Path objectPath, AttachmentKey attachmentKey)
            throws NoSuchObjectException {
        synchronized (mStore) {
            ObjectDO attachment = object(attachmentKey);
            if (!(attachment instanceof AttachmentDO)
                    || !objectPath.equals(mStore.mPaths.get(((AttachmentDO) attachment).getObjectId().getGuid()))) {
                throw new NoSuchObjectException(attachmentKey.getGuid());
            }
            return (AttachmentDO) attachment;
        }
    }

    public void deleteAttachment(UserSessionKey sessionKey, ObjectKey attachmentKey) throws NoSuchObjectException {
        synchronized (mStore) {
            if (!(object(attachmentKey) instanceof AttachmentDO)) {
                throw new NoSuchObjectException(attachmentKey.getGuid());
            }
            mStore.mObjects.remove(attachmentKey.getGuid());
        }
    }

    /**
     * A file kept in the file storage, by its id.
     */
    public StoredFileDO getStoredFileData(ObjectKey storedFileKey, UserSessionKey... sessionKey)
            throws com.galroto.ctf.common.exceptions.NoSuchObjectException {
        synchronized (mStore) {
            ObjectDO file = storedFileKey == null ? null : mStore.mObjects.get(storedFileKey.getGuid());
            if (!(file instanceof StoredFileDO)) {
                throw new com.galroto.ctf.common.exceptions.NoSuchObjectException(String.valueOf(storedFileKey));
            }
            return (StoredFileDO) file;
        }
    }

    /**
     * The object that a stored file is attached to.
     */
    public ObjectKey getStoredFileOwner(ObjectKey storedFileKey, UserSessionKey... sessionKey)
            throws com.galroto.ctf.common.exceptions.NoSuchObjectException {
        synchronized (mStore) {
            for (ObjectDO object : mStore.mObjects.values()) {
                if (object instanceof AttachmentDO && storedFileKey.equals(((AttachmentDO) object).getStoredFileId())) {
                    return ((AttachmentDO) object).getObjectId();
                }
            }
        }
        throw new com.galroto.ctf.common.exceptions.NoSuchObjectException(String.valueOf(storedFileKey));
    }

    public CommentList listComments(UserSessionKey sessionKey, ObjectKey objectKey) throws NoSuchObjectException {
        synchronized (mStore) {
            object(objectKey);
            CommentList list = new CommentList();
            for (CommentRow row : mStore.comments(objectKey.getGuid())) {
                list.add(row);
            }
            return list;
        }
    }

    // ---------------------------------------------------------------- history

    public AuditHistoryList getAuditHistory(UserSessionKey sessionKey, ObjectKey objectKey, Filter filter)
            throws NoSuchObjectException {
        synchronized (mStore) {
            object(objectKey);
            AuditHistoryList list = new AuditHistoryList();
            for (AuditHistoryRow row : mStore.history(objectKey.getGuid())) {
                list.add(row);
            }
            return list;
        }
    }

    public AuditHistoryList getAuditHistory(UserSessionKey sessionKey, ObjectKey objectKey, Filter filter,
            boolean includeDerived) throws NoSuchObjectException {
        return getAuditHistory(sessionKey, objectKey, filter);
    }

    /**
     * The items and folders directly in the folder, with their versions.
     */
    public VersionInformationList getVersionInformationList(UserSessionKey sessionKey, FolderKey folderKey)
            throws NoSuchObjectException {
        synchronized (mStore) {
            FolderPath folder = (FolderPath) mSfMain.getObjectPath(sessionKey, folderKey);
            VersionInformationList list = new VersionInformationList();
            for (ObjectDO object : mStore.mObjects.values()) {
                Path path = mStore.mPaths.get(object.getId().getGuid());
                boolean item = path instanceof ItemPath && folder.equals(((ItemPath) path).getFolderPath());
                boolean subfolder = path instanceof FolderPath && folder.equals(((FolderPath) path).getParentFolderPath());
                if (item || subfolder) {
                    VersionInformationRow row = new VersionInformationRow();
                    row.setId(object.getId());
                    row.setIsFolder(subfolder);
                    row.setVersion(object.getVersion());
                    row.setLastModifiedDate(object.getLastModifiedDate());
                    list.add(row);
                }
            }
            return list;
        }
    }

    // ---------------------------------------------------------------- relationships

    private static String title(ObjectDO object) {
        return object instanceof ItemDO ? ((ItemDO) object).getTitle() : object.getId().getGuid();
    }

    public void createGenericRelationship(UserSessionKey sessionKey, ObjectKey originKey, ObjectKey targetKey,
            String description) throws NoSuchObjectException {
        createGenericRelationship(originKey, targetKey, description);
    }

    /**
     * The relationship service's form (the session key last): the new relationship.
     */
    public RelationshipDO createGenericRelationship(ObjectKey originKey, ObjectKey targetKey, String description,
            UserSessionKey... sessionKey) throws NoSuchObjectException {
        synchronized (mStore) {
            GenericRelationshipRow row = new GenericRelationshipRow();
            row.setId(new RelationshipKey(mStore.newId(RelationshipType.getType())));
            row.setOriginId(originKey);
            row.setOriginTitle(title(object(originKey)));
            row.setTargetId(targetKey);
            row.setTargetTitle(title(object(targetKey)));
            row.setForwardDescription(description);
            row.setRelationshipTypeName(GenericRelationship.getRelationship().getName());
            mRelationships.add(row);
            RelationshipDO relationship = new RelationshipDO();
            relationship.setId(row.getId());
            relationship.setOriginKey(originKey);
            relationship.setTargetKey(targetKey);
            relationship.setRelationType(GenericRelationship.getRelationship());
            relationship.setForwardDescription(description);
            return relationship;
        }
    }

    public void deleteGenericRelationship(UserSessionKey sessionKey, ObjectKey originKey, ObjectKey targetKey)
            throws NoSuchObjectException, NoSuchRelationshipException {
        synchronized (mStore) {
            object(originKey);
            object(targetKey);
            for (Iterator<GenericRelationshipRow> i = mRelationships.iterator(); i.hasNext();) {
                GenericRelationshipRow row = i.next();
                if (originKey.equals(row.getOriginId()) && targetKey.equals(row.getTargetId())) {
                    i.remove();
                    return;
                }
            }
            throw new NoSuchRelationshipException(GenericRelationship.getRelationship());
        }
    }

    public GenericRelationshipList listGenericRelationships(UserSessionKey sessionKey, ObjectKey objectKey)
            throws NoSuchObjectException {
        synchronized (mStore) {
            object(objectKey);
            GenericRelationshipList list = new GenericRelationshipList();
            for (GenericRelationshipRow row : mRelationships) {
                if (objectKey.equals(row.getOriginId()) || objectKey.equals(row.getTargetId())) {
                    list.add(row);
                }
            }
            return list;
        }
    }

    // ---------------------------------------------------------------- access and downloads

    public void updateIntAppObjectRecentAccess(UserSessionKey sessionKey, UserKey userKey,
            ObjectKey objectKey, String title) {
        synchronized (mStore) {
            LinkedList<ObjectKey> recent = mRecentAccess.computeIfAbsent(userKey.getGuid(),
                    k -> new LinkedList<ObjectKey>());
            recent.remove(objectKey);
            recent.addFirst(objectKey);
        }
    }

    public void incrementDownloadCount(UserSessionKey sessionKey, ReleaseKey releaseKey) {
        synchronized (mStore) {
            mDownloads.merge(releaseKey.getGuid(), 1, Integer::sum);
        }
    }

    public void countDocumentDownload(UserSessionKey sessionKey, ProjectPath projectPath) {
        synchronized (mStore) {
            mDownloads.merge(projectPath.getProjectPathString(), 1, Integer::sum);
        }
    }

    // ---------------------------------------------------------------- documents

    public DocumentDO getDocumentData(UserSessionKey sessionKey, DocumentVersionKey versionKey) {
        synchronized (mStore) {
            for (ObjectDO object : mStore.mObjects.values()) {
                if (object instanceof DocumentDO && versionKey.equals(((DocumentDO) object).getVersionId())) {
                    return (DocumentDO) object;
                }
            }
        }
        throw new IllegalArgumentException("No such document version: " + versionKey);
    }

    public DocumentReviewDO getDocumentReviewData(UserSessionKey sessionKey, DocumentReviewKey reviewKey) {
        synchronized (mStore) {
            ObjectDO review = mStore.mObjects.get(reviewKey.getGuid());
            if (!(review instanceof DocumentReviewDO)) {
                throw new IllegalArgumentException("No such document review: " + reviewKey);
            }
            return (DocumentReviewDO) review;
        }
    }
}
