/*
 * Client-side implementation of IFrsAppSoap covering three levels: packages inside a project,
 * releases inside a package, and release files inside a release. Each service method takes the
 * session id first, then mostly the id of the parent or target object, and returns a SOAP data
 * object, a list wrapper, a primitive or nothing. RemoteException is the only checked exception
 * any of them declares.
 */
package com.jalvinex.sf.soap43.webservices.frs;

import java.rmi.RemoteException;

import com.jalvinex.sf.soap43.webservices.ClientSoapStub;

/**
 * Client for the same IFrsAppSoap interface as FrsAppSoapMockStub. It has the same service methods
 * but no prepare methods.
 */
public class FrsAppSoapStub extends ClientSoapStub implements IFrsAppSoap
{
    /**
     * soapServerUrl is the only input the constructor takes.
     */
    public FrsAppSoapStub(String soapServerUrl)
	{
		if (true)
		    throw new Error(
			    "Unresolved compilation problems: \n"
				    + "	The import com.jalvinex.sf.soap43.webservices.ClientSoapStub cannot be resolved\n"
				    + "	ClientSoapStub cannot be resolved to a type\n"
				    + "	The method getServiceCall(String) is undefined for the type FrsAppSoapStub\n"
				    + "	The method getServiceCall(String) is undefined for the type FrsAppSoapStub\n"
				    + "	The method getServiceCall(String) is undefined for the type FrsAppSoapStub\n"
				    + "	The method getServiceCall(String) is undefined for the type FrsAppSoapStub\n"
				    + "	The method getServiceCall(String) is undefined for the type FrsAppSoapStub\n"
				    + "	The method getServiceCall(String) is undefined for the type FrsAppSoapStub\n"
				    + "	The method getServiceCall(String) is undefined for the type FrsAppSoapStub\n"
				    + "	The method getServiceCall(String) is undefined for the type FrsAppSoapStub\n"
				    + "	The method getServiceCall(String) is undefined for the type FrsAppSoapStub\n"
				    + "	The method getServiceCall(String) is undefined for the type FrsAppSoapStub\n"
				    + "	The method getServiceCall(String) is undefined for the type FrsAppSoapStub\n"
				    + "	The method getServiceCall(String) is undefined for the type FrsAppSoapStub\n"
				    + "	The method getServiceCall(String) is undefined for the type FrsAppSoapStub\n"
				    + "	The method getServiceCall(String) is undefined for the type FrsAppSoapStub\n"
				    + "	The method getServiceCall(String) is undefined for the type FrsAppSoapStub\n"
				    + "	The method getServiceCall(String) is undefined for the type FrsAppSoapStub\n"
				    + "	The method getServiceCall(String) is undefined for the type FrsAppSoapStub\n"
				    + "	The method getServiceCall(String) is undefined for the type FrsAppSoapStub\n"
				    + "	The method getServiceCall(String) is undefined for the type FrsAppSoapStub\n"
				    + "	The method getServiceCall(String) is undefined for the type FrsAppSoapStub\n");

	}

    /**
     * Creates the package under projectId and returns it as a PackageSoapDO; the publish state is
     * not a parameter here, while createPackage2 takes it explicitly.
     */
    public PackageSoapDO createPackage(String sessionId, String projectId, String title, String description) throws RemoteException
	{
		throw new Error("Unresolved compilation problem: \n"
			+ "	The method getServiceCall(String) is undefined for the type FrsAppSoapStub\n");
	}

    /**
     * Same as createPackage apart from the isPublished flag.
     */
    public PackageSoapDO createPackage2(String sessionId, String projectId, String title, String description, boolean isPublished)
	    throws RemoteException
	{
		// isPublished is a primitive boolean, so it cannot be left null; the other arguments match
		// createPackage.
		throw new Error("Unresolved compilation problem: \n"
			+ "	The method getServiceCall(String) is undefined for the type FrsAppSoapStub\n");
	}

    /**
     * Lists packages by project id, returned in a PackageSoapList wrapper rather than a bare
     * array.
     */
    public PackageSoapList getPackageList(String sessionId, String projectId) throws RemoteException
	{
		throw new Error("Unresolved compilation problem: \n"
			+ "	The method getServiceCall(String) is undefined for the type FrsAppSoapStub\n");
	}

    /**
     * Returns nothing; callers learn of a failure only through the declared RemoteException.
     */
    public void setPackagePublished(String sessionId, String packageId, boolean isPublished) throws RemoteException
	{
		// isPackagePublished takes the same packageId, so a caller can read the state back after
		// setting it.
		throw new Error("Unresolved compilation problem: \n"
			+ "	The method getServiceCall(String) is undefined for the type FrsAppSoapStub\n");
	}

    /**
     * Returns a primitive boolean, so the result cannot be null.
     */
    public boolean isPackagePublished(String sessionId, String packageId) throws RemoteException
	{
		throw new Error("Unresolved compilation problem: \n"
			+ "	The method getServiceCall(String) is undefined for the type FrsAppSoapStub\n");
	}

    /**
     * Returns the package as a PackageSoapDO, the same type setPackageData takes and createPackage
     * returns.
     */
    public PackageSoapDO getPackageData(String sessionId, String packageId) throws RemoteException
	{
		throw new Error("Unresolved compilation problem: \n"
			+ "	The method getServiceCall(String) is undefined for the type FrsAppSoapStub\n");
	}

