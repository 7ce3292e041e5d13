/*
 * Runs the jobs of the SOAP client example against the server web application, which ServerWebApp
 * starts in embedded Jetty once per JVM, so the tests and the server share one JVM. One
 * administrator session, made before the first test, serves most calls. Server state is never
 * reset between tests, so each test creates projects and users under names of its own, since a
 * second project of the same name is refused. Where the SOAP API has no operation for what a test
 * needs, such as commits or stored attachments, the test calls the service tier directly through
 * ServiceUtil and the client-side API stubs; faults are checked by the local part of their code.
 */
package com.jalvinex.sf.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.galroto.ce.soap50.webservices.ClientSoapStubFactory;
import com.galroto.ce.soap50.webservices.cemain.IGalroToSoap;
import com.galroto.ce.soap50.webservices.cemain.User2SoapDO;
import com.galroto.ce.soap50.webservices.cemain.User2SoapRow;
import com.galroto.ce.soap50.webservices.cemain.WebServiceSessionManager;
import com.galroto.ce.soap50.webservices.filestorage.FileObject;
import com.galroto.ce.soap50.webservices.filestorage.IFileStorageAppSoap;
import com.galroto.ce.soap50.webservices.filestorage.ISimpleFileStorageAppSoap;
import com.galroto.ce.soap50.webservices.pluggable.IPluggableAppSoap;
import com.galroto.ce.soap50.webservices.pluggable.PluggableComponentSoapDO;
import com.galroto.ce.soap50.webservices.rbac.IRbacAppSoap;
import com.galroto.ce.soap50.webservices.scm.IScmAppSoap;
import com.galroto.ce.soap50.webservices.scm.RepositorySoapDO;
import com.jalvinex.sf.common.configuration.SfConfiguration;
import com.jalvinex.sf.common.filestorage.ClientSideFileStorageFactory;
import com.jalvinex.sf.common.util.SharedSecretUtil;
import com.jalvinex.sf.server.api.ClientSideApiStubFactory;
import com.jalvinex.sf.server.api.session.ServerSession;
import com.jalvinex.sf.server.api.sfmain.SfMain;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.filestorage.StoredFileDO;
import com.jalvinex.sf.server.services.scm.ScmFileRow;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.ScmApplication;
import com.jalvinex.sf.server.types.TrackerKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Arrays;

import org.apache.axis.AxisFault;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The jobs of the SOAP API, run by the client example against the server web application in Jetty.
 */
public class SoapApiTest {
    /**
     * Shared by all tests; it is built on the URL whose first request starts the server.
     */
    private static SoapClientExample smClient;

    /**
     * The administrator's SOAP session id, passed as the first argument of most calls.
     */
    private static String smSession;

    @BeforeClass
    public static void logIn() throws Exception {
        smClient = new SoapClientExample(ServerWebApp.url());
        smSession = smClient.galroTo().login("admin", "admin");
    }

    /**
     * Returns the new project's id; the name given becomes part of the path, as projects.alpha for
     * alpha, and "Project <name>" becomes the title.
     */
    private static String newProject(String name) throws Exception {
        return smClient.galroTo().createProject(smSession, name, "Project " + name, "test").getId();
    }

    /**
     * Only the local part of the fault code is compared, so the namespace of the fault does not
     * matter.
     */
    private static void assertFault(String fault, AxisFault thrown) {
        assertEquals(fault, thrown.getFaultCode().getLocalPart());
    }

    @Test
    public void sessions() throws Exception {
        // The client's sessions job is expected to return the same value as getApiVersion.
        assertEquals(smClient.galroTo().getApiVersion(), smClient.sessions("admin", "admin"));
        try {
            smClient.galroTo().login("admin", "wrong");
            fail("a wrong password was accepted");
        } catch (AxisFault fault) {
            assertFault("LoginFault", fault);
        }
    }

