/*
 * Checked exception that keeps the repository key and path for callers, while its message uses the
 * key's GUID, so a null key throws NullPointerException during construction.
 */
package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.server.types.RepositoryKey;

public class InvalidRepositoryPathException extends Exception {
    private RepositoryKey mId;
    private String mPath;

    public InvalidRepositoryPathException(RepositoryKey id, String repositoryPathFromRoot, Exception e) {
        super("Invalid path " + repositoryPathFromRoot + " in repository " + id.getGuid(), e);
        this.mId = id;
        this.mPath = repositoryPathFromRoot;
    }

    public RepositoryKey getId() {
        return mId;
    }

    public String getPath() {
        return mPath;
    }
}
