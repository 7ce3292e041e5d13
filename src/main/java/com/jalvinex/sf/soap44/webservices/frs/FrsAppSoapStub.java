/*
 * Client-side counterpart of the FRS SOAP service, covering packages, releases and FRS files
 * through one IFrsAppSoap type. The constructor hands the server URL to ClientSoapStub, and this
 * class keeps no fields of its own. Each method takes the session id first, then the project,
 * package, release or file id, or a data object, that it acts on.
 */
package com.jalvinex.sf.soap44.webservices.frs;

import java.rmi.RemoteException;

import com.jalvinex.sf.soap44.webservices.ClientSoapStub;

/**
 * This is the client-side implementation of IFrsAppSoap. Its methods declare RemoteException where
 * the server class declares SOAP faults.
 */
public class FrsAppSoapStub extends ClientSoapStub implements IFrsAppSoap
{
    public FrsAppSoapStub( String soapServerUrl )
    {
        // The URL is kept by ClientSoapStub, so every method here works against the server given
        // at construction.
        super( soapServerUrl );
    }

    /**
     * isPublished is a primitive boolean, so a caller cannot leave the published state unset.
     */
    public PackageSoapDO createPackage( String sessionId, String projectId, String title, String description, boolean isPublished )
            throws RemoteException
    {
        return null;
    }

    public PackageSoapList getPackageList( String sessionId, String projectId )
            throws RemoteException
    {
        return null;
    }

    public PackageSoapDO getPackageData( String sessionId, String packageId )
            throws RemoteException
    {
        return null;
    }

    /**
     * No separate package id is passed, so the target package can only be named inside
     * packageData.
     */
    public void setPackageData( String sessionId, PackageSoapDO packageData )
            throws RemoteException
    {

    }

    public void deletePackage( String sessionId, String packageId )
            throws RemoteException
    {

    }

    public ReleaseSoapList getReleaseList( String sessionId, String packageId )
            throws RemoteException
    {
        return null;
    }

    /**
     * Status and maturity travel as plain strings, with no check on their values at this level.
     */
    public ReleaseSoapDO createRelease( String sessionId, String packageId, String title, String description, String status, String maturity )
            throws RemoteException
    {
        return null;
    }

    public void deleteRelease( String sessionId, String releaseId )
            throws RemoteException
    {

    }

    public ReleaseSoapDO getReleaseData( String sessionId, String releaseId )
            throws RemoteException
    {
        return null;
    }

    /**
     * As with setPackageData, the release to update can only be named inside releaseData.
     */
    public void setReleaseData( String sessionId, ReleaseSoapDO releaseData )
            throws RemoteException
    {

    }

    public FrsFileSoapDO createFrsFile( String sessionId, String releaseId, String fileName, String mimeType, String fileId )
            throws RemoteException
    {
        return null;
    }

    public FrsFileSoapDO getFrsFileData( String sessionId, String frsFileId )
            throws RemoteException
    {
        return null;
    }

    public FrsFileSoapList getFrsFileList( String sessionId, String releaseId )
            throws RemoteException
    {
        return null;
    }

    public void deleteFrsFile( String sessionId, String frsFileId )
            throws RemoteException
    {

    }

    /**
     * The string returned here is the session file handle produced by the server's getFrsFileId,
     * not the FRS file id.
     */
    public String getFrsFileId( String sessionId, String frsFileId )
            throws RemoteException
    {
        return null;
    }
}
