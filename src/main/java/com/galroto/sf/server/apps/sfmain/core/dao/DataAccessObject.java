package com.galroto.sf.server.apps.sfmain.core.dao;

import java.util.Collection;

/**
 * Generic data access contract. KEY is the primary key type and DOMAIN the entity type. The post*
 * methods are hooks for extra work after the matching write; BaseDAO leaves them empty.
 */
public interface DataAccessObject<KEY, DOMAIN> {
	/**
	 * Find the domain object given an id.
	 * 
	 * @param id
	 *            - PK of the object
	 * @return domain instance of the found object or null.
	 */
	public DOMAIN findById(KEY id);

	/**
	 * Returns all the domain objects
	 */
	public Collection<DOMAIN> findAll();

	/**
	 * Create an entity in the DB.
	 * 
	 * @param domainObject
	 */
	public DOMAIN create(DOMAIN domainObject);

	/**
	 * Hook to override any post create scripts
	 * 
	 * @param domainObject
	 */
	public void postCreate(DOMAIN domainObject);

	/**
	 * Update an entity in the DB
	 * 
	 * @param domainObject
	 */
	public void update(DOMAIN domainObject);

	/**
	 * Hook to override any post update scripts
	 * 
	 * @param domainObject
	 */
	public void postUpdate(DOMAIN domainObject);

	/**
	 * Delete an entity in the DB
	 * 
	 * @param domainObject
	 */
	public void delete(DOMAIN domainObject);

	/**
	 * Hook to override any post delete scripts
	 * 
	 * @param domainObject
	 */
	public void postDelete(DOMAIN domainObject);

	/**
	 * Assign the id of the entity or update specific uniqueness of domain class
	 * before the create
	 * 
	 * @param domainObject
	 */
	public DOMAIN assignId(DOMAIN domainObject);

}
