package com.jalvinex.sf.client.apps.devtools.httptest;

import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.base.text.StringUtil;
import com.galroto.ctf.base.util.FileUtil;
import com.galroto.ctf.base.xml.XmlException;
import com.galroto.ctf.base.xml.XmlHelper;
import com.jalvinex.sf.httptest.HttpTestStatus;
import com.jalvinex.sf.httptest.HttpTestUtil;

import java.io.File;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A helper class used to load, retrieve, and run SourceForge tests.
 *
 */
public class TestHelper extends HttpServlet {
    private static final long serialVersionUID = 2715841471570254329L;

    public static final String TEST_PACKAGE_HTTPUNIT = "httpunit";
    public static final String TEST_PACKAGE_SOAPUNIT = "soapunit";
    public static final String TEST_PACKAGE_SOAPUNIT60 = "soapunit60";
    public static final String TEST_PACKAGE_JSUNIT = "jsunit";
    // smTestPackageMap is a map whose key is the test package name (a String) and value is the Map that maps
    // a test name (a String) to the class name of the test (a String containing the full class path)
    private static Map smTestPackageMap = new HashMap();

    public void init(ServletConfig config) throws ServletException {
        super.init(config);
        try {
            ServletContext context = config.getServletContext();

            // Update the test map for httpUnit test pacakge
            List httpunitMatchEndingList = new ArrayList();
            httpunitMatchEndingList.add("HttpTest.class");
            List httpunitExcludEndingList = new ArrayList();
            httpunitExcludEndingList.add("JsHttpTest.class");
            updateTestPackageMap(context, TEST_PACKAGE_HTTPUNIT, httpunitMatchEndingList, httpunitExcludEndingList, "/WEB-INF/classes/com/jalvinex/sf/", "httptest","com.jalvinex.sf");

            // Update the test map for jsUnit test package
            List jsunitMatchEndingList = new ArrayList();
            jsunitMatchEndingList.add("JsHttpTest.class");
            List jsunitExcludeEndingList = new ArrayList();
            updateTestPackageMap(context, TEST_PACKAGE_JSUNIT, jsunitMatchEndingList, jsunitExcludeEndingList, "/WEB-INF/classes/com/jalvinex/sf/httptest/", "jsunit","com.jalvinex.sf.httptest");

            // Update the test map for soap60 test pacakge
            List soapunit60MatchEndingList = new ArrayList();
            soapunit60MatchEndingList.add("WSTest.class");
            List soapucint60ExcludeEndingList = new ArrayList();
            updateTestPackageMap(context, TEST_PACKAGE_SOAPUNIT60, soapunit60MatchEndingList, soapucint60ExcludeEndingList, "/WEB-INF/classes/com/galroto/ce/soap60/", "test", "com.galroto.ce.soap60");
        } catch (MalformedURLException e) {
            throw new ServletException(e);
        }
    }

    private void updateTestPackageMap(ServletContext context, String testPackage, List matchEndingList, List excludeEndingList, String pathPrefix, String curDir, String classPrefix) throws MalformedURLException {
        Map newTestMap = getTestShortToFullnameMap(context, matchEndingList, excludeEndingList, pathPrefix, curDir, classPrefix);
        Map origTestMap = getTestPackage(testPackage);
        origTestMap.putAll(newTestMap);
    }

    /**
     * Load a Map of tests, keyed by test name. This implementation scans for classes whose names end in one of
     * <code>matchEndingList</code> and in none of <code>excludeEndingList</code>, under the specified directory
     * in the servlet context.
     * @param context the current servlet context
     * @return a Map of tests, keyed by test name
     */
    private static Map getTestShortToFullnameMap(ServletContext context, List matchEndingList, List excludeEndingList, String pathPrefix, String curDir, String classPrefix) throws MalformedURLException {
        String curDirPath = pathPrefix + curDir + "/";
        Map allPaths = new LinkedHashMap();
        Set childPaths = context.getResourcePaths(curDirPath);
        if (childPaths != null) {
            Iterator iterator = childPaths.iterator();
            while (iterator.hasNext()) {
                String path = (String) iterator.next();
                String fileName = path.substring(curDirPath.length());
                if (path.endsWith("/")) {
                    String dirName = fileName.substring(0, fileName.length() - 1);
                    // Recursively call itself to populate the child module of the current module
                    Map childMap = getTestShortToFullnameMap(context, matchEndingList, excludeEndingList, curDirPath, dirName, classPrefix + "." + curDir);
                    allPaths.putAll(childMap);

                } else {
                    // Filter out path that matches with exclude ending.
                    boolean shouldContinue = true;
                    for (int excludePos= 0; excludePos < excludeEndingList.size(); excludePos ++) {
                        String excludeEnding = (String) excludeEndingList.get(excludePos);
                        if (path.endsWith(excludeEnding)) {
                            shouldContinue = false;
                            break;
                        }
                    }

                    if (shouldContinue) {
                        // find paths that matches one of matchEndingList.
                        shouldContinue = false;
                        for (int matchPos= 0; matchPos < matchEndingList.size(); matchPos ++) {
                            String matchEnding = (String) matchEndingList.get(matchPos);
                            if (path.endsWith(matchEnding)) {
                                shouldContinue = true;
                            }
                        }
                    }

                    if (shouldContinue) {
                        // Strip off ".class" to get a unique test name
                        String className = fileName.substring(0, fileName.length() - ".class".length());
                        String fullClassName = classPrefix + "." + curDir + "." + className;
                        allPaths.put(className, fullClassName);
                    }
                }
            }
        }
        return allPaths;
    }

