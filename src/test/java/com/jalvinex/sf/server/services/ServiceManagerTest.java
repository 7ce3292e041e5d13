/*
 * Deploys one service from a small descriptor whose implementation class is RecordingService,
 * starts the services through the ServiceManager singleton, restarts the service by name and
 * checks that exactly the instance that ran before the restart was deinitialized. Services are
 * stopped in finally, so a failing assertion doesn't leave them running.
 */
package com.jalvinex.sf.server.services;

import static org.junit.Assert.assertEquals;

import com.jalvinex.sf.server.common.deployer.ServiceDescriptor;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Restarting a deployed service.
 */
public class ServiceManagerTest {

    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    /** The instances deinitialized so far, in order. */
    public static class RecordingService extends Service {
        /**
         * Static so that the instance the manager creates can report back to the test. Nothing
         * here clears it, so it must be empty before the restart for the assertion to hold.
         */
        static final List<Service> smDeinitialized = new ArrayList<Service>();

        @Override
        public void deinitialize(ServiceMetaData serviceInfo) {
            smDeinitialized.add(this);
        }
    }

    @Test
    public void restartDeinitializesTheReplacedInstance() throws Exception {
        File xml = mTmp.newFile("service.xml");
        // The class name goes into the descriptor so that the manager instantiates this test's
        // subclass.
        Files.write(xml.toPath(), ("<service><service-name>restarted</service-name>"
                + "<service-version>1.0</service-version><implementation-class>"
                + RecordingService.class.getName() + "</implementation-class></service>")
                .getBytes(StandardCharsets.UTF_8));
        ServiceDescriptor descriptor = new ServiceDescriptor();
        descriptor.initialize(xml.toURI().toURL());
        ServiceManager manager = ServiceManager.getInstance();
        manager.deployService(descriptor);
        manager.startServices();
        try {
            Service replaced = ServiceManager.getService("restarted");
            ServiceManager.restartService("restarted");
            // A one-element list is expected: the restart deinitializes the old instance once and
            // nothing else.
            assertEquals(Collections.singletonList(replaced), RecordingService.smDeinitialized);
        } finally {
            manager.stopServices();
        }
    }
}
