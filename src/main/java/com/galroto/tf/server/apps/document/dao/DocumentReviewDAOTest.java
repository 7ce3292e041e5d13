/*
 * JUnit tests for the document review DAO, run through MockDocumentReviewDAO on the entity manager
 * from BaseDAOTest. Setup first stores a document with one version through MockDocumentDAO, and
 * every review test attaches its reviews to that version. Reviews are created from a version,
 * title, description, date and user id. They are updated with a version and a modifying user id,
 * and deleted through findAll.
 */
package com.galroto.tf.server.apps.document.dao;

import com.galroto.sf.server.apps.sfmain.core.dao.BaseDAOTest;
import com.galroto.tf.server.apps.document.domain.Document;
import com.galroto.tf.server.apps.document.domain.DocumentReview;
import com.galroto.tf.server.apps.document.domain.DocumentVersion;

import java.util.Collection;
import java.util.Date;
import java.util.logging.Logger;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * Junit Test cases for Document Review DAO interface operations
 */
public class DocumentReviewDAOTest extends BaseDAOTest {

	protected final String								className	= getClass().getName();
	protected Logger									LOGGER		= Logger.getLogger(className);

	private MockDocumentReviewDAO	documentReviewDAO;
	/**
	 * Used only in setup, to store the document whose version the reviews point at.
	 */
	private MockDocumentDAO						documentDAO;
	/**
	 * After setup, holds the current version of the stored document as read back from the DAO, not
	 * the instance that was built.
	 */
	private DocumentVersion										documentVersion;

	@Override
	@Before
	public void setUp() throws Exception {
		try {
			super.setUp();
			// Create a Document version for which the test review is created
			documentDAO = new MockDocumentDAO();
			documentDAO.setEntityManger(entityManager);

			// Runs in its own transaction, so the document and its version are committed before
			// any test creates a review for them.
			entityManager.getTransaction().begin();
			Document document = new Document();
			document.setDescription("desc");
			document.setLocaleString("en");
			documentVersion = new DocumentVersion();
			documentVersion.setDocument(document);
			documentVersion.setVersionCreatedBy("user1001");
			documentVersion.setStatus("open");
			documentVersion.setVersionComment("versionComment");
			documentVersion.setVersionNumber(100);
			documentVersion.setDateVersionCreated(new Date());
			documentDAO.create(document, documentVersion);
			entityManager.getTransaction().commit();

			// Re-reads the document and replaces documentVersion with its current version, so
			// reviews reference the version as the DAO returns it.
			Document documentObj = documentDAO.findById(document.getId());
			documentVersion = documentObj.getCurrentVersion();
			documentReviewDAO = new MockDocumentReviewDAO();
			documentReviewDAO.setEntityManger(entityManager);
		}
		catch (Exception e) {
			e.printStackTrace();
			Assert.fail("Exception creating DAO");
		}
	}

	@Test
	public void testCreate() {
		entityManager.getTransaction().begin();
		// This create builds the review from the given values, and the checks below compare a
		// fresh read by id against the returned instance.
		DocumentReview documentReview = documentReviewDAO.create(documentVersion,
				"title", "description", new Date(), "user1001");
		entityManager.getTransaction().commit();
		// Retrieve the document review and compare the contents with the actual
		DocumentReview documentReviewObj = documentReviewDAO.findById(documentReview.getId());
		Assert.assertNotNull(documentReviewObj);
		Assert.assertNotNull(documentReviewObj.getId());
		Assert.assertEquals(documentReviewObj.getDescription(), documentReview
				.getDescription());
		Assert.assertEquals(documentReviewObj.getStatus(), documentReview.getStatus());
		Assert.assertEquals(documentReviewObj.getTitle(), documentReview.getTitle());
	}

	@Test
	public void testNegativeCreate() {
		try {
			entityManager.getTransaction().begin();
			DocumentReview documentReview = new DocumentReview();
			// This one-argument create must throw UnsupportedOperationException, which the catch
			// treats as a pass.
			documentReviewDAO.create(documentReview);
			entityManager.getTransaction().commit();
			Assert.fail("Expected UnsupportedOperationException");
		}
		catch (UnsupportedOperationException e) {
			Assert.assertTrue(true);
		}
	}

	@Test
	public void testUpdate() {
		entityManager.getTransaction().begin();
		DocumentReview documentReview = documentReviewDAO.create(documentVersion,
				"title", "description", new Date(), "user1001");
		entityManager.getTransaction().commit();

		// Retrieve the document review and update the content
		DocumentReview documentReviewObj1 = documentReviewDAO.findById(documentReview.getId());
		// The review is read before this transaction begins, then changed and passed to update
		// inside it.
		entityManager.getTransaction().begin();
		documentReviewObj1.setStatus("closed");
		// Update the document review
		documentReviewDAO.update(documentReviewObj1, documentVersion, "user1002");
		entityManager.getTransaction().commit();

		// Retrieve the document review and compare the contents with the updated
		// ones
		DocumentReview updatedDocumentReview = documentReviewDAO.findById(documentReviewObj1.getId());
		Assert.assertNotNull(updatedDocumentReview);
		// Both checks compare with documentReviewObj1 itself rather than fixed values, so they
		// test that the stored status and modifier match the in-memory object after update.
		Assert.assertEquals(updatedDocumentReview.getStatus(), documentReviewObj1
				.getStatus());
		Assert.assertEquals(updatedDocumentReview.getModifiedById(), documentReviewObj1
				.getModifiedById());
	}

	@Test
	public void testDelete() {
		entityManager.getTransaction().begin();
		// Deletes every review findAll returns in one transaction, then requires findAll to come
		// back empty.
		Collection<DocumentReview> documentReviewObj = documentReviewDAO.findAll();
		for (DocumentReview documentReview : documentReviewObj) {
			documentReviewDAO.delete(documentReview);
		}
		entityManager.getTransaction().commit();
		Assert.assertTrue(documentReviewDAO.findAll().isEmpty());
	}
}
