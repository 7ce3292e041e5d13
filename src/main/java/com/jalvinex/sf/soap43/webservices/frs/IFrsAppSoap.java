package com.jalvinex.sf.soap43.webservices.frs;

import java.rmi.RemoteException;

/**
 * Remote methods for the file release system
 */
public interface IFrsAppSoap {

    /**
     * Creates a package.
     *
     * @param projectPathString The project path string
     * @param packagePathString The path string in the PackageTree, without the root folder node
     * @param packageTitle The package title
     * @param packageDescription The package description
     * @return The created package
     * @throws RemoteException If an error occurs
     */
    public PackageSoapDO createPackage(
            String projectPathString,
            String packagePathString,
            String packageTitle,
            String packageDescription) throws RemoteException;

    /**
     * Creates a package.
     *
     * @param projectPathString The project path string
     * @param packagePathString The path string in the PackageTree, without the root folder node
     * @param packageTitle The package title
     * @param packageDescription The package description
     * @param inActive True means that packages are public by default, false means private
     * @return The created package
     * @throws RemoteException If an error occurs
     */
    public PackageSoapDO createPackage2(
            String projectPathString,
            String packagePathString,
            String packageTitle,
            String packageDescription,
            boolean inActive) throws RemoteException;

    /**
     * Get the package list
     *
     * @param projectPathString The project path string
     * @param packagePathString The path string in the PackageTree, without the root folder node
     * @return The list of packages
     * @throws RemoteException If there is an error
     */
    public PackageSoapList getPackageList(
            String projectPathString,
            String packagePathString) throws RemoteException;

    /**
     * Set the active/inactive state of the package.
     *
     * @param projectPathString The project path string
     * @param packagePathString The path string in the PackageTree, without the root folder node
     * @param inActive a boolean value where the value <tt>true</tt> is a request to set the package as
     *                   <b>active</b> and the value <tt>false</tt> is a request to set the package as
     *                   <b>inactive</b>.
     * @throws RemoteException If an error occurs
     */
    public void setPackagePublished(
            String projectPathString,
            String packagePathString,
            boolean inActive) throws RemoteException;

    /**
     * Returns the active/inactive state of the package.
     *
     * @param projectPathString The project path string
     * @param packagePathString The path string in the PackageTree, without the root folder node
     * @return A boolean value where the value <tt>true</tt> is the package is <b>active</b>
     *                  and the value <tt>false</tt> is the package is <b>inactive</b>.
     * @throws RemoteException If an error occurs
     */
    public boolean isPackagePublished(
            String projectPathString,
            String packagePathString) throws RemoteException;

    /**
     * Get the package data
     *
     * @param projectPathString The project path string
     * @param packagePathString The path string in the PackageTree, without the root folder node
     * @return The package data
     * @throws RemoteException If the package does not exist
     */
    public PackageSoapDO getPackageData(
            String projectPathString,
            String packagePathString) throws RemoteException;

    /**
     * Updates a package
     *
     * @param projectPathString The project path string
     * @param packageData The updated data
     * @throws RemoteException If an error occurs
     */
    public void setPackageData(
            String projectPathString,
            PackageSoapDO packageData) throws RemoteException;

    /**
     * Delete the package
     *
     * @param projectPathString The project path string
     * @param packagePathString The path string in the PackageTree, without the root folder node
     * @throws RemoteException If the package does not exist
     */
    public void deletePackage(
            String projectPathString,
            String packagePathString) throws RemoteException;

    /**
     * Get the release list
     *
     * @param projectPathString The project path string
     * @param packagePathString The path string in the PackageTree, without the root folder node
     * @return The list of releases
     * @throws RemoteException If there is an error
     */
    public ReleaseSoapList getReleaseList(
            String projectPathString,
            String packagePathString) throws RemoteException;

