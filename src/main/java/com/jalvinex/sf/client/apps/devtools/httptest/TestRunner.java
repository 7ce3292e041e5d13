/*
 * Runs every test method of one JUnit class as a TestSuite and acts as the listener on that
 * suite's TestResult. The listener keeps the worst outcome and writes each failure or error into
 * an HTML summary log. It then saves the status, cause and times through
 * HttpTestUtil.setRunStatus. mStatus, mCause and mSummary are reset at the start of each runTest,
 * so one instance can run several tests one after another. The callbacks rely on mSummary being
 * created before testSuite.run.
 */
package com.jalvinex.sf.client.apps.devtools.httptest;

import com.galroto.ctf.base.logging.Logger;
import com.jalvinex.sf.httptest.HtmlWriter;
import com.jalvinex.sf.httptest.HttpTestUtil;

import java.io.IOException;
import java.util.Date;

import junit.framework.AssertionFailedError;
import junit.framework.Test;
import junit.framework.TestListener;
import junit.framework.TestResult;
import junit.framework.TestSuite;

/**
 * Runs HTTP tests.
 *
 *
 */
public class TestRunner implements TestListener {
    /**
     * Outcome code: 0 passed, 1 failed, 2 error; it also indexes the label array written at the
     * end of the summary.
     */
    private int mStatus;
    private static final Logger smLogger = Logger.getLogger(TestListener.class);
    private Throwable mCause;
    private HtmlWriter mSummary;

    public void runTest(String testPackage, String testName, String testClassName) throws ClassNotFoundException, NoSuchTestException{
        Class testClass = Class.forName(testClassName);
        runTest(testPackage, testName, testClass);
    }

    public void runTest(String testPackage, String testName, Class testClass) throws NoSuchTestException {
        TestSuite testSuite = new TestSuite(testClass);
        TestResult testResult = new TestResult();
        testResult.addListener(this);
        try {
            // 0 = passed
            mStatus = 0;
            mCause = null;
            // Must exist before the suite runs, because addError and addFailure write into it.
            mSummary = HttpTestUtil.createSummaryLog(HttpTestUtil.createLogDir(testPackage, testName), testName);
            Date startDate = new Date();
            testSuite.run(testResult);
            Date endDate = new Date();
            // For example, a status of 1 writes "Test Status: Failed".
            mSummary.writeTextElement("p", "Test Status: " + new String[] {"Success", "Failed", "Error"}[mStatus]);
            mSummary.writeFooter();
            mSummary.close();
            // The times cover only testSuite.run, not the log creation or summary writing.
            HttpTestUtil.setRunStatus(testPackage, testName, mStatus, mCause, startDate, endDate);
        } catch (IOException e) {
            // If the log cannot be created or written, setRunStatus is skipped, so no status is
            // saved for this run.
            smLogger.error("Unable to save HTTP test status: " + testName, e);
        }
    }

    public void addError(Test test, Throwable t)
    {
        // 2 = error
        mStatus = 2;
        // An error always takes over, replacing any earlier failure cause with the latest error.
        mCause = t;
        mSummary.writeTextElement("p", test + ": " + t);
    }

    public void addFailure(Test test, AssertionFailedError t)
    {
        // 1 = failed
        if (mStatus < 2) {
            mStatus = 1;
            mCause = t;
        }
        mSummary.writeTextElement("p", test + ": " + t);
    }

    public void startTest(Test test)
    {
    }

    public void endTest(Test test)
    {
    }
}
