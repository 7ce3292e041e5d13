package com.galroto.ctf.applicationregistry.service;

import com.galroto.ctf.appregistry.service.RestrictedAppRegistryService;
import com.jalvinex.sf.server.services.application.ApplicationManagerIF;
import com.jalvinex.sf.server.types.UserSessionKey;

/**
 * Service interface of the service tier; ServiceUtil looks up its bean by JNDI name.
 */
public interface ApplicationRegistryService extends RestrictedAppRegistryService {

    ApplicationManagerIF getApplicationManager(String name, UserSessionKey... sessionKey);

}
