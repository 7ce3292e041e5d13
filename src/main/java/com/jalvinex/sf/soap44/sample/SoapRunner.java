/*
 * Runs the interactive sample end to end. It logs in with the user name and password from the
 * command line, lets the user choose a project, then drives each handler in turn against that
 * project. Each call passes along the session id and the ids returned by earlier selections. The
 * runner owns the main proxy and the session state every handler call reuses. Logoff runs in a
 * finally block, so the session is closed even when a step throws; System.exit is reached only
 * after a normal run.
 */
package com.jalvinex.sf.soap44.sample;

import com.jalvinex.sf.soap44.webservices.ClientSoapStubFactory;
import com.jalvinex.sf.soap44.webservices.sfmain.ISourceForgeSoap;
import com.jalvinex.sf.soap44.webservices.sfmain.ProjectSoapDO;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.List;

public class SoapRunner
{
    /**
     * Main service proxy, obtained through getProxyForServiceUrl, while the handlers use
     * getSoapStub.
     */
    private ISourceForgeSoap mSfSoap;
    private String mServerUrl;
    /**
     * Set by login or loginAnon and null before either. logoff, selectProject and every handler
     * call send whatever value it holds.
     */
    private String mSessionId;
    /**
     * The name given to login, or the fixed label set by loginAnon; main passes it to the task and
     * artifact creators as the assignee.
     */
    private String mLoginUserName;

    public SoapRunner(String serverUrl)
    {
        mServerUrl = serverUrl;
        mSfSoap = (ISourceForgeSoap)ClientSoapStubFactory.getProxyForServiceUrl(ISourceForgeSoap.class, mServerUrl);
    }

    public void login(String username, String password) throws RemoteException
    {
        // Both fields change only if the call returns. A RemoteException leaves any earlier
        // session id and name as they were.
        mSessionId = mSfSoap.login(username, password);
        mLoginUserName = username;
    }

    public void loginAnon(String sharedSecret) throws RemoteException
    {
        // The shared secret is sent to the server as given, and the stored name becomes the fixed
        // anonymous label.
        mSessionId = mSfSoap.anonymousLogin(sharedSecret);
        mLoginUserName = "Anonymous";
    }

