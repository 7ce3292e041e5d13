package com.jalvinex.sf.server.types;

/**
 * Abstract base for legal Folder key types.
 *
 */
public abstract class FolderKey extends ObjectKey {

    //~ Constructor ----------------------------------------------------------------------------------------------------

    /**
     * Creates a new FolderKey object.
     *
     * @param guid
     */
    protected FolderKey(String guid) {
        // Protected, so only concrete folder keys such as ForumKey and FrsAppFolderKey can be
        // created.
        super(guid);
    }

    //~ Static fields/initializers -------------------------------------------------------------------------------------

    private static final long serialVersionUID = -4214843458258428966L;
}
