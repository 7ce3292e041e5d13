/*
 * Folder DAO for tests. Its package-private constructor lets only code in this package create it,
 * and postCreate is emptied so the parent's post-creation step does not run. setEntityManager is
 * overridden only to call the parent's.
 */
package com.galroto.tf.server.apps.document.dao;

import com.galroto.tf.server.apps.document.domain.DocumentFolder;

import javax.persistence.EntityManager;

public class MockDocumentFolderDAO extends DefaultDocumentFolderDAO {

  MockDocumentFolderDAO() {
  }

  @Override
  public void postCreate(DocumentFolder entity) {
  }

  @Override
  public void setEntityManager(EntityManager entityManager) {
    super.setEntityManager(entityManager);
  }
}
