package com.jalvinex.sf.server.standin;

import com.galroto.ctf.common.interceptor.ProfileInterceptor;
import com.jalvinex.sf.common.logger.Logger;
import com.jalvinex.sf.server.container.ManagedDataSource;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;
import javax.ejb.EJB;
import javax.ejb.EJBContext;
import javax.ejb.Local;
import javax.ejb.Remote;
import javax.inject.Inject;
import javax.interceptor.AroundInvoke;
import javax.interceptor.ExcludeClassInterceptors;
import javax.interceptor.Interceptor;
import javax.interceptor.InterceptorBinding;
import javax.interceptor.Interceptors;
import javax.interceptor.InvocationContext;

/**
 * Stands in for the EJB container around the service beans of the first commit (such as
 * TestSupportServiceImpl): one instance of a bean, its @EJB fields set (EjbInjection), serves all
 * the interfaces its @Local and @Remote name. Each business method call runs in a container
 * transaction (ManagedDataSource, whose end gives back the connections the call left open) and
 * through the interceptors the bean's annotations bind, in the order of the Interceptors
 * specification: those @Interceptors names on the class (unless the method has
 * @ExcludeClassInterceptors) and on the method, then the enabled interceptors of the interceptor
 * bindings (such as @Profiled) of the class and the method. An interceptor's @EJB and @Inject
 * fields get the service of their type (a Logger: the interceptor's logger), its @Resource
 * EJBContext the bean's context, which keeps whether the transaction is to roll back.
 */
final class EjbContainer {
    /** The interceptors enabled for their binding annotations (what a deployment's beans.xml enables). */
    private static final Class<?>[] ENABLED_INTERCEPTORS = {ProfileInterceptor.class};

    private EjbContainer() {
    }

    /**
     * The interfaces the bean class serves (its @Local and @Remote).
     */
    static List<Class<?>> views(Class<?> beanClass) {
        List<Class<?>> views = new ArrayList<Class<?>>();
        if (beanClass.isAnnotationPresent(Local.class)) {
            views.addAll(Arrays.<Class<?>>asList(beanClass.getAnnotation(Local.class).value()));
        }
        if (beanClass.isAnnotationPresent(Remote.class)) {
            views.addAll(Arrays.<Class<?>>asList(beanClass.getAnnotation(Remote.class).value()));
        }
        return views;
    }

