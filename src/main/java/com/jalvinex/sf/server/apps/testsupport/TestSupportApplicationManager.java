/*
 * Hooks a do-nothing application into the server's application framework. Construction and
 * initialization defer entirely to the ApplicationManager base. Enabling the application for a
 * project only writes a debug log line, while both delete methods throw a system exception on
 * every call. The required license set is built fresh on each call and holds ALM and SCM.
 */
package com.jalvinex.sf.server.apps.testsupport;

import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.base.logging.Logger;
import com.galroto.ctf.common.exceptions.SfApplicationException;
import com.galroto.ctf.core.IFolder;
import com.galroto.ctf.core.IItem;
import com.jalvinex.sf.common.util.LicenseType;
import com.jalvinex.sf.server.services.application.ApplicationManager;
import com.jalvinex.sf.server.services.application.ApplicationMetaData;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.ProjectKey;

import java.util.HashSet;
import java.util.Set;

/**
 * Test Support application manager.
 *
 */
public class TestSupportApplicationManager extends ApplicationManager {
    public static final String APPLICATION_NAME = "testsupport";

    private static Logger smLogger = Logger.getLogger(TestSupportApplicationManager.class);


    /**
     * Default constructor.
     */
    public TestSupportApplicationManager() {
        super();
    }

    /**
     * {@inheritDoc}
     */
    public void initialize(ApplicationMetaData applicationData) throws SfApplicationException {
        // No setup of its own is added, so the base class alone processes the metadata.
        super.initialize(applicationData);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void enableApplication(ProjectKey projectId, FolderKey rootFolderId, boolean isContentAndStructureTemplate) {
        // Do nothing
        if (smLogger.isDebugEnabled()) {
            // Nothing else happens here: no project or root folder state is created or changed,
            // whatever the template flag.
            smLogger.debug("TestSupport: enableApplication() (does nothing)");
        }
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void deleteApplicationItem(IItem item, boolean projectDeleteContext) {
        // This application manager never deletes any items
        throw new SfSystemException();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void deleteApplicationFolder(IFolder folder, boolean projectDeleteContext) {
        // This application manager never deletes any folders
        throw new SfSystemException();
    }

    @Override
    public Set<LicenseType> getRequiredLicenseSet() {
        // Each call returns a new set, so a caller that modifies it cannot change what later calls
        // return.
        Set requiredLicenseSet = new HashSet<LicenseType>();
        requiredLicenseSet.add(LicenseType.ALM);
        requiredLicenseSet.add(LicenseType.SCM);
        return requiredLicenseSet;
    }
}
