package com.galroto.ctf.customizations.service;

/**
 * The remote view of the CustomizationService, as the web tier looks it up.
 */
public interface CustomizationServiceRemote extends CustomizationService {

}
