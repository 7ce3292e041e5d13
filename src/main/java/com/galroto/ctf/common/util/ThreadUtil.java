/*
 * Gives shared thread factories and executors, found in the application server's JNDI tree when
 * the class loads. Each lookup that fails falls back to a plain JDK version, so the class still
 * loads outside the server. The gerrit-refresh executor uses the default managed executor when its
 * own name cannot be found.
 */
package com.galroto.ctf.common.util;

import com.galroto.ctf.base.logging.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.naming.InitialContext;
import javax.naming.NamingException;

public class ThreadUtil {

    private static final Logger smLogger = Logger.getLogger(ThreadUtil.class);

    /**
     * Static fields are set in the order written, so smLogger must stay above these fields or the
     * catch blocks would log through null.
     */
    public static final ThreadFactory THREAD_FACTORY = getManagedThreadFactory();

    public static final ExecutorService EXECUTOR_SERVICE = getManagedExecutorService();

    public static final ExecutorService GERRIT_REFRESH_EXECUTOR_SERVICE = getGerritRefreshExecutorService();

    private static ThreadFactory getManagedThreadFactory() {
        ThreadFactory threadFactory;
        try {
            InitialContext context = new InitialContext();
            // Each getter opens a new InitialContext. Only NamingException is caught, so a bound
            // object of the wrong type fails class loading.
            threadFactory = (ThreadFactory) context.lookup("java:jboss/ee/concurrency/factory/default");
        } catch (NamingException e) {
            smLogger.error("Couldn't get the managed thread factory.", e);
            threadFactory = Executors.defaultThreadFactory();
        }
        return threadFactory;
    }

    private static ExecutorService getManagedExecutorService() {
        ExecutorService executorService;
        try {
            InitialContext context = new InitialContext();
            executorService = (ExecutorService) context.lookup("java:jboss/ee/concurrency/executor/default");
        } catch (NamingException e) {
            smLogger.error("Couldn't get the managed executor service.", e);
            // The cached pool makes threads as needed and reuses idle ones, outside the
            // container's control.
            executorService = Executors.newCachedThreadPool();
        }
        return executorService;
    }

    private static ExecutorService getGerritRefreshExecutorService() {
        ExecutorService executorService;
        try {
            InitialContext context = new InitialContext();
            executorService = (ExecutorService) context.lookup("java:jboss/ee/concurrency/executor/gerrit-refresh");
        } catch (NamingException e) {
            smLogger.warn("Could not get the gerrit-refresh executor service. Falling back to default.");
            // If both lookups fail, this makes a second cached pool, separate from the one in
            // EXECUTOR_SERVICE.
            executorService = getManagedExecutorService();
        }
        return executorService;
    }
}
