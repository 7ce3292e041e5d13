package com.jalvinex.sf.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.galroto.ce.soap50.webservices.cemain.WebServiceSessionManager;
import com.galroto.ce.soap50.webservices.filestorage.FileObject;
import com.jalvinex.sf.common.filestorage.ClientSideFileStorageFactory;
import com.jalvinex.sf.common.filestorage.RawFileStorage;
import com.jalvinex.sf.common.util.SharedSecretUtil;
import com.jalvinex.sf.server.api.ClientSideApiStubFactory;
import com.jalvinex.sf.server.api.session.ServerSession;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.scm.ScmFileRow;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.ScmApplication;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Arrays;

import org.apache.axis.AxisFault;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The jobs of the SOAP API, run by the client example against the server web application in Jetty.
 */
public class SoapApiTest {
    private static SoapClientExample smClient;

    private static String smSession;

    @BeforeClass
    public static void logIn() throws Exception {
        smClient = new SoapClientExample(ServerWebApp.url());
        smSession = smClient.galroTo().login("admin", "admin");
    }

    private static String newProject(String name) throws Exception {
        return smClient.galroTo().createProject(smSession, name, "Project " + name, "test").getId();
    }

    private static void assertFault(String fault, AxisFault thrown) {
        assertEquals(fault, thrown.getFaultCode().getLocalPart());
    }

    @Test
    public void sessions() throws Exception {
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
        assertTrue(smClient.projects(smSession, "alpha").contains("projects.alpha"));
        try {
            newProject("alpha");
            fail("a duplicate project name was accepted");
        } catch (AxisFault fault) {
            assertFault("ObjectAlreadyExistsFault", fault);
        }
        assertEquals("Renamed carol", smClient.users(smSession, "carol"));
        assertEquals(Arrays.asList("carol"), smClient.groups(smSession, "Testers", "carol"));
    }

    @Test
    public void rolesOfAUserInAProject() throws Exception {
        String projectId = newProject("beta");
        smClient.users(smSession, "dave");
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
        ServiceUtil.getScmService().createCommit(new FolderPath(ScmApplication.getApplicationFolder(
                new ProjectPath("projects.gamma")), "trunk"), "r1", "first", new ScmFileRow[0], null, admin);
        assertEquals(Arrays.asList("r1"), smClient.commits(smSession, repositoryId));
    }

    @Test
    public void integratedApplicationLinkedIntoAProject() throws Exception {
        assertEquals(Arrays.asList("WIKI"), smClient.integratedApps(smSession, newProject("delta"), "wiki"));
    }

    @Test
    public void fileUploadReachesTheFileStorage() throws Exception {
        byte[] content = "Hello, server!".getBytes("UTF-8");
        String fileId = smClient.upload(smSession, content);
        // the soap50 API has no operation that stores an upload: other applications' services do, so
        // the test stores it as they do and reads it back
        FileObject file = (FileObject) WebServiceSessionManager.getInstance().getSession(smSession).getAttribute(fileId);
        RawFileStorage storage = ClientSideFileStorageFactory.getFileStorage(
                WebServiceSessionManager.getSessionKey(smSession));
        GuidKey stored = storage.copyTempFile(file.getFileKey());
        assertEquals(content.length, storage.getFileSize(stored));
        assertArrayEquals(content, storage.read(stored, 0, content.length));
    }
}
