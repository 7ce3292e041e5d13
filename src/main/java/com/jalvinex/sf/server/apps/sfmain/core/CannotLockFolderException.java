package com.jalvinex.sf.server.apps.sfmain.core;

import com.galroto.ctf.base.SfSystemException;
import com.jalvinex.sf.server.types.FolderPath;

/**
 * <code>CannotLockFolderException</code> is thrown if it is not 
 * possible to lock an folder.
 * 
 */
public class CannotLockFolderException
    extends SfSystemException
{
    /** Initial serial version UID. */
    private static final long             serialVersionUID = -2725270992812192549L;

    /**
     * Default constructor.
     *
     *
     * @param folderPath the folder path that could not be locked.
     */
    public CannotLockFolderException(FolderPath folderPath) {
        // folderPath must not be null. Its path string is built into the message before the
        // exception exists, so a null path throws NullPointerException instead.
        super(
            "Unable to lock folder (" + folderPath.getPathString() + ") for operation!"
        );
    }
}
