/*
 * Makes sure a project has at least 15 trackers, creating the missing ones with names numbered on
 * from the current count. It then adds 15 artifacts to the first tracker and reads that tracker's
 * artifacts back with a read limit filter. doStuff does the listing and creating, and
 * createArtifact fetches the tracker record for each artifact it adds. Nothing checks for earlier
 * runs, so artifacts build up with every run.
 */
package com.jalvinex.sf.soap44.sfcesample;

import com.jalvinex.sf.soap44.webservices.ClientSoapStubFactory;
import com.jalvinex.sf.soap44.webservices.SoapFilter;
import com.jalvinex.sf.soap44.webservices.SoapQueryBuilder;
import com.jalvinex.sf.soap44.webservices.tracker.ArtifactSoapDO;
import com.jalvinex.sf.soap44.webservices.tracker.ITrackerAppSoap;
import com.jalvinex.sf.soap44.webservices.tracker.TrackerSoapDO;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrackerSFCEHandler
{
    private ITrackerAppSoap mTrackerApp;

    public TrackerSFCEHandler(String serverUrl)
    {
        // The stub is made for the tracker service of serverUrl.
        mTrackerApp = (ITrackerAppSoap)ClientSoapStubFactory.getSoapStub(ITrackerAppSoap.class, serverUrl);
    }

    public void doStuff(String sessionId, String projectId) throws RemoteException, IOException
    {
        System.out.println("========================================\n");
        System.out.println("Getting Trackers for the project");
        System.out.println("========================================\n");

        // Serves both as the number of trackers to reach and as the read limit on the artifact
        // query.
        int readLimit = 15;

        List<TrackerSoapDO> trackers = mTrackerApp.getTrackerList(sessionId, projectId, 0, null);
        int trackerCount = trackers.size();
        // With 12 trackers the loop creates Tracker13, Tracker14 and Tracker15; with 15 or more it
        // creates none. Names come from the count alone, so one may match a name already in use.
        if (trackerCount < readLimit)
        {
            // Create Trackers
            for (int ii = trackerCount; ii < readLimit; ii++)
            {
                String trackerName = "Tracker" + (ii + 1);
                mTrackerApp.createTracker(sessionId, projectId, trackerName,  trackerName);
                // The list is fetched again after each creation, so the map below and
                // trackers.get(0) see the new trackers.
                trackers = mTrackerApp.getTrackerList(sessionId, projectId, 0, null);
                System.out.println(trackerName + " created.");
            }
        }

        System.out.println("========================================\n");
        System.out.println("Getting Tracker Details");
        System.out.println("========================================\n");

        Map<String, TrackerSoapDO> trackerMap;
        trackerMap = new HashMap<String, TrackerSoapDO>();
        for (int i = 0; i < trackers.size(); i++)
        {
            System.out.println(trackers.get(i).getId() + " [" + trackers.get(i).getTitle() + "] loaded.");
            // Keyed by tracker id; a repeated id replaces the earlier entry.
            trackerMap.put(trackers.get(i).getId(), trackers.get(i));
        }

        // Get the fist tracker

        TrackerSoapDO tracker = trackers.get(0);

        // The first tracker in server order gets 15 artifacts titled tracker0 to tracker14 on
        // every run.
        for (int i = 0; i < 15; i++)
        {
            createArtifact(sessionId, tracker.getId(), "tracker" + i);
        }

        // readLimit(readLimit) is the only filter sent; the size printed is whatever count the
        // server returns.
        List<ArtifactSoapDO> artifacts =
                mTrackerApp.getArtifactList(sessionId, tracker.getId(),
                                            new SoapFilter[] { SoapQueryBuilder.readLimit(readLimit) });
        System.out.println("========================================\n");
        System.out.println("Retrieved the first " + readLimit +" artifacts");
        System.out.println("========================================\n");
        System.out.println(artifacts.size() + " artifacts found.");
    }
    /**
     * createArtifact takes the tracker object, so the tracker is fetched by id once per artifact.
     * The artifact gets a null assignee list and the number 5.
     */
    private ArtifactSoapDO createArtifact(String sessionId, String trackerId, String title)
            throws RemoteException
    {
        TrackerSoapDO tracker = mTrackerApp.getTracker(sessionId, trackerId);
        ArtifactSoapDO artifact = mTrackerApp.createArtifact(sessionId, tracker, title, null, 5);

        System.out.println("========================================");
        System.out.println("Created a new artifact '" + title + "'");
        System.out.println("========================================\n");
        System.out.println("'" + artifact.getTitle() + "' created.");
        return artifact;
    }

}
