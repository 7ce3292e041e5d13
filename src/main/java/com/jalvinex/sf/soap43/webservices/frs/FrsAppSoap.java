/*
 * Serves the FRS SOAP calls for packages, releases and release files on the server. The working
 * methods follow one path: validate and save the session id, turn the given id into a folder path
 * (packages, releases) or an item path (files), check a view, edit or delete permission on that
 * path, then call the FRS service with the saved session key. Checked service exceptions are
 * rethrown as the SOAP faults the interface declares. getFrsFileId also leaves state behind,
 * storing a FileObject in the web service session for later calls in that session.
 */
package com.jalvinex.sf.soap43.webservices.frs;

import com.jalvinex.sf.common.NoSuchObjectException;
import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.core.VersionMismatchException;
import com.jalvinex.sf.server.services.frs.FrsFileDO;
import com.jalvinex.sf.server.services.frs.PackageDO;
import com.jalvinex.sf.server.services.frs.ReleaseDO;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.FrsFileType;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.PackageType;
import com.jalvinex.sf.server.types.ReleaseType;
import com.jalvinex.sf.soap43.fault.IllegalArgumentFault;
import com.jalvinex.sf.soap43.fault.InvalidSessionFault;
import com.jalvinex.sf.soap43.fault.NoSuchObjectFault;
import com.jalvinex.sf.soap43.fault.PermissionDeniedFault;
import com.jalvinex.sf.soap43.fault.SystemFault;
import com.jalvinex.sf.soap43.fault.VersionMismatchFault;
import com.jalvinex.sf.soap43.webservices.WebService;
import com.jalvinex.sf.soap43.webservices.filestorage.FileObject;
import com.jalvinex.sf.soap43.webservices.sfmain.WebServiceSession;

/**
 * Server-side implementation of IFrsAppSoap.
 */
public class  FrsAppSoap extends WebService implements IFrsAppSoap
{
    @Override
    public PackageSoapDO createPackage(String sessionId, String projectId, String title,
        String description)
        throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault,
               IllegalArgumentFault, SystemFault
    {
        // Delegates with isPublished set to false, so a package made through this older entry
        // point always starts unpublished.
        return createPackage2(sessionId, projectId, title, description, false);
    }

    @Override
    public PackageSoapDO createPackage2(String sessionId, String projectId, String title,
        String description, boolean isPublished)
        throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault,
               IllegalArgumentFault, SystemFault
    {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type PackageSoapDOMarshaler refers to the missing type SoapMarshaler\n");
    }

    @Override
    public PackageSoapList getPackageList(String sessionId, String projectId)
       throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault,
              SystemFault
    {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type PackageSoapListMarshaler refers to the missing type SoapMarshaler\n");
    }

    @Override
    public void setPackagePublished (String sessionId, String packageId, boolean isPublished) 
        throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault, 
               VersionMismatchFault, IllegalArgumentFault
    {
        try
        {
            // Runs before anything else because the later getSessionKey() calls read the session
            // this call saves; an invalid id stops the request here, before any path lookup or
            // data access.
            checkAndSaveSessionId (sessionId);
        
            // The package id becomes a folder path of the package type, and that path, not the raw
            // id, is what both the permission check and the FRS calls take.
            FolderPath packagePath = getFolderPath (packageId, PackageType.getType());
                
            // Changing the flag needs edit permission on the package itself, not just view.
            checkPermission(packagePath, PackageType.CATEGORY_EDIT.EDIT);
            // Read-modify-write: the whole current package record is fetched, only its published
            // flag is changed, and the same object is written back, so every other field keeps the
            // value just read.
            PackageDO packageDO = getFrs().getPackageData(getSessionKey(), packagePath);
            packageDO.setIsPublished (isPublished);
            
            // Because the object written is the one just read, the service can report a version
            // mismatch here, which the first catch below turns into VersionMismatchFault.
            getFrs().setPackageData(getSessionKey(), packageDO);        
        } 
        catch (VersionMismatchException ex)
        {
            // Each catch maps one service exception to the fault of the same meaning, so the SOAP
            // client receives only faults this method declares.
            throw new VersionMismatchFault (ex);
        }
        catch (NoSuchObjectException ex)
        {
            throw new NoSuchObjectFault (ex);
        }
        catch (IllegalArgumentException ex)
        {
            throw new IllegalArgumentFault (ex);
        }
        catch (SfSystemException ex)
        {
            throw new SystemFault (ex);
        }
    }
    
