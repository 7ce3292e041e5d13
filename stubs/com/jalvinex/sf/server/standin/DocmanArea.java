package com.jalvinex.sf.server.standin;

import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.exceptions.ObjectAlreadyExistsException;
import com.jalvinex.sf.common.InvalidNameException;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.docman.DocumentDO;
import com.jalvinex.sf.server.services.docman.DocumentFolderDO;
import com.jalvinex.sf.server.services.docman.DocumentFolderList;
import com.jalvinex.sf.server.services.docman.DocumentFolderRow;
import com.jalvinex.sf.server.services.docman.DocumentReviewDO;
import com.jalvinex.sf.server.services.docman.ReviewResponseList;
import com.jalvinex.sf.server.services.docman.ReviewResponseRow;
import com.jalvinex.sf.server.services.filestorage.StoredFileDO;
import com.jalvinex.sf.server.types.DocumentFolderType;
import com.jalvinex.sf.server.types.DocumentKey;
import com.jalvinex.sf.server.types.DocumentReviewKey;
import com.jalvinex.sf.server.types.DocumentReviewType;
import com.jalvinex.sf.server.types.DocumentType;
import com.jalvinex.sf.server.types.DocumentVersionKey;
import com.jalvinex.sf.server.types.DocumentVersionType;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Documents of the stand-in (items of a project's document folders, in their first version; the
 * folders are in the "root" folder of the project's document application) and their reviews: a review of a document's version has required and optional reviewers, each of
 * whom may respond to it while it is open; a review has the path of its document.
 */
public class DocmanArea {
    private final Store mStore;

    private final SfMainArea mSfMain;

    /** The reviewers (user names) of each review, by review id. */
    private final Map<String, Set<String>> mReviewers = new HashMap<String, Set<String>>();

    /** The responses to each review, by review id. */
    private final Map<String, List<ReviewResponseRow>> mResponses = new HashMap<String, List<ReviewResponseRow>>();

    DocmanArea(Store store, SfMainArea sfMain) {
        mStore = store;
        mSfMain = sfMain;
    }

    public DocumentFolderDO createDocumentFolder(FolderPath parentPath, String name, String title, String description,
            UserSessionKey... sessionKey) throws NoSuchObjectException, ObjectAlreadyExistsException, InvalidNameException {
        return mStore.addFolder(new DocumentFolderDO(), DocumentFolderType.getType(), Store.child(parentPath, name),
                title, description, mStore.caller(sessionKey));
    }

    /**
     * The document folders (of the title, where given) in the folder, or with recursive in and below it.
     */
    public DocumentFolderList listDocumentFolders(FolderPath path, String title, boolean recursive,
            UserSessionKey... sessionKey) {
        DocumentFolderList<DocumentFolderRow> list = mStore.folders(new DocumentFolderList<DocumentFolderRow>(), path,
                recursive, DocumentFolderDO.class, DocumentFolderRow::new);
        list.removeIf(row -> title != null && !title.equals(row.getTitle()));
        return list;
    }

    public DocumentDO createDocument(FolderPath folderPath, String title, String description, String versionComment,
            Locale locale, String mimeType, String fileName, GuidKey contentId, long fileSize, String url,
            String status, boolean createLocked, Set<String> tagIds, UserSessionKey... sessionKey) {
        synchronized (mStore) {
            ProjectDO project = mSfMain.project(folderPath.getProjectPath());
            if (project == null) {
                throw new IllegalArgumentException("No such project: " + folderPath);
            }
            DocumentDO document = new DocumentDO();
            document.setId(new DocumentKey(mStore.newId(DocumentType.getType())));
            document.setProjectId(project.key());
            document.setPath(new ItemPath(folderPath, document.getId().getGuid()));
            document.setTitle(title);
            document.setDescription(description);
            document.setVersionId(new DocumentVersionKey(mStore.newId(DocumentVersionType.getType())));
            document.setCurrentVersion(1);
            document.setLatestVersion(1);
            document.setVersionComment(versionComment);
            document.setLocale(locale);
            document.setMimeType(mimeType);
            document.setFileName(fileName);
            document.setFileKey(contentId);
            document.setFileSize(fileSize);
            document.setFileUrl(url);
            document.setStatus(status);
            document.setTagIds(tagIds);
            return mStore.add(document, document.getPath(), mStore.caller(sessionKey));
        }
    }

    public DocumentReviewDO createReview(ItemPath documentPath, int version, String title, String description,
            Date dueDate, String[] requiredReviewers, String[] optionalReviewers, boolean notify,
            UserSessionKey... sessionKey) {
        synchronized (mStore) {
            DocumentDO document = (DocumentDO) mStore.mObjects.get(documentPath.getItemName());
            Set<String> reviewers = new LinkedHashSet<String>(Arrays.asList(requiredReviewers));
            reviewers.addAll(Arrays.asList(optionalReviewers));
            for (String reviewer : reviewers) {
                if (mStore.user(reviewer) == null) {
                    throw new IllegalArgumentException("No such user: " + reviewer);
                }
            }
            DocumentReviewDO review = new DocumentReviewDO();
            review.setId(new DocumentReviewKey(mStore.newId(DocumentReviewType.getType())));
            review.setTitle(title);
            review.setDescription(description);
            review.setDocumentVersionKey(document.getVersionId());
            review.setDocumentVersion(version);
            review.setDueDate(dueDate);
            review.setStatus("Open");
            mReviewers.put(review.getId().getGuid(), reviewers);
            return mStore.add(review, documentPath, mStore.caller(sessionKey));
        }
    }

    /**
     * Closes the open review; its document takes the new status.
     */
    public void closeReview(DocumentReviewKey reviewKey, String newStatus, UserSessionKey... sessionKey) {
        synchronized (mStore) {
            String username = mStore.caller(sessionKey);
            DocumentReviewDO review = (DocumentReviewDO) mStore.mObjects.get(reviewKey.getGuid());
            if (review == null || !"Open".equals(review.getStatus())) {
                throw new IllegalArgumentException("No open review " + reviewKey);
            }
            review.setStatus("Closed");
            mStore.touch(review, username);
            DocumentDO document = (DocumentDO) mStore.mObjects.get(((ItemPath) mStore.mPaths.get(reviewKey.getGuid())).getItemName());
            document.setStatus(newStatus);
            mStore.touch(document, username);
        }
    }

    public boolean isReviewer(DocumentReviewKey reviewKey, String username, UserSessionKey... sessionKey) {
        synchronized (mStore) {
            Set<String> reviewers = mReviewers.get(reviewKey.getGuid());
            return reviewers != null && reviewers.contains(username);
        }
    }

    /**
     * The caller's response, with the stored files attached to it.
     */
    public void submitReviewResponse(DocumentReviewKey reviewKey, String comment, StoredFileDO[] files,
            UserSessionKey... sessionKey) {
        synchronized (mStore) {
            String username = mStore.caller(sessionKey);
            DocumentReviewDO review = (DocumentReviewDO) mStore.mObjects.get(reviewKey.getGuid());
            if (!isReviewer(reviewKey, username) || !"Open".equals(review.getStatus())) {
                throw new IllegalArgumentException(username + " cannot respond to the review " + reviewKey);
            }
            ReviewResponseRow row = new ReviewResponseRow();
            row.setId(reviewKey);
            row.setCreatedBy(username);
            row.setCreatedByFullname(mStore.user(username).getFullName());
            row.setDateCreated(new Date());
            row.setComment(comment);
            row.setAttachmentDOs(mStore.attach(review, files, username));
            mResponses.computeIfAbsent(reviewKey.getGuid(), k -> new ArrayList<ReviewResponseRow>()).add(row);
        }
    }

    public ReviewResponseList listReviewResponses(DocumentReviewKey reviewKey, UserSessionKey... sessionKey) {
        synchronized (mStore) {
            ReviewResponseList list = new ReviewResponseList();
            for (ReviewResponseRow row : mResponses.getOrDefault(reviewKey.getGuid(), new ArrayList<ReviewResponseRow>())) {
                list.add(row);
            }
            return list;
        }
    }
}
