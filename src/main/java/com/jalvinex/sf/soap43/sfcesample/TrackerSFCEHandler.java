package com.jalvinex.sf.soap43.sfcesample;

import com.jalvinex.sf.soap43.types.SoapDataObject;
import com.jalvinex.sf.soap43.types.SoapFilter;
import com.jalvinex.sf.soap43.types.SoapNamedValues;
import com.jalvinex.sf.soap43.webservices.ClientSoapStubFactory;
import com.jalvinex.sf.soap43.webservices.tracker.ArtifactSoapDO;
import com.jalvinex.sf.soap43.webservices.tracker.ITrackerAppSoap;
import com.jalvinex.sf.soap43.webservices.tracker.TrackerConstantsSoapEI;

import java.io.IOException;
import java.rmi.RemoteException;

/**
 * Handler class for interfacing with Tracker.
 *
 */
public class TrackerSFCEHandler {
	// references to our service handle
	private ITrackerAppSoap mTrackerApp;

	/**
	 * Instantiate a new TrackerHandler. This involves connecting up with the webservice.
	 * @param serverUrl The server we're working with.
	 */
	public TrackerSFCEHandler(final String serverUrl) {
		// connect to TrackerAPp Web Service
		mTrackerApp = ClientSoapStubFactory.getTrackerAppSoapHandle(serverUrl);
	}

	/**
	 * Traverse through all trackers of a project and their artifacts, creating and editing a sample artifact
	 * for each artifact found.
	 * @param sessionId
	 * @param projectId
	 * @throws RemoteException
	 * @throws IOException
	 */
	public void doStuff(final String sessionId, final String projectId) throws RemoteException, IOException {
        // walk all the trackers for a project
        SoapDataObject[] trackers = mTrackerApp.getRootTrackerList(sessionId, projectId);

		// Only root trackers are walked.
		for (int trackerLoop = 0; trackerLoop < trackers.length; trackerLoop++) {
			System.out.println("TRACKER: " + trackers[trackerLoop].getId() + ": " + trackers[trackerLoop].getTitle());

            // walk all the artifacts for the tracker
            ArtifactSoapDO[] artifacts = mTrackerApp.getArtifactList(sessionId, trackers[trackerLoop].getId(), new SoapFilter[0]);

            // The artifact list is fetched once, so artifacts created in this loop are not
            // revisited. Four existing artifacts give four new ones per run.
            for (int artifactLoop = 0; artifactLoop < artifacts.length; artifactLoop++) {
                System.out.println("\tARTIFACT: " + artifacts[artifactLoop].getId() + ": " + artifacts[artifactLoop].getTitle());

                // create an artifact
                ArtifactSoapDO artifact = createArtifact(sessionId, trackers[trackerLoop].getId(), "SAMPLE ARTIFACT");
                System.out.println("\t\tCREATED: " + artifact.getId());

                // edit the new artifact
                editArtifact(sessionId, artifact, 1);
            }
        }
    }

    /**
     * Closing status and remaining time come from TrackerConstantsSoapEI. The visibility, status,
     * resolution and priority values come from a freshly constructed ArtifactSoapDO.
     */
    private ArtifactSoapDO createArtifact(final String sessionId, final String trackerId, final String title) throws RemoteException {
        ArtifactSoapDO artifact = new ArtifactSoapDO();

        artifact.setTitle(title);

        // note - with no closing status or remaining time, we use defaults
        String[] artifactId = mTrackerApp.createArtifact(sessionId, trackerId,
                "tester", title, "This is a sample artifact to validate API", "", "",
                TrackerConstantsSoapEI.CLOSE_STATUS_OPEN,
                TrackerConstantsSoapEI.REMAINING_TIME_DAYS,
                artifact.getPublicView(), artifact.getVisibility(), "", new SoapNamedValues(),
                artifact.getStatus(), artifact.getResolution(), artifact.getPriority());

        // Only the first returned id is read. An empty array throws
        // ArrayIndexOutOfBoundsException.
        return (mTrackerApp.getArtifact(sessionId, artifactId[0]));
    }

    /**
     * Appends " EDITED" on both the caller's object and the server copy, so editing twice appends
     * it twice.
     */
    private void editArtifact(final String sessionId, final ArtifactSoapDO artifact, final int number) throws RemoteException {
        artifact.setTitle(artifact.getTitle() + " EDITED");
        mTrackerApp.updateArtifact(sessionId, artifact);

        // get latest updated version of the artifact
        ArtifactSoapDO updatedArtifact = mTrackerApp.getArtifact(sessionId, artifact.getId());
        // The artifact is read back after the update, so the id printed comes from the server.
        System.out.println("\t\tUPDATED: " + updatedArtifact.getId());
    }
}
