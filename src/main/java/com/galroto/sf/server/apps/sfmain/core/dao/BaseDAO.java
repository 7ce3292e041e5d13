/*
 * Provides generic JPA persistence for one entity class per subclass: the subclass passes its
 * entity class to the constructor, and the injected EntityManager persists, merges, removes, finds
 * and bulk-deletes instances of it. Each of create, update and delete does its EntityManager call,
 * sets the flush mode to AUTO, then calls a post-operation hook that does nothing here so
 * subclasses can override it.
 */
package com.galroto.sf.server.apps.sfmain.core.dao;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.common.server.user.domain.User;
import com.galroto.ctf.domain.Base;
import com.jalvinex.sf.server.services.ServiceUtil;

import java.util.Collection;
import java.util.Date;

import javax.persistence.EntityManager;
import javax.persistence.FlushModeType;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

public abstract class BaseDAO <KEY, DOMAIN extends Base> implements
		DataAccessObject<KEY, DOMAIN>, ManagedEntity {

	protected final String className = getClass().getName();

	/**
	 * Filled by the container from the persistence unit named ctf-model; setEntityManager lets
	 * code outside a container supply one instead.
	 */
	@PersistenceContext(unitName = "ctf-model")
	protected EntityManager entityManager;

	// Entity Class
	private Class<DOMAIN> entityClass;

	/**
	 * Used by findById, and its simple name becomes the entity name in the JPQL of findAll and
	 * deleteAll, which JPQL matches only if the entity declares no other name.
	 */
	public BaseDAO(Class<DOMAIN> entityClass) {
		this.entityClass = entityClass;
	}

	/** {@inheritDoc} */
	public Class<DOMAIN> getEntityClass() {
		return this.entityClass;
	}

	/** {@inheritDoc} */
	public EntityManager getEntityManager() {
		return entityManager;
	}

	/** {@inheritDoc} */
	public void setEntityManager(EntityManager entityManager) {
		this.entityManager = entityManager;
	}

	/** {@inheritDoc} */
	public DOMAIN create(final DOMAIN domainObject) {
		// Asserts run only when the JVM has assertions enabled; otherwise a null goes straight to
		// persist.
		assert (domainObject != null) : "Object to Create cant be null";
		entityManager.persist(domainObject);
		// AUTO makes queries run later in the same persistence context flush pending changes
		// first, so they see the new row.
		getEntityManager().setFlushMode(FlushModeType.AUTO);
		postCreate(domainObject);
		return domainObject;
	}

	/** {@inheritDoc} */
	public void postCreate(final DOMAIN domainObject) {
		return;
	}

	/** {@inheritDoc} */
	public void update(final DOMAIN domainObject) {
		assert (domainObject != null) : "Object to Create cant be null";
		getEntityManager().merge(domainObject);
		getEntityManager().setFlushMode(FlushModeType.AUTO);
		postUpdate(domainObject);
	}

	/** {@inheritDoc} */
	public void postUpdate(final DOMAIN domainObject) {
		return;
	}

	/** {@inheritDoc} */
	public void delete(final DOMAIN domainObject) {
		assert (domainObject != null) : "Object to Create cant be null";
		// remove accepts only an instance managed by this persistence context, so a detached
		// object must be loaded or merged first.
		entityManager.remove(domainObject);
		getEntityManager().setFlushMode(FlushModeType.AUTO);
		postDelete(domainObject);
	}

	/** {@inheritDoc} */
	public void postDelete(final DOMAIN domainObject) {
		return;
	}

	/** {@inheritDoc} */
	public DOMAIN assignId(final DOMAIN domainObject) {
		// Override if there is any specific inheritance logic
		return domainObject;
	}

	/** {@inheritDoc} */
	public DOMAIN findById(KEY id) {
		return entityManager.find(entityClass, id);
	}

	/** {@inheritDoc} */
	public Collection<DOMAIN> findAll() {
		Query query = entityManager.createQuery("SELECT o FROM "
				+ entityClass.getSimpleName() + " o");
		return query.getResultList();
	}

	// Utility Methods
	protected User createdByUserPOJO() {
		AuthenticationService authService = ServiceUtil
				.getAuthenticationService();
		return authService.getCreatedByUserDataPOJO();
	}

	/**
	 * Bulk JPQL delete: it needs an active transaction, never calls postDelete, and leaves
	 * instances already loaded in the persistence context as they were.
	 */
	public void deleteAll() {
		Query q = entityManager.createQuery("DELETE FROM "
				+ entityClass.getSimpleName() + " o");
		q.executeUpdate();
	}

	protected Date getCurrentDate() {
		// Drops the milliseconds by integer division, so 12345 ms becomes 12000 ms.
		return new Date((System.currentTimeMillis()/1000) * 1000);
	}
}
