package com.jalvinex.sf.httptest;

import com.galroto.ctf.access.service.AccessControlService;
import com.galroto.ctf.attachment.service.AttachmentService;
import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.base.text.HTMLEncoder;
import com.galroto.ctf.base.util.FileUtil;
import com.galroto.ctf.common.exceptions.UserLoginException;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.discussion.service.DiscussionService;
import com.galroto.ctf.document.service.DocumentService;
import com.galroto.ctf.field.service.FieldService;
import com.galroto.ctf.frs.service.FrsService;
import com.galroto.ctf.group.service.GroupService;
import com.galroto.ctf.integration.service.IntegrationService;
import com.galroto.ctf.linkedapplication.service.LinkedApplicationService;
import com.galroto.ctf.messaging.service.MessagingService;
import com.galroto.ctf.monitoring.service.MonitoringService;
import com.galroto.ctf.news.service.NewsService;
import com.galroto.ctf.page.service.PageService;
import com.galroto.ctf.planning.service.PlanningFolderService;
import com.galroto.ctf.pluggable.service.PluggableService;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.relationship.service.RelationshipService;
import com.galroto.ctf.scm.service.ScmService;
import com.galroto.ctf.search.service.SearchService;
import com.galroto.ctf.storedmessage.service.StoredMessageService;
import com.galroto.ctf.task.service.TaskService;
import com.galroto.ctf.testsupport.service.TestSupportService;
import com.galroto.ctf.tracker.service.TrackerService;
import com.galroto.ctf.user.service.UserService;
import com.galroto.ctf.wiki.service.WikiService;
import com.jalvinex.sf.common.configuration.SfPaths;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.authentication.ValidCredentialsUnknownUserException;
import com.jalvinex.sf.server.types.SfNameHandler;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * What the tests that run inside the server share: the session of the test user, unique names and
 * test text, the services, and the logs and run statuses of the tests, kept in one folder per test
 * package (the system property sf.httptest.logDir, or httptest-logs in the data folder).
 */
public class HttpTestUtil {

    /** The user the tests act as unless they switch to another one. */
    public static final String DEFAULT_USER = "admin";

    /** Name of the file in a test's log folder that holds the summary of its last run. */
    public static final String SUMMARY_FILE = "000-SUMMARY.html";

    /** Name of the file in a test's log folder that holds the status of its last run. */
    public static final String STATUS_FILE = "status.xml";

    private static final String LOREM_IPSUM = "Lorem ipsum dolor sit amet, consectetur adipisicing elit, sed do "
            + "eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud "
            + "exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat. ";

    private static final Random smRandom = new Random();

    private static final AtomicInteger smNameCount = new AtomicInteger();

    private static String smCurrentUser = DEFAULT_USER;

    private static UserSessionKey smSessionKey;

    private static String smBaseUrl;

    private static boolean smQuickTestingMode;

    private HttpTestUtil() {
    }

    /**
     * Makes the tests act as the user from now on, in a new session.
     */
    public static synchronized void setCurrentUser(String username) {
        smCurrentUser = username;
        smSessionKey = null;
    }

    /**
     * @return a session of the current test user, opened without the user's password on the first
     *         call after the user was set
     */
    public static synchronized UserSessionKey getSessionKey() {
        if (smSessionKey == null) {
            try {
                smSessionKey = getAuthenticationService().createUserSession(null, smCurrentUser.toCharArray(),
                        new char[0], null, true, true, false);
            } catch (UserLoginException | ValidCredentialsUnknownUserException e) {
                throw new SfSystemException(e);
            }
        }
        return smSessionKey;
    }

    /**
     * @return the password the tests give the users they create
     */
    public static String getInitialPassword() {
        return "test-password";
    }

    /**
     * @return the password the tests change users' passwords to; it meets every password rule
     *         (mixed case, a digit, a character that is neither)
     */
    public static String getResetPassword() {
        return "Reset-passw0rd";
    }

    /**
     * @return the URL of the server the tests run on, such as http://localhost:8080/sf
     */
    public static String getBaseUrl() {
        return smBaseUrl;
    }

    public static void setBaseUrl(String baseUrl) {
        smBaseUrl = baseUrl;
    }

    /**
     * Whether the tests run in quick mode, skipping their slow parts.
     */
    public static boolean isQuickTestingMode() {
        return smQuickTestingMode;
    }

    public static void setQuickTestingMode(boolean quickTestingMode) {
        smQuickTestingMode = quickTestingMode;
    }

    /**
     * @return a name no other call gives: the prefix and a number, as a valid name of an object
     */
    public static String generateName(String prefix) {
        String suffix = Long.toString(System.currentTimeMillis(), 36) + smNameCount.incrementAndGet();
        String name = SfNameHandler.convertToValidSfName(prefix);
        return name.substring(0, Math.min(name.length(), SfNameHandler.MAX_LENGTH - suffix.length())) + suffix;
    }