    @Test
    public void projectsUsersAndGroups() throws Exception {
        // After the client's projects job the path projects.alpha exists, so a second project
        // named alpha must be refused with ObjectAlreadyExistsFault.
        assertTrue(smClient.projects(smSession, "alpha").contains("projects.alpha"));
        try {
            newProject("alpha");
            fail("a duplicate project name was accepted");
        } catch (AxisFault fault) {
            assertFault("ObjectAlreadyExistsFault", fault);
        }
        // The expected full name and group members are the values that the client's users and
        // groups jobs leave behind for the names given.
        assertEquals("Renamed carol", smClient.users(smSession, "carol"));
        assertEquals(Arrays.asList("carol"), smClient.groups(smSession, "Testers", "carol"));
    }

    @Test
    public void rolesOfAUserInAProject() throws Exception {
        String projectId = newProject("beta");
        smClient.users(smSession, "dave");
        // A user the client has just created is expected to hold the Developer role in a new
        // project.
        assertEquals(Arrays.asList("Developer"), smClient.rbac(smSession, projectId, "dave"));
    }

    @Test
    public void scmSystemsRepositoriesAndCommits() throws Exception {
        String projectId = newProject("gamma");
        String repositoryId = smClient.scm(smSession, projectId, "trunk");
        assertEquals(Arrays.asList("trunk"), smClient.repositories(smSession, projectId));
        // commits come in through the service tier, as the SCM integration reports them
        ServerSession sessions = (ServerSession) ClientSideApiStubFactory.getClientSideApiStub(ServerSession.class);
        UserSessionKey admin = sessions.createUserSession(
                sessions.createServerSession(SharedSecretUtil.getSharedSecretAsCharArray()), null,
                "admin".toCharArray(), "admin".toCharArray(), new String[] {"SCM"}, false, false, false);
        // The folder path is built from projects.gamma and trunk, which must match the project
        // name gamma and the repository name given to scm above for commits to list r1; the commit
        // carries no files.
        ServiceUtil.getScmService().createCommit(new FolderPath(ScmApplication.getApplicationFolder(
                new ProjectPath("projects.gamma")), "trunk"), "r1", "first", new ScmFileRow[0], null, admin);
        assertEquals(Arrays.asList("r1"), smClient.commits(smSession, repositoryId));
    }

    @Test
    public void integratedApplicationLinkedIntoAProject() throws Exception {
        // For the application named wiki the expected list is the single prefix WIKI.
        assertEquals(Arrays.asList("WIKI"), smClient.integratedApps(smSession, newProject("delta"), "wiki"));
    }

