package com.jalvinex.sf.server.services.docman;

import com.galroto.ctf.common.exceptions.PermissionDeniedException;
import com.galroto.ctf.document.service.DocumentService;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.integration.SoapMailListener;
import com.jalvinex.sf.server.types.DocumentReviewKey;
import com.jalvinex.sf.server.types.DocumentType;

import java.util.List;

/**
 * The SOAP service that turns mail to a document review into the sender's response to it: the
 * sender must be a reviewer of the review and may view its document.
 */
public class DocmanListener extends SoapMailListener {

    public boolean isReviewViewable(String secret, String email, String reviewId) {
        checkSharedSecret(secret);
        return userWithPermission(email, new DocumentReviewKey(reviewId), DocumentType.CATEGORY_VIEW.VIEW) != null;
    }

    public boolean isReviewSubmittable(String secret, String email, String reviewId) {
        checkSharedSecret(secret);
        return reviewer(email, new DocumentReviewKey(reviewId)) != null;
    }

    /**
     * Submits the text and the attachments as the response of the reviewer with the address.
     */
    public void submitDocumentReviewByEmail(String secret, String email, String reviewId, String comment,
            List attachments) throws Exception {
        checkSharedSecret(secret);
        DocumentReviewKey reviewKey = new DocumentReviewKey(reviewId);
        String reviewer = reviewer(email, reviewKey);
        if (reviewer == null) {
            throw new PermissionDeniedException(PermissionDeniedException.ERROR_CODE_PERMISSION_DENIED);
        }
        setCurrentUser(reviewer);
        try {
            ServiceUtil.getDocumentService().submitReviewResponse(reviewKey, comment, storeAttachments(attachments));
        } finally {
            clearUserContext();
        }
    }

    /**
     * @return the user of the address who may view the review's document and is one of its
     *         reviewers, or null
     */
    private String reviewer(String email, DocumentReviewKey reviewKey) {
        String username = userWithPermission(email, reviewKey, DocumentType.CATEGORY_VIEW.VIEW);
        DocumentService documents = ServiceUtil.getDocumentService();
        return username != null && documents.isReviewer(reviewKey, username) ? username : null;
    }
}