    /**
     * Creates a release.
     *
     * @param projectPathString The project path string
     * @param packagePathString The path string in the PackageTree, without the root folder node
     * @param releaseName The release name
     * @param releaseTitle The release title
     * @param releaseDescription The release description
     * @param releaseStatus The status of the release
     * @return The created release
     * @throws RemoteException If an error occurs
     */
    public ReleaseSoapDO createRelease(
            String projectPathString,
            String packagePathString,
            String releaseName,
            String releaseTitle,
            String releaseDescription,
            String releaseStatus) throws RemoteException;

    /**
     * Delete the release
     *
     * @param projectPathString The project path string
     * @param releasePathString The path string in the PackageTree, without the root folder node
     * @throws RemoteException If the release does not exist
     */
    public void deleteRelease(
            String projectPathString,
            String releasePathString) throws RemoteException;

    /**
     * Get the release data
     *
     * @param projectPathString The project path string
     * @param releasePathString The path string in the PackageTree, without the root folder node
     * @return The release data
     * @throws RemoteException If the release does not exist
     */
    public ReleaseSoapDO getReleaseData(
            String projectPathString,
            String releasePathString) throws RemoteException;

    /**
     * Updates a release. The only fields that will be updated are <i>title</i>, <i>description</i>, <i>status</i> and <i>fileId</i>.
     *
     * @param projectPathString The project path string
     * @param releaseData The updated data
     * @throws RemoteException If an error occurs
     */
    public void setReleaseData(
            String projectPathString,
            ReleaseSoapDO releaseData) throws RemoteException;

    /**
     * Creates a frs file in the package tree.
     *
     * @param projectPathString The project path string
     * @param frsFilePathString The frs file path string in the PackageTree, without the root folder node
     * @param filename The file name for the new FrsFile
     * @param title The file title
     * @param description The file description
     * @throws RemoteException If an error occurs
     * @return The created frs file
     */
    public FrsFileSoapDO createFrsFile(
            String projectPathString,
            String frsFilePathString,
            String filename,
            String title,
            String description) throws RemoteException;

    /**
     * Get the frs file data
     *
     * @param projectPathString The project path string
     * @param frsFilePathString The path string in the project tree, without the root folder node
     * @return The frs file data
     * @throws RemoteException If the frs file does not exist
     */
    public FrsFileSoapDO getFrsFileData(
            String projectPathString,
            String frsFilePathString) throws RemoteException;

    /**
     * Get the frs file list.
     *
     * @param projectPathString The project path string
     * @param frsFilePathString The frs file path string in the PackageTree, without the root folder node
     * @return The list of frs files
     * @throws RemoteException If there is an error
     */
    public FrsFileSoapList getFrsFileList(
            String projectPathString,
            String frsFilePathString) throws RemoteException;

    /**
     * Delete the frs file
     *
     * @param projectPathString The project path string
     * @param frsFilePathString The path string in the FrsFileTree, without the root folder node
     * @throws RemoteException If the frs file does not exist
     */
    public void deleteFrsFile(
            String projectPathString,
            String frsFilePathString) throws RemoteException;

    /**
     * Get the id for the frs file at this location in the tree
     *
     * @param projectPathString The project path string
     * @param frsFilePathString The path string in the FrsFileTree, without the root folder node
     * @return The FrsFile ID
     * @throws RemoteException If the frs file does not exist
     */
    public String getFrsFileId(
            String projectPathString,
            String frsFilePathString) throws RemoteException;

    /**
     * Get the total download count for a package
     *
     * @param projectPathString The project path string
     * @param packagePathString The path string in the FolderTree, without the root folder node
     * @return The download count
     * @throws RemoteException If the package does not exist
     */
    public int getPackageDownloadCount(
            String projectPathString,
            String packagePathString) throws RemoteException;

    /**
     * Get the total download count for a release
     *
     * @param projectPathString The project path string
     * @param releasePathString The path string in the FolderTree, without the root folder node
     * @return The download count
     * @throws RemoteException If the release does not exist
     */
    public int getReleaseDownloadCount(
            String projectPathString,
            String releasePathString) throws RemoteException;

}
