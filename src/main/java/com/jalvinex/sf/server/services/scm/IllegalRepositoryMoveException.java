/*
 * Application exception whose message names the repository key through its string form and appends
 * the given reason after a line break.
 */
package com.jalvinex.sf.server.services.scm;

import com.galroto.ctf.common.exceptions.SfApplicationException;
import com.jalvinex.sf.server.types.RepositoryKey;

public class IllegalRepositoryMoveException extends SfApplicationException {
    public IllegalRepositoryMoveException(RepositoryKey repoKey, String s) {
        super("The repository " + repoKey + " cannot be moved. Reason: \n" + s);
    }
}
