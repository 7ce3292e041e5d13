package com.jalvinex.sf.server.services.scm;

import com.galroto.ctf.integration.service.IntegrationService;
import com.galroto.ctf.pluggable.service.PluggableService;
import com.galroto.ctf.scm.service.ScmService;
import com.jalvinex.sf.common.configuration.SfConfiguration;
import com.jalvinex.sf.httptest.MessageTestUtil;
import com.jalvinex.sf.httptest.pluggable.IntegratedAppTestUtil;
import com.jalvinex.sf.httptest.sfmain.SfMainTestUtil;
import com.jalvinex.sf.httptest.tracker.TrackerTestUtil;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.integration.ExternalSystemDO;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentDO;
import com.jalvinex.sf.server.services.tracker.ArtifactDO;
import com.jalvinex.sf.server.services.tracker.TrackerDO;
import com.jalvinex.sf.server.types.ArtifactType;
import com.jalvinex.sf.server.types.ExternalSystemKey;
import com.jalvinex.sf.server.types.NamedValue;
import com.jalvinex.sf.server.types.NamedValues;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ReplicaServerKey;
import com.jalvinex.sf.server.types.RequestKey;
import com.jalvinex.sf.server.types.UserSessionKey;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.mail.internet.MimeMessage;

/**
 * Test class for the SCM service bean test.
 */
public class ScmServiceTest extends SfServerCactusTestCase {

    private ProjectDO mTestProjectDO = null;

    private ScmService mScmService;

    private ExternalSystemKey mLocation = null;

    private IntegrationService mIntegrationService;

