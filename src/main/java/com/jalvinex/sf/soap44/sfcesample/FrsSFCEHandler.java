/*
 * Replaces the content of a project's first release file with a local file. doStuff takes the
 * first package, its first release and that release's first file. It uploads the local file
 * through simple file storage, points the release file at the uploaded URL, then deletes the
 * uploaded copy. Each list uses the id picked in the step before, so every level needs at least
 * one entry or get(0) throws IndexOutOfBoundsException.
 */
package com.jalvinex.sf.soap44.sfcesample;

import com.jalvinex.sf.soap44.webservices.ClientSoapStubFactory;
import com.jalvinex.sf.soap44.webservices.SoapDataMode;
import com.jalvinex.sf.soap44.webservices.SoapFilter;
import com.jalvinex.sf.soap44.webservices.SoapQueryBuilder;
import com.jalvinex.sf.soap44.webservices.filestorage.IFileStorageAppSoap;
import com.jalvinex.sf.soap44.webservices.filestorage.ISimpleFileStorageAppSoap;
import com.jalvinex.sf.soap44.webservices.frs.FrsFileSoapDO;
import com.jalvinex.sf.soap44.webservices.frs.IFrsAppSoap;
import com.jalvinex.sf.soap44.webservices.frs.PackageSoapDO;
import com.jalvinex.sf.soap44.webservices.frs.ReleaseSoapDO;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.List;

public class FrsSFCEHandler
{
    /**
     * The release stub reads and updates package, release and file data; the storage stubs handle
     * file content. All are built from one server URL.
     */
    private IFrsAppSoap mFrsApp;
    private ISimpleFileStorageAppSoap mSimpleFileStorageApp;
    private IFileStorageAppSoap mFileStorageApp;

    public FrsSFCEHandler(String serverUrl)
    {
        mFrsApp =
                (IFrsAppSoap)ClientSoapStubFactory.getSoapStub(IFrsAppSoap.class, serverUrl);
        mSimpleFileStorageApp = (ISimpleFileStorageAppSoap)ClientSoapStubFactory.getSoapStub(ISimpleFileStorageAppSoap.class, serverUrl);
        mFileStorageApp =
                (IFileStorageAppSoap)ClientSoapStubFactory.getSoapStub(IFileStorageAppSoap.class, serverUrl);
    }

    /**
     * The order is fixed: the upload must come first so updateFileAsUrl has its URL, and
     * deleteFile runs only after the update returns. A RemoteException stops the sequence at that
     * step, so an uploaded file can be left in storage.
     */
    public void doStuff(String sessionId, String projectId) throws RemoteException, IOException
    {
        // Each level is listed with a basic data mode filter, and only element 0 is used.
        List<PackageSoapDO> packages = mFrsApp.getPackageList
                (sessionId, projectId, new SoapFilter[]{SoapQueryBuilder.dataMode(SoapDataMode.basic)});
        PackageSoapDO firstPackage = packages.get(0);
        System.out.println(firstPackage.getId() + " [" + firstPackage.getTitle() + "] loaded.");


        // Scoped by the first package's id, so the release comes from that package.
        List<ReleaseSoapDO> releases = mFrsApp.getReleaseList
                (sessionId, firstPackage.getId(), new SoapFilter[]{SoapQueryBuilder.dataMode(SoapDataMode.basic)});
        ReleaseSoapDO firstRelease = releases.get(0);
        System.out.println(firstRelease.getId() + " [" + firstRelease.getTitle() + "] loaded.");

        // Scoped by the first release's id; firstFile is the entry whose content is replaced.
        List<FrsFileSoapDO> files = mFrsApp.getFileList
                (sessionId, firstRelease.getId(), new SoapFilter[]{SoapQueryBuilder.dataMode(SoapDataMode.basic)});
        FrsFileSoapDO firstFile = files.get(0);
        System.out.println(firstFile.getId() + " [" + firstFile.getTitle() + "] loaded.");

        // Define a binary file to represent this frs file

        String fileName = "/tmp/file.txt";
        // The file at the local path is uploaded to the server, which returns its URL. It must exist
        // before this runs.
        String uploadedUrl = mSimpleFileStorageApp.uploadLocalFile(sessionId, fileName);

        // Update the FRS file with the newly uploaded version
        mFrsApp.updateFileAsUrl(sessionId, firstFile.getId(), new String[] { uploadedUrl }, null, null, null);

        // Delete the uploaded temporary file
        mSimpleFileStorageApp.deleteFile(sessionId, uploadedUrl);
    }

}
