/*
 * Integration tests that drive the request approval service through a request's life: create a
 * request of some type with a set of named values, approve or reject it, read it back, list or
 * count requests by type and status, and delete it. setUp runs before each test method. It fetches
 * both services and creates a test user, and the last test switches to that user as the current
 * one. Each test deletes its requests from finally blocks, and every request approval service call
 * gets an empty UserSessionKey array.
 */
package com.jalvinex.sf.server.services.requestapproval;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.request.service.RequestApprovalService;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.NamedValues;
import com.jalvinex.sf.server.types.ProjectType;
import com.jalvinex.sf.server.types.RequestKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * RequestApprovalServiceTest.
 */
public class RequestApprovalServiceTest extends SfServerCactusTestCase {

    ////
    //// Instance Variables
    ////

    /**
     * Service under test
     */
    private RequestApprovalService mRequestApprovalService;

    /**
     * Service Bean
     */
    private AuthenticationService mAuthenticationService;

    /**
     * Test user data
     */
    private UserDO mUserData;


    ////
    //// Constructor
    ////

    /**
     * Constructor
     *
     * @param name name of test case
     */
    public RequestApprovalServiceTest(String name) {
        super(name);
    }


    ////
    //// SfServerCactusTestCase Implementation
    ////

    /**
     * Looks up the services and creates a test user.
     */
    @Override
    public void setUp() throws Exception {
        // Superclass setup comes first. The lookups and the test user below are made again for
        // every test method, since setUp runs before each one.
        super.setUp();
        // Both services come from ServiceUtil. Only testListRequestsByUserWithNameValue uses the
        // test user created next: it creates requests while acting as that user and filters them
        // by the user's GUID.
        mRequestApprovalService = ServiceUtil.getRequestApprovalService();
        mAuthenticationService = ServiceUtil.getAuthenticationService();
        // create a real test user
        mUserData = createTestUser("role");
    }


    /**
     * Tears down the test case.
     */
    @Override
    public void tearDown() throws Exception {
        // Only the superclass teardown runs here, because each test deletes its own requests.
        super.tearDown();
    }


    ////
    //// Test Methods
    ////

    /**
     * Test of create request and approve.
     */
    public void testCreateAndApproveRequest() throws Exception {
        // create a new project request
        NamedValues requestData = new NamedValues();
        // These four keys are compared again after creation and after approval, so a change here
        // must be matched in both groups of assertions below.
        requestData.put("name", "projectName");
        requestData.put("title", "project Title");
        requestData.put("description", "project Description");
        requestData.put("selectedApplications", "DocMan,TaskMgr");
        // The request type is the project type string. The returned RequestDO carries the new id,
        // which every later call and the cleanup use.
        RequestDO approvalDO = mRequestApprovalService.createRequest(
                ProjectType.getType().getTypeString(), requestData, new UserSessionKey[]{});
        // The try opens only after createRequest returns, so a failed creation leaves nothing to
        // delete, while a failed assertion still reaches the delete in finally.
        try {
            assertEquals(approvalDO.getRequestType(), ProjectType.getType().getTypeString());
            // A newly created request is expected to start in the Pending status.
            assertEquals(approvalDO.getRequestStatus(), "Pending");
            NamedValues requestMap = approvalDO.getRequestData();
            assertEquals(requestMap.get("name"), requestData.get("name"));
            assertEquals(requestMap.get("title"), requestData.get("title"));
            assertEquals(requestMap.get("description"), requestData.get("description"));
            assertEquals(requestMap.get("selectedApplications"), requestData.get("selectedApplications"));

            // approve the request
            mRequestApprovalService.approveRequest(approvalDO.getId(), "That's a cool idea, approved.",
                    new UserSessionKey[]{});

            // check to ensure the request has been approved and is unchanged
            RequestDO changedDO = mRequestApprovalService.getRequestData(approvalDO.getId(),
                    new UserSessionKey[]{});

            // The request is read again by id after approveRequest, which also takes a comment
            // text. The status must now be Approved, and the four named values must still equal
            // the originals.
            requestMap = changedDO.getRequestData();
            assertEquals(changedDO.getRequestStatus(), "Approved");
            assertEquals(requestMap.get("name"), requestData.get("name"));
            assertEquals(requestMap.get("title"), requestData.get("title"));
            assertEquals(requestMap.get("description"), requestData.get("description"));
            assertEquals(requestMap.get("selectedApplications"), requestData.get("selectedApplications"));
        } finally {
            // delete that request data
            mRequestApprovalService.deleteRequest(approvalDO.getId(), new UserSessionKey[]{});
        }
    }


