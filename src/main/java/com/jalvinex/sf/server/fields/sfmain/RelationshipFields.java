/*
 * All six accessors return plain strings from the inherited member method, covering the two ends'
 * ids, the type name, both descriptions and the deleted member. No nested Fields object is
 * returned, so within this class the origin and target are reached only by id.
 */
package com.jalvinex.sf.server.fields.sfmain;

import com.jalvinex.sf.server.fields.AbstractFields;

/**
 * The members of SfMain.Relationship for query paths.
 */
public class RelationshipFields extends AbstractFields {

    private static final long serialVersionUID = 1L;

    public RelationshipFields() {
        this("SfMain.Relationship");
    }

    public RelationshipFields(String prefix) {
        super(prefix);
    }

    public String originId() {
        return member("originId");
    }

    public String targetId() {
        return member("targetId");
    }

    public String relationshipTypeName() {
        return member("relationshipTypeName");
    }

    public String forwardDescription() {
        return member("forwardDescription");
    }

    public String backDescription() {
        return member("backDescription");
    }

    public String deleted() {
        return member("deleted");
    }
}
