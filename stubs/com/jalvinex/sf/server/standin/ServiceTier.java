package com.jalvinex.sf.server.standin;

import com.galroto.ctf.testsupport.service.impl.TestSupportServiceImpl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.OperationNotSupportedException;

/**
 * Stands in for the product's service tier: the EJB services that ServiceUtil looks up by JNDI
 * name and the client-side API (com.jalvinex.sf.server.api) that ClientSideApiStubFactory hands
 * out. Both reach this one in-memory tier. Every interface is served by a proxy that calls the
 * public method of the same name and parameter types on the first of the area objects that has
 * one; a member no area has answers UnsupportedOperationException. All areas share one Store.
 */
public final class ServiceTier {
    private static final ServiceTier smInstance = new ServiceTier();

    private final Map<Class<?>, Object> mServices = new ConcurrentHashMap<Class<?>, Object>();

    private final Store mStore = new Store();

    private final Object[] mAreas;

    private ServiceTier() {
        Sessions sessions = new Sessions(mStore);
        SfMainArea sfMain = new SfMainArea(mStore, sessions);
        RbacArea rbac = new RbacArea(mStore, sfMain);
        DocmanArea docman = new DocmanArea(mStore, sfMain);
        SearchArea search = new SearchArea(mStore, sfMain, docman);
        mAreas = new Object[] {sessions, sfMain, rbac, new ScmArea(mStore, sfMain),
                new PluggableArea(mStore, sfMain), search,
                new ObjectsArea(mStore, sfMain), new TrackerArea(mStore, sfMain), new ContextArea(mStore),
                new CustomizationArea(mStore), new ServicesArea(mStore, sessions, sfMain, rbac, search),
                new ListenerArea(mStore, sfMain, sessions), new DiscussionArea(mStore, sfMain), docman,
                new ProjectToolsArea(mStore)};
    }

    public static ServiceTier getInstance() {
        return smInstance;
    }

    public Store getStore() {
        return mStore;
    }

    /** The service beans of the first commit that run in the stand-in's container. */
    private static final Class<?>[] BEANS = {TestSupportServiceImpl.class};

    /**
     * The service that implements the given interface: a service bean of the first commit where one
     * serves it (one instance for all its interfaces, see EjbContainer), or else a proxy to the areas.
     */
    public synchronized Object getService(Class<?> serviceInterface) {
        Object service = mServices.get(serviceInterface);
        for (int i = 0; service == null && i < BEANS.length; i++) {
            if (EjbContainer.views(BEANS[i]).contains(serviceInterface)) {
                service = EjbContainer.deploy(BEANS[i]);
                for (Class<?> view : EjbContainer.views(BEANS[i])) {
                    mServices.put(view, service);
                }
            }
        }
        if (service == null) {
            service = Proxy.newProxyInstance(serviceInterface.getClassLoader(), new Class<?>[] {serviceInterface},
                    this::dispatch);
            mServices.put(serviceInterface, service);
        }
        return service;
    }

    /**
     * The naming context: a name resolves to the service whose interface follows the '!' (as in
     * "java:global/app/module/BeanImpl!com.x.service.XService"), or, without '!', to the service of the
     * interface it names.
     */
    public Context getNamingContext() {
        InvocationHandler handler = (proxy, method, args) -> {
            if ("lookup".equals(method.getName())) {
                String name = String.valueOf(args[0]);
                try {
                    Class<?> type = Class.forName(name.substring(name.indexOf('!') + 1), true,
                            Thread.currentThread().getContextClassLoader());
                    return getService(type);
                } catch (ClassNotFoundException e) {
                    throw new NameNotFoundException(name);
                }
            }
            if ("close".equals(method.getName())) {
                return null;
            }
            throw new OperationNotSupportedException(method.getName());
        };
        return (Context) Proxy.newProxyInstance(Context.class.getClassLoader(), new Class<?>[] {Context.class}, handler);
    }

    private Object dispatch(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
                case "equals": return proxy == args[0];
                case "hashCode": return System.identityHashCode(proxy);
                default: return method.getDeclaringClass().getName() + " stand-in";
            }
        }
        for (Object area : mAreas) {
            Method target;
            try {
                target = area.getClass().getMethod(method.getName(), method.getParameterTypes());
            } catch (NoSuchMethodException e) {
                continue;
            }
            if (!method.getReturnType().isAssignableFrom(target.getReturnType())) {
                continue;
            }
            try {
                return target.invoke(area, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }
        throw new UnsupportedOperationException(method.getDeclaringClass().getName() + "." + method.getName());
    }
}
