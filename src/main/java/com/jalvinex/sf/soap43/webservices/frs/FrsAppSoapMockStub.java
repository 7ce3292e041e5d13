package com.jalvinex.sf.soap43.webservices.frs;

import com.jalvinex.sf.soap43.webservices.ClientSoapMockStub;

import java.rmi.RemoteException;

/**
 * Implements IFrsAppSoap next to ClientSoapMockStub. Each service method has a prepare counterpart
 * that takes the same arguments plus the value to return or an Exception.
 */
public class FrsAppSoapMockStub extends ClientSoapMockStub implements IFrsAppSoap
{
    /**
     * The soapServerUrl argument is never read here; the superclass receives null instead.
     */
    public FrsAppSoapMockStub(String soapServerUrl)
	{
		super(null);

		if (true)
		    throw new Error("Unresolved compilation problems: \n"
			    + "	The import com.jalvinex.sf.soap43.marshaling cannot be resolved\n"
			    + "	The hierarchy of the type FrsAppSoapMockStub is inconsistent\n");

	}

    /**
     * returnValue is typed Object, not PackageSoapDO, so the compiler does not check it against
     * what createPackage returns.
     */
    public void prepareCreatePackage(String sessionId, String projectId, String title, String description, Object returnValue)
	{
		throw new Error("Unresolved compilation problem: \n");

	}

    public PackageSoapDO createPackage(String sessionId, String projectId, String title, String description)
	    throws RemoteException
	{
		throw new Error("Unresolved compilation problem: \n");
	}

    /**
     * createPackage2 differs from createPackage only by the isPublished flag, and its prepare
     * method takes that flag just before returnValue.
     */
    public void prepareCreatePackage2(String sessionId, String projectId, String title, String description, boolean isPublished, Object returnValue)
	{
		throw new Error("Unresolved compilation problem: \n");
	}

    public PackageSoapDO createPackage2(String sessionId, String projectId, String title, String description, boolean isPublished)
	    throws RemoteException
	{
		throw new Error("Unresolved compilation problem: \n");
	}

    public void prepareGetPackageList(String sessionId, String projectId, Object returnValue)
	{
		throw new Error("Unresolved compilation problem: \n");

	}

    public PackageSoapList getPackageList(String sessionId, String projectId) throws RemoteException
	{
		throw new Error("Unresolved compilation problem: \n");
	}

    /**
     * Void operations have two prepare overloads instead of a returnValue. The only difference
     * between them is the trailing Exception parameter.
     */
    public void prepareSetPackagePublished(String sessionId, String packageId, boolean isPublished)
	{
		throw new Error("Unresolved compilation problem: \n");

	}

    public void prepareSetPackagePublished(String sessionId, String packageId, boolean isPublished, Exception exception)
	{
		throw new Error("Unresolved compilation problem: \n");

	}

    public void setPackagePublished(String sessionId, String packageId, boolean isPublished) throws RemoteException
	{
		throw new Error("Unresolved compilation problem: \n");
	}

    /**
     * returnValue is an Object even though isPackagePublished returns a primitive boolean.
     */
    public void prepareIsPackagePublished(String sessionId, String packageId, Object returnValue)
	{
		throw new Error("Unresolved compilation problem: \n");

	}

    public boolean isPackagePublished(String sessionId, String packageId) throws RemoteException
	{
		throw new Error("Unresolved compilation problem: \n");
	}

    public void prepareGetPackageData(String sessionId, String packageId, Object returnValue)
	{
		throw new Error("Unresolved compilation problem: \n");

	}

    public PackageSoapDO getPackageData(String sessionId, String packageId) throws RemoteException
	{
		throw new Error("Unresolved compilation problem: \n");
	}

    /**
     * setPackageData has no return value, so its prepare overloads take the PackageSoapDO argument
     * and, in the second form, an Exception.
     */
    public void prepareSetPackageData(String sessionId, PackageSoapDO packageData)
	{
		throw new Error("Unresolved compilation problem: \n");

	}

    public void prepareSetPackageData(String sessionId, PackageSoapDO packageData, Exception exception)
	{
		throw new Error("Unresolved compilation problem: \n");

	}

    public void setPackageData(String sessionId, PackageSoapDO packageData) throws RemoteException
	{
		throw new Error("Unresolved compilation problem: \n");
	}

    public void prepareDeletePackage(String sessionId, String packageId)
	{
		throw new Error("Unresolved compilation problem: \n");

	}

    public void prepareDeletePackage(String sessionId, String packageId, Exception exception)
	{
		throw new Error("Unresolved compilation problem: \n");

	}

    public void deletePackage(String sessionId, String packageId) throws RemoteException
	{
		throw new Error("Unresolved compilation problem: \n");
	}

    public void prepareGetReleaseList(String sessionId, String packageId, Object returnValue)
	{
		throw new Error("Unresolved compilation problem: \n");

	}

