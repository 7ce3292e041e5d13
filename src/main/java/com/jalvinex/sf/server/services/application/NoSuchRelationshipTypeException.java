/*
 * System exception raised when a named relationship type cannot be found.
 */
package com.jalvinex.sf.server.services.application;

import com.galroto.ctf.base.SfSystemException;

public class NoSuchRelationshipTypeException extends SfSystemException {

    private static final long serialVersionUID = -7391359760333483005L;

    public static final String CODE_NO_SUCH_RELATIONSHIP_TYPE = "No such relationship type: ";

    /**
     * Message is the fixed prefix followed by the relationship type name.
     */
    public NoSuchRelationshipTypeException(String relationshipTypeName) {
        super(CODE_NO_SUCH_RELATIONSHIP_TYPE + relationshipTypeName);
    }
}