    /**
     * Test the PreCommit hook.
     *
     * @throws java.lang.Exception
     */
    public void testPreCommitHook() throws Exception {
        UserSessionKey[] empty = new UserSessionKey[0];

        PluggableService pluggableService = ServiceUtil.getPluggableService();

        // create & enable test integrated app
        ProjectKey projectId = mTestProjectDO.key();

        Map intAppData = IntegratedAppTestUtil.getTestData();

        Map plugMap1 = (Map) intAppData.get("plug1");

        PluggableComponentDO plugComp1 = SfMainTestUtil.createPluggableComponent(plugMap1);

        // When getPrefixinxml() is "true" (any case) the prefix is a random string built by
        // getRandomString from "PT"; otherwise it is the component's own prefix. The same value is
        // passed to enablePluggableComponent and used in every commit message below, so the two
        // must stay in step.
        String prefix = plugComp1.getPrefixinxml().equalsIgnoreCase("true") ? IntegratedAppTestUtil.getRandomString(
                "PT") :
                plugComp1.getPrefix();
        pluggableService.enablePluggableComponent(projectId, plugComp1.key(), plugComp1.getConfigParameters(),
                                                  prefix, empty);

        // compute test repository & test tracker
        String repositoryName = getRandomSfName("cmmt");
        TrackerDO tracker = TrackerTestUtil.createTracker(mTestProjectDO.getPath(), "SCM Test Tracker");

        ArtifactDO artf = TrackerTestUtil.createArtifact(tracker, "Open", 1);

        //Grant the View(ViewObject) Permission on this system for the current user.
        grantAccess(getCurrentUserName(), mTestProjectDO.getPath(), ArtifactType.CATEGORY_VIEW.VIEW,
                    Resource.WILDCARD);

        //Grant the Edit(EditObject) permission on this system to the current user.
        grantAccess(getCurrentUserName(), mTestProjectDO.getPath(), ArtifactType.CATEGORY_EDIT.EDIT,
                    Resource.WILDCARD);

        //create Repository
        RepositoryDO repositoryData = mScmService.createRepository(mTestProjectDO.getPath(), repositoryName,
                                                                   "Test Repos",
                                                                   "desc", true, mLocation, "", false, false, empty);

        //Test pre-commit hook result with ID
        String commitMessage = "[" + prefix + "_1001], testing for this Object should pass";
        // The service answers with a string, not a boolean. The passing cases here require it to
        // start with "true", while the failing cases below only require it to contain "false".
        String response = mScmService.isValidCommitMessage(repositoryData.getPath(), commitMessage, empty);
        if (!response.startsWith("true")) {
            fail("The Pre Commit hook Failed for commit message '" + commitMessage + "'. Response: " + response);
        }

        commitMessage = "[" + prefix + "_1001] [" + artf.getId().getGuid() +
                        "], testing for this Object should pass";
        response = mScmService.isValidCommitMessage(repositoryData.getPath(), commitMessage, empty);
        if (!response.startsWith("true")) {
            fail("The Pre Commit hook Failed for commit message '" + commitMessage + "'. Response: " + response);
        }

        //Test pre-commit hook response with Only Artifact IDs
        commitMessage = "[" + artf.getId().getGuid() + "], testing for this Object should pass";
        response = mScmService.isValidCommitMessage(repositoryData.getPath(), commitMessage, empty);
        if (!response.startsWith("true")) {
            fail("The Pre Commit hook Failed for commit message '" + commitMessage + "'. Response: " + response);
        }

        // pre-commit hook with mixed IDs; prefix is invalid
        String commitMessage5 = "[" + prefix +
                                "yy_1001] , testing with invalid prefix, the commit should not pass " +
                                "coz the repo requires a valid id on commit";
        // Adding "yy" after the enabled prefix gives an id whose prefix matches no enabled
        // component.
        String response5 = mScmService.isValidCommitMessage(repositoryData.getPath(), commitMessage5, empty);

        if (!response5.contains("false")) {
            fail("The commit message should have been valid and expecting the commit message to contain: " +
                 response5 + "msg =" + commitMessage5);
        }

        commitMessage = "[" + artf.getId().getGuid() + "], testing for this Object should  pass";
        response = mScmService.isValidCommitMessage(repositoryData.getPath(), commitMessage, empty);
        if (!response.startsWith("true")) {
            fail("The Pre Commit hook Failed."
                 + response + "msg =" + commitMessage);
        }

        // create & enable new plugin with requireSCMIntegration = false
        Map plugMap2 = (HashMap) intAppData.get("plug2");
        // These put calls change the map taken from the test data before the second component is
        // created from it. The random 8-character prefix keeps it apart from the first component's
        // prefix.
        plugMap2.put("prefix", generateRandomString(8));
        plugMap2.put("requireSCMIntegration", "false");

        PluggableComponentDO plugComp2 = SfMainTestUtil.createPluggableComponent(plugMap2);
        pluggableService.enablePluggableComponent(projectId, plugComp2.key(), plugComp2.getConfigParameters(),
                                                  plugComp2.getPrefix(), empty);

        //Test pre-commit hook response with ID
        String commitMessage6 =
                "[" + plugComp2.getPrefix() + "_1001], testing for this Object should not pass";

        String response6 = mScmService.isValidCommitMessage(repositoryData.getPath(), commitMessage6, empty);

        // should not pass since tracker flag is false and therefore Id's are not allowed in commit message
        if (!response6.contains("false")) {
            fail("The Pre Commit hook should fail for commit message '" + commitMessage6 + "'. Response: "
                 + response6);
        }
    }

