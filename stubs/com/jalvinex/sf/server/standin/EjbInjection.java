package com.jalvinex.sf.server.standin;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import javax.ejb.EJB;
import javax.naming.NamingException;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * Stands in for the EJB container's injection into the web application, which Jetty does not do:
 * the servlets and filters that Jetty makes get their @EJB(lookup = ...) fields set to the service
 * the name resolves to in the in-memory service tier. Declared as a listener in web.xml, it adds a
 * decorator to the object factory that Jetty keeps as a context attribute; Jetty makes the filters
 * and servlets after the listeners have started.
 */
public class EjbInjection implements ServletContextListener {
    private static final String OBJECT_FACTORY = "org.eclipse.jetty.util.DecoratedObjectFactory";

    public void contextInitialized(ServletContextEvent event) {
        Object factory = event.getServletContext().getAttribute(OBJECT_FACTORY);
        if (factory == null) {
            throw new IllegalStateException("@EJB fields can't be injected: no Jetty object factory");
        }
        try {
            Class<?> decorator = factory.getClass().getClassLoader().loadClass("org.eclipse.jetty.util.Decorator");
            Object injector = Proxy.newProxyInstance(decorator.getClassLoader(), new Class<?>[] {decorator},
                    (proxy, method, args) -> {
                        switch (method.getName()) {
                            case "decorate": return inject(args[0]);
                            case "destroy": return null;
                            default: return method.invoke(this, args);
                        }
                    });
            factory.getClass().getMethod("addDecorator", decorator).invoke(factory, injector);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("@EJB fields can't be injected", e);
        }
    }

    public void contextDestroyed(ServletContextEvent event) {
    }

    private static Object inject(Object instance) throws NamingException, IllegalAccessException {
        for (Class<?> c = instance.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                EJB ejb = field.getAnnotation(EJB.class);
                if (ejb != null) {
                    field.setAccessible(true);
                    field.set(instance, ejb.lookup().isEmpty() ? ServiceTier.getInstance().getService(field.getType())
                            : ServiceTier.getInstance().getNamingContext().lookup(ejb.lookup()));
                }
            }
        }
        return instance;
    }

    /**
     * Sets the @EJB fields of a service bean (the service of the field's type where @EJB names
     * none).
     */
    static Object injectInto(Object bean) {
        try {
            return inject(bean);
        } catch (NamingException | IllegalAccessException e) {
            throw new IllegalStateException("@EJB fields can't be injected", e);
        }
    }
}
