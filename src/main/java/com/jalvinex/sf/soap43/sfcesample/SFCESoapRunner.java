package com.jalvinex.sf.soap43.sfcesample;

import com.jalvinex.sf.soap43.sample.SampleSoapRunner;
import com.jalvinex.sf.soap43.types.SoapDataObject;
import com.jalvinex.sf.soap43.webservices.ClientSoapStubFactory;
import com.jalvinex.sf.soap43.webservices.filestorage.ISimpleFileStorageAppSoap;
import com.jalvinex.sf.soap43.webservices.sfmain.ISourceForgeSoap;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Arrays;

/**
 * Dummy SOAP runner. This class performs a remote invocation on a SOAP service and
 * selection an object from the list retreival action.
 */
public class SFCESoapRunner {
    /**
     * mSessionId is null until login succeeds and again after a successful logoff.
     */
    private String mServerUrl;
    private ISourceForgeSoap mSfSoap;
    private String mSessionId;
    private String mLoginUserName;

	/**
	 * Instanciate a new SoapRunner.
	 * @param serverUrl The URL of the server we want to connect to.
	 */
	public SFCESoapRunner(final String serverUrl) {
        mServerUrl = serverUrl;

        // Only the stub is created here. The session comes from login().
        mSfSoap = ClientSoapStubFactory.getTopLevelAppSoapHandle(mServerUrl);
    }

    /**
     * Login to the SFCE instance.
     * @param username A username.
     * @param password A password.
     * @throws RemoteException
     */
    public void login(final String username, final String password) throws RemoteException {
        // false, because we don't want shared session
        mSessionId = mSfSoap.login(username, password, false);
        // The name is stored only after login returns, so a failed login leaves the earlier
        // values.
        mLoginUserName = username;
    }

    public void logoff() throws RemoteException {
        mSfSoap.logoff(mSessionId);
        // This runs only if the remote logoff returned normally.
        mSessionId = null;
    }

	public String getLoginUserName() { return mLoginUserName; }
	public String getServerUrl() { return mServerUrl; }
	public String getSessionId() { return mSessionId; }

    public String selectProject() throws RemoteException, IOException {
        SoapDataObject[] children = mSfSoap.getMyProjectList(mSessionId);

        // Project selection uses the shared selector from the sample package.
        return(SampleSoapRunner.selectSDO("Select a project", children, mSessionId));
    }

    /**
     * Simple utility method to get the ID of a chosen DOMO.
     * This assumes that the user has input a valid selection.
     *
     * @return The stripped-down input, or an empty string if reading failed.
     */
    public static String readId(final byte[] bf, final int size) {
        // Reads at most size - 1 bytes into bf, then scans up to size bytes.
        try {
            // read input
            System.in.read(bf, 0, size - 1);

            // examine input, strip non-printable characters and whitespace
            StringBuffer sb = new StringBuffer();
            // The first byte outside 33..122 stops the scan, so "12 abc" yields "12".
            for (int i = 0; (i < size) && (bf[i] > 32) && (bf[i] < 123); i++) {
                sb.append((char)bf[i]);
            }

            // return the stripped-down input as a string
            return(sb.toString());
        }
        catch(IOException ie) {
        }

        // Reached only when the read threw IOException.
        return("");
    }

    /**
     * Prompts for a count and returns defaultValue on empty input. Non-numeric input throws
     * NumberFormatException. With the 50-byte buffer, size is 47, so at most 46 bytes are read and
     * the first 47 are scanned.
     */
    public static int readCount(final String object, final int defaultValue) throws IOException {
        final byte[] bf = new byte[50];

        System.out.print("Enter " + object + " count: ");

        // add one for null term, then two for indexing
        String input = SFCESoapRunner.readId(bf, bf.length - 3);

        // no input given, use the default
        if (input.length() == 0) {
            return(defaultValue);
        }

        // Negative numbers pass through unchanged, so a typed "-3" returns -3.
        int userCount = Integer.parseInt(input);

        return(userCount);
    }

