/*
 * Guides a console user from a project to one of its packages, then to a release in that package,
 * and prints the files in that release. selectPackage and selectRelease each list items numbered
 * from 0, read an index with this class's readId and return the chosen id. The next method takes
 * that id as its input. Every list call sends an includeDeleted(false) filter, and all calls share
 * one stub built in the constructor.
 */
package com.jalvinex.sf.soap44.sample;

import com.jalvinex.sf.soap44.webservices.ClientSoapStubFactory;
import com.jalvinex.sf.soap44.webservices.SoapFilter;
import com.jalvinex.sf.soap44.webservices.SoapQueryBuilder;
import com.jalvinex.sf.soap44.webservices.frs.FrsFileSoapDO;
import com.jalvinex.sf.soap44.webservices.frs.IFrsAppSoap;
import com.jalvinex.sf.soap44.webservices.frs.PackageSoapDO;
import com.jalvinex.sf.soap44.webservices.frs.ReleaseSoapDO;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.List;

public class FrsHandler
{
    /**
     * The stub serves packages, releases and files alike.
     */
    private IFrsAppSoap mFrsApp;

    public FrsHandler(String serverUrl)
    {
        mFrsApp = (IFrsAppSoap)ClientSoapStubFactory.getSoapStub(IFrsAppSoap.class, serverUrl);
    }

    /**
     * The project id scopes the package list; the returned package id is what selectRelease
     * expects.
     */
    public String selectPackage(String sessionId, String projectId) throws RemoteException, IOException
    {
        // Let the user pick a Package

        List<PackageSoapDO> packages = mFrsApp.getPackageList
                (sessionId, projectId, new SoapFilter[]{SoapQueryBuilder.includeDeleted(false)});

        System.out.println("========================================");
        System.out.println("Select a Package from the list below for access to its releases");
        System.out.println("========================================\n");

        for (int i = 0; i < packages.size(); i++)
        {
            System.out.println(i + " : " + packages.get(i).getTitle() + " [" + packages.get(i).getId() + "]");
        }
        // The number typed is an index into the list just printed. With packages at 0, 1 and 2,
        // typing "1" returns the second package's id. Non-numeric text throws
        // NumberFormatException, and an index outside the list throws IndexOutOfBoundsException.
        int packageNumber = Integer.parseInt(readId(new byte[20], 20));
        String packageId = packages.get(packageNumber).getId();
        return packageId;

    }

    /**
     * Takes the package id from selectPackage and returns a release id for listFiles.
     */
    public String selectRelease(String sessionId, String packageId) throws RemoteException, IOException
    {
        // Let the user pick a Release

        List<ReleaseSoapDO> releases = mFrsApp.getReleaseList(
                sessionId, packageId, new SoapFilter[]{SoapQueryBuilder.includeDeleted(false)});

        System.out.println("========================================");
        System.out.println("Select a Release from the list below for access to its files.");
        System.out.println("========================================\n");

        for (int i = 0; i < releases.size(); i++)
        {
            System.out.println(i + " : " + releases.get(i).getTitle() + " [" + releases.get(i).getId() + "]");
        }
        // Same index rule as for packages: the value must lie in 0..size-1 of the release list.
        int selection = Integer.parseInt(readId(new byte[20], 20));
        String releaseId = releases.get(selection).getId();
        return releaseId;
     }

    public void listFiles(String sessionId, String releaseId) throws RemoteException, IOException
     {
        // Prints only and reads no input; an empty release prints just the banner.
        List<FrsFileSoapDO> frsFiles = mFrsApp.getFileList
                (sessionId, releaseId, new SoapFilter[] { SoapQueryBuilder.includeDeleted(false) });

         System.out.println("========================================");
         System.out.println("Files in Selected Release");
         System.out.println("========================================\n");

         for (int i = 0; i < frsFiles.size(); i++)
         {
             System.out.println(i + " : " + frsFiles.get(i).getTitle() + " [" + frsFiles.get(i).getId() + "]");
         }
     }

    /**
     * Reads one console line, as DocumentHandler.readId does. Bytes are gathered until '\n', CR
     * and LF are left out, and the text is returned; end of input or an IOException returns what
     * was read so far.
     */
    public static String readId(byte[] bf, int size)
    {
        StringBuffer response = new StringBuffer();
        // suck out bytes 1 by 1 until CR/LF
        boolean done = false;
        while (!done)
        {
            try
            {
                // The line may arrive over several reads, each of at most bf.length bytes.
                int numread = System.in.read(bf);
                // On end of input the for loop below is skipped and the loop stops.
                if (numread < 0)
                {
                    done = true;
                }
                for (int ii = 0; ii < numread; ii++)
                {
                    char ch = (char)(bf[ii]);
                    if (ch != '\r' && ch != '\n')
                    {
                        response.append(ch);
                    }
                    // Bytes after the newline in this buffer are discarded.
                    if (ch == '\n')
                    {
                        done = true;
                        break;
                    }
                }
            }
            catch (IOException ex)
            {
                // An input error ends reading without raising it to the caller.
                done = true;
            }
        }
        return response.toString();
    }
}
