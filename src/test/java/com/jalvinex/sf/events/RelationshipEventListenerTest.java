/*
 * Runs AsynchronousRelationshipEventListener in this JVM on the creation of a relationship between
 * two fresh artifacts, then reads the first comment on each artifact through SfMain. The listener
 * takes its endpoint from a META-INF/config.properties that exists in the test classes folder only
 * while the listener is constructed. The last test goes to the soap60 tracker service directly. It
 * saves artifact data a second time at its old version and expects VersionMismatchFault, with only
 * the first save's comment left.
 */
package com.jalvinex.sf.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.galroto.ce.soap60.webservices.ClientSoapStubFactory;
import com.galroto.ce.soap60.webservices.cemain.RelationshipSoapDO;
import com.galroto.ce.soap60.webservices.tracker.ArtifactSoapDO;
import com.galroto.ce.soap60.webservices.tracker.ITrackerAppSoap;
import com.jalvinex.sf.plugin.AsynchronousRelationshipEventListener;
import com.jalvinex.sf.server.ServerWebApp;
import com.jalvinex.sf.server.api.ClientSideApiStubFactory;
import com.jalvinex.sf.server.api.sfmain.SfMain;
import com.jalvinex.sf.server.services.comment.CommentList;
import com.jalvinex.sf.server.services.comment.CommentRow;
import com.jalvinex.sf.server.types.ArtifactKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.axis.AxisFault;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The relationship listener comments on both artifacts of a new relationship through the soap60
 * TrackerApp service of the running server, which saves an artifact only at its current version.
 */
public class RelationshipEventListenerTest {
    /**
     * Server URL and admin session, set once and shared by all tests.
     */
    private static String smUrl;

    private static UserSessionKey smSession;

    @BeforeClass
    public static void startServer() throws Exception {
        smUrl = ServerWebApp.url();
        smSession = EventEngineExample.login("admin", "admin");
    }

    private static String comments(String artifactId) throws Exception {
        SfMain sfMain = (SfMain) ClientSideApiStubFactory.getClientSideApiStub(SfMain.class);
        CommentList<?> comments = sfMain.listComments(smSession, new ArtifactKey(artifactId));
        // Null when the artifact has no comment.
        return comments.isEmpty() ? null : ((CommentRow) comments.get(0)).getDescription();
    }

    /** Runs the listener, set up for this server, on the creation of a relationship of the two artifacts. */
    private void runListener(String[] artifacts, String description) throws Exception {
        RelationshipSoapDO relationship = new RelationshipSoapDO();
        relationship.setOriginKey(artifacts[0]);
        relationship.setTargetKey(artifacts[1]);
        relationship.setDescription(description);
        // the listener's settings name the server: this one, found first on the class path
        File settings = new File(new File(getClass().getResource("/").toURI()), "META-INF/config.properties");
        // getResource("/") resolves to the test classes folder, where META-INF may not exist yet.
        settings.getParentFile().mkdirs();
        Files.write(settings.toPath(), ("webServiceEndpoint=" + smUrl).getBytes(StandardCharsets.UTF_8));
        EventHandler60 listener;
        try {
            listener = new AsynchronousRelationshipEventListener();
        } finally {
            // Deleted right after construction, whether or not it succeeds, so the file is gone
            // before the event runs.
            settings.delete();
        }
        // No original data for a create event; the session guid serves as the session key.
        listener.init(new EventContext("relationship", "create", "admin", null, null), null, relationship,
                smSession.getGuid());
        listener.processEvent();
    }

    @Test
    public void newRelationshipCommentsOnBothArtifacts() throws Exception {
        String[] artifacts = EventEngineExample.createArtifacts(smSession, "Origin", "Target");
        runListener(artifacts, "depends on");
        // Each artifact's comment names the other artifact. The text has two spaces after
        // "created" and puts the description on a new line after a space.
        assertEquals("created  association with artifact " + artifacts[1] + "\n depends on", comments(artifacts[0]));
        assertEquals("created  association with artifact " + artifacts[0] + "\n depends on", comments(artifacts[1]));
    }

    @Test
    public void relationshipWithoutDescriptionStillComments() throws Exception {
        String[] artifacts = EventEngineExample.createArtifacts(smSession, "Plain origin", "Plain target");
        runListener(artifacts, null);
        // Without a description only the leading part of the text is checked.
        assertTrue(comments(artifacts[0]).startsWith("created  association with artifact " + artifacts[1]));
        assertTrue(comments(artifacts[1]).startsWith("created  association with artifact " + artifacts[0]));
    }

    @Test
    public void staleVersionIsRefused() throws Exception {
        String artifact = EventEngineExample.createArtifacts(smSession, "Stale")[0];
        ITrackerAppSoap tracker = (ITrackerAppSoap) ClientSoapStubFactory.getSoapStub(ITrackerAppSoap.class, smUrl);
        // Fetched once and reused, so the second save sends the version from before the first
        // save.
        ArtifactSoapDO data = tracker.getArtifactData(smSession.getGuid(), artifact);
        data.setStatus("Closed");
        tracker.setArtifactData(smSession.getGuid(), data, "closing", null, null, null);
        // Setting the status to Closed gives the status class Close.
        assertEquals("Close", tracker.getArtifactData(smSession.getGuid(), artifact).getStatusClass());
        try {
            tracker.setArtifactData(smSession.getGuid(), data, "again", null, null, null);
            fail("saved at a stale version");
        } catch (AxisFault e) {
            assertEquals("VersionMismatchFault", e.getFaultCode().getLocalPart());
        }
        // The refused save added no comment, so "closing" is still the first one.
        assertEquals("closing", comments(artifact));
    }
}
