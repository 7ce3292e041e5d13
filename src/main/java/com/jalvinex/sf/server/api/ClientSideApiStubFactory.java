package com.jalvinex.sf.server.api;

import com.jalvinex.sf.common.SfSystemException;

import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Hands out the client-side stubs of the server API (SfMain, Rbac, Scm, ...). A stub is looked up
 * in the server's naming service under "java:global/sf/api/&lt;Name&gt;Impl!&lt;interface&gt;", the same way
 * ServiceUtil looks up the services, and kept for later calls.
 */
public class ClientSideApiStubFactory {
    private static final Map<Class, Object> smStubs = new ConcurrentHashMap<Class, Object>();

    private static Context smContext;

    public static Object getClientSideApiStub(Class apiInterface) {
        Object stub = smStubs.get(apiInterface);
        if (stub == null) {
            try {
                stub = getContext().lookup("java:global/sf/api/" + apiInterface.getSimpleName() + "Impl!"
                        + apiInterface.getName());
            } catch (NamingException e) {
                throw new SfSystemException(e);
            }
            smStubs.put(apiInterface, stub);
        }
        return stub;
    }

    private static synchronized Context getContext() throws NamingException {
        if (smContext == null) {
            Hashtable<String, Object> env = new Hashtable<String, Object>();
            env.put(Context.URL_PKG_PREFIXES, "org.jboss.ejb.client.naming");
            smContext = new InitialContext(env);
        }
        return smContext;
    }
}
