package com.jalvinex.sf.server.common.relationship;

/**
 * The side an object takes in a relationship: where it starts, or where it ends.
 */
public enum RelationshipRole {
    ORIGIN,
    TARGET
}
