package com.galroto.sf.server.apps.sfmain.core.dao;

import javax.persistence.EntityManager;

/**
 * Exposes the entity class and the EntityManager so that an EntityManager can be read or set from
 * outside the DAO.
 */
public interface ManagedEntity {
	/**
	 * Get the entity class that is associated with the implementor
	 */
	public Class<?> getEntityClass();
	
	/**
	 * Get the entity manager. Used for injection
	 */
	public EntityManager getEntityManager();
	
	/**
	 * Set the entity manager enforces the contract injection
	 */
	public void setEntityManager(EntityManager entityManager);
}
