/*
 * Review DAO for tests that adds only setEntityManger, which forwards to the parent's
 * setEntityManager; postCreate is not overridden here.
 */
package com.galroto.tf.server.apps.document.dao;

import javax.persistence.EntityManager;

public class MockDocumentReviewDAO extends DefaultDocumentReviewDAO {

	public void setEntityManger(EntityManager entityManager) {
		super.setEntityManager(entityManager);
	}
}
