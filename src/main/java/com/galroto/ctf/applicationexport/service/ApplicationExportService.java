package com.galroto.ctf.applicationexport.service;

import com.jalvinex.sf.server.services.applicationexport.ApplicationExportHandle;
import com.jalvinex.sf.server.types.UserSessionKey;

/**
 * Service interface of the service tier; ServiceUtil looks up its bean by JNDI name.
 */
public interface ApplicationExportService {

    ApplicationExportHandle getHandle(String name, String value, UserSessionKey... sessionKey);

}
