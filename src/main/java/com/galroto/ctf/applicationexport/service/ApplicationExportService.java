package com.galroto.ctf.applicationexport.service;

import com.jalvinex.sf.server.services.applicationexport.ApplicationExportHandle;
import com.jalvinex.sf.server.types.UserSessionKey;

/**
 * Hands out the export handles of the applications.
 */
public interface ApplicationExportService {

    ApplicationExportHandle getHandle(String name, String value, UserSessionKey... sessionKey);

}
