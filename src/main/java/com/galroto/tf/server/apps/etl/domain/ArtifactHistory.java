package com.galroto.tf.server.apps.etl.domain;

/**
 * A change of an artifact that the ETL records for the datamart.
 */
public interface ArtifactHistory {

}