    private static synchronized Map getTestPackage(String testPackage) {
        if (!smTestPackageMap.containsKey(testPackage)) {
            smTestPackageMap.put(testPackage, new LinkedHashMap());
        }
        return (Map) smTestPackageMap.get(testPackage);
    }

    /**
     * Lookup the Class for a give test name.
     * @param testPackage the name of the package containing tests.
     * @param testName the test to look up.
     * @return the Class identified by <code>testName</code>.
     */
    public static Class getTestClass(String testPackage, String testName) {
        String className = getTestData(testPackage, testName).getTestClassName();
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * Determine if a test name is valid for a given package.  If there is no test with the specified name, returns
     * <code>false</code>.
     * @param testPackage the name of package to examine.
     * @param testName the test name to check.
     * @return whether there is a test with a specified name.
     */
    public static boolean isValidTest(String testPackage, String testName) {
        return getTestPackage(testPackage).containsKey(testName);
    }

    /**
     * Get a list of available tests.
     * @param testPackage the name of the package containing tests
     * @return list of available tests.
     */
    public static TestList getTestList(String testPackage) {
        TestList testList = new TestList();
        initTestList(testList);
        Map testClassnamesMap = getTestPackage(testPackage);
        Iterator iterator = testClassnamesMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String fullClassName = (String) entry.getValue();
            TestRow row = getTestDataUsingFullClassName(testPackage, fullClassName);
            testList.add(row);
        }
        return testList;
    }

    private static TestRow getTestData(String testPackage, String testName) {
        Map testClassnamesMap = getTestPackage(testPackage);
        String fullClassname = (String) testClassnamesMap.get(testName);

        return getTestDataUsingFullClassName(testPackage, fullClassname);
    }

    private static TestRow getTestDataUsingFullClassName(String testPackage, String fullClassName) {
        // Extract the test name and module name from the full class name
        // For example, if fullClassName is com.galroto.ce.soap60.file.FileWSTest,
        // then className should be FileWSTest, and moduleName should be file.
        int indexOfLastDot = fullClassName.lastIndexOf(".");
        String className = null;
        if (indexOfLastDot < 0) {
            className = fullClassName;
            indexOfLastDot = fullClassName.length();
        } else {
            className = fullClassName.substring(indexOfLastDot + 1);
        }

        int indexOfSecondToLastDot = fullClassName.lastIndexOf(".", indexOfLastDot -1);
        String moduleName = null;
        if (indexOfSecondToLastDot < 0) {
            moduleName = fullClassName.substring(0, indexOfLastDot);
        } else {
            moduleName = fullClassName.substring(indexOfSecondToLastDot + 1, indexOfLastDot);
        }

        TestRow row = new TestRow();
        row.setName(className);
        row.setModule(moduleName);
        row.setTestClassName(fullClassName);
        HttpTestStatus runStatus = getRunStatus(testPackage, className);
        row.setStatus(runStatus.getStatus());
        row.setStartTime(runStatus.getStartTime());
        row.setEndTime(runStatus.getEndTime());
        row.setElapsedTime(runStatus.getElapsedTime());
        return row;
    }

