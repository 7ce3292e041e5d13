/*
 * Application exception whose message joins the system key and the replica path; string
 * concatenation renders a null argument as the text "null".
 */
package com.jalvinex.sf.server.services.scm;

import com.galroto.ctf.common.exceptions.SfApplicationException;
import com.jalvinex.sf.server.types.ExternalSystemKey;

public class NoSuchReplicaException extends SfApplicationException {
    public NoSuchReplicaException(ExternalSystemKey systemId, String replicaPath) {
        super("No replica with system: " + systemId + " and path: " + replicaPath);
    }
}