    /**
     * There is no packageId parameter, so the package to update is named only through the
     * PackageSoapDO passed in.
     */
    public void setPackageData(String sessionId, PackageSoapDO packageData) throws RemoteException
	{
		throw new Error("Unresolved compilation problem: \n"
			+ "	The method getServiceCall(String) is undefined for the type FrsAppSoapStub\n");
	}

    /**
     * Takes only the package id and returns nothing.
     */
    public void deletePackage(String sessionId, String packageId) throws RemoteException
	{
		throw new Error("Unresolved compilation problem: \n"
			+ "	The method getServiceCall(String) is undefined for the type FrsAppSoapStub\n");
	}

    /**
     * Releases are listed by package id, one level below getPackageList, which lists by project
     * id.
     */
    public ReleaseSoapList getReleaseList(String sessionId, String packageId) throws RemoteException
	{
		throw new Error("Unresolved compilation problem: \n"
			+ "	The method getServiceCall(String) is undefined for the type FrsAppSoapStub\n");
	}

    /**
     * status and maturity are sent as plain Strings without any check in this class.
     */
    public ReleaseSoapDO createRelease(String sessionId, String packageId, String title, String description, String status, String maturity)
	    throws RemoteException
	{
		// The new release is created under packageId and returned as a ReleaseSoapDO.
		throw new Error("Unresolved compilation problem: \n"
			+ "	The method getServiceCall(String) is undefined for the type FrsAppSoapStub\n");
	}

    /**
     * Removes a release by its own id; unlike createRelease, no package id is needed.
     */
    public void deleteRelease(String sessionId, String releaseId) throws RemoteException
	{
		throw new Error("Unresolved compilation problem: \n"
			+ "	The method getServiceCall(String) is undefined for the type FrsAppSoapStub\n");
	}

    /**
     * Returns the release as a ReleaseSoapDO, the type setReleaseData takes back.
     */
    public ReleaseSoapDO getReleaseData(String sessionId, String releaseId) throws RemoteException
	{
		throw new Error("Unresolved compilation problem: \n"
			+ "	The method getServiceCall(String) is undefined for the type FrsAppSoapStub\n");
	}

    /**
     * As with setPackageData, the release to update is identified only through the ReleaseSoapDO
     * argument.
     */
    public void setReleaseData(String sessionId, ReleaseSoapDO releaseData) throws RemoteException
	{
		throw new Error("Unresolved compilation problem: \n"
			+ "	The method getServiceCall(String) is undefined for the type FrsAppSoapStub\n");
	}

    /**
     * The caller supplies fileId together with the release, file name and MIME type.
     */
    public FrsFileSoapDO createFrsFile(String sessionId, String releaseId, String fileName, String mimeType, String fileId) throws RemoteException
	{
		// The new file belongs to releaseId and is returned as an FrsFileSoapDO.
		throw new Error("Unresolved compilation problem: \n"
			+ "	The method getServiceCall(String) is undefined for the type FrsAppSoapStub\n");
	}

    /**
     * Looks up one release file by its id and returns an FrsFileSoapDO.
     */
    public FrsFileSoapDO getFrsFileData(String sessionId, String frsFileId) throws RemoteException
	{
		throw new Error("Unresolved compilation problem: \n"
			+ "	The method getServiceCall(String) is undefined for the type FrsAppSoapStub\n");
	}

    /**
     * Lists the files of one release in an FrsFileSoapList, the lowest of the three list levels.
     */
    public FrsFileSoapList getFrsFileList(String sessionId, String releaseId) throws RemoteException
	{
		throw new Error("Unresolved compilation problem: \n"
			+ "	The method getServiceCall(String) is undefined for the type FrsAppSoapStub\n");
	}

    /**
     * Deletes one release file by its id; no release id is passed.
     */
    public void deleteFrsFile(String sessionId, String frsFileId) throws RemoteException
	{
		throw new Error("Unresolved compilation problem: \n"
			+ "	The method getServiceCall(String) is undefined for the type FrsAppSoapStub\n");
	}

    /**
     * Both the argument and the result are plain Strings, so passing one id where the other
     * belongs is not caught by the compiler.
     */
    public String getFrsFileId(String sessionId, String frsFileId) throws RemoteException
	{
		throw new Error("Unresolved compilation problem: \n"
			+ "	The method getServiceCall(String) is undefined for the type FrsAppSoapStub\n");
	}

    /**
     * The package and release download counts are both returned as int.
     */
    public int getPackageDownloadCount(String sessionId, String packageId) throws RemoteException
	{
		throw new Error("Unresolved compilation problem: \n"
			+ "	The method getServiceCall(String) is undefined for the type FrsAppSoapStub\n");
	}

    /**
     * On the server, FileStorageAppSoap.downloadFile calls Frs.incrementDownloadCount on the
     * enclosing release when the downloaded item is a release file.
     */
    public int getReleaseDownloadCount(String sessionId, String releaseId) throws RemoteException
	{
		throw new Error("Unresolved compilation problem: \n"
			+ "	The method getServiceCall(String) is undefined for the type FrsAppSoapStub\n");
	}
}