    /**
     * Test of reject request
     */
    public void testRejectRequest() throws Exception {
        // create a new project request
        NamedValues requestData = new NamedValues();
        // These are the same four values as in the approval test, but only the final status is
        // checked here.
        requestData.put("name", "projectName");
        requestData.put("title", "project Title");
        requestData.put("description", "project Description");
        requestData.put("selectedApplications", "DocMan,TaskMgr");
        RequestDO approvalDO = mRequestApprovalService.createRequest(
                ProjectType.getType().getTypeString(), requestData, new UserSessionKey[]{});
        try {
            // reject the request
            mRequestApprovalService.rejectRequest(approvalDO.getId(), "This <beep> was rejected.",
                    new UserSessionKey[]{});

            // check to ensure the request has been rejected
            RequestDO changedDO = mRequestApprovalService.getRequestData(approvalDO.getId(), new UserSessionKey[]{});
            // After rejectRequest, a fresh read by id must report Rejected. The rejection text
            // passed to it is not checked.
            assertEquals("Rejected", changedDO.getRequestStatus());
        } finally {
            // delete that request data
            mRequestApprovalService.deleteRequest(approvalDO.getId(), new UserSessionKey[]{});
        }

    }


    /**
     * Test of getRequestData method
     */
    public void testGetRequestData() throws NoSuchObjectException {
        // create a new request
        NamedValues requestData = new NamedValues();
        requestData.put("name", "projectName");
        requestData.put("title", "project Title");
        requestData.put("description", "project Description");
        requestData.put("selectedApplications", "DocMan,TaskMgr");
        RequestDO approvalDO = mRequestApprovalService.createRequest(
                ProjectType.getType().getTypeString(), requestData, new UserSessionKey[]{});
        try {
            // now get the request
            RequestDO gottenDO = mRequestApprovalService.getRequestData(approvalDO.getId(), new UserSessionKey[]{});
            // This reads the request by id instead of reusing the object createRequest returned.
            // Its type, its Pending status and its values must match what was passed in.
            assertEquals(gottenDO.getRequestType(), ProjectType.getType().getTypeString());
            assertEquals(gottenDO.getRequestStatus(), "Pending");
            NamedValues requestMap = gottenDO.getRequestData();
            assertEquals(requestMap.get("name"), requestData.get("name"));
            assertEquals(requestMap.get("title"), requestData.get("title"));
            assertEquals(requestMap.get("description"), requestData.get("description"));
            assertEquals(requestMap.get("selectedApplications"), requestData.get("selectedApplications"));
        } finally {
            // delete that request and all of the associated request data.
            mRequestApprovalService.deleteRequest(approvalDO.getId(), new UserSessionKey[]{});
        }
    }


