package com.jalvinex.sf.httptest;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Simple, stateful class responsible for storing status information about the current test run.
 *
 */
public class TestStatusHelper {

    /**
     * Guards both maps. The thread-local run ID needs no lock.
     */
    private static final Object LOCK = new Object();

    // Test Run ID of the current thread
    private static final ThreadLocal CURRENT_TEST_RUN_ID = new ThreadLocal();

    // Mapping of the form <TestRunID<testName><HtmlWriter>>>
    private static final Map TEST_SUMMARIES = new TreeMap();

    // Mapping of the form <TestRunID<testName><TestInfo>>>
    private static final Map TEST_STATUSES = new TreeMap();

    /**
     * Immutable record of a completed test: summary file, status code and duration.
     */
    private static class TestInfo {

        private long mDuration;
        private int mStatus;
        private File mSummaryFile;

        public TestInfo(File summaryFile, int status, long duration) {
            mDuration = duration;
            mStatus = status;
            mSummaryFile = summaryFile;
        }

        public long getDuration() {
            return mDuration;
        }

        public int getStatus() {
            return mStatus;
        }

        public File getSummaryFile() {
            return mSummaryFile;
        }

    }

    /**
     * Set the current test run ID for the local thread.
     * @param testRunId the ID of the current test run on the local Thread
     */
    public static void setCurrentTestRunId(String testRunId) {
        // Recording methods do nothing on a thread whose run ID is unset.
        CURRENT_TEST_RUN_ID.set(testRunId);
    }

    public static String getCurrentTestRunId() {
        return (String) CURRENT_TEST_RUN_ID.get();
    }

    /**
     * Clear the current test run ID of the local thread.
     */
    public static void finalizeTestRun() {
        // After this, output and completion status recorded on this thread are ignored.
        CURRENT_TEST_RUN_ID.set(null);
    }

    /**
     * Set the test summary report for the given test.
     *
     * @param testName the full name of the test (TestClass.testMethod)
     * @param writer the writer holding the test summary
     */
    public static void setTestOutput(String testName, HtmlWriter writer) {
        synchronized (LOCK) {
            String currentTestRunId = (String) CURRENT_TEST_RUN_ID.get();
            if (currentTestRunId == null) {
                return;
            }

            Map testOutputs = (Map) TEST_SUMMARIES.get(currentTestRunId);
            if (testOutputs == null) {
                testOutputs = new TreeMap();
                TEST_SUMMARIES.put(currentTestRunId, testOutputs);
            }

            // The test is running again: drop any completion status recorded for it,
            // and any test run left without statuses.
            ArrayList emptyTestRuns = new ArrayList();
            // Statuses are dropped from every run, not only the current one. Emptied runs are
            // collected and removed after the loop, because removing through the map during
            // iteration would invalidate the iterator.
            for (Iterator iterator = TEST_STATUSES.entrySet().iterator(); iterator.hasNext();) {
                Map.Entry runEntry = (Map.Entry) iterator.next();
                Map statusMap = (Map) runEntry.getValue();
                statusMap.remove(testName);
                if (statusMap.size() == 0) {
                    emptyTestRuns.add(runEntry.getKey());
                }
            }
            for (Iterator iterator = emptyTestRuns.iterator(); iterator.hasNext();) {
                String testRunId = (String) iterator.next();
                TEST_STATUSES.remove(testRunId);
            }

            // A test already running in this run has its writer replaced.
            testOutputs.put(testName, writer);
        }
    }

    /**
     * Get the test report for the given test.
     *
     * @param testRunId the ID of the test run, or null to search all test runs
     * @param testFullName the full name of the test (TestClass.testMethod)
     * @return the result of the test run
     */
    public static String getTestOutput(String testRunId, String testFullName) {
        synchronized (LOCK) {
            // Runs are searched in TreeMap key order, and the first run containing the test wins.
            if (testRunId == null) {
                // no run ID given: look for the test among the running tests first
                for (Iterator iterator = TEST_SUMMARIES.entrySet().iterator(); iterator.hasNext();) {
                    Map.Entry runEntry = (Map.Entry) iterator.next();
                    Map testOutputs = (Map) runEntry.getValue();
                    if (testOutputs != null && testOutputs.containsKey(testFullName)) {
                        HtmlWriter writer = (HtmlWriter) testOutputs.get(testFullName);
                        return writer.getTestSummary();
                    }
                }
                // otherwise the test has already completed (test status has been set).
                for (Iterator iterator = TEST_STATUSES.entrySet().iterator(); iterator.hasNext();) {
                    Map.Entry runEntry = (Map.Entry) iterator.next();
                    Map testStatuses = (Map) runEntry.getValue();
                    if (testStatuses != null && testStatuses.containsKey(testFullName)) {
                        TestInfo testInfo = (TestInfo) testStatuses.get(testFullName);
                        // Completed tests no longer have a writer, so their summary is read back
                        // from the file.
                        return HtmlWriter.readOutputFile(testInfo.getSummaryFile());
                    }
                }
            } else {
                // With an explicit run ID only running tests are consulted; a completed test
                // yields "".
                Map testOutputs = (Map) TEST_SUMMARIES.get(testRunId);
                if (testOutputs != null) {
                    HtmlWriter writer = (HtmlWriter) testOutputs.get(testFullName);
                    if (writer != null) {
                        return writer.getTestSummary();
                    }
                }
            }
            return "";
        }
    }