    public ReleaseSoapList getReleaseList(String sessionId, String packageId) throws RemoteException
	{
		throw new Error("Unresolved compilation problem: \n");
	}

    /**
     * status and maturity are plain Strings, and no set of allowed values is fixed in this
     * signature.
     */
    public void prepareCreateRelease(String sessionId, String packageId, String title, String description, String status, String maturity,
	    Object returnValue)
	{
		throw new Error("Unresolved compilation problem: \n");

	}

    public ReleaseSoapDO createRelease(String sessionId, String packageId, String title, String description, String status, String maturity)
	    throws RemoteException
	{
		throw new Error("Unresolved compilation problem: \n");
	}

    public void prepareDeleteRelease(String sessionId, String releaseId)
	{
		throw new Error("Unresolved compilation problem: \n");

	}

    public void prepareDeleteRelease(String sessionId, String releaseId, Exception exception)
	{
		throw new Error("Unresolved compilation problem: \n");

	}

    public void deleteRelease(String sessionId, String releaseId) throws RemoteException
	{
		throw new Error("Unresolved compilation problem: \n");
	}

    public void prepareGetReleaseData(String sessionId, String releaseId, Object returnValue)
	{
		throw new Error("Unresolved compilation problem: \n");

	}

    public ReleaseSoapDO getReleaseData(String sessionId, String releaseId) throws RemoteException
	{
		throw new Error("Unresolved compilation problem: \n");
	}

    public void prepareSetReleaseData(String sessionId, ReleaseSoapDO releaseData)
	{
		throw new Error("Unresolved compilation problem: \n");

	}

    public void prepareSetReleaseData(String sessionId, ReleaseSoapDO releaseData, Exception exception)
	{
		throw new Error("Unresolved compilation problem: \n");

	}

    public void setReleaseData(String sessionId, ReleaseSoapDO releaseData) throws RemoteException
	{
		throw new Error("Unresolved compilation problem: \n");
	}

    /**
     * createFrsFile takes fileId in addition to fileName and mimeType, and its prepare method
     * takes the same five values followed by returnValue.
     */
    public void prepareCreateFrsFile(String sessionId, String releaseId, String fileName, String mimeType, String fileId, Object returnValue)
	{
		throw new Error("Unresolved compilation problem: \n");

	}

    public FrsFileSoapDO createFrsFile(String sessionId, String releaseId, String fileName, String mimeType, String fileId)
	    throws RemoteException
	{
		throw new Error("Unresolved compilation problem: \n");
	}

    public void prepareGetFrsFileData(String sessionId, String frsFileId, Object returnValue)
	{
		throw new Error("Unresolved compilation problem: \n");

	}

    public FrsFileSoapDO getFrsFileData(String sessionId, String frsFileId) throws RemoteException
	{
		throw new Error("Unresolved compilation problem: \n");
	}

    public void prepareGetFrsFileList(String sessionId, String releaseId, Object returnValue)
	{
		throw new Error("Unresolved compilation problem: \n");

	}

    public FrsFileSoapList getFrsFileList(String sessionId, String releaseId) throws RemoteException
	{
		throw new Error("Unresolved compilation problem: \n");
	}

    public void prepareDeleteFrsFile(String sessionId, String frsFileId)
	{
		throw new Error("Unresolved compilation problem: \n");

	}

    public void prepareDeleteFrsFile(String sessionId, String frsFileId, Exception exception)
	{
		throw new Error("Unresolved compilation problem: \n");

	}

    public void deleteFrsFile(String sessionId, String frsFileId) throws RemoteException
	{
		throw new Error("Unresolved compilation problem: \n");
	}

    public void prepareGetFrsFileId(String sessionId, String frsFileId, Object returnValue)
	{
		throw new Error("Unresolved compilation problem: \n");

	}

    public String getFrsFileId(String sessionId, String frsFileId) throws RemoteException
	{
		throw new Error("Unresolved compilation problem: \n");
	}

    /**
     * returnValue is an Object even though getPackageDownloadCount returns a primitive int.
     */
    public void prepareGetPackageDownloadCount(String sessionId, String packageId, Object returnValue)
	{
		throw new Error("Unresolved compilation problem: \n");

	}

    public int getPackageDownloadCount(String sessionId, String packageId) throws RemoteException
	{
		throw new Error("Unresolved compilation problem: \n");
	}

    /**
     * Same pairing as the package count: getReleaseDownloadCount returns an int while its prepare
     * method takes an Object.
     */
    public void prepareGetReleaseDownloadCount(String sessionId, String releaseId, Object returnValue)
	{
		throw new Error("Unresolved compilation problem: \n");

	}

    public int getReleaseDownloadCount(String sessionId, String releaseId) throws RemoteException
	{
		throw new Error("Unresolved compilation problem: \n");
	}
}
