package com.jalvinex.sf.server.services.tracker;

import com.galroto.ctf.tracker.service.TrackerService;
import com.jalvinex.sf.common.configuration.SfConfiguration;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.integration.SoapMailListener;
import com.jalvinex.sf.server.types.ArtifactKey;
import com.jalvinex.sf.server.types.ArtifactType;
import com.jalvinex.sf.server.types.TrackerKey;
import com.jalvinex.sf.server.types.TrackerType;

import java.util.List;

/**
 * The SOAP service that turns mail to a tracker into a new artifact and mail to an artifact into a
 * comment on it. A user who may view an artifact may comment on it (the anonymous user, whom mail
 * from an unknown address gets, may not).
 */
public class TrackerListener extends SoapMailListener {

    private static final String OPEN = "Open";

    public boolean isFillableTracker(String secret, String email, String trackerId) {
        checkSharedSecret(secret);
        return userWithPermission(email, new TrackerKey(trackerId), TrackerType.CATEGORY_CREATE.CREATE_ARTIFACT) != null;
    }

    public boolean isEditableArtifact(String secret, String email, String artifactId) {
        checkSharedSecret(secret);
        return userWithPermission(email, new ArtifactKey(artifactId), ArtifactType.CATEGORY_EDIT.EDIT) != null;
    }

    public boolean isCommentableArtifact(String secret, String email, String artifactId) {
        checkSharedSecret(secret);
        return knownUserWithPermission(email, new ArtifactKey(artifactId), ArtifactType.CATEGORY_VIEW.VIEW) != null;
    }

    /**
     * A new open artifact with the subject as its title and the text as its description.
     */
    public void createArtifactByEmail(String secret, String email, String trackerId, String title, String description,
            List attachments) throws Exception {
        checkSharedSecret(secret);
        if (title == null || title.trim().length() == 0 || description == null || description.trim().length() == 0) {
            throw new IllegalArgumentException("An artifact needs a title and a description");
        }
        checkContent(title, description);
        TrackerKey trackerKey = new TrackerKey(trackerId);
        setCurrentUser(requireUser(email, trackerKey, TrackerType.CATEGORY_CREATE.CREATE_ARTIFACT));
        try {
            ServiceUtil.getTrackerService().createArtifact(trackerKey, title, description, null, null, OPEN, null, 0, 0,
                    false, null, null, null, storeAttachments(attachments), null);
        } finally {
            clearUserContext();
        }
    }

    /**
     * Adds the text as a comment on the artifact, and the attachments to it, as the first user of
     * the address who may edit or else view it.
     */
    public void editArtifactByEmail(String secret, String email, String artifactId, String title, String comment,
            List attachments) throws Exception {
        checkSharedSecret(secret);
        if (comment == null || comment.trim().length() == 0) {
            throw new IllegalArgumentException("A comment needs a text");
        }
        checkContent(title, comment);
        ArtifactKey artifactKey = new ArtifactKey(artifactId);
        setCurrentUser(requireUser(email, artifactKey, ArtifactType.CATEGORY_EDIT.EDIT, ArtifactType.CATEGORY_VIEW.VIEW));
        try {
            TrackerService trackers = ServiceUtil.getTrackerService();
            trackers.setArtifactDataWithAttachments(trackers.getArtifactData(artifactKey), comment,
                    storeAttachments(attachments));
        } finally {
            clearUserContext();
        }
    }

    /**
     * @throws ArtifactMailContentViolationException if a text matches the configured pattern of
     *         rejected artifact mail
     */
    private static void checkContent(String... texts) throws ArtifactMailContentViolationException {
        String rejected = SfConfiguration.getConfiguration().getArtifactRejectContent();
        for (String text : texts) {
            if (rejected != null && rejected.length() > 0 && text != null && text.matches(rejected)) {
                throw new ArtifactMailContentViolationException();
            }
        }
    }
}
