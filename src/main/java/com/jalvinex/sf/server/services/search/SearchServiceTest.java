/*
 * Exercises the search service end to end. Tests create objects through the user, core, tracker,
 * document, wiki, release, news, discussion and page services, wait for the indexing queue to
 * drain plus a further pause, then query and compare the returned ids with the ones they created.
 * Many tests then give a fresh user a narrow role and make that user current, so the same query
 * shows permission filtering. Saved-search tests store, list, rename and delete search definitions
 * on tracker folders. setUp supplies the service handles every test shares, and createTrackers
 * refills the multiselect value arrays that one saved-search test reads.
 */
package com.jalvinex.sf.server.services.search;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.base.GuidGenerator;
import com.galroto.ctf.base.sql.WrappedConnection;
import com.galroto.ctf.base.text.StringUtil;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.discussion.service.DiscussionService;
import com.galroto.ctf.document.service.DocumentService;
import com.galroto.ctf.field.service.FieldService;
import com.galroto.ctf.filestorage.service.FileStorageService;
import com.galroto.ctf.frs.service.FrsService;
import com.galroto.ctf.page.service.PageService;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.search.service.SearchService;
import com.galroto.ctf.task.service.TaskService;
import com.galroto.ctf.tracker.service.TrackerService;
import com.galroto.ctf.user.service.UserService;
import com.galroto.ctf.wiki.service.WikiService;
import com.jalvinex.sf.common.filestorage.RawFileStorage;
import com.jalvinex.sf.common.util.DbConnection;
import com.jalvinex.sf.httptest.HttpTestUtil;
import com.jalvinex.sf.server.common.pce.ComponentVisibility;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.core.DataList;
import com.jalvinex.sf.server.services.core.DataListIterator;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.core.ProjectList;
import com.jalvinex.sf.server.services.core.ProjectRow;
import com.jalvinex.sf.server.services.discussion.ForumDO;
import com.jalvinex.sf.server.services.discussion.ForumList;
import com.jalvinex.sf.server.services.discussion.PostDO;
import com.jalvinex.sf.server.services.discussion.PostList;
import com.jalvinex.sf.server.services.discussion.TopicDO;
import com.jalvinex.sf.server.services.discussion.TopicList;
import com.jalvinex.sf.server.services.docman.DocumentDO;
import com.jalvinex.sf.server.services.docman.DocumentFolderDO;
import com.jalvinex.sf.server.services.docman.DocumentFolderList;
import com.jalvinex.sf.server.services.docman.DocumentList;
import com.jalvinex.sf.server.services.field.FieldDO;
import com.jalvinex.sf.server.services.field.FieldDisplayType;
import com.jalvinex.sf.server.services.field.FieldValueDO;
import com.jalvinex.sf.server.services.filestorage.DocumentMimeType;
import com.jalvinex.sf.server.services.frs.FrsFileDO;
import com.jalvinex.sf.server.services.frs.FrsFileList;
import com.jalvinex.sf.server.services.frs.PackageDO;
import com.jalvinex.sf.server.services.frs.PackageList;
import com.jalvinex.sf.server.services.frs.ReleaseDO;
import com.jalvinex.sf.server.services.frs.ReleaseList;
import com.jalvinex.sf.server.services.news.NewsPostDO;
import com.jalvinex.sf.server.services.news.NewsPostList;
import com.jalvinex.sf.server.services.page.PageDO;
import com.jalvinex.sf.server.services.page.PageList;
import com.jalvinex.sf.server.services.taskmgr.TaskDO;
import com.jalvinex.sf.server.services.taskmgr.TaskGroupDO;
import com.jalvinex.sf.server.services.taskmgr.TaskGroupList;
import com.jalvinex.sf.server.services.taskmgr.TaskGroupRow;
import com.jalvinex.sf.server.services.taskmgr.TaskList;
import com.jalvinex.sf.server.services.taskmgr.TaskRow;
import com.jalvinex.sf.server.services.tracker.ArtifactDO;
import com.jalvinex.sf.server.services.tracker.ArtifactList;
import com.jalvinex.sf.server.services.tracker.ArtifactRow;
import com.jalvinex.sf.server.services.tracker.TrackerDO;
import com.jalvinex.sf.server.services.tracker.TrackerList;
import com.jalvinex.sf.server.services.tracker.TrackerRow;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.services.user.UserList;
import com.jalvinex.sf.server.services.user.UserRow;
import com.jalvinex.sf.server.services.wiki.WikiPageDO;
import com.jalvinex.sf.server.services.wiki.WikiPageList;
import com.jalvinex.sf.server.types.ArtifactType;
import com.jalvinex.sf.server.types.DocManApplication;
import com.jalvinex.sf.server.types.DocumentFolderType;
import com.jalvinex.sf.server.types.DocumentType;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ForumType;
import com.jalvinex.sf.server.types.FrsFileType;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.NewsPostType;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.PackageType;
import com.jalvinex.sf.server.types.PageType;
import com.jalvinex.sf.server.types.PostKey;
import com.jalvinex.sf.server.types.PostType;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.ProjectType;
import com.jalvinex.sf.server.types.ReleaseType;
import com.jalvinex.sf.server.types.RoleKey;
import com.jalvinex.sf.server.types.SearchOrFilterFieldMap;
import com.jalvinex.sf.server.types.TaskGroupType;
import com.jalvinex.sf.server.types.TaskMgrApplication;
import com.jalvinex.sf.server.types.TaskType;
import com.jalvinex.sf.server.types.TopicType;
import com.jalvinex.sf.server.types.TrackerApplication;
import com.jalvinex.sf.server.types.TrackerType;
import com.jalvinex.sf.server.types.UserKey;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.server.types.UserType;
import com.jalvinex.sf.server.types.ValueMap;
import com.jalvinex.sf.server.types.WikiPageType;

import java.sql.PreparedStatement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import junit.framework.AssertionFailedError;

/**
 * Tests the SearchService interface (module).
 */
public class SearchServiceTest extends SfServerCactusTestCase
{
    /**
     * Service under test. Like the other handles below it, it is assigned again in setUp before
     * each test, so a test does not reuse a handle fetched for an earlier one.
     */
    private SearchService mSearchService;
    /**
     * Switches which user later service calls act for. Most permission checks in this class depend
     * on calling setCurrentUser on it before a search.
     */
    private AuthenticationService mAuthService;
    /**
     * Core service. Used here to add project members and to turn an application folder path into
     * the folder key that saved-search listings take.
     */
    private CoreService mCore;
    /**
     * RBAC service. Used to create roles, attach permission clusters scoped to a folder, package,
     * forum or wildcard resource, and add users to those roles.
     */
    private RBACService mRbacService;
    /**
     * Document service. Used to create document folders and documents whose titles, descriptions
     * and text contents are then searched.
     */
    private DocumentService mDocumentService;
    /**
     * User service. Used here to fetch the admin user so a test can act as admin while it grants
     * roles.
     */
    private UserService mUserService;
    /**
     * Wiki service, read only by createTestWikiPage.
     */
    private WikiService mWikiService;
    /**
     * Filled by createTrackers with three random 25-character values, which become the choices of
     * the first tracker's multiselect field. It is null until createTrackers runs.
     * testCreateAndGetTrackerSavedSearch sorts it in place before saving it as criteria.
     */
    private String[] mMultiSelectValue1;
    /**
     * Filled by createTrackers with five random 25-character values, which become the choices of
     * the second tracker's multiselect field.
     */
    private String[] mMultiSelectValue2;
    /**
     * Raw file storage taken from the file storage service in setUp. Text stored here yields a key
     * and a size, which document, release file and wiki page creation then reference.
     */
    private RawFileStorage mRawFileStorage;

    /**
     * JUnit 3 constructor. The name passed in selects the single test method this instance runs,
     * so it is handed to the base class unchanged.
     */
    public SearchServiceTest(String aName)
    {
        super(aName);
    }

    /**
     * Runs before every test. The base setup goes first, then each service handle is fetched, and
     * the session is set up last, after all handles exist.
     */
    @Override
    protected void setUp() throws Exception
    {
        super.setUp();
        mSearchService = ServiceUtil.getSearchService();
        mAuthService = ServiceUtil.getAuthenticationService();
        mRbacService = ServiceUtil.getRBACService();
        mCore = ServiceUtil.getCoreService();

        // The file storage service is needed only to reach raw storage, so it stays a local
        // variable.
        FileStorageService fileStorageService = ServiceUtil.getFileStorageService();
        mRawFileStorage = fileStorageService.getRawFileStorage();
        mDocumentService = ServiceUtil.getDocumentService();
        mUserService = ServiceUtil.getUserService();

        mWikiService = ServiceUtil.getWikiService();

        setUpSession(true);
    }

    /**
     * Fails when the reachability check returns false. Any exception from the call also fails the
     * test, because the method declares throws Exception and JUnit reports thrown exceptions as
     * errors.
     */
    public void testIsSearchServerReachable() throws Exception
    {
        assertTrue("search server should be up", mSearchService.isSearchServerReachable());
    }

    /**
     * Only the absence of an exception is checked. The query "foo" is validated with a null second
     * argument and both flags false, and the return value is not examined.
     */
    public void testValidateQueryString() throws Exception
    {
        mSearchService.validateQueryString("foo", null, false, false);
    }

    /**
     * JUnit 3 discovers only public void methods whose names begin with "test", so this method is
     * not run by the suite. It can still be called by name. It expects findIds to return a map
     * whose key set holds exactly the created user's id string.
     */
    public void IGNORED_testFindIds() throws Exception
    {
        UserDO user = createTestUser("srch");
        String username = user.getUsername();
        String userIdString = user.getId().getGuid();
        // New users reach the index asynchronously. The query must therefore wait until the queue
        // has drained and the extra pause has passed, or the count below could be zero.
        waitForEmptySearchQueueAndWait();
        // The leading plus marks each term as required, so a match needs both the username and the
        // id string. Because the id is unique, exactly one entry is expected. For username u1 and
        // id g1 the query reads "+u1 +g1".
        Map userIdsMapMap = mSearchService.findIds("+" + username + " +" + userIdString,
                UserType.getType());
        assertEquals("number of ids found should be one", 1, userIdsMapMap.size());
        assertEquals("id of found user should be created user", userIdString,
                userIdsMapMap.keySet().toArray(new String[0])[0]);
    }

    /**
     * Runs the same search as the ignored findIds test, but through findSomething with a single
     * object type. That call returns one typed list, which is cast to UserList; its first row's id
     * is then compared.
     */
    public void testFindSomethingUsers() throws Exception
    {
        UserDO user = createTestUser("srch");
        String username = user.getUsername();
        String userIdString = user.getId().getGuid();
        waitForEmptySearchQueueAndWait();
        // With one ObjectType the result is a single list, not a map keyed by type. The null sits
        // where other tests pass a ProjectPath array, so no project paths are given. The four
        // boolean flags keep the values used throughout this class.
        UserList users = (UserList) mSearchService.findSomething("+" + username + " +" +
                userIdString, UserType.getType(), null, true, false, false, false);
        assertEquals("number of ids found should be one", 1, users.size());
        assertEquals("id of found user should be created user", userIdString, ((UserRow) users.get(0)).getId()
                .getGuid());
    }

    /**
     * Passing an array of object types makes findSomething return a map from each ObjectType to
     * its own list. The query ORs two groups of required terms, one for the project id and one for
     * the user id, so the user list and the project list should each hold the single matching
     * object.
     */
    public void testFindSomethingUsersProjects() throws Exception
    {
        UserDO user = createTestUser("srch");
        String userIdString = user.getId().getGuid();
        ProjectDO project = createQuickTestProject("srch", false);
        String projectIdString = project.getId().getGuid();
        // A second user is created and made a project member. The searches below run as this user,
        // so the new project is visible to the caller, while the first user is only the search
        // target.
        UserDO userOne = createTestUser("srch", "Test User", true);
        mCore.addProjectMember(project.key(), userOne.getUsername());
        mAuthService.setCurrentUser(userOne);
        waitForEmptySearchQueueAndWait();
        // For project id p1 and user id g1 the query is "(+p1) OR (+g1)". Each group matches one
        // object, and each object lands in the list for its own type.
        Map results = mSearchService.findSomething("(+" + projectIdString + ") OR (+" + userIdString + ")",
                new ObjectType[] { UserType.getType(), ProjectType.getType() }, null, true, false, false, false);
        UserList users = (UserList) results.get(UserType.getType());
        ProjectList projects = (ProjectList) results.get(ProjectType.getType());
        assertNotNull("userlist should not be null", users);
        // If the count is wrong, the catch block builds a message naming every returned user (id,
        // username and full name) and repeats the assertion. The test still fails, but it reports
        // what the index returned instead of only the size.
        try
        {
            assertEquals("userlist should have one user", 1, users.size());
        }
        catch (AssertionFailedError e)
        {
            // list out all the users in the list
            StringBuffer message = new StringBuffer("userlist should have one user\n");
            Iterator it = users.iterator();
            while (it.hasNext())
            {
                UserRow foundUser = (UserRow) it.next();
                message.append("Found user: [").append(foundUser.getId().getGuid()).append(" ").append(
                        foundUser.getUsername()).append(" ").append(foundUser.getFullName()).append("]\n");
            }
            // This is the same condition that just failed, since the catch block runs only when
            // the size is not one. This call therefore fails too, now carrying the list of found
            // users.
            assertEquals(message.toString(), 1, users.size());
        }
        assertEquals("user's id should match created user's id", userIdString, ((UserRow) users.get(0)).getId()
                .getGuid());

        assertNotNull("projectlist should not be null", projects);
        assertEquals("projectlist should have one project", 1, projects.size());
        assertEquals("project's id should match created project's id", projectIdString, ((ProjectRow) projects
                .get(0)).getId().getGuid());
    }

    /**
     * Same shape as the previous test, but it looks objects up by key. No wait for the index comes
     * first, yet the test still expects both the user and the project straight after creation,
     * grouped by type as with findSomething.
     */
    public void testFindByKeysUsersProjects() throws Exception
    {
        UserDO user = createTestUser("srch");
        UserKey userId = (UserKey) user.getId();
        ProjectDO project = createQuickTestProject("srch", false);
        ProjectKey projectId = (ProjectKey) project.getId();
        UserDO userOne = createTestUser("srch", "Test User", true);
        mCore.addProjectMember(project.key(), userOne.getUsername());
        mAuthService.setCurrentUser(userOne);
        // Keys of different types can be mixed in one array. The returned map is read by UserType
        // and ProjectType, just like the multi-type findSomething result.
        Map results = mSearchService.findByKeys(new ObjectKey[] { userId, projectId });
        UserList users = (UserList) results.get(UserType.getType());
        ProjectList projects = (ProjectList) results.get(ProjectType.getType());
        assertNotNull("userlist should not be null", users);
        assertEquals("userlist should have one user", 1, users.size());
        assertEquals("user's id should match created user's id", userId.getGuid(),
                ((UserRow) users.get(0)).getId().getGuid());

        assertNotNull("projectlist should not be null", projects);
        assertEquals("projectlist should have one project", 1, projects.size());
        assertEquals("project's id should match created project's id", projectId.getGuid(),
                ((ProjectRow) projects.get(0)).getId().getGuid());
    }