    /**
     * Verify that the isValidCommitMessage method works correctly when repository
     * has a valid association with a PCD.
     *
     * @throws Exception of all kinds
     */
    public void testIsValidCommitMessage() throws Exception {
        UserSessionKey[] empty = new UserSessionKey[0];
        PluggableService pluggableService = ServiceUtil.getPluggableService();

        // create & enable test integrated app
        ProjectKey projectId = mTestProjectDO.key();

        // setup test data
        Map iaTestData = IntegratedAppTestUtil.getTestData();
        Map plugMap1 = (Map) iaTestData.get("plug1");
        PluggableComponentDO plugComp1 = SfMainTestUtil.createPluggableComponent(plugMap1);

        String prefix = plugComp1.getPrefixinxml().equalsIgnoreCase("true") ? IntegratedAppTestUtil
                .getRandomString("PT", 9999) : plugComp1.getPrefix();
        pluggableService.enablePluggableComponent(projectId, plugComp1.key(), plugComp1.getConfigParameters(),
                                                  prefix, empty);


        TrackerDO tracker = TrackerTestUtil.createTracker(mTestProjectDO.getPath(), "SCM Test Tracker");

        ArtifactDO artf = TrackerTestUtil.createArtifact(tracker, "Open", 1);

        //Grant the View(ViewObject) Permission on this system for the current user.
        grantAccess(getCurrentUserName(), mTestProjectDO.getPath(), ArtifactType.CATEGORY_VIEW.VIEW,
                    Resource.WILDCARD);

        //Grant the Edit(EditObject) permission on this system to the current user.
        grantAccess(getCurrentUserName(), mTestProjectDO.getPath(), ArtifactType.CATEGORY_EDIT.EDIT,
                    Resource.WILDCARD);

        //create Repository
        String repositoryName = getRandomSfName("cmmt");


        RepositoryDO repositoryData = mScmService.createRepository(mTestProjectDO.getPath(), repositoryName,
                                                                   "Test Repos",
                                                                   "desc", true, mLocation, "", false, false, empty);

        //Test isValidCommit message with only ID(Should Pass)
        String commitMessage = "[" + prefix + "_1001], a commit with this object id should pass";
        String response = mScmService.isValidCommitMessage(repositoryData.getPath(), commitMessage, empty);
        // This test treats any response that does not start with "false" as a pass.
        // testPreCommitHook instead requires a passing response to start with "true".
        if (response.startsWith("false")) {
            fail("The Pre Commit validation failed for commit message '" + commitMessage + "'. Response: "
                 + response);
        }


        commitMessage = "[" + prefix + "_1001] [" + artf.getId().getGuid() +
                        "], a commit with these object id's should pass";
        response = mScmService.isValidCommitMessage(repositoryData.getPath(), commitMessage, empty);
        if (response.startsWith("false")) {
            fail("The Pre Commit validation failed for commit message '" + commitMessage + "'. Response: "
                 + response);
        }

        commitMessage = "[" + artf.getId().getGuid() + "], a commit with this object id should pass";
        response = mScmService.isValidCommitMessage(repositoryData.getPath(), commitMessage, empty);
        if (response.startsWith("false")) {
            fail("The Pre Commit validation failed for commit message '" + commitMessage + "'. Response: "
                 + response);
        }


        //Test IsValidCommitMessage with an ID whose prefix is invalid
        String commitMessage5 = "[" + prefix + "yy_1001] , the object id is invalid";
        response = mScmService.isValidCommitMessage(repositoryData.getPath(), commitMessage5, empty);

        // The invalid-prefix case fails only when the response starts with "true".
        if (response.startsWith("true")) {
            fail("the validation should have failed as object id in the commit message is invalid" +
                 commitMessage5 + "'. Response: " + response);
        }

        //Test IsValidCommitMessage with an ID of an app not requiring SCM integration; should not pass.
        Map plugMap2 = (HashMap) iaTestData.get("plug2");

        plugMap2.put("prefix", generateRandomString(8));
        plugMap2.put("requireSCMIntegration", "false");

        PluggableComponentDO plugComp2 = SfMainTestUtil.createPluggableComponent(plugMap2);
        pluggableService.enablePluggableComponent(projectId, plugComp2.key(), plugComp2.getConfigParameters(),
                                                  plugComp2.getPrefix(), empty);

        String commitMessage6 =
                "[" + plugComp2.getPrefix() + "_1001], a commit with this object id should fail";
        response = mScmService.isValidCommitMessage(repositoryData.getPath(), commitMessage6, empty);
        if (response.startsWith("true")) {
            fail("the validation should have failed as object id in the commit message is invalid");
        }

        // Test artifact state and committer options
        validateOpenStateAndCommitterOptions(repositoryData, artf);
    }

