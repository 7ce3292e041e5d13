/*
 * Holds one shared "RequiredDocumentReviewer" relationship, created when the class loads; the
 * private constructor keeps outside code from making more.
 */
package com.jalvinex.sf.server.relationships;

import java.io.Serializable;

public class RequiredDocumentReviewerRelationship
    extends Relationship
    implements Serializable
{
    private static final long serialVersionUID = 7684050301067504758L;

    private static final RequiredDocumentReviewerRelationship smRelationship = new RequiredDocumentReviewerRelationship("RequiredDocumentReviewer");

    private RequiredDocumentReviewerRelationship(String name)
    {
        super(name);
    }

    /**
     * Every call returns that single static instance, typed as the base Relationship.
     */
    public static Relationship getRelationship()
    {
        return smRelationship;
    }
}
