/*
 * Builds a DefaultWikiDAO bound to a given EntityManager, with a postCreate step that does
 * nothing.
 */
package com.galroto.tf.server.apps.wiki.dao;

import com.galroto.tf.server.apps.wiki.domain.WikiPage;

import javax.persistence.EntityManager;

public class MockWikiDAO extends DefaultWikiDAO {
	public MockWikiDAO(EntityManager em) {
		super.setEntityManager(em);
	}
	
	@Override
	public void postCreate(WikiPage entity) {}
}