    @Test
    public void fileUploadReachesTheFileStorage() throws Exception {
        // The text is ASCII, so its 14 characters give 14 bytes; that length is the size and the
        // read range checked below.
        byte[] content = "Hello, server!".getBytes("UTF-8");
        String fileId = smClient.upload(smSession, content);
        // the soap50 API has no operation that stores an upload: other applications' services do, so
        // the test stores it as they do (as an artifact's attachment) and reads it back by its stored file id
        FileObject file = (FileObject) WebServiceSessionManager.getInstance().getSession(smSession).getAttribute(fileId);
        UserSessionKey admin = WebServiceSessionManager.getSessionKey(smSession);
        StoredFileDO stored = new StoredFileDO();
        // copyTempFile turns the uploaded temporary file into a raw stored file whose id the
        // attachment carries.
        stored.setRawFileId(ClientSideFileStorageFactory.getFileStorage(admin).copyTempFile(file.getFileKey()));
        stored.setFileName("hello.txt");
        String projectId = newProject("epsilon");
        // A tracker in a fresh project holds one artifact whose only attachment is the stored
        // file; the other arguments are left empty.
        TrackerKey tracker = (TrackerKey) ServiceUtil.getTrackerService().createTrackerFolder(
                new ProjectKey(projectId), "bugs", "Bugs", "", null, null, false, admin).getId();
        String artifactId = ServiceUtil.getTrackerService().createArtifact(tracker, "Upload", "", null, null, "Open",
                null, 0, 0, false, null, null, null, new StoredFileDO[] {stored}, null, admin).getId().getGuid();
        // The first row is the only attachment; its stored file id is what the file storage
        // services take, not the upload's id.
        String storedFileId = smClient.galroTo().listAttachments2(smSession, artifactId).getDataRows()[0].getStoredFileId();
        ISimpleFileStorageAppSoap files = (ISimpleFileStorageAppSoap) ClientSoapStubFactory.getSoapStub(
                ISimpleFileStorageAppSoap.class, ServerWebApp.url());
        assertEquals(content.length, files.getSize(smSession, storedFileId));
        // Offset 0 and length 14 read the whole content back.
        assertArrayEquals(content, files.read(smSession, storedFileId, 0, content.length));
        IFileStorageAppSoap download = (IFileStorageAppSoap) ClientSoapStubFactory.getSoapStub(
                IFileStorageAppSoap.class, ServerWebApp.url());
        assertArrayEquals(content, download.downloadFile(smSession, storedFileId).getInputStream().readAllBytes());

        // a user who may not view the artifact (no member of the now private project) is refused
        IGalroToSoap soap = smClient.galroTo();
        // The project's access level is set with the value 4, after which a new user who is no
        // member of the project is expected to be refused.
        soap.setProjectAccessLevel(smSession, projectId, 4);
        soap.createUserWithOrganization(smSession, "ivy", "ivy@localhost", "Ivy", "Example", "en", "UTC", false,
                false, "secret1");
        String stranger = soap.login("ivy", "secret1");
        try {
            files.read(stranger, storedFileId, 0, content.length);
            fail("a non-viewer read the file");
        } catch (AxisFault fault) {
            assertFault("PermissionDeniedFault", fault);
        }
        try {
            download.downloadFile(stranger, storedFileId);
            fail("a non-viewer downloaded the file");
        } catch (AxisFault fault) {
            assertFault("PermissionDeniedFault", fault);
        }
        try {
            // The size call is expected to fail with SystemFault rather than
            // PermissionDeniedFault; if it returns, the size goes into the failure message.
            fail("a non-viewer got the size " + files.getSize(stranger, storedFileId));
        } catch (AxisFault fault) {
            assertFault("SystemFault", fault);
        }
        // (a user less against the licence's user count)
        User2SoapDO ivy = soap.getUserData2(smSession, "ivy");
        // The fetched user data is written back with only the status changed.
        ivy.setStatus("Disabled");
        soap.setUserData2(smSession, ivy);
    }

    @Test
    public void usersCarryLicenceTypeAndLastLoginAndTakeBackWhatIsRead() throws Exception {
        IGalroToSoap soap = smClient.galroTo();
        // A user made with createUserWithOrganization is expected to carry the licence type ALM.
        assertEquals("ALM", soap.createUserWithOrganization(smSession, "erin", "erin@localhost", "Erin", "Example",
                "en", "UTC", false, false, "secret1").getLicenseType());
        // Logging in sets the last login that the next read must show.
        soap.login("erin", "secret1");
        User2SoapDO erin = soap.getUserData2(smSession, "erin");
        assertNotNull(erin.getLastLogin());
        erin.setFullName("Erin Renamed");
        // The user data read above is written back with only the full name changed, and the change
        // must show when the user is looked up by email.
        soap.setUserData2(smSession, erin);
        assertEquals("Erin Renamed", soap.getUserByEmail(smSession, "erin@localhost").getFullName());
        User2SoapRow row = soap.findUsers2(smSession, "erin").getDataRows()[0];
        // In a search row the licence type is a list, here with one entry.
        assertEquals(Arrays.asList("ALM"), row.getLicenseType());
        assertFalse(row.getSuperUser());
    }

