package com.jalvinex.sf.server.services.tracker;

import com.galroto.ctf.common.exceptions.SfApplicationException;
import com.jalvinex.sf.common.logger.Logger;
import com.jalvinex.sf.server.types.ItemKey;

/**
 * This exception occurs when someone has tried to set the rank of an artifact
 * to a value that is too big.
 * 
 */
public class OverflowRankException extends SfApplicationException {
    /**
     * Shared static logger; each constructor writes a debug line in addition to the exception
     * message.
     */
    private static final Logger smLogger = Logger.getLogger(OverflowRankException.class);

    /**
     * Constructor. Pass in the artifact key and the rank that was
     * being set
     * 
     * @param artifactKey Artifact key
     * @param rank rank trying to set
     */
    public OverflowRankException(ItemKey artifactKey, long rank) {
        super("Rank for the artifact " + artifactKey.getGuid() + " too big: " + rank);
        // The guard skips building the debug string when debug logging is off; the exception is
        // created either way.
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("overflow detected while trying to set "+rank+" for "+artifactKey.getGuid());
        }
    }

    /**
     * Constructor. Pass in the artifact id and the rank that was
     * being set
     * 
     * @param artifactKey Artifact ID
     * @param rank rank trying to set
     */
    public OverflowRankException(String artifactKey, long rank) {
        // Form for callers that hold only a string id; the message matches the ItemKey form, with
        // the raw string in place of the guid.
        super("Rank for the artifact " + artifactKey + " too big: " + rank);
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("overflow detected while trying to set "+rank+" for "+artifactKey);
        }
    }
}
