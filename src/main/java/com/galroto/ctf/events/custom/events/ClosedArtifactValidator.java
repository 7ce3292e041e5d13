/*
 * Stops an artifact update when the artifact's status class is "Close" both before and after the
 * change, recording an error message and then throwing an exception with the same text.
 */
package com.galroto.ctf.events.custom.events;

import com.galroto.ce.soap60.webservices.tracker.ArtifactSoapDO;
import com.jalvinex.sf.events.EventHandler60;

/**
 * Rejects updates to an artifact that is closed both before and after the update.
 */
public class ClosedArtifactValidator extends EventHandler60 {

	private static final String ERROR_CLOSED_ARTIFACT_UPDATE="You can not update a closed artifact. Please re-open the artifact to proceed with update";
	
	public void processEvent() throws Exception {
		ArtifactSoapDO originalArtf = (ArtifactSoapDO) getOriginalData();
		ArtifactSoapDO updatedArtf = (ArtifactSoapDO) getUpdatedData();

		// Both checks must hold, so closing an open artifact or reopening a closed one passes.
		if (originalArtf.getStatusClass().equals("Close")
				&& updatedArtf.getStatusClass().equals("Close")) {
			addErrorMessage(ERROR_CLOSED_ARTIFACT_UPDATE);
			throw new Exception(ERROR_CLOSED_ARTIFACT_UPDATE);
		}

	}

}
