/*
 * Exercises the wiki DAOs against the EntityManager that BaseDAOTest.setUp supplies, using
 * subclasses whose postCreate does nothing. setUp binds one DAO each for pages, versions and page
 * references to that shared manager, so all three see the same persistence state. Each step runs
 * in its own begin/commit pair. Pages are created first, then versions that point at a page. Only
 * then is the page updated to name its latest version, and entities are read back and compared
 * field by field afterwards. testDelete clears whatever pages, versions and references the store
 * holds at that time, versions before their page.
 */
package com.galroto.tf.server.apps.wiki.dao;

import com.galroto.sf.server.apps.sfmain.core.dao.BaseDAOTest;
import com.galroto.tf.server.apps.wiki.domain.WikiPage;
import com.galroto.tf.server.apps.wiki.domain.WikiPageReference;
import com.galroto.tf.server.apps.wiki.domain.WikiPageVersion;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.logging.Logger;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class WikiDAOTest extends BaseDAOTest {

	/**
	 * The logger is named after the runtime class, so a subclass logs under its own name.
	 */
	protected final String className = getClass().getName();
	protected Logger LOGGER = Logger.getLogger(className);

	/**
	 * All three DAOs are rebuilt before every test, each bound to the same entityManager field
	 * inherited from BaseDAOTest.
	 */
	private MockWikiDAO wikiDAO;
	private MockWikiPageVersionDAO wikiPageVersionDAO;
	private MockWikiPageReferenceDAO wikiPageReferenceDAO;

	/**
	 * super.setUp() must run first because it provides the entityManager the DAOs are built on;
	 * any failure is printed and turned into a test failure instead of being thrown on.
	 */
	@Override
	@Before
	public void setUp() throws Exception
	{
		try
		{
			super.setUp();
			wikiDAO = new MockWikiDAO(entityManager);
			wikiPageVersionDAO = new MockWikiPageVersionDAO(entityManager);
			wikiPageReferenceDAO = new MockWikiPageReferenceDAO(entityManager);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Assert.fail("Exception creating DAO");
		}
	}

	/**
	 * Creates three pages: wiki with no version and two references, and wiki2 and wiki3 each with
	 * an initial version 1 set as latest. It checks that a page without a version reads back with
	 * a null latest version and that wiki2's latest version matches field by field. It also checks
	 * that findByWikiPage returns exactly the two target names.
	 */
	@Test
	public void testCreate() throws InterruptedException {
		// begin a new transaction for this test
		entityManager.getTransaction().begin();

		// create the objects
		WikiPage wiki = new WikiPage();
		wikiDAO.create(wiki);
		// Committing after each create keeps every step in its own transaction, so the page is
		// stored before later steps refer to it.
		entityManager.getTransaction().commit();

		entityManager.getTransaction().begin();
		WikiPage wiki2 = new WikiPage();
		wikiDAO.create(wiki2);
		entityManager.getTransaction().commit();
		
		entityManager.getTransaction().begin();
		// The version is built with its page, and wiki2 is pointed at it in memory before the
		// version itself is stored.
		WikiPageVersion wikiPageVersion = new WikiPageVersion(1, new Date(),
				"user1005", "This is a comment", "file10045", wiki2);
		wiki2.setLatestVersion(wikiPageVersion);
		wikiPageVersion.setIsInitialVersion(true);
		wikiPageVersionDAO.create(wikiPageVersion);
		entityManager.getTransaction().commit();
		
		entityManager.getTransaction().begin();
		// After the version's transaction commits, the page is updated in a new transaction, so
		// the stored page refers to a version row that is already saved.
		wiki2.setLatestVersion(wikiPageVersion);
		wikiDAO.update(wiki2);
		entityManager.getTransaction().commit();
		
		entityManager.getTransaction().begin();
		WikiPage wiki3 = new WikiPage();
		wikiDAO.create(wiki3);
		entityManager.getTransaction().commit();
		
		entityManager.getTransaction().begin();
		WikiPageVersion wikiPageVersion3 = new WikiPageVersion(1, new Date(),
				"user1003", "Super new page", "file1044", wiki3);
		wiki3.setLatestVersion(wikiPageVersion3);
		wikiPageVersion3.setIsInitialVersion(true);
		wikiPageVersionDAO.create(wikiPageVersion3);
		entityManager.getTransaction().commit();
		
		entityManager.getTransaction().begin();
		wiki3.setLatestVersion(wikiPageVersion3);
		wikiDAO.update(wiki3);
		entityManager.getTransaction().commit();
		
		entityManager.getTransaction().begin();
		// This create overload takes the source page and a target page name; the returned
		// reference is expected to carry the page's id and exactly that name.
		WikiPageReference ref1 = wikiPageReferenceDAO.create(wiki, "SuperPage");
		Assert.assertNotNull(ref1);
		Assert.assertEquals(ref1.getWikiPageId(), wiki.getId());
		Assert.assertEquals(ref1.getTargetPageName(), "SuperPage");
		entityManager.getTransaction().commit();
		
		entityManager.getTransaction().begin();
		WikiPageReference ref2 = wikiPageReferenceDAO.create(wiki, "AnotherReference");
		Assert.assertNotNull(ref2);
		Assert.assertEquals(ref2.getWikiPageId(), wiki.getId());
		Assert.assertEquals(ref2.getTargetPageName(), "AnotherReference");
		entityManager.getTransaction().commit();

		// do the test
		WikiPage readWiki = wikiDAO.findById(wiki.getId());
		Assert.assertNotNull(readWiki);
		Assert.assertNotNull(readWiki.getId());
		// wiki was never given a version, so its latest version must read back as null.
		Assert.assertNull(readWiki.getLatestVersion());
		
		WikiPage readWiki2 = wikiDAO.findById(wiki2.getId());
		Assert.assertNotNull(readWiki2);
		Assert.assertNotNull(readWiki2.getId());
		WikiPageVersion readWikiVersion = readWiki2.getLatestVersion();
		Assert.assertNotNull(readWikiVersion);
		Assert.assertEquals(readWikiVersion.getId(), wikiPageVersion.getId());
		Assert.assertEquals(readWikiVersion.getDateVersionCreated(), wikiPageVersion.getDateVersionCreated());
		Assert.assertEquals(readWikiVersion.getStoredFileId(), wikiPageVersion.getStoredFileId());
		Assert.assertEquals(readWikiVersion.getVersionComment(), wikiPageVersion.getVersionComment());
		Assert.assertEquals(readWikiVersion.getVersionCreatedBy(), wikiPageVersion.getVersionCreatedBy());
		Assert.assertEquals(readWikiVersion.getVersionNumber(), wikiPageVersion.getVersionNumber());

		// findByWikiPage returns target page names as strings, not reference entities; both
		// references were made from wiki, so the count is 2, and the loop below accepts either
		// name in any order.
		List<String> pagesRefs = wikiPageReferenceDAO.findByWikiPage(wiki);
		Assert.assertNotNull("There must be page references.", pagesRefs);
		Assert.assertEquals("There must be 2 references.", 2, pagesRefs.size());
		
		for (String targetPageName: pagesRefs) {
			Assert.assertTrue(targetPageName.equals("SuperPage") || targetPageName.equals("AnotherReference"));
		}
	}
	
	/**
	 * Stores a page with version 1 as its latest and checks it. It then stores version 2 for the
	 * same page and repoints the page at it. The read-back must show version 2's fields, such as
	 * file id file10047 and the first comment with " Updated." appended.
	 */
	@Test
	public void testUpdate() {
		// begin a new transaction for this test
		entityManager.getTransaction().begin();

		// create the objects
		WikiPage wiki = new WikiPage();
		wikiDAO.create(wiki);
		entityManager.getTransaction().commit();

		entityManager.getTransaction().begin();
		WikiPageVersion wikiPageVersion = new WikiPageVersion(1, new Date(),
				"user1005", "This is a comment for the second wiki's version", 
				"file10046", wiki);
		wikiPageVersion.setIsInitialVersion(true);
		wikiPageVersionDAO.create(wikiPageVersion);
		entityManager.getTransaction().commit();
		
		entityManager.getTransaction().begin();
		wiki.setLatestVersion(wikiPageVersion);
		wikiDAO.update(wiki);
		entityManager.getTransaction().commit();
		
		// do the test
		WikiPage readWiki = wikiDAO.findById(wiki.getId());
		Assert.assertNotNull(readWiki);
		Assert.assertNotNull(readWiki.getId());
		WikiPageVersion readWikiVersion = readWiki.getLatestVersion();
		Assert.assertNotNull(readWikiVersion);
		Assert.assertEquals(readWikiVersion.getId(), wikiPageVersion.getId());
		Assert.assertEquals(readWikiVersion.getDateVersionCreated(), wikiPageVersion.getDateVersionCreated());
		Assert.assertEquals(readWikiVersion.getStoredFileId(), wikiPageVersion.getStoredFileId());
		Assert.assertEquals(readWikiVersion.getVersionComment(), wikiPageVersion.getVersionComment());
		Assert.assertEquals(readWikiVersion.getVersionCreatedBy(), wikiPageVersion.getVersionCreatedBy());
		Assert.assertEquals(readWikiVersion.getVersionNumber(), wikiPageVersion.getVersionNumber());
		
		// now update the page with a change
		entityManager.getTransaction().begin();
		// Version 2 is filled in through setters instead of the constructor and is not marked as
		// an initial version.
		WikiPageVersion wikiPageVersion1 = new WikiPageVersion();
		wikiPageVersion1.setDateVersionCreated(new Date());
		wikiPageVersion1.setStoredFileId("file10047");
		wikiPageVersion1.setVersionComment(wikiPageVersion.getVersionComment() + " Updated.");
		wikiPageVersion1.setVersionCreatedBy("user1034");
		wikiPageVersion1.setVersionNumber(2);
		wikiPageVersion1.setWikiPage(wiki);
		wikiPageVersionDAO.create(wikiPageVersion1);
		entityManager.getTransaction().commit();
		
		entityManager.getTransaction().begin();
		// The page is switched to the new version only after that version has committed, the same
		// order as for version 1.
		wiki.setLatestVersion(wikiPageVersion1);
		wikiDAO.update(wiki);
		entityManager.getTransaction().commit();
		
		// now read it back and see if we are ok
		WikiPage readWiki1 = wikiDAO.findById(wiki.getId());
		WikiPageVersion readWikiPageVersion1 = readWiki1.getLatestVersion();
		Assert.assertEquals(readWikiPageVersion1.getDateVersionCreated(), wikiPageVersion1.getDateVersionCreated());
		Assert.assertEquals(readWikiPageVersion1.getStoredFileId(), wikiPageVersion1.getStoredFileId());
		Assert.assertEquals(readWikiPageVersion1.getVersionComment(), wikiPageVersion1.getVersionComment());
		Assert.assertEquals(readWikiPageVersion1.getVersionCreatedBy(), wikiPageVersion1.getVersionCreatedBy());
		Assert.assertEquals(readWikiPageVersion1.getVersionNumber(), wikiPageVersion1.getVersionNumber());
	}

	/**
	 * Works on whatever the store holds when it runs, not on data it creates. Every page found by
	 * findAll is removed after its versions, then all references are removed in a second
	 * transaction, and each pass must leave findAll empty.
	 */
	@Test
	public void testDelete() {
		// begin a new transaction for this test
		entityManager.getTransaction().begin();

		// first navigate and delete the versions to wiki pages
		Collection<WikiPage> readWikis = wikiDAO.findAll();
		// Versions are deleted before their page. An error rolls the transaction back and fails
		// the test.
		try {
			for (WikiPage wiki: readWikis) {
				Collection<WikiPageVersion> versions = wikiPageVersionDAO.findByWikiPage(wiki);
				for (WikiPageVersion version: versions) {
					wikiPageVersionDAO.delete(version);
				}

				wikiDAO.delete(wiki);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			entityManager.getTransaction().rollback();
			Assert.fail("Exception deleting wiki pages: " + e);
		}
		// Reached only when nothing was thrown, since Assert.fail in the catch throws right after
		// the rollback.
		entityManager.getTransaction().commit();
		
		Assert.assertTrue(wikiDAO.findAll().isEmpty());
		
		// now delete any wiki page references
		entityManager.getTransaction().begin();
		// References are removed after the pages, in a separate transaction; they are found
		// through findAll, not through the pages already deleted.
		for (WikiPageReference wikiRef: wikiPageReferenceDAO.findAll()) {
			wikiPageReferenceDAO.delete(wikiRef);
		}
		entityManager.getTransaction().commit();
		
		Assert.assertTrue(wikiPageReferenceDAO.findAll().isEmpty());
	}

}
