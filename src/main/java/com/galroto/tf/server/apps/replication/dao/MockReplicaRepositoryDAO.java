/*
 * Test DAO whose public setEntityManger passes an EntityManager to the inherited setEntityManager.
 */
package com.galroto.tf.server.apps.replication.dao;

import javax.persistence.EntityManager;

public class MockReplicaRepositoryDAO extends DefaultReplicaRepositoryDAO {
	
	public void setEntityManger(EntityManager em) {
		super.setEntityManager(em);
	}
}
