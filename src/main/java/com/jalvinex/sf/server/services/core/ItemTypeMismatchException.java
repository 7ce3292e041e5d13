package com.jalvinex.sf.server.services.core;

import com.galroto.ctf.base.SfSystemException;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ObjectType;

/** This exception is thrown when an item of the wrong type is added to a folder. */
public class ItemTypeMismatchException extends SfSystemException
{
    private static final long serialVersionUID = 1471127876498921844L;

    /** 
     * Create an ItemTypeMismatchException.
     * @param itemType The item type.
     * @param folderContainedType Folder Contained type.
     */
    public ItemTypeMismatchException(ObjectType itemType, ObjectType folderContainedType)
    {
        // String concatenation prints a null type as "null", so building the message does not fail
        // on missing values.
        super("Item type (" + itemType + ") does not match folder's contained type (" + folderContainedType + ").");
    }

    /** 
     * Create an ItemTypeMismatchException for an particular folder.
     * @param itemType The item type.
     * @param folderContainedType Folder Contained type.
     */
    public ItemTypeMismatchException(ObjectType itemType, ObjectType folderContainedType, FolderPath folderPath)
    {
        // The message is the same, except that it names the folder path where the other
        // constructor says "folder's".
        super("Item type (" + itemType + ") does not match " + folderPath + "'s contained type (" 
                + folderContainedType + ").");
    }
}