    /**
     * Run all tests in a specified package.
     * @param request the current HTTP request
     * @param testPackage the name of the test package to run
     * @return the results of running the test.
     */
    public static TestList runAllTests(HttpServletRequest request, String testPackage) {
        try {
            setRequestURL(request);
            TestList testList = new TestList();
            initTestList(testList);
            TestRunner testRunner = new TestRunner();
            Map testClassnamesMap = getTestPackage(testPackage);
            Iterator iterator = testClassnamesMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                String testName = (String) entry.getKey();
                String fullClassName = (String) entry.getValue();
                testRunner.runTest(testPackage, testName, fullClassName);
                testList.add(getTestDataUsingFullClassName(testPackage, fullClassName));
            }
            return testList;
        } catch (ClassNotFoundException e) {
            throw new SfSystemException(e);
        } catch (NoSuchTestException e) {
            // This should legitimately never occur, since we got the test data from the internal map
            throw new SfSystemException(e);
        }
    }

    /**
     *  Run one or more tests.
     *
     * @param request the current HTTP request.
     * @param testPackage the name of the test package to run
     * @param testNames contains at least one test name to run.
     * @return the results of running the tests.
     * @throws NoSuchTestException if the specified testName is invalid.
     */
    public static TestList runTests(HttpServletRequest request, String testPackage, String[] testNames) throws NoSuchTestException {
        try {
            setRequestURL(request);
            TestList testList = new TestList();
            initTestList(testList);
            TestRunner testRunner = new TestRunner();

            for (int i = 0; i < testNames.length; i++) {
                String testName = testNames[i];
                if (!isValidTest(testPackage, testName)) {
                    throw new NoSuchTestException(testName);
                }
                String fullClassname = getFullClassName(testPackage, testName);
                testRunner.runTest(testPackage, testName, fullClassname);
                testList.add(getTestData(testPackage, testName));
            }
            return testList;
        } catch (ClassNotFoundException e) {
            throw new SfSystemException(e);
        }

    }

    private static String getFullClassName(String testPackage, String testName) {
        Map testPackageMap = getTestPackage(testPackage);
        return (String) testPackageMap.get(testName);
    }

    private static void initTestList(TestList testList) {
        testList.setColumnNames(new String[] {
            "status",
            "module",
            "name",
            "title",
            "url",
            "testClassName",
            "startTime",
            "endTime",
            "elapsedTime"
        });
    }

    /**
     * Get a list of all of the test components for the specified test.  Returns an empty array if the test has
     * never been run.
     * @param testPackage the name of the package containing the test.
     * @param testName the test to return property values for.
     * @return a list of test components from running a test.
     */
    public static String[] getTestComponents(String testPackage, String testName) {
        File testLogDir = new File(HttpTestUtil.getLogDir(testPackage), testName);
        if (!testLogDir.exists() || !testLogDir.isDirectory()) {
            return new String[0];
        }
        List logFileList = new ArrayList();
        FileUtil.locateFiles(testLogDir, new String[]{".html", ".htm"}, logFileList);
        Collections.sort(logFileList, new TestComponentComparator());
        String[] components = new String[logFileList.size()];
        for (int i = 0; i < components.length; i++) {
            components[i] = ((File) logFileList.get(i)).getName();
        }
        return components;
    }

    public static File getTestComponentFile(String testPackage, String testName, String componentName) {
        getTestData(testPackage, testName);
        File testLogDir = new File(HttpTestUtil.getLogDir(testPackage), testName);
        return new File(testLogDir, componentName);
    }

    /**
     * Utility class used to sort test components.
     */
    public static class TestComponentComparator implements Comparator {
        public int compare(Object o1, Object o2) {
            String component1 = ((File) o1).getName();
            String component2 = ((File) o2).getName();
            return component1.compareTo(component2);
        }
    }

    /**
     * Remove all test logs.
      */
    public static void clearTestLogs(String testPackage) {
        File logDir = getLogDirectory(testPackage);
        FileUtil.deleteDirectory(logDir);
    }

    /**
     * Get the top-level directory for test logs, creating it if it does not exist.
     * @return the top-level directory for test logs.
     */
    private static File getLogDirectory(String testPackage) {
        File logDir = new File(HttpTestUtil.getLogDir(testPackage));
        logDir.mkdirs();
        return logDir;
    }

    public static HttpTestStatus getRunStatus(String testPackage, String testName) {
        File statusFile = HttpTestUtil.getTestStatusFile(testPackage, testName);
        if (!statusFile.exists()) {
            return new HttpTestStatus(4);
        }
        int status = 0;
        String cause = null;
        Date startTime = null;
        Date endTime = null;
        try {
            Document statusDoc = XmlHelper.parseXml(statusFile);
            Element elTestResults = statusDoc.getDocumentElement();
            String statusString = XmlHelper.getChildElementText(elTestResults, "status");
            status = Integer.parseInt(statusString);
            cause = XmlHelper.getChildElementText(elTestResults, "cause");
            String startTimeString = XmlHelper.getChildElementText(elTestResults, "start-time");
            String endTimeString = XmlHelper.getChildElementText(elTestResults, "end-time");
            if ((! StringUtil.isEmpty(startTimeString)) && (! StringUtil.isEmpty(endTimeString))) {
                startTime = new Date(Long.parseLong(startTimeString));
                endTime = new Date(Long.parseLong(endTimeString));
            }
        } catch (XmlException e) {
            // We shouldn't have an XML parse errors reading the data.
            return new HttpTestStatus(4);
        } catch (NumberFormatException e) {
            // This should never occur
            return new HttpTestStatus(4);
        }

        // Only status codes 0 through 4 are known; anything else counts as never run
        if (status >= 0 && status <= 4) {
            return new HttpTestStatus(status, cause, startTime, endTime);
        }
        return new HttpTestStatus(4);
    }

    private static void setRequestURL(HttpServletRequest request) {
        String scheme = request.getScheme();
        String serverName = request.getServerName();
        int port = request.getServerPort();
        String serverUrl = scheme + "://" + serverName + ":" + port + "/sf";
        HttpTestUtil.setBaseUrl(serverUrl);
    }
}
