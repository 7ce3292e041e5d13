/*
 * Signals that a requested relationship is absent, naming its type in the message by appending the
 * type's string form to a fixed prefix.
 */
package com.jalvinex.sf.server.services.relationship;

import com.galroto.ctf.base.SfApplicationException;
import com.jalvinex.sf.server.relationships.Relationship;

public class NoSuchRelationshipException extends SfApplicationException {
    //~ Fields

    private static final long serialVersionUID = 2632530346948755980L;

    private static final String NO_SUCH_RELATIONSHIP = "Specified relationship does not exist. Relationship Type: ";

    //~ Constructors

    /**
     * @param relType Relationship
     */
    public NoSuchRelationshipException(Relationship relType) {
        // A null type still builds a message, ending in null.
        super(NO_SUCH_RELATIONSHIP + relType);
    }
}
