package org.jboss.ejb.client.naming.ejb;

/**
 * Stands in for the EJB client naming of the application server (its "ejb:" URL context): the
 * names resolve to the in-memory service tier, as the "java:" ones do.
 */
public class ejbURLContextFactory extends org.jboss.ejb.client.naming.java.javaURLContextFactory {
}