    /**
     * Turns on the open-state and owner checks for the repository, then walks the artifact through
     * three states. The order matters. The owner check must run while the artifact is still open,
     * or the open-state check would reject the commit whatever the owner. Closing comes last, so
     * the final failure can only come from the state.
     */
    private void validateOpenStateAndCommitterOptions(RepositoryDO repoDO, ArtifactDO artfDO) throws Exception {
        // require open state of artifact ID and committer to be artifact owner
        RepositoryParamDO[] params = new RepositoryParamDO[2];
        params[0] = new RepositoryParamDO();
        params[0].setParamKey("IdRequiredInOpenState");
        params[0].setParamValue("enabled");
        params[1] = new RepositoryParamDO();
        params[1].setParamKey("IdOwnedByCommitter");
        params[1].setParamValue("enabled");

        // Only these two parameters are passed to setRepositoryData. They must be stored before
        // the first validation so the service applies both checks.
        repoDO.setParams(params);
        mScmService.setRepositoryData(repoDO, new UserSessionKey[0]);

        String artfId = artfDO.getId().getGuid();

        // verify that commit fails when artifact is not owned by committer
        String commitMessage = "[" + artfId + "] This is a test commit message";
        // At this point the artifact from createArtifact has not been assigned to the current
        // user, so the owner check must reject the commit.
        assertFalse("Pre Commit validation should fail as artifact is not owned by committer", isValidCommitMessage(
                repoDO.getPath(), commitMessage));

        // make committer the artifact owner
        artfDO.setAssignedTo(getCurrentUserName());
        // The assignment must be saved through the tracker before validating again; changing only
        // the local object would not affect the service.
        TrackerTestUtil.setArtifactData(artfDO);

        // commit succeeds when artifact is owned by commiter
        assertTrue("Pre Commit validation should pass as artifact is owned by committer", isValidCommitMessage(
                repoDO.getPath(), commitMessage));

        // reload artifact in question and set status class to closed
        artfDO = TrackerTestUtil.getArtifactById(artfId);
        artfDO.setStatus("Closed");
        // Status and status class are changed together so the artifact leaves the open state
        // before the last validation.
        artfDO.setStatusClass("Close");
        TrackerTestUtil.setArtifactData(artfDO);

        // verify commit fails when artifact is not in open state
        assertFalse("Pre Commit validation should fail as artifact is not in open state", isValidCommitMessage(
                repoDO.getPath(), commitMessage));
    }