    @Test
    public void onlyASiteAdministratorResetsTheCaches() throws Exception {
        IGalroToSoap soap = smClient.galroTo();
        // The administrator may reset both caches; a made-up session gets InvalidSessionFault, and
        // a logged-in user without site administration gets PermissionDeniedFault for each reset.
        soap.invalidateResourceBundleCache(smSession, "messages");
        soap.invalidateEmailTemplate(smSession, "welcome");
        try {
            soap.invalidateResourceBundleCache("no-such-session", "messages");
            fail("the resource bundles were reset without a session");
        } catch (AxisFault fault) {
            assertFault("InvalidSessionFault", fault);
        }
        smClient.users(smSession, "hank");
        // The login relies on the password that the client's users job gave the new user.
        String user = soap.login("hank", "secret1");
        try {
            soap.invalidateResourceBundleCache(user, "messages");
            fail("a user who is no site administrator reset the resource bundles");
        } catch (AxisFault fault) {
            assertFault("PermissionDeniedFault", fault);
        }
        try {
            soap.invalidateEmailTemplate(user, "welcome");
            fail("a user who is no site administrator reset an email template");
        } catch (AxisFault fault) {
            assertFault("PermissionDeniedFault", fault);
        }
        // (a user less against the licence's user count)
        User2SoapDO hank = soap.getUserData2(smSession, "hank");
        hank.setStatus("Disabled");
        soap.setUserData2(smSession, hank);
    }

    @Test
    public void anonymousLoginTakesOnlyTheSharedSecret() throws Exception {
        // The shared secret is read from SfConfiguration in this JVM, where the server runs too.
        assertNotNull(smClient.galroTo().loginAnonymous(SfConfiguration.getConfiguration().getSoapSharedSecret()));
        try {
            smClient.galroTo().loginAnonymous("wrong");
            fail("a wrong shared secret was accepted");
        } catch (AxisFault fault) {
            assertFault("LoginFault", fault);
        }
    }

    @Test
    public void subprojectInheritsTheRolesOfItsParent() throws Exception {
        // The user gets Developer in the parent only; after setParentProject the child is expected
        // to list Developer among its inherited roles and for that user, though no role was given
        // in the child. Only the first row of each list is checked.
        String parentId = newProject("zeta");
        String childId = newProject("zeta-child");
        smClient.users(smSession, "frank");
        assertEquals(Arrays.asList("Developer"), smClient.rbac(smSession, parentId, "frank"));
        smClient.galroTo().setParentProject(smSession, childId, parentId);
        IRbacAppSoap rbac = (IRbacAppSoap) ClientSoapStubFactory.getSoapStub(IRbacAppSoap.class, ServerWebApp.url());
        assertEquals("Developer", rbac.getInheritedRoleList(smSession, childId).getDataRows()[0].getTitle());
        assertEquals("Developer", rbac.getUserRoleList(smSession, childId, "frank").getDataRows()[0].getTitle());
    }

    @Test
    public void integratedAppPermissionsHoldWhereTheAppIsLinked() throws Exception {
        String linkedId = newProject("eta");
        newProject("eta-other");
        smClient.users(smSession, "gina");
        smClient.galroTo().addProjectMember(smSession, linkedId, "gina");
        // The blog application is linked into the first project only, where the new user is a
        // member.
        assertEquals(Arrays.asList("BLOG"), smClient.integratedApps(smSession, linkedId, "blog"));
        IPluggableAppSoap apps = (IPluggableAppSoap) ClientSoapStubFactory.getSoapStub(IPluggableAppSoap.class,
                ServerWebApp.url());
        assertTrue(Arrays.asList(apps.getIntegratedAppPrefixes(smSession)).contains("BLOG"));
        PluggableComponentSoapDO blog = apps.getIntegratedApplicationByName(smSession, "blog");
        blog.setDescription("edited");
        // The edited description is expected to be read back by name.
        apps.editIntegratedApplication(smSession, blog);
        assertEquals("edited", apps.getIntegratedApplicationByName(smSession, "blog").getDescription());
        // A made-up id with no permissions must be refused with IllegalArgumentFault.
        blog.setId("plug99999");
        blog.setPermissions(null);
        try {
            apps.editIntegratedApplication(smSession, blog);
            fail("an application that does not exist was edited");
        } catch (AxisFault fault) {
            assertFault("IllegalArgumentFault", fault);
        }
        IRbacAppSoap rbac = (IRbacAppSoap) ClientSoapStubFactory.getSoapStub(IRbacAppSoap.class, ServerWebApp.url());
        // The administrator gets only the linked project for the view permission, while the plain
        // member gets an empty array from the same query.
        assertArrayEquals(new String[] {linkedId},
                rbac.getProjectsByIntegratedAppPermission(smSession, "PluggableLink.view.view", "blog"));
        assertArrayEquals(new String[0], rbac.getProjectsByIntegratedAppPermission(
                smClient.galroTo().login("gina", "secret1"), "PluggableLink.view.view", "blog"));
    }

