/*
 * Runs a queue of JavaScript tests, one per round trip. Each request may first record the result
 * posted back for the previous test (testrun=true). It then starts the next test by preparing it
 * and forwarding to the run page, with the remaining names in the testList attribute. The loop
 * repeats only when preparing a test throws: that failure is recorded as if it had been reported
 * and the next name is tried. When the queue is empty, finishTests may mail a build report on
 * every JS test's status.
 */
package com.jalvinex.sf.client.apps.devtools.httptest;

import com.galroto.ctf.base.text.StringUtil;
import com.galroto.ctf.testsupport.service.TestSupportService;
import com.jalvinex.sf.client.common.ListSelectUtil;
import com.jalvinex.sf.client.struts.AbstractAction;
import com.jalvinex.sf.client.util.SessionMessages;
import com.jalvinex.sf.httptest.HttpTestStatus;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RunJsTestAction extends AbstractAction {

    private static final String SUCCESS = "success";
    private static final String FAILED = "test_failed";
    
    public ActionForward protectedExecute(ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response) {
        
        // Selected names come from the list form. The runAll button replaces them with every JS
        // test, and clearLogs returns right after wiping the logs.
        String[] testNames = ListSelectUtil.getSelectedItems(request);
        if ("clearLogs".equals(getSubmittedValue())) {
            TestHelper.clearTestLogs("jsunit");
            SessionMessages.addSessionMessageCurrentBundle(request, "run_js_test.clear_log.success", null);
            return findForward(mapping, "list");
        } else if ("runAll".equals(getSubmittedValue())) {
            TestList jsTestList = TestHelper.getTestList("jsunit");
            // Sized to the list, so each row fills one slot in list order.
            testNames = new String[jsTestList.size()];
            int counter = 0;
            for (Iterator iterator = jsTestList.iterator(); iterator.hasNext();) {
                TestRow testRow = (TestRow) iterator.next();
                testNames[counter++] = testRow.getName();
            }
        }
        
        String testRun = request.getParameter("testrun");
        String testName = request.getParameter("testName");
        String testStatus = request.getParameter("status");
        String cause = request.getParameter("cause");
        String startDateStr = request.getParameter("startDate");
        String endDateStr = request.getParameter("endDate");
        String log = request.getParameter("log");
        String tinderboxName = request.getParameter("tinderboxName");
        // Only the exact string true turns on the build report. Both values are exposed to the
        // forwarded page as request attributes.
        boolean isTinderboxTest = "true".equals(request.getParameter("isTinderboxTest"));
        // Cleared only after a preparation failure, so that result is saved without calling
        // tearDown.
        boolean tryTearDown = true;
        request.setAttribute("tinderboxName", tinderboxName);
        request.setAttribute("isTinderboxTest", String.valueOf(isTinderboxTest));
        
        while (true) {
            if ("true".equals(testRun)) {
                // The dates arrive as millisecond counts, so a missing or non-numeric value makes
                // valueOf throw.
                Date startDate = new Date(Long.valueOf(startDateStr).longValue());
                Date endDate = new Date(Long.valueOf(endDateStr).longValue());
                if (tryTearDown) {
                    try {
                        JsTestRunner.tearDownTest(testName);
                    }
                    catch (Throwable e) {
                        testStatus = JsTestRunner.STATUS_ERROR;
                        cause = "Test failed to tear down: " + e.getMessage();
                        if (e.getCause() != null) {
                            cause += ", nested message: " + e.getCause().getMessage();
                        }
                        log += "<strong style=\"color: #B00;\">Test failed to tear down</strong>";
                    }
                }
                JsTestRunner.saveTestResults(testName, log, testStatus, cause, startDate, endDate);
                // With no names left after saving, the run ends here.
                if ((testNames == null) || (testNames.length == 0)) {
                    // finished with all tests
                    finishTests(request, isTinderboxTest);
                    return findForward(mapping, "list");
                }
            }
            List remainingTests = new ArrayList();
            // Reached with no names to run, either because nothing was selected and no result was
            // posted, or because the queue was empty; the loop breaks out to finishTests.
            if ((testNames == null) || (testNames.length <= 0)) {
                // finished with all tests
                break;
            }
            int testPos = 0;
            boolean foundTest = false;
            // Check that there is at least one valid test
            for (; testPos < testNames.length; testPos++) {
                if (TestHelper.isValidTest("jsunit", testNames[testPos])) {
                    foundTest = true;
                    break;
                }
            }
            // When none of the names is valid, the queue is abandoned with an error message.
            if (!foundTest)  {
                SessionMessages.addSessionMessageCurrentBundle(request, "run_js_test.no_valid_test.error", null);
                return findForward(mapping, "list");
            }
            testName = testNames[testPos];
            for (int i = testPos + 1; i < testNames.length; i++) {
                String name = testNames[i];
                remainingTests.add(name);
            }
            // The remaining names and the parameter name _listItem go to the run page for building
            // the next request.
            request.setAttribute("testList", remainingTests);
            request.setAttribute("testListParam", "_listItem");
            try {
                JsTestRunner.prepareTest(request, testName);
                return findForward(mapping, "run");
            }
            catch (Throwable e) {
                // A preparation failure becomes a Failed result with zero elapsed time, and the
                // queue shrinks to the remaining names. The loop then goes round to save this
                // result; testName still holds the test that failed.
                testStatus = JsTestRunner.STATUS_FAILED;
                cause = "Received exception during test preparation: " + e.getClass().getName();
                testNames = (String[]) remainingTests.toArray(new String[0]);
                startDateStr = String.valueOf(new Date().getTime());
                endDateStr = startDateStr;
                log = "Test failed during preparation.";
                testRun = "true";
                tryTearDown = false;
            }
        }

        finishTests(request, isTinderboxTest);
        return findForward(mapping, "list");
    }

    /**
     * Builds a plain-text build report of key: value header lines followed by test and error
     * sections, and mails it through the test support service under the current session key. The
     * start time is that of the startDate parameter, which is the last reported test's start, or
     * now when the parameter is absent.
     */
    private void sendTinderboxStatus(HttpServletRequest request, String status, String testLog, String errorLog) {
        String tinderboxName = request.getParameter("tinderboxName");
        String startParam = request.getParameter("startDate");
        Date startDate = (startParam == null) ? new Date() : new Date(Long.valueOf(startParam).longValue());
        String adminEmail = "admin@builds.example";
        String to = "status@reports.example";
        String subject = "[Tinderbox Build] Client: " + tinderboxName + ", Status: " + status;
        // Times are sent in whole seconds: 1500000000123 ms becomes 1500000000.
        String startDateStr = String.valueOf(startDate.getTime() / 1000L);
        String endDateStr = String.valueOf(new Date().getTime() / 1000L);
        StringBuffer body = new StringBuffer();
        body.append("tinderbox: administrator: " + adminEmail + "\n");
        body.append("tinderbox: starttime: " + startDateStr + "\n");
        body.append("tinderbox: buildname: " + tinderboxName + "\n");
        body.append("tinderbox: status: " + status + "\n");
        body.append("tinderbox: timenow: " + endDateStr + "\n");
        body.append("tinderbox: tree: Saturn\n");
        body.append("tinderbox: errorparser: unix\n");
        body.append("tinderbox: END\n");
        body.append("\n======= BUILD LOG =======\n");
        body.append("\n======= INSTALL LOG =======\n");
        body.append("\n======= TEST LOG =======\n");
        body.append(testLog);
        body.append("\n======= TEST ERRORS/FAILURES =======\n");
        body.append(errorLog);
        TestSupportService testSupport = ServiceUtil.getTestSupportService();
        testSupport.sendEmail("Js Http Unit Test", adminEmail, "Tinderbox Status",
            to, subject, body.toString(), new UserSessionKey[] { getSessionKey() });

    }
    
    /**
     * Sends a report only for a build run that has a tinderboxName. It reads back every JS test's
     * recorded status, and any nonzero status marks the report failed and adds the test class and
     * cause to the error log.
     */
    private void finishTests(HttpServletRequest request, boolean isTinderboxTest) {
        String tinderboxName = request.getParameter("tinderboxName");
        if (isTinderboxTest && !StringUtil.isEmpty(tinderboxName)) {
            String status = SUCCESS;
            // finished with all tests
            StringBuffer errorLog = new StringBuffer();
            StringBuffer testLog = new StringBuffer();
            TestList jsTestList = TestHelper.getTestList("jsunit");
            for (Iterator iterator = jsTestList.iterator(); iterator.hasNext();) {
                TestRow testRow = (TestRow) iterator.next();
                HttpTestStatus testStatus = TestHelper.getRunStatus("jsunit", testRow.getName());
                // Status 0 is the code saveTestResults writes for Success; codes 1 and 2 both show
                // as Failure.
                String testStatusString = (testStatus.getStatus() == 0) ? "Success" :
                                                                          "Failure";
                String elapsedTime = testStatus.getElapsedTime();
                String cause = testStatus.getCause();
                testLog.append(testRow.getName() + ": ");
                testLog.append(testStatusString);
                testLog.append("\n");
                testLog.append("Elapsed Time: " + elapsedTime + "\n\n");
                if (testStatus.getStatus() != 0) {
                    status = FAILED;
                    errorLog.append(testRow.getTestClassName() + " Failed: ");
                    errorLog.append(cause + "\n");
                }
            }
            sendTinderboxStatus(request, status, testLog.toString(), errorLog.toString());
        }
    }
}
