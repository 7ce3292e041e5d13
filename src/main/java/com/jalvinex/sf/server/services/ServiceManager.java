/*
 * Keeps one process-wide registry of deployed service definitions and runs them as a group: up in
 * dependency order, down in reverse. deployService records each definition by name. startServices
 * asks the inner helper for an order built from the declared dependencies, then loads,
 * instantiates and initializes every service, then starts each one and logs its status, then
 * registers one JMX MBean per service. stopServices removes the MBeans, stops every service in
 * reverse order, then deinitializes them and drops their instance and metadata entries. The static
 * accessors all delegate to the single eager instance.
 */
package com.jalvinex.sf.server.services;

import com.galroto.ctf.base.SfApplicationException;
import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.base.logging.Logger;
import com.galroto.ctf.base.util.JmxHelperUtil;
import com.jalvinex.sf.server.common.deployer.DeploymentException;
import com.jalvinex.sf.server.common.deployer.DeploymentType;
import com.jalvinex.sf.server.common.deployer.ServiceDescriptor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.management.MBeanServer;

/**
 * Starts services in the correct order.
 */
public class ServiceManager {
    /**
     * Maps a service name to its deployed definition, which is read back as ServiceMetaData;
     * entries are added by deployService and removed one by one during realStopServices.
     */
    private Map mServiceMetaData;
    /**
     * Maps a service name to its live instance, filled by initService; a TreeMap, so listing and
     * JMX registration walk names in sorted order.
     */
    private Map mServices;
    /**
     * Set by realStartServices and walked backwards by realStopServices, so stopping relies on a
     * start having computed it first; it is not cleared on stop.
     */
    private LinkedList mServiceOrder;
    private static final Logger smLogger = Logger.getLogger(ServiceManager.class);
    private static ServiceManager smInstance = new ServiceManager();
    /**
     * True only after startServices has returned without throwing, until stopServices finishes.
     */
    private boolean mServicesActive = false;
    /**
     * Raised at the very start of stopServices, so areServicesStopped already reports true while
     * shutdown is still running; cleared by the next startServices.
     */
    private boolean mServicesStopped = false;

    private ServiceManager() {
        mServiceMetaData = new HashMap();
        mServices = new TreeMap();

        if (smLogger.isDebugEnabled()) {
            smLogger.debug("Instantiated ServiceManager");
        }

        mServicesActive = false;
        mServicesStopped = false;
    }

    public static ServiceManager getInstance() {
        return smInstance;
    }

    /**
     * A second definition under a name already present is rejected with the descriptor's XML URL
     * and the first one stays in place.
     */
    public void deployService(ServiceDescriptor serviceDescriptor) throws DeploymentException {
        ServiceDef serviceDef = serviceDescriptor.getServiceDef();

        if (mServiceMetaData.get(serviceDef.getServiceName()) != null) {
            throw new DeploymentException("Component already deployed: ", DeploymentType.SERVICE, serviceDescriptor
                    .getXmlUrl());
        }

        mServiceMetaData.put(serviceDef.getServiceName(), serviceDef);
    }

    /**
     * The flags are set only if starting and registration return normally; a failure leaves
     * mServicesActive false.
     */
    public void startServices() {
        realStartServices();
        jmxRegistration();
        mServicesActive = true;
        mServicesStopped = false;
    }

    /**
     * MBeans are removed before the services are stopped, so management clients lose access before
     * the services go down.
     */
    public void stopServices() {
        mServicesStopped = true;
        jmxUnregister();
        realStopServices();
        mServicesActive = false;
    }

    public static boolean areServicesActive() {
        return getInstance().mServicesActive;
    }

    public static boolean areServicesStopped() {
        return getInstance().mServicesStopped;
    }

    /**
     * Registers one ManagedService per initialized service under its service name with type
     * "Service".
     */
    private void jmxRegistration() {
        MBeanServer mbeanServer = JmxHelperUtil.getMBeanServer();
        Set services = mServices.keySet();
        Iterator iterator = services.iterator();
        while (iterator.hasNext()) {
            String serviceName = (String) iterator.next();
            JmxHelperUtil.registerMBean(mbeanServer, new ManagedService(serviceName), serviceName, "Service");
        }
    }

    /**
     * Each failure is logged and swallowed, so one service that cannot be unregistered does not
     * block the others or the shutdown that follows.
     */
    private void jmxUnregister() {
        MBeanServer mbeanServer = JmxHelperUtil.getMBeanServer();
        Set services = mServices.keySet();
        Iterator iterator = services.iterator();
        while (iterator.hasNext()) {
            String serviceName = (String) iterator.next();
            try {
                JmxHelperUtil.unregisterMBean(mbeanServer, serviceName, "Service");
            } catch (Throwable t) {
                smLogger.fatal("jmxUnregister", t);
            }
        }
    }

    public static Service getService(String serviceName) throws NoSuchServiceException {
        return smInstance.realGetService(serviceName);
    }

    /**
     * Returns the TreeMap's key view directly, so the caller sees later starts and removals and
     * sorted names.
     */
    public static Set listServices() {
        return smInstance.realListServices();
    }