    /**
     * Tests for the APIs :
     * <ul>
     * <li>{@link ScmService#getReplicableScmExternalSystemsList(com.jalvinex.sf.server.types.UserSessionKey[])}</li>
     * </ul>
     *
     * @throws java.lang.Exception for all other erroneous conditions
     */
    public void testGetReplicableExternalSystems() throws Exception {
        UserSessionKey[] emptySession = new UserSessionKey[0];

        // Create a simulated replicable systems backend via external services
        NamedValue val1 = new NamedValue("RepositoryRootPath", "/directory/foo");
        NamedValue val2 = new NamedValue("HostName", "ctfscmhost.cloud");
        NamedValue val3 = new NamedValue("RepositoryBaseUrl", "http://svnedgehost.cloud/svn");
        NamedValue val4 = new NamedValue("HostSSL", "true");
        NamedValue[] ctfVals = new NamedValue[]{val1, val2, val3, val4};

        ExternalSystemDO replicableCtfScm =
                mIntegrationService.addExternalSystem("Mock Replicable CTF Scm", "Replicable CTF Scm external System",
                                                      "MOCK_SCM", "SCM", ctfVals, emptySession);
        assertNotNull(replicableCtfScm);

        // Create a replicable system of svnedge type
        NamedValue val_1 = new NamedValue("RepositoryRootPath", "/data/repos/svn");
        NamedValue val_2 = new NamedValue("HostName", "svnedgehost.cloud");
        NamedValue val_3 = new NamedValue("HostPort", "18080");
        // This system differs from the first by carrying isCSVN and ScmViewerUrl. The loop below
        // expects it to report getIsSvnEdge() true and its viewer URL. It expects the first to
        // report false and a null viewer URL.
        NamedValue val_4 = new NamedValue("isCSVN", "true");
        NamedValue val_5 = new NamedValue("ScmViewerUrl", "http://svnedgehost.cloud:18080/viewvc");
        NamedValue val_6 = new NamedValue("RepositoryBaseUrl", "http://svnedgehost.cloud:18080/svn");
        NamedValue[] edgeVals = new NamedValue[]{val_1, val_2, val_3, val_4, val_5, val_6};

        ExternalSystemDO replicableSvnege =
                mIntegrationService.addExternalSystem("Mock Replicable Svedge", "Replicable SvnEdge external system",
                                                      "MOCK_SCM", "SCM", edgeVals, emptySession);
        assertNotNull(replicableSvnege);

        // query and list of replicable external systems
        ReplicableScmExternalSystemList<ReplicableScmExternalSystemRow> replicableExtSystems
                = mScmService.getReplicableScmExternalSystemsList(emptySession);
        assertNotNull("There must exist a replicable system", replicableExtSystems);
        assertTrue("There must exist one single replicable system", replicableExtSystems.getRowCount() > 1);

        // The list may hold other systems too, so rows are matched by id, with ids compared
        // through toString(). The loop stops once both mock systems have been seen.
        int foundBoth = 0;
        // check for both external systems, break out if found
        for (int i = 0; i < replicableExtSystems.getRowCount(); i++) {
            ReplicableScmExternalSystemRow extSys = (ReplicableScmExternalSystemRow) replicableExtSystems.get(i);
            if (replicableCtfScm.getId().toString().equals(extSys.getId().toString())) {
                assertFalse("The CTF external system should NOT be Svnedge", extSys.getIsSvnEdge());

                String scmUrl = replicableCtfScm.getAdapterParams().get("RepositoryBaseUrl");
                assertEquals("The replicable scm URL should exist", scmUrl, extSys.getScmUrl());
                assertNull("The scm viewer should be null", extSys.getScmViewerUrl());
                assertEquals("Mock Replicable CTF Scm", extSys.getTitle());
                assertEquals("Replicable CTF Scm external System", extSys.getDescription());
                foundBoth++;
            } else if (replicableSvnege.getId().toString().equals(extSys.getId().toString())) {
                assertTrue("The SvnEdge external system should be Svnedge", extSys.getIsSvnEdge());

                String scmViewer = replicableSvnege.getAdapterParams().get("ScmViewerUrl");
                assertEquals("The replicable scm viewer URL should exist", scmViewer, extSys.getScmViewerUrl());

                String scmUrl = replicableSvnege.getAdapterParams().get("RepositoryBaseUrl");
                assertEquals("The replicable non SSL scm URL should exist", scmUrl, extSys.getScmUrl());
                assertEquals("Mock Replicable Svedge", extSys.getTitle());
                assertEquals("Replicable SvnEdge external system", extSys.getDescription());
                foundBoth++;
            }
            if (foundBoth == 2) {
                break;
            }
        }

        assertEquals("Both external systems must be found", 2, foundBoth);
    }

