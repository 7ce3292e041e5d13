/*
 * Sends mail through MailHost, which runs a matcher and a mailet for mail.example against the
 * server from ServerWebApp. The tests then check through SOAP and service calls what the server
 * stored. setUp, as admin, creates a new user and a project with that user in a role holding the
 * discussion_participate and tracker_create clusters. As that user it then creates a forum, a
 * tracker, a document and a review. Each test addresses one of these by the recipient's local
 * part: dev-<project name> for the list, otherwise a post, tracker, artifact or review id. The
 * fixtures are shared by all tests.
 */
package com.jalvinex.sf.externalintegration.james;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.galroto.ce.soap50.webservices.ClientSoapStubFactory;
import com.galroto.ce.soap50.webservices.cemain.AttachmentSoapRow;
import com.galroto.ce.soap50.webservices.cemain.CommentSoapRow;
import com.galroto.ce.soap50.webservices.cemain.IGalroToSoap;
import com.galroto.ce.soap50.webservices.cemain.ProjectSoapDO;
import com.galroto.ce.soap50.webservices.cemain.WebServiceSessionManager;
import com.galroto.ce.soap50.webservices.rbac.IRbacAppSoap;
import com.galroto.ctf.discussion.service.DiscussionService;
import com.galroto.ctf.tracker.service.TrackerService;
import com.jalvinex.sf.common.SoapClientHelper;
import com.jalvinex.sf.common.configuration.SfConfiguration;
import com.jalvinex.sf.server.ServerWebApp;
import com.jalvinex.sf.server.api.ClientSideApiStubFactory;
import com.jalvinex.sf.server.api.session.ServerSession;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.discussion.ForumDO;
import com.jalvinex.sf.server.services.discussion.PostDO;
import com.jalvinex.sf.server.services.discussion.PostList;
import com.jalvinex.sf.server.services.discussion.PostRow;
import com.jalvinex.sf.server.services.docman.DocumentDO;
import com.jalvinex.sf.server.services.docman.ReviewResponseList;
import com.jalvinex.sf.server.services.docman.ReviewResponseRow;
import com.jalvinex.sf.server.types.ArtifactKey;
import com.jalvinex.sf.server.types.DocManApplication;
import com.jalvinex.sf.server.types.DocumentReviewKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.TrackerKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Locale;

import org.apache.axis.AxisFault;
import org.apache.mailet.Mailet;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Mail to a list, a post, a tracker, an artifact and a document review reaches the running server
 * through the mailets and the server's SOAP listeners; the sender is a member of the project with a
 * role that may post and create artifacts.
 */
public class IncomingMailTest {
    private static final String DOMAIN = "mail.example";

    /**
     * Shared host for the member's mail; its bounces collect across those tests.
     */
    private static MailHost smHost;
    private static IGalroToSoap smSoap;
    /**
     * smSoapSession serves the soap50 calls and smSession the ServiceUtil services; both belong to
     * the mail user.
     */
    private static String smSoapSession;
    private static UserSessionKey smSession;
    private static String smUser;
    private static String smEmail;
    private static String smProjectName;
    private static ForumDO smForum;
    private static String smTrackerId;
    private static String smReviewId;
    /**
     * Admin session, kept for changing the project's access level later.
     */
    private static String smAdmin;
    private static String smProjectId;

    @BeforeClass
    public static void setUp() throws Exception {
        String url = ServerWebApp.url();
        smHost = new MailHost(url, SfConfiguration.getConfiguration().getSoapSharedSecret());
        smSoap = (IGalroToSoap) ClientSoapStubFactory.getSoapStub(IGalroToSoap.class, url);
        // The nanoTime suffix makes the user, and so the sender address, new on each run.
        smUser = "mailer" + System.nanoTime();
        smEmail = smUser + "@people.example";
        String admin = smSoap.login("admin", "admin");
        smAdmin = admin;
        smSoap.createUser(admin, smUser, smEmail, "Mail Sender", "en", "UTC", false, false, "secret12");
        ProjectSoapDO project = smSoap.createProject(admin, "mail" + System.nanoTime(), "Mail", "");
        smProjectId = project.getId();
        smSoap.addProjectMember(admin, project.getId(), smUser);
        IRbacAppSoap rbac = (IRbacAppSoap) ClientSoapStubFactory.getSoapStub(IRbacAppSoap.class, url);
        // The role's two clusters cover the posting and artifact creation the tests do by mail.
        String roleId = rbac.createRole(admin, project.getId(), "Mailer", "").getId();
        rbac.addCluster(admin, roleId, "discussion_participate", "");
        rbac.addCluster(admin, roleId, "tracker_create", "");
        rbac.addUser(admin, roleId, smUser);
        // secret12 is the password given in createUser; both sessions log in with it.
        smSoapSession = smSoap.login(smUser, "secret12");
        ProjectPath projectPath = new ProjectPath(project.getPath());
        smProjectName = projectPath.getProjectName();
        // A second session of the same user, through the server API, for the ServiceUtil services.
        smSession = ((ServerSession) ClientSideApiStubFactory.getClientSideApiStub(ServerSession.class))
                .createUserSession(WebServiceSessionManager.getInstance().getSoapServerKey(), null,
                        smUser.toCharArray(), "secret12".toCharArray(), null, false, false, true);
        smForum = ServiceUtil.getDiscussionService().createForum(projectPath, "developers", "dev", "Developers", "",
                true, null, null, "UF", smSession);
        smTrackerId = ServiceUtil.getTrackerService().createTrackerFolder(new ProjectKey(project.getId()), "bugs",
                "Bugs", "", null, null, false, smSession).getId().getGuid();
        DocumentDO document = ServiceUtil.getDocumentService().createDocument(
                DocManApplication.getApplicationFolder(projectPath), "Spec", "", "", Locale.US, "text/plain",
                "spec.txt", null, 0, null, "Draft", false, null, smSession);
        // Review of version 1 of the document, with the mail user named in it.
        smReviewId = ServiceUtil.getDocumentService().createReview(document.getPath(), 1, "Spec review", "", null,
                new String[] {smUser}, new String[0], false, smSession).getId().getGuid();
    }