    public static ServiceMetaData getServiceMetaData(String serviceName) throws NoSuchServiceException {
        return smInstance.realGetServiceMetaData(serviceName);
    }

    /**
     * Only initialized services are found; a service that is deployed but not yet initialized
     * throws NoSuchServiceException.
     */
    private Service realGetService(String serviceName) throws NoSuchServiceException {
        Service service = (Service) mServices.get(serviceName);

        if (service == null) {
            throw new NoSuchServiceException(serviceName);
        }

        return service;
    }

    private ServiceMetaData realGetServiceMetaData(String serviceName) throws NoSuchServiceException {
        Object metadata = mServiceMetaData.get(serviceName);

        if (metadata == null) {
            throw new NoSuchServiceException(serviceName);
        }

        return (ServiceMetaData) metadata;
    }

    private Set realListServices() {
        return mServices.keySet();
    }

    /**
     * Two passes: every service is initialized before any is started. An initialization failure
     * propagates without stopServices; a start failure triggers a full stopServices and is then
     * rethrown.
     */
    private void realStartServices() {
        ManagerHelper managerHelper = new ManagerHelper();

        // Throws SfSystemException if the dependencies cannot be ordered or a version requirement
        // fails, before any service is touched.
        mServiceOrder = managerHelper.getServiceStartOrder(mServiceMetaData.keySet());

        if (smLogger.isDebugEnabled()) {
            smLogger.debug("Starting services...");
        }

        for (Iterator orderIterator = mServiceOrder.iterator(); orderIterator.hasNext();) {
            String serviceName = (String) orderIterator.next();
            initService(serviceName);
        }

        try {
            for (Iterator orderIterator = mServiceOrder.iterator(); orderIterator.hasNext();) {
                String serviceName = (String) orderIterator.next();
                startService(serviceName);
            }
        } catch (SfSystemException e) {
            smLogger.fatal("Error while starting service: ", e);
            stopServices();
            throw e;
        }

        if (smLogger.isDebugEnabled()) {
            smLogger.debug("Finished starting services");
        }
    }