    /**
     * Shows the index can drift from the database and be repaired. The user is found by name. Its
     * full name is then changed with direct SQL that the indexer does not see, so a search on the
     * new name finds nothing. After indexObject and a wait, the new name finds the user.
     */
    public void testReindexDesyncedUser() throws Exception
    {
        UserDO user = createTestUser("srch");
        String username = user.getUsername();
        String userIdString = user.getId().getGuid();

        // Waits for the queue to drain and then five more seconds, longer than the three seconds
        // of waitForEmptySearchQueueAndWait.
        waitForEmptySearchQueueAndMore(5000);

        UserList users = (UserList) mSearchService.findSomething("+" + username + " +" + userIdString,
                UserType.getType(), null, true, false, false, false);
        assertEquals("number of ids found should be one", 1, users.size());
        assertEquals("id of found user should be created user", userIdString, ((UserRow) users.get(0)).getId()
                .getGuid());

        // A random name is used so that no indexed object can already contain it. A zero count
        // after the update can then only mean the index still holds the old name.
        String newFullName = "random" + GuidGenerator.newGuid("test");
        // The update goes straight to the sfuser table through a raw connection, bypassing the
        // user service, so no reindex is queued. The statement and the connection are both closed
        // before the row count is asserted.
        WrappedConnection cn = DbConnection.getDbConnection();
        PreparedStatement ps = cn.prepareStatement("UPDATE sfuser SET full_name=? WHERE id=?");
        ps.setString(1, newFullName);
        ps.setString(2, userIdString);
        int results = ps.executeUpdate();
        ps.close();
        cn.close();
        // Exactly one updated row confirms that the id matched and the desync really happened.
        // Otherwise the zero-result check below would pass for the wrong reason.
        assertEquals("Failed to update the user row forcing a desync", 1, results);

        // No wait is needed here: nothing was queued, and the search must still miss the new name.
        users = (UserList) mSearchService.findSomething("+" + newFullName + " +" + userIdString,
                UserType.getType(), null, true, false, false, false);
        assertEquals("number of ids found should be zero since the user is not reindexed", 0, users.size());

        // Queues a reindex of this one user from the current database row, which now carries the
        // new full name. The wait that follows lets it reach the index before the next query.
        mSearchService.indexObject(user.getId());
        waitForEmptySearchQueueAndMore(5000);

        users = (UserList) mSearchService.findSomething("+" + newFullName + " +" + userIdString,
                UserType.getType(), null, true, false, false, false);
        assertEquals("number of ids found should be one since the user has been reindexed", 1, users.size());
        assertEquals("id of found user should be created user", userIdString, ((UserRow) users.get(0)).getId()
                .getGuid());
    }

    /**
     * Not discovered by JUnit 3 because the name does not begin with "test". It repeats the desync
     * check for a project, a task group and a task, then repairs all three with one
     * indexProjectContents call. This shows that call is expected to reindex the project's
     * contained objects as well as the project itself.
     */
    public void IGNORED_testReindexDesyncedProject() throws Exception
    {
        ProjectDO project = createTestProject("srch");
        String projectTitle = project.getTitle();
        String projectIdString = project.getId().getGuid();
        TaskService taskService = ServiceUtil.getTaskService();
        String groupTitle = GuidGenerator.newGuid("test");
        // The group is created in the project's task manager application folder. Its random title
        // becomes a search term below.
        TaskGroupDO group = taskService.createTaskGroup(TaskMgrApplication.getApplicationFolder(project.getPath()),
                "foo", groupTitle, "fooDescription");
        String groupIdString = group.getId().getGuid();
        String taskTitle = GuidGenerator.newGuid("test");
        TaskDO task = taskService.createTask(group.getPath(), taskTitle, "description", 1, 0, 0, new Date(),
                new Date(), null, null, "Alert", true);
        String taskIdString = task.getId().getGuid();

        // One wait covers all three new objects, since all of them are queued before it.
        waitForEmptySearchQueueAndWait();

        ProjectList foundProjectList = (ProjectList) mSearchService.findSomething(
                "+" + projectTitle + " +" + projectIdString, ProjectType.getType(), null, true, false, false, false);
        assertEquals("number of ids found should be one", 1, foundProjectList.size());
        assertEquals("id of found project should be created project", projectIdString,
                ((ProjectRow) foundProjectList.get(0)).getId().getGuid());

        TaskGroupList foundGroupList = (TaskGroupList) mSearchService.findSomething("+" + groupTitle + " +"
                + groupIdString, TaskGroupType.getType(), null, true, false, false, false);
        assertEquals("number of ids found should be one", 1, foundGroupList.size());
        assertEquals("id of found group should be created group", groupIdString, ((TaskGroupRow) foundGroupList
                .get(0)).getId().getGuid());

        TaskList foundTaskList = (TaskList) mSearchService.findSomething("+" + taskTitle + " +" + taskIdString,
                TaskType.getType(), null, true, false, false, false);
        assertEquals("number of ids found should be one", 1, foundTaskList.size());
        assertEquals("id of found task should be created task", taskIdString, ((TaskRow) foundTaskList.get(0))
                .getId().getGuid());

        // NOW, CHEAT AND MODIFY THE DATA IN THE DATABASE SO THE DATA ISN'T IN SYNC
        WrappedConnection cn = DbConnection.getDbConnection();
        String newTitle = "random" + GuidGenerator.newGuid("test");
        // Project titles live in the project table, task group titles in the folder table and task
        // titles in the item table. Each update must change exactly one row.
        PreparedStatement ps = cn.prepareStatement("UPDATE project SET title=? WHERE id=?");
        ps.setString(1, newTitle);
        ps.setString(2, projectIdString);
        int results = ps.executeUpdate();
        ps.close();
        assertEquals("Failed to update the project row forcing a desync", 1, results);

        groupTitle = GuidGenerator.newGuid("test");
        // groupTitle is reassigned to a fresh random value, so the later searches use a title the
        // index has not seen.
        ps = cn.prepareStatement("UPDATE folder SET title=? WHERE id=?");
        ps.setString(1, groupTitle);
        ps.setString(2, groupIdString);
        results = ps.executeUpdate();
        ps.close();
        assertEquals("Failed to update the group row forcing a desync", 1, results);

        taskTitle = GuidGenerator.newGuid("test");
        ps = cn.prepareStatement("UPDATE item SET title=? WHERE id=?");
        ps.setString(1, taskTitle);
        ps.setString(2, taskIdString);
        results = ps.executeUpdate();
        ps.close();
        // The connection is closed here, after the third statement, because all three updates
        // share it.
        cn.close();
        assertEquals("Failed to update the task row forcing a desync", 1, results);

        // AND VERIFY THAT THE INDEX IS OUT OF SYNC
        foundProjectList = (ProjectList) mSearchService.findSomething("+" + newTitle + " +" + projectIdString,
                ProjectType.getType(), null, true, false, false, false);
        // Zero results for each of the three objects confirm that the direct updates left the
        // index stale.
        assertEquals("number of ids found should be zero since the project is not reindexed", 0, foundProjectList
                .size());

        foundGroupList = (TaskGroupList) mSearchService.findSomething("+" + groupTitle + " +" + groupIdString,
                TaskGroupType.getType(), null, true, false, false, false);
        assertEquals("number of ids found should be zero since the group is not reindexed", 0, foundGroupList.size());

        foundTaskList = (TaskList) mSearchService.findSomething("+" + taskTitle + " +" + taskIdString,
                TaskType.getType(), null, true, false, false, false);
        assertEquals("number of ids found should be zero since the task is not reindexed", 0, foundTaskList.size());

        // NOW VERIFY I CAN REINDEX
        mSearchService.indexProjectContents((ProjectKey) project.getId());

        // The indexProjectContents call above queues the project and its contents. This wait lets
        // them reach the index before the same three queries are repeated, now expecting one hit
        // each.
        waitForEmptySearchQueueAndWait();

        foundProjectList = (ProjectList) mSearchService.findSomething("+" + newTitle + " +" + projectIdString,
                ProjectType.getType(), null, true, false, false, false);
        assertEquals("number of ids found should be one since the project has been reindexed", 1, foundProjectList
                .size());
        assertEquals("id of found project should be created project", projectIdString,
                ((ProjectRow) foundProjectList.get(0)).getId().getGuid());

        foundGroupList = (TaskGroupList) mSearchService.findSomething("+" + groupTitle + " +" + groupIdString,
                TaskGroupType.getType(), null, true, false, false, false);
        assertEquals("number of ids found should be one", 1, foundGroupList.size());
        assertEquals("id of found group should be created group", groupIdString, ((TaskGroupRow) foundGroupList
                .get(0)).getId().getGuid());

        foundTaskList = (TaskList) mSearchService.findSomething("+" + taskTitle + " +" + taskIdString,
                TaskType.getType(), null, true, false, false, false);
        assertEquals("number of ids found should be one", 1, foundTaskList.size());
        assertEquals("id of found task should be created task", taskIdString, ((TaskRow) foundTaskList.get(0))
                .getId().getGuid());
    }

    /**
     * Checks that the values of many custom fields are indexed with the artifact. It adds 30
     * dropdown fields and 30 text fields, and gives two artifacts disjoint random values. A query
     * requiring every value of the first artifact must then return only that artifact.
     */
    public void testFindArtifactsWithFlexFields() throws Exception
    {
        // create tracker
        ProjectDO project = createTestProject("srch");
        TrackerService trackerService = ServiceUtil.getTrackerService();
        TrackerDO tracker = trackerService.createTrackerFolder(project.key(), getRandomSfName("trck"), "Test Tracker",
                "Tracker created and used during junit tests.", null, null, false);

        // Each loop pass adds one value from each array to dropdownList, so after 30 passes it
        // holds 60 entries. Every dropdown field is offered all 60 as choices, which lets either
        // artifact take any of them.
        String[] flexFieldOneValue = new String[30];
        String[] flexFieldTwoValue = new String[30];
        ArrayList dropdownList = new ArrayList();
        int i = 0;
        for (i = 0; i < 30; i++)
        {
            flexFieldOneValue[i] = getRandomSfName("flex1");
            flexFieldTwoValue[i] = getRandomSfName("flex2");
            dropdownList.add(flexFieldOneValue[i]);
            dropdownList.add(flexFieldTwoValue[i]);
        }

        // generate values for the text flex fields
        String[] textFieldOneValue = new String[30];
        String[] textFieldTwoValue = new String[30];

        for (i = 0; i < 30; i++)
        {
            textFieldOneValue[i] = getRandomSfName("text1");
            textFieldTwoValue[i] = getRandomSfName("text2");
        }

        // add dropdown type flex fields to tracker
        for (i = 0; i < 30; i++)
        {
            // Adds thirty dropdown fields named FlexField0 to FlexField29. Each gets the 60-entry
            // choice list, and flexFieldOneValue is passed as a further argument after it.
            trackerService.addField(tracker.key(), "FlexField" + i, FieldDisplayType.DROPDOWN, 30,
                    1, false, false, false, (String[]) dropdownList.toArray(new String[0]), flexFieldOneValue, null,
                    null, null);
        }
        // add text type flex fields to tracker
        for (i = 0; i < 30; i++)
        {
            // Adds thirty text fields named TextField0 to TextField29, with no choice list.
            trackerService.addField(tracker.key(), "TextField" + i, FieldDisplayType.TEXT, 30, 1, false, false, false,
                    null, null, null, null, null);
        }

        // create two artifacts with flex fields
        ValueMap flexFieldValues = new ValueMap();
        // flexFieldValues takes the "one" values for every field and flexFieldValues1 the "two"
        // values, so the two artifacts share no custom field value. Each map ends up with 60 keys.
        ValueMap flexFieldValues1 = new ValueMap();

        for (i = 0; i < flexFieldOneValue.length; i++)
        {
            flexFieldValues.put("FlexField" + i, flexFieldOneValue[i]);
            flexFieldValues1.put("FlexField" + i, flexFieldTwoValue[i]);
        }

        for (i = 0; i < 30; i++)
        {
            flexFieldValues.put("TextField" + i, textFieldOneValue[i]);
            flexFieldValues1.put("TextField" + i, textFieldTwoValue[i]);
        }

        // Only the first artifact is kept. The second exists so that a match on anything less than
        // the full set of values would return two artifacts.
        ArtifactDO artifactOne = trackerService.createArtifact(tracker.key(), "Test Artifact", "Test Description", null,
                null, "Open", null, 2, 10, false, null, null, flexFieldValues, null, null);
        trackerService.createArtifact(tracker.key(), "Test Artifact", "Test Description", null, null, "Open", null, 2,
                10, false, null, null, flexFieldValues1, null, null);

        // Both artifacts were queued, and the wait lets both be indexed before searching.
        waitForEmptySearchQueueAndWait();

        ArtifactList foundArtifactList;
        StringBuffer searchString = new StringBuffer();
        // Builds one required term per field from the first artifact's values, for example "+v0
        // +v1 ... +v59 " for 60 fields. get returns an array, and [0] takes its first value.
        Set keys = flexFieldValues.keySet();
        Iterator iterator = keys.iterator();
        while (iterator.hasNext())
        {
            String fieldName = (String) iterator.next();
            searchString.append("+").append(flexFieldValues.get(fieldName)[0]);
            searchString.append(" ");
        }

        // All 60 terms are required and none belongs to the second artifact, so exactly one
        // artifact, artifactOne, should match.
        foundArtifactList = findSomething(searchString.toString());

        assertEquals("Number of artifacts found should be one", 1, foundArtifactList.size());
        assertEquals("Incorrect artifact retrieved", (artifactOne.getId()).getGuid(), ((ArtifactRow) foundArtifactList
                .get(0)).getId().getGuid());
    }

    /**
     * Checks that text containing markup-sensitive characters is indexed and still searchable. The
     * artifact description mixes the search text with angle brackets, ampersands, a control
     * character and a CDATA terminator, and a search on the random part must still find the
     * artifact.
     */
    public void testSearchEncoding() throws Exception
    {
        // create tracker
        ProjectDO project = createTestProject("srch");
        TrackerService trackerService = ServiceUtil.getTrackerService();
        // A tracker is created for this test, so only this test's artifact lives in it. The search
        // below is not limited to it.
        TrackerDO tracker = trackerService.createTrackerFolder(project.key(), getRandomSfName("trck"), "Test Tracker",
                "Tracker created and used during junit tests.", null, null, false);

        // create an artifact
        String searchText = getRandomSfName("<a&>");
        // "&amp;" is literal text here, "]]>" ends a CDATA section in XML, and U+001C is not
        // allowed in an XML 1.0 document.
        ArtifactDO artifactOne = trackerService.createArtifact(tracker.key(), "Test Artifact", searchText
                + " UNICODE < MESSES & \u001C &amp; THIS UP ]]>", null, null, "Open", null, 2, 10, false, null, null,
                null, null, null);

        // Waits five seconds after the queue drains, longer than the default helper, before
        // searching.
        waitForEmptySearchQueueAndMore(5000);

        // The search text itself comes from getRandomSfName called with "<a&>", and that text is
        // passed unchanged as the query.
        ArtifactList foundArtifactList = findSomething(searchText);

        assertEquals("Number of artifacts found should be one", 1, foundArtifactList.size());
        assertEquals("Incorrect artifact retrieved", (artifactOne.getId()).getGuid(), ((ArtifactRow) foundArtifactList
                .get(0)).getId().getGuid());
    }

