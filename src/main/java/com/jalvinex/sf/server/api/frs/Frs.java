/*
 * Raises the download count of one release, named by ReleaseKey, on behalf of a session, and
 * returns nothing.
 */
package com.jalvinex.sf.server.api.frs;

import com.jalvinex.sf.server.types.ReleaseKey;
import com.jalvinex.sf.server.types.UserSessionKey;


/**
 * File releases.
 */
public interface Frs {
    void incrementDownloadCount(UserSessionKey sessionKey, ReleaseKey releaseKey);
}
