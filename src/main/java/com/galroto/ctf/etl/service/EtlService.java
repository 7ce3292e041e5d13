package com.galroto.ctf.etl.service;

import com.galroto.tf.server.apps.etl.domain.ArtifactHistory;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Collection;
import java.util.Date;

/**
 * The artifact history that the ETL records for the datamart.
 */
public interface EtlService {

    void deleteArtifactHistory(Date date, UserSessionKey... sessionKey);

    Collection<ArtifactHistory> getAllArtifactHistoryFromGivenDate(Date now, UserSessionKey... sessionKey);

}
