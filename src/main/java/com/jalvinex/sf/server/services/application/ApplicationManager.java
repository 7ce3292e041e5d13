package com.jalvinex.sf.server.services.application;

import com.galroto.ctf.common.exceptions.InvalidReportException;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.exceptions.SfApplicationException;
import com.galroto.ctf.common.services.report.ReportService;
import com.galroto.ctf.common.services.team.TeamService;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.search.service.SearchService;
import com.jalvinex.sf.common.MethodNotImplementedException;
import com.jalvinex.sf.common.util.LicenseType;
import com.jalvinex.sf.common.util.NoSuchVersionedObjectException;
import com.jalvinex.sf.server.common.util.NewServiceLookupUtil;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.attachment.AttachmentDO;
import com.jalvinex.sf.server.services.event.ObjectEvent;
import com.jalvinex.sf.server.services.messaging.TextMessage;
import com.jalvinex.sf.server.services.user.UserList;
import com.jalvinex.sf.server.types.FieldKey;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ItemKey;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.ReportKey;
import com.jalvinex.sf.server.types.SearchOrFilterKey;
import com.jalvinex.sf.server.types.TeamKey;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.server.types.VersionedObject;

import java.util.Collections;
import java.util.Set;

/**
 * Base class for the server side of an application, with default behaviour that applications may override.
 */

public abstract class ApplicationManager implements ApplicationManagerIF {
    /**
     * Result codes that doMonitoringActions returns. The default implementation returns
     * MONITORING_DO_PROCESSING.
     */
    public static final int MONITORING_SKIP_PROCESSING = 0;
    public static final int MONITORING_DO_PROCESSING = 1;
    public static final int MONITORING_CONTINUE_PROCESSING = 2;

    private ApplicationMetaData mApplicationData = null;

    /**
     * Subclasses set this to true to opt in; it is read only through
     * isCopyApplicationLevelFolderToObjectsMap().
     */
    protected boolean mCopyApplicationLevelFolderToObjectsMap = false;

    /**
     * Must run before getApplicationPath or getApplicationRootFolderName; until then
     * mApplicationData is null and both throw NullPointerException.
     */
    public void initialize(ApplicationMetaData applicationData) throws SfApplicationException {
        mApplicationData = applicationData;
    }

    /**
     * Copies only folders and settings; items and reconciliation are left to callers of
     * copyApplicationItems and reconcileApplicationData.
     */
    public void copyApplicationStructure(ProjectKey sourceProjectKey, ProjectKey targetProjectKey)
            throws NoSuchObjectException, RBACPermissionDeniedException, ApplicationTemplatingException {
        // Folders are copied before settings, so an overriding copyApplicationSettings can rely on
        // this call having already copied the folders.
        copyApplicationFolders(sourceProjectKey, targetProjectKey);
        copyApplicationSettings(sourceProjectKey, targetProjectKey);
    }

    public void copyApplicationFolders(ProjectKey sourceProjectKey, ProjectKey targetProjectKey)
            throws NoSuchObjectException, RBACPermissionDeniedException {
        // do nothing by default
    }

    public void copyApplicationSettings(ProjectKey sourceProjectKey, ProjectKey targetProjectKey)
            throws NoSuchObjectException, RBACPermissionDeniedException, ApplicationTemplatingException {
        // do nothing by default
    }

    public void copyApplicationItems(ProjectKey sourceProjectKey, ProjectKey targetProjectKey)
            throws NoSuchObjectException, RBACPermissionDeniedException, ApplicationTemplatingException {
        // do nothing by default
    }

    public void reconcileApplicationData(ProjectKey sourceProjectKey, ProjectKey targetProjectKey)
            throws NoSuchObjectException, RBACPermissionDeniedException, ApplicationTemplatingException {
        // do nothing by default
    }

    public void enableApplication(ProjectKey projectId, FolderKey rootFolderId,
                                  boolean isContentAndStructureTemplate) {
        // by default, applications do not have to do anything
    }

    /**
     * Unlike enableApplication, this default throws, so callers must expect
     * MethodNotImplementedException unless the application overrides it.
     */
    public void disableApplication(ProjectKey projectId) {
        // by default, applications do not have to support this method
        throw new MethodNotImplementedException();
    }


    public void deleteApplicationObjectAttachment(AttachmentDO attachmentDO) {
        // by default, applications do not have to support this method
        throw new MethodNotImplementedException();
    }

