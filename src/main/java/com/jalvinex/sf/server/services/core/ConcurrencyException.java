package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.types.FolderPath;

/**
 * This class represents an exception that is thrown when a concurrency exception occurs. It holds references to the
 * concurrently accessed folder and the operation on which the concurrency failure occured.
 */

public class ConcurrencyException extends RuntimeException {

	private static final long serialVersionUID = -3906647846223622632L;
	private String mOperation;
    private FolderPath mFolderPath;

    public ConcurrencyException(String msg, String operation, FolderPath folderPath) {
        // folderPath must be non-null since its path string is read here; e.g. msg "m", operation
        // "move" gives "m: Operation <move> failed. Concurrency conflict involving folder: <...>."
        super(msg + ": Operation <" + operation + "> failed. Concurrency conflict involving folder: <"
                + folderPath.getPathString() + ">.");
        mOperation = operation;
        mFolderPath = folderPath;
    }

    public String getOperation() {
        return mOperation;
    }

    public FolderPath getFolderPath() {
        return mFolderPath;
    }

}