    /**
     * A new instance of the bean, reached through a proxy of all its interfaces.
     */
    static Object deploy(Class<?> beanClass) {
        Object bean = EjbInjection.injectInto(newInstance(beanClass));
        ThreadLocal<Boolean> rollbackOnly = new ThreadLocal<Boolean>();
        EJBContext context = (EJBContext) Proxy.newProxyInstance(EJBContext.class.getClassLoader(),
                new Class<?>[] {EJBContext.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "setRollbackOnly": rollbackOnly.set(Boolean.TRUE); return null;
                        case "getRollbackOnly": return Boolean.TRUE.equals(rollbackOnly.get());
                        default: throw new UnsupportedOperationException("EJBContext." + method.getName());
                    }
                });
        Map<Class<?>, Object> interceptors = new HashMap<Class<?>, Object>();
        List<Class<?>> views = views(beanClass);
        return Proxy.newProxyInstance(beanClass.getClassLoader(), views.toArray(new Class<?>[0]),
                (proxy, method, args) -> {
                    Method target = beanClass.getMethod(method.getName(), method.getParameterTypes());
                    List<Object> chain = new ArrayList<Object>();
                    synchronized (interceptors) {
                        for (Class<?> type : interceptorsOf(beanClass, target)) {
                            chain.add(interceptors.computeIfAbsent(type, t -> inject(newInstance(t), context)));
                        }
                    }
                    boolean transaction = ManagedDataSource.begin();
                    try {
                        return new Invocation(bean, target, args, chain).proceed();
                    } finally {
                        if (transaction) {
                            rollbackOnly.remove();
                            ManagedDataSource.end();
                        }
                    }
                });
    }

    /**
     * The interceptor classes bound to the bean's method, in the order they run.
     */
    private static Set<Class<?>> interceptorsOf(Class<?> beanClass, Method method) {
        Set<Class<?>> interceptors = new LinkedHashSet<Class<?>>();
        if (!method.isAnnotationPresent(ExcludeClassInterceptors.class) && beanClass.isAnnotationPresent(Interceptors.class)) {
            interceptors.addAll(Arrays.<Class<?>>asList(beanClass.getAnnotation(Interceptors.class).value()));
        }
        if (method.isAnnotationPresent(Interceptors.class)) {
            interceptors.addAll(Arrays.<Class<?>>asList(method.getAnnotation(Interceptors.class).value()));
        }
        List<Annotation> bindings = new ArrayList<Annotation>(Arrays.asList(beanClass.getAnnotations()));
        bindings.addAll(Arrays.asList(method.getAnnotations()));
        for (Annotation binding : bindings) {
            for (Class<?> interceptor : ENABLED_INTERCEPTORS) {
                if (binding.annotationType().isAnnotationPresent(InterceptorBinding.class)
                        && interceptor.isAnnotationPresent(Interceptor.class)
                        && interceptor.isAnnotationPresent(binding.annotationType())) {
                    interceptors.add(interceptor);
                }
            }
        }
        return interceptors;
    }

    private static Object newInstance(Class<?> type) {
        try {
            java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type.getName(), e);
        }
    }

    /**
     * Sets the interceptor's @EJB, @Inject and @Resource EJBContext fields.
     */
    private static Object inject(Object interceptor, EJBContext context) {
        for (Class<?> c = interceptor.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Object value = null;
                if (field.isAnnotationPresent(Resource.class) && field.getType() == EJBContext.class) {
                    value = context;
                } else if (field.isAnnotationPresent(Inject.class) && field.getType() == Logger.class) {
                    value = Logger.getLogger(interceptor.getClass());
                } else if (field.isAnnotationPresent(Inject.class) || field.isAnnotationPresent(EJB.class)) {
                    value = ServiceTier.getInstance().getService(field.getType());
                }
                if (value != null) {
                    try {
                        field.setAccessible(true);
                        field.set(interceptor, value);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return interceptor;
    }

    /**
     * A business method call on its way through the interceptors to the bean.
     */
    private static final class Invocation implements InvocationContext {
        private final Object mBean;

        private final Method mMethod;

        private Object[] mParameters;

        private final List<Object> mInterceptors;

        private final Map<String, Object> mContextData = new HashMap<String, Object>();

        private int mNext;

        Invocation(Object bean, Method method, Object[] parameters, List<Object> interceptors) {
            mBean = bean;
            mMethod = method;
            mParameters = parameters;
            mInterceptors = interceptors;
        }

        public Object proceed() throws Exception {
            try {
                if (mNext < mInterceptors.size()) {
                    Object interceptor = mInterceptors.get(mNext++);
                    return aroundInvoke(interceptor.getClass()).invoke(interceptor, this);
                }
                mMethod.setAccessible(true);
                return mMethod.invoke(mBean, mParameters);
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof Exception) {
                    throw (Exception) e.getCause();
                }
                throw (Error) e.getCause();
            }
        }

        private static Method aroundInvoke(Class<?> interceptorClass) {
            for (Class<?> c = interceptorClass; c != Object.class; c = c.getSuperclass()) {
                for (Method method : c.getDeclaredMethods()) {
                    if (method.isAnnotationPresent(AroundInvoke.class)) {
                        method.setAccessible(true);
                        return method;
                    }
                }
            }
            throw new IllegalStateException("No @AroundInvoke method in " + interceptorClass.getName());
        }

        public Object getTarget() {
            return mBean;
        }

        public Object getTimer() {
            return null;
        }

        public Method getMethod() {
            return mMethod;
        }

        public java.lang.reflect.Constructor<?> getConstructor() {
            return null;
        }

        public Object[] getParameters() {
            return mParameters;
        }

        public void setParameters(Object[] parameters) {
            mParameters = parameters;
        }

        public Map<String, Object> getContextData() {
            return mContextData;
        }
    }
}
