/*
 * JUnit tests for the document folder DAO, run through MockDocumentFolderDAO on the entity manager
 * from BaseDAOTest. Each test wraps DAO writes in its own begin and commit, then reads back by id
 * or with findAll to check the outcome. Create returns the stored folder, and its id is used for
 * the lookups.
 */
package com.galroto.tf.server.apps.document.dao;

import com.galroto.sf.server.apps.sfmain.core.dao.BaseDAOTest;
import com.galroto.tf.server.apps.document.domain.DocumentFolder;

import java.util.Collection;
import java.util.logging.Logger;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * Junit Test cases for Document Folder DAO interface operations
 */
public class DocumentFolderDAOTest extends BaseDAOTest {

	protected final String						className	= getClass().getName();
	protected Logger							LOGGER		= Logger.getLogger(className);

	private MockDocumentFolderDAO	documentFolderDAO;

	/**
	 * Setup failures are printed and turned into Assert.fail, so a broken base setup shows as a
	 * failed assertion.
	 */
	@Override
	@Before
	public void setUp() throws Exception {
		try {
			super.setUp();
			documentFolderDAO = new MockDocumentFolderDAO();
			documentFolderDAO.setEntityManager(entityManager);
		}
		catch (Exception e) {
			e.printStackTrace();
			Assert.fail("Exception creating DAO");
		}
	}

	@Test
	public void testCreate() {
		entityManager.getTransaction().begin();
		DocumentFolder documentFolder = new DocumentFolder();
		documentFolder.setDescription("description");
		documentFolder.setFolderPath("folderPath");
		documentFolder.setName("name");
		documentFolder.setTitle("title");
		// Reassigns the variable to the folder that create returns, and the id for the lookup
		// below is taken from that returned instance.
		documentFolder = documentFolderDAO.create(documentFolder);
		entityManager.getTransaction().commit();

		// Read the document folder from the repository to compare with the
		// expected content
		DocumentFolder readDocumentFolder = documentFolderDAO.findById(documentFolder.getId());
		Assert.assertNotNull(readDocumentFolder);
		Assert.assertNotNull(readDocumentFolder.getId());
	}

	@Test
	public void testUpdate() {
		entityManager.getTransaction().begin();
		DocumentFolder documentFolder = new DocumentFolder();
		// The folder is created with no fields set, so this test only checks that a stored folder
		// can be updated and read back under the same id.
		documentFolder = documentFolderDAO.create(documentFolder);
		entityManager.getTransaction().commit();

		// Read the document folder from the repository to compare with the
		// expected content
		DocumentFolder readDocumentFolder = documentFolderDAO.findById(documentFolder.getId());
		Assert.assertNotNull(readDocumentFolder);
		Assert.assertNotNull(readDocumentFolder.getId());

		entityManager.getTransaction().begin();
		// Update the document folder
		documentFolderDAO.update(readDocumentFolder);
		entityManager.getTransaction().commit();

		// Read the updated document folder to compare with the documentFolder
		// instance
		DocumentFolder readDcoumentFolder2 = documentFolderDAO.findById(readDocumentFolder.getId());
		Assert.assertNotNull(readDcoumentFolder2);
		Assert.assertEquals(readDcoumentFolder2.getId(), readDocumentFolder.getId());
	}

	@Test
	public void testDelete() {
		entityManager.getTransaction().begin();
		// Removes every folder findAll reports, then requires a second findAll after the commit to
		// return an empty collection.
		Collection<DocumentFolder> readDocumentFolders = documentFolderDAO.findAll();
		for (DocumentFolder documentFolder : readDocumentFolders) {
			documentFolderDAO.delete(documentFolder);
		}
		entityManager.getTransaction().commit();
		Assert.assertTrue(documentFolderDAO.findAll().isEmpty());
	}
}
