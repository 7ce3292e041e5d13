/*
 * Runs the tests selected in a TestSelectionForm from the test package stored in the session
 * attribute "testPackage". It applies the form's quick-test mode and run id before handing the
 * names to TestHelper.runTests. An unknown test name becomes a session message, and the test run
 * is finalized whether or not the run succeeds. It returns null in every case, so no Struts
 * forward follows.
 */
package com.jalvinex.sf.client.apps.devtools.httptest;

import com.jalvinex.sf.client.struts.AbstractAction;
import com.jalvinex.sf.client.util.SessionMessages;
import com.jalvinex.sf.httptest.HttpTestUtil;
import com.jalvinex.sf.httptest.TestStatusHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Runs HTTP tests.
 *
 */
public class RunTestsAction extends AbstractAction {
    public static final String TEST_LIST = "testList";

    /**
     * @see AbstractAction#protectedExecute(ActionMapping, ActionForm, javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse)
     */
    public ActionForward protectedExecute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        TestSelectionForm selectionForm = (TestSelectionForm) form;
        // Applied before the empty-selection check, so the mode changes even when nothing is run.
        HttpTestUtil.setQuickTestingMode(selectionForm.isQuickTestMode());
        String testPackage = (String) request.getSession().getAttribute("testPackage");

        // Get the test run Id.
        String testRunId = selectionForm.getTestRunId();

        String[] testNames = selectionForm.getSelectedTests();
        // An empty or null selection returns before the run id is set, so finalizeTestRun is not
        // reached in this case.
        if (testNames == null || testNames.length <= 0) {
            return null;
        }
        try {
            TestStatusHelper.setCurrentTestRunId(testRunId);
            TestHelper.runTests(request, testPackage, testNames);
        }
        catch (NoSuchTestException ex) {
            // runTests checks each name just before running it, so any tests listed before the
            // unknown one have already run.
            SessionMessages.addSessionMessageCurrentBundle(request, "RunTestsAction.no_such_test", ex.getMessage());
        }
        finally {
            // Also runs when an unchecked exception escapes runTests.
            TestStatusHelper.finalizeTestRun();
        }
        return null;
    }
}
