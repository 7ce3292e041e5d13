package com.jalvinex.sf.server.services.tracker;

import com.galroto.ctf.common.exceptions.SfApplicationException;
import com.jalvinex.sf.server.types.ArtifactKey;

/**
 * This exception occurs when an artifact cannot be moved because it doesn't share
 * a planning folder ancestor.
 * 
 */
public class InvalidRankException extends SfApplicationException {
    /**
     * The message names only the artifact being moved, not the target whose ancestor it fails to
     * share.
     */
    public InvalidRankException(ArtifactKey artifactKey) {
        super("The artifact " + artifactKey.getGuid() + " cannot be moved. It needs to share a planning folder ancestor");
    }
}