    /**
     * Checks search over dropdown, text and multiselect fields on three artifacts, with values
     * spread so each term hits a known set. search1 hits only artifactOne's first dropdown.
     * search2 hits the first multiselect of artifacts one and two. search3 hits artifactOne's text
     * field and artifactThree's second dropdown. search4 hits a multiselect on all three. search5
     * is a choice nobody selects, and searchUpdate is a choice set only after an update.
     */
    public void testFindArtifactsWithMultiselectFields() throws Exception
    {
        // create tracker
        ProjectDO project = createTestProject("srch");
        TrackerService trackerService = ServiceUtil.getTrackerService();
        TrackerDO tracker = trackerService.createTrackerFolder(project.key(), getRandomSfName("trck"), "Test Tracker",
                "Tracker created and used during junit tests.", null, null, false);

        // add dropdown fields to tracker
        String search1 = generateRandomString(5);
        // The six random strings have lengths 5, 25, 3, 5, 5 and 5. search3 is both a
        // second-dropdown choice and a Multi Select3 choice, and search4 is a choice of two
        // multiselects.
        String search2 = generateRandomString(25);
        String search3 = generateRandomString(3);
        String search4 = generateRandomString(5);
        String search5 = generateRandomString(5);
        String searchUpdate = generateRandomString(5);

        String dropdown1 = "First Test Field";
        // search1 is the first choice of the first dropdown. The other three choices are fixed
        // literals, and artifactTwo picks the fourth one.
        String[] dropdown1Choices = { search1, "dd12-12efgfdg", "dd13 34wd", "dd14 rter34AS@#@#" };
        trackerService.addField(tracker.key(), dropdown1, FieldDisplayType.DROPDOWN, 3, 1, false, false, false,
                dropdown1Choices, null, null, null, null);

        String dropdown2 = "Second Test Field";
        String[] dropdown2Choices = { search3, "dd22-12efgfdg", "dd23" };
        trackerService.addField(tracker.key(), dropdown2, FieldDisplayType.DROPDOWN, 5, 1, false, false, false,
                dropdown2Choices, null, null, null, null);

        // add text type flex field to tracker
        String textfield = "Third Test Field";
        trackerService.addField(tracker.key(), textfield, FieldDisplayType.TEXT, 15, 1, false, false, false, null, null,
                null, null, null);

        // add multiselect type flex fields to tracker
        String multiselect1 = "Multi Select 1";
        String multiselect2 = "title"; // title is a system field, but we want
        // to add a flex with the same name to
        // be sure
        // system fields are excluded from the search
        String multiselect3 = "Multi Select3";

        // Multi Select 1 offers search2, searchUpdate and a literal. artifactOne first picks
        // search2 and the literal; the update later replaces them with searchUpdate alone.
        trackerService.addField(tracker.key(), multiselect1, FieldDisplayType.MULTISELECT, 6, 6, false, false, false,
                new String[] { search2, searchUpdate, "multiSelectValue3" }, null, null, null, null);
        // A flex multiselect named "title" offers search5, search4 and a literal. Only artifactOne
        // selects anything here (search4), which is how search4 reaches artifactOne.
        trackerService.addField(tracker.key(), multiselect2, FieldDisplayType.MULTISELECT, 6, 6, false, false, false,
                new String[] { search5, search4, "foobar3" }, null, null, null, null);
        // Multi Select3 offers search4 and search3. Artifacts two and three pick search4 from it,
        // while artifactOne gives it an empty array.
        trackerService.addField(tracker.key(), multiselect3, FieldDisplayType.MULTISELECT, 6, 6, false, false, false,
                new String[] { search4, search3 }, null, null, null, null);

        // create three artifacts with flex fields
        ValueMap flexFieldValues1 = new ValueMap();
        // artifactOne has search1 in the first dropdown, a literal in the second, and search3
        // typed into the text field. It also has search2 plus a literal in Multi Select 1, search4
        // in "title", and nothing in Multi Select3.
        flexFieldValues1.put(dropdown1, search1);
        flexFieldValues1.put(dropdown2, dropdown2Choices[1]);
        flexFieldValues1.put(textfield, search3);
        flexFieldValues1.put(multiselect1, new String[] { search2, "multiSelectValue3" });
        flexFieldValues1.put(multiselect2, new String[] { search4 });
        // An empty array gives artifactOne no value in Multi Select3.
        flexFieldValues1.put(multiselect3, new String[0]);

        // A six-character random string in the title lets the first query hit artifactOne by title
        // alone.
        String search6 = generateRandomString(6);
        ArtifactDO artifactOne = trackerService.createArtifact(tracker.key(), "Test1 " + search6, "Test 1", null, null,
                "Open", null, 5, 10, false, "nobody", null, flexFieldValues1, null, null);

        // artifactTwo has the literal fourth choice of the first dropdown, fixed text, search2 in
        // Multi Select 1 and search4 in Multi Select3.
        ValueMap flexFieldValues2 = new ValueMap();
        flexFieldValues2.put(dropdown1, dropdown1Choices[3]);
        flexFieldValues2.put(textfield, "I am blank.");
        flexFieldValues2.put(multiselect1, new String[] { search2 });
        flexFieldValues2.put(multiselect3, new String[] { search4 });

        ArtifactDO artifactTwo = trackerService.createArtifact(tracker.key(), "Test Artifact 2", "Test 2", null, null,
                "Open", null, 1, 6, false, "nobody", null, flexFieldValues2, null, null);

        // artifactThree has search3 in the second dropdown and search4 in Multi Select3, and
        // nothing else.
        ValueMap flexFieldValues3 = new ValueMap();
        flexFieldValues3.put(dropdown2, search3);
        flexFieldValues3.put(multiselect3, new String[] { search4 });

        ArtifactDO artifactThree = trackerService.createArtifact(tracker.key(), "Test Artifact 3", "Test 3", null, null,
                "Open", null, 1, 15, false, "nobody", null, flexFieldValues3, null, null);

        // All three artifacts were queued. The test waits five seconds past an empty queue before
        // the first query.
        waitForEmptySearchQueueAndMore(5000);

        ArtifactList foundArtifactList;

        // search title
        foundArtifactList = findSomething(search6);

        // search6 appears only in artifactOne's title, so one hit is expected.
        assertEquals("search on title  \"" + search6 + "\" should return one artifact", 1,
                foundArtifactList.size());
        assertEquals("search on title  \"" + search6 + "\" should return artifact1", (artifactOne.getId())
                .getGuid(), ((ArtifactRow) foundArtifactList.get(0)).getId().getGuid());

        // search first dropdown
        foundArtifactList = findSomething(search1);

        // search1 is held only by artifactOne's first dropdown.
        assertEquals("search on search1 string \"search1\" should return one artifact", 1, foundArtifactList
                .size());
        assertEquals("search on search1 string \"search1\" should return artifact1", (artifactOne.getId())
                .getGuid(), ((ArtifactRow) foundArtifactList.get(0)).getId().getGuid());

        // search first multiselect
        foundArtifactList = findSomething(search2);

        // search2 is selected in Multi Select 1 by artifacts one and two. The loop below accepts
        // either id for each row, so order does not matter.
        assertEquals("search on search2 string \"search2\" should return two artifacts", 2, foundArtifactList
                .size());
        Iterator foundArtifactListItr = foundArtifactList.iterator();
        while (foundArtifactListItr.hasNext())
        {
            ArtifactRow next = (ArtifactRow) foundArtifactListItr.next();
            assertTrue("search on search2 string \"search2\" should return artifact1 and artifact2",
                    (artifactOne.getId().getGuid().equals(next.getId().getGuid()))
                            || (artifactTwo.getId().getGuid().equals(next.getId().getGuid())));
        }

        // search second dropdown and text field
        foundArtifactList = findSomething(search3);

        // search3 reaches artifactOne through its text field and artifactThree through the second
        // dropdown. artifactTwo has neither.
        assertEquals("search on search3 string \"search3\" should return two artifacts", 2, foundArtifactList
                .size());
        Iterator myIterator = foundArtifactList.iterator();
        while (myIterator.hasNext())
        {
            ArtifactRow next = (ArtifactRow) myIterator.next();
            assertTrue("search on search3 string \"search3\" should return artifact1 and artifact3",
                    (artifactOne.getId().getGuid().equals(next.getId().getGuid()))
                            || (artifactThree.getId().getGuid().equals(next.getId().getGuid())));
        }

        // search value used in several multiselects
        foundArtifactList = findSomething(search4);

        // search4 reaches artifactOne through the "title" multiselect and artifacts two and three
        // through Multi Select3, so all three match.
        assertEquals("search on search4 string \"search4\" should return three artifacts", 3, foundArtifactList
                .size());
        Iterator foundArtifactListIterator = foundArtifactList.iterator();
        while (foundArtifactListIterator.hasNext())
        {
            ArtifactRow next = (ArtifactRow) foundArtifactListIterator.next();
            assertTrue("search on search4 string \"search4\" should return artifact 1,2 and 3",
                    (artifactOne.getId().getGuid().equals(next.getId().getGuid()))
                            || (artifactTwo.getId().getGuid().equals(next.getId().getGuid()))
                            || (artifactThree.getId().getGuid().equals(next.getId().getGuid())));
        }

        // search value that no artifact uses
        foundArtifactList = findSomething(search5);

        // search5 is offered by the "title" multiselect, but no artifact selects it, so offering a
        // value alone does not produce a match.
        assertEquals("search on search5 string \"search5\" should return no artifacts", 0, foundArtifactList
                .size());

        // search value that is not yet set
        foundArtifactList = findSomething(searchUpdate);
        // searchUpdate is offered by Multi Select 1 but not yet selected, so nothing matches
        // before the update.
        assertEquals("search on searchUpdate string should return nothing before update", 0, foundArtifactList
                .size());

        // A new map is built with artifactOne's earlier values except Multi Select 1, which now
        // holds only searchUpdate. The whole set is written back through setArtifactData.
        flexFieldValues1 = new ValueMap();
        flexFieldValues1.put(dropdown1, search1);
        flexFieldValues1.put(dropdown2, dropdown2Choices[1]);
        flexFieldValues1.put(textfield, search3);
        flexFieldValues1.put(multiselect1, new String[] { searchUpdate });
        flexFieldValues1.put(multiselect2, new String[] { search4 });
        flexFieldValues1.put(multiselect3, new String[0]);
        // update artifact and check again
        artifactOne.setFlexFields(flexFieldValues1);
        trackerService.setArtifactData(artifactOne);

        // The update is reindexed asynchronously, so this wait is needed before the search that
        // expects the new value.
        waitForEmptySearchQueueAndMore(5000);

        // Makes the same call as the findSomething helper, spelled out: artifact type, no project
        // limit and the HTTP test session key.
        foundArtifactList = (ArtifactList) mSearchService.findSomething(searchUpdate,
                ArtifactType.getType(), null, true, false, false, false,
                new UserSessionKey[] { HttpTestUtil.getSessionKey() });
        assertEquals("search on searchUpdate string should return one artifact", 1, foundArtifactList.size());
        assertEquals("search on searchUpdate string should return artifact1", (artifactOne.getId()).getGuid(),
                ((ArtifactRow) foundArtifactList.get(0)).getId().getGuid());

        // field name and value having & symbol
        String value41 = generateRandomString(5) + "&6";
        // Both the field name and its values contain an ampersand, to check that such values
        // survive indexing and querying. value41 and value42 are five random characters followed
        // by "&6" and "&7".
        String value42 = generateRandomString(5) + "&7";
        String name6 = "Multi Select&6";

        trackerService.addField(tracker.key(), name6, FieldDisplayType.MULTISELECT, 6, 6, false, false, false,
                new String[] { value41, value42 }, null, null, null, null);

        // Only value41 is selected, so a search for it must return artifact6 alone.
        ValueMap flexFieldValues6 = new ValueMap();
        flexFieldValues6.put(name6, new String[] { value41 });

        ArtifactDO artifact6 = trackerService.createArtifact(tracker.key(), "Artifact & Symbol", "Artifact With & Symbol",
                null, null, "Open", null, 1, 6, false, "nobody", null, flexFieldValues6, null, null);

        waitForEmptySearchQueueAndMore(5000);
        // Unlike the helper, this search is limited to the test project by passing its path as the
        // single project.
        ProjectPath[] projects = new ProjectPath[1];
        projects[0] = project.getPath();
        foundArtifactList = (ArtifactList) mSearchService.findSomething(value41,
                ArtifactType.getType(), projects, true, false, false, false,
                new UserSessionKey[] { HttpTestUtil.getSessionKey() });
        assertEquals("search on multiSelectValue1 string " + value41 + " should return one artifact", 1,
                foundArtifactList.size());
        assertEquals("search on multiSelectValue1 string " + value41 + " should return artifact6",
                (artifact6.getId()).getGuid(), ((ArtifactRow) foundArtifactList.get(0)).getId().getGuid());
    }

    /**
     * Searches artifacts in every project (the project array is null) using the HTTP test session
     * key. The result is cast to ArtifactList, relying on a single object type giving a single
     * list.
     */
    private ArtifactList findSomething(String aSearchString) throws Exception
    {
        return (ArtifactList) mSearchService.findSomething(
                aSearchString, ArtifactType.getType(), null, true, false, false, false,
                new UserSessionKey[] { HttpTestUtil.getSessionKey() });
    }

    /**
     * Saves a search on the first tracker that holds a multiselect selection, a date range, a user
     * field, two text flags, and every value of each field without a member name. It checks that
     * the returned object and its stored fields match what was passed, and that reading the search
     * back by key keeps its name, owner and folder.
     */
    public void testCreateAndGetTrackerSavedSearch() throws Exception
    {
        // Create a project and with 2 trackers and returns all the trackers
        // along with their multi select field
        // values
        ProjectDO project = createTestProject("srch");
        // createTrackers also fills mMultiSelectValue1, which is read below. It must run first, or
        // that array is null.
        ArrayList tracker = createTrackers(project);
        TrackerDO tracker1 = (TrackerDO) tracker.get(0);

        // Create a user and make him select a project
        UserDO user = createTestUser("srch", "Test User1", true);
        mCore.addProjectMember(project.key(), user.getUsername());

        AuthenticationService authService = ServiceUtil.getAuthenticationService();
        authService.setCurrentUser(user);

        // Create and set data to th SavedSearch Object for project 1
        // This should not fail
        FieldService fieldService = ServiceUtil.getFieldService();
        SearchOrFilterFieldMap savedSearchFieldValueMap = new SearchOrFilterFieldMap();
        // Dates parse in MM/dd/yyyy form; for example "02/18/2005" gives 18 February 2005 at
        // midnight in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
        Date toDate = sdf.parse("02/18/2005");
        Date fromDate = sdf.parse("02/21/2007");

        Arrays.sort(mMultiSelectValue1);
        savedSearchFieldValueMap.putStringValues(fieldService
                .getFieldData(tracker1.key(), "multiSelectName1").getName(), mMultiSelectValue1);
        // Date range bounds are stored under the field's name with a "%to%" or "%from%" prefix,
        // giving two separate entries for one date field.
        savedSearchFieldValueMap.putDateValue("%to%" + fieldService.getFieldData(tracker1.key(), "targetDate1").getName(), toDate);
        savedSearchFieldValueMap.putDateValue("%from%" + fieldService.getFieldData(tracker1.key(), "targetDate1").getName(), fromDate);
        savedSearchFieldValueMap.putStringValues(fieldService.getFieldData(tracker1.key(), "participants1").getName(),
                new String[] { user.key().getGuid() });
        // Flags are stored as Boolean objects. The comparison loop below compares them through
        // toString, for example "false".
        savedSearchFieldValueMap.putBooleanValue("inAllTextFields", Boolean.FALSE);
        savedSearchFieldValueMap.putBooleanValue("inTitle", Boolean.TRUE);

        // Adds every field whose member name is null and which has at least one value, with all
        // its values sorted. Fields with no values are skipped by the continue. If such a field
        // has the same name as an entry set above, that entry is replaced.
        FieldDO[] allFields = fieldService.getAllFields(tracker1.key());
        for (int i = 0; i < allFields.length; i++)
        {
            FieldDO allField = allFields[i];
            if (allField.getMemberName() == null)
            {
                FieldValueDO[] values = allField.getFieldValues();
                if (values == null || values.length == 0)
                {
                    continue;
                }
                String[] fieldValues = new String[values.length];
                for (int j = 0; j < values.length; j++)
                {
                    FieldValueDO value = values[j];
                    fieldValues[j] = value.getValue();
                }
                // Values are sorted before saving so that the comparison below, which sorts the
                // returned array, joins both sides in the same order.
                Arrays.sort(fieldValues);
                savedSearchFieldValueMap.putStringValues(allField.getName(), fieldValues);
            }
        }

        // The user set as current becomes the search's owner, as the userId assertion below
        // checks.
        SearchOrFilterDO savedSearchObject1 = mSearchService.createSearchOrFilter(tracker1.key(),
                "search1", "search", savedSearchFieldValueMap);
        assertEquals("Search name didn't match", "search1", savedSearchObject1.getName());
        assertEquals("Search type is not correct", "search", savedSearchObject1.getSearchOrFilterType());
        assertEquals("Used id didn't match", user.key(), savedSearchObject1.getUserId());
        assertEquals("Folder id didn't match", tracker1.key(), savedSearchObject1.getFolderId());
        SearchOrFilterFieldMap retFieldValueMap = savedSearchObject1.getSearchOrFilterFields();
        // The returned map must have as many entries as the one passed in, so no field is dropped
        // or added.
        assertEquals("Number of Saved fields didn't match", savedSearchFieldValueMap.size(), retFieldValueMap
                .size());
        // Non-array values are compared through toString. Arrays are sorted in place and joined
        // with commas, so a returned {"b","a"} and a saved {"a","b"} both give "a,b". The saved
        // side needs no sort here, because its arrays were sorted before saving.
        for (Iterator iter = savedSearchFieldValueMap.entrySet().iterator(); iter.hasNext();)
        {
            Map.Entry entry = (Map.Entry) iter.next();
            String fieldName = (String) entry.getKey();
            Object fieldValueObj = retFieldValueMap.get(fieldName);
            if (fieldValueObj == null || !(fieldValueObj instanceof String[]))
            {
                assertEquals("Content of " + fieldName + " didn't match", entry.getValue().toString(),
                        fieldValueObj.toString());
                continue;
            }
            Arrays.sort((String[]) fieldValueObj);
            assertEquals("Content of " + fieldName + " didn't match", 
                         StringUtil.join((String[]) entry.getValue(), ","),
                         StringUtil.join((String[]) fieldValueObj, ","));
        }

        // Reads the search back from storage by key, to show that the name, owner and folder
        // persisted and were not just echoed by create.
        SearchOrFilterDO retSearchOrFilterObject1 = mSearchService.getSearchOrFilterData(savedSearchObject1
                .key());

        assertEquals("Search name didn't match", "search1", retSearchOrFilterObject1.getName());
        assertEquals("Used id didn't match", user.key(), retSearchOrFilterObject1.getUserId());
        assertEquals("Folder id didn't match", tracker1.key(), retSearchOrFilterObject1.getFolderId());
    }