    private static Mailet discussionMailet() throws Exception {
        return smHost.mailet(new IncomingDiscussionMailet());
    }

    /** The file names of the object's attachments. */
    private static String attachments(String objectId) throws Exception {
        // File names are joined by spaces and trimmed, so two attachments give "a.txt b.txt" and
        // none give "".
        StringBuilder names = new StringBuilder();
        for (AttachmentSoapRow row : smSoap.listAttachments(smSoapSession, objectId).getDataRows()) {
            names.append(row.getFileName()).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void mailToListBecomesTopicAndMailToPostBecomesReply() throws Exception {
        String list = "dev-" + smProjectName + "@" + DOMAIN;
        // After subject and body come pairs of attachment name and content: here plan.txt
        // containing Friday. send returns the Message-ID, which finds the post again.
        String messageId = smHost.send(smHost.matcher(new SfMailMatcher(), DOMAIN), discussionMailet(), smEmail, list,
                "Release plan", "Ship on Friday", "plan.txt", "Friday");
        DiscussionService discussions = ServiceUtil.getDiscussionService();
        PostDO topicPost = discussions.getPostDataFromMessageId(messageId, smForum.getId().getGuid(), smSession);
        assertEquals("Release plan", topicPost.getTitle());
        assertEquals("Ship on Friday", topicPost.getContent());
        assertEquals(smUser, topicPost.getCreatedBy());
        assertEquals("plan.txt", attachments(topicPost.getId().getGuid()));

        // Addressed to the topic post's id, with two attachments, a.txt and b.txt.
        smHost.send(smHost.matcher(new DiscussionPostMailMatcher(), DOMAIN), discussionMailet(), smEmail,
                topicPost.getId().getGuid() + "@" + DOMAIN, "Re: Release plan", "Friday is fine", "a.txt", "1", "b.txt",
                "2");
        // Listing the topic's folder gives the topic first and the reply second, so the reply is
        // at index 1.
        PostList posts = discussions.listPosts(topicPost.getPath().getFolderPath(), null, smSession);
        assertEquals(2, posts.size());
        PostRow reply = (PostRow) posts.get(1);
        assertEquals("Friday is fine", reply.getContent());
        assertEquals(topicPost.getId(), reply.getReplyToId());
        assertEquals("a.txt b.txt", attachments(reply.getId().getGuid()));
        assertTrue(smHost.getBounces().isEmpty());
    }

    @Test
    public void mailToTrackerCreatesArtifactAndMailToArtifactComments() throws Exception {
        Mailet tracker = smHost.mailet(new IncomingTrackerMailet());
        smHost.send(smHost.matcher(new TrackerMailMatcher(), DOMAIN), tracker, smEmail, smTrackerId + "@" + DOMAIN,
                "Crash on start", "It crashes at once", "trace.txt", "NullPointerException");
        // The tracker was empty before this mail, so the first row is the new artifact.
        String artifactId = smSoap.getVersionInformationList(smSoapSession, smTrackerId).getDataRows()[0].getId();
        assertEquals("Crash on start",
                ServiceUtil.getTrackerService().getArtifactData(new ArtifactKey(artifactId), smSession).getTitle());
        assertEquals("trace.txt", smSoap.listAttachments(smSoapSession, artifactId).getDataRows()[0].getFileName());

        // The second mail goes to the artifact id and carries no attachment.
        smHost.send(smHost.matcher(new TrackerMailMatcher(), DOMAIN), tracker, smEmail, artifactId + "@" + DOMAIN,
                "Re: Crash on start", "Still crashes");
        CommentSoapRow comment = smSoap.getCommentList(smSoapSession, artifactId).getDataRows()[0];
        assertEquals("Still crashes", comment.getDescription());
        assertEquals(smUser, comment.getCreatedBy());
        assertTrue(smHost.getBounces().isEmpty());
    }

    @Test
    public void mailToReviewSubmitsResponse() throws Exception {
        smHost.send(smHost.matcher(new DocmanMailMatcher(), DOMAIN), smHost.mailet(new IncomingDocmanMailet()), smEmail,
                smReviewId + "@" + DOMAIN, "Re: Spec review", "Approved with one remark");
        ReviewResponseList responses = ServiceUtil.getDocumentService()
                .listReviewResponses(new DocumentReviewKey(smReviewId), smSession);
        assertEquals(1, responses.size());
        assertEquals("Approved with one remark", ((ReviewResponseRow) responses.get(0)).getComment());
        assertEquals(smUser, ((ReviewResponseRow) responses.get(0)).getCreatedBy());
    }

    /**
     * Mail from an address no user has: refused for want of permission to post to the list or to
     * comment on an artifact that anyone may view (the project is public); once the project is
     * private, not even matched for its review.
     */
    @Test
    public void mailFromUnknownSenderIsRefused() throws Exception {
        // A host of its own, so bounces 0 and 1 below come only from this test.
        MailHost host = new MailHost(ServerWebApp.url(), SfConfiguration.getConfiguration().getSoapSharedSecret());
        String stranger = "stranger@elsewhere.example";
        String messageId = host.send(host.matcher(new SfMailMatcher(), DOMAIN), host.mailet(new IncomingDiscussionMailet()),
                stranger, "dev-" + smProjectName + "@" + DOMAIN, "Buy now", "Cheap offer");
        assertEquals("You do not have permission to post to the list: dev-" + smProjectName, host.getBounces().get(0));
        assertNull(ServiceUtil.getDiscussionService().getPostDataFromMessageId(messageId, smForum.getId().getGuid(),
                smSession));

        TrackerService trackers = ServiceUtil.getTrackerService();
        // A new tracker in the same project, with an artifact created by the member.
        TrackerKey tracker = new TrackerKey(trackers.createTrackerFolder(new ProjectKey(smProjectId), "open", "Open",
                "", null, null, false, smSession).getId().getGuid());
        String artifactId = trackers.createArtifact(tracker, "Open to all", "Anyone may view", null, null, "Open", null,
                0, 0, false, null, null, null, null, null, smSession).getId().getGuid();
        host.send(host.matcher(new TrackerMailMatcher(), DOMAIN), host.mailet(new IncomingTrackerMailet()), stranger,
                artifactId + "@" + DOMAIN, "Re: Open to all", "Cheap offer");
        assertEquals("Bounced", host.getOutcome());
        assertEquals("You cannot edit the artifact with id: " + artifactId, host.getBounces().get(1));
        assertEquals(0, smSoap.getCommentList(smSoapSession, artifactId).getDataRows().length);

        // Changes the access level for the review case; the finally sets it back to 1 so the other
        // tests find the project as before.
        smSoap.setProjectAccessLevel(smAdmin, smProjectId, 4);
        try {
            host.send(host.matcher(new DocmanMailMatcher(), DOMAIN), host.mailet(new IncomingDocmanMailet()), stranger,
                    smReviewId + "@" + DOMAIN, "Re: Spec review", "Cheap offer");
            assertEquals("Not delivered (no recipient matched)", host.getOutcome());
            // An unmatched mail adds no bounce, so the count stays at 2.
            assertEquals(2, host.getBounces().size());
        } finally {
            smSoap.setProjectAccessLevel(smAdmin, smProjectId, 1);
        }
    }

    @Test
    public void listenersRefuseAnotherSecret() throws Exception {
        // Calls the MessagingListener service directly, without a mailet.
        SoapClientHelper messaging = new SoapClientHelper(ServerWebApp.url() + "/ce-soap/services/MessagingListener");
        // The upper-cased address is still recognized, so the lookup ignores case.
        assertEquals(Boolean.TRUE, messaging.invoke("isSfUser",
                new Object[] {SfConfiguration.getConfiguration().getSoapSharedSecret(), smEmail.toUpperCase()}));
        try {
            messaging.invoke("isSfUser", new Object[] {"wrong", smEmail});
            fail("a wrong shared secret was taken");
        } catch (AxisFault e) {
            assertTrue(e.getFaultString().contains("Invalid shared secret"));
        }
    }
}
