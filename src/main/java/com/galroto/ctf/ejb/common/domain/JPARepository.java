package com.galroto.ctf.ejb.common.domain;

import com.galroto.ctf.server.user.jpa.JPAObject;

import javax.persistence.EntityManager;
import javax.persistence.FlushModeType;
import javax.persistence.PersistenceContext;

/**
 * Base class for all repositories that use JPA as the persistence system
 *
 */
public abstract class JPARepository implements Repository {

    /**
     * Injected by the container. setEntityManager can replace it so several repositories share one
     * transaction.
     */
    @PersistenceContext(unitName="ctf-model")
    private EntityManager entityManager;

    public void newJPAObject(JPAObject jpaObject) {
        entityManager.persist(jpaObject);
        // AUTO flush mode makes pending changes visible to later queries in the same persistence
        // context.
        entityManager.setFlushMode(FlushModeType.AUTO);
    }

    public void updateJPAObject(JPAObject jpaObject) {
        entityManager.merge(jpaObject);
        entityManager.setFlushMode(FlushModeType.AUTO);
    }

    public void removeJPAObject(JPAObject jpaObject) {
        entityManager.remove(jpaObject);
        entityManager.setFlushMode(FlushModeType.AUTO);
    }

    /**
     * Should be called by find methods so that changes made to the loaded entity is not 
     * updated in the db
     */
    public void detachJPAObject(JPAObject jpaObject) {
        // After detaching, changes to the object are no longer written unless it is merged again.
        entityManager.detach(jpaObject);
    }

    public EntityManager getEntityManager() {
        return entityManager;
    }

    /* (non-Javadoc)
     * @see com.galroto.ctf.ejb.common.domain.Repository#setEntityManager(javax.persistence.EntityManager)
     */
    @Override
    public void setEntityManager(EntityManager entityManager) {
        // Replaces the container-injected manager for all later operations of this repository.
        this.entityManager = entityManager;
    }    
}