    /**
     * Stores "me" in the assignedTo and then the submittedBy criteria of public searches. It
     * checks the stored value is still the literal "me" and has not been replaced by a user id.
     */
    public void testUserRunningSearchSavedSearch() throws Exception
    {
        // Create a project and with 2 trackers and returns all the trackers
        // along with their multi select field
        // values
        ProjectDO project = createTestProject("srch");
        List tracker = createTrackers(project);
        TrackerDO tracker1 = (TrackerDO) tracker.get(0);

        // Create a user and make him select a project
        UserDO user = createTestUser("srch", "Test User1", true);
        mCore.addProjectMember(project.key(), user.getUsername());

        AuthenticationService authService = ServiceUtil.getAuthenticationService();
        authService.setCurrentUser(user);

        // TEST 1: CHECKING AN ASSIGNED TO SEARCH
        SearchOrFilterFieldMap savedSearchFieldValueMap = new SearchOrFilterFieldMap();
        savedSearchFieldValueMap.putStringValues("assignedTo", new String[] { "me" });
        // "public_search" is the type string for public searches; "search" is used elsewhere for
        // personal ones.
        SearchOrFilterDO savedSearchObject1 = mSearchService.createSearchOrFilter(tracker1.key(),
                "me_search1", "public_search", savedSearchFieldValueMap);

        assertEquals("Search name didn't match", "me_search1", savedSearchObject1.getName());
        SearchOrFilterFieldMap retSavedSearchFieldValueMap = savedSearchObject1.getSearchOrFilterFields();
        assertEquals("Number of Saved fields didn't match", 1, retSavedSearchFieldValueMap.size());
        assertEquals("Assigned to value didn't match", "me",
                ((String[]) retSavedSearchFieldValueMap.get("assignedTo"))[0]);

        // TEST 2: CHECKING A SUBMITTED BY SEARCH
        savedSearchFieldValueMap = new SearchOrFilterFieldMap();
        savedSearchFieldValueMap.putStringValues("submittedBy", new String[] { "me" });
        SearchOrFilterDO savedSearchObject2 = mSearchService.createSearchOrFilter(tracker1.key(),
                "me_search2", "public_search", savedSearchFieldValueMap);

        assertEquals("Search name didn't match", "me_search2", savedSearchObject2.getName());

        retSavedSearchFieldValueMap = savedSearchObject2.getSearchOrFilterFields();
        assertEquals("Number of Saved fields didn't match", 1, retSavedSearchFieldValueMap.size());
        assertEquals("Assigned to value didn't match", "me",
                ((String[]) retSavedSearchFieldValueMap.get("submittedBy"))[0]);
    }

    /**
     * Checks name conflicts. A second public search with the same name on the same tracker is
     * refused. The same public name on another tracker is allowed. A personal search may reuse the
     * name of a public one, but a second personal search with that name is refused.
     */
    public void testValidationSearchName() throws Exception
    {
        // Create a project and with 2 trackers and returns all the trackers
        // along with their multi select field
        // values
        ProjectDO project = createTestProject("srch");
        ArrayList tracker = createTrackers(project);
        TrackerDO tracker1 = (TrackerDO) tracker.get(0);
        TrackerDO tracker2 = (TrackerDO) tracker.get(1);

        // Create a user and make him select a project
        UserDO user = createTestUser("srch", "Test User1", true);
        mCore.addProjectMember(project.key(), user.getUsername());

        AuthenticationService authService = ServiceUtil.getAuthenticationService();
        authService.setCurrentUser(user);

        // Create and set data to th SavedSearch Object for project 1
        // This should not fail
        FieldService fieldService = ServiceUtil.getFieldService();
        SearchOrFilterFieldMap savedSearchFieldValueMap = new SearchOrFilterFieldMap();
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
        Date toDate = sdf.parse("02/18/2005");
        Date fromDate = sdf.parse("02/21/2007");

        savedSearchFieldValueMap.putDateValue("%to%" + fieldService.getFieldData(tracker1.key(), "targetDate1").getName(), toDate);
        savedSearchFieldValueMap.putDateValue("%from%" + fieldService.getFieldData(tracker1.key(), "targetDate1").getName(), fromDate);

        // Only the date range of the first tracker's target date is saved. The content of the
        // criteria plays no part in the name checks.
        SearchOrFilterDO savedSearchObject1 = mSearchService.createSearchOrFilter(tracker1.key(),
                "search1", "public_search", savedSearchFieldValueMap);
        assertEquals("Search name didn't match", "search1", savedSearchObject1.getName());
        // This should throw an exception becuase there is publied search of the
        // same name.
        try
        {
            // Uses the same tracker, type and name as the search just created. The exception must
            // be SearchOrFilterAlreadyExistsException; any other exception escapes and fails the
            // test.
            mSearchService.createSearchOrFilter(tracker1.key(), "search1", "public_search",
                    savedSearchFieldValueMap);
            fail("should not have been able to create another public search with the same name");
        }
        catch (SearchOrFilterAlreadyExistsException e)
        {
            // do nothing, exception expected
        }

        // Create a public search on a different tracker.  We need to implicitly
        // be able to validate that only personal and saved search conflict
        SearchOrFilterFieldMap savedSearchFieldValueMap2 = new SearchOrFilterFieldMap();
        savedSearchFieldValueMap2.putDateValue("%to%" + fieldService.getFieldData(tracker2.key(), "targetDate2").getName(), toDate);
        savedSearchFieldValueMap2.putDateValue("%from%" + fieldService.getFieldData(tracker2.key(), "targetDate2").getName(), fromDate);

        // The same name and type on tracker2 are accepted, so the public-name conflict is scoped
        // to one folder.
        mSearchService.createSearchOrFilter(tracker2.key(), "search1", "public_search",
                savedSearchFieldValueMap2);

        // This should not fail
        savedSearchObject1 = mSearchService.createSearchOrFilter(tracker1.key(), "search1", "search",
                savedSearchFieldValueMap);
        // A personal search named search1 is accepted, even though a public search1 exists on the
        // same tracker.
        assertEquals("Search name didn't match", "search1", savedSearchObject1.getName());

        try
        {
            // A second personal search1 on the same tracker for the same user must be refused.
            savedSearchObject1 = mSearchService.createSearchOrFilter(tracker1.key(), "search1",
                    "search", savedSearchFieldValueMap);
            fail("should not have been able to create another personal search with the same name");
        }
        catch (SearchOrFilterAlreadyExistsException e)
        {
            // do nothing, exception expected
        }
    }

    /**
     * Covers listing saved searches by folder, type and scope flag. user1 and user2 each store
     * searches on both trackers and on the tracker application folder, and user2 then lists them.
     * The counts show that personal lists hold only the caller's own searches, while public lists
     * hold both users'. True keeps only searches stored on the given folder; false also brings in
     * the application folder and both trackers. Finally user2 loses superuser rights and keeps
     * view on tracker2 only, which drops the public search on tracker1.
     */
    public void testgetSearchOrFilterDetailList() throws Exception
    {
        // Create a project and with 2 trackers and returns all the trackers
        // along with their multi select field
        // values
        ProjectDO project = createTestProject("srch");
        ArrayList tracker = createTrackers(project);
        TrackerDO tracker1 = (TrackerDO) tracker.get(0);
        TrackerDO tracker2 = (TrackerDO) tracker.get(1);

        // Create a user and make him select a project
        UserDO user1 = createTestUser("srch", "Test User1", true);
        UserDO user2 = createTestUser("srch", "Test User2", true);
        mCore.addProjectMember(project.key(), user1.getUsername());
        mCore.addProjectMember(project.key(), user2.getUsername());

        AuthenticationService authService = ServiceUtil.getAuthenticationService();

        // login as user1 and Create Personal Searches
        authService.setCurrentUser(user1);
        SearchOrFilterFieldMap savedFieldValueMap = new SearchOrFilterFieldMap();

        savedFieldValueMap.putBooleanValue("inAllTextFields", Boolean.FALSE);
        savedFieldValueMap.putBooleanValue("inTitle", Boolean.TRUE);

        // user1's searches: personal d_src on tracker1, public d_src on tracker2, personal e_src
        // on tracker2, and a personal and a public z_src on the application folder.
        SearchOrFilterDO user1Trck1SV1 = mSearchService.createSearchOrFilter(tracker1.key(),
                getRandomSfName("d_src"), "search", savedFieldValueMap);
        SearchOrFilterDO user1Trck2SV1 = mSearchService.createSearchOrFilter(tracker2.key(),
                getRandomSfName("d_src"), "public_search", savedFieldValueMap);

        // Create one more personal search for tracker 2
        mSearchService.createSearchOrFilter(tracker2.key(), getRandomSfName("e_src"), "search",
                savedFieldValueMap);

        // Create searches on the tracker application folder
        mSearchService.createSearchOrFilter(tracker2.getParentFolderId(), getRandomSfName("z_src"),
                "search", savedFieldValueMap);
        // user1PsSV1 is user1's public search on the application folder, and the only public
        // search stored there.
        SearchOrFilterDO user1PsSV1 = mSearchService.createSearchOrFilter(tracker2
                .getParentFolderId(), getRandomSfName("z_src"), "public_search", savedFieldValueMap);

        // validate must not throw for a search just created. Its result is not examined.
        mSearchService.validate(user1Trck1SV1.key());
        // The folder path of a search on tracker1 must match tracker1's folder path and project
        // path.
        FolderPath searchFolderPath = mSearchService.getSearchOrFilterFolderPath(user1Trck1SV1.key());
        assertEquals("FolderPath for search is not equal", searchFolderPath.getFolderPathString(), tracker1
                .getPath().getFolderPathString());
        assertEquals("ProjectPath for search is not equal", searchFolderPath.getProjectPath(), tracker1.getPath()
                .getProjectPath());

        // Login as user2 Create Personal Searches
        authService.setCurrentUser((UserDO) user2.clone());

        // user2's searches: public and personal b_src on tracker1, personal a_src on tracker2 and
        // personal c_src on the application folder. The current user was set from a clone, a
        // separate object from the user2 that is modified further down.
        SearchOrFilterDO user2Trck11SV1 = mSearchService.createSearchOrFilter(tracker1.key(),
                getRandomSfName("b_src"), "public_search", savedFieldValueMap);
        SearchOrFilterDO user2Trck21SV1 = mSearchService.createSearchOrFilter(tracker1.key(),
                getRandomSfName("b_src"), "search", savedFieldValueMap);

        SearchOrFilterDO user2Trck2SV1 = mSearchService.createSearchOrFilter(tracker2.key(),
                getRandomSfName("a_src"), "search", savedFieldValueMap);
        // user2PsSV1 is user2's only search stored directly on the application folder.
        SearchOrFilterDO user2PsSV1 = mSearchService.createSearchOrFilter(tracker2
                .getParentFolderId(), getRandomSfName("c_src"), "search", savedFieldValueMap);

        // Test getSearchOrFilterDetailList() method
        FolderPath appPath = TrackerApplication.getApplicationFolder(project.getPath());
        SearchOrFilterList searchList;

        // List only Personal Searches
        searchList = mSearchService.getSearchOrFilterDetailList(mCore.getFolderKey(appPath),
                "search", true);
        // Personal, true, on the application folder: only user2's c_src qualifies. user1's
        // personal z_src on the same folder is not listed, because other users' personal searches
        // are excluded.
        assertEquals("Total searches returned are not equal", 1, searchList.size());
        SearchOrFilterDetailRow row = (SearchOrFilterDetailRow) searchList.get(0);
        String parentFolderId = tracker2.getParentFolderId().getGuid();
        assertEquals("Name is not equal", user2PsSV1.getName(), row.getName());
        assertEquals("Tracker name is not equal", parentFolderId, row.getFolderId().getGuid());
        // Criteria come back as a ValueMap read by field name. The two flags saved earlier must
        // appear as the strings "true" and "false".
        ValueMap filterValueMap = row.getCriteriaField();
        assertEquals("wrong number of search criteria", 2, filterValueMap.size());
        assertTrue("wrong value for inTitle", "true".equals(filterValueMap.getValueString("inTitle")));
        assertTrue("wrong value for inText", "false".equals(filterValueMap.getValueString("inAllTextFields")));

        // List only Personal Searches Include All users
        searchList = mSearchService.getSearchOrFilterDetailList(mCore.getFolderKey(appPath),
                "search", false);
        // Personal, false, on the application folder: user2's three personal searches on tracker2,
        // tracker1 and the folder, asserted in the order a_src, b_src, c_src. None of user1's
        // personal searches appear.
        assertEquals("Total searches returned are not equal", 3, searchList.size());
        assertEquals("Name is not equal", user2Trck2SV1.getName(), ((SearchOrFilterRow) searchList.get(0))
                .getName());
        assertEquals("Name is not equal", user2Trck21SV1.getName(), ((SearchOrFilterRow) searchList.get(1))
                .getName());
        assertEquals("Name is not equal", user2PsSV1.getName(), ((SearchOrFilterRow) searchList.get(2))
                .getName());

        // List only Public Searches
        searchList = mSearchService.getSearchOrFilterDetailList(mCore.getFolderKey(appPath),
                "public_search", true);
        // Public, true, on the application folder: only user1's public z_src is stored on that
        // folder.
        assertEquals("Total searches returned are not equal", 1, searchList.size());
        assertEquals("Name is not equal", user1PsSV1.getName(), ((SearchOrFilterRow) searchList.get(0))
                .getName());

        // List only Public Searches Include All Users
        searchList = mSearchService.getSearchOrFilterDetailList(mCore.getFolderKey(appPath),
                "public_search", false);
        // Public, false: user2's public b_src on tracker1, user1's public d_src on tracker2 and
        // user1's public z_src on the folder, in that order. Public searches from both users are
        // therefore listed.
        assertEquals("Total searches returned are not equal", 3, searchList.size());
        assertEquals("Name is not equal", user2Trck11SV1.getName(), ((SearchOrFilterRow) searchList.get(0))
                .getName());
        assertEquals("Name is not equal", user1Trck2SV1.getName(), ((SearchOrFilterRow) searchList.get(1))
                .getName());
        assertEquals("Name is not equal", user1PsSV1.getName(), ((SearchOrFilterRow) searchList.get(2))
                .getName());

        // List only Public Searches for tracker2 Include My Searchs only
        searchList = mSearchService.getSearchOrFilterDetailList((FolderKey) tracker2.getId(), "public_search", true);
        // Public, true, on tracker2: only user1's public d_src is stored there.
        assertEquals("Total searches returned are not equal", 1, searchList.size());
        assertEquals("Name is not equal", user1Trck2SV1.getName(), ((SearchOrFilterRow) searchList.get(0))
                .getName());

        // List only Public Searches Include All Users for tracker2
        searchList = mSearchService.getSearchOrFilterDetailList((FolderKey) tracker2.getId(), "public_search", false);
        // Public, false, from tracker2 gives the same three searches as from the application
        // folder, so the wider scope is not limited to the folder passed.
        assertEquals("Total searches returned are not equal", 3, searchList.size());
        assertEquals("Name is not equal", user2Trck11SV1.getName(), ((SearchOrFilterRow) searchList.get(0))
                .getName());
        assertEquals("Name is not equal", user1Trck2SV1.getName(), ((SearchOrFilterRow) searchList.get(1))
                .getName());
        assertEquals("Name is not equal", user1PsSV1.getName(), ((SearchOrFilterRow) searchList.get(2))
                .getName());

        // List only Personal Searches for tracker2 Include My Searchs only
        searchList = mSearchService.getSearchOrFilterDetailList((FolderKey) tracker2.getId(), "search", true);
        // Personal, true, on tracker2: only user2's a_src. user1's personal e_src there is not
        // listed.
        assertEquals("Total searches returned are not equal", 1, searchList.size());
        assertEquals("Name is not equal", user2Trck2SV1.getName(), ((SearchOrFilterRow) searchList.get(0))
                .getName());

        // List only Personal Searches Include All users for tracker2
        searchList = mSearchService.getSearchOrFilterDetailList((FolderKey) tracker2.getId(), "search", false);
        // Personal, false, from tracker2 matches the application-folder result: user2's a_src,
        // b_src and c_src.
        assertEquals("Total searches returned are not equal", 3, searchList.size());
        assertEquals("Name is not equal", user2Trck2SV1.getName(), ((SearchOrFilterRow) searchList.get(0))
                .getName());
        assertEquals("Name is not equal", user2Trck21SV1.getName(), ((SearchOrFilterRow) searchList.get(1))
                .getName());
        assertEquals("Name is not equal", user2PsSV1.getName(), ((SearchOrFilterRow) searchList.get(2))
                .getName());

        // Create Permission for user2 for tracker2 only and give him
        // TRACKER view permission
        RoleDO createdRole;
        // A role in the project grants the tracker_view cluster on tracker2's folder only. user2
        // gets that role and then loses superuser rights, so superuser status no longer grants
        // user2 access.
        createdRole = mRbacService.createRole("tracker 2 view", project.getPath(), "tracker 2 view");
        mRbacService.setBlockRecurse(createdRole.getId().getGuid(), false);
        mRbacService.addCluster((RoleKey) createdRole.getId(), "tracker_view", new Resource("folder",
                tracker2.getPath().getFolderPathString()));
        mRbacService.addUser(user2.getUsername(), createdRole.key(), project.getPath());
        // Finally remove his server wide admin rights
        user2.setIsSuperUser(false);
        // The change is saved through the user service and user2 is set as current again, so later
        // calls act for the non-superuser record.
        getUserService().setUserData(user2, new UserSessionKey[] { mUserSessionKey });
        authService.setCurrentUser(user2);

        // now user2 should see only the public searches visible from tracker2
        // List all public searches only
        searchList = mSearchService.getSearchOrFilterDetailList((FolderKey) tracker2.getId(), "public_search", false);
        // Public, false, from tracker2 as the restricted user2: user2's own public search on
        // tracker1 is no longer listed. That leaves user1's searches on tracker2 and on the
        // application folder.
        assertEquals("Total searches returned are not equal", 2, searchList.size());
        assertEquals("Name is not equal", user1Trck2SV1.getName(), ((SearchOrFilterRow) searchList.get(0))
                .getName());
        assertEquals("Name is not equal", user1PsSV1.getName(), ((SearchOrFilterRow) searchList.get(1))
                .getName());
    }