    /**
     * @return length random lower-case letters and digits
     */
    public static String generateRandomString(int length) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < length; i++) {
            text.append(Character.forDigit(smRandom.nextInt(36), 36));
        }
        return text.toString();
    }

    /**
     * @return the text as the tests enter it in the server
     */
    public static String createInputString(String text) {
        return text;
    }

    /**
     * @return the current date and time, to tell the objects of one run from those of another
     */
    public static String getTimeStamp() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());
    }

    /**
     * @return filler text of the length
     */
    public static String getLorumIpsum(int length) {
        StringBuilder text = new StringBuilder();
        while (text.length() < length) {
            text.append(LOREM_IPSUM);
        }
        return text.substring(0, length);
    }

    public static AccessControlService getAccessControlService() {
        return ServiceUtil.getAccessControlService();
    }

    public static AttachmentService getAttachmentService() {
        return ServiceUtil.getAttachmentService();
    }

    public static AuthenticationService getAuthenticationService() {
        return ServiceUtil.getAuthenticationService();
    }

    public static CoreService getCoreService() {
        return ServiceUtil.getCoreService();
    }

    public static DiscussionService getDiscussionService() {
        return ServiceUtil.getDiscussionService();
    }

    public static DocumentService getDocumentService() {
        return ServiceUtil.getDocumentService();
    }

    public static FieldService getFieldService() {
        return ServiceUtil.getFieldService();
    }

    public static FrsService getFrsService() {
        return ServiceUtil.getFrsService();
    }

    public static GroupService getGroupService() {
        return ServiceUtil.getGroupService();
    }

    public static IntegrationService getIntegrationService() {
        return ServiceUtil.getIntegrationService();
    }

    public static LinkedApplicationService getLinkedApplicationService() {
        return ServiceUtil.getLinkedApplicationService();
    }

    public static MessagingService getMessagingService() {
        return ServiceUtil.getMessagingService();
    }

    public static MonitoringService getMonitoringService() {
        return ServiceUtil.getMonitoringService();
    }

    public static NewsService getNewsService() {
        return ServiceUtil.getNewsService();
    }

    public static PageService getPageService() {
        return ServiceUtil.getPageService();
    }

    public static PlanningFolderService getPlanningFolderService() {
        return ServiceUtil.getPlanningFolderService();
    }

    public static PluggableService getPluggableService() {
        return ServiceUtil.getPluggableService();
    }

    public static RBACService getRBACService() {
        return ServiceUtil.getRBACService();
    }

    public static RelationshipService getRelationshipService() {
        return ServiceUtil.getRelationshipService();
    }

    public static ScmService getScmService() {
        return ServiceUtil.getScmService();
    }

    public static SearchService getSearchService() {
        return ServiceUtil.getSearchService();
    }

    public static StoredMessageService getStoredMessageService() {
        return ServiceUtil.getStoredMessageService();
    }

    public static TaskService getTaskService() {
        return ServiceUtil.getTaskService();
    }

    public static TestSupportService getTestSupportService() {
        return ServiceUtil.getTestSupportService();
    }

    public static TrackerService getTrackerService() {
        return ServiceUtil.getTrackerService();
    }

    public static UserService getUserService() {
        return ServiceUtil.getUserService();
    }

    public static WikiService getWikiService() {
        return ServiceUtil.getWikiService();
    }

    /**
     * @return the folder of the logs of the tests of the package (of every package for null)
     */
    public static String getLogDir(String testPackage) {
        String logDir = System.getProperty("sf.httptest.logDir", new File(SfPaths.dataDir(), "httptest-logs").getPath());
        return testPackage == null ? logDir : new File(logDir, testPackage).getPath();
    }

    /**
     * Makes an empty log folder for a run of the test.
     */
    public static File createLogDir(String testPackage, String testName) {
        File testLogDir = new File(getLogDir(testPackage), testName);
        FileUtil.deleteDirectory(testLogDir);
        testLogDir.mkdirs();
        return testLogDir;
    }

    /**
     * Starts the summary of the test's run in its log folder; the summary can be read while the
     * test runs.
     */
    public static HtmlWriter createSummaryLog(File testLogDir, String testName) throws IOException {
        HtmlWriter writer = new HtmlWriter(new FileWriter(new File(testLogDir, SUMMARY_FILE)));
        writer.writeHeader(testName);
        TestStatusHelper.setTestOutput(testName, writer);
        return writer;
    }

    public static File getTestStatusFile(String testPackage, String testName) {
        return new File(new File(getLogDir(testPackage), testName), STATUS_FILE);
    }

    /**
     * Saves the outcome of a run of the test: its status (see HttpTestStatus), the cause of a
     * failure or error, and its times.
     */
    public static void setRunStatus(String testPackage, String testName, int status, Throwable cause, Date startDate,
            Date endDate) throws IOException {
        File statusFile = getTestStatusFile(testPackage, testName);
        statusFile.getParentFile().mkdirs();
        String causeText = "";
        if (cause != null) {
            StringWriter stackTrace = new StringWriter();
            cause.printStackTrace(new PrintWriter(stackTrace));
            causeText = stackTrace.toString();
        }
        try (Writer out = new FileWriter(statusFile)) {
            out.write("<test-results><status>" + status + "</status><cause>" + HTMLEncoder.encode(causeText)
                    + "</cause><start-time>" + startDate.getTime() + "</start-time><end-time>" + endDate.getTime()
                    + "</end-time></test-results>\n");
        }
        TestStatusHelper.setTestCompletionStatus(testName, status, endDate.getTime() - startDate.getTime(),
                new File(statusFile.getParentFile(), SUMMARY_FILE));
    }
}
