/*
 * Works with a project's trackers from the console. selectTracker returns the id of a tracker
 * picked by index, and createSampleArtifact adds an artifact to it assigned to a user.
 * editArtifact then changes that artifact's description and reads it back. selectArtifact offers
 * the same pick-by-index for a tracker's artifacts. Indexes are read with SoapRunner.readId, and
 * all calls share one stub made in the constructor.
 */
package com.jalvinex.sf.soap44.sample;

import com.jalvinex.sf.soap44.webservices.ClientSoapStubFactory;
import com.jalvinex.sf.soap44.webservices.SoapDataMode;
import com.jalvinex.sf.soap44.webservices.SoapFilter;
import com.jalvinex.sf.soap44.webservices.SoapQueryBuilder;
import com.jalvinex.sf.soap44.webservices.tracker.ArtifactSoapDO;
import com.jalvinex.sf.soap44.webservices.tracker.ITrackerAppSoap;
import com.jalvinex.sf.soap44.webservices.tracker.TrackerSoapDO;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.List;

public class TrackerHandler
{
    /**
     * Tracker stub built once from the server URL.
     */
    private ITrackerAppSoap mTrackerApp;

    public TrackerHandler(String serverUrl)
    {
        mTrackerApp = (ITrackerAppSoap)ClientSoapStubFactory.getSoapStub(ITrackerAppSoap.class, serverUrl);
    }

    public String selectTracker(String sessionId, String projectId) throws RemoteException, IOException
    {
        // Let the user pick a Tracker

        List<TrackerSoapDO> trackers = mTrackerApp.getTrackerList(sessionId, projectId, 0, null);

        System.out.println("========================================");
        System.out.println("Select a Tracker from the list below for access to its artifacts");
        System.out.println("========================================\n");

        for (int i = 0; i < trackers.size(); i++)
        {
            System.out.println(i + " : " + trackers.get(i).getTitle() + " [" + trackers.get(i).getId() + "]");
        }
        // The typed index selects from the list printed above. For example, "0" returns the first
        // tracker's id. Non-numeric text throws NumberFormatException, and an index beyond the
        // list throws IndexOutOfBoundsException.
        int trackerNumber = Integer.parseInt(SoapRunner.readId(new byte[20], 20));
        String trackerId = trackers.get(trackerNumber).getId();
        return trackerId;

    }

    /**
     * Lists the tracker's artifacts with a basic data mode filter and returns the id at the typed
     * index.
     */
    public String selectArtifact(String sessionId, String trackerId) throws RemoteException, IOException
    {
        // Let the user pick an artifact

        List<ArtifactSoapDO> artifacts = mTrackerApp.getArtifactList(sessionId, trackerId,
                                             new SoapFilter[] { SoapQueryBuilder.dataMode(SoapDataMode.basic) });

        System.out.println("========================================");
        System.out.println("Select an artifact from the list below for access it's data.");
        System.out.println("========================================\n");

        for (int i = 0; i < artifacts.size(); i++)
        {
            System.out.println(i + " : " + artifacts.get(i).getTitle() + " [" + artifacts.get(i).getId() + "]");
        }
        // Same index rule as for trackers, applied to the artifact list.
        int artifactNumber = Integer.parseInt(SoapRunner.readId(new byte[20], 20));
        String artifactId = artifacts.get(artifactNumber).getId();
        return artifactId;

    }

    public String createSampleArtifact(String sessionId, String userName, String trackerId) throws RemoteException
    {
        // createArtifact takes the tracker object, so the record is fetched by id first. The
        // artifact gets a fixed title, userName as its only assignee and the number 5.
        TrackerSoapDO tracker = mTrackerApp.getTracker(sessionId, trackerId);

        ArtifactSoapDO artifact =
                mTrackerApp.createArtifact(sessionId, tracker, "This is a test artifact",  new String [] { userName }, 5);

        System.out.println("========================================");
        System.out.println("Created a new 'test artifact'");
        System.out.println("========================================\n");
        System.out.println("'" + artifact.getTitle() + "' created.");
        return artifact.getId();
    }

    public void editArtifact(String sessionId, String artifactId) throws RemoteException
    {
        ArtifactSoapDO artifact =
                mTrackerApp.getArtifact(sessionId, artifactId);

        // Only the description text is supplied; every argument after it is null.
        mTrackerApp.updateArtifact(sessionId, artifact, "This is not an artifact- its a lemon. ", null, null, null, null,
                                   null);

        // The artifact is fetched again, so the printed description is the one stored on the
        // server after the update, not the local copy.
        artifact = mTrackerApp.getArtifact(sessionId, artifactId);

        System.out.println("========================================");
        System.out.println("Edited the description of a 'test artifact'");
        System.out.println("========================================\n");
        System.out.println("'" + artifact.getDescription() + "' created.");
    }
}
