/*
 * Holds only the JNDI lookup name and declares no methods.
 */
package com.galroto.ctf.search.service;

/**
 * Provides restricted access to SearchService
 */
public interface RestrictedSearchService {

    /**
     * The bean name is followed, after "!", by this interface.
     */
    String GLOBAL_JNDI_NAME = "java:global/teamforge/search/RestrictedSearchServiceImpl!"
            + "com.galroto.ctf.search.service.RestrictedSearchService";

}
