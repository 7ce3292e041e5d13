/*
 * Exposes file release operations over SOAP, with packages and releases addressed as folders and
 * files addressed as items. Each implemented operation runs the same steps in the same order:
 * check and save the session id, turn the given id into a typed path, check a delete or view
 * permission on that path, then call the FRS backend with the session key. Backend
 * SfSystemException becomes SystemFault, and the delete methods for packages and releases also
 * turn RBACPermissionDeniedException into PermissionDeniedFault. getFrsFileId differs from the
 * deletes: it wraps the file's content key in a FileObject, stores that in the web service session
 * under its own id, and returns the id.
 */
package com.jalvinex.sf.soap44.webservices.frs;

import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.frs.FrsFileDO;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.FolderType;
import com.jalvinex.sf.server.types.FrsFileType;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.PackageType;
import com.jalvinex.sf.server.types.ReleaseType;
import com.jalvinex.sf.soap44.fault.IllegalArgumentFault;
import com.jalvinex.sf.soap44.fault.InvalidSessionFault;
import com.jalvinex.sf.soap44.fault.NoSuchObjectFault;
import com.jalvinex.sf.soap44.fault.PermissionDeniedFault;
import com.jalvinex.sf.soap44.fault.SystemFault;
import com.jalvinex.sf.soap44.fault.VersionMismatchFault;
import com.jalvinex.sf.soap44.webservices.WebService;
import com.jalvinex.sf.soap44.webservices.filestorage.FileObject;
import com.jalvinex.sf.soap44.webservices.sfmain.WebServiceSession;

/**
 * The FrsAppSoap contains API methods for access to the functions
 * provided by the FRS (File Release System).
 */
public class FrsAppSoap extends WebService implements IFrsAppSoap
{
    public PackageSoapDO createPackage( String sessionId, String projectId, String title, String description, boolean isPublished )
            throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, IllegalArgumentFault, SystemFault
    {
        return null;
    }


    public PackageSoapList getPackageList( String sessionId, String projectId )
            throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault
    {
        return null;
    }


    public PackageSoapDO getPackageData( String sessionId, String packageId )
            throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault
    {
        return null;
    }


    public void setPackageData( String sessionId, PackageSoapDO packageData )
            throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, VersionMismatchFault, IllegalArgumentFault, SystemFault
    {
    }


    public void deletePackage( String sessionId, String packageId )
            throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {
        try {
            // The session is checked and saved before any lookup, so no path resolution,
            // permission check or backend call happens ahead of it.
            checkAndSaveSessionId(sessionId);

            // The package id becomes a folder path tagged with the package type, cast to
            // FolderType for this call.
            FolderPath path = getFolderPath(packageId, (FolderType)PackageType.getType());

            // checkPermission returns nothing, so a refusal can only stop the method by throwing,
            // and then the delete below is never reached.
            checkPermission(path, PackageType.CATEGORY_DELETE.DELETE);

            // The backend gets the session key and the resolved path, not the raw package id.
            getFrs().deletePackage(getSessionKey(), path);
        }
        catch (RBACPermissionDeniedException e) {
            throw new PermissionDeniedFault(e);
        }
        catch (SfSystemException e) {
            throw new SystemFault(e);
        }
    }


    public ReleaseSoapList getReleaseList( String sessionId, String packageId )
            throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault
    {
        return null;
    }


    public ReleaseSoapDO createRelease( String sessionId, String packageId, String title, String description, String status, String maturity )
            throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, IllegalArgumentFault, SystemFault
    {
        return null;
    }


    public void deleteRelease( String sessionId, String releaseId )
            throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {
        try {
            // Same sequence as deletePackage: session first, then path, permission and delete.
            checkAndSaveSessionId(sessionId);

            // Releases are also folders, but the type value here is cast to ReleaseType rather
            // than FolderType.
            FolderPath path = getFolderPath(releaseId, (ReleaseType)ReleaseType.getType());

            // The delete permission is checked against the release's own path.
            checkPermission(path, ReleaseType.CATEGORY_DELETE.DELETE);

            getFrs().deleteRelease(getSessionKey(), path);
        }
        catch (RBACPermissionDeniedException e) {
            throw new PermissionDeniedFault(e);
        }
        catch (SfSystemException e) {
            throw new SystemFault(e);
        }
    }


    public ReleaseSoapDO getReleaseData( String sessionId, String releaseId )
            throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault
    {
        return null;
    }


    public void setReleaseData( String sessionId, ReleaseSoapDO releaseData )
            throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, VersionMismatchFault, IllegalArgumentFault, SystemFault
    {
    }


    public FrsFileSoapDO createFrsFile( String sessionId, String releaseId, String fileName, String mimeType, String fileId )
            throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, IllegalArgumentFault, SystemFault
    {
        return null;
    }


    public FrsFileSoapDO getFrsFileData( String sessionId, String frsFileId )
            throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault, IllegalArgumentFault
    {
        return null;
    }


    public FrsFileSoapList getFrsFileList( String sessionId, String releaseId )
            throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault
    {
        return null;
    }


    public void deleteFrsFile( String sessionId, String frsFileId )
            throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault
    {
        try
        {
            // FRS files are handled as items, so this path goes through getItemPath instead of
            // getFolderPath.
            checkAndSaveSessionId( sessionId );

            ItemPath path = getItemPath( frsFileId, (FrsFileType)FrsFileType.getType() );

            // Deleting a file needs the file type's delete permission on the file's item path.
            checkPermission( path, FrsFileType.CATEGORY_DELETE.DELETE );

            getFrs().deleteFrsFile( getSessionKey(), path );
        }
        catch ( SfSystemException e )
        {
            throw new SystemFault( e );
        }
    }


    public String getFrsFileId( String sessionId, String frsFileId )
            throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault
    {
        try
        {
            checkAndSaveSessionId( sessionId );

            ItemPath path = getItemPath( frsFileId, (FrsFileType)FrsFileType.getType() );

            // Handing out a file id requires only the view permission, not delete.
            checkPermission( path, FrsFileType.CATEGORY_VIEW.VIEW );

            // The file's data object is fetched only for its content key, used on the next line.
            FrsFileDO frsFileDO = getFrs().getFrsFileData( getSessionKey(), path );

            FileObject fileObject = new FileObject( frsFileDO.getContentKey(), 3 );

            // The FileObject records the FRS file id and the view operation it was issued under,
            // along with the content key.
            fileObject.setObjectId( frsFileId );
            fileObject.setViewOperation( FrsFileType.CATEGORY_VIEW.VIEW );

            WebServiceSession session = getSession();
            // The FileObject is stored in the caller's web service session under its own id, so
            // the value returned below is its key there.
            session.setAttribute( fileObject.getId(), fileObject );

            return fileObject.getId();
        }
        catch ( SfSystemException e )
        {
            throw new SystemFault( e );
        }
    }
}
