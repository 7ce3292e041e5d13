/*
 * Runs the sample data pass in which the only question is which project to use. main configures
 * log4j from a properties file and ensures a user record for the given user name. It then logs in,
 * lets the user pick a project and uploads a sample file. Finally it runs the discussion, tracker,
 * release and document handlers against that project. Session state lives in this runner and
 * reaches each handler as a session id string, and logoff runs in a finally block. readCount and
 * uploadFile are static helpers that take all they need as arguments.
 */
package com.jalvinex.sf.soap44.sfcesample;

import com.jalvinex.sf.common.util.ObjectUtils;
import com.jalvinex.sf.soap44.webservices.ClientSoapStubFactory;
import com.jalvinex.sf.soap44.webservices.filestorage.ISimpleFileStorageAppSoap;
import com.jalvinex.sf.soap44.webservices.sfmain.ISourceForgeSoap;
import com.jalvinex.sf.soap44.webservices.sfmain.ProjectSoapDO;
import org.apache.log4j.PropertyConfigurator;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.List;

public class SFCESoapRunner
{
    /**
     * Built with getSoapStub for the main service at the server URL.
     */
    private ISourceForgeSoap mSfSoap;
    private String mServerUrl;
    /**
     * Null until login succeeds; logoff and selectProject send whatever it holds.
     */
    private String mSessionId;
    private String mLoginUserName;

    public SFCESoapRunner(String serverUrl)
    {
        mServerUrl = serverUrl;
        mSfSoap = (ISourceForgeSoap)ClientSoapStubFactory.getSoapStub(ISourceForgeSoap.class, mServerUrl);
    }

    public void login(String username, String password) throws RemoteException
    {
        // Both fields are set only if login returns; a RemoteException leaves them unchanged.
        mSessionId = mSfSoap.login(username, password);
        mLoginUserName = username;
    }

    public void logoff() throws RemoteException
    {
        // Sends the stored session id and leaves the field as it is.
        mSfSoap.logoff(mSessionId);
    }

    public String getLoginUserName()
    {
        return mLoginUserName;
    }

    public String getServerUrl()
    {
        return mServerUrl;
    }

    public String getSessionId()
    {
        return mSessionId;
    }

    public String selectProject() throws RemoteException, IOException
    {
        List<ProjectSoapDO> projects = mSfSoap.fetchProjects(mSessionId);

        System.out.println("========================================");
        System.out.println("Select a project from the list below for access to its data");
        System.out.println("========================================\n");

        for (int i = 0; i < projects.size(); i++)
        {
            System.out.println(i + " : " + projects.get(i).getTitle() + " [" + projects.get(i).getId() + "]");
        }
        // The typed number indexes the printed list. With projects 0 to 2, "2" picks the last one.
        // Non-numeric text throws NumberFormatException, and a number outside the range throws
        // IndexOutOfBoundsException.
        int projectNumber = Integer.parseInt(readId(new byte[20], 20));
        ProjectSoapDO p = projects.get(projectNumber);
        return p.getId();
    }

    /**
     * Reads up to bf.length bytes per call from standard input until '\n' and returns the line
     * without CR or LF. For "7\r\n" it returns "7"; end of input or an IOException returns what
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
                // More than one read may be needed when the line arrives in pieces.
                int numread = System.in.read(bf);
                // End of input skips the for loop and stops reading.
                if (numread < 0)
                {
                    done = true;
                }
                for (int ii = 0; ii < numread; ii++)
                {
                    // The plain cast keeps bytes 0 to 127 as their usual characters only.
                    char ch = (char)(bf[ii]);
                    if (ch != '\r' && ch != '\n')
                    {
                        response.append(ch);
                    }
                    // The first newline ends the line; bytes after it in this buffer are
                    // discarded.
                    if (ch == '\n')
                    {
                        done = true;
                        break;
                    }
                }
            }
            catch (IOException ex)
            {
                // The error is absorbed and the partial line returned.
                done = true;
            }
        }
        return response.toString();
    }

    /**
     * defaultValue is kept when isNullOrEmptyString is true for the typed text; otherwise the text
     * must parse as an int. With default 5, pressing enter gives 5, "12" gives 12, and "abc"
     * throws NumberFormatException. The 10-byte buffer limits each read, not the line length.
     */
    public static int readCount(String object, int defaultValue) throws IOException
    {
        // Prompt for input to control some subset of the run.
        System.out.print(
                "Enter number of " + object + "s to create even if id already exists or press enter for default (" +
                defaultValue + ") : ");
        String input = readId(new byte[10], 10);
        int result = defaultValue;
        if (!ObjectUtils.isNullOrEmptyString(input))
        {
            result = Integer.parseInt(input);
        }
        return result;
    }

    /**
     * Uploads a fixed local file through the stub passed in and returns the URL the server reports
     * for it.
     */
    public static String uploadFile(String sessionId, ISimpleFileStorageAppSoap simpleFileStorageApp) throws RemoteException
    {
        // Upload a sample data file
        String sampleFileUrl = simpleFileStorageApp.uploadLocalFile(sessionId, "/tmp/SampleDataFile.txt");
        System.out.println("Sample data file: " + sampleFileUrl + " uploaded.");
        return sampleFileUrl;
    }

    public static void main(String[] args) throws Exception
    {
        // Logging is configured first, from a file name resolved against the working directory.
        PropertyConfigurator.configure("log4j.properties");

        // Handlers receive this same URL through getServerUrl.
        SFCESoapRunner sfCe = new SFCESoapRunner("http://localhost:8080/sourceforge");

        // Both command-line arguments are required; fewer makes args[1] throw before any user
        // setup or login.
        String username = args[0];
        String password = args[1];

        // insert a user record if necessary
        SfCeDatabaseUtility.setupUserForUser(username);

        // Login as the user
        sfCe.login(username, password);
        // login sits before the try, so logoff runs only for a session that was opened.
        try {

        // Let the user pick a project
        String projectId = sfCe.selectProject();

        // Upload a sample data file

        ISimpleFileStorageAppSoap simpleFileStorage = (ISimpleFileStorageAppSoap)ClientSoapStubFactory.getSoapStub(ISimpleFileStorageAppSoap.class, sfCe.getServerUrl());

        // The upload runs after the project choice and before any handler, under the same session.
        String fileUrl = uploadFile(sfCe.getSessionId(), simpleFileStorage);

        // insert sample discussion data
        DiscussionSFCEHandler dh = new DiscussionSFCEHandler(sfCe.getServerUrl());
        // Handlers run in this order, each with a fresh stub from the same URL. An exception in
        // one skips the rest and goes straight to logoff.
        dh.doStuff(sfCe.getSessionId(), projectId);

        // Insert sample tracker data
        TrackerSFCEHandler tracker = new TrackerSFCEHandler(sfCe.getServerUrl());
        tracker.doStuff(sfCe.getSessionId(), projectId);

        // insert sample FRS data
        FrsSFCEHandler frs = new FrsSFCEHandler(sfCe.getServerUrl());
        frs.doStuff(sfCe.getSessionId(), projectId);

        // insert sample DocMan data
        DocumentSFCEHandler doc = new DocumentSFCEHandler(sfCe.getServerUrl());
        doc.doStuff(sfCe.getSessionId(), projectId);

        } finally {
            // Log out
            sfCe.logoff();
        }

        // exit
        System.exit(0);
    }
}