    /**
     * Reads a path of at most 49 bytes that ends at the first space or control byte, so a path
     * containing spaces is cut short. Returns the new storage id, or null on IOException.
     */
    public static String uploadFile(final String sessionId, final ISimpleFileStorageAppSoap simpleFileStorageApp) throws RemoteException {
        System.out.print("Enter file to upload and press enter: ");

        // get stuff from the file system
        byte[] bf = new byte[50];
        String fileToLoad = SFCESoapRunner.readId(bf, 50);

        long bytesRead = 0;

        try {
            // Only what the first read puts into this 500000-byte buffer is uploaded.
            byte[] contents = new byte[500000];

            FileInputStream fs = new FileInputStream(new File(fileToLoad));
            int size = fs.read(contents);
            // Any bytes past the first read are consumed one at a time and discarded.
            bytesRead = fs.read();

            while (bytesRead != -1) {
                bytesRead = fs.read();
            }
            fs.close();

            // size is -1 for an empty file. The Math.max below turns that into a zero-length
            // upload.
            System.out.println("Read " + size);

            // upload only the bytes actually read
            String newFileId = simpleFileStorageApp.uploadContent(sessionId, Arrays.copyOf(contents, Math.max(size, 0)), "UTF8", "MIME");

            System.out.println(newFileId);

            return(newFileId);
        }
        catch(IOException ie) {
        }

        // Only a local IOException ends here. A RemoteException from the upload propagates to the
        // caller.
        return(null);
    }

	/**
	 * Executable method for running the application.
	 * @param args None.
	 */
	public static void main(String[] args) throws Exception {
        // The handlers run in a fixed order on one session. An exception in any of them ends main,
        // but logoff still runs.
        SFCESoapRunner runner = new SFCESoapRunner("http://localhost:8093/sfe/services/soap");

        // FIXME we need to prompt for username password here, via a set
        // of config property values.
        runner.login("tester", "PASSWORD_PLACEHOLDER");
        try {

        // select a project
        String sfProject = runner.selectProject();

        // Files and simple files storage. really just to test file uploads
        SimpleFileStorageHandler simpleFilesStorage = new SimpleFileStorageHandler(runner.getServerUrl());

        // TODO handle transactions at the level of this demo client

        // get SCM stuff at some pyramid level
        ScmSFCEHandler scm = new ScmSFCEHandler(runner.getServerUrl());
        // Every handler gets the same server URL and session id.
        scm.doStuff(runner.getSessionId(), sfProject);

        // get news
        NewsSFCEHandler news = new NewsSFCEHandler(runner.getServerUrl());
        news.doStuff(runner.getSessionId(), sfProject);

        // Forum Manager
        DiscussionSFCEHandler discussion = new DiscussionSFCEHandler(runner.getServerUrl());
        discussion.doStuff(runner.getSessionId(), sfProject);

        // get packages on the FRS side
        FrsSFCEHandler frs = new FrsSFCEHandler(runner.getServerUrl());
        // The FRS walk only reads, so it leaves the project unchanged for the steps after it.
        frs.doStuff(runner.getSessionId(), sfProject);

        // TODO create and edit classes at the level of this demo client

        // get trackers on the Tracker side
        // Artifact Manager (Tracker)
        // get a Tracker
        // get an artifact
        TrackerSFCEHandler tracker = new TrackerSFCEHandler(runner.getServerUrl());
        // One new artifact is created per existing artifact in each root tracker.
        tracker.doStuff(runner.getSessionId(), sfProject);

        // get tasks
        // Task Manager (Taskman)

        TaskSFCEHandler tasks = new TaskSFCEHandler(runner.getServerUrl());
        // One new task is created per existing task in each child task group.
        tasks.doStuff(runner.getSessionId(), sfProject);

        // get document stuff
        // Document Manager
        DocumentSFCEHandler docman = new DocumentSFCEHandler(runner.getServerUrl());
        // This runs last. It creates a folder and rewrites the documents it finds.
        docman.doStuff(runner.getSessionId(), sfProject);

        } finally {
            // Runs whether or not every handler returned normally.
            runner.logoff();
        }
    }
}
