package com.galroto.ctf.core;

/**
 * Handle of a folder, as CoreService hands it out for folder extensions.
 */
public interface IFolder {

    /**
     * @return the guid of the folder
     */
    public String getId();

}
