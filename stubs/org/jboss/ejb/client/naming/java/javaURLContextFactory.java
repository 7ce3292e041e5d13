package org.jboss.ejb.client.naming.java;

import com.jalvinex.sf.server.standin.ServiceTier;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.spi.ObjectFactory;

/**
 * Stands in for the EJB client naming of the application server (its "java:" URL context), which
 * can't be had here. Names looked up with this package as URL context prefix, as ServiceUtil and
 * ClientSideApiStubFactory do, resolve to the in-memory service tier.
 */
public class javaURLContextFactory implements ObjectFactory {
    public Object getObjectInstance(Object obj, Name name, Context nameCtx, Hashtable<?, ?> environment) {
        return ServiceTier.getInstance().getNamingContext();
    }
}