    @Test
    public void permissionWithoutObjectHoldsOnTheApplicationFolder() throws Exception {
        String projectId = newProject("theta");
        // With no object given, the administrator is expected to hold the SCM folder view
        // permission in the new project.
        assertTrue(smClient.galroTo().hasPermission(smSession, projectId, "ScmAppFolder.view.view", null));
    }

    @Test
    public void replicaServerAndRepositoryNameTheirSystem() throws Exception {
        // For a repository named iota the expected system title is System iota.
        String repositoryId = smClient.scm(smSession, newProject("iota"), "iota");
        IScmAppSoap scm = (IScmAppSoap) ClientSoapStubFactory.getSoapStub(IScmAppSoap.class, ServerWebApp.url());
        RepositorySoapDO repository = scm.getRepositoryData(smSession, repositoryId);
        assertEquals("System iota", repository.getSystemTitle());
        // The replica's host name must be read back through getReplicaServer; the same call with a
        // made-up session gets InvalidSessionFault.
        String replicaId = scm.addExternalSystemReplica(smSession, repository.getSystemId(), "mirror", "a mirror", "mirror.local",
                80, false, "u", "p");
        assertEquals("mirror.local", scm.getReplicaServer(smSession, replicaId).getHostname());
        try {
            scm.addExternalSystemReplica("no-such-session", repository.getSystemId(), "mirror2", "a mirror", "mirror2.local",
                    80, false, "u", "p");
            fail("a replica was added without a session");
        } catch (AxisFault fault) {
            assertFault("InvalidSessionFault", fault);
        }
    }

    @Test
    public void aUserSessionKeyKeepsOneSoapSessionAcrossCalls() throws Exception {
        ServerSession sessions = (ServerSession) ClientSideApiStubFactory.getClientSideApiStub(ServerSession.class);
        // A user session made through the service tier with the WEB string; its guid serves
        // directly as the SOAP session id.
        String key = sessions.createUserSession(sessions.createServerSession(SharedSecretUtil.getSharedSecretAsCharArray()),
                null, "admin".toCharArray(), "admin".toCharArray(), new String[] {"WEB"}, false, false, false).getGuid();
        // the upload's chunks find the file that its start put in the session of the key
        String fileId = smClient.upload(key, "Hello, key!".getBytes("UTF-8"));
        // The FileObject must sit in the SOAP session of that key, which shows that all of the
        // upload's calls used one session.
        assertNotNull(WebServiceSessionManager.getInstance().getSession(key).getAttribute(fileId));
    }

    @Test
    public void oneTimeTokenGivesTheWebAndASoapSession() throws Exception {
        ServerSession sessions = (ServerSession) ClientSideApiStubFactory.getClientSideApiStub(ServerSession.class);
        // The user session is bound to the web session id web-session.
        UserSessionKey web = sessions.createUserSession(
                sessions.createServerSession(SharedSecretUtil.getSharedSecretAsCharArray()), "web-session",
                "admin".toCharArray(), "admin".toCharArray(), new String[] {"WEB"}, false, false, false);
        SfMain sfMain = (SfMain) ClientSideApiStubFactory.getClientSideApiStub(SfMain.class);
        // Each call gets its own one-time token from SfMain; getJSessionId maps it back to the web
        // session id.
        assertEquals("web-session", smClient.galroTo().getJSessionId(sfMain.getOneTimeToken(web)));
        // The answer holds the web session id and a SOAP session id joined by an ampersand; the
        // second must be a session of the administrator.
        String[] ids = smClient.galroTo().getWebAndSoapSessionId(sfMain.getOneTimeToken(web)).split("&");
        assertEquals("web-session", ids[0]);
        assertEquals("admin", smClient.galroTo().getCurrentUserData(ids[1]).getUsername());
    }
}