    public void moveApplicationItem(ItemKey itemId, FolderKey destinationFolderId) throws SfApplicationException {
        // by default, applications do not have to support this method
        throw new MethodNotImplementedException();
    }

    /**
     * The base class keeps no versions: version 0 or below means the current object, and any
     * positive version throws NoSuchVersionedObjectException.
     */
    public ObjectKey getVersionedObjectKey(VersionedObject versionedObject)
            throws NoSuchVersionedObjectException {
        if (versionedObject.getVersionNumber() <= 0) {
            return versionedObject.getObjectKey();
        } else {
            throw new NoSuchVersionedObjectException(versionedObject);
        }
    }

    // by default, there is no special handling for VersionedObject - just treat it as a plain ObjectKey
    public VersionedObject getVersionedObject(ObjectKey objectKey) throws NoSuchObjectException {
        // Version 0 is accepted by getVersionedObjectKey, so wrapping a key here and unwrapping it
        // there returns the same key.
        return new VersionedObject(objectKey, 0);
    }

    /**
     * Checks that the key refers to an existing object, throwing NoSuchObjectException when it
     * does not. Key types not listed below are always rejected.
     */
    public void validateObject(ObjectKey objectKey) throws NoSuchObjectException {
        CoreService lCoreService = ServiceUtil.getCoreService();
        if (objectKey instanceof ReportKey) {
            try {
                ReportService lReportService = NewServiceLookupUtil.getInstance().getNewReportService();
                // The returned report is discarded; the lookup serves only as an existence check.
                // An empty array is passed as the second argument.
                lReportService.getReportById(objectKey.getGuid(), new String[0]);
            } catch (InvalidReportException ex) {
                // ReportService reports a missing report as InvalidReportException
                throw new NoSuchObjectException(objectKey.getGuid());
            }
        } else if (objectKey instanceof ProjectKey) {
            // The handle is discarded; the call is made only to check that the project exists.
            lCoreService.getProjectHandle((ProjectKey) objectKey);
        } else if (objectKey instanceof FolderKey) {
            lCoreService.getFolderHandle((FolderKey) objectKey);
        } else if (objectKey instanceof ItemKey) {
            if (!lCoreService.itemExists((ItemKey) objectKey)) {
                throw new NoSuchObjectException(objectKey.getGuid());
            }
        } else if (objectKey instanceof SearchOrFilterKey) {
            SearchService lSearchService = ServiceUtil.getSearchService();
            // An empty session array is passed, so no user session is given to the check.
            lSearchService.validate((SearchOrFilterKey) objectKey, new UserSessionKey[0]);
        } else if (objectKey instanceof TeamKey) {
            TeamService lTeamService = NewServiceLookupUtil.getInstance().getNewTeamService();
            // Get the data to ensure whether the object id is valid or invalid
            lTeamService.getTeamData(objectKey.getGuid(), new String[0]);
        } else if (objectKey instanceof FieldKey) {
            ServiceUtil.getFieldService().getFieldData((FieldKey) objectKey, new UserSessionKey[0]);
        }

        // Any other types of objects throw a NoSuchObjectException
        else {
            // Any key type not handled above is reported as missing, even if the object exists.
            throw new NoSuchObjectException(objectKey.getGuid());
        }

    }

    protected ApplicationMetaData getApplicationData() {
        return mApplicationData;
    }

    /**
     * Builds the path of this application's root folder inside the given project, using the folder
     * name from the metadata.
     */
    public FolderPath getApplicationPath(ProjectPath projectPath) {
        return new FolderPath(projectPath, mApplicationData.getFolder());
    }

    public String getApplicationRootFolderName() {
        return mApplicationData.getFolder();
    }


    // default method - this can be overridden by any application
    public int doMonitoringActions(UserList subscribers, ObjectEvent event) {
        // if the application does not have any special treatment then it
        // is the responsibility of the core monitoring code to
        // send out any monitoring broadcasts
        return MONITORING_DO_PROCESSING;
    }

    public void alterMonitoringMessage(ObjectEvent event, TextMessage message) {
        // nothing to do by default
    }

    public boolean isCopyApplicationLevelFolderToObjectsMap() {
        return mCopyApplicationLevelFolderToObjectsMap;
    }

    /**
     * @return the licences of which a user needs one to use the application: ALM unless the
     *         application says otherwise
     */
    public Set<LicenseType> getRequiredLicenseSet() {
        return Collections.singleton(LicenseType.ALM);
    }
}
