/*
 * Signals an invalid organization name, either with a generic message or with one that reports the
 * name and its length limit.
 */
package com.galroto.ctf.common.exceptions;

import com.galroto.ctf.base.SfApplicationException;

public class InvalidOrganizationNameException extends SfApplicationException {

    public InvalidOrganizationNameException(String organizationName,
            Integer limit) {
        // For name "x" and limit 64 the message ends "for x exceeds the maximum limit of 64
        // characters."; a null limit prints as "null".
        super("The organization name length for " + organizationName
                + " exceeds the maximum limit of " + limit + " characters.");
    }

    public InvalidOrganizationNameException() {
        super("Invalid organizationName");
    }
}