    public void logoff() throws RemoteException
    {
        // Sends the stored session id; nothing here clears it afterwards.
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

    /**
     * Lists the session's projects numbered from 0 and returns the id of the project at the index
     * typed after the range prompt.
     */
    public String selectProject() throws RemoteException, IOException
    {
        List<ProjectSoapDO> projects = mSfSoap.fetchProjects(mSessionId);

        System.out.println("\n========================================\n");
        System.out.println("Select a project from the list below for access to its data by followup MTOM examples");
        System.out.println("\n========================================\n");

        for (int i = 0; i < projects.size(); i++)
        {
            System.out.println(i + " : " + projects.get(i).getTitle() + " [" + projects.get(i).getId() + "]");
        }

        // The prompt shows the valid range. With 4 projects it prints "[0-3]", and "2" selects the
        // third project. With no projects it prints "[0--1]" and any number fails in projects.get.
        // Non-numeric input throws NumberFormatException.
        int projectNumber = Integer.parseInt(getParameter("[0-" + (projects.size() - 1) + "]"));
        ProjectSoapDO p = projects.get(projectNumber);
        return p.getId();
    }

    /**
     * print rather than println keeps the answer on the prompt's line.
     */
    private String getParameter(String prompt) throws IOException
    {
        System.out.print(prompt);
        return readId(new byte[20], 20);
    }

    /**
     * Shared line reader, also called by the discussion, task and tracker handlers. It reads up to
     * bf.length bytes at a time until '\n' and returns the line without CR or LF. For "12\r\n" it
     * returns "12".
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
                // Several reads may be needed for one line when input arrives in pieces.
                int numread = System.in.read(bf);
                // End of input stops the loop with whatever was collected, possibly "".
                if (numread < 0)
                {
                    done = true;
                }
                for (int ii = 0; ii < numread; ii++)
                {
                    // A byte above 127 does not become its usual character under this cast.
                    char ch = (char)(bf[ii]);
                    if (ch != '\r' && ch != '\n')
                    {
                        response.append(ch);
                    }
                    // Stops at the first newline; later bytes already in the buffer are dropped.
                    if (ch == '\n')
                    {
                        done = true;
                        break;
                    }
                }
            }
            catch (IOException ex)
            {
                // An IOException ends reading and returns the partial line instead of propagating.
                done = true;
            }
        }
        return response.toString();
    }

    public static void main(String[] args) throws Exception
    {
        // A fixed local service URL; every handler gets the same URL through getServerUrl.
        SoapRunner sfCe = new SoapRunner("http://localhost:8080/sourceforge/services/sf");

        // Two arguments are required; with fewer, args[1] throws ArrayIndexOutOfBoundsException
        // before login.
        String username = args[0];
        String password = args[1];

        // Login as the user
        sfCe.login(username, password);
        // login sits before the try, so logoff runs only once a session has been opened.
        try {

        // Let the user pick a project
        String projectId = sfCe.selectProject();

        // Get a discussion forum

        DiscussionHandler dh = new DiscussionHandler(sfCe.getServerUrl());

        // The forum choice is read from the console; the returned id goes straight into
        // listTopics.
        String forumId = dh.selectForum(sfCe.getSessionId(), projectId);
        dh.listTopics(sfCe.getSessionId(), forumId);

        // Manage task groups

        TaskHandler th = new TaskHandler(sfCe.getServerUrl());

        String taskGroupId = th.selectTaskGroup(sfCe.getSessionId(), projectId);
        // The task group picked above becomes the parent of the new task, which is assigned to the
        // logged-in user.
        String taskId = th.createSampleTask(sfCe.getSessionId(), sfCe.getLoginUserName(), taskGroupId);

        // Manage artifacts

        TrackerHandler trh = new TrackerHandler(sfCe.getServerUrl());

        String trackerId = trh.selectTracker(sfCe.getSessionId(), projectId);
        String artifactId = trh.createSampleArtifact(sfCe.getSessionId(), sfCe.getLoginUserName(), trackerId);
        // The artifact just created is the one edited, so each run changes only its own new
        // artifact.
        trh.editArtifact(sfCe.getSessionId(), artifactId);

        // Manage Scm respositories
        ScmHandler scmHandler = new ScmHandler(sfCe.getServerUrl());
        scmHandler.listRepositories(sfCe.getSessionId(), projectId);

        // Manage news
        NewsHandler newsHandler = new NewsHandler(sfCe.getServerUrl());
        newsHandler.listNewsPosts(sfCe.getSessionId(), projectId);
        newsHandler.postNews(sfCe.getSessionId(), projectId);

        // Manage FRS releases

        FrsHandler frsApp = new FrsHandler(sfCe.getServerUrl());

        // Pick a package and then a release
        String packageId = frsApp.selectPackage(sfCe.getSessionId(), projectId);
        // The release must be picked after the package, because the release list is fetched by the
        // chosen package id.
        String releaseId = frsApp.selectRelease(sfCe.getSessionId(), packageId);
        frsApp.listFiles(sfCe.getSessionId(), releaseId);

        // Manage documents

        DocumentHandler docApp = new DocumentHandler(sfCe.getServerUrl());

        String documentFolderId = docApp.selectDocumentFolder(sfCe.getSessionId(), projectId);
        String documentId = docApp.selectDocument(sfCe.getSessionId(), documentFolderId);
        // The folder and document are chosen first; displayDocumentContents then prints the
        // current version of the chosen document.
        docApp.displayDocumentContents(sfCe.getSessionId(), documentId);

        } finally {
            // Log out
            sfCe.logoff();
        }

        // exit
        System.exit(0);
    }
}