    @Override
    public boolean isPackagePublished (String sessionId, String packageId)
        throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, 
        SystemFault, VersionMismatchFault, IllegalArgumentFault
    {
        try
        {
            checkAndSaveSessionId (sessionId);
        
            FolderPath packagePath = getFolderPath (packageId, PackageType.getType());
                
            // Reading the flag needs only view permission, unlike setPackagePublished, which needs
            // edit.
            checkPermission(packagePath, PackageType.CATEGORY_VIEW.VIEW);
            PackageDO packageDO = getFrs().getPackageData(getSessionKey(), packagePath);
            // Returns the stored flag as it is; nothing is written, so no version mismatch can
            // arise even though the fault is declared.
            return packageDO.getIsPublished();
        } 
        catch (IllegalArgumentException ex)
        {
            throw new IllegalArgumentFault (ex);
        }
        catch (SfSystemException ex)
        {
            throw new SystemFault (ex);
        }
    }

    @Override
    public PackageSoapDO getPackageData(String sessionId, String packageId)
       throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault,
              SystemFault
    {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type PackageSoapDOMarshaler refers to the missing type SoapMarshaler\n");
    }

    @Override
    public void setPackageData(String sessionId, PackageSoapDO packageData)
       throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault,
              VersionMismatchFault, IllegalArgumentFault, SystemFault
    {
        throw new Error("Unresolved compilation problems: \n\tThe method getTitle() is undefined for the type PackageSoapDO\n\tThe method getId() is undefined for the type PackageSoapDO\n\tThe method getInstance() from the type PackageSoapDOMarshaler refers to the missing type SoapMarshaler\n");
    }

    @Override
    public void deletePackage(String sessionId, String packageId)
       throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault,
              SystemFault
    {
        
        try
        {
            checkAndSaveSessionId (sessionId);
            // Deleting a package works on its folder path in the same way as the other package
            // calls.
            FolderPath packagePath = getFolderPath (packageId, PackageType.getType ());
            // Delete permission is checked on the package path before the FRS delete runs, so a
            // denied user changes nothing.
            checkPermission (packagePath, PackageType.CATEGORY_DELETE.DELETE);
            
            getFrs().deletePackage(getSessionKey(), packagePath);
        }
        catch (RBACPermissionDeniedException ex)
        {
            // A permission denial from the RBAC layer is turned into PermissionDeniedFault; other
            // system errors fall through to SystemFault.
            throw new PermissionDeniedFault (ex);
        }
        catch (SfSystemException ex)
        {
            throw new SystemFault (ex);
        }    
    }

    @Override
    public ReleaseSoapList getReleaseList(String sessionId, String packageId)
        throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault
    {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type ReleaseSoapListMarshaler refers to the missing type SoapMarshaler\n");
    }

    @Override
    public ReleaseSoapDO createRelease(String sessionId, String packageId, String title, 
            String description, String status, String maturity)
        throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, IllegalArgumentFault, SystemFault
    {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type ReleaseSoapDOMarshaler refers to the missing type SoapMarshaler\n");
    }

    @Override
    public void deleteRelease(String sessionId, String releaseId)
        throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault
    {
        
        try
        {
            checkAndSaveSessionId (sessionId);
            // Releases are also folders, so the release id is turned into a folder path of the
            // release type.
            FolderPath releasePath = getFolderPath (releaseId, ReleaseType.getType ());
        
            // The check uses the release type's delete operation, not the package's.
            checkPermission (releasePath, ReleaseType.CATEGORY_DELETE.DELETE);
            
            getFrs().deleteRelease(getSessionKey(), releasePath);
        }
        catch (RBACPermissionDeniedException ex)
        {
            throw new PermissionDeniedFault (ex);
        }
        catch (SfSystemException ex)
        {
            throw new SystemFault (ex);
        } 
    
    }

    @Override
    public ReleaseSoapDO getReleaseData(String sessionId, String releaseId)
        throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault,
               SystemFault
    {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type ReleaseSoapDOMarshaler refers to the missing type SoapMarshaler\n");
    }

    @Override
    public void setReleaseData(String sessionId, ReleaseSoapDO releaseData)
        throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, VersionMismatchFault, IllegalArgumentFault, SystemFault
    {
        throw new Error("Unresolved compilation problems: \n\tThe method getTitle() is undefined for the type ReleaseSoapDO\n\tThe method getId() is undefined for the type ReleaseSoapDO\n\tThe method getInstance() from the type ReleaseSoapDOMarshaler refers to the missing type SoapMarshaler\n");
    }

    @Override
    public FrsFileSoapDO createFrsFile(String sessionId, String releaseId, String fileName, 
        String mimeType, String fileId
        )
        throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, 
            IllegalArgumentFault, SystemFault
    {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type FrsFileSoapDOMarshaler refers to the missing type SoapMarshaler\n");
    }

