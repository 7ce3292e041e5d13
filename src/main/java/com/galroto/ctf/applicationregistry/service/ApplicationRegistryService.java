package com.galroto.ctf.applicationregistry.service;

import com.galroto.ctf.appregistry.service.RestrictedAppRegistryService;
import com.jalvinex.sf.server.services.application.ApplicationManagerIF;
import com.jalvinex.sf.server.types.UserSessionKey;

/**
 * The registry of the applications: their object types, keys and managers.
 */
public interface ApplicationRegistryService extends RestrictedAppRegistryService {

    ApplicationManagerIF getApplicationManager(String name, UserSessionKey... sessionKey);

}
