package com.jalvinex.sf.server.standin;

import com.jalvinex.sf.common.configuration.ApplicationConfigurationProducer;
import com.jalvinex.sf.common.configuration.ConfigurationValue;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;

import javax.annotation.PostConstruct;
import javax.enterprise.inject.Instance;
import javax.enterprise.inject.spi.Annotated;
import javax.enterprise.inject.spi.BeanManager;
import javax.enterprise.inject.spi.CDI;
import javax.enterprise.inject.spi.CDIProvider;
import javax.enterprise.inject.spi.InjectionPoint;
import javax.enterprise.util.TypeLiteral;

/**
 * Stands in for the CDI container of the application server (found through
 * META-INF/services/javax.enterprise.inject.spi.CDIProvider). It makes beans such as ConfigurationDO:
 * a new instance whose @ConfigurationValue fields are filled by the product's own
 * ApplicationConfigurationProducer from the settings files, then its @PostConstruct method run.
 */
public class StandInCdi extends CDI<Object> implements CDIProvider {
    private final ApplicationConfigurationProducer mProducer = new ApplicationConfigurationProducer();

    public CDI<Object> getCDI() {
        return this;
    }

    public BeanManager getBeanManager() {
        // Always throws in this stub, unlike CDI, where getBeanManager returns the container's
        // BeanManager.
        throw new UnsupportedOperationException("BeanManager");
    }

    public <U> Instance<U> select(Class<U> subtype, Annotation... qualifiers) {
        // The qualifiers are ignored here, whereas CDI narrows the selection by them.
        return new BeanInstance<U>(subtype);
    }

    public Instance<Object> select(Annotation... qualifiers) {
        return this;
    }

    public <U> Instance<U> select(TypeLiteral<U> subtype, Annotation... qualifiers) {
        throw new UnsupportedOperationException("select(TypeLiteral)");
    }

    public boolean isUnsatisfied() {
        // Fixed at true in this stub, while CDI answers by whether a matching bean exists.
        return true;
    }

    public boolean isAmbiguous() {
        return false;
    }

    public void destroy(Object instance) {
    }

    public Object get() {
        throw new UnsupportedOperationException("get()");
    }

    public Iterator<Object> iterator() {
        return Collections.emptyIterator();
    }

    /**
     * A new bean of the type, with its configuration values injected.
     */
    <U> U create(Class<U> type) {
        try {
            U bean = type.getDeclaredConstructor().newInstance();
            for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
                // Only fields marked @ConfigurationValue are set; unlike CDI, other @Inject points
                // stay unset.
                for (Field field : c.getDeclaredFields()) {
                    ConfigurationValue value = field.getAnnotation(ConfigurationValue.class);
                    if (value != null) {
                        field.setAccessible(true);
                        field.set(bean, produce(field.getType(), injectionPoint(field)));
                    }
                }
            }
            // getMethods finds only public methods, so a non-public @PostConstruct method is not
            // run, though CDI runs it whatever its access.
            for (Method method : type.getMethods()) {
                if (method.isAnnotationPresent(PostConstruct.class)) {
                    method.invoke(bean);
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type.getName(), e);
        }
    }

    private Object produce(Class<?> type, InjectionPoint ip) {
        if (type == Integer.class || type == int.class) {
            return mProducer.getInteger(ip);
        } else if (type == Long.class || type == long.class) {
            return mProducer.getLong(ip);
        } else if (type == Double.class || type == double.class) {
            return mProducer.getDouble(ip);
        } else if (type == Boolean.class || type == boolean.class) {
            return mProducer.getBoolean(ip);
        } else if (type == Locale.class) {
            return mProducer.getLocale(ip);
        }
        return mProducer.getString(ip);
    }

    private static InjectionPoint injectionPoint(Field field) {
        Annotated annotated = (Annotated) Proxy.newProxyInstance(Annotated.class.getClassLoader(),
                new Class<?>[] {Annotated.class}, (proxy, method, args) -> {
                    if ("getAnnotation".equals(method.getName())) {
                        return field.getAnnotation((Class<? extends Annotation>) args[0]);
                    }
                    throw new UnsupportedOperationException(method.getName());
                });
        return (InjectionPoint) Proxy.newProxyInstance(InjectionPoint.class.getClassLoader(),
                new Class<?>[] {InjectionPoint.class}, (proxy, method, args) -> {
                    if ("getAnnotated".equals(method.getName())) {
                        return annotated;
                    }
                    throw new UnsupportedOperationException(method.getName());
                });
    }

    private class BeanInstance<U> implements Instance<U> {
        private final Class<U> mType;

        BeanInstance(Class<U> type) {
            mType = type;
        }

        public U get() {
            return create(mType);
        }

        public Instance<U> select(Annotation... qualifiers) {
            return this;
        }

        public <V extends U> Instance<V> select(Class<V> subtype, Annotation... qualifiers) {
            return new BeanInstance<V>(subtype);
        }

        public <V extends U> Instance<V> select(TypeLiteral<V> subtype, Annotation... qualifiers) {
            throw new UnsupportedOperationException("select(TypeLiteral)");
        }

        public boolean isUnsatisfied() {
            return false;
        }

        public boolean isAmbiguous() {
            return false;
        }

        public void destroy(U instance) {
        }

        public Iterator<U> iterator() {
            return Collections.singleton(get()).iterator();
        }
    }
}
