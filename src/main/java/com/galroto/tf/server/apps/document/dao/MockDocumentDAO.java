/*
 * Document DAO for tests: postCreate is emptied so the parent's post-creation step does not run,
 * and setEntityManger forwards to setEntityManager.
 */
package com.galroto.tf.server.apps.document.dao;

import com.galroto.tf.server.apps.document.domain.Document;

import javax.persistence.EntityManager;

public class MockDocumentDAO extends DefaultDocumentDAO {

  @Override
  public void postCreate(Document entity) {
  }

  public void setEntityManger(EntityManager entityManager) {
    super.setEntityManager(entityManager);
  }

}
