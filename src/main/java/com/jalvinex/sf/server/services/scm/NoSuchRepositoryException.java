/*
 * Repository counterpart of the replica lookup failure: the message lists the system key and
 * repository path, each shown through string concatenation.
 */
package com.jalvinex.sf.server.services.scm;

import com.galroto.ctf.common.exceptions.SfApplicationException;
import com.jalvinex.sf.server.types.ExternalSystemKey;

public class NoSuchRepositoryException extends SfApplicationException {
    public NoSuchRepositoryException(ExternalSystemKey systemId, String repositoryPath) {
        super("No repository with system: " + systemId + " and path: " + repositoryPath);
    }
}
