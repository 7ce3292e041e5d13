/*
 * Reports an object type that cannot be searched, with the type's string form placed in the
 * exception message.
 */
package com.jalvinex.sf.server.services.search;

import com.galroto.ctf.common.exceptions.SfApplicationException;
import com.jalvinex.sf.server.types.ObjectType;

public class UnsearchableObjectTypeException extends SfApplicationException {
    public UnsearchableObjectTypeException(ObjectType objectType) {
        super("The given objectType: " + objectType + " is not searchable.");
    }
}
