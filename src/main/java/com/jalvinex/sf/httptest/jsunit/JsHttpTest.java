package com.jalvinex.sf.httptest.jsunit;

import com.jalvinex.sf.httptest.sfmain.TestUsers;
import com.jalvinex.sf.server.types.ProjectPath;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Implements a test dispatcher.
 * <p/>
 * <p>JsUnit HTTP tests delegate to this test using the servlet <code>JsRunner</code>.
 * A HTTP request is delegated to this test dispatcher which runs the test and present the
 * test result back to the user in a jsp (test result).</p>
 *
 */
public abstract class JsHttpTest {

    /**
     * These codes are stored as strings in the test-user map and read back by the JSP.
     */
    public static final int SUCCESS = 0;
    public static final int NO_SUCH_PROJECT = 1;
    public static final int PERMISSION_DENIED = 2;

    /**
     * Must be set through setRequest before setUp or addTestUser runs. Otherwise both throw
     * NullPointerException.
     */
    private HttpServletRequest mRequest;

    /**
     * A single request attribute holds the whole username-to-code map for all added users.
     */
    private static final String TEST_USER_KEY = "jsTestUsers";

    /**
     * Sets the request for the test.
     *
     * @param request specifies the request information for the test.
     */
    public final void setRequest(HttpServletRequest request) {
        mRequest = request;
    }

    /**
     * Initializes the test with data extracted from request objects.
     */
    public final void setUp() {
        // Attributes from the subclass overwrite any request attribute with the same name. Keys
        // must be Strings, or the cast below fails.
        Map attributes = getRequestAttributes();
        Iterator iterator = attributes.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            mRequest.setAttribute((String) entry.getKey(), entry.getValue());
        }
    }

    /**
     * Adds a test user to the test request. Different user accounts have different access permissions to a project.
     * <p>To verify that role based access is properly implemented, multiple SourceForge accounts can be used in a single
     * test. Individual permission for each of these accounts could be verified.</p>
     *
     * @param username     specifies the username of the test user which must be in SourceForge server.
     * @param expectedCode specifies the integer code for the ExpectedCodeProvider class. see JSP for details.
     */
    public void addTestUser(String username, int expectedCode) {
        // A LinkedHashMap is used so users are listed in the order they were added. If the
        // attribute holds another type, this cast throws ClassCastException.
        LinkedHashMap testUsers = (LinkedHashMap) mRequest.getAttribute(TEST_USER_KEY);
        if (testUsers == null) {
            testUsers = new LinkedHashMap();
            mRequest.setAttribute(TEST_USER_KEY, testUsers);
        }

        // Adding the same username again replaces its code but keeps its first position in the
        // order.
        testUsers.put(username, String.valueOf(expectedCode));
    }

    /**
     * Adds some common test users.
     * <p>This is just a helper method to add some common site-admin and user accounts which can be used in role based
     * testing.</p>
     */
    public void addStandardTestUsers(ProjectPath projectPath) {
        // The site admin and the project founder are expected to pass. A user outside the project
        // is expected to get NO_SUCH_PROJECT.
        addTestUser(TestUsers.createSiteAdmin(projectPath), SUCCESS);
        addTestUser(TestUsers.createProjectFounder(projectPath), SUCCESS);
        addTestUser(TestUsers.createNonMemberUser(), NO_SUCH_PROJECT);
    }

    /**
     * Release resources. This method is an hook which is called by the framework
     * upon test termination.
     */
    public void tearDown() {
    }

    /**
     * JSP which contains the javascript test method.
     *
     * @return the path of the JSP.
     */
    public abstract String getTestJspName();

    /**
     * Fine-grained control of attributes. This where test data are established. It retrieves the request
     * attributes for the test. Request attributes are used by JsRunner to locate and run a JSP which
     * encapsulates the test logic.
     *
     * @return map of request attributes.
     */
    public abstract Map getRequestAttributes();

}
