/*
 * Walks a project's file releases through the FRS service, printing every package, each package's
 * releases and each release's files, then downloads each file and prints its content as text. The
 * constructor binds all service stubs to one server URL, and doStuff needs a session id from a
 * prior login on that server. Nothing is cached between calls, so the cost grows with the tree:
 * one release query per package, one file query per release and one download per file.
 */
package com.jalvinex.sf.soap43.sfcesample;

import com.jalvinex.sf.soap43.types.SoapDataObject;
import com.jalvinex.sf.soap43.types.SoapFilter;
import com.jalvinex.sf.soap43.webservices.ClientSoapStubFactory;
import com.jalvinex.sf.soap43.webservices.SoapCachedConfig;
import com.jalvinex.sf.soap43.webservices.filestorage.IFileStorageAppSoap;
import com.jalvinex.sf.soap43.webservices.filestorage.ISimpleFileStorageAppSoap;
import com.jalvinex.sf.soap43.webservices.frs.FrsFileSoapDO;
import com.jalvinex.sf.soap43.webservices.frs.IFrsAppSoap;
import com.jalvinex.sf.soap43.webservices.frs.ReleaseSoapDO;

import java.io.IOException;
import java.rmi.RemoteException;

public class FrsSFCEHandler {
    // reference to our service handle
    private IFrsAppSoap mFrsApp;
    private ISimpleFileStorageAppSoap mSimpleFileStorageApp;
    /**
     * Turns a file's storage id into the file's bytes, for every file listed.
     */
    private IFileStorageAppSoap mFileStorageApp;

    public FrsSFCEHandler(final String serverUrl) {
        // connect to FrsApp
        mFrsApp = ClientSoapStubFactory.getFrsAppSoapHandle(serverUrl);

        // connect to SimpleFileStorageApp
        mSimpleFileStorageApp = ClientSoapStubFactory.getSimpleFileStorageAppSoapHandle(serverUrl);

        // connect to FileStorageApp
        mFileStorageApp = ClientSoapStubFactory.getFileStorageAppSoapHandle(serverUrl);
    }

	public void doStuff(final String sessionId, final String projectId) throws RemoteException, IOException {
        // get the available packages for the project
        SoapDataObject[] packages = mFrsApp.getPackageList(sessionId, projectId);

        for (int packageLoop = 0; packageLoop < packages.length; packageLoop++) {
            System.out.println("PACKAGE: " + packages[packageLoop].getId() + ": " + packages[packageLoop].getTitle());

            // get the available releases
            ReleaseSoapDO[] releases = mFrsApp.getReleaseList(
                sessionId, packages[packageLoop].getId(), new SoapFilter[0]);
            for (int releaseLoop = 0; releaseLoop < releases.length; releaseLoop++) {
                // Tab indents show depth in the output: releases one tab, files two.
                System.out.println("\tRELEASE: " + releases[releaseLoop].getId() + ": " + releases[releaseLoop].getTitle());

                // get the files for a release
                FrsFileSoapDO[] files = mFrsApp.getFileList(sessionId, releases[releaseLoop].getId(), new SoapFilter[0],
						SoapCachedConfig.getInstance().getMaximumNumberOfDataObjectsPerQuery() + 1);

				for (int fileLoop = 0; fileLoop < files.length; fileLoop++) {
                    System.out.println("\t\tFILE: " + files[fileLoop].getId() + ": " + files[fileLoop].getTitle() + " " + files[fileLoop].getFileStorageSSOID());

                    // The whole file comes back as one byte array, so a large file is held fully
                    // in memory before it is printed.
                    byte[] retrievedFile = mFileStorageApp.getDownloadableContent(sessionId, files[fileLoop].getFileStorageSSOID());
                    // The bytes are decoded with the platform default charset, so binary files or
                    // text in another encoding print garbled.
                    System.out.println("THE FILE STUFF: " + new String(retrievedFile));
                }
            }
        }
    }
}
