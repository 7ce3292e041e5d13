/*
 * Identifies a DocumentReview object by a guid string and resolves back to the DocumentReviewType
 * singleton.
 */
package com.jalvinex.sf.server.types;

/**
 * Key for docr
 */
public class DocumentReviewKey extends ObjectKey {

    private static final long serialVersionUID = -5734140630849111131L;

    public DocumentReviewKey(String guid) {
        super(guid);
    }

    public DocumentReviewKey(SfKey guid) {
        this(guid.getGuid());
    }

    /**
     * Returns a new key whose guid starts with "docr", the same prefix that
     * DocumentReviewType.getPrefix reports.
     */
    public static TypeHandler typeHandler() {
        return new DocumentReviewKey("docr0000");
    }

    public com.jalvinex.sf.server.types.ObjectType getObjectType() {
        return DocumentReviewType.getType();
    }


    public Object convertFromString(String data) {
        return new DocumentReviewKey(data);
    }
}