    /**
     * Set the test completion status information for the given test and duration information.
     *
     * @param testName the name of the test
     * @param status a code that represents the test completion status
     * @param duration the time it took the test to run
     * @param summaryFile the file holding the test summary
     */
    public static void setTestCompletionStatus(String testName, int status, long duration, File summaryFile) {
        synchronized (LOCK) {
            String currentTestRunId = (String) CURRENT_TEST_RUN_ID.get();
            if (currentTestRunId == null) {
                return;
            }

            Map testStatuses = (Map) TEST_STATUSES.get(currentTestRunId);
            if (testStatuses == null) {
                testStatuses = new TreeMap();
                TEST_STATUSES.put(currentTestRunId, testStatuses);
            }
            // A second completion of the same test in one run replaces the first.
            testStatuses.put(testName, new TestInfo(summaryFile, status, duration));

            // Since we won't need Test Summary reports when test status is set, take this opportunity to do some garbage
            // collection.
            Map testSummaries = (Map) TEST_SUMMARIES.get(currentTestRunId);
            // This moves the test from running to completed. An emptied run is removed so it no
            // longer appears under 'running'.
            if (testSummaries != null) {
                testSummaries.remove(testName);
                if (testSummaries.size() == 0) {
                    TEST_SUMMARIES.remove(currentTestRunId);
                }
            }
        }
    }

    /**
     * White box clearing of test information.
     */
    public static void clearTestInformation() {
        // This clears only this thread's run ID and all running summaries. Completion statuses and
        // other threads' run IDs remain.
        synchronized (LOCK) {
            CURRENT_TEST_RUN_ID.set(null);
            TEST_SUMMARIES.clear();
        }
    }

    /**
     * Format:
     * {
     *   'completed':{
     *     '1231222355555':{
     *        'TrackerModuleTest.testCreateNewQuery':{'status':'0','duration':'0:00:20.123'},
     *        'TrackerGlobalTest.testCreateNewQuery':{'status':'1','duration':'0:00:20.123'},
     *        'TrackerGlobalTest.testCreateNewFilterBarQuery':{'status':'0','duration':'0:00:20.123'}
     *      },
     *     '98745220723':{
     *        'TrackerProjectTest.testCreateNewQuery':{'status':'0','duration':'0:00:20.123'}
     *      }
     *   },
     *   'running':{
     *     '1231222355555':['TrackerGlobalTest.testNPE','TrackerModuleTest.testSeriousNPE'],
     *     '98745220723':['TrackerProjectTest.testCreateNewQuery']
     *   }
     * }
     *
     * @return the status in JSON
     */
    public static String getTestStatusJson() {
        synchronized (LOCK) {
            StringBuffer json = new StringBuffer("{");
            json.append("'completed':{");

            // Both maps are TreeMaps, so runs and tests appear in sorted key order. Commas are
            // written only between entries, never trailing.
            for (Iterator iterator = TEST_STATUSES.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry testRuns = (Map.Entry) iterator.next();
                String testRunId = (String) testRuns.getKey();
                json.append("'").append(testRunId).append("':{");

                Map testStatuses = (Map) testRuns.getValue();
                for (Iterator iter = testStatuses.entrySet().iterator(); iter.hasNext(); ) {
                    Map.Entry statusEntry = (Map.Entry) iter.next();
                    TestInfo testInfo = (TestInfo) statusEntry.getValue();
                    // For example, this produces "'A.testX':{'status':'0','duration':'...'}".
                    json.append("'").append(statusEntry.getKey()).append("':{'status':'").append(testInfo.getStatus());
                    json.append("','duration':'")
                        .append(HttpTestStatus.getDurationString(testInfo.getDuration()))
                        .append("'}");
                    if (iter.hasNext()) {
                        json.append(",");
                    }
                }
                json.append("}");
                if (iterator.hasNext()) {
                    json.append(",");
                }
            }

            // This closes 'completed' and opens 'running', which lists only test names for each
            // run.
            json.append("},'running':{");
            for (Iterator iterator = TEST_SUMMARIES.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry testRuns = (Map.Entry) iterator.next();
                String testRunId = (String) testRuns.getKey();
                json.append("'").append(testRunId).append("':[");

                Map testSummaries = (Map) testRuns.getValue();
                for (Iterator summaryIter = testSummaries.entrySet().iterator(); summaryIter.hasNext(); ) {
                    Map.Entry summaryEntry = (Map.Entry) summaryIter.next();
                    json.append("'").append(summaryEntry.getKey()).append("'");
                    if (summaryIter.hasNext()) {
                        json.append(",");
                    }
                }
                json.append("]");
                if (iterator.hasNext()) {
                    json.append(",");
                }
            }
            // The first brace closes 'running' and the second closes the outer object.
            json.append("}");
            json.append("}");
            return json.toString();
        }
    }
}
