package com.galroto.ctf.common.services.artifactsview;

/**
 * Service interface of the service tier; ServiceUtil looks up its bean by JNDI name.
 */
public interface TeamArtifactsViewPreferenceService {

}
