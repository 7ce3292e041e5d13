/*
 * Declares the file release operations on top of RestrictedFrsService: packages under a
 * ProjectPath, releases and files under a FolderPath, with creation, listing, data updates and
 * deletion. Objects are addressed by path, and a ReleaseKey is used only for download counts and
 * planned artifacts. getCachedProjectFrsFileLastestModDateMap returns a raw Map, and
 * invalidateCachedProjectFrsFileLastestModDateMap takes only session keys. Each method ends with
 * UserSessionKey varargs.
 */
package com.galroto.ctf.frs.service;

import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.exceptions.ObjectAlreadyExistsException;
import com.galroto.ctf.common.exceptions.PermissionDeniedException;
import com.jalvinex.sf.common.InvalidNameException;
import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.common.filter.FilterAndCombiner;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.field.InvalidFieldValueException;
import com.jalvinex.sf.server.services.frs.FrsFileDO;
import com.jalvinex.sf.server.services.frs.FrsFileList;
import com.jalvinex.sf.server.services.frs.PackageDO;
import com.jalvinex.sf.server.services.frs.PackageList;
import com.jalvinex.sf.server.services.frs.RelatedReleaseArtifactList;
import com.jalvinex.sf.server.services.frs.ReleaseDO;
import com.jalvinex.sf.server.services.frs.ReleaseList;
import com.jalvinex.sf.server.services.tracker.ArtifactList;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.ReleaseKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.io.IOException;
import java.util.Map;

/**
 * The file release system: packages, releases and their files.
 */
public interface FrsService extends RestrictedFrsService {

    /**
     * Takes the content as a GuidKey contentId plus a long. Besides the duplicate and permission
     * failures, it also declares IOException.
     */
    FrsFileDO createFrsFile(FolderPath path, String title, String desc, String name, String fileName, long value, GuidKey contentId, String status, UserSessionKey... sessionKey)
            throws ObjectAlreadyExistsException, PermissionDeniedException, IOException;

    /**
     * Besides lookup, duplicate and permission failures, declares InvalidNameException.
     */
    PackageDO createPackage(ProjectPath projectPath, String folderName, String searchStr, String pkgDescription, String pkgStatus, boolean isPublished, UserSessionKey... sessionKey)
            throws NoSuchObjectException, ObjectAlreadyExistsException, PermissionDeniedException, InvalidNameException;

    /**
     * Declares the same failures as createPackage plus InvalidFieldValueException.
     */
    ReleaseDO createRelease(FolderPath path, String releaseName, String searchStr, String value, String status, String maturity, UserSessionKey... sessionKey)
            throws NoSuchObjectException, ObjectAlreadyExistsException, PermissionDeniedException, InvalidNameException, InvalidFieldValueException;

    /**
     * Declares no exceptions in its signature, as does deleteRelease. deletePackage, by contrast,
     * declares two permission exceptions.
     */
    void deleteFrsFile(ItemPath path, UserSessionKey... sessionKey);

    /**
     * Declares both PermissionDeniedException and RBACPermissionDeniedException.
     */
    void deletePackage(FolderPath path, UserSessionKey... sessionKey)
            throws PermissionDeniedException, RBACPermissionDeniedException;

    void deleteRelease(FolderPath path, UserSessionKey... sessionKey);

    Map getCachedProjectFrsFileLastestModDateMap(UserSessionKey... sessionKey);

    /**
     * The only file read, and it declares PermissionDeniedException.
     */
    FrsFileDO getFrsFileData(ItemPath path, UserSessionKey... sessionKey)
            throws PermissionDeniedException;

    /**
     * Addressed by ReleaseKey rather than by path.
     */
    void incrementDownloadCount(ReleaseKey releaseKey, UserSessionKey... sessionKey);

    void invalidateCachedProjectFrsFileLastestModDateMap(UserSessionKey... sessionKey);

    /**
     * Takes the release by parent path plus release name and returns a RelatedReleaseArtifactList.
     */
    RelatedReleaseArtifactList listFoundOrResolvedArtifacts(FolderPath path, String releaseName, UserSessionKey... sessionKey);

    FrsFileList listFrsFiles(FolderPath path, UserSessionKey... sessionKey);

    PackageList listPackages(ProjectPath path, UserSessionKey... sessionKey);

    /**
     * Overload of listPackages that also takes a folder name and an isPublished flag.
     */
    PackageList listPackages(ProjectPath path, String folderName, boolean isPublished, UserSessionKey... sessionKey);

    /**
     * Narrows the artifacts with a single Filter. listReleases takes a FilterAndCombiner instead.
     */
    ArtifactList listPlannedArtifacts(ProjectPath projectPath, ReleaseKey releaseKey, Filter filter, UserSessionKey... sessionKey);

    /**
     * Takes a FilterAndCombiner and an isPublished flag along with the parent path.
     */
    ReleaseList listReleases(FolderPath path, FilterAndCombiner filterAndCombiner, boolean isPublished, UserSessionKey... sessionKey);

    /**
     * This and the two setters below take a whole data object rather than a path.
     */
    void setFrsFileData(FrsFileDO frsFileData, UserSessionKey... sessionKey);

    void setPackageData(PackageDO packageData, UserSessionKey... sessionKey);

    void setReleaseData(ReleaseDO releaseDO, UserSessionKey... sessionKey);

}
