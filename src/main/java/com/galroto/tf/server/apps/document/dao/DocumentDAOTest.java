/*
 * JUnit tests for the document DAO, run through MockDocumentDAO on the entityManager inherited
 * from BaseDAOTest. Each test begins and commits its own transactions around DAO calls, then reads
 * entities back with findById or findAll to check what was stored. A document is created together
 * with its first DocumentVersion through the two-argument create, and the one-argument create is
 * expected to be refused. Update pairs a changed document with a new version, and delete removes
 * everything findAll returns.
 */
package com.galroto.tf.server.apps.document.dao;

import com.galroto.sf.server.apps.sfmain.core.dao.BaseDAOTest;
import com.galroto.tf.server.apps.document.domain.Document;
import com.galroto.tf.server.apps.document.domain.DocumentVersion;

import java.util.Collection;
import java.util.Date;
import java.util.logging.Logger;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * Junit Test cases for Document DAO interface operations
 */
public class DocumentDAOTest extends BaseDAOTest {

	/**
	 * Built from getClass(), so it holds the runtime class name and a subclass of this test logs
	 * under its own name.
	 */
	protected final String		className	= getClass().getName();
	protected Logger			LOGGER	= Logger.getLogger(className);

	private MockDocumentDAO	documentDAO;

	/**
	 * Any exception from the base setup or from building the DAO is printed and turned into
	 * Assert.fail, so the test reports "Exception creating DAO" instead of a setup error.
	 */
	@Override
	@Before
	public void setUp() throws Exception {
		try {
			super.setUp();
			documentDAO = new MockDocumentDAO();
			// Hands the DAO the same entity manager the tests begin and commit on, so the DAO's
			// writes fall inside those transactions.
			documentDAO.setEntityManger(entityManager);
		}
		catch (Exception e) {
			e.printStackTrace();
			Assert.fail("Exception creating DAO");
		}
	}

	@Test
	public void testCreate() {
		entityManager.getTransaction().begin();
		// Create a Document
		Document document = new Document();
		document.setDescription("desc");
		document.setLocaleString("en");

		// Create a Document version
		DocumentVersion documentVersion = new DocumentVersion();
		documentVersion.setDocument(document);
		documentVersion.setVersionCreatedBy("1");
		documentVersion.setStatus("status");
		documentVersion.setVersionComment("versionComment");
		documentVersion.setVersionNumber(1);
		documentVersion.setDateVersionCreated(new Date());

		// Save the document and the version together
		documentDAO.create(document, documentVersion);
		entityManager.getTransaction().commit();
		// Compare contents of the saved document and the original instance
		Document documentObj = documentDAO.findById(document.getId());
		Assert.assertNotNull(documentObj);
		Assert.assertNotNull(documentObj.getId());
		Assert.assertEquals(documentObj.getDescription(), document
				.getDescription());
		Assert.assertEquals(documentObj.getLocale(), document.getLocale());
	}

	@Test
	public void testNegativeCreate() {
		// The single-argument create must throw UnsupportedOperationException: reaching
		// Assert.fail fails the test, and catching the exception is the pass case.
		try {
			entityManager.getTransaction().begin();
			Document document = new Document();
			document.setName("name");
			document.setLocaleString("en");
			documentDAO.create(document);
			entityManager.getTransaction().commit();
			Assert.fail("Expected UnsupportedOperationException from create(document)");
		}
		catch (UnsupportedOperationException e) {
			Assert.assertTrue(true);
		}
	}

	@Test
	public void testUpdate() {
		entityManager.getTransaction().begin();
		// Create a Document
		Document document = new Document();
		document.setName("name");
		document.setLocaleString("en");

		// Create a version of the document
		DocumentVersion documentVersion = new DocumentVersion();
		documentVersion.setDocument(document);
		documentVersion.setVersionCreatedBy("1");
		documentVersion.setStatus("status");
		documentVersion.setVersionComment("versionComment");
		documentVersion.setVersionNumber(1);
		documentVersion.setDateVersionCreated(new Date());

		// Save the document and the version
		documentDAO.create(document, documentVersion);
		// Commits the creation before beginning a second transaction, so the update below works on
		// a document that is already stored.
		entityManager.getTransaction().commit();
		entityManager.getTransaction().begin();

		// Retrieve the document and make some changes
		Document documentObj1 = documentDAO.findById(document.getId());
		documentObj1.setLocaleString("ja");

		// Create a version and associate with the document
		DocumentVersion documentVersionUpdate = new DocumentVersion();
		documentVersionUpdate.setDocument(document);
		documentVersionUpdate.setVersionCreatedBy("2");
		documentVersionUpdate.setStatus("status2");
		documentVersionUpdate.setVersionComment("versionComment2");
		documentVersionUpdate.setVersionNumber(2);
		documentVersionUpdate.setDateVersionCreated(new Date());

		// Update the document and the version reference
		documentDAO.update(documentObj1, documentVersionUpdate);
		entityManager.getTransaction().commit();

		// Retrieve the content to compare with expected changes
		Document documentObj2 = documentDAO.findById(documentObj1.getId());
		Assert.assertNotNull(documentObj2);
		Assert.assertEquals(documentObj2.getLocale(), documentObj1.getLocale());
		Assert.assertEquals(documentObj2.getCurrentVersion()
				.getVersionNumber(), documentObj1.getCurrentVersion()
				.getVersionNumber());
		Assert.assertEquals(documentObj2.getLatestVersion().getVersionNumber(),
				documentObj1.getLatestVersion().getVersionNumber());
	}

	@Test
	public void testDelete() {
		entityManager.getTransaction().begin();
		// Deletes whatever documents exist at that moment, including any stored by other tests;
		// with none, the loop is skipped and the empty check still has to pass.
		Collection<Document> documentObj = documentDAO.findAll();
		for (Document document : documentObj) {
			documentDAO.delete(document);
		}
		entityManager.getTransaction().commit();
		Assert.assertTrue(documentDAO.findAll().isEmpty());
	}
}
