package com.jalvinex.sf.server.services.docman;

import com.galroto.ctf.common.exceptions.SfApplicationException;
import com.jalvinex.sf.server.types.FieldKey;

/**
 * Thrown when a document field cannot be removed, as is the case for the system fields.
 */
public class CannotDeleteFieldException extends SfApplicationException {

    public CannotDeleteFieldException(FieldKey fieldKey) {
        super("The document field " + fieldKey.getGuid() + " cannot be deleted.");
    }
}
