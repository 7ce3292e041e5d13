/*
 * Builds a DefaultWikiPageVersionDAO bound to a given EntityManager, with a postCreate step that
 * does nothing.
 */
package com.galroto.tf.server.apps.wiki.dao;

import com.galroto.tf.server.apps.wiki.domain.WikiPageVersion;

import javax.persistence.EntityManager;

public class MockWikiPageVersionDAO extends DefaultWikiPageVersionDAO {
	public MockWikiPageVersionDAO(EntityManager em) {
		super.setEntityManager(em);
	}
	
	@Override
	public void postCreate(WikiPageVersion entity) {}
}
