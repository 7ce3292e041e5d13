/*
 * Client-side test double for IFrsAppSoap, built on ClientSoapMockStub. Each interface operation
 * has a matching prepare method that takes the same arguments plus the expected outcome.
 * Operations that return a value get one prepare method with an Object returnValue. The void
 * operations (set and delete for packages and releases, and file delete) get two overloads: one
 * with only the call's arguments and one that also takes an Exception. Every operation declares
 * RemoteException in place of the server's SOAP fault types.
 */
package com.jalvinex.sf.soap44.webservices.frs;

import com.jalvinex.sf.soap44.webservices.ClientSoapMockStub;

import java.rmi.RemoteException;

public class FrsAppSoapMockStub extends ClientSoapMockStub implements IFrsAppSoap
{
    public FrsAppSoapMockStub( String soapServerUrl )
    {
        super( null );
    }

    public void prepareCreatePackage( String sessionId, String projectId, String title, String description, boolean isPublished, Object returnValue )
    {

    }

    public PackageSoapDO createPackage( String sessionId, String projectId, String title, String description, boolean isPublished )
            throws RemoteException
    {
        return null;
    }

    public void prepareGetPackageList( String sessionId, String projectId, Object returnValue )
    {

    }

    public PackageSoapList getPackageList( String sessionId, String projectId )
            throws RemoteException
    {
        return null;
    }

    public void prepareGetPackageData( String sessionId, String packageId, Object returnValue )
    {

    }

    public PackageSoapDO getPackageData( String sessionId, String packageId )
            throws RemoteException
    {
        return null;
    }

    public void prepareSetPackageData( String sessionId, PackageSoapDO packageData )
    {

    }

    public void prepareSetPackageData( String sessionId, PackageSoapDO packageData, Exception exception )
    {

    }

    public void setPackageData( String sessionId, PackageSoapDO packageData )
            throws RemoteException
    {

    }

    public void prepareDeletePackage( String sessionId, String packageId )
    {

    }

    public void prepareDeletePackage( String sessionId, String packageId, Exception exception )
    {

    }

    public void deletePackage( String sessionId, String packageId )
            throws RemoteException
    {

    }

    public void prepareGetReleaseList( String sessionId, String packageId, Object returnValue )
    {

    }

    public ReleaseSoapList getReleaseList( String sessionId, String packageId )
            throws RemoteException
    {
        return null;
    }

    public void prepareCreateRelease( String sessionId, String packageId, String title, String description, String status, String maturity, Object returnValue )
    {

    }

    public ReleaseSoapDO createRelease( String sessionId, String packageId, String title, String description, String status, String maturity )
            throws RemoteException
    {
        return null;
    }

    public void prepareDeleteRelease( String sessionId, String releaseId )
    {

    }

    public void prepareDeleteRelease( String sessionId, String releaseId, Exception exception )
    {

    }

    public void deleteRelease( String sessionId, String releaseId )
            throws RemoteException
    {

    }

    public void prepareGetReleaseData( String sessionId, String releaseId, Object returnValue )
    {

    }

    public ReleaseSoapDO getReleaseData( String sessionId, String releaseId )
            throws RemoteException
    {
        return null;
    }

    public void prepareSetReleaseData( String sessionId, ReleaseSoapDO releaseData )
    {

    }

    public void prepareSetReleaseData( String sessionId, ReleaseSoapDO releaseData, Exception exception )
    {

    }

    public void setReleaseData( String sessionId, ReleaseSoapDO releaseData )
            throws RemoteException
    {

    }

    public void prepareCreateFrsFile( String sessionId, String releaseId, String fileName, String mimeType, String fileId, Object returnValue )
    {

    }

    public FrsFileSoapDO createFrsFile( String sessionId, String releaseId, String fileName, String mimeType, String fileId )
            throws RemoteException
    {
        return null;
    }

    public void prepareGetFrsFileData( String sessionId, String frsFileId, Object returnValue )
    {

    }

    public FrsFileSoapDO getFrsFileData( String sessionId, String frsFileId )
            throws RemoteException
    {
        return null;
    }

    public void prepareGetFrsFileList( String sessionId, String releaseId, Object returnValue )
    {

    }

    public FrsFileSoapList getFrsFileList( String sessionId, String releaseId )
            throws RemoteException
    {
        return null;
    }

    public void prepareDeleteFrsFile( String sessionId, String frsFileId )
    {

    }

    public void prepareDeleteFrsFile( String sessionId, String frsFileId, Exception exception )
    {

    }

    public void deleteFrsFile( String sessionId, String frsFileId )
            throws RemoteException
    {

    }

    public void prepareGetFrsFileId( String sessionId, String frsFileId, Object returnValue )
    {

    }

    public String getFrsFileId( String sessionId, String frsFileId )
            throws RemoteException
    {
        return null;
    }
}
