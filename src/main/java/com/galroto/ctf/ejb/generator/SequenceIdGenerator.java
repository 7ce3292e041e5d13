/*
 * Creates string and integer IDs for JPA entities by running the Hibernate identifier generator
 * configured for each entity class. On first use, either public method fills a static map from
 * simple class name to class using the session factory's class metadata, under the map's lock.
 * Each method then looks up "JPA" plus the requested type name, creates a throwaway instance and
 * passes it with the Hibernate session to that class's generator. String IDs get the type's
 * prefix, and surrogate IDs are parsed as int.
 */
package com.galroto.ctf.ejb.generator;

import com.galroto.ctf.common.server.types.ObjectType;
import com.jalvinex.sf.common.SfSystemException;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.hibernate.Session;
import org.hibernate.ejb.HibernateEntityManager;
import org.hibernate.id.IdentifierGenerator;
import org.hibernate.internal.SessionImpl;

/**
 * A generator of JPAObject IDs based on Hibernate / DB sequences
 *
 */
public class SequenceIdGenerator {

    @PersistenceContext(unitName = "ctf-model")
    private EntityManager entityManager;

    /**
     * Static, so all instances share it; it is filled once, with mapped classes keyed by simple
     * name.
     */
    private static final Map<String, Class<?>> classMap = new HashMap<String, Class<?>>();

    private static final String PREFIX_JPA = "JPA";

    /**
     * Generates Ids for JPAObjects
     * 
     * @param objType - type of object
     * @return a string unique id
     */
    public String generateId(ObjectType objType) {
        HibernateEntityManager hem = entityManager.unwrap(HibernateEntityManager.class);
        Session session = hem.getSession();
        // Populating the Class Map for abstracting the class types.
        synchronized (classMap) {
        // Only an empty map triggers loading, so metadata is read on the first call and skipped
        // afterwards; the lock keeps concurrent first calls from loading it twice.
        if (classMap.size() == 0) {

            Set<String> classes = session.getSessionFactory()
                    .getAllClassMetadata().keySet();
            for (String className : classes) {
                Class<?> clazz;
                try {
                    clazz = Class.forName(className);
                    // A later mapped class with the same simple name replaces an earlier one in
                    // the map.
                    classMap.put(clazz.getSimpleName(), clazz);
                } catch (ClassNotFoundException ex) {
                    throw new SfSystemException(ex);
                }
            }
        }
        }

        // The cast gives the session type that the identifier generator's generate method accepts.
        return generateId(objType, (SessionImpl) session);
    }

    /**
     * Generate id using hibernate / db sequence
     */
    private String generateId(ObjectType objType, SessionImpl session) {
        Object instance = null;
        try {
            // For example, a type whose name is "Foo" resolves to the mapped class keyed "JPAFoo".
            Class<?> clazz = classMap.get(PREFIX_JPA
                    + objType.getObjectTypeName());
            // The generator takes an entity object, so a throwaway instance is built; a class
            // without an accessible no-arg constructor ends in SfSystemException.
            instance = clazz.newInstance();
            String clazzName = clazz.getName();

            IdentifierGenerator generator = session.getSessionFactory()
                    .getIdentifierGenerator(clazzName);
            // The ID is the type prefix followed by the generated value, so a prefix "x" and a
            // generated 42 give "x42".
            return new StringBuffer(objType.getPrefix()).append(
                    generator.generate(session, instance)).toString();

        } catch (IllegalAccessException e) {
            throw new SfSystemException(e);
        } catch (InstantiationException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * Generates surrogate Ids for JPAObjects
     * 
     * @param objTypeName
     * @return a numeric unique id
     */
    public int generateSurrogateId(String objTypeName) {

        HibernateEntityManager hem = entityManager.unwrap(HibernateEntityManager.class);
        Session session = hem.getSession();
        
        synchronized (classMap) {
        // Same lazy, locked fill as in generateId; whichever method runs first does the loading.
        if (classMap.size() == 0) {

            Set<String> classes = session.getSessionFactory()
                    .getAllClassMetadata().keySet();
            for (String className : classes) {
                Class<?> clazz;
                try {
                    clazz = Class.forName(className);
                    classMap.put(clazz.getSimpleName(), clazz);
                } catch (ClassNotFoundException ex) {
                    throw new SfSystemException(ex);
                }
            }
        }
        }

        return generateSurrogateId(objTypeName, (SessionImpl) session);
    }
    
    private int generateSurrogateId(String objTypeName, SessionImpl session) {
        Object instance = null;

        try {
            Class<?> clazz = classMap.get(PREFIX_JPA
                    + objTypeName);
            instance = clazz.newInstance();
            String clazzName = clazz.getName();
            IdentifierGenerator generator = session.getSessionFactory()
                    .getIdentifierGenerator(clazzName);
            // The generated value's string form is parsed as an int; a non-numeric value or one
            // outside int range throws NumberFormatException.
            return Integer.parseInt(generator.generate(session, instance).toString());
        }
        catch (IllegalAccessException e) {
            throw new SfSystemException(e);
        } catch (InstantiationException e) {
            throw new SfSystemException(e);
        }
    }

}