    /**
     * Test of listRequests method
     */
    @SuppressWarnings("unchecked")
    public void testListRequests() throws Exception {
        NamedValues requestData = new NamedValues();
        // A random request type is expected to match no existing request, so the first listing
        // must be empty and the later one holds only this test's requests.
        String requestType = getRandomSfName("reqt");
        int iterateMax = 5;
        // Maps each created request's id to the RequestDO that createRequest returned, so the
        // expected values can be found for each listed request.
        HashMap resultMap = new HashMap();

        // Should return an empty collection for this type
        Collection initial = mRequestApprovalService.listRequests(requestType,
                "Pending", new UserSessionKey[]{});
        assertEquals(0, initial.size());

        // The same NamedValues instance is reused. Each pass overwrites all four keys with a new
        // random name, so the five requests differ by name, title and description.
        for (int i = 0; i < iterateMax; i++) {
            String name = getRandomSfName("req");
            requestData.put("name", name);
            requestData.put("title", "project Title for " + name);
            requestData.put("description", "project Description" + name);
            requestData.put("selectedApplications", "DocMan,TaskMgr");

            RequestDO approvalDO = mRequestApprovalService.createRequest(
                    requestType, requestData, new UserSessionKey[]{});

            resultMap.put(approvalDO.getId(), approvalDO);
        }
        // verify the results
        Collection result = mRequestApprovalService.listRequests(requestType, "Pending",
                new UserSessionKey[]{});

        // Exactly five Pending requests of the random type are expected: the iterateMax created
        // above and none from before.
        assertEquals("Size should be " + iterateMax, iterateMax, result.size());

        for (Object aResult : result) {
            RequestDO requestDO = (RequestDO) aResult;
            // A listed id that is missing from resultMap gives null here and fails the
            // assertNotNull below.
            RequestDO expectedDO = (RequestDO) resultMap.get(requestDO.getId());
            // Each listed request is deleted in finally whether or not its checks pass, so one
            // failed comparison still removes that request.
            try {
                assertNotNull("Id of result should be in resultMap.", expectedDO);
                assertEquals(expectedDO.getRequestType(), requestDO.getRequestType());
                assertEquals(expectedDO.getRequestStatus(), requestDO.getRequestStatus());
                NamedValues expectedValues = expectedDO.getRequestData();
                NamedValues requestValues = requestDO.getRequestData();
                assertEquals(expectedValues.get("name"), requestValues.get("name"));
                assertEquals(expectedValues.get("title"), requestValues.get("title"));
                assertEquals(expectedValues.get("description"), requestValues.get("description"));
                assertEquals(expectedValues.get("selectedApplications"), requestValues.get("selectedApplications"));
                // Prune the resultMap
                resultMap.remove(expectedDO.getId());
            } finally {
                // Delete the requests that we made
                mRequestApprovalService.deleteRequest(requestDO.getId(), new UserSessionKey[]{});
            }
        }
    }


    /**
     * Test of getRequestsCount method
     */
    public void testGetRequestsCount() throws Exception {
        NamedValues requestData = new NamedValues();
        // This random type is used only for the zero-count check. The requests below use two other
        // random types.
        String requestType = getRandomSfName("reqt");

        int count = mRequestApprovalService.getRequestsCount(requestType,
                "Pending", new UserSessionKey[]{});

        assertEquals("Initial count of requests is wrong", 0, count);

        // Create two new request types
        String requestType1 = getRandomSfName("req");
        String requestType2 = getRandomSfName("req");

        // Every created RequestDO is collected here so the finally block can delete all of them,
        // including those made before a failure.
        Collection<RequestDO> createdRequests = new ArrayList<RequestDO>();
        try {
            // Add two requests of type 1
            int firstCount = 2;
            for (int i = 0; i < firstCount; i++) {
                String name = getRandomSfName("req");
                requestData.put("name", name);
                requestData.put("title", "project Title for " + name);
                requestData.put("description", "project Description" + name);
                requestData.put("selectedApplications", "DocMan,TaskMgr");

                createdRequests.add(mRequestApprovalService.createRequest(requestType1, requestData,
                        new UserSessionKey[]{}));
            }

            // Add three requests of type 2
            int secondCount = 3;
            for (int i = 0; i < secondCount; i++) {
                String name = getRandomSfName("req");
                requestData.put("name", name);
                requestData.put("title", "project Title for " + name);
                requestData.put("description", "project Description" + name);
                requestData.put("selectedApplications", "DocMan,TaskMgr");

                createdRequests.add(mRequestApprovalService.createRequest(requestType2, requestData,
                        new UserSessionKey[]{}));
            }

            // Counts are kept per type. Type 1 must report 2 and type 2 must report 3, not the
            // combined 5.
            count = mRequestApprovalService.getRequestsCount(requestType1,
                    "Pending", new UserSessionKey[]{});
            assertEquals("Request count is wrong for requestType " + requestType1, firstCount, count);

            count = mRequestApprovalService.getRequestsCount(requestType2,
                    "Pending", new UserSessionKey[]{});
            assertEquals("Request count is wrong for requestType " + requestType2, secondCount, count);
        } finally {
            // Delete the requests that we made
            for (RequestDO createdDO : createdRequests) {
                mRequestApprovalService.deleteRequest(createdDO.getId(), new UserSessionKey[]{});
            }
        }
    }