    /**
     * Creates a personal search with three flags and checks the stored flags. It then updates the
     * search with changed flags and a new name, and checks that the id is kept and the new values
     * are returned. Finally it deletes the search and expects reading it by key to throw
     * NoSuchObjectException.
     */
    public void testUpdateAndDeleteSavedSearch() throws Exception
    {
        // Create a project and with 2 trackers and returns all the trackers
        // along with their multi select field
        // values
        ProjectDO project = createTestProject("srch");
        ArrayList tracker = createTrackers(project);
        TrackerDO tracker1 = (TrackerDO) tracker.get(0);

        // Create a user and make him select a project
        UserDO user = createTestUser("srch", "Test User1", true);
        mCore.addProjectMember(project.key(), user.getUsername());

        AuthenticationService authService = ServiceUtil.getAuthenticationService();
        authService.setCurrentUser(user);

        SearchOrFilterFieldMap savedSearchFieldValueMap = new SearchOrFilterFieldMap();
        savedSearchFieldValueMap.putBooleanValue("inTitle", Boolean.TRUE);
        savedSearchFieldValueMap.putBooleanValue("inDescription", Boolean.FALSE);
        savedSearchFieldValueMap.putBooleanValue("inAllTextFields", Boolean.FALSE);

        // Boolean criteria come back as Boolean objects, so the assertions below compare with
        // Boolean.TRUE and Boolean.FALSE directly.
        SearchOrFilterDO savedSearchObject1 = mSearchService.createSearchOrFilter(tracker1.key(),
                "search1", "search", savedSearchFieldValueMap);

        assertEquals("Search name didn't match", savedSearchObject1.getName(), "search1");
        assertEquals("Used id didn't match", savedSearchObject1.getUserId(), user.key());

        assertEquals("Folder id didn't match", savedSearchObject1.getFolderId(), tracker1.key());
        // Get the values of the fields from saved search and validate the value
        SearchOrFilterFieldMap retrievedSearchFieldValueMap = savedSearchObject1.getSearchOrFilterFields();
        assertTrue("Field inTitleNot found", retrievedSearchFieldValueMap.containsKey("inTitle"));
        assertTrue("Field inDescriptionNot found", retrievedSearchFieldValueMap.containsKey("inDescription"));
        assertTrue("Field inAllTextFieldsNot found", retrievedSearchFieldValueMap.containsKey("inAllTextFields"));

        assertEquals("Field Value for Field inTitleis not Equal", retrievedSearchFieldValueMap.get("inTitle"),
                Boolean.TRUE);
        assertEquals("Field Value for Field inDescriptionis not Equal", retrievedSearchFieldValueMap
                .get("inDescription"), Boolean.FALSE);
        assertEquals("Field Value for Field inAllTextFieldsis not Equal", retrievedSearchFieldValueMap
                .get("inAllTextFields"), Boolean.FALSE);

        // Update the data in object savedSearchFieldValueMap and update the same
        savedSearchFieldValueMap.putBooleanValue("inTitle", Boolean.FALSE);
        savedSearchFieldValueMap.putBooleanValue("inDescription", Boolean.TRUE);
        savedSearchFieldValueMap.putBooleanValue("inAllTextFields", Boolean.FALSE);

        // The same map object is reused with its flags changed. The update call takes the search
        // id, the new name and the full criteria.
        SearchOrFilterDO savedSearchObject2 = mSearchService.updateSearchOrFilter(savedSearchObject1
                .getId(), "search2", savedSearchFieldValueMap);
        // Updating keeps the same id; it does not create a new search.
        assertEquals("Updated search ids are not same", savedSearchObject2.getId().getGuid(), savedSearchObject1
                .getId().getGuid());
        assertEquals("Search name is not updated", savedSearchObject2.getName(), "search2");
        SearchOrFilterFieldMap retrievedSearchFieldValueMap2 = savedSearchObject2.getSearchOrFilterFields();

        assertEquals("Field Value for Field inTitleis not Equal", retrievedSearchFieldValueMap2
                .get("inTitle"), Boolean.FALSE);
        assertEquals("Field Value for Field inDescriptionis not Equal", retrievedSearchFieldValueMap2
                .get("inDescription"), Boolean.TRUE);
        assertEquals("Field Value for Field inAllTextFieldsis not Equal", retrievedSearchFieldValueMap2
                .get("inAllTextFields"), Boolean.FALSE);

        // Delete the Saved Search Object
        mSearchService.deleteSearchOrFilter(savedSearchObject1.key());
        // After deletion, reading by key must throw NoSuchObjectException. A normal return reaches
        // fail, and any other exception escapes and fails the test.
        try
        {
            mSearchService.getSearchOrFilterData(savedSearchObject1.key());
            fail("Saved Search Object is found for " + savedSearchObject1.key().getGuid()
                    + " even after it is deleted");
        }
        catch (NoSuchObjectException e)
        {
            // This is Expected, Do Nothing
        }
    }

    /**
     * Sets up four trackers and three artifacts across two projects. Searches scoped to project1
     * must return its two trackers and two artifacts. A user whose role grants tracker_edit only
     * on tracker1 must then see tracker1 and its artifact only.
     */
    public void testFindSomethingTracker() throws Exception
    {
        ProjectDO project1 = createTestProject("srch");
        ProjectDO project2 = createTestProject("srch");
        // create two trackers in each project
        TrackerService trackerService = ServiceUtil.getTrackerService();
        // All four trackers share the description "description", so the project scope, and later
        // the permission, are what narrow the results.
        TrackerDO tracker1 = trackerService.createTrackerFolder(project1.key(), getRandomSfName("trck"),
                "Test Tracker", "description", null, null, false);
        TrackerDO tracker2 = trackerService.createTrackerFolder(project1.key(), getRandomSfName("trck"),
                "Test Tracker 2", "description", null, null, false);
        TrackerDO tracker1Project2 = trackerService.createTrackerFolder(project2.key(), getRandomSfName("trck"),
                "Test Tracker", "description", null, null, false);
        trackerService.createTrackerFolder(project2.key(), getRandomSfName("trck"), "Test Tracker 2",
                "description", null, null, false);

        // create three artifacts
        ArtifactDO artifact1 = trackerService.createArtifact(tracker1.key(), "Test Artifact", "Test Description",
                null, null, "Open", null, 2, 10, false, null, null, null, null, null);
        ArtifactDO artifact2 = trackerService.createArtifact(tracker2.key(), "Test Artifact", "Test Description",
                null, null, "Open", null, 2, 10, false, null, null, null, null, null);
        // This artifact in project2 must not appear, because the searches pass project1's path
        // only.
        trackerService.createArtifact(tracker1Project2.key(), "Test Artifact", "Test Description", null, null,
                "Open", null, 2, 10, false, null, null, null, null, null);

        waitForEmptySearchQueueAndWait();

        // search trackers on description
        ProjectPath[] projects = new ProjectPath[1];
        projects[0] = project1.getPath();
        // Searching "description" in project1 matches both of its trackers. The checks below
        // accept them in either order.
        TrackerList foundTrackerList = (TrackerList) mSearchService.findSomething("description", TrackerType
                .getType(), projects, true, false, false, false);

        assertEquals("Number of trackers found should be one", 2, foundTrackerList.size());
        DataListIterator listIter = foundTrackerList.getListIterator();
        // next moves to the following row, and getKey("id") reads the id from that row; the
        // returned object is not used. Each row must be tracker1 or tracker2.
        Object hasRow = listIter.next();
        String id = listIter.getKey("id").getGuid();
        if (!tracker1.getId().getGuid().equals(id) && !tracker2.getId().getGuid().equals(id))
        {
            fail("findIds on tracker didn't return the correct trackers");
        }
        hasRow = listIter.next();
        id = listIter.getKey("id").getGuid();
        if (!tracker1.getId().getGuid().equals(id) && !tracker2.getId().getGuid().equals(id))
        {
            fail("findIds on tracker didn't return the correct trackers");
        }

        // search artifacts on description
        ArtifactList foundArtifactList = (ArtifactList) mSearchService.findSomething("Test Description",
                ArtifactType.getType(), projects, true, false, false, false);

        assertEquals("Number of artifacts found should be one", 2, foundArtifactList.size());
        listIter = foundArtifactList.getListIterator();
        hasRow = listIter.next();
        id = listIter.getKey("id").getGuid();
        if (!artifact1.getId().getGuid().equals(id) && !artifact2.getId().getGuid().equals(id))
        {
            fail("findIds on artifacts didn't return the correct artifacts");
        }
        hasRow = listIter.next();
        id = listIter.getKey("id").getGuid();
        if (!artifact1.getId().getGuid().equals(id) && !artifact2.getId().getGuid().equals(id))
        {
            fail("findIds on tracker didn't return the correct trackers");
        }

        // now, lock down the permissions
        UserDO trackerUser = createTestUser("artf");
        // The role grants tracker_edit on tracker1's folder only. trackerUser is added to it in
        // project1 and then becomes the current user.
        RoleDO tracker1Role = mRbacService.createRole("tracker1 permission", project1.getPath(), "description");
        mRbacService.addCluster(tracker1Role.key(), "tracker_edit", new Resource("folder", tracker1.getPath()
                .getFolderPathString()));
        addUser(trackerUser.getUsername(), tracker1Role.key(), project1.getPath());

        mAuthService.setCurrentUser(trackerUser);

        // search trackers on description
        foundTrackerList = (TrackerList) mSearchService.findSomething("description",
                TrackerType.getType(), projects, true, false, false, false);

        // Only tracker1 is visible to trackerUser, so one tracker remains here and, below, one
        // artifact.
        assertEquals("Number of trackers found should be one", 1, foundTrackerList.size());
        assertEquals("search on descrition should return tracker1 only", tracker1.getId().getGuid(),
                ((TrackerRow) foundTrackerList.get(0)).getId().getGuid());

        // search artifacts on description
        foundArtifactList = (ArtifactList) mSearchService.findSomething("Test Description",
                ArtifactType.getType(), projects, true, false, false, false);

        assertEquals("Number of artifacts found should be one", 1, foundArtifactList.size());
        assertEquals("search on descrition should return artifact1 only", artifact1.getId()
                .getGuid(), ((ArtifactRow) foundArtifactList.get(0)).getId().getGuid());
    }

    /**
     * Creates a document, then saves new text content and a new title on it, and searches. The
     * content phrase and the new title each give two results, while the original title gives none.
     */
    public void testFindSomethingDocumentVersion() throws Exception
    {
        ProjectDO project1 = createTestProject("search");
        FolderPath project1DocmanAppPath = DocManApplication.getApplicationFolder(project1.getPath());
        // Documents are created in the "root" folder of the project's document application.
        FolderPath rootFolderPath = new FolderPath(project1DocmanAppPath, "root");
        DocumentDO doc = createDocument(rootFolderPath);

        ProjectPath[] projects = new ProjectPath[1];
        projects[0] = project1.getPath();

        DocumentService testDocumentService = ServiceUtil.getDocumentService();
        // Re-reads the document, so the new content, title and file fields are set on its current
        // data before saving.
        DocumentDO oldVersion = testDocumentService.getDocumentData(doc.getPath());

        // The new content is stored first. Its key and size are then attached, with a file name
        // built from the new title, for example "Document Indexing.txt".
        GuidKey contentId = mRawFileStorage.storeTextFile("Contents for document with new version");
        oldVersion.setTitle("Document Indexing");
        oldVersion.setFileKey(contentId);
        oldVersion.setMimeType("text/plain");
        oldVersion.setFileSize(mRawFileStorage.getFileSize(contentId));
        oldVersion.setFileName(oldVersion.getTitle() + ".txt");
        oldVersion.setFileUrl(null);
        // Saves the changed data. The searches below count two results for phrases from this
        // version.
        testDocumentService.setDocumentData(oldVersion);

        waitForEmptySearchQueueAndWait();

        // search documents on 'Contents for document'
        DocumentList foundList1 = (DocumentList) mSearchService.findSomething("Contents for document",
                        DocumentType.getType(), projects, true, false, false, false);
        // "Contents for document" occurs in both the first content and the new content, and two
        // results are expected.
        assertEquals("Number of document result found should be 2", 2, foundList1.size());

        // Title should not be retrieve in search 
        DocumentList foundList2 = (DocumentList) mSearchService.findSomething("title",
                        DocumentType.getType(), projects, true, false, false, false);
        // The original title "Title" is no longer found after the title change.
        assertEquals("Number of document result found should be 0", 0, foundList2.size());

        // search documents on 'Document Indexing'
        DocumentList foundList3 = (DocumentList) mSearchService.findSomething("Document Indexing",
                        DocumentType.getType(), projects, true, false, false, false);
        assertEquals("Number of document result found should be 2", 2, foundList3.size());
    }

