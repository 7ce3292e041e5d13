/*
 * Drives the server side of one JavaScript unit test run in three steps that must come in order.
 * prepareTest creates the test and calls setUp before the page runs in the browser. tearDownTest
 * creates a fresh instance and calls tearDown once the result comes back. saveTestResults writes
 * an HTML summary and records the run status. Test classes are looked up in the "jsunit" package
 * through TestHelper, and the two constants are the status strings for runs that did not pass.
 */
package com.jalvinex.sf.client.apps.devtools.httptest;

import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.base.text.StringUtil;
import com.jalvinex.sf.httptest.HtmlWriter;
import com.jalvinex.sf.httptest.HttpTestUtil;
import com.jalvinex.sf.httptest.jsunit.JsHttpTest;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

public class JsTestRunner {

    public static final String STATUS_FAILED = "Failed";
    public static final String STATUS_ERROR = "Error";
    
    /**
     * Prepares the test by instantiating the test class, setting the request, and calling setUp.  Also stores the
     * page to include.
     * @param request The request
     * @param testName The test class name
     * @throws NoSuchTestException If the test does not exist.
     */
    public static void prepareTest(HttpServletRequest request, String testName)
            throws NoSuchTestException {
        JsHttpTest test;
        try {
            // Reflection failures while creating the instance are wrapped as unchecked system
            // errors.
            test = (JsHttpTest) TestHelper.getTestClass("jsunit", testName).newInstance();
        } catch (IllegalAccessException e) {
            throw new SfSystemException(e);
        } catch (InstantiationException e) {
            throw new SfSystemException(e);
        }
        test.setRequest(request);
        test.setUp();
        
        request.setAttribute("testName", testName);
        // The forwarded view reads these two attributes to name the test and include its page.
        request.setAttribute("includePage", test.getTestJspName());
    }

    /**
     * Tears down the test by instantiating the test class and calling tearDown.
     * @param testName The test class name
     * @throws NoSuchTestException If the test does not exist.
     */
    public static void tearDownTest(String testName) throws NoSuchTestException {
        JsHttpTest test;
        try {
            // A new instance is created here, so anything set on the object during prepareTest is
            // not visible to tearDown; any state shared between the two must live outside the
            // instance.
            test = (JsHttpTest) TestHelper.getTestClass("jsunit", testName).newInstance();
        } catch (IllegalAccessException e) {
            throw new SfSystemException(e);
        } catch (InstantiationException e) {
            throw new SfSystemException(e);
        }
        test.tearDown();
    }

    public static void saveTestResults(String testName, String log, String testStatus, String cause, Date startDate, Date endDate) {
        // Maps the reported status string to a numeric code: Failed gives 1, Error gives 2, and
        // anything else, including Success or null, gives 0.
        int status = 0;
        if (STATUS_FAILED.equals(testStatus)) {
            status = 1;
        } else if (STATUS_ERROR.equals(testStatus)) {
            status = 2;
        }
        JsUnitTestFailure causeEx = null;
        // The cause is wrapped as a throwable only when it is non-empty, so a run without a
        // message stores no cause.
        if (!StringUtil.isEmpty(cause)) {
            causeEx = new JsUnitTestFailure(cause);
        }
        try {
            File testLogDir = HttpTestUtil.createLogDir("jsunit", testName);
            HtmlWriter htmlLogger = HttpTestUtil.createSummaryLog(testLogDir, testName);
            htmlLogger.startTag("p");
            htmlLogger.writeText("Test Status: ");
            String fontStyle = "font-weight: bold;";
            // Only the exact string Success is shown in green; every other status, including an
            // unknown one, is shown in red.
            if ("Success".equals(testStatus)) {
                fontStyle += "color: #0B0;";
            } else {
                fontStyle += "color: #B00;";
            }
            htmlLogger.startTag("font", "style", fontStyle);
            htmlLogger.writeText(testStatus);
            htmlLogger.endTag("font");
            htmlLogger.endTag("p");
            htmlLogger.startTag("p");
            // Links back to the JS test list with this test preselected, so it can be run again
            // from the summary page.
            htmlLogger.startTag("a", "href", "/sf/devtools/do/jsTests?_listItem=" + testName, "target", "_top");
            htmlLogger.writeText("Rerun Test");
            htmlLogger.endTag("a");
            htmlLogger.endTag("p");
            htmlLogger.writeSeparator();
            htmlLogger.startTag("p");
            htmlLogger.writeText(log);
            htmlLogger.endTag("p");
            htmlLogger.close();
            // The run status is recorded only after the summary file has been closed. An
            // IOException while writing skips this step and is rethrown unchecked.
            HttpTestUtil.setRunStatus("jsunit", testName, status, causeEx, startDate, endDate);
        } catch (IOException e) {
            throw new SfSystemException(e);
        }
        
    }
}