    /**
     * Tests for the APIs :
     * <ul>
     * <li>{@link ScmService#approveReplicaRequest(RequestKey, String, UserSessionKey[])}</li>
     * <li>{@link ScmService#listReplicas(ExternalSystemKey, boolean, UserSessionKey[])}</li>
     * <li>{@link ScmService#listReplicaRequests(UserSessionKey[])}</li>
     * </ul>
     *
     * @throws Exception for all other erroneous conditions
     */
    public void testRegisterReplicaWithApproval() throws Exception {

        ExternalSystemKey systemKey = mLocation;
        // Snapshot of request ids taken before registering, so the new request can be found as the
        // one id not in this set.
        Set<RequestKey> origRequestIds = getReplicaRequestIds();
        // Passing false for isSiteAdmin means a creation mail is expected unless that template is
        // disabled. Element [0] is the replica name.
        String name = createReplicaRequest(systemKey, false)[0];
        RequestKey requestKey = getRequestKey(systemKey, name, origRequestIds);

        // Approve request
        clearMessageList();
        // The message list was cleared just before this call, so any mail checked below comes from
        // the approval.
        mScmService.approveReplicaRequest(requestKey, "approve test replica", new UserSessionKey[0]);

        List messageList = getMessageList();
        if (isTemplateDisabled("scm_replica_request_approved")) {
            assertTrue("Messages sent when email templates disabled", messageList.size() == 0);
        } else {
            assertTrue("Messages not sent", messageList.size() > 0);
            MimeMessage msg = (MimeMessage) messageList.get(0);
            String subject = MessageTestUtil.getMessageSubject(msg).trim();
            String msgBody = MessageTestUtil.getMessageBody(msg);

            // indexOf(...) > 0 needs the text at index 1 or later; a subject that begins with the
            // phrase would not pass.
            assertTrue("Incorrect approval notification message subject",
                       subject.indexOf("has been approved") > 0);
            assertTrue("Incorrect approval notification message body",
                       msgBody.indexOf("Replica: " + name) > 0);
        }

        // Verify that the replica was created
        ReplicaServerDO savedReplica = null;
        Collection<ReplicaServerDO> replicas =
                mScmService.listReplicas(systemKey, true, new UserSessionKey[0]);
        // Replicas are matched by name. A second match fails the test, so the random name must
        // stay unique.
        for (ReplicaServerDO replica : replicas) {

            if (name.equals(replica.getName())) {
                if (null != savedReplica) {
                    fail("Found duplicate replica");
                }
                savedReplica = replica;
            }
        }
        assertNotNull("Unable to find newly created replica", savedReplica);

        // Verify that the request was removed
        ReplicaRequestList requestList = mScmService.listReplicaRequests(new UserSessionKey[0]);
        // After approval the pending request count must return to the size taken before
        // registration.
        assertEquals("Replica request was not removed", origRequestIds.size(), requestList.size());


        IntegrationService integrationService = ServiceUtil.getIntegrationService();
        ExternalSystemDO master = integrationService.getExternalSystemData(mLocation, new UserSessionKey[0]);
        NamedValues params = master.getAdapterParams();


        // the svn context path is the path part of the master's repository base URL
        Pattern p = Pattern.compile(".+://[^/]+(/.*)");
        String contextPath = params.get("RepositoryBaseUrl");
        Matcher m = p.matcher(contextPath);
        m.matches();
        contextPath = m.group(1);

        // 18080 and "/viewvc" must equal the values createReplicaRequest passes to
        // registerReplica. Changing one side requires changing the other.
        int portNumber = 18080;
        // Verify that SCM server details were saved correctly
        boolean useSsl = false;
        String viewerContextPath = "/viewvc";
        assertEquals("Incorrect port", portNumber, savedReplica.getPort());
        assertFalse("Incorrect scheme", savedReplica.getSsl());
        assertEquals("Incorrect svn context path", contextPath, savedReplica.getContextPath());
        assertEquals("Incorrect viewer context path", viewerContextPath, savedReplica.getViewerPath());
    }

    /**
     * Collects the ids of all pending replica requests. Each row is cast to ReplicaRequestRow.
     */
    private Set<RequestKey> getReplicaRequestIds() {
        ReplicaRequestList requestList =
                mScmService.listReplicaRequests(new UserSessionKey[0]);
        Set<RequestKey> requestIds = new HashSet<RequestKey>();
        for (Object aRequestList : requestList) {
            ReplicaRequestRow requestRow = (ReplicaRequestRow) aRequestList;
            requestIds.add(requestRow.getId());
        }
        return requestIds;
    }