    /**
     * Test of listRequestsByUserWithNameValue method
     */
    @SuppressWarnings("unchecked")
    public void testListRequestsByUserWithNameValue() throws Exception {
        // The current user is saved before the test switches to the test user, so it can be set
        // back at the end.
        UserDO currentUser = mAuthenticationService.getCurrentUserData(new UserSessionKey[]{});
        NamedValues requestData = new NamedValues();
        String requestType = getRandomSfName("reqt");
        // Requests are filtered by the test user's GUID plus one name/value pair. Every request
        // below gets the same projectId value.
        String createdByUserId = mUserData.getId().getGuid();
        String name = "projectId";
        String value = "value for " + name;

        int iterateMax = 3;
        HashMap resultMap = new HashMap();

        // Should return an empty collection for this type
        Map initial = mRequestApprovalService.listRequestsByUserWithNameValue(
                requestType, "Pending",
                createdByUserId, name, value, new UserSessionKey[]{});
        // With a fresh random type, no request is expected to match yet.
        assertEquals(0, initial.size());

        // create the requests as the test user
        mAuthenticationService.setCurrentUser(mUserData);
        // setCurrentUser runs before the loop, so the listing by createdByUserId is expected to
        // find these requests. roleId differs on each pass (role0, role1, role2) so the three
        // requests can be told apart.
        for (int i = 0; i < iterateMax; i++) {
            requestData.put(name, value);
            requestData.put("roleId", "role" + i);

            RequestDO approvalDO = mRequestApprovalService.createRequest(
                    requestType, requestData, new UserSessionKey[]{});

            resultMap.put(approvalDO.getId(), approvalDO);
        }

        // verify the results
        Map result = mRequestApprovalService.listRequestsByUserWithNameValue(
                requestType, "Pending",
                createdByUserId, name, value, new UserSessionKey[]{});

        assertEquals("Size should be " + iterateMax, iterateMax, result.size());

        // The result maps each matching RequestKey to that request's NamedValues, unlike
        // listRequests, which returns RequestDO objects. Each key must equal an id returned by
        // createRequest to be found in resultMap.
        for (Object o : result.keySet()) {
            RequestKey requestKey = (RequestKey) o;

            NamedValues requestValues = (NamedValues) result.get(requestKey);
            RequestDO expectedDO = (RequestDO) resultMap.get(requestKey);
            try {
                assertNotNull("Id of result should be in resultMap.", expectedDO);

                NamedValues expectedValues = expectedDO.getRequestData();
                assertEquals(expectedValues.get(name), requestValues.get(name));
                assertEquals(expectedValues.get("roleId"), requestValues.get("roleId"));
                // Prune the resultMap
                resultMap.remove(expectedDO.getId());
            } finally {
                // Delete the requests that we made
                mRequestApprovalService.deleteRequest(requestKey, new UserSessionKey[]{});
            }
        }
        // Sets back the user saved at the start of the test.
        mAuthenticationService.setCurrentUser(currentUser);
    }
}
