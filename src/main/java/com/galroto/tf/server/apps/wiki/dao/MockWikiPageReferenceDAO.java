/*
 * Builds a DefaultWikiPageReferenceDAO bound to a given EntityManager, with a postCreate step that
 * does nothing.
 */
package com.galroto.tf.server.apps.wiki.dao;

import com.galroto.tf.server.apps.wiki.domain.WikiPageReference;

import javax.persistence.EntityManager;

public class MockWikiPageReferenceDAO extends DefaultWikiPageReferenceDAO {
	public MockWikiPageReferenceDAO(EntityManager em) {
		super.setEntityManager(em);
	}
	
	@Override
	public void postCreate(WikiPageReference entity) {}
}
