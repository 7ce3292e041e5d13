package com.galroto.ctf.customizations.service;

import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.server.types.UserTokenKey;

/**
 * Service interface of the service tier; ServiceUtil looks up its bean by JNDI name.
 */
public interface CustomizationServiceRemote {

    String cssCustomizations(UserTokenKey userTokenKey, UserSessionKey... sessionKey);

    String jsCustomizations(UserTokenKey userTokenKey, UserSessionKey... sessionKey);

    byte[] resolveBundle(String customizationName, String resourceName, UserTokenKey userTokenKey, UserSessionKey... sessionKey);

}