    @Override
    public FrsFileSoapDO getFrsFileData(String sessionId, String frsFileId)
        throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault,
            SystemFault, IllegalArgumentFault
    {   
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type FrsFileSoapDOMarshaler refers to the missing type SoapMarshaler\n");
    }

    @Override
    public FrsFileSoapList getFrsFileList (String sessionId, String releaseId) 
        throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault
    {    
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type FrsFileSoapListMarshaler refers to the missing type SoapMarshaler\n");
    }

    @Override
    public void deleteFrsFile(String sessionId, String frsFileId)
        throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault
    {
        try
        {
            checkAndSaveSessionId (sessionId);
            // FRS files are items rather than folders, so the id is turned into an item path of
            // the FRS file type.
            ItemPath itemPath = getItemPath (frsFileId, FrsFileType.getType());
            // Delete permission is checked on the file's own item path before the FRS delete runs.
            checkPermission (itemPath, FrsFileType.CATEGORY_DELETE.DELETE);
            // Only SfSystemException is caught in this method; it becomes SystemFault below.
            getFrs().deleteFrsFile(getSessionKey(), itemPath);
        }
        catch (SfSystemException ex)
        {
            throw new SystemFault (ex);
        }      
    }

    @Override
    public String getFrsFileId(String sessionId, String frsFileId)
        throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault,
               SystemFault
    {
        try
        {
            checkAndSaveSessionId (sessionId);
            // The file id is turned into an item path of the FRS file type, as in deleteFrsFile.
            ItemPath itemPath = getItemPath (frsFileId, FrsFileType.getType());
            // Only view permission is needed, since this method only registers the file for
            // reading.
            checkPermission (itemPath, FrsFileType.CATEGORY_VIEW.VIEW);
            
            // The file record is fetched only for its content key, which the FileObject built next
            // is made from.
            FrsFileDO frsFileDO = getFrs().getFrsFileData(getSessionKey(), 
                itemPath);
            FileObject fileObject = new FileObject (frsFileDO.getContentKey(), 
                3);
            // The FRS file id and the view operation are recorded on the FileObject, so the stored
            // entry carries which object it came from and which operation it was granted under.
            fileObject.setObjectId(frsFileId);
            fileObject.setViewOperation(FrsFileType.CATEGORY_VIEW.VIEW);

            // getSession() returns the session saved by checkAndSaveSessionId at the top of this
            // method.
            WebServiceSession session = getSession();
            // The FileObject is kept as a session attribute keyed by its own id, so a later call
            // in the same session can find it by that key.
            session.setAttribute (fileObject.getId(), fileObject);
            
            // The value returned is the FileObject's id, the same key used for the session
            // attribute above.
            return fileObject.getId();
        }
        catch (SfSystemException ex)
        {
            throw new SystemFault (ex);
        } 
    }
    
    @Override
    public int getPackageDownloadCount(String sessionId, String packageId)
    throws InvalidSessionFault, NoSuchObjectFault,
    PermissionDeniedFault, SystemFault
    {
        try
        {
            // Like the other reads, this saves the session first so getSessionKey() below has a
            // key to use.
            checkAndSaveSessionId (sessionId);
            FolderPath packagePath = getFolderPath (packageId, PackageType.getType ());
            // Reading a download count needs only view permission on the package.
            checkPermission (packagePath, PackageType.CATEGORY_VIEW.VIEW);

            PackageDO packageData = getFrs().getPackageData (getSessionKey(), packagePath);
            // The count comes from the package record as stored; no counter is changed by reading
            // it.
            return packageData.getDownloaded();
        }
        catch (SfSystemException ex)
        {
            throw new SystemFault (ex);
        }            
        
    }
    
    @Override
    public int getReleaseDownloadCount(String sessionId, String releaseId)
      throws InvalidSessionFault, NoSuchObjectFault,
      PermissionDeniedFault, SystemFault
    {
        try
        {
            checkAndSaveSessionId (sessionId);
            FolderPath releasePath = getFolderPath (releaseId, ReleaseType.getType ());
            checkPermission (releasePath, ReleaseType.CATEGORY_VIEW.VIEW);

            // The release record is fetched in full just to read its download count.
            ReleaseDO releaseData = getFrs().getReleaseData(getSessionKey(), releasePath);
            return releaseData.getDownloaded();
        }
        catch (NoSuchObjectException e)
        {
            // Unlike getPackageDownloadCount, a missing release is mapped here to
            // NoSuchObjectFault before the general SystemFault catch below.
            throw new NoSuchObjectFault (e);
        }
        catch (SfSystemException ex)
        {
            throw new SystemFault (ex);
        }    
    }
}
