/*
 * Reads one document version or one document review for a session: each method takes the caller's
 * UserSessionKey and a key, returns a data object, and declares no checked exception.
 */
package com.jalvinex.sf.server.api.docman;

import com.jalvinex.sf.server.services.docman.DocumentDO;
import com.jalvinex.sf.server.services.docman.DocumentReviewDO;
import com.jalvinex.sf.server.types.DocumentReviewKey;
import com.jalvinex.sf.server.types.DocumentVersionKey;
import com.jalvinex.sf.server.types.UserSessionKey;


/**
 * Documents and their reviews.
 */
public interface DocMan {
    DocumentDO getDocumentData(UserSessionKey sessionKey, DocumentVersionKey versionKey);

    DocumentReviewDO getDocumentReviewData(UserSessionKey sessionKey, DocumentReviewKey reviewKey);
}
