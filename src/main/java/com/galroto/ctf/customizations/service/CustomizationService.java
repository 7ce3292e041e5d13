package com.galroto.ctf.customizations.service;

import com.jalvinex.sf.server.types.UserSessionKey;

/**
 * UI customizations: style sheets, scripts and the resources of message bundles.
 */
public interface CustomizationService {

    String cssCustomizations(UserSessionKey... sessionKey);

    String jsCustomizations(UserSessionKey... sessionKey);

    byte[] resolveBundle(String customizationName, String resourceName, UserSessionKey... sessionKey);

}
