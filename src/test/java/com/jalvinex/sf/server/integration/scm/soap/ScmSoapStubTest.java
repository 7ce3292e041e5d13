package com.jalvinex.sf.server.integration.scm.soap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.jalvinex.sf.common.SoapClientHelper;
import com.jalvinex.sf.externalintegration.IntegrationFault;
import com.jalvinex.sf.externalintegration.ObjectAlreadyExistsFault;
import com.jalvinex.sf.externalintegration.standin.ScmDaemonStandIn;

import java.util.Collections;

import org.apache.axis.AxisFault;
import org.apache.axis.encoding.Base64;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The SCM daemon stubs against the daemon stand-in on localhost.
 */
public class ScmSoapStubTest {

    private static final int PORT = Integer.getInteger("scm.daemon.port", 8280);
    private static final String SECRET = "scm-test-secret";

    @BeforeClass
    public static void startDaemon() throws Exception {
        ScmDaemonStandIn.start(PORT, SECRET, 60);
    }

    @AfterClass
    public static void stopDaemon() {
        ScmDaemonStandIn.stop();
    }

    private static CvsSoapStub cvs(String secret) throws Exception {
        return new CvsSoapStub(false, "localhost", PORT, ScmDaemonStandIn.SERVICE_PATH, secret, 10000, 10000);
    }

    @Test
    public void createRepositoryAndGiveUserAccess() throws Exception {
        SubversionSoapStub svn = new SubversionSoapStub(false, "localhost", PORT, ScmDaemonStandIn.SERVICE_PATH,
                SECRET, 10000, 10000);
        assertEquals("svnrepo", svn.createRepository("group", "svnrepo", "exsy1001", "http://localhost/svn"));
        svn.setRepositoryAccessLevel("svnrepo", "alice", "1");
        assertEquals(Collections.singletonMap("alice", "1"), ScmDaemonStandIn.getRepositoryAccess("svnrepo"));
        try {
            svn.createRepository("group", "svnrepo", "exsy1001", "http://localhost/svn");
            fail("created twice");
        } catch (ObjectAlreadyExistsFault expected) {
        }

        CvsSoapStub cvs = cvs(SECRET);
        assertEquals("cvsrepo", cvs.createRepository("group", "cvsrepo", "exsy1002", ""));
        cvs.createUser("bob", "crypted");
        assertArrayEquals(new String[]{"bob"}, cvs.addUsersToAccessGroup(new String[]{"bob", "nobody"}, "cvsrepo"));
        cvs.setRepositoryAccessLevel("cvsrepo", "bob", "1");
        assertArrayEquals(new String[]{"bob"}, cvs.listGroupMembers("cvsrepo"));
        assertEquals(Integer.valueOf(1), cvs.getAccessLevel("cvsrepo", "bob"));
    }

    @Test
    public void staleOrForgedKeyIsRefused() throws Exception {
        try {
            cvs("forged").listGroupMembers("cvsrepo");
            fail("forged key accepted");
        } catch (IntegrationFault expected) {
            assertEquals("Security exception", expected.getFaultString());
        }
        int anHourAgo = (int) (System.currentTimeMillis() / 1000) - 3600;
        String staleKey = Base64.encode(new ScmRequestKeyGenerator(SECRET).createKey(42, anHourAgo));
        try {
            new SoapClientHelper("http://localhost:" + PORT + ScmDaemonStandIn.SERVICE_PATH)
                    .invoke("listGroupMembers", new Object[]{staleKey, "cvsrepo"});
            fail("stale key accepted");
        } catch (AxisFault expected) {
            assertEquals(IntegrationFault.FAULT_CODE, expected.getFaultCode());
            assertEquals("Security timing exception", expected.getFaultString());
        }
    }

    @Test
    public void withoutAPasswordKeysAreMadeWithTheServersSharedSecret() throws Exception {
        new ScmRequestKeyGenerator(null).verifyKey(ScmRequestKey.createScmRequestKey(), 60);
    }

    @Test
    public void controlCharactersAreCleanedAndPlainArgumentsKept() throws Exception {
        CvsSoapStub cvs = cvs(SECRET);
        assertEquals("plain-repo", cvs.createRepository("group", "plain-repo", "exsy1003", ""));
        assertEquals("nul repo", cvs.createRepository("group", "nul\u0000repo", "exsy1003", ""));
    }
}
