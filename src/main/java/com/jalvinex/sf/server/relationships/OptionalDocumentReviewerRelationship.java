/*
 * Holds one shared "OptionalDocumentReviewer" relationship, created when the class loads; the
 * private constructor keeps outside code from making more.
 */
package com.jalvinex.sf.server.relationships;

import java.io.Serializable;

public class OptionalDocumentReviewerRelationship
        extends Relationship
        implements Serializable {

    private static final long serialVersionUID = -922701400016568652L;
    private static final OptionalDocumentReviewerRelationship smRelationship = new OptionalDocumentReviewerRelationship("OptionalDocumentReviewer");

    private OptionalDocumentReviewerRelationship(String name) {
        super(name);
    }

    /**
     * Every call returns that single static instance, typed as the base Relationship.
     */
    public static Relationship getRelationship() {
        return smRelationship;
    }
}
