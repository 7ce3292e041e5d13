/*
 * Interface with one operation, counting a document download for a session and a project path.
 */
package com.jalvinex.sf.server.api.statistics;

import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.UserSessionKey;


/**
 * Usage statistics.
 */
public interface Statistics {
    void countDocumentDownload(UserSessionKey sessionKey, ProjectPath projectPath);
}
