package com.galroto.ctf.ejb.common.domain;

import javax.persistence.EntityManager;

/**
 * Implemented by repositories whose entity manager can be swapped so they join one transaction.
 */
public interface Repository {

    /**
     * The entity manager that will be used by all JPA entities so that they can 
     * be part of the same transaction
     * @param entityManager
     */
    public void setEntityManager(EntityManager entityManager);
}