    /**
     * Application exceptions from start or status are wrapped in SfSystemException so they reach
     * the catch in realStartServices; a null or empty status is not logged.
     */
    private void startService(String serviceName) {
        Service service = realGetService(serviceName);
        ServiceMetaData serviceMetaData = realGetServiceMetaData(serviceName);

        try {
            if (smLogger.isDebugEnabled()) {
                smLogger.debug("Starting " + serviceName);
            }

            service.start(serviceMetaData);
        } catch (SfApplicationException e) {
            throw new SfSystemException(e);
        }

        try {
            if (smLogger.isDebugEnabled()) {
                smLogger.debug("Checking status of " + serviceName);
            }

            String status = service.status(serviceMetaData);

            if (smLogger.isInfoEnabled() && status != null && status.length() > 0) {
                smLogger.info(serviceName + ": " + status);
            }
        } catch (SfApplicationException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * Loads the implementation class by name, creates it through its no-argument constructor and
     * initializes it; each checked failure is wrapped in SfSystemException.
     */
    private void initService(String serviceName) {
        Class implementationClass;
        ServiceMetaData serviceMetaData;

        try {
            serviceMetaData = realGetServiceMetaData(serviceName);
        } catch (NoSuchServiceException e) {
            throw new SfSystemException(e);
        }

        try {
            if (smLogger.isDebugEnabled()) {
                smLogger.debug("Loading service class for " + serviceName);
            }

            implementationClass = Class.forName(serviceMetaData.getImplementationClassName());
        } catch (ClassNotFoundException e) {
            throw new SfSystemException(e);
        }

        Service serviceHandle;

        try {
            if (smLogger.isDebugEnabled()) {
                smLogger.debug("Instantiating service for " + serviceName);
            }

            serviceHandle = (Service) implementationClass.newInstance();
        } catch (InstantiationException e) {
            throw new SfSystemException(e);
        } catch (IllegalAccessException e) {
            throw new SfSystemException(e);
        }

        try {
            if (smLogger.isDebugEnabled()) {
                smLogger.debug("Initializing " + serviceName);
            }

            serviceHandle.initialize(serviceMetaData);
        } catch (SfApplicationException e) {
            throw new SfSystemException(e);
        }

        // Recorded only after initialize succeeds, so a failed service leaves no entry; an
        // existing instance under the same name is replaced, which realRestartService relies on.
        mServices.put(serviceName, serviceHandle);
    }

    /**
     * For order [a, b, c], stop runs c, b, a, then deinitialize runs c, b, a again. Every
     * Throwable is logged and swallowed so each service is still attempted.
     */
    private void realStopServices() {
        ListIterator i;
        String serviceName;
        Service service;

        if (smLogger.isDebugEnabled()) {
            smLogger.debug("Stopping services...");
        }

        i = mServiceOrder.listIterator(mServiceOrder.size());

        while (i.hasPrevious()) {
            serviceName = (String) i.previous();
            service = realGetService(serviceName);

            try {
                if (smLogger.isDebugEnabled()) {
                    smLogger.debug("Stopping " + serviceName);
                }

                service.stop(realGetServiceMetaData(serviceName));
            } catch (Throwable t) {
                smLogger.fatal("stop", t);
            }
        }

        i = mServiceOrder.listIterator(mServiceOrder.size());

        while (i.hasPrevious()) {
            serviceName = (String) i.previous();
            service = realGetService(serviceName);

            try {
                if (smLogger.isDebugEnabled()) {
                    smLogger.debug("Stopping " + serviceName);
                }

                service.deinitialize(realGetServiceMetaData(serviceName));
            } catch (Throwable t) {
                smLogger.fatal("deinitialize", t);
            }

            if (smLogger.isDebugEnabled()) {
                smLogger.debug("Removing references to " + serviceName);
            }

            mServices.remove(serviceName);
            // Metadata is dropped too, so services must be deployed again before another
            // startServices.
            mServiceMetaData.remove(serviceName);
        }

        if (smLogger.isDebugEnabled()) {
            smLogger.debug("Finished stopping services");
        }
    }

    /**
     * Restarts one service in place: the current instance is stopped and deinitialized, then a new
     * instance is built from the same metadata and started. Other services and the JMX
     * registration are not touched.
     */
    public static void restartService(String serviceName) {
        smInstance.realRestartService(serviceName);
    }

    private void realRestartService(String serviceName) {
        ServiceMetaData metaData = getServiceMetaData(serviceName);
        Service service = getService(serviceName);

        try {
            service.stop(metaData);
            service.deinitialize(metaData);
        } catch (SfApplicationException e) {
            throw new SfSystemException(e);
        }

        initService(serviceName);
        startService(serviceName);
    }

    /**
     * Builds a start order by repeated passes over the unplaced services, placing each one whose
     * dependencies are already placed.
     */
    private class ManagerHelper {
        private LinkedList getServiceStartOrder(Set services) {
            LinkedList serviceOrder;
            Set servicesSet;
            boolean deadLock;

            serviceOrder = new LinkedList();

            if (smLogger.isDebugEnabled()) {
                smLogger.debug("Determining service start order");
            }

            // Copied into a LinkedHashSet so removals do not touch the metadata map's key set and
            // each pass sees a stable iteration order.
            servicesSet = new LinkedHashSet(services);
            deadLock = false;

            while (!servicesSet.isEmpty() && !deadLock) {
                // Each pass assumes no progress until one service is placed. With keys [a, b] and
                // a depending on b, the first pass skips a and places b, the second places a,
                // giving [b, a].
                deadLock = true;

                for (Iterator serviceIterator = servicesSet.iterator(); serviceIterator.hasNext();) {
                    String serviceName = (String) serviceIterator.next();

                    if (isStartable(serviceName, serviceOrder)) {
                        deadLock = false;

                        if (smLogger.isDebugEnabled()) {
                            smLogger.debug("Adding " + serviceName + " to start queue");
                        }

                        // Placed services count at once, so a dependency placed earlier in the
                        // same pass already satisfies a later service.
                        serviceOrder.add(serviceName);
                        serviceIterator.remove();
                    }
                }
            }

            // A pass that places nothing while services remain means a dependency cycle or a
            // dependency on a name that was never deployed.
            if (deadLock) {
                smLogger.error("Deadlocked while resolving service dependencies");
                throw new SfSystemException();
            }

            if (smLogger.isDebugEnabled()) {
                smLogger.debug("Finished determining serviceOrder");
            }

            return serviceOrder;
        }

        /**
         * Returns true when every dependency is already in the list; a service with no
         * dependencies is always startable. The first unmet dependency ends the scan.
         */
        private boolean isStartable(String serviceName, List servicesAvailable) {
            String dependencyServiceName;
            List serviceDependencies = realGetServiceMetaData(serviceName).getServiceDependencies();
            Iterator serviceDependencyIterator = serviceDependencies.iterator();
            boolean unMetDependency = false;

            while (serviceDependencyIterator.hasNext() && !unMetDependency) {
                ServiceDependency serviceDependency = (ServiceDependency) serviceDependencyIterator.next();
                dependencyServiceName = serviceDependency.getServiceName();

                if (servicesAvailable.contains(dependencyServiceName)) {
                    // A required version that compares greater than the deployed one fails at once
                    // with SfSystemException rather than just delaying the service.
                    if (serviceDependency.getServiceVersion()
                            .compareTo(realGetServiceMetaData(dependencyServiceName).getVersion()) > 0)
                    {
                        smLogger.error("Version of " + dependencyServiceName + " is "
                                + realGetServiceMetaData(dependencyServiceName).getVersion() + ".  " + serviceName
                                + " requires " + serviceDependency.getServiceVersion() + " or newer.");
                        throw new SfSystemException();
                    }
                } else {
                    unMetDependency = true;

                    if (smLogger.isDebugEnabled()) {
                        smLogger.debug(serviceName + " requires " + dependencyServiceName
                                + ", which is not in the start queue, skipping.");
                    }
                }
            }

            return !unMetDependency;
        }
    }
}
