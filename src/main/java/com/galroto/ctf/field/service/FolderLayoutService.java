/*
 * Declares operations on folder layouts, addressed either by the TrackerKey they belong to or by a
 * GuidKey: creating, reading, relabelling and deleting one, and replacing the whole list for a
 * tracker. Every method ends with UserSessionKey varargs, so a caller may pass zero, one or
 * several session keys.
 */
package com.galroto.ctf.field.service;

import com.jalvinex.sf.server.services.field.FolderLayoutDO;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.TrackerKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.List;

/**
 * Layouts of the fields of trackers.
 */
public interface FolderLayoutService {

    void changeFolderLayoutLabel(GuidKey key, String value, UserSessionKey... sessionKey);

    FolderLayoutDO createFolderLayout(TrackerKey trackerKey, String arg1, String value, String arg3, String arg4, UserSessionKey... sessionKey);

    /**
     * Overload of createFolderLayout that takes an int among its string arguments; both overloads
     * return the created FolderLayoutDO.
     */
    FolderLayoutDO createFolderLayout(TrackerKey trackerKey, String arg1, String value, String arg3, int arg4, String arg5, UserSessionKey... sessionKey);

    void deleteFolderLayout(GuidKey key, UserSessionKey... sessionKey);

    /**
     * Same deletion as the GuidKey overload, but addressed by the raw guid string.
     */
    void deleteFolderLayout(String guid, UserSessionKey... sessionKey);

    /**
     * Returns a raw List, so callers cast each element themselves.
     */
    List getFolderLayout(TrackerKey trackerKey, UserSessionKey... sessionKey);

    List getFolderLayoutByFolderAndName(TrackerKey trackerKey, String value, UserSessionKey... sessionKey);

    FolderLayoutDO getFolderLayoutData(GuidKey key, UserSessionKey... sessionKey);

    /**
     * Takes the tracker's layouts as a raw List.
     */
    void setFolderLayout(TrackerKey trackerKey, List folderLayoutsDOs, UserSessionKey... sessionKey);

}
