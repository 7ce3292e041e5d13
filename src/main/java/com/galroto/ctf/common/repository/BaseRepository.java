/*
 * Generic repository contract for an entity type T. It covers create, edit, remove, lookup by id,
 * listing and counting, plus touch and delete on CTFObject entities with the acting user, access
 * to the JPA EntityManager, and flush.
 */
package com.galroto.ctf.common.repository;

import com.galroto.ctf.common.CTFObject;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.exceptions.VersionMismatchException;
import com.jalvinex.sf.server.services.user.UserDO;

import java.util.List;

import javax.persistence.EntityManager;

public interface BaseRepository<T> {

    public EntityManager getEntityManager();
    
    public void create(T entity);

    public void edit(T entityToUpdate);

    public void remove(T entityToDelete);

    /**
     * Every caller must catch or declare the checked NoSuchObjectException.
     */
    public T find(Object id) throws NoSuchObjectException;

    public List<T> findAll();

    public List<T> findRange(int[] range);

    public int count();
    
    /**
     * Takes the version the client holds alongside the entity and may fail with
     * VersionMismatchException.
     */
    public void touch(UserDO user, int versionOfDO, CTFObject ctfObject)
            throws VersionMismatchException;
    
    public void delete(UserDO user, CTFObject entity);
    
    public void flush();
}
