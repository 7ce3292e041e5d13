package com.jalvinex.sf.soap43.sample;

import com.jalvinex.sf.soap43.types.SoapDataObject;
import com.jalvinex.sf.soap43.types.SoapFilter;
import com.jalvinex.sf.soap43.types.SoapNamedValues;
import com.jalvinex.sf.soap43.webservices.ClientSoapStubFactory;
import com.jalvinex.sf.soap43.webservices.tracker.ArtifactSoapDO;
import com.jalvinex.sf.soap43.webservices.tracker.ITrackerAppSoap;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Date;

/**
 * Terminal helper for choosing trackers and artifacts and for creating a sample artifact.
 */
public class TrackerHandler {
    // references to our service handle
    private ITrackerAppSoap mTrackerApp;

    public TrackerHandler(final String serverUrl) {
        // connect to TrackerAPp Web Service
        mTrackerApp = ClientSoapStubFactory.getTrackerAppSoapHandle(serverUrl);
    }

    /**
     * Obtain a tracker object selecting one at a time at the terminal.
     * @param sessionId A session ID.
     * @param projectId A project ID.
     * @return the selected tracker ID
     * @throws RemoteException
     * @throws IOException
     */
    public String selectTracker(final String sessionId, final String projectId) throws RemoteException, IOException {
        // Only root trackers are offered to the shared selector.
        SoapDataObject[] children = mTrackerApp.getRootTrackerList(sessionId, projectId);

        return (SampleSoapRunner.selectSDO("Select tracker", children, sessionId));
    }

    /**
     * Obtain an artifact related to a specific tracker.
     * @param sessionId A session ID.
     * @param trackerId A tracker ID, usually obtained from selectTracker.
     * @return an artifact ID
     * @throws RemoteException
     * @throws IOException
     */
    public String selectArtifact(final String sessionId, final String trackerId) throws RemoteException, IOException {
        // No filters are passed, so every artifact of the tracker is listed.
        ArtifactSoapDO[] artifacts = mTrackerApp.getArtifactList(sessionId, trackerId, new SoapFilter[0]);

        if (artifacts.length == 0) {
            System.out.println("There are no artifacts for this tracker.");
            // Returning "" ends the retry loop in SoapRunner.main, because only null or "44"
            // repeat it.
            return ("");
        }

        // Entries are numbered from 1 to match the typed selection.
        for (int count = 0; count < artifacts.length; count++) {
            System.out.println((count + 1) + " " + artifacts[count].getTitle());
        }

        // The number read next is 1-based, so entering 2 picks artifacts[1]. Non-numeric or
        // out-of-range input throws an unchecked exception.
        System.out.print("Select artifact number: ");

        // TODO setup pagination in on this. Allow viewing of more objects, not just the n immediate children
        return (artifacts[Integer.parseInt(SampleSoapRunner.readId(new byte[50], 50)) - 1].getId());
    }

    /**
     * The title includes new Date(), so each call yields a distinct title. The remaining
     * createArtifact arguments are the fixed values written below.
     */
    public String createSampleArtifact(final String sessionId, final String userName, final String trackerId) throws RemoteException {
        ArtifactSoapDO artifact = new ArtifactSoapDO();

        artifact.setTitle("Sample artifact: " + new Date());
        artifact.setDescription("Sample tracker artifact for validation purposes. Ignore and remove.");

        String[] trackerId2 = mTrackerApp.createArtifact(sessionId, trackerId,
                userName, artifact.getTitle(), artifact.getDescription(),
                "", "", "", -1, -1, "", "TRACKER", new SoapNamedValues(),
                "", "", "");

        // When no id is returned, the method falls back to the local object's id.
        if (trackerId2.length > 0) {
            artifact = mTrackerApp.getArtifact(sessionId, trackerId2[0]);
            System.out.println("CREATED: " + artifact.getId());
        }

        return (artifact.getId());
    }

    public void editArtifact(final String sessionId, final String artifactId) throws RemoteException {
        ArtifactSoapDO artifact = mTrackerApp.getArtifact(sessionId, artifactId);
    }
}
