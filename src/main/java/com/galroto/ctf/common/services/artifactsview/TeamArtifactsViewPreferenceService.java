package com.galroto.ctf.common.services.artifactsview;

/**
 * The artifact view settings of teams.
 */
public interface TeamArtifactsViewPreferenceService {

}
