package com.jalvinex.sf.server.services.relationship;

/**
 * Something that can be the origin or target of a relationship: an object key, or a key with a
 * version.
 */
public interface Relatable {
}
