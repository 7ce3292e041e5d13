package com.galroto.ctf.customizations.service;

/**
 * The cache of the UI customizations.
 */
public interface CustomizationCacheService {

}
