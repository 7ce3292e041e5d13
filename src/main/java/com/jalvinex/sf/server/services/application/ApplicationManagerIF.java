package com.jalvinex.sf.server.services.application;

import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.exceptions.SfApplicationException;
import com.galroto.ctf.core.IFolder;
import com.galroto.ctf.core.IItem;
import com.jalvinex.sf.common.util.NoSuchVersionedObjectException;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.attachment.AttachmentDO;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ItemKey;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.VersionedObject;

/**
 * The interface for application-specific managers, each of which is
 * responsible for a different application type within a project.
 */
public interface ApplicationManagerIF {

    /**
     * Copies the hierarchical structure of the application folders and items
     * from the source project to the target project.
     * 
     * @param srcProjectPK
     *                The Primary Key reference of the source project.
     * @param targetProjectPK
     *                The Primary Key reference of the target project.
     * @throws NoSuchObjectException
     *                 If the source project does not exist.
     * @throws RBACPermissionDeniedException
     *                 If the user does not have permission to perform the
     *                 operation on the target object.
     * @throws ApplicationTemplatingException
     *                 When there is an error accessing the application
     *                 templating facilities
     */
    public void copyApplicationStructure(ProjectKey srcProjectPK, ProjectKey targetProjectPK) throws NoSuchObjectException,
            RBACPermissionDeniedException, ApplicationTemplatingException;

    /**
     * Reconciles the source project's application data with those of the
     * target project.
     * 
     * @param srcProjectPK
     *                The Primary Key reference of the source project.
     * @param targetProjectPK
     *                The Primary Key reference of the target project.
     * @throws NoSuchObjectException
     *                 If the source project does not exist.
     * @throws RBACPermissionDeniedException
     *                 If the user does not have permission to perform the
     *                 operation on the target object.
     * @throws ApplicationTemplatingException
     *                 When there is an error accessing the application
     *                 templating facilities
     */
    public void reconcileApplicationData(ProjectKey srcProjectPK, ProjectKey targetProjectPK) throws NoSuchObjectException,
            RBACPermissionDeniedException, ApplicationTemplatingException;

    /**
     * Specifies whether the folders from the source application structure must
     * be copied into the objects map folder that is created in the target
     * application structure.
     * 
     * @return Returns true if folders from the source project must be copied to
     *         the objects map folder in the target project.
     */
    public boolean isCopyApplicationLevelFolderToObjectsMap();

    /**
     * Moves an application item into the given folder.
     * 
     * @param applicationItem
     * @param applicationFolder
     * @throws SfApplicationException
     */
    public void moveApplicationItem(ItemKey applicationItem, FolderKey applicationFolder) throws SfApplicationException;

    /**
     * Deletes an application item.
     * 
     * @param applicationItem
     * @param checkLock
     */
    public void deleteApplicationItem(IItem applicationItem, boolean checkLock);

    /**
     * Deletes an application folder.
     * 
     * @param applicationFolder
     * @param checkLock
     */
    public void deleteApplicationFolder(IFolder applicationFolder, boolean checkLock);

    /**
     * Copies the application folders from the source project to the target
     * project.
     * 
     * @param srcProjectPK
     *                The Primary Key reference of the source project.
     * @param targetProjectPK
     *                The Primary Key reference of the target project.
     * @throws NoSuchObjectException
     *                 If the source project does not exist.
     * @throws RBACPermissionDeniedException
     *                 If the user does not have permission to perform the
     *                 operation on the target object.
     */
    public void copyApplicationFolders(ProjectKey srcProjectPK, ProjectKey targetProjectPK) throws NoSuchObjectException,
            RBACPermissionDeniedException;

    /**
     * Copies the application items from the source project to the target
     * project.
     * 
     * @param srcProjectPK
     *                The Primary Key reference of the source project.
     * @param targetProjectPK
     *                The Primary Key reference of the target project.
     * @throws NoSuchObjectException
     *                 If the source project does not exist.
     * @throws RBACPermissionDeniedException
     *                 If the user does not have permission to perform the
     *                 operation on the target object.
     * @throws ApplicationTemplatingException
     *                 When there is an error accessing the application
     *                 templating facilities
     */
    public void copyApplicationItems(ProjectKey srcProjectPK, ProjectKey targetProjectPK) throws NoSuchObjectException,
            RBACPermissionDeniedException, ApplicationTemplatingException;

    
    /**
     * Copies the application settings data from the source project to the
     * target project.
     * 
     * @param srcProjectPK
     *                The Primary Key reference of the source project.
     * @param targetProjectPK
     *                The Primary Key reference of the target project.
     * @throws NoSuchObjectException
     *                 If the source project does not exist.
     * @throws RBACPermissionDeniedException
     *                 If the user does not have permission to perform the
     *                 operation on the target object.
     * @throws ApplicationTemplatingException
     *                 When there is an error accessing the application
     *                 templating facilities
     */
    public void copyApplicationSettings(ProjectKey srcProjectPK, ProjectKey targetProjectPK) throws NoSuchObjectException,
            RBACPermissionDeniedException, ApplicationTemplatingException;

    /**
     * This method declares no checked exception, nor do deleteApplicationItem,
     * deleteApplicationFolder, disableApplication, enableApplication and
     * deleteApplicationObjectAttachment. An implementation can therefore signal failure only
     * through unchecked exceptions or its return value. The parameter name starts with a capital
     * letter but is an ordinary parameter.
     */
    public FolderPath getApplicationPath(ProjectPath SfProjectPath);

    /**
     * Override this method when perfoming clean up activity
     */
    public void disableApplication(ProjectKey projectId);

    /**
     * Override this method when perfoming enable activity
     */
    public void enableApplication(ProjectKey projectKey, FolderKey rootFolderKey, boolean createDefaultStructure);

    /**
     * Deletes the given application object attachment.
     */
    public void deleteApplicationObjectAttachment(AttachmentDO ao);

    /**
     * Interface methods are implicitly public and abstract, so these modifiers change nothing.
     * Every concrete implementer must provide these methods exactly as it provides the unmarked
     * ones above.
     */
    public abstract String getApplicationRootFolderName();

    /**
     * NoSuchVersionedObjectException is checked, so every caller must catch or declare it.
     */
    public abstract ObjectKey getVersionedObjectKey(VersionedObject versionedObject) throws NoSuchVersionedObjectException;

    /**
     * This method returns nothing. Its only way to report an object that fails validation is
     * NoSuchObjectException, so callers detect failure solely through the catch.
     */
    public abstract void validateObject(ObjectKey objectKey) throws NoSuchObjectException;

    /**
     * This lookup declares NoSuchObjectException, while getVersionedObjectKey declares
     * NoSuchVersionedObjectException. Callers using both must handle each exception as declared.
     */
    public abstract VersionedObject getVersionedObject(ObjectKey objectKey) throws NoSuchObjectException;

}
