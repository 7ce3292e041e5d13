package com.jalvinex.sf.events;

import com.galroto.ce.soap50.webservices.cemain.WebServiceSessionManager;
import com.galroto.ce.soap60.webservices.cemain.RelationshipSoapDO;
import com.galroto.ce.soap60.webservices.tracker.ArtifactSoapDO;
import com.galroto.ctf.tracker.service.TrackerService;
import com.jalvinex.sf.server.ServerWebApp;
import com.jalvinex.sf.server.api.ClientSideApiStubFactory;
import com.jalvinex.sf.server.api.session.ServerSession;
import com.jalvinex.sf.server.api.sfmain.SfMain;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.comment.CommentRow;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.types.ArtifactKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.TrackerKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.beans.PropertyDescriptor;
import java.util.Arrays;

/**
 * Does the part of the product's event engine (not in the tree) for one event: makes the custom
 * event handler, hands it the event's context, original and updated data and the acting user's
 * session, calls processEvent and prints the feedback. An exception from a handler rejects the
 * event.
 * <p>
 * Arguments: handler class, event type, operation, then original.PROPERTY=VALUE and
 * updated.PROPERTY=VALUE: properties of ArtifactSoapDO beans or, for the type "relationship", of
 * RelationshipSoapDO. For "relationship" the engine's host, the server web application, runs in
 * this JVM on localhost port sf.test.port (8080 by default, where META-INF/config.properties
 * points the listener); the example logs in admin and makes a project with a tracker and the two
 * artifacts of the new relationship, and prints their comments afterwards.
 */
public final class EventEngineExample {
    private EventEngineExample() {
    }

    public static void main(String[] args) throws Exception {
        EventHandler60 handler = (EventHandler60) Class.forName(args[0]).getConstructor().newInstance();
        boolean relationship = "relationship".equals(args[1]);
        Class<?> dataClass = relationship ? RelationshipSoapDO.class : ArtifactSoapDO.class;
        Object original = dataClass.getConstructor().newInstance();
        Object updated = dataClass.getConstructor().newInstance();
        String sessionKey = null;
        String[] artifacts = new String[0];
        if (relationship) {
            System.setProperty("sf.test.port", System.getProperty("sf.test.port", "8080"));
            System.out.println("Server: " + ServerWebApp.url());
            sessionKey = login("admin", "admin").getGuid();
            artifacts = createArtifacts(new UserSessionKey(sessionKey), "Origin", "Target");
            ((RelationshipSoapDO) updated).setOriginKey(artifacts[0]);
            ((RelationshipSoapDO) updated).setTargetKey(artifacts[1]);
        }
        for (int i = 3; i < args.length; i++) {
            String name = args[i].substring(args[i].indexOf('.') + 1, args[i].indexOf('='));
            String value = args[i].substring(args[i].indexOf('=') + 1);
            PropertyDescriptor property = new PropertyDescriptor(name, dataClass);
            property.getWriteMethod().invoke(args[i].startsWith("original.") ? original : updated,
                    property.getPropertyType() == int.class ? (Object) Integer.valueOf(value) : value);
        }
        handler.init(new EventContext(args[1], args[2], "admin", null, null), original, updated, sessionKey);
        try {
            handler.processEvent();
            System.out.println("Event passed.");
        } catch (Exception e) {
            System.out.println("Event rejected: " + e.getMessage());
        }
        EventFeedback feedback = handler.getEventFeedback();
        System.out.println("Errors: " + Arrays.toString(feedback.getErrorMessages()));
        System.out.println("Successes: " + Arrays.toString(feedback.getSuccessMessages()));
        for (String artifact : artifacts) {
            SfMain sfMain = (SfMain) ClientSideApiStubFactory.getClientSideApiStub(SfMain.class);
            for (Object row : sfMain.listComments(new UserSessionKey(sessionKey), new ArtifactKey(artifact))) {
                System.out.println("Comment on " + artifact + ": " + ((CommentRow) row).getDescription());
            }
        }
        System.exit(0);
    }

    /**
     * A session of the user on the server running in this JVM.
     */
    static UserSessionKey login(String username, String password) throws Exception {
        ServerSession sessions = (ServerSession) ClientSideApiStubFactory.getClientSideApiStub(ServerSession.class);
        return sessions.createUserSession(WebServiceSessionManager.getInstance().getSoapServerKey(), null,
                username.toCharArray(), password.toCharArray(), null, false, false, true);
    }

    /**
     * Makes a new project with a tracker holding one open artifact of each title; their ids.
     */
    static String[] createArtifacts(UserSessionKey sessionKey, String... titles) throws Exception {
        SfMain sfMain = (SfMain) ClientSideApiStubFactory.getClientSideApiStub(SfMain.class);
        ProjectDO project = sfMain.createProject(sessionKey, "events" + System.nanoTime(), "Events", "");
        TrackerService trackers = ServiceUtil.getTrackerService();
        TrackerKey tracker = (TrackerKey) trackers.createTrackerFolder((ProjectKey) project.getId(), "bugs", "Bugs",
                "", null, null, false, sessionKey).getId();
        String[] ids = new String[titles.length];
        for (int i = 0; i < titles.length; i++) {
            ids[i] = trackers.createArtifact(tracker, titles[i], "", null, null, "Open", null, 0, 0, false, null, null,
                    null, null, null, sessionKey).getId().getGuid();
        }
        return ids;
    }
}