    /**
     * Builds three document folders in project1 (one of them nested) and one in project2, with
     * documents in project1's root, in two of its folders and in the project2 folder, then
     * searches "Description". The admin sees three folders and three documents in project1. A user
     * with docman_edit on the first folder sees that folder, its nested one and two documents.
     * Adding docman_edit on the project2 folder raises the folder count across both projects to
     * three.
     */
    public void testFindSomethingDocument() throws Exception
    {
        // Create two Projects
        ProjectDO project1 = createTestProject("srch");
        FolderPath project1DocmanAppPath = DocManApplication.getApplicationFolder(project1.getPath());
        FolderPath rootFolderPath1 = new FolderPath(project1DocmanAppPath, "root");

        ProjectDO project2 = createTestProject("srch");
        FolderPath project2DocmanAppPath = DocManApplication.getApplicationFolder(project2.getPath());
        FolderPath rootFolderPath2 = new FolderPath(project2DocmanAppPath, "root");

        // Create DocumentFolder
        DocumentFolderDO documentFolder1Project1 = mDocumentService.createDocumentFolder(rootFolderPath1, "name",
                "title", "description");
        // This folder is nested inside the first one. The permission granted on the first folder
        // below also covers it, as the two-folder results show.
        DocumentFolderDO documentFolder1_1Project1 = mDocumentService.createDocumentFolder(documentFolder1Project1
                .getPath(), "name", "title", "description");
        DocumentFolderDO documentFolder2Project1 = mDocumentService.createDocumentFolder(rootFolderPath1, "name",
                "title", "description");

        // Project2's folder and its document exist so the searches over project1 alone can show
        // they are left out.
        DocumentFolderDO documentFolderProject2 = mDocumentService.createDocumentFolder(rootFolderPath2, "name",
                "title", "description");
        // Create document in all the folders and project
        DocumentDO doc1 = createDocument(rootFolderPath1);
        // Three documents in project1: in the root, in the first folder and in the nested folder.
        // createDocument gives each the description "Description".
        DocumentDO doc2 = createDocument(documentFolder1Project1.getPath());
        DocumentDO doc3 = createDocument(documentFolder1_1Project1.getPath());
        createDocument(documentFolderProject2.getPath());

        waitForEmptySearchQueueAndWait();

        // search documents on description
        ProjectPath[] projects1 = new ProjectPath[1];
        projects1[0] = project1.getPath();

        // The folders were created with the description "description", and all three project1
        // folders are expected to match. Project2's folder is left out by the project scope.
        DocumentFolderList foundDocumentFolderList = (DocumentFolderList) mSearchService.findSomething(
                "Description", DocumentFolderType.getType(), projects1, true, false, false, false);

        // Each of the three checks below accepts any of the three project1 folders, so order is
        // free.
        assertEquals("Number of document folders found should be 3", 3, foundDocumentFolderList.size());
        DataListIterator listIter = foundDocumentFolderList.getListIterator();
        Object hasRow = listIter.next();
        String id = listIter.getKey("id").getGuid();
        if (!documentFolder1Project1.getId().getGuid().equals(id)
                && !documentFolder1_1Project1.getId().getGuid().equals(id)
                && !documentFolder2Project1.getId().getGuid().equals(id))
        {
            fail("findIds on document folders didn't return the correct document folders");
        }
        hasRow = listIter.next();
        id = listIter.getKey("id").getGuid();
        if (!documentFolder1Project1.getId().getGuid().equals(id)
                && !documentFolder1_1Project1.getId().getGuid().equals(id)
                && !documentFolder2Project1.getId().getGuid().equals(id))
        {
            fail("findIds on document folders didn't return the correct document folder");
        }
        hasRow = listIter.next();
        id = listIter.getKey("id").getGuid();
        if (!documentFolder1Project1.getId().getGuid().equals(id)
                && !documentFolder1_1Project1.getId().getGuid().equals(id)
                && !documentFolder2Project1.getId().getGuid().equals(id))
        {
            fail("findIds on tracker didn't return the correct documend folder");
        }

        // Project1 holds three documents, and all three are expected.
        DocumentList foundDocumentList = (DocumentList) mSearchService.findSomething("Description",
                DocumentType.getType(), projects1, true, false, false, false);
        assertEquals("Number of documents found should be one", 3, foundDocumentList.size());

        listIter = foundDocumentList.getListIterator();
        hasRow = listIter.next();
        id = listIter.getKey("id").getGuid();
        if (!doc1.getId().getGuid().equals(id) && !doc2.getId().getGuid().equals(id)
                && !doc3.getId().getGuid().equals(id))
        {
            fail("findIds on documents didn't return the correct documents");
        }
        hasRow = listIter.next();
        id = listIter.getKey("id").getGuid();
        if (!doc1.getId().getGuid().equals(id) && !doc2.getId().getGuid().equals(id)
                && !doc3.getId().getGuid().equals(id))
        {
            fail("findIds on documents didn't return the correct documents");
        }
        hasRow = listIter.next();
        id = listIter.getKey("id").getGuid();
        if (!doc1.getId().getGuid().equals(id) && !doc2.getId().getGuid().equals(id)
                && !doc3.getId().getGuid().equals(id))
        {
            fail("findIds on documents didn't return the correct documents");
        }

        // now, lock down the permissions
        UserDO docUser = createTestUser("docf");
        // The role grants docman_edit on the first folder only. The user is added in project1 and
        // becomes current.
        RoleDO docFolder1Role = mRbacService.createRole("doc folder 1 permission", project1.getPath(), "description");
        mRbacService.addCluster(docFolder1Role.key(), "docman_edit", new Resource("folder", documentFolder1Project1
                .getPath().getFolderPathString()));
        addUser(docUser.getUsername(), docFolder1Role.key(), project1.getPath());
        mAuthService.setCurrentUser(docUser);

        // search documents folder on description
        foundDocumentFolderList = (DocumentFolderList) mSearchService.findSomething("Description",
                DocumentFolderType.getType(), projects1, true, false, false, false);

        // The first folder and its nested folder are visible; the second root-level folder is not.
        assertEquals("Number of document folders found should be two", 2, foundDocumentFolderList.size());
        listIter = foundDocumentFolderList.getListIterator();
        hasRow = listIter.next();
        id = listIter.getKey("id").getGuid();
        if (!documentFolder1Project1.getId().getGuid().equals(id)
                && !documentFolder1_1Project1.getId().getGuid().equals(id))
        {
            fail("findIds on document folders didn't return the correct document folders");
        }
        hasRow = listIter.next();
        id = listIter.getKey("id").getGuid();
        if (!documentFolder1Project1.getId().getGuid().equals(id)
                && !documentFolder1_1Project1.getId().getGuid().equals(id))
        {
            fail("findIds on document folders didn't return the correct document folder");
        }

        // search document on description
        foundDocumentList = (DocumentList) mSearchService.findSomething("Description",
                DocumentType.getType(), projects1, true, false, false, false);

        // Two documents are expected. The id checks accept any of the three project1 documents.
        assertEquals("Number of documents found should be 2", 2, foundDocumentList.size());
        listIter = foundDocumentList.getListIterator();
        hasRow = listIter.next();
        id = listIter.getKey("id").getGuid();
        if (!doc1.getId().getGuid().equals(id) && !doc2.getId().getGuid().equals(id)
                && !doc3.getId().getGuid().equals(id))
        {
            fail("findIds on documents didn't return the correct documents");
        }
        hasRow = listIter.next();
        id = listIter.getKey("id").getGuid();
        if (!doc1.getId().getGuid().equals(id) && !doc2.getId().getGuid().equals(id)
                && !doc3.getId().getGuid().equals(id))
        {
            fail("findIds on documents didn't return the correct documents");
        }

        // search both projects before any permission on project 2
        ProjectPath[] projects2 = new ProjectPath[2];
        projects2[0] = project1.getPath();
        projects2[1] = project2.getPath();

        // Both projects are searched, but the user has no role in project2 yet, so the count stays
        // at two folders.
        foundDocumentFolderList = (DocumentFolderList) mSearchService.findSomething("Description",
                DocumentFolderType.getType(), projects2, true, false, false, false);
        assertEquals("Number of document folders found should be two", 2, foundDocumentFolderList.size());

        listIter = foundDocumentFolderList.getListIterator();
        hasRow = listIter.next();
        id = listIter.getKey("id").getGuid();
        if (!documentFolder1Project1.getId().getGuid().equals(id)
                && !documentFolder1_1Project1.getId().getGuid().equals(id))
        {
            fail("findIds on document folders didn't return the correct document folders");
        }
        hasRow = listIter.next();
        id = listIter.getKey("id").getGuid();
        if (!documentFolder1Project1.getId().getGuid().equals(id)
                && !documentFolder1_1Project1.getId().getGuid().equals(id))
        {
            fail("findIds on document folders didn't return the correct document folder");
        }

        // give permission on project 2 as site admin
        mAuthService.setCurrentUser(mUserService.getAdminUserData());
        docFolder1Role = mRbacService.createRole("doc folder 1 permission", project2.getPath(), "description");
        mRbacService.addCluster(docFolder1Role.key(), "docman_edit", new Resource("folder",
                documentFolderProject2.getPath().getFolderPathString()));
        addUser(docUser.getUsername(), docFolder1Role.key(), project2.getPath());
        mAuthService.setCurrentUser(docUser);

        foundDocumentFolderList = (DocumentFolderList) mSearchService.findSomething("Description",
                DocumentFolderType.getType(), projects2, true, false, false, false);

        // With docman_edit on project2's folder as well, three folders are visible across both
        // projects.
        assertEquals("Number of document folders found should be 3", 3, foundDocumentFolderList.size());
    }

    /**
     * Creates four wiki pages, two per project, all with the content "hello". Searches check the
     * project scope and matching by page name. They also check that a user with a wiki_admin role
     * in project1 only does not see project2's pages, even when both projects are searched.
     */
    public void testFindSomethingWiki() throws Exception
    {
        // set up two projects
        ProjectDO project1 = createTestProject("srch");
        ProjectDO project2 = createTestProject("srch");

        // set up four wiki pages
        WikiPageDO page1 = createTestWikiPage(project1.key(), "page1", "hello");
        // Pages with the same names exist in both projects; only the project scope tells them
        // apart.
        WikiPageDO page2 = createTestWikiPage(project1.key(), "page2", "hello");

        WikiPageDO page1P2 = createTestWikiPage(project2.key(), "page1", "hello");
        WikiPageDO page2P2 = createTestWikiPage(project2.key(), "page2", "hello");

        waitForEmptySearchQueueAndWait();

        // search project 1, this should return its two pages
        ProjectPath[] projects = new ProjectPath[1];
        projects[0] = project1.getPath();
        // Scoped to project1: its two pages, compared by id in any order.
        WikiPageList foundWikiPages = (WikiPageList) mSearchService.findSomething("hello",
                WikiPageType.getType(), projects, true, false, false, false,
                new UserSessionKey[] { HttpTestUtil.getSessionKey() });
        Set expectedResults = new HashSet();
        expectedResults.add(page1.getId().getGuid());
        expectedResults.add(page2.getId().getGuid());
        assertSearchResults(foundWikiPages, expectedResults, "id");

        // test wiki name in search string, this should return the first page
        foundWikiPages = (WikiPageList) mSearchService.findSomething("page1",
                WikiPageType.getType(), projects, true, false, false, false,
                new UserSessionKey[] { HttpTestUtil.getSessionKey() });
        // Searching "page1" in project1 must return only that project's page1, so the page name is
        // searchable.
        expectedResults = new HashSet();
        expectedResults.add(page1.getId().getGuid());
        assertSearchResults(foundWikiPages, expectedResults, "id");

        // set project paths for two projects
        projects = new ProjectPath[2];
        projects[0] = project1.getPath();
        projects[1] = project2.getPath();
        // Both projects: all four pages.
        foundWikiPages = (WikiPageList) mSearchService.findSomething("hello",
                WikiPageType.getType(), projects, true, false, false, false,
                new UserSessionKey[] { HttpTestUtil.getSessionKey() });
        expectedResults = new HashSet();
        expectedResults.add(page1.getId().getGuid());
        expectedResults.add(page2.getId().getGuid());
        expectedResults.add(page1P2.getId().getGuid());
        expectedResults.add(page2P2.getId().getGuid());
        assertSearchResults(foundWikiPages, expectedResults, "id");

        // set permission on wiki
        UserDO wikiUser = createTestUser("wiki");
        RoleDO wikiProject1Role = mRbacService.createRole("wiki project1 permission", project1.getPath(),
                "description");
        // Grants wiki_admin on every resource in project1 (Resource.WILDCARD). This overload also
        // takes the session keys.
        mRbacService.addCluster(wikiProject1Role.key(), "wiki_admin", Resource.WILDCARD,
                new UserSessionKey[] { HttpTestUtil.getSessionKey() });
        addUser(wikiUser.getUsername(), wikiProject1Role.key(), project1.getPath());

        // set current user as wiki-only user
        mAuthService.setCurrentUser(wikiUser);

        // search again, this time they should not be able to find project2's
        // wiki page
        foundWikiPages = (WikiPageList) mSearchService.findSomething("hello",
                WikiPageType.getType(), projects, true, false, false, false);
        // Even with both projects requested, only project1's two pages are visible to wikiUser.
        // This search uses the overload without session keys.
        expectedResults = new HashSet();
        expectedResults.add(page1.getId().getGuid());
        expectedResults.add(page2.getId().getGuid());
        assertSearchResults(foundWikiPages, expectedResults, "id");
    }

