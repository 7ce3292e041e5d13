package com.galroto.ctf.etl.service;

import com.galroto.tf.server.apps.etl.domain.ArtifactHistory;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Collection;
import java.util.Date;

/**
 * Service interface of the service tier; ServiceUtil looks up its bean by JNDI name.
 */
public interface EtlService {

    void deleteArtifactHistory(Date date, UserSessionKey... sessionKey);

    Collection<ArtifactHistory> getAllArtifactHistoryFromGivenDate(Date now, UserSessionKey... sessionKey);

}