    /**
     * Registers a replica with a random name and host and returns {name, replicaId}. The record is
     * readable through getReplicaServer at once. getRequestKey, however, expects it to be missing
     * from listReplicas until the request is approved.
     */
    private String[] createReplicaRequest(ExternalSystemKey systemKey, boolean isSiteAdmin) throws Exception {

        String name = getRandomSfName("replica");
        String host = getRandomSfName("host") + ".replicahost.example";
        String description = "Test Description " + getRandomSfName("desc");
        boolean useSsl = false;
        String viewerContextPath = "/viewvc";

        // Port and viewer path are checked again in testRegisterReplicaWithApproval after
        // approval.
        int portNumber = 18080;
        int consolePort = 80;
        // Create request
        clearMessageList();
        // consolePort is passed before portNumber. Swapping them would change the port the
        // approval test reads back.
        String replicaId =
                mScmService.registerReplica(name, description, host, consolePort, portNumber, useSsl,
                                            viewerContextPath, systemKey, "", new UserSessionKey[0]);

        assertNotNull("Replica record should have been created.", replicaId);
        ReplicaServerDO server =
                mScmService.getReplicaServer(new ReplicaServerKey(replicaId), new UserSessionKey[0]);
        assertEquals(name, server.getName());
        assertEquals(description, server.getDescription());
        assertEquals(host, server.getHostname());
        assertEquals(systemKey.toString(), server.getMasterSystemId().toString());


        SfConfiguration.getConfiguration();
        List messageList = getMessageList();
        // Three outcomes are expected. A disabled template sends no mail, and registration by a
        // site admin sends none either. Otherwise at least one mail is sent, and the first carries
        // the fixed subject and the replica name.
        if (isTemplateDisabled("scm_replica_request_create")) {
            assertTrue("Messages sent when email templates disabled", messageList.size() == 0);
        } else if (isSiteAdmin) {
            assertTrue("Messages shouldn't be sent when registered by a site admin", messageList.size() == 0);
        } else {
            assertTrue("Messages not sent", messageList.size() > 0);
            MimeMessage msg = (MimeMessage) messageList.get(0);
            String subject = MessageTestUtil.getMessageSubject(msg).trim();
            String msgBody = MessageTestUtil.getMessageBody(msg);
            assertTrue("Incorrect rejection notification message subject",
                       subject.equals("An SCM replica request was created"));
            assertTrue("Incorrect rejection notification message body",
                       msgBody.indexOf("Replica: " + name) > 0);
        }
        return new String[]{name, replicaId};
    }

    /**
     * Asserts that the named replica is not listed yet and that exactly one request was added
     * since origRequestIds was taken. It returns the id that is not in that set. Requests created
     * elsewhere in the meantime would break the +1 count.
     */
    private RequestKey getRequestKey(ExternalSystemKey systemKey, String name,
                                     Set<RequestKey> origRequestIds) {
        Collection<ReplicaServerDO> replicas =
                mScmService.listReplicas(systemKey, true, new UserSessionKey[0]);
        for (ReplicaServerDO replica : replicas) {

            assertNotEquals("Replica was created when it should be queued for approval",
                            name, replica.getName());
        }

        // Verify that the request was added
        ReplicaRequestList requestList = mScmService.listReplicaRequests(new UserSessionKey[0]);
        assertEquals("One request should have been added", origRequestIds.size() + 1, requestList.size());

        RequestKey requestKey = null;
        for (Object aRequestList : requestList) {
            ReplicaRequestRow requestRow = (ReplicaRequestRow) aRequestList;
            if (!origRequestIds.contains(requestRow.getId())) {

                requestKey = requestRow.getId();
            }
        }

        // Null here means every current request id was already present before registration.
        assertNotNull("Unable to get replica request id.", requestKey);
        return requestKey;
    }

}