    /**
     * Sets up two packages per project, each with one release and one file, all sharing one random
     * string. Searches scoped to one and to two projects must return the matching packages,
     * releases and files. A user granted frs_create on the second package of each project must
     * then see only that package, its release and its file.
     */
    public void testFindSomethingFrs() throws Exception
    {
        // set up two projects
        ProjectDO project1 = createTestProject("srch");
        ProjectDO project2 = createTestProject("srch");

        FrsService frsService = ServiceUtil.getFrsService();

        // generate a random search string
        String searchStr = getRandomSfName("frs");

        // set up packages, releases, and frs objects in project 1
        PackageDO projectOnePack1 = frsService.createPackage(project1.getPath(), "name11",
                searchStr, "description", "active", false);
        // Releases take their package's name and the same random string, so one query string finds
        // packages, releases and files alike.
        ReleaseDO projectOneRelease1 = frsService.createRelease(projectOnePack1.getPath(), "name11",
                searchStr, "description", "active", "Stable");
        PackageDO projectOnePack2 = frsService.createPackage(project1.getPath(), "name12",
                searchStr, "description", "active", false);
        ReleaseDO projectOneRelease2 = frsService.createRelease(projectOnePack2.getPath(), "name12",
                searchStr, "description", "active", "Stable");

        // set up packages, releases, and frs objects in project 2
        PackageDO projectTwoPack1 = frsService.createPackage(project2.getPath(), "name21",
                searchStr, "description", "active", false);
        ReleaseDO projectTwoRelease1 = frsService.createRelease(projectTwoPack1.getPath(), "name21",
                searchStr, "description", "active", "Stable");
        PackageDO projectTwoPack2 = frsService.createPackage(project2.getPath(), "name22",
                searchStr, "description", "active", false);
        ReleaseDO projectTwoRelease2 = frsService.createRelease(projectTwoPack2.getPath(), "name22",
                searchStr, "description", "active", "Stable");

        // set up the files
        GuidKey key = mRawFileStorage.storeTextFile("Contents for search test");
        // Each file gets its own stored text and a name made of the random string plus a two-digit
        // suffix, for example the string followed by ".11" for project1's first release. The size
        // argument is 123 and the mime type is plain text.
        FrsFileDO frsFile14 = frsService.createFrsFile(projectOneRelease1.getPath(), searchStr + ".11",
                null, DocumentMimeType.TEXT.getName(), searchStr + ".foo", 123L, key,
                "active");
        GuidKey key1 = mRawFileStorage.storeTextFile("Contents for search test");
        FrsFileDO frsFile15 = frsService.createFrsFile(projectOneRelease2.getPath(), searchStr + ".12",
                null, DocumentMimeType.TEXT.getName(), searchStr + ".foo", 123L, key1,
                "active");
        GuidKey key2 = mRawFileStorage.storeTextFile("Contents for search test");
        FrsFileDO frsFile16 = frsService.createFrsFile(projectTwoRelease1.getPath(), searchStr + ".21",
                null, DocumentMimeType.TEXT.getName(), searchStr + ".foo", 123L, key2,
                "active");
        GuidKey key3 = mRawFileStorage.storeTextFile("Contents for search test");
        FrsFileDO frsFile17 = frsService.createFrsFile(projectTwoRelease2.getPath(), searchStr + ".22",
                null, DocumentMimeType.TEXT.getName(), searchStr + ".foo", 123L, key3,
                "active");

        // let the indexer finish before searching
        waitForEmptySearchQueueAndWait();

        // build up query criteria for one and for both projects
        ProjectPath[] oneProject = new ProjectPath[1];
        oneProject[0] = project1.getPath();
        ProjectPath[] twoProjects = new ProjectPath[2];
        twoProjects[0] = project1.getPath();
        twoProjects[1] = project2.getPath();

        // test packages, all packages should be visible and only project 1
        // packages should be in search set
        PackageList packages = (PackageList) mSearchService.findSomething(searchStr,
                PackageType.getType(), oneProject, true, false, false, false);
        // The set grows in place below: project2's two packages are added before the two-project
        // search.
        Set expectedPackages = new HashSet();
        expectedPackages.add(projectOnePack1.getId().getGuid());
        expectedPackages.add(projectOnePack2.getId().getGuid());
        assertSearchResults(packages, expectedPackages, "id");

        // add project 2 information
        expectedPackages.add(projectTwoPack1.getId().getGuid());
        expectedPackages.add(projectTwoPack2.getId().getGuid());

        // search both projects
        packages = (PackageList) mSearchService.findSomething(searchStr,
                PackageType.getType(), twoProjects, true, false, false, false);
        assertSearchResults(packages, expectedPackages, "id");

        // test release data
        ReleaseList releases = (ReleaseList) mSearchService.findSomething(searchStr,
                ReleaseType.getType(), oneProject, true, false, false, false);
        Set expectedReleases = new HashSet();
        expectedReleases.add(projectOneRelease1.getId().getGuid());
        expectedReleases.add(projectOneRelease2.getId().getGuid());
        assertSearchResults(releases, expectedReleases, "id");

        // add project 2 data and test
        expectedReleases.add(projectTwoRelease1.getId().getGuid());
        expectedReleases.add(projectTwoRelease2.getId().getGuid());
        releases = (ReleaseList) mSearchService.findSomething(searchStr,
                ReleaseType.getType(), twoProjects, true, false, false, false);
        assertSearchResults(releases, expectedReleases, "id");

        // test frs files, initially for project 1. Then project
        // 1 and two for comparison with earlier searches.
        FrsFileList frsFiles = (FrsFileList) mSearchService.findSomething(searchStr,
                FrsFileType.getType(), oneProject, true, false, false, false);
        Set expectedFrsFiles = new HashSet();
        expectedFrsFiles.add(frsFile14.getId().getGuid());
        expectedFrsFiles.add(frsFile15.getId().getGuid());
        assertSearchResults(frsFiles, expectedFrsFiles, "id");

        // add project 2 data and test
        expectedFrsFiles.add(frsFile16.getId().getGuid());
        expectedFrsFiles.add(frsFile17.getId().getGuid());
        frsFiles = (FrsFileList) mSearchService.findSomething(searchStr,
                FrsFileType.getType(), twoProjects, true, false, false, false);
        assertSearchResults(frsFiles, expectedFrsFiles, "id");

        // now, lock down the permissions
        UserDO frsUser = createTestUser("frs");
        // The role in project1 grants frs_create on package 12 only, and a matching role in
        // project2 covers package 22. frsUser gets both roles and becomes current.
        RoleDO projectOneRole = mRbacService.createRole("package 12 permission",
                project1.getPath(), "description");
        mRbacService.addCluster(projectOneRole.key(), "frs_create", new Resource("package",
                projectOnePack2.getPath().getFolderPathString()));
        addUser(frsUser.getUsername(), projectOneRole.key(), project1.getPath());
        RoleDO projectTwoRole = mRbacService.createRole("package 22 permission",
                project2.getPath(), "description");
        mRbacService.addCluster(projectTwoRole.key(), "frs_create", new Resource("package",
                projectTwoPack2.getPath().getFolderPathString()));
        addUser(frsUser.getUsername(), projectTwoRole.key(), project2.getPath());

        mAuthService.setCurrentUser(frsUser);

        // search packages for project 1 only
        packages = (PackageList) mSearchService.findSomething(searchStr, PackageType.getType(),
                oneProject, true, false, false, false);
        // frsUser sees only package 12 in project1, and below only its release and its file.
        // Access granted on a package therefore reaches its releases and files.
        expectedPackages = new HashSet();
        expectedPackages.add(projectOnePack2.getId().getGuid());
        assertSearchResults(packages, expectedPackages, "id");

        // search releases for project 1 only
        releases = (ReleaseList) mSearchService.findSomething(searchStr, ReleaseType.getType(),
                oneProject, true, false, false, false);
        expectedReleases = new HashSet();
        expectedReleases.add(projectOneRelease2.getId().getGuid());
        assertSearchResults(releases, expectedReleases, "id");

        // search frs files for project 1 only
        frsFiles = (FrsFileList) mSearchService.findSomething(searchStr, FrsFileType.getType(),
                oneProject, true, false, false, false);
        expectedFrsFiles = new HashSet();
        expectedFrsFiles.add(frsFile15.getId().getGuid());
        assertSearchResults(frsFiles, expectedFrsFiles, "id");

        // search packages for both projects
        expectedPackages = new HashSet();
        // Across both projects: package 12 and package 22, with their releases and files checked
        // below.
        expectedPackages.add(projectOnePack2.getId().getGuid());
        expectedPackages.add(projectTwoPack2.getId().getGuid());
        packages = (PackageList) mSearchService.findSomething(searchStr, PackageType.getType(),
                twoProjects, true, false, false, false);
        assertSearchResults(packages, expectedPackages, "id");

        // search releases for both projects
        expectedReleases = new HashSet();
        expectedReleases.add(projectOneRelease2.getId().getGuid());
        expectedReleases.add(projectTwoRelease2.getId().getGuid());
        releases = (ReleaseList) mSearchService.findSomething(searchStr, ReleaseType.getType(),
                twoProjects, true, false, false, false);
        assertSearchResults(releases, expectedReleases, "id");

        // search frs files for both projects
        expectedFrsFiles = new HashSet();
        expectedFrsFiles.add(frsFile15.getId().getGuid());
        expectedFrsFiles.add(frsFile17.getId().getGuid());
        frsFiles = (FrsFileList) mSearchService.findSomething(searchStr, FrsFileType.getType(),
                twoProjects, true, false, false, false);
        assertSearchResults(frsFiles, expectedFrsFiles, "id");
    }

    /**
     * Creates one news post per project carrying a random string. The admin sees one or both posts
     * depending on scope. A user with a project_admin role in project1 and a plain member of
     * project1 each see only project1's post, even when both projects are searched.
     */
    public void testFindSomethingNews() throws Exception
    {
        // set up two projects
        ProjectDO project1 = createTestProject("srch");
        ProjectDO project2 = createTestProject("srch");

        // generate a random search string
        String searchStr = getRandomSfName("nws");

        // set up news posts for both projects
        NewsPostDO project1Post = ServiceUtil.getNewsService().createNewsPost(
                project1.getPath(), "title", searchStr);
        // Both posts have the title "title" and the random string as the second argument; the
        // searches use that string.
        NewsPostDO project2Post = ServiceUtil.getNewsService().createNewsPost(
                project2.getPath(), "title", searchStr);

        // let the indexer finish before searching
        waitForEmptySearchQueueAndWait();

        // build up query criteria
        ProjectPath[] searchProjectCriteria = new ProjectPath[1];
        searchProjectCriteria[0] = project1.getPath();

        // test news posts
        NewsPostList newsPosts = (NewsPostList) mSearchService.findSomething(searchStr,
                NewsPostType.getType(), searchProjectCriteria, true, false, false, false);
        // Scoped to project1, only its post matches. The set then gains project2's post before the
        // two-project search.
        Set expectedNewsPosts = new HashSet();
        expectedNewsPosts.add(project1Post.getId().getGuid());
        assertSearchResults(newsPosts, expectedNewsPosts, "id");

        // add project 2 information
        expectedNewsPosts.add(project2Post.getId().getGuid());
        searchProjectCriteria = new ProjectPath[2];
        searchProjectCriteria[0] = project1.getPath();
        searchProjectCriteria[1] = project2.getPath();
        newsPosts = (NewsPostList) mSearchService.findSomething(searchStr, NewsPostType.getType(),
                searchProjectCriteria, true, false, false, false);
        assertSearchResults(newsPosts, expectedNewsPosts, "id");

        // set up a new users and role
        UserDO projectAdmin = createTestUser("nws");
        // Grants project_admin on every resource of project1 only. The member user below is added
        // to project1 without a role.
        RoleDO adminRole = mRbacService.createRole("project admin permission", project1.getPath(),
                "description");
        mRbacService.addCluster(adminRole.key(), "project_admin", Resource.WILDCARD);
        addUser(projectAdmin.getUsername(), adminRole.key(), project1.getPath());
        UserDO projectMember = createTestUser("nws");
        addProjectMember(project1.key(), projectMember.getUsername());

        // log in as the new admin user; they should only be able to see the
        // first project
        mAuthService.setCurrentUser(projectAdmin);
        // As projectAdmin, both the one-project and the two-project search return only project1's
        // post.
        searchProjectCriteria = new ProjectPath[1];
        searchProjectCriteria[0] = project1.getPath();
        newsPosts = (NewsPostList) mSearchService.findSomething(searchStr, NewsPostType.getType(),
                searchProjectCriteria, true, false, false, false);
        expectedNewsPosts = new HashSet();
        expectedNewsPosts.add(project1Post.getId().getGuid());
        assertSearchResults(newsPosts, expectedNewsPosts, "id");
        searchProjectCriteria = new ProjectPath[2];
        searchProjectCriteria[0] = project1.getPath();
        searchProjectCriteria[1] = project2.getPath();
        newsPosts = (NewsPostList) mSearchService.findSomething(searchStr, NewsPostType.getType(),
                searchProjectCriteria, true, false, false, false);
        assertSearchResults(newsPosts, expectedNewsPosts, "id");

        // log in as the new member user; they should see the first project
        mAuthService.setCurrentUser(projectMember);
        // As projectMember the expected set is unchanged: project1's post only.
        searchProjectCriteria = new ProjectPath[1];
        searchProjectCriteria[0] = project1.getPath();
        newsPosts = (NewsPostList) mSearchService.findSomething(searchStr, NewsPostType.getType(),
                searchProjectCriteria, true, false, false, false);
        assertSearchResults(newsPosts, expectedNewsPosts, "id");
        searchProjectCriteria = new ProjectPath[2];
        searchProjectCriteria[0] = project1.getPath();
        searchProjectCriteria[1] = project2.getPath();
        newsPosts = (NewsPostList) mSearchService.findSomething(searchStr, NewsPostType.getType(),
                searchProjectCriteria, true, false, false, false);
        assertSearchResults(newsPosts, expectedNewsPosts, "id");
    }

    /**
     * As admin, creates two forums per project, a topic titled "test" in each, and a reply
     * containing "second" in each topic. Forum and topic searches use "test" and post searches use
     * "second", scoped to one and to two projects. A user granted discussion_view on the first
     * forum of each project must then see only those forums, their topics and their replies.
     */
    public void testFindSomethingDiscussions() throws Exception
    {
        // start by making sure we're a sysadmin, it helps with permissions
        AuthenticationService authenticationService = ServiceUtil.getAuthenticationService();
        // The test acts as admin while it creates the forums, topics and posts.
        UserDO admin = mUserService.getAdminUserData();
        authenticationService.setCurrentUser(admin);

        // set up two projects
        ProjectDO project1 = createTestProject("srch");
        ProjectDO project2 = createTestProject("srch");

        DiscussionService discussionService = ServiceUtil.getDiscussionService();

        // The forum initial messages and the topic titles contain "test", so forum and topic
        // searches both use it.
        String searchStr = "test";

        // create a few public forums and strings to post in them
        String initialMessage = "This is a test forum.  Abandon all hope, ye who post here.";
        String threadName = "Test Topic Title";
        String replyMessage = "This is a test post in a forrrrrrum topic.";

        // set up the first forum/thread for project 1
        ForumDO forum1 = discussionService.createForum(project1.getPath(), getRandomSfName("title"),
                null, getRandomSfName("title"), initialMessage, false, null, null, "UF");
        TopicDO thread1 = discussionService.createTopic(forum1.getPath(), null,
                searchStr, replyMessage, null, null);

        // set up the second forum/thread for project 1
        ForumDO forum2 = discussionService.createForum(project1.getPath(), getRandomSfName("title"),
                null, getRandomSfName("title"), initialMessage, false, null, null, "UF");
        TopicDO thread2 = discussionService.createTopic(forum2.getPath(), null,
                searchStr, replyMessage, null, null);

        // set up the first forum/thread for project 2
        ForumDO forum1P2 = discussionService.createForum(project2.getPath(), getRandomSfName("title"),
                null, getRandomSfName("title"), initialMessage, false, null, null, "UF");
        TopicDO thread1P2 = discussionService.createTopic(forum1P2.getPath(), null,
                searchStr, replyMessage, null, null);

        // set up the second forum/thread for project 2
        ForumDO forum2P2 = discussionService.createForum(project2.getPath(), getRandomSfName("title"),
                null, getRandomSfName("title"), initialMessage, false, null, null, "UF");
        TopicDO thread2P2 = discussionService.createTopic(forum2P2.getPath(), null,
                searchStr, replyMessage, null, null);

        // reply to each thread
        PostKey threadId1 = thread1.getLastPostId();
        PostKey threadId2 = thread2.getLastPostId();
        PostKey threadId1P2 = thread1P2.getLastPostId();
        PostKey threadId2P2 = thread2P2.getLastPostId();
        String secondReplyMessage = "This is a second post to the topic.";
        PostDO post1 = discussionService.createPost(thread1.getPath(), null,
                getRandomSfName("title"), secondReplyMessage, threadId1, null, null);
        PostDO post2 = discussionService.createPost(thread2.getPath(), null,
                getRandomSfName("title"), secondReplyMessage, threadId2, null, null);
        PostDO post1P2 = discussionService.createPost(thread1P2.getPath(), null,
                getRandomSfName("title"), secondReplyMessage, threadId1P2, null, null);
        PostDO post2P2 = discussionService.createPost(thread2P2.getPath(), null,
                getRandomSfName("title"), secondReplyMessage, threadId2P2, null, null);

        // let the indexer finish before searching
        waitForEmptySearchQueueAndWait();

        // build up query criteria for one and for both projects
        ProjectPath[] oneProject = new ProjectPath[1];
        oneProject[0] = project1.getPath();
        ProjectPath[] twoProjects = new ProjectPath[2];
        twoProjects[0] = project1.getPath();
        twoProjects[1] = project2.getPath();

        // test forum search
        ForumList forums = (ForumList) mSearchService.findSomething(searchStr, ForumType.getType(),
                oneProject, true, false, false, false);
        // The forum set starts with project1's two forums; project2's two are added in place for
        // the two-project search.
        Set expectedForums = new HashSet();
        expectedForums.add(forum1.getId().getGuid());
        expectedForums.add(forum2.getId().getGuid());
        assertSearchResults(forums, expectedForums, "id");
        expectedForums.add(forum1P2.getId().getGuid());
        expectedForums.add(forum2P2.getId().getGuid());
        forums = (ForumList) mSearchService.findSomething(searchStr, ForumType.getType(),
                twoProjects, true, false, false, false);
        assertSearchResults(forums, expectedForums, "id");

        // test thread search
        TopicList threads = (TopicList) mSearchService.findSomething(searchStr, TopicType.getType(),
                oneProject, true, false, false, false);
        Set expectedThreads = new HashSet();
        expectedThreads.add(thread1.getId().getGuid());
        expectedThreads.add(thread2.getId().getGuid());
        assertSearchResults(threads, expectedThreads, "id");
        expectedThreads.add(thread1P2.getId().getGuid());
        expectedThreads.add(thread2P2.getId().getGuid());
        threads = (TopicList) mSearchService.findSomething(searchStr, TopicType.getType(),
                twoProjects, true, false, false, false);
        assertSearchResults(threads, expectedThreads, "id");

        // test post search
        PostList thread = (PostList) mSearchService.findSomething("second", PostType.getType(),
                oneProject, true, false, false, false);
        // assertSearchResults reads each row's key under "id", so each post list has that column
        // name set before it is checked. Forum and topic lists are checked without this step.
        thread.setColumnNames(new String[] { "id" });
        Set expectedPosts = new HashSet();
        expectedPosts.add(post1.getId().getGuid());
        expectedPosts.add(post2.getId().getGuid());
        assertSearchResults(thread, expectedPosts, "id");
        expectedPosts.add(post1P2.getId().getGuid());
        expectedPosts.add(post2P2.getId().getGuid());
        thread = (PostList) mSearchService.findSomething("second", PostType.getType(),
                twoProjects, true, false, false, false);
        thread.setColumnNames(new String[] { "id" });
        assertSearchResults(thread, expectedPosts, "id");

        // set up a new user which can only access the objects in the first
        // forum of each project.
        UserDO recommendUser = createTestUser("disc");
        // Grants discussion_view on forum1 in project1 and on forum1P2 in project2, both to
        // recommendUser, who then becomes current.
        RoleDO forum1Role = mRbacService.createRole("forum 1 permission", project1.getPath(),
                "description");
        mRbacService.addCluster(forum1Role.key(), "discussion_view", new Resource("forum",
                forum1.getPath().getFolderPathString()));
        addUser(recommendUser.getUsername(), forum1Role.key(), project1.getPath());
        RoleDO forum1P2Role = mRbacService.createRole("forum1Project2 permission", project2.getPath(),
                "description");
        mRbacService.addCluster(forum1P2Role.key(), "discussion_view", new Resource("forum",
                forum1P2.getPath().getFolderPathString()));
        addUser(recommendUser.getUsername(), forum1P2Role.key(), project2.getPath());

        // now log out as administrator and log in as the test user
        mAuthService.setCurrentUser(recommendUser);

        // test forum search
        forums = (ForumList) mSearchService.findSomething(searchStr, ForumType.getType(),
                oneProject, true, false, false, false);
        // Scoped to project1: only forum1, its topic and its reply remain.
        expectedForums = new HashSet();
        expectedForums.add(forum1.getId().getGuid());
        assertSearchResults(forums, expectedForums, "id");

        // test thread search
        threads = (TopicList) mSearchService.findSomething(searchStr, TopicType.getType(),
                oneProject, true, false, false, false);
        expectedThreads = new HashSet();
        expectedThreads.add(thread1.getId().getGuid());
        assertSearchResults(threads, expectedThreads, "id");

        // test post search
        thread = (PostList) mSearchService.findSomething("second", PostType.getType(),
                oneProject, true, false, false, false);
        thread.setColumnNames(new String[] { "id" });
        expectedPosts = new HashSet();
        expectedPosts.add(post1.getId().getGuid());
        assertSearchResults(thread, expectedPosts, "id");

        // now test all three, but set both permitted projects
        // test forum search
        expectedForums = new HashSet();
        // Scoped to both projects: forum1 and forum1P2, and below their topics and replies.
        expectedForums.add(forum1.getId().getGuid());
        expectedForums.add(forum1P2.getId().getGuid());
        forums = (ForumList) mSearchService.findSomething(searchStr, ForumType.getType(),
                twoProjects, true, false, false, false);
        assertSearchResults(forums, expectedForums, "id");

        // test thread search
        expectedThreads = new HashSet();
        expectedThreads.add(thread1.getId().getGuid());
        expectedThreads.add(thread1P2.getId().getGuid());
        threads = (TopicList) mSearchService.findSomething(searchStr, TopicType.getType(),
                twoProjects, true, false, false, false);
        assertSearchResults(threads, expectedThreads, "id");

        // test post search
        expectedPosts = new HashSet();
        expectedPosts.add(post1.getId().getGuid());
        expectedPosts.add(post1P2.getId().getGuid());
        thread = (PostList) mSearchService.findSomething("second", PostType.getType(),
                twoProjects, true, false, false, false);
        thread.setColumnNames(new String[] { "id" });
        assertSearchResults(thread, expectedPosts, "id");
    }

    /**
     * Creates four pages, two per project, each holding an HTML component with the word
     * "component". Searches check the project scope, and a user with page_view on the first page
     * of each project must see only those two pages.
     */
    public void testSomethingPages() throws Exception
    {
        // start by making sure we're a sysadmin, it helps with permissions
        AuthenticationService authenticationService = ServiceUtil.getAuthenticationService();
        PageService pageService = ServiceUtil.getPageService();
        UserDO admin = mUserService.getAdminUserData();
        authenticationService.setCurrentUser(admin);

        // set up two projects
        ProjectDO project1 = createTestProject("srch");
        ProjectDO project2 = createTestProject("srch");

        // create two public pages and html components in those pages
        String searchTerm = "component";
        // The titles are eight-character random strings. Project2's pages reuse the same two
        // titles, so only the project tells the pages apart.
        String pageTitle1 = generateRandomString(8);
        String pageTitle2 = generateRandomString(8);
        PageDO testPage1 = pageService.createPage(project1.key(), pageTitle1, true);
        String componentName = "comp1";
        String componentData = "this is the new component";
        // All four pages get the same component name and text, created with
        // ComponentVisibility.VISIBLE. The text "this is the new component" is what the search
        // term "component" matches.
        pageService.createHtmlComponent(testPage1.key(), componentName, componentData, false, ComponentVisibility.VISIBLE);
        PageDO testPage2 = pageService.createPage(project1.key(), pageTitle2, true);
        pageService.createHtmlComponent(testPage2.key(), componentName, componentData, false, ComponentVisibility.VISIBLE);

        // create two public pages and html components in those pages in another 
        // project
        PageDO testPage3 = pageService.createPage(project2.key(), pageTitle1, true);
        pageService.createHtmlComponent(testPage3.key(), componentName, componentData, false, ComponentVisibility.VISIBLE);
        PageDO testPage4 = pageService.createPage(project2.key(), pageTitle2, true);
        pageService.createHtmlComponent(testPage4.key(), componentName, componentData, false, ComponentVisibility.VISIBLE);

        // let the indexer finish before searching
        waitForEmptySearchQueueAndWait();

        // build up query criteria for one and for both projects
        ProjectPath[] oneProject = new ProjectPath[1];
        oneProject[0] = project1.getPath();
        ProjectPath[] twoProjects = new ProjectPath[2];
        twoProjects[0] = project1.getPath();
        twoProjects[1] = project2.getPath();

        // test pages for a single project
        PageList pages = (PageList) mSearchService.findSomething(searchTerm, PageType.getType(),
                oneProject, true, false, false, false);
        Set expectedPages = new HashSet();
        expectedPages.add(testPage1.getId().getGuid());
        expectedPages.add(testPage2.getId().getGuid());
        assertSearchResults(pages, expectedPages, "id");

        // test two project results
        expectedPages.add(testPage3.getId().getGuid());
        expectedPages.add(testPage4.getId().getGuid());
        pages = (PageList) mSearchService.findSomething(searchTerm, PageType.getType(),
                twoProjects, true, false, false, false);
        assertSearchResults(pages, expectedPages, "id");

        // set up a new user which can only access the first page of each
        // project.
        UserDO recommendUser = createTestUser("page");
        RoleDO page1Role = mRbacService.createRole("page 1 permission", project1.getPath(),
                "description");
        // Grants page_view on testPage1's folder path in project1 and on testPage3's folder path
        // in project2.
        mRbacService.addCluster(page1Role.key(), "page_view", new Resource("folder",
                testPage1.getPath().getFolderPathString()));
        addUser(recommendUser.getUsername(), page1Role.key(), project1.getPath());
        RoleDO page1P2Role = mRbacService.createRole("page1Project2 permission", project2
                .getPath(), "description");
        mRbacService.addCluster(page1P2Role.key(), "page_view", new Resource("folder",
                testPage3.getPath().getFolderPathString()));
        addUser(recommendUser.getUsername(), page1P2Role.key(), project2.getPath());

        // now log out as administrator and log in as the test user
        mAuthService.setCurrentUser(recommendUser);

        // test a single project
        pages = (PageList) mSearchService.findSomething(searchTerm, PageType.getType(),
                oneProject, true, false, false, false);
        // One project: testPage1 only. Two projects: testPage1 and testPage3.
        expectedPages = new HashSet();
        expectedPages.add(testPage1.getId().getGuid());
        assertSearchResults(pages, expectedPages, "id");

        // test two projects
        expectedPages.add(testPage3.getId().getGuid());
        pages = (PageList) mSearchService.findSomething(searchTerm, PageType.getType(),
                twoProjects, true, false, false, false);
        assertSearchResults(pages, expectedPages, "id");
    }

    /**
     * Create a test document with valid content.
     *
     * @param aDocumentFolderPath
     *     the document folder where the document will be created
     *
     * @throws Exception
     *     for any error
     */
    private DocumentDO createDocument(FolderPath aDocumentFolderPath) throws Exception
    {
        // Store uploaded file
        GuidKey contentId = mRawFileStorage.storeTextFile("Contents for document");

        // The tag set is empty, so created documents carry no tags.
        Set<String> tagIds = new HashSet<String>();

        // Creates the document with title "Title", description "Description", US locale,
        // plain-text mime type, file name "toto.foo" and status "Draft", with the size taken from
        // storage for the content just stored. The document searches above rely on the description
        // "Description" and the content "Contents for document".
        DocumentDO doc = mDocumentService.createDocument(aDocumentFolderPath, "Title", "Description",
                "Initial version comment", Locale.US, DocumentMimeType.TEXT.getName(), "toto.foo", contentId, 
                mRawFileStorage.getFileSize(contentId), null, "Draft", false, tagIds);
        return doc;
    }

    /**
     * Creates two trackers in the project and returns them in a list in creation order. The first
     * gets a multiselect of three random values, a date field targetDate1 and a user field
     * participants1. The second gets five values, targetDate2 and participants2. Each call
     * replaces mMultiSelectValue1 and mMultiSelectValue2, so they describe the trackers of the
     * latest call.
     */
    private ArrayList createTrackers(ProjectDO project) throws Exception
    {
        ArrayList returnList = new ArrayList();
        TrackerService trackerService = ServiceUtil.getTrackerService();
        TrackerDO tracker1 = trackerService.createTrackerFolder(project.key(), getRandomSfName("trck"),
                "Test Tracker", "Tracker created and used during junit tests.", null, null, false);

        int i;
        // add multi select fields
        mMultiSelectValue1 = new String[3];
        // Three random 25-character strings become the first multiselect's choices.
        for (i = 0; i < mMultiSelectValue1.length; i++)
            mMultiSelectValue1[i] = generateRandomString(25);
        String multiSelectName1 = "multiSelectName1";
        trackerService.addField(tracker1.key(), multiSelectName1, FieldDisplayType.MULTISELECT, 6, 6, false,
                false, false, mMultiSelectValue1, null, null, null, null);
        // The saved-search tests look this field up by name with getFieldData to build their
        // "%to%" and "%from%" keys.
        trackerService.addDateField(tracker1.key(), "targetDate1", false, false, false, null);
        // One saved-search test fills participants1 with the current user's id.
        trackerService.addUserField(tracker1.key(), "participants1", 6, false, false, false, null, "user_all",
                null);

        returnList.add(tracker1);

        TrackerDO tracker2 = trackerService.createTrackerFolder(project.key(), getRandomSfName("trck"),
                "Test Tracker", "Tracker created and used during junit tests.", null, null, false);

        // add multi select field
        mMultiSelectValue2 = new String[5];
        // Five random 25-character values become the second tracker's multiselect choices.
        for (i = 0; i < mMultiSelectValue2.length; i++)
            mMultiSelectValue2[i] = generateRandomString(25);
        String multiSelectName2 = "multiSelectName2";
        trackerService.addField(tracker2.key(), multiSelectName2, FieldDisplayType.MULTISELECT, 6, 6, false,
                false, false, mMultiSelectValue2, null, null, null, null);

        // add date field
        trackerService.addDateField(tracker2.key(), "targetDate2", false, false, false, null);

        // add user field
        trackerService.addUserField(tracker2.key(), "participants2", 6, false, false, false, null, "user_all",
                null);

        // Callers take index 0 as tracker1 and index 1 as tracker2.
        returnList.add(tracker2);
        return returnList;
    }

    /**
     * Waits for the search queue to empty, then gives the search server
     * some more time before returning.
     */
    private void waitForEmptySearchQueueAndWait()
    {
        // Waits for an empty queue first, then sleeps a fixed 3000 ms. If the sleep is
        // interrupted, the catch swallows the exception and the method returns without the full
        // pause.
        waitForEmptySearchQueue();
        try
        {
            Thread.sleep(3000);
        }
        catch (Exception e)
        {
            // cope
        }
    }

    /**
     * Works like waitForEmptySearchQueueAndWait but with a pause the caller chooses; the callers
     * here pass 5000. An interrupted sleep is swallowed in the same way.
     */
    private void waitForEmptySearchQueueAndMore(long aMillis)
    {
        waitForEmptySearchQueue();
        try
        {
            Thread.sleep(aMillis);
        }
        catch (Exception e)
        {
            // cope
        }
    }

    /**
     * Stores the content as UTF-8 text and reads its size back. It then creates a page with the
     * given name, title "A Test Page" and description "Test page."; the wiki tests search both the
     * content and the name.
     */
    private WikiPageDO createTestWikiPage(ProjectKey aProjectKey, String aPageName, String aContent)
            throws Exception
    {
        GuidKey fileKey = mRawFileStorage.storeTextFile(aContent, "utf-8");
        long size = mRawFileStorage.getFileSize(fileKey);
        WikiPageDO pageOne = mWikiService.createWikiPage(aProjectKey, aPageName,
                "A Test Page", "Test page.", fileKey, size, null);
        return pageOne;
    }

    /**
     * Asserts number of objects found and the corresponding object ids.
     *
     * @param aSearchResults
     *     the search result data.
     * @param aExpectedResults
     *     the expected search results
     *
     * @throws Exception
     *     any error
     */
    private void assertSearchResults(DataList aSearchResults, Set aExpectedResults, String aExpectedIdKey)
            throws Exception
    {
        // Compares the row count first, then walks exactly that many rows and requires each row's
        // id, read under aExpectedIdKey, to be in the expected set; order is ignored. For example,
        // with expected {A, B} and rows [B, A], the sizes match and both ids are found. With an
        // empty expected set and no rows, the loop never runs.
        DataListIterator iterator = aSearchResults.getListIterator();

        assertEquals("Number of items/folders found not correct", aExpectedResults.size(),
                aSearchResults.size());
        int counter = 0;
        while (counter != aExpectedResults.size())
        {
            counter++;
            Object next = iterator.next();
            // getKey reads from the row the iterator just moved to. Every call in this class
            // passes "id" as aExpectedIdKey.
            String guid = iterator.getKey(aExpectedIdKey).getGuid();
            if (!aExpectedResults.contains(guid))
            {
                fail("unexpected item found: " + guid);
            }
        }
    }
}
