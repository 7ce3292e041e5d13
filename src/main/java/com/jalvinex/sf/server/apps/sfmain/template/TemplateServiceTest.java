/*
 * Tests the template service end to end against the live server services. Most tests build a
 * source project holding one kind of data, such as trackers, wiki pages, tasks, roles, categories,
 * documents, releases, forums, project pages, planning folders, field rules or tracker units. They
 * then turn it into a template and usually create a further project from that template. Many
 * content areas run twice: once through createProjectTemplate for a structure-only copy, and once
 * through createOrReplaceProjectTemplate with a content-choice constant that also copies items.
 * The same verify helper then runs on both the template and the derived project. setUp fills the
 * shared service fields before each test, and the expected counts in the verify helpers are tied
 * to how many items the test methods create.
 */
package com.jalvinex.sf.server.apps.sfmain.template;

import com.galroto.ctf.access.service.AccessControlService;
import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.categorization.service.CategorizationService;
import com.galroto.ctf.common.exceptions.ObjectAlreadyExistsException;
import com.galroto.ctf.common.server.types.EnumPlanningFolderType;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.discussion.service.DiscussionService;
import com.galroto.ctf.document.service.DocumentService;
import com.galroto.ctf.field.service.FieldService;
import com.galroto.ctf.field.service.FolderLayoutService;
import com.galroto.ctf.filestorage.service.FileStorageService;
import com.galroto.ctf.frs.service.FrsService;
import com.galroto.ctf.monitoring.service.MonitoringService;
import com.galroto.ctf.page.service.PageService;
import com.galroto.ctf.planning.service.PlanningFolderService;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.task.service.TaskService;
import com.galroto.ctf.template.service.TemplateService;
import com.galroto.ctf.tracker.service.TrackerService;
import com.galroto.ctf.wiki.service.WikiService;
import com.jalvinex.sf.common.InvalidNameException;
import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.common.access.rbac.RBACConstants;
import com.jalvinex.sf.common.filestorage.RawFileStorage;
import com.jalvinex.sf.httptest.HttpTestUtil;
import com.jalvinex.sf.httptest.planning.PlanningFolderTestUtil;
import com.jalvinex.sf.server.apps.sfmain.core.CoreUtil;
import com.jalvinex.sf.server.apps.tracker.TrackerListQuery;
import com.jalvinex.sf.server.common.pce.ComponentVisibility;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.access.rbac.RoleList;
import com.jalvinex.sf.server.services.access.rbac.RoleRow;
import com.jalvinex.sf.server.services.categorization.CategorizationServiceConstants;
import com.jalvinex.sf.server.services.categorization.CategoryDO;
import com.jalvinex.sf.server.services.categorization.CategoryList;
import com.jalvinex.sf.server.services.categorization.CategoryRow;
import com.jalvinex.sf.server.services.core.FolderList;
import com.jalvinex.sf.server.services.core.FolderRow;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.core.ProjectList;
import com.jalvinex.sf.server.services.core.ProjectRow;
import com.jalvinex.sf.server.services.core.ProjectStatus;
import com.jalvinex.sf.server.services.discussion.ForumDO;
import com.jalvinex.sf.server.services.discussion.ForumList;
import com.jalvinex.sf.server.services.discussion.ForumRow;
import com.jalvinex.sf.server.services.discussion.PostDO;
import com.jalvinex.sf.server.services.discussion.TopicDO;
import com.jalvinex.sf.server.services.discussion.TopicSummaryList;
import com.jalvinex.sf.server.services.docman.DocumentDO;
import com.jalvinex.sf.server.services.docman.DocumentDetailList;
import com.jalvinex.sf.server.services.docman.DocumentDetailRow;
import com.jalvinex.sf.server.services.docman.DocumentFolderDO;
import com.jalvinex.sf.server.services.docman.DocumentFolderList;
import com.jalvinex.sf.server.services.docman.DocumentFolderRow;
import com.jalvinex.sf.server.services.docman.DocumentList;
import com.jalvinex.sf.server.services.docman.DocumentRow;
import com.jalvinex.sf.server.services.field.FieldDO;
import com.jalvinex.sf.server.services.field.FieldDisplayType;
import com.jalvinex.sf.server.services.field.FieldValueDO;
import com.jalvinex.sf.server.services.field.FieldValueHierarchyHelper;
import com.jalvinex.sf.server.services.field.FieldValueRelationshipDO;
import com.jalvinex.sf.server.services.field.FolderLayoutDO;
import com.jalvinex.sf.server.services.filestorage.DocumentMimeType;
import com.jalvinex.sf.server.services.filestorage.StoredFileDO;
import com.jalvinex.sf.server.services.frs.PackageDO;
import com.jalvinex.sf.server.services.frs.PackageList;
import com.jalvinex.sf.server.services.frs.PackageRow;
import com.jalvinex.sf.server.services.frs.ReleaseDO;
import com.jalvinex.sf.server.services.frs.ReleaseList;
import com.jalvinex.sf.server.services.frs.ReleaseRow;
import com.jalvinex.sf.server.services.page.PageComponentDO;
import com.jalvinex.sf.server.services.page.PageComponentSettingDO;
import com.jalvinex.sf.server.services.page.PageDO;
import com.jalvinex.sf.server.services.page.PageList;
import com.jalvinex.sf.server.services.page.PageRow;
import com.jalvinex.sf.server.services.planning.PlanningConstants;
import com.jalvinex.sf.server.services.planning.PlanningFolderDO;
import com.jalvinex.sf.server.services.reporting.ReportDO;
import com.jalvinex.sf.server.services.search.SearchQuerySyntaxException;
import com.jalvinex.sf.server.services.taskmgr.TaskDO;
import com.jalvinex.sf.server.services.taskmgr.TaskGroupDO;
import com.jalvinex.sf.server.services.taskmgr.TaskGroupList;
import com.jalvinex.sf.server.services.taskmgr.TaskGroupRow;
import com.jalvinex.sf.server.services.taskmgr.TaskList;
import com.jalvinex.sf.server.services.taskmgr.TaskRow;
import com.jalvinex.sf.server.services.template.TemplateConstants;
import com.jalvinex.sf.server.services.tracker.ArtifactDetailList;
import com.jalvinex.sf.server.services.tracker.ArtifactDetailRow;
import com.jalvinex.sf.server.services.tracker.ArtifactList;
import com.jalvinex.sf.server.services.tracker.TrackerDO;
import com.jalvinex.sf.server.services.tracker.TrackerList;
import com.jalvinex.sf.server.services.tracker.TrackerRow;
import com.jalvinex.sf.server.services.tracker.TrackerUnitDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.services.wiki.WikiPageDO;
import com.jalvinex.sf.server.services.wiki.WikiPageList;
import com.jalvinex.sf.server.services.wiki.WikiPageRow;
import com.jalvinex.sf.server.types.DocManApplication;
import com.jalvinex.sf.server.types.DocumentFolderKey;
import com.jalvinex.sf.server.types.FieldKey;
import com.jalvinex.sf.server.types.FieldValueKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.NamedValues;
import com.jalvinex.sf.server.types.PageKey;
import com.jalvinex.sf.server.types.PlanningApplication;
import com.jalvinex.sf.server.types.PostKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.ReportingApplication;
import com.jalvinex.sf.server.types.RoleKey;
import com.jalvinex.sf.server.types.TaskMgrApplication;
import com.jalvinex.sf.server.types.TrackerKey;
import com.jalvinex.sf.server.types.TrackerType;
import com.jalvinex.sf.server.types.TrackerUnitKey;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.server.types.ValueMap;
import com.jalvinex.sf.server.types.WikiPageKey;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Unit tests for the TemplateService implementation.
 */
public class TemplateServiceTest extends SfServerCactusTestCase {
    /**
     * Service handles shared by every test method and by the inner RbacTemplateData class. setUp
     * reassigns all of them before each test, so no test depends on another having run first. The
     * fields are read directly rather than through ServiceUtil again, although some tests still
     * fetch a service locally under a different variable name.
     */
    private AccessControlService mAccessControlService;
    private RBACService mRBACService;
    private CoreService mCoreService;
    private TemplateService mTemplateService;
    private AuthenticationService mAuthenticationService;
    private CategorizationService mCategorizationService;
    private WikiService mWikiService;
    private DocumentService mDocumentService;      //For DOCUMENTS_CONTENT
    private TaskService mTaskService;
    private FileStorageService mFileStorageService;
    /**
     * Raw file store taken from mFileStorageService in setUp. Wiki page sources, document contents
     * and attachment bodies are written here with storeTextFile. The tests read it back with
     * getFileSize, which records sizes, and getFileText, which checks copied wiki and page
     * component content as utf-8.
     */
    private RawFileStorage mRawFileStorage;
    private DiscussionService mDiscussionService;
    private TrackerService mTrackerService;
    private FrsService mFrsService;
    private MonitoringService mMonitoringService;   //For Frs
    private PageService mPageService;
    private FieldService mFieldService;
    private PlanningFolderService mPlanningService;

    /**
     * Fixed prefixes for the three free-text task fields. createTestTask appends the task title to
     * each one, for example "test task planned for task 2 group 1". verifyTaskData rebuilds the
     * same string from a copied row's title, so changing a prefix here changes both sides
     * together.
     */
    private String mTaskAccomplishments = "test task accomplishments for ";
    private String mTaskIssues = "test task issues for ";
    private String mTaskPlanned = "test task planned for ";
    /**
     * SecureRandom is used only through nextInt, to add numeric suffixes to field, template and
     * project names in the field and unit tests. Since nextInt can be negative, a suffix may begin
     * with a minus sign.
     */
    private Random mRandom = new SecureRandom();


    /**
     * JUnit 3 style constructor. It only hands the test name to the Cactus base case.
     */
    public TemplateServiceTest(String name) {
        super(name);
    }

    /**
     * Runs before each test method. Base setup comes first so that the server environment is ready
     * before any service lookup. Every service field is then fetched again from ServiceUtil.
     */
    @Override
    protected void setUp() throws Exception {
        super.setUp();
        mRBACService = ServiceUtil.getRBACService();
        mAccessControlService = ServiceUtil.getAccessControlService();
        mTemplateService = ServiceUtil.getTemplateService();
        mCoreService = ServiceUtil.getCoreService();
        mAuthenticationService = ServiceUtil.getAuthenticationService();
        mCategorizationService = ServiceUtil.getCategorizationService();
        mWikiService = ServiceUtil.getWikiService();
        mDocumentService = ServiceUtil.getDocumentService();
        mTaskService = ServiceUtil.getTaskService();
        mTrackerService = ServiceUtil.getTrackerService();
        mFileStorageService = ServiceUtil.getFileStorageService();
        // Must follow the assignment of mFileStorageService, because the raw store is read from
        // that service object. Moving it above that line would make the call run on a field that
        // is still unset.
        mRawFileStorage = mFileStorageService.getRawFileStorage();
        mTrackerService = ServiceUtil.getTrackerService();
        mDiscussionService = ServiceUtil.getDiscussionService();
        mFrsService = ServiceUtil.getFrsService();
        mMonitoringService = ServiceUtil.getMonitoringService();
        mPageService = ServiceUtil.getPageService();
        mFieldService = ServiceUtil.getFieldService();
        mPlanningService = ServiceUtil.getPlanningFolderService();
    }

    /**
     * Only delegates to the base case. The projects, templates, users and categories made by the
     * tests are not removed here; testTemplatedCategories deletes its own categories at the end.
     */
    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * Checks that listTemplates grows by exactly one for each project turned into a template.
     * Because three templates are made, the difference between the two counts must be 3. For
     * example, 7 existing templates must become 10.
     */
    public void testListTemplates() throws Exception {
        // create a few arbitrary projects and make them into templates
        UserDO user = createTestUser("temp", "Template User", true);
        mAuthenticationService.setCurrentUser(user);

        // The same call with a null argument is made before and after the creations, so both
        // counts come from identical queries and only the difference is compared.
        ProjectList templateList = mTemplateService.listTemplates(null);
        // Other templates may already exist, so only the change in count is checked.
        int initialSize = templateList.size();

        // Three separate source projects, each turned into one template under a random name.
        // Separate sources keep the three templates from sharing a base project.
        ProjectDO proj1 = createTestProject("temp");
        ProjectDO proj2 = createTestProject("temp");
        ProjectDO proj3 = createTestProject("temp");

        mTemplateService.createProjectTemplate(proj1.key(), getRandomSfName("temp"), "desc");
        mTemplateService.createProjectTemplate(proj2.key(), getRandomSfName("temp"), "desc");
        mTemplateService.createProjectTemplate(proj3.key(), getRandomSfName("temp"), "desc");

        templateList = mTemplateService.listTemplates(null);

        // 3 templates were added above.
        assertEquals("correct number of rows", 3, templateList.size() - initialSize);
    }

    /**
     * Makes two projects from one template. It then checks the per-template project count that
     * listTemplates(null, true) reports and the GUIDs that listProjectForTemplate returns for the
     * template's GUID.
     */
    public void testProjectsInListTemplate() throws Exception {
        String domain;

        ProjectDO baseProject;
        ProjectKey baseProjectkey;
        ProjectDO projectTemplate;

        ProjectDO project1;
        ProjectDO project2;

        // create a base project
        domain = "Base";
        baseProject = createTestProject(domain);
        baseProjectkey = baseProject.key();

        // make the new project into a template
        String title = getRandomSfName("templateTest");
        // The template gets a random title so that reruns do not clash with templates left by
        // earlier runs.
        projectTemplate = mTemplateService.createProjectTemplate(baseProjectkey,  title, "Testing template");

        // make project1 and project2 from same template
        title = getRandomSfName("Test_List_Template1");
        String description = "This template is used for checking the project count and project list in the template page";
        // null as the second argument, as in most calls here. Each derived project records the
        // GUID of the template it came from, and the assertion that follows compares that GUID
        // with the template's own.
        project1 = mTemplateService.createProjectFromTemplate(projectTemplate.key(), null, title, description);
        assertEquals("Invalid template id ", projectTemplate.getId().getGuid(), project1.getTemplateId());

        title = getRandomSfName("Test_List_Template2");
        description = "Project List test";
        project2 = mTemplateService.createProjectFromTemplate(projectTemplate.key(), null, title, description);
        assertEquals("Invalid template id ", projectTemplate.getId().getGuid(), project2.getTemplateId());

        // Holds the GUIDs of the two derived projects, so the rows from listProjectForTemplate can
        // be matched without depending on their order.
        List<String> originalProjectList = new ArrayList<String>();
        originalProjectList.add( project1.getId().getGuid());
        originalProjectList.add(project2.getId().getGuid());

        // Get the template with project count
        ProjectList<ProjectRow> templateList = mTemplateService.listTemplates(null, true);
        // Only the row whose id equals the new template's id is checked for a count of 2. If no
        // row matches, the loop ends without asserting anything, so this part cannot fail on a
        // missing template.
        for (ProjectRow projectRow : templateList) {
            if (projectRow.getId().equals(projectTemplate.getId())){
                // 2 projects were created from this template above.
                assertEquals("Invalid project count for template", new Integer(2), projectRow.getProjectCount());
                break;
            }
        }

        // Get the project list from the given template Id
        List<Object[]> projectList = mCoreService.listProjectForTemplate(projectTemplate.getId().getGuid());
        // Exactly two rows are expected, so a third project tied to this template, or a missing
        // one, fails here before the GUID check.
        assertEquals("Invalid project list", 2, projectList.size());
        for (Object[] object : projectList) {
            // Each row holds the project GUID at index 0.
            assertTrue("Invalid Project id ", originalProjectList.contains(object[0]));
        }
    }


    /**
     * Reorders the field layout of a tracker, makes a structure-only template and a project from
     * it, and checks that the copied tracker's layout matches the saved source layout entry by
     * entry.
     */
    public void testTemplateLayout() throws Exception {
        // create some baseline items.
        ProjectDO projectData;
        TrackerDO trackerData;

        projectData = createTestProject("Role");

        TrackerService trackerService = ServiceUtil.getTrackerService();
        // Creates the project's only tracker with a random name. Its title is compared below with
        // the single tracker found in the derived project.
        trackerData = trackerService.createTrackerFolder(projectData.key(),
                                                             getRandomSfName("trck"),
                                                             "Test Tracker Source",
                                                             "this is a tracker created and used during junit tests.",
                                                             null,
                                                             null,
                                                             false);
        FolderLayoutService folderLayoutService = ServiceUtil.getFolderLayoutService();

        //Create a separator
        folderLayoutService.createFolderLayout(trackerData.key(), null, "sectionSeparator",
                "label", "separator");
        //Get the folderLayout List
        List folderLayoutDOs = folderLayoutService.getFolderLayout(trackerData.key());
        // get(size - 1) and get(0) require a layout with at least one entry. With exactly one
        // entry, first and last are the same object, and it ends up with display order 0.
        FolderLayoutDO last = (FolderLayoutDO)folderLayoutDOs.get(folderLayoutDOs.size() - 1);
        FolderLayoutDO first = (FolderLayoutDO)folderLayoutDOs.get(0);
        // Swaps the two ends of the layout. The first entry takes the last entry's order and the
        // last entry gets 0, so orders 0, 1, 2, 3 become 3, 1, 2, 0.
        first.setDisplayOrder(last.getDisplayOrder());
        last.setDisplayOrder(0);
        // Saves the whole edited list back. Only the two swapped entries differ from what was
        // read, and the middle entries keep their orders.
        folderLayoutService.setFolderLayout(trackerData.key(), folderLayoutDOs);
        // Read again so the expected layout reflects what was saved, not the local objects that
        // were edited.
        folderLayoutDOs = folderLayoutService.getFolderLayout(trackerData.key());
        // A structure-only template. The tracker and its layout are still expected to reach the
        // derived project, which the checks below rely on.
        ProjectDO projectTemplate = mTemplateService.createProjectTemplate(
                projectData.key(), getRandomSfName("layoutTemplateTest"), "desc");
        //Create project from template
        ProjectDO projectFromTemplateDO =
                mTemplateService.createProjectFromTemplate(projectTemplate.key(),
                                                           null,
                                                           getRandomSfName("projectFromTemplate"),
                                                           "project from template desc");
        CoreService coreService = ServiceUtil.getCoreService();
        // TrackerListQuery works on a project path, so the key of the derived project is converted
        // first.
        ProjectPath projectFromTemplate = coreService.getProjectPath(projectFromTemplateDO.key());
        TrackerList trackerList;
        try {
            // Lists the trackers of the project made from the template. A query syntax error is
            // rethrown wrapped in SfSystemException.
            trackerList = TrackerListQuery.execute(projectFromTemplate, null, false, true);
        } catch (SearchQuerySyntaxException e) {
            throw new SfSystemException(e);
        }
        // The source project has only this one tracker, so exactly one copy is expected.
        assertEquals("The tracker is not created", 1, trackerList.size());
        // The list is raw, so the row is cast. Index 0 is the single tracker whose count was just
        // checked.
        TrackerRow trackerRow = (TrackerRow)trackerList.get(0);
        assertEquals("trackers title is different", trackerData.getTitle(), trackerRow.getTitle());

        // The row id is cast to TrackerKey to read the copy's layout. It is compared with the
        // layout re-read from the source after saving.
        List folderLayoutDOsFromTemplate = folderLayoutService.getFolderLayout((TrackerKey) trackerRow.getId());
        assertLayoutOrder(folderLayoutDOs, folderLayoutDOsFromTemplate);
    }

    /**
     * Sizes must match first. After that, entries are compared by position on display order, field
     * name and field type.
     */
    private void assertLayoutOrder(List folderLayoutDOs, List folderLayoutDOsFromTemplate) {
        assertEquals(folderLayoutDOs.size(), folderLayoutDOsFromTemplate.size());
        // i indexes the second list in step with the iterator over the first. Because the sizes
        // were asserted equal, get(i) never runs past the end.
        int i =0;
        Iterator iter = folderLayoutDOs.iterator();
        while (iter.hasNext()) {
            FolderLayoutDO  folderLayout = (FolderLayoutDO)iter.next();
            FolderLayoutDO folderLayoutFromTemplate = (FolderLayoutDO)folderLayoutDOsFromTemplate.get(i);
            assertEquals(folderLayout.getDisplayOrder(), folderLayoutFromTemplate.getDisplayOrder());
            assertEquals(folderLayout.getFieldName(), folderLayoutFromTemplate.getFieldName());
            assertEquals(folderLayout.getFieldType(), folderLayoutFromTemplate.getFieldType());
            i++;
        }
    }

    /**
     * Edits HomePage to link two page names and attaches a file to it. It also creates the linked
     * page and edits $ProjectHome, then checks wiki copying twice: first structure only, then with
     * wiki content.
     */
    public void testTemplateWiki() throws Exception {
        // create some baseline items.
        ProjectDO projectData;
        WikiPageDO pageData;
        // This page name is used both in HomePage's new source text and as the name of the page
        // created later, which lets the link resolve.
        String refWikiPage = "WikiLink";

        // create a user
        UserDO user = createTestUser("temp", "Template User", true);
        mAuthenticationService.setCurrentUser(user);

        projectData = createTestProject("Role");

        // The source names two pages, WikiLink and SomeOther. Only WikiLink is created below, so
        // verifyWikiData expects two references from HomePage, of which one exists.
        String source = "\"A test page with a " + refWikiPage + " to SomeOther pages.\"";
        // get the wiki service data for the homepage created when you create a project
        ItemPath itemPath = ItemPath.createItemPathFromString(
                new StringBuilder().append(projectData.getPath().getPathString()).append("/").append("wiki").append("/").append("HomePage").toString());
        // The cast goes through Object because getItemKey's static return type does not convert
        // directly to WikiPageKey. The runtime object must still be a WikiPageKey, or a
        // ClassCastException follows.
        WikiPageKey wikiPageId = (WikiPageKey) (Object) mCoreService.getItemKey(itemPath);

        // The current page data is read so that updateWikiPage can change the stored source on a
        // complete object.
        WikiPageDO wikiPageDO = mWikiService.getWikiPageData(wikiPageId);

        // pageData is the saved page as read back. Its key receives the attachment, and its name
        // forms the expected attachment string.
        pageData = updateWikiPage(wikiPageDO,source);
        // Now create an attachment on a Wiki page.
        FileStorageService fileStorage = ServiceUtil.getFileStorageService();
        // A fixed byte body for the attachment. Its length, not the stored text size, is recorded
        // as the file size below.
        byte[] attachmentText = new byte[]{
                0x49, 0x47, 0x38, 0x46, 0x61, 0x39, 0x00, 0x10,
                0x00, 0x10, 0x00, (byte) 0x80, (byte) 0xff, 0x00, (byte) 0xff, (byte) 0xff,
                (byte) 0xff, (byte) 0xff, 0x21, (byte) 0xff, 0x15, (byte) 0xfe, 0x72, 0x43, 0x61, 0x65,
                0x65, 0x74, 0x20, 0x64, 0x69, 0x77, 0x68, 0x74, 0x54, 0x20, 0x65, 0x68, 0x47, 0x20,
                0x4d, 0x49, 0x00, 0x50, 0x00, 0x2c, 0x00, 0x00, 0x10, 0x00, 0x10, 0x00, 0x00, 0x00,
                0x0e, 0x02, (byte) 0x8f, (byte) 0x84, (byte) 0xcb, (byte) 0xa9, 0x0f, (byte) 0xed, (byte) 0x9c, (byte) 0xa3,
                (byte) 0xda, (byte) 0xb4, (byte) 0xb3, (byte) 0x8b, 0x05, 0x3e, 0x3b, 0x00};

        // new String(byte[]) decodes with the platform default charset, and the result is stored
        // as text. The stored form can therefore differ in length from attachmentText.length,
        // which is what setFileSize receives.
        GuidKey fileGuid = fileStorage.getRawFileStorage().storeTextFile(new String(attachmentText));

        // Descriptor that ties the raw file to a file name and MIME type. Only this object is
        // passed to addAttachment, which links it to HomePage.
        StoredFileDO storedFileDO = new StoredFileDO();
        storedFileDO.setRawFileId(fileGuid);
        storedFileDO.setFileName("MyAttachment.gif");
        storedFileDO.setMimeType("image/gif");
        storedFileDO.setFileSize(attachmentText.length);

        mWikiService.addAttachment(pageData.key(), storedFileDO);

        // Create the referenced page.
        String referencedSource = "\"data\"";
        // WikiLink must exist so that the link from HomePage counts as an existing reference. It
        // is also the third page a content template has to carry.
        createTestWikiPage(projectData.key(), refWikiPage, referencedSource);

        // get the wiki service data for the project home page created when you create a project
        itemPath = ItemPath.createItemPathFromString(
                new StringBuilder().append(projectData.getPath().getPathString()).append("/").append("wiki").append("/").append("$ProjectHome").toString());
        // Same lookup as for HomePage, with $ProjectHome as the page name. The cast through Object
        // follows the same rule as above.
        WikiPageKey projectHomeWikiPageId = (WikiPageKey) (Object) mCoreService.getItemKey(itemPath);

        WikiPageDO projectHomeWikiPageDO = mWikiService.getWikiPageData(projectHomeWikiPageId);
        // $ProjectHome gets new source so the content copy can be checked by its text.
        // verifyWikiData reads that stored file back as utf-8 and expects this string, not the
        // page's initial source.
        updateWikiPage(projectHomeWikiPageDO, "source for project home");

        // Attachments are listed as page name, a slash, then file name, for example
        // "HomePage/MyAttachment.gif". verifyWikiData compares against this exact string.
        String fileName = pageData.getName() + "/" + storedFileDO.getFileName();

        // Two templates are taken from the same unchanged source project: first structure only,
        // then with wiki content.
        createProjectFromTemplateAndVerifyWikiData(projectData.key(),
                                                   getRandomSfName("temp"), fileName, refWikiPage, false);
        createProjectFromTemplateAndVerifyWikiData(projectData.key(),
                                                   getRandomSfName("temp"), fileName, refWikiPage, true);
    }

    /**
     * Builds two task groups with five tasks and four cross-group dependencies, then runs the task
     * template flow once structure only and once with task content.
     */
    public void testTemplateTasks() throws Exception {
        // create some baseline items.
        ProjectDO projectData;
        FolderPath folderPath;
        TaskDO task1_1;
        TaskDO task2_1;
        TaskDO task1_2;
        TaskDO task2_2;
        TaskDO task3_2;

        // create a user
        UserDO user = createTestUser("temp", "Template User", true);
        mAuthenticationService.setCurrentUser(user);

        projectData = createTestProject("TaskProj");

        // A top-level group under the task application folder. The returned path is passed on as
        // the parent of the next group and as the container for the next two tasks.
        folderPath = createTestTaskGroup(TaskMgrApplication.getApplicationFolder(projectData.getPath()),
                                         "testTaskGroup1", "This is task group 1");

        // Tasks are assigned to the current test user and exclude weekends. Only titles, text
        // fields and dependency counts are checked later.
        task1_1 = createTestTask(folderPath, "task 1 group 1", "A task for testing", user.getUsername(), false);
        task2_1 = createTestTask(folderPath, "task 2 group 1", "A task2 for testing", user.getUsername(), false);

        // Group 2 is created inside group 1, because folderPath still holds group 1's path at this
        // point. A content template therefore reports one top-level task group, while
        // listAllTaskGroups still returns both groups.
        folderPath = createTestTaskGroup(folderPath, "testTaskGroup2", "This is task group 2");

        task1_2 = createTestTask(folderPath, "task 1 group 2", "A task for testing", user.getUsername(), false);
        task2_2 = createTestTask(folderPath, "task 2 group 2", "A task2 for testing", user.getUsername(), false);
        task3_2 = createTestTask(folderPath, "task 3 group 2", "A task3 for testing", user.getUsername(), false);

        // Each call makes the first task a predecessor of the second, which is what the counts in
        // verifyTaskData expect. The four links are 1_1 to 1_2, 2_1 to 2_2, 2_1 to 3_2 and 1_2 to
        // 2_1. Together they form one chain that crosses between the two groups and has no cycle.
        // Predecessor and successor counts come out as 0 and 1 for task 1 group 1, 1 and 2 for
        // task 2 group 1, 1 and 1 for task 1 group 2, and 1 and 0 for tasks 2 and 3 of group 2.
        // Changing any link means changing those assertions too.
        mTaskService.createTaskDependency(task1_1.getId(), task1_2.getId());
        mTaskService.createTaskDependency(task2_1.getId(), task2_2.getId());
        mTaskService.createTaskDependency(task2_1.getId(), task3_2.getId());
        mTaskService.createTaskDependency(task1_2.getId(), task2_1.getId());

        // Structure-only copy first, then the content copy, both from the same source project.
        // Each call also creates and checks its own derived project.
        createProjectFromTemplateAndVerifyTaskData(projectData.key(), getRandomSfName("temp"), false);
        createProjectFromTemplateAndVerifyTaskData(projectData.key(), getRandomSfName("temp"), true);
    }

    /**
     * Creates a task group that uses name as both its name and its title, and returns its path.
     * Callers use that path as a parent for further groups or as the folder that receives tasks.
     */
    private FolderPath createTestTaskGroup(FolderPath folderPath, String name, String description) throws
            ObjectAlreadyExistsException, InvalidNameException {
        TaskGroupDO taskGroup = mTaskService.createTaskGroup(folderPath,
                                                             name, name, description);
        return taskGroup.getPath();
    }

    /**
     * Creates a task with priority 1 and a 50-hour estimate, assigned to assignedUser with status
     * NotStarted. It then sets accomplishments, issues and planned to the fixed prefixes plus the
     * title, for example "test task issues for task 1 group 1". verifyTaskData rebuilds the
     * expected text from each row title the same way.
     */
    private TaskDO createTestTask(FolderPath taskGroup, String title, String description,
                                  String assignedUser, boolean includeWeekends) throws Exception {
        // Create the start and end dates...
        Calendar calendar = Calendar.getInstance();
        // Moves the date to the Monday of the current week. The same date is passed for all three
        // date arguments.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        Date date = calendar.getTime();

        // Priority and estimates are fixed and are not checked by verifyTaskData. They only have
        // to be values that createTask accepts.
        int priority = 1;
        int estimatedWorkHours = 50;
        int estimatedWorkMinutes = 0;

        TaskDO task = mTaskService.createTask(taskGroup,
                title,
                description,
                priority,
                estimatedWorkHours,
                estimatedWorkMinutes,
                date,
                date,
                date,
                assignedUser,
                "NotStarted",
                includeWeekends);
        task.setAccomplishments(mTaskAccomplishments + title);
        task.setIssues(mTaskIssues + title);
        task.setPlanned(mTaskPlanned + title);
        // The three text fields are not arguments of createTask, so they are saved in a second
        // update.
        mTaskService.setTaskData(task, "Making updates to the task");
        // Returns the object passed to setTaskData, not a copy read back from the service.
        // testTemplateTasks uses only its id, for dependencies.
        return task;
    }

    /**
     * Makes a template from the project, either structure only or with task content, and checks
     * it. It then creates a project from the template and checks that too. With content, the
     * template's folder and item detail must also count the copied groups and tasks. The same
     * title is used for the template and the new project.
     */
    private void createProjectFromTemplateAndVerifyTaskData(ProjectKey key,
                                                             String title,
                                                             boolean includeContent) throws Exception {
        ProjectDO templateData;
        if (includeContent) {
            // The constant's toString form is what the content-choice array holds. One entry
            // requests task content only.
            String[] taskContentChoice = new String[]{TemplateConstants.INCLUDE_TASKS_CONTENT.toString()};
            // null as the fifth argument creates a new template. testReplaceTemplate passes an
            // existing template's GUID there to replace it instead.
            templateData = mTemplateService.createOrReplaceProjectTemplate(key,
                                                                  title,
                                                                  "template desc",
                                                                  taskContentChoice,
                                                                  null,
                                                                  true);
        } else {
            // The three-argument form creates a structure-only template, which verifyTaskData then
            // expects to contain empty task groups.
            templateData = mTemplateService.createProjectTemplate(key, title, "template desc");
        }
        verifyTaskData(templateData, includeContent);

        ProjectDO projectFromTemplateDO =
                mTemplateService.createProjectFromTemplate(templateData.key(),
                                                           null,
                                                           title,
                                                           "project from template desc");
        // The same expectations apply to the derived project as to the template, so the task data
        // must survive both copy steps.
        verifyTaskData(projectFromTemplateDO, includeContent);

        if (includeContent) {
            Map<String, ArrayList<String>> folderMappings =
                    mTemplateService.listTemplateFolderDetail(templateData.key());
            // One top-level group, because testTaskGroup2 is nested under testTaskGroup1.
            assertEquals("Unexpected number of top-level task groups.",
                         1, folderMappings.get("tasks").size());
            Map<String, String> itemMappings =
                    mTemplateService.listTemplateItemDetail(templateData.key());
            // 5 tasks: 2 in group 1 plus 3 in group 2.
            assertEquals("Unexpected number of tasks.", 5,
                         Integer.parseInt(itemMappings.get("tasks")));
        }
    }

    /**
     * Reads every task group of the project and checks it against the two fixed groups from
     * testTemplateTasks. With content, it checks task counts, text fields and dependency counts.
     * Without content, it checks that the groups are empty. Any group with another title fails in
     * both modes.
     */
    private void verifyTaskData(ProjectDO projectDO, boolean includeContent) throws Exception  {
        TaskGroupList taskGroupList =
                mTaskService.listAllTaskGroups(projectDO.getPath());
        if (includeContent) {
            // listAllTaskGroups includes nested groups, so both groups appear here and any third
            // title fails.
            for (int i = 0; i < taskGroupList.size(); i++) {
                // Groups are matched by title, so the order in which listAllTaskGroups returns
                // them does not matter.
                TaskGroupRow taskGroupRow = (TaskGroupRow) taskGroupList.get(i);
                if (taskGroupRow.getTitle().equals("testTaskGroup1")) {
                    // Tasks are read through the copied group's own path, so they must sit in the
                    // copy, not in the source.
                    TaskList taskList = mTaskService.getTaskList(taskGroupRow.getPath());
                    assertEquals("Unexpected number of tasks for folder TestTaskGroup1",
                            2, taskList.size());
                    Iterator lIt = taskList.iterator();
                    while(lIt.hasNext()) {
                        TaskRow taskRow = (TaskRow) lIt.next();
                        // Only these two titles are checked. The count of 2 above already rules
                        // out any third task, so titles that match neither branch pass without
                        // further checks.
                        if (taskRow.getTitle().equals("task 1 group 1")) {
                            assertEquals("The task's accomplishments did not match.",
                                         mTaskAccomplishments +
                                            taskRow.getTitle(), taskRow.getAccomplished());
                            assertEquals("The task's planned did not match.",
                                         mTaskPlanned + taskRow.getTitle(), taskRow.getPlanned());
                            assertEquals("The task's issues did not match.",
                                         mTaskIssues + taskRow.getTitle(), taskRow.getIssues());
                            assertDependencies(taskRow, 0, 1);
                        } else if (taskRow.getTitle().equals("task 2 group 1")) {
                            // Task 2 of group 1 has one predecessor, task 1 of group 2, and two
                            // successors, tasks 2 and 3 of group 2.
                            assertDependencies(taskRow, 1, 2);
                            assertEquals("The task's accomplishments did not match.",
                                         mTaskAccomplishments + taskRow.getTitle(),
                                         taskRow.getAccomplished());
                            assertEquals("The task's planned did not match.",
                                         mTaskPlanned + taskRow.getTitle(), taskRow.getPlanned());
                            assertEquals("The task's issues did not match.",
                                         mTaskIssues + taskRow.getTitle(), taskRow.getIssues());
                        }
                    }
                } else if (taskGroupRow.getTitle().equals("testTaskGroup2")) {
                    // Group 2 must hold all three of its tasks. Its tasks are checked for
                    // dependency counts only, and their text fields are not compared.
                    TaskList taskList = mTaskService.getTaskList(taskGroupRow.getPath());
                    assertEquals("Unexpected number of tasks for folder TestTaskGroup2",
                            3, taskList.size());
                    Iterator lIt = taskList.iterator();
                    while(lIt.hasNext()) {
                        TaskRow taskRow = (TaskRow) lIt.next();
                        if (taskRow.getTitle().equals("task 1 group 2")) {
                            // Task 1 of group 2 has one predecessor, task 1 of group 1, and one
                            // successor, task 2 of group 1.
                            assertDependencies(taskRow, 1, 1);
                        } else if (taskRow.getTitle().equals("task 2 group 2")) {
                            assertDependencies(taskRow, 1, 0);
                        } else if (taskRow.getTitle().equals("task 3 group 2")) {
                            assertDependencies(taskRow, 1, 0);
                        }
                    }
                } else {
                    fail("Found unexpected Task Group: " + taskGroupRow.getTitle());
                }
            }
        } else {
            // Structure-only templates copy both task groups but none of their tasks, so every
            // listed group must be empty.
            for (int i = 0; i < taskGroupList.size(); i++) {
                // Structure-only branch. Each listed group is matched by title, and its task list
                // must be empty.
                TaskGroupRow taskGroupRow = (TaskGroupRow) taskGroupList.get(i);
                if (taskGroupRow.getTitle().equals("testTaskGroup1")) {
                    TaskList taskList = mTaskService.getTaskList(taskGroupRow.getPath());
                    assertEquals("Unexpected number of tasks for folder TestTaskGroup1",
                                 0, taskList.size());
                } else if (taskGroupRow.getTitle().equals("testTaskGroup2")) {
                    TaskList taskList = mTaskService.getTaskList(taskGroupRow.getPath());
                    assertEquals("Unexpected number of tasks for folder TestTaskGroup2",
                                 0, taskList.size());
                } else {
                    fail("Found unexpected Task Group: " + taskGroupRow.getTitle());
                }
            }
        }
    }

    /**
     * Checks the number of predecessors and successors only, not which tasks they are.
     */
    private void assertDependencies(TaskRow taskRow, int numOfPredecessors,
                                    int numOfSuccessors) throws Exception {
        // The counts come from the service for this row's task id, so the links must exist between
        // the copied tasks of the project being checked.
        assertEquals("Unexpected number of predecessor tasks for " + taskRow.getTitle(),
                     mTaskService.listPredecessorTasks(taskRow.getId()).size(),
                     numOfPredecessors);
        assertEquals("Unexpected number of successor tasks for " + taskRow.getTitle(),
                     mTaskService.listSuccessorTasks(taskRow.getId()).size(),
                     numOfSuccessors);
    }

    /**
     * Template-then-project flow for the wiki. With content, it requests INCLUDE_WIKI_CONTENT and
     * finally checks the template's wiki item count. Without content, it uses the structure-only
     * form. verifyWikiData checks both the template and the derived project.
     */
    private void createProjectFromTemplateAndVerifyWikiData(ProjectKey key,
                                                             String title,
                                                             String fileName,
                                                             String refWikiPage,
                                                             boolean includeContent) throws Exception{
        ProjectDO templateData;
        if (includeContent) {
            String[] wikiContentChoice = new String[]{TemplateConstants.INCLUDE_WIKI_CONTENT.toString()};
            templateData = mTemplateService.createOrReplaceProjectTemplate(key,
                    title,
                    "template desc",
                    wikiContentChoice,
                    null,
                    true);
        } else {
            templateData = mTemplateService.createProjectTemplate(key, title, "template desc");
        }
        // HomePage is the page that holds the link and the attachment. refWikiPage and fileName
        // give the page it must reference and the attachment string it must carry.
        verifyWikiData(templateData, "HomePage", refWikiPage, fileName, includeContent);

        ProjectDO projectFromTemplateDO =
                mTemplateService.createProjectFromTemplate(templateData.key(),
                                                           null,
                                                           title,
                                                           "project from template desc");
        verifyWikiData(projectFromTemplateDO, "HomePage", refWikiPage, fileName, includeContent);

        if (includeContent) {
            Map<String, String> itemMappings =
                    mTemplateService.listTemplateItemDetail(templateData.key());
            // 3 pages: HomePage, $ProjectHome and WikiLink.
            assertEquals("Unexpected number of wiki pages.", 3,
                         Integer.parseInt(itemMappings.get("wiki")));
        }
    }

    /**
     * Reads the page name set and the full page list once. For content copies, it checks names,
     * the count, HomePage's references and attachment, and the $ProjectHome text. Otherwise it
     * checks that only the two starting pages exist.
     */
    private void verifyWikiData(ProjectDO projectDO, String wikiPageName,
                                String refWikiPage, String fileName,
                                boolean includeContent) throws Exception {
        // The set must allow removal, since matched names are taken out of it and the remainder is
        // then checked for size.
        Set wikiPageNameSet = mWikiService.getWikiPageNames(projectDO.key());
        // The three trailing true flags are the same in every call in this class.
        WikiPageList wikiPageList = mWikiService.listWikiPages(projectDO.getPath(), null, null, true, true, true);
        if (includeContent) {
            // Each expected name is removed from the set and the remainder must be empty. An extra
            // page therefore fails just as a missing page does.
            assertEquals("Wrong number of wiki pages in the template", 3, wikiPageList.size());
            assertTrue("Wiki Page name not found in wikiPageNameSet: " + wikiPageName,
                    wikiPageNameSet.remove(wikiPageName));
            assertTrue("Wiki Page name not found in wikiPageNameSet: " + refWikiPage,
                    wikiPageNameSet.remove(refWikiPage));
            assertTrue("Wiki Page name not found in wikiPageNameSet: " + "$ProjectHome",
                    wikiPageNameSet.remove("$ProjectHome"));
            assertEquals("Found extra Wiki Page names", 0, wikiPageNameSet.size());

            for (int i = 0; i < wikiPageList.size(); i++) {
                WikiPageRow wikiPageRow = (WikiPageRow) wikiPageList.get(i);
                if (wikiPageRow.getName().equals("HomePage")) {
                    // Both reference lookups use the copied page's own id, so the links have to be
                    // resolved against pages inside this project.
                    Collection allReferences = mWikiService.getReferencedPageNames(wikiPageRow.getId());
                    Collection existingReferences = mWikiService.getReferencedExistingPageNames(wikiPageRow.getId());
                    assertEquals("All page references", 2, allReferences.size());
                    assertEquals("Existing page references", 1, existingReferences.size());
                    assertTrue("Incorrect page reference found", existingReferences.contains(refWikiPage));

                    // Attachments are looked up by project key and page name. Passing a String[]
                    // to toArray returns a String[], which makes the cast hold. values[0] is the
                    // single attachment counted just before.
                    Collection collection = mWikiService.getAllPageAttachments(projectDO.key(), wikiPageRow.getName());
                    assertEquals("There should be exactly one attachment", 1, collection.size());
                    String[] values = (String[]) (collection.toArray(new String[0]));
                    assertEquals("The attachment value was not valid", fileName, values[0]);
                } else if (wikiPageRow.getName().equals("refWikiPage")) {
                    Collection allReferences = mWikiService.getReferencedPageNames(wikiPageRow.getId());
                    Collection existingReferences = mWikiService.getReferencedExistingPageNames(wikiPageRow.getId());
                    assertEquals("All page references", 2, allReferences.size());
                    assertEquals("Existing page references", 0, existingReferences.size());
                } else if (wikiPageRow.getName().equals("$ProjectHome")) {
                    // The row's stored file id leads to the stored file record, and that record's
                    // raw file id leads to the text in raw storage.
                    StoredFileDO storedFileDO = mFileStorageService.getStoredFileData(
                            wikiPageRow.getStoredFileId());
                    // Reading the text back shows that the copy holds the latest version saved
                    // through updateWikiPage.
                    assertEquals("wrong source","source for project home", mRawFileStorage.getFileText(storedFileDO.getRawFileId(), "utf-8"));
                }
            }
        } else {
            // Without content only HomePage and $ProjectHome, the two pages a project starts with,
            // are expected. WikiLink is not carried over.
            assertEquals("Wrong number of wiki pages in the project", 2, wikiPageList.size());
            // Rows are held to prove that both names occur in the page list itself, separately
            // from the name set checked afterwards.
            WikiPageRow homePageRow = null;
            WikiPageRow projectHomePageRow = null;

            for (Object aWikiPageList : wikiPageList) {
                WikiPageRow wikiPageRow = (WikiPageRow) aWikiPageList;
                if ("$ProjectHome".equals(wikiPageRow.getName())) {
                    projectHomePageRow = wikiPageRow;
                } else if ("HomePage".equals(wikiPageRow.getName())) {
                    homePageRow = wikiPageRow;
                }
            }
            assertNotNull("Did not find project home wiki page in the project", projectHomePageRow);
            assertNotNull("Did not find home wiki page in the project", homePageRow);
            // The name set must hold exactly two names. Each is removed from expectedNames, so a
            // repeated or unknown name fails the assertTrue, and a missing one leaves
            // expectedNames non-empty.
            assertEquals("Found some Wiki Page names", 2, wikiPageNameSet.size());
            Set expectedNames = new HashSet();
            expectedNames.add("HomePage");
            expectedNames.add("$ProjectHome");
            Iterator it = wikiPageNameSet.iterator();
            while (it.hasNext()) {
                String name = (String) it.next();
                assertTrue("should be present", expectedNames.remove(name));
            }
            assertEquals("Did not find all wiki page names", 0, expectedNames.size());
        }
    }

    /**
     * Stores the source as a utf-8 raw file first. The page then records that file's key and its
     * stored size.
     */
    private WikiPageDO createTestWikiPage(ProjectKey projectKey, String pageName, String source) throws Exception {
        GuidKey fileKey = mRawFileStorage.storeTextFile(source, "utf-8");
        long fileSize = mRawFileStorage.getFileSize(fileKey);

        // The title and comment are fixed, and only the name and the source vary between callers.
        // The last argument is null.
        return mWikiService.createWikiPage(projectKey, pageName, "A Test Page", "Test page.", fileKey, fileSize, null);
    }

    /**
     * Stores newSource as a new raw file, points the page at it and saves with a version comment.
     * The page is read back so callers see the saved state, not the object they passed in. The
     * size comes from storage rather than from the string, since the utf-8 byte count can differ
     * from the character count.
     */
    private WikiPageDO updateWikiPage(WikiPageDO wikiPage, String newSource) throws Exception {
        GuidKey fileKey = mRawFileStorage.storeTextFile(newSource, "utf-8");
        long fileSize = mRawFileStorage.getFileSize(fileKey);

        wikiPage.setFileKey(fileKey);
        wikiPage.setFileSize(fileSize);
        wikiPage.setVersionComment("comment");
        mWikiService.setWikiPageData(wikiPage, null);

        return mWikiService.getWikiPageData(wikiPage.key());
    }

    /**
     * Drives RbacTemplateData: prepareData on a fresh source project, then a structure-only
     * template, then verifyData on the template's key. No derived project is made.
     */
    public void testTemplateRBAC() throws Exception {
        ProjectDO projectData;

        // create a user
        UserDO user = createTestUser("temp", "Template User", true);
        mAuthenticationService.setCurrentUser(user);

        projectData = createTestProject("Role");

        // One instance serves both steps, because verifyData compares against the resources and
        // names that prepareData stores in its fields.
        RbacTemplateData rbacData = new RbacTemplateData();

        // prepare data and create template
        rbacData.prepareData(projectData.key());

        String title = getRandomSfName("temp");
        ProjectDO templateData = mTemplateService.createProjectTemplate(projectData.key(), title, "template desc");
        // Only the template is checked; no project is created from it in this test.
        rbacData.verifyData(templateData.key());
    }


    /**
     * Builds two roles with clusters, operations and default user class grants on a source
     * project, then checks that a template of that project carries the same roles and settings.
     * Both methods share the fields below, so prepareData must run before verifyData on the same
     * instance.
     */
    private class RbacTemplateData implements TemplateData {
        /**
         * Titles and descriptions are fixed, and verifyData finds the copied roles by title.
         * Changing a title here also changes which branch a copied role takes.
         */
        private String mRoleTitle1 = "Test role 1";
        private String mRoleDescription1 = "Test description for role 1";

        private String mRoleTitle2 = "Test role 2";
        private String mRoleDescription2 = "Test description for role 2";

        /**
         * The cluster names are assigned in prepareData, not here, and verifyData uses them as
         * keys of the cluster maps returned for each role.
         */
        private String mCluster1;
        private String mCluster2;

        private String mCluster3;
        private String mCluster4;

        /**
         * The resources are kept so that verifyData can test membership in the copied resource
         * sets with equal values.
         */
        private Resource mCluster1Resource;

        private Resource mCluster2Resource1;
        private Resource mCluster2Resource2;

        private Resource mCluster3Resource;

        private Resource mCluster4Resource1;
        private Resource mCluster4Resource2;

        /**
         * Each operation is a tracker permission constant paired with two resources, the wildcard
         * and the tracker folder.
         */
        private Operation mOperation1;
        private Resource mOperationResource1;
        private Resource mOperationResource2;

        private Operation mOperation2;
        private Resource mOperation2Resource1;
        private Resource mOperation2Resource2;


        @Override
        public void prepareData(ProjectKey projectKey) throws Exception {
            // The steps run in this order: folders first, because the resources name their paths;
            // then role 1, then role 2; then the default user class grants, which reuse role 2's
            // cluster, operation and resources.
            ProjectPath projectPath = mCoreService.getProjectPath(projectKey);
            TrackerService trackerService = ServiceUtil.getTrackerService();
            TaskService taskService = ServiceUtil.getTaskService();

            // Random names keep the folders apart between runs, while the titles repeat.
            String trackerFolderName = SfServerCactusTestCase.getRandomSfName("trck");
            String taskFolderName1 = SfServerCactusTestCase.getRandomSfName("tsk1");
            String taskFolderName2 = SfServerCactusTestCase.getRandomSfName("tsk2");

            // create a few folders to attach roles to
            TrackerDO trackerData = trackerService.createTrackerFolder(projectKey,
                                                                 trackerFolderName,
                                                                 "Test Tracker",
                                                                 "this is a tracker for role test",
                                                                 null,
                                                                 null,
                                                                 false);
            // Two task groups share a title and differ by name. Cluster resources below cover one
            // group or both.
            TaskGroupDO taskGroupData1 = taskService.createTaskGroup(TaskMgrApplication.getApplicationFolder(projectPath),
                                                                     taskFolderName1,
                                                                     "Test Task Group",
                                                                     "this is a task group for role test");
            TaskGroupDO taskGroupData2 = taskService.createTaskGroup(TaskMgrApplication.getApplicationFolder(projectPath),
                                                                     taskFolderName2,
                                                                     "Test Task Group",
                                                                     "this is a task group for role test");

            // set up role 1 with clusters.
            mCluster1 = "taskmgr_view";
            // Resource type "folder" with the group's folder path string. mCluster1 covers task
            // group 1 only.
            mCluster1Resource = new Resource("folder",
                                             taskGroupData1.getPath().getFolderPathString());

            mCluster2 = "taskmgr_edit";
            mCluster2Resource1 = new Resource("folder",
                                              taskGroupData1.getPath().getFolderPathString());
            mCluster2Resource2 = new Resource("folder",
                                              taskGroupData2.getPath().getFolderPathString());

            // set up role 1 with operations.
            mOperation1 = TrackerType.CATEGORY_VIEW.VIEW;
            // Operation 1 is granted on every resource through the wildcard and also on the
            // tracker folder. verifyData checks that both resources are present in the set kept
            // under mOperation1.
            mOperationResource1 = Resource.WILDCARD;
            mOperationResource2 = new Resource("folder",
                                               trackerData.getPath().getFolderPathString());

            // Role 1 uses the three-argument createRole. verifyData expects it to block recursion,
            // not be requestable and not be auto-granted.
            RoleDO sourceRoleData = mRBACService.createRole(mRoleTitle1,
                                                            projectPath,
                                                            mRoleDescription1);
            // The same cluster is added twice with different resources. This gives one cluster
            // entry holding two resources, which is why verifyData counts 2 clusters, not 3.
            mRBACService.addCluster(sourceRoleData.key(), mCluster1, mCluster1Resource);
            mRBACService.addCluster(sourceRoleData.key(), mCluster2, mCluster2Resource1);
            mRBACService.addCluster(sourceRoleData.key(), mCluster2, mCluster2Resource2);
            mRBACService.addOperation(sourceRoleData.key(), mOperation1, mOperationResource1);
            mRBACService.addOperation(sourceRoleData.key(), mOperation1, mOperationResource2);

            // set up role 2 with clusters.
            mCluster3 = "taskmgr_create";
            mCluster3Resource = new Resource("folder",
                                             taskGroupData1.getPath().getFolderPathString());

            // Same cluster name as mCluster2, but on role 2. Clusters are listed per role, so the
            // shared name does not collide.
            mCluster4 = "taskmgr_edit";
            // Role 2's second cluster covers both task groups, as role 1's second cluster does.
            // The resource objects are separate instances.
            mCluster4Resource1 = new Resource("folder",
                                              taskGroupData1.getPath().getFolderPathString());
            mCluster4Resource2 = new Resource("folder",
                                              taskGroupData2.getPath().getFolderPathString());

            // set up role 2 with operations.
            mOperation2 = TrackerType.CATEGORY_CREATE.CREATE_ARTIFACT;
            // Role 2's operation is also paired with the wildcard and the tracker folder.
            mOperation2Resource1 = Resource.WILDCARD;
            mOperation2Resource2 = new Resource("folder",
                                                trackerData.getPath().getFolderPathString());

            // Role 2 passes true as the fourth argument, and verifyData expects it to be
            // requestable. Block recurse is turned off and auto-grant on, the reverse of role 1 in
            // each setting.
            RoleDO sourceRole2Data = mRBACService.createRole(mRoleTitle2,
                                                             projectPath,
                                                             mRoleDescription2,
                                                             true);
            // These settings take the role's GUID string rather than its key. Auto-grant is set
            // for this project, and verifyData reads it back for the template's key.
            mRBACService.setBlockRecurse(sourceRole2Data.key().getGuid(), false);
            mRBACService.makeRoleAutoGranted(sourceRole2Data.key().getGuid(), projectKey, true);
            mRBACService.addCluster(sourceRole2Data.key(), mCluster3, mCluster3Resource);
            mRBACService.addCluster(sourceRole2Data.key(), mCluster4, mCluster4Resource1);
            mRBACService.addCluster(sourceRole2Data.key(), mCluster4, mCluster4Resource2);
            mRBACService.addOperation(sourceRole2Data.key(), mOperation2, mOperation2Resource1);
            mRBACService.addOperation(sourceRole2Data.key(), mOperation2, mOperation2Resource2);

            // set up default user class info.
            mAccessControlService.makeProjectGatedCommunity(projectKey);
            // Cluster 3 goes to the unrestricted default class, while cluster 4 and operation 2 go
            // to the member class. verifyData reads each level back with the same name and
            // resource on the template.
            mRBACService.giveClusterToDefaultUserClass(projectKey, mCluster3, mCluster3Resource,
                                                   RBACConstants.DEFAULT_USER_CLASS_UNRESTRICTED);
            mRBACService.giveClusterToDefaultUserClass(projectKey, mCluster4, mCluster4Resource1,
                                                   RBACConstants.DEFAULT_USER_CLASS_MEMBER);
            mRBACService.giveOperationToDefaultUserClass(projectKey, mOperation2, mOperation2Resource1,
                                                     RBACConstants.DEFAULT_USER_CLASS_MEMBER);
        }

        @Override
        public void verifyData(ProjectKey projectKey) throws Exception {
            // The template's key is turned into a path, because roles are listed by project path.
            ProjectPath projectPath = mCoreService.getProjectPath(projectKey);
            RoleList roleList = mRBACService.listRolesByProject(projectPath, false);
            // Only the two roles made in prepareData may exist in the template; any other title
            // fails.
            assertEquals("role list should have 2 roles", 2, roleList.size());

            RoleRow roleRow;
            boolean autoGrant1;
            boolean autoGrant2;
            Map clusterList;
            Set resourceSet1;
            Set resourceSet2;
            Set resourceSetOp;
            Set resourceSet3;
            Set resourceSet4;
            Set resourceSetOp2;

            Iterator i = roleList.iterator();
            while (i.hasNext()) {
                roleRow = (RoleRow) i.next();
                if (roleRow.getTitle().equals(mRoleTitle1)) {
                    assertEquals("description1 not correct", roleRow.getDescription(), mRoleDescription1);
                    assertTrue("Block Recurse not correct for role1", roleRow.getBlockRecurse());
                    assertFalse("Requestable not correct for role1", roleRow.getRequestable());
                    // Auto-grant is checked against the key being verified, which is the template,
                    // not the source project.
                    autoGrant1 = mRBACService.isRoleAutoGranted(roleRow.getId().getGuid(), projectKey);
                    assertFalse("AutoGrant not correct for role1", autoGrant1);

                    // listClusters returns a map from cluster name to a Set of resources. The
                    // casts below depend on that.
                    clusterList = mRBACService.listClusters(roleRow.getId());
                    assertEquals("cluster list should have 2 clusters for role1", 2, clusterList.size());
                    assertTrue("cluster list should contain cluster 1", clusterList.containsKey(mCluster1));
                    assertTrue("cluster list should contain cluster 2", clusterList.containsKey(mCluster2));
                    resourceSet1 = (Set) clusterList.get(mCluster1);
                    assertTrue("resource set 1 should contain resource",
                               resourceSet1.contains(mCluster1Resource));
                    resourceSet2 = (Set) clusterList.get(mCluster2);
                    assertTrue("resource set 2 should contain resource 1",
                               resourceSet2.contains(mCluster2Resource1));
                    assertTrue("resource set 2 should contain resource 2",
                               resourceSet2.contains(mCluster2Resource2));

                    // The operation map is keyed by operation. Its resource sets are checked for
                    // the two resources given in prepareData.
                    Map operationList = mRBACService.listOperations(roleRow.getId(), false);
                    assertEquals("operation list should have 2 operation for role1", 2, operationList.size());
                    assertTrue("operation list should contain operation1", operationList.containsKey(mOperation1));
                    resourceSetOp = (Set) operationList.get(mOperation1);
                    assertTrue("resource set Op should contain resource op 1",
                               resourceSetOp.contains(mOperationResource1));
                    assertTrue("resource set Op should contain resource op 2",
                               resourceSetOp.contains(mOperationResource2));
                } else if (roleRow.getTitle().equals(mRoleTitle2)) {
                    assertEquals("description2 not correct", roleRow.getDescription(), mRoleDescription2);
                    assertFalse("Block Recurse not correct for role2", roleRow.getBlockRecurse());
                    assertTrue("Requestable not correct for role2", roleRow.getRequestable());
                    autoGrant2 = mRBACService.isRoleAutoGranted(roleRow.getId().getGuid(), projectKey);
                    assertTrue("AutoGrant not correct for role2", autoGrant2);

                    // Role 2's map must hold cluster 3 and cluster 4, the second keyed by the same
                    // name that role 1 uses.
                    clusterList = mRBACService.listClusters(roleRow.getId());
                    assertEquals("cluster list should have 2 clusters for role2", 2, clusterList.size());
                    assertTrue("cluster list should contain cluster 3", clusterList.containsKey(mCluster3));
                    assertTrue("cluster list should contain cluster 4", clusterList.containsKey(mCluster4));
                    resourceSet3 = (Set) clusterList.get(mCluster3);
                    assertTrue("resource set 3 should contain resource",
                               resourceSet3.contains(mCluster3Resource));
                    resourceSet4 = (Set) clusterList.get(mCluster4);
                    assertTrue("resource set 4 should contain resource 1",
                               resourceSet4.contains(mCluster4Resource1));
                    assertTrue("resource set 4 should contain resource 2",
                               resourceSet4.contains(mCluster4Resource2));

                    Map operationList = mRBACService.listOperations(roleRow.getId(), false);
                    assertEquals("operation list should have 2 operation for role2", 2, operationList.size());
                    assertTrue("operation list should contain operation 2", operationList.containsKey(mOperation2));
                    resourceSetOp2 = (Set) operationList.get(mOperation2);
                    assertTrue("resource set Op2 should contain res op1",
                               resourceSetOp2.contains(mOperation2Resource1));
                    assertTrue("resource set Op2 should contain res op2",
                               resourceSetOp2.contains(mOperation2Resource2));
                } else {
                    fail("Unknown role present in project: " + roleRow.getId().getGuid() + " - " +
                            roleRow.getTitle());
                }
            }

            assertEquals("Project access level should be gated",
                    RBACConstants.DEFAULT_USER_CLASS_UNRESTRICTED,
                    mAccessControlService.getProjectAccessLevel(projectKey));
            // Each default level is read on the template for a specific cluster or operation and a
            // resource, matching the three grants made in prepareData.
            assertEquals("Default access level for cluster 3",
                         RBACConstants.DEFAULT_USER_CLASS_UNRESTRICTED,
                         mRBACService.getDefaultAccessLevel(projectKey, mCluster3, mCluster3Resource));
            assertEquals("Default access level for cluster 4",
                         RBACConstants.DEFAULT_USER_CLASS_MEMBER,
                         mRBACService.getDefaultAccessLevel(projectKey, mCluster4, mCluster4Resource1));
            assertEquals("Default access level for operation 2",
                         RBACConstants.DEFAULT_USER_CLASS_MEMBER,
                         mRBACService.getDefaultAccessLevel(projectKey, mOperation2, mOperation2Resource1));
        }
    }

    /**
     * Splits a check into two steps: setting up data on a source project, then verifying it on a
     * copy, each keyed by project.
     */
    private interface TemplateData {
        /**
         * Sets up data on the project with this key. It must run before verifyData on the same
         * instance.
         */
        void prepareData(ProjectKey key) throws Exception;
        /**
         * Checks the data on the copy with this key, using what prepareData stored.
         */
        void verifyData(ProjectKey key) throws Exception;
    }

    /**
     * Puts a project into two root categories and templates it. It then derives a new project and
     * checks that the new project is in exactly those two categories, and finally deletes the
     * three categories.
     */
    public void testTemplatedCategories() throws Exception {
        String originalProjectString = getRandomSfName("opis");
        // Created directly through CoreService rather than createTestProject. The same random
        // string serves as the name and as the start of the title and the description.
        ProjectDO originalProject = mCoreService.createProject(originalProjectString,
                                                               originalProjectString + " title",
                                                               originalProjectString + " description");

        String category1String = getRandomSfName("cat1");
        // category1 and category3 are root categories. category2 sits under category1, but the
        // project is never added to it.
        CategoryDO category1 = mCategorizationService.createCategory(CategorizationServiceConstants.ROOT_CATEGORY_ID,
                                                             category1String,
                                                             category1String + " title",
                                                             category1String + " description");
        String category2String = getRandomSfName("cat2");
        CategoryDO category2 = mCategorizationService.createCategory(category1.key(),
                                                             category2String,
                                                             category2String + " title",
                                                             category2String + " description");

        String category3String = getRandomSfName("cat3");
        CategoryDO category3 = mCategorizationService.createCategory(CategorizationServiceConstants.ROOT_CATEGORY_ID,
                                                             category3String,
                                                             category3String + " title",
                                                             category3String + " description");

        // The project joins category1 and category3 only, so category2 is the case that checks a
        // child is not added through its parent.
        mCategorizationService.addProjectToCategory(originalProject.key(), category1.key());
        mCategorizationService.addProjectToCategory(originalProject.key(), category3.key());

        String templateProjectString = getRandomSfName("tmpl");
        ProjectDO templateProject = mTemplateService.createProjectTemplate(originalProject.key(),
                                                                           templateProjectString + "title",
                                                                           templateProjectString + " description");

        String newProjectString = getRandomSfName("newp");
        // Unlike the other tests, a project name is passed as the second argument instead of null.
        ProjectDO newProject = mTemplateService.createProjectFromTemplate(templateProject.key(),
                                                                          newProjectString,
                                                                          newProjectString + "title",
                                                                          newProjectString + "description");

        CategoryList templatedCategoryList = mCategorizationService.getProjectCategories(newProject.key());
        // Exactly the two categories the source project was in, category1 and category3. category2
        // must not appear, even though it lies under category1.
        assertEquals("New project should have 2 categories.", 2, templatedCategoryList.size());
        CategoryRow categoryRow;
        Iterator iterator = templatedCategoryList.iterator();
        while (iterator.hasNext()) {
            categoryRow = (CategoryRow) iterator.next();
            // Categories are compared by GUID string, so they match by identity, not by title.
            if (!categoryRow.getId().getGuid().equals(category1.key().getGuid()) &&
                    !categoryRow.getId().getGuid().equals(category3.key().getGuid())) {
                fail("Invalid category found on templated project: " + category1.key().getGuid());
            }
        }

        // The child category2 is deleted before its parent category1.
        mCategorizationService.deleteCategory(category2.key());
        mCategorizationService.deleteCategory(category1.key());
        mCategorizationService.deleteCategory(category3.key());
    }

    /**
     * Builds two folders under the docman root with two and three documents, then runs the
     * document template flow structure only and then with document content.
     */
    public void testTemplateDocuments() throws Exception {
        // create some baseline items.
        ProjectDO project;
        DocumentFolderDO documentFolder;
        DocumentFolderDO documentFolder2;

        // create a user
        UserDO user = createTestUser("test", "Template User", true);
        mAuthenticationService.setCurrentUser(user);

        project = createTestProject("templatetest");
        // The root folder path is the application folder plus "root", and both test folders are
        // created directly beneath it.
        FolderPath appFolderPath = DocManApplication.getApplicationFolder(project.getPath());
        FolderPath rootFolderPath = new FolderPath(appFolderPath, "root");
        documentFolder = mDocumentService.createDocumentFolder(rootFolderPath, "TestFolder1", "TestFolder1",
                "test folder 1.");
        documentFolder2 = mDocumentService.createDocumentFolder(rootFolderPath, "TestFolder2", "TestFolder2",
                "test folder 2.");

        // Each call stores its own raw file, so the five documents do not share content ids.
        createTestDocument(documentFolder.getPath(), "TestDoc1", "test doc1", "test1.doc");
        createTestDocument(documentFolder.getPath(), "TestDoc2", "test doc2", "test2.doc");
        createTestDocument(documentFolder2.getPath(), "TestDoc3", "test doc3", "test3.doc");
        createTestDocument(documentFolder2.getPath(), "TestDoc4", "test doc4", "test4.doc");
        createTestDocument(documentFolder2.getPath(), "TestDoc5", "test doc5", "test5.doc");

        createProjectFromTemplateAndVerifyDocumentData(project.key(),
                                                       getRandomSfName("temp"), false);
        createProjectFromTemplateAndVerifyDocumentData(project.key(),
                                                       getRandomSfName("temp"), true);
    }

    /**
     * Adds a dropdown flex field on the docman root, creates four documents that carry its first
     * value, and checks that the value survives structure-only and content templates.
     */
    public void testTemplateDocumentswithFlexfields() throws Exception {
        // create some baseline items.
        ProjectDO project;
        DocumentFolderDO documentFolderData;
        DocumentFolderDO documentFolderData1;

        // create a user
        UserDO user = createTestUser("test", "Template User", true);
        mAuthenticationService.setCurrentUser(user);
        project = createTestProject("templatetest");
        FolderPath appFolderPath = DocManApplication.getApplicationFolder(project.getPath());
        FolderPath rootFolderPath = new FolderPath(appFolderPath, "root");

        // Use the path of the root folder to generate the document folder key.
        ProjectPath projectpath = rootFolderPath.getProjectPath();
        // The root folder key is looked up by project path and the "docman.root" name. The flex
        // field is defined there, and the documents in its subfolders are created with that field
        // list.
        DocumentFolderKey rootkey = (DocumentFolderKey) mDocumentService.getDocumentFolderKey(projectpath.getPathString(), "docman.root");

        // Document settings shared by the four createDocument calls below. Only the folder, title
        // and file name change between them.
        String versionComment = "Initial version comment for test document.";
        Locale locale = Locale.US;
        String mimeType = DocumentMimeType.TEXT.getName();
        String status = "Draft";
        String contents = "these are the contents of the text file.";
        GuidKey contentId = mRawFileStorage.storeTextFile(contents);
        documentFolderData = mDocumentService.createDocumentFolder(rootFolderPath, "TestFolder1", "TestFolder1", "TestFolder1");
        documentFolderData1 = mDocumentService.createDocumentFolder(rootFolderPath, "TestFolder2", "TestFolder2", "TestFolder2");

        String field1Name = "testField1";
        int displaySize = 30;
        boolean isRequired = false;
        boolean disabled = false;
        boolean hideOnCreate = false;
        // Four dropdown choices, of which only the first is ever assigned.
        String[] flexFieldValues = {"testValue1", "testValue2", "testValue3", "testvalues4"};

        FieldDO field1 = mDocumentService.addField(rootkey,
                                                    field1Name, FieldDisplayType.DROPDOWN,
                                                    displaySize, 1, isRequired, disabled, hideOnCreate,
                                                    flexFieldValues, null, null, null, null);

        // All fields of the root folder are passed to createDocument alongside flexFields, which
        // holds the value for field1.
        FieldDO[] fields = mFieldService.getAllFields(rootkey);

        // map to hold the field values.
        ValueMap flexFields = new ValueMap();
        // Every document gets flexFieldValues[0], "testValue1". This is what
        // verifyDocumentDataDetails expects in the first detail column.
        flexFields.put(field1Name, flexFieldValues[0]);

        // set up a list for selected display columns
        List selectedColumns = new ArrayList();
        // field 1 will be displayed.
        selectedColumns.add(field1.getMemberName());

        // TestDoc1 and TestDoc2 go into TestFolder1, and TestDoc3 and TestDoc4 into TestFolder2,
        // four documents in all. The content check therefore expects 4, not 5.
        mDocumentService.createDocument(documentFolderData.getPath(), "TestDoc1", "test description1",
                                        versionComment, locale, mimeType, "testdoc1.txt", contentId,
                                        mRawFileStorage.getFileSize(contentId), null, status, true,
                                        false, true, flexFields, fields, null);

        contents = "these are the contents of the text file.";
        // Each document gets its own stored file, so a fresh contentId is stored before each
        // create even though the text is the same.
        contentId = mRawFileStorage.storeTextFile(contents);

        mDocumentService.createDocument(documentFolderData.getPath(), "TestDoc2", "test description1",
                                        versionComment, locale, mimeType, "testdoc2.txt", contentId,
                                        mRawFileStorage.getFileSize(contentId), null, status, true,
                                        false, true, flexFields, fields, null);

        contents = "these are the contents of the text file.";
        contentId = mRawFileStorage.storeTextFile(contents);

        mDocumentService.createDocument(documentFolderData1.getPath(), "TestDoc3", "test description1",
                                        versionComment, locale, mimeType, "testdoc3.txt", contentId,
                                        mRawFileStorage.getFileSize(contentId), null, status, true,
                                        false, true, flexFields, fields, null);

        contents = "these are the contents of the text file.";
        contentId = mRawFileStorage.storeTextFile(contents);

        mDocumentService.createDocument(documentFolderData1.getPath(), "TestDoc4", "test description1",
                                        versionComment, locale, mimeType, "testdoc4.txt", contentId, mRawFileStorage.getFileSize(contentId),
                                        null, status, true, false, true, flexFields, fields, null);

        // The selected columns are passed on so that detail rows expose the flex field's value.
        createProjectFromTemplateAndVerifyDocumentDataDetails(project.key(),
                                                              getRandomSfName("temp"), false, selectedColumns);
        createProjectFromTemplateAndVerifyDocumentDataDetails(project.key(),
                                                              getRandomSfName("temp"), true, selectedColumns);
    }

    /**
     * Makes a template with or without document content and checks it. It then checks a project
     * made from that template. With content, the folder and item counts reported for the template
     * are checked as well.
     */
    private void createProjectFromTemplateAndVerifyDocumentData(ProjectKey key,
                                                                 String title,
                                                                 boolean includeContent) throws Exception {
        ProjectDO templateData;
        if (includeContent) {
            String[] documentsContentChoice =
                    new String[]{TemplateConstants.INCLUDE_DOCUMENTS_CONTENT.toString()};
            // Document content is requested, so folders and documents are both expected in the
            // template.
            templateData = mTemplateService.createOrReplaceProjectTemplate(key, title,
                                                                  "template desc", documentsContentChoice,
                                                                  null, true);
        } else {
            templateData = mTemplateService.createProjectTemplate(key, title, "template desc");
        }
        verifyDocumentData(templateData, includeContent);

        ProjectDO projectFromTemplateDO =
                mTemplateService.createProjectFromTemplate(templateData.key(),
                                                           null,
                                                           title,
                                                           "project from template desc");
        verifyDocumentData(projectFromTemplateDO, includeContent);

        if (includeContent) {
            Map<String, ArrayList<String>> folderMappings =
                    mTemplateService.listTemplateFolderDetail(templateData.key());

            // Expects the two test folders, although listDocumentFoldersBasic also lists the root
            // folder.
            assertEquals("Unexpected number of top-level document folders.", 2,
                         folderMappings.get("documents").size());
            Map<String, String> itemMappings =
                    mTemplateService.listTemplateItemDetail(templateData.key());
            // 5 documents: 2 in TestFolder1 plus 3 in TestFolder2.
            assertEquals("Unexpected number of documents.", 5,
                         Integer.parseInt(itemMappings.get("documents")));
        }
    }

    /**
     * Same flow as createProjectFromTemplateAndVerifyDocumentData, but it reads detail rows with
     * the given columns so the flex field value can be checked.
     */
    private void createProjectFromTemplateAndVerifyDocumentDataDetails(ProjectKey key,
                                                                        String title,
                                                                        boolean includeContent,
                                                                        List Columns) throws Exception {
        ProjectDO templateData;
        if (includeContent) {
            String[] documentsContentChoice =
                    new String[]{TemplateConstants.INCLUDE_DOCUMENTS_CONTENT.toString()};
            templateData = mTemplateService.createOrReplaceProjectTemplate(key, title,
                                                                  "template desc", documentsContentChoice,
                                                                  null, true);
        } else {
            templateData = mTemplateService.createProjectTemplate(key, title, "template desc");
        }
        // The same columns are used for the template and for the derived project.
        verifyDocumentDataDetails(templateData, includeContent, Columns);

        ProjectDO projectFromTemplateDO =
                mTemplateService.createProjectFromTemplate(templateData.key(),
                                                           null,
                                                           title,
                                                           "project from template desc");
        verifyDocumentDataDetails(projectFromTemplateDO, includeContent, Columns);

        if (includeContent) {
            Map<String, ArrayList<String>> folderMappings =
                    mTemplateService.listTemplateFolderDetail(templateData.key());

            assertEquals("Unexpected number of top-level document folders.", 2,
                         folderMappings.get("documents").size());
            Map<String, String> itemMappings =
                    mTemplateService.listTemplateItemDetail(templateData.key());
            // 4 documents here: 2 in each test folder.
            assertEquals("Unexpected number of documents.", 4,
                         Integer.parseInt(itemMappings.get("documents")));
        }
    }

    /**
     * Lists every document folder of the project, root included. With content, it matches folders
     * by title and documents by title; without content, it checks that every folder is empty.
     */
    private void verifyDocumentData(ProjectDO projectDO, boolean includeContent) throws Exception {
        DocumentFolderList folderList =
                mDocumentService.listDocumentFoldersBasic(projectDO.getPath(), null);

        if (includeContent) {
            // 3 folders: TestFolder1, TestFolder2, and the root folder listed as "Root Folder",
            // which is skipped below.
            assertEquals("Unexpected number of document folders", 3, folderList.size());
            for (int i = 0; i < folderList.size(); i++) {
                DocumentFolderRow folderRow = (DocumentFolderRow) folderList.get(i);
                if (folderRow.getTitle().equals("TestFolder1")) {
                    DocumentList documentList = mDocumentService.listDocuments(folderRow.getPath(), null);
                    assertEquals("Unexpected number of documents for folder TestFolder1",
                            2, documentList.size());
                    DocumentRow documentRow;
                    String title;
                    Iterator iterator = documentList.iterator();
                    while(iterator.hasNext()) {
                        documentRow = (DocumentRow) iterator.next();
                        title = documentRow.getTitle();
                        // The branch is empty, so a matching title passes and any other title
                        // fails.
                        if (title.equals("TestDoc1") || title.equals("TestDoc2")) {
                        } else {
                            fail("Found unexpected document : " + title);
                        }
                    }
                } else if (folderRow.getTitle().equals("TestFolder2")) {
                    DocumentList documentList = mDocumentService.listDocuments(folderRow.getPath(), null);
                    assertEquals("Unexpected number of documents for folder TestFolder2",
                            3, documentList.size());
                    DocumentRow documentRow;
                    String title;
                    Iterator iterator = documentList.iterator();
                    while(iterator.hasNext()) {
                        documentRow = (DocumentRow) iterator.next();
                        title = documentRow.getTitle();
                        if (title.equals("TestDoc3") || title.equals("TestDoc4") || title.equals("TestDoc5")) {
                        } else {
                            fail("Found unexpected document : " + title);
                        }
                    }
                } else if (folderRow.getTitle().equals("Root Folder")) {
                    //ignore for testing purpose.
                } else {
                    fail("Found unexpected Folder : " + folderRow.getTitle());
                }

            }
        } else {
            // Folders are copied either way. Without content every folder, the root included, must
            // be empty.
            assertEquals("Unexpected number of document folders", 3, folderList.size());
            for (int i = 0; i < folderList.size(); i++) {
                DocumentFolderRow folderRow = (DocumentFolderRow) folderList.get(i);
                // Documents are listed by each copied folder's own path.
                DocumentList documentList = mDocumentService.listDocuments(folderRow.getPath(), null);
                assertEquals("Unexpected number of documents", 0, documentList.size());
            }
        }
    }

    /**
     * Like verifyDocumentData, but it reads detail rows with the selected columns and checks that
     * each document's first flex value is testValue1.
     */
    private void verifyDocumentDataDetails(ProjectDO projectDO, boolean includeContent,
                                           List Columns) throws Exception {
        DocumentFolderList folderList =
                mDocumentService.listDocumentFoldersBasic(projectDO.getPath(), null);

        if (includeContent) {
            assertEquals("Unexpected number of document folders", 3, folderList.size());
            for (int i = 0; i < folderList.size(); i++) {
                DocumentFolderRow folderRow = (DocumentFolderRow) folderList.get(i);
                if (folderRow.getTitle().equals("TestFolder1")) {
                    DocumentDetailList documentList = mDocumentService.listDocumentDetails(folderRow.getPath(),
                            null, Columns, false);
                    assertEquals("Unexpected number of documents for folder TestFolder1",
                            2, documentList.size());
                    DocumentDetailRow documentRow;
                    String title;
                    String flexname;
                    Iterator iterator = documentList.iterator();
                    while(iterator.hasNext()) {
                        documentRow = (DocumentDetailRow) iterator.next();
                        title = documentRow.getTitle();
                        // getFv0 is the first selected column, and the only one requested, so it
                        // holds field1's value.
                        flexname = documentRow.getFv0();
                        if (title.equals("TestDoc1") || title.equals("TestDoc2")) {
                            if (!flexname.equals("testValue1")) {
                                fail("Flexfield not found in document : " + flexname);
                            }
                        } else {
                            fail("Found unexpected document : " + title);
                        }
                    }
                } else if (folderRow.getTitle().equals("TestFolder2")) {
                    DocumentDetailList documentList = mDocumentService.listDocumentDetails(folderRow.getPath(),
                            null, Columns, false);
                    // Two documents here, since the flex field test puts only TestDoc3 and
                    // TestDoc4 in TestFolder2.
                    assertEquals("Unexpected number of documents for folder TestFolder2",
                            2, documentList.size());
                    DocumentDetailRow documentRow;
                    String title;
                    String flexname;
                    Iterator iterator = documentList.iterator();
                    while(iterator.hasNext()) {
                        documentRow = (DocumentDetailRow) iterator.next();
                        title = documentRow.getTitle();
                        // Calling toString on a String returns the same text. A null value would
                        // throw here instead of reaching the equals check.
                        flexname = documentRow.getFv0().toString();
                        if (title.equals("TestDoc3") || title.equals("TestDoc4")) {
                            if (!flexname.equals("testValue1")) {
                                fail("Flexfield not found in document : " + flexname);
                            }
                        } else {
                            fail("Found unexpected document : " + title);
                        }
                    }
                } else if (folderRow.getTitle().equals("Root Folder")) {
                    //ignore for testing purpose.
                } else {
                    fail("Found unexpected Folder : " + folderRow.getTitle());
                }
            }
        } else {
            assertEquals("Unexpected number of document folders", 3, folderList.size());
            for (int i = 0; i < folderList.size(); i++) {
                DocumentFolderRow folderRow = (DocumentFolderRow) folderList.get(i);
                DocumentDetailList documentList = mDocumentService.listDocumentDetails(folderRow.getPath(),
                        null, Columns, false);
                assertEquals("Unexpected number of documents", 0, documentList.size());
            }
        }
    }

    /**
     * Two packages with three and two releases, all active and in the Alpha stage, then the
     * release template flow runs structure only and with content.
     */
    public void testTemplateFrs() throws Exception {
        // create some baseline items.
        ProjectDO project;
        PackageDO packageData1;
        PackageDO packageData2;

        // create a user
        UserDO user = createTestUser("test", "Template User", true);
        mAuthenticationService.setCurrentUser(user);

        project = createTestProject("templateFRStest");
        FolderPath appFolderPath = DocManApplication.getApplicationFolder(project.getPath());
        new FolderPath(appFolderPath, "root");

        packageData1 = mFrsService.createPackage(project.getPath(), "Package1", "Package1", "Test Package1",
                                                 "active", false);
        packageData2 = mFrsService.createPackage(project.getPath(), "Package2", "Package2", "Test Package2",
                                                 "active", false);

        mFrsService.createRelease(packageData1.getPath(), "Release1", "Release1", "Test Release1",
                                                    "active", "Alpha");
        mFrsService.createRelease(packageData1.getPath(), "Release2", "Release2", "Test Release2",
                                                    "active", "Alpha");
        mFrsService.createRelease(packageData1.getPath(), "Release3", "Release3", "Test Release3",
                                                    "active", "Alpha");
        mFrsService.createRelease(packageData2.getPath(), "Release4", "Release4", "Test Release4",
                                                    "active", "Alpha");
        mFrsService.createRelease(packageData2.getPath(), "Release5", "Release5", "Test Release5",
                                                    "active", "Alpha");

        // The username is passed so that verifyFrsData can check monitoring for that user on each
        // copied package and release.
        createProjectFromTemplateAndVerifyFrsData(project.key(), user.getUsername(),
                                                  getRandomSfName("temp"), false);
        createProjectFromTemplateAndVerifyFrsData(project.key(), user.getUsername(),
                                                  getRandomSfName("temp"), true);
    }

    /**
     * Same template-then-project flow, for packages and releases. The checks are in verifyFrsData.
     */
    private void createProjectFromTemplateAndVerifyFrsData(ProjectKey key,
                                                            String user,
                                                            String title,
                                                            boolean includeContent) throws Exception {
        ProjectDO templateData;
        if (includeContent) {
            String[] documentsContentChoice =
                    new String[]{TemplateConstants.INCLUDE_DOCUMENTS_CONTENT.toString()};
            templateData = mTemplateService.createOrReplaceProjectTemplate(key, title,
                                                                  "frs template desc",
                                                                  documentsContentChoice, null,
                                                                  true);
        } else {
            templateData = mTemplateService.createProjectTemplate(key, title,
                                                                  "frs template desc");
        }
        // The same checks run on the template and on the derived project.
        verifyFrsData(templateData, user, includeContent);

        ProjectDO projectFromTemplateDO =
                mTemplateService.createProjectFromTemplate(templateData.key(),
                                                           null,
                                                           title,
                                                           "frs project from template desc");
        verifyFrsData(projectFromTemplateDO, user, includeContent);

        if (includeContent) {
            Map<String, ArrayList<String>> folderMappings =
                    mTemplateService.listTemplateFolderDetail(templateData.key());

            // The 2 packages are listed under "releases".
            assertEquals("Unexpected number of release packages.", 2,
                         folderMappings.get("releases").size());
        }
    }

    private void verifyFrsData(ProjectDO projectDO, String user, boolean includeContent)
            throws Exception {
        // Only the structure-only case is checked. Packages and releases are expected in the copy,
        // and none of them may be monitored by the user who created the source data.
        if (!includeContent) {
            // Packages are listed by the copy's project path. There must be exactly two, matched
            // by title below.
            PackageList packageList =
                    mFrsService.listPackages(projectDO.getPath());

            assertEquals("Unexpected number of packages", 2, packageList.size());
            for (int i = 0; i < packageList.size(); i++) {
                PackageRow packageRow = (PackageRow) packageList.get(i);
                // Monitoring is looked up by user, path and id. Every package and release in the
                // copy must come out unmonitored for this user.
                boolean monitor = mMonitoringService.isObjectMonitoredByUser(user,
                        packageRow.getPath(), packageRow.getId());
                assertEquals("Unexpected monitoring object", false, monitor);
                ReleaseList releaseList;
                if (packageRow.getTitle().equals("Package1")) {
                    releaseList = mFrsService.listReleases(packageRow.getPath(), null, false);
                    // Package1 has 3 releases and Package2 has 2, as created in testTemplateFrs.
                    assertEquals("Unexpected number of releases", 3, releaseList.size());
                    ReleaseRow releaseRow;
                    String title;
                    for (int j = 0; j < releaseList.size(); j++) {
                        releaseRow = (ReleaseRow) releaseList.get(j);
                        monitor = mMonitoringService.isObjectMonitoredByUser(user,
                                releaseRow.getPath(), releaseRow.getId());
                        assertEquals("Unexpected monitoring object", false, monitor);
                        title = releaseRow.getTitle();
                        if (title.equals("Release1") || title.equals("Release2") ||
                            title.equals("Release3")) {
                        } else {
                            fail("Found unexpected release : " + title);
                        }
                    }
                } else if (packageRow.getTitle().equals("Package2")) {
                    releaseList = mFrsService.listReleases(packageRow.getPath(), null, false);
                    assertEquals("Unexpected number of releases", 2, releaseList.size());
                    ReleaseRow releaseRow;
                    String title;
                    for (int j = 0; j < releaseList.size(); j++) {
                        releaseRow = (ReleaseRow) releaseList.get(j);
                        monitor = mMonitoringService.isObjectMonitoredByUser(user,
                                releaseRow.getPath(), releaseRow.getId());
                        assertEquals("Unexpected monitoring object", false, monitor);
                        title = releaseRow.getTitle();
                        if (title.equals("Release4") || title.equals("Release5")) {
                        } else {
                            fail("Found unexpected release : " + title);
                        }
                    }
                } else {
                    fail("Found unexpected package : " + packageRow.getTitle());
                }
            }
        }
    }

    /**
     * Stores the fixed text as a new raw file and creates a Draft text document in US English with
     * an empty tag set. It returns the created document.
     */
    private DocumentDO createTestDocument(FolderPath path, String title, String description,
                                          String filename)
            throws Exception {

        String versionComment = "Initial version comment for test document.";
        Locale locale = Locale.US;
        String mimeType = DocumentMimeType.TEXT.getName();
        String status = "Draft";
        String contents = "these are the contents of the text file.";
        GuidKey contentId = mRawFileStorage.storeTextFile(contents);
        Set<String> tagIds = new HashSet<String>();

        return mDocumentService.createDocument(path, title, description, versionComment, locale,
                                               mimeType, filename, contentId,
                                               mRawFileStorage.getFileSize(contentId), null, status,
                                               true, tagIds);
    }

    /**
     * Builds two projects, a tracker, a package with two releases, a task group and a task, and
     * fills parameter maps. It then runs the report template flow with a three-slot report array
     * whose slots stay null.
     */
    private void templateReportsTest() throws Exception {
        // create some baseline items.
        ProjectDO projectData;
        ProjectDO projectData2;
        TrackerDO trackerData;
        PackageDO packageData1;
        ReleaseDO release2;
        FolderPath folderPath;

        // now and oneDayAgo bound every date range in the parameter maps below.
        Date now = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        // Calendar is lenient by default. On the first of a month, DAY_OF_MONTH 0 rolls back to
        // the last day of the previous month, so 1 March becomes 28 or 29 February.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 1);
        Date oneDayAgo = calendar.getTime();

        ReportDO[] reports = new ReportDO[3];

        projectData = createTestProject("Report");
        ReportingApplication.getApplicationFolder(projectData.getPath());
        projectData2 = createTestProject("Report");
        ReportingApplication.getApplicationFolder(projectData2.getPath());

        // create a user
        UserDO user = createTestUser("temp", "Template User", true);
        mAuthenticationService.setCurrentUser(user);

        trackerData = mTrackerService.createTrackerFolder(projectData.key(),
                                                          getRandomSfName("trck"),
                "Test Tracker",
                "Tracker created and used during junit tests.",
                null, null, false);

        packageData1 = mFrsService.createPackage(projectData.getPath(),
                                                 "Package1",
                                                 "Package1",
                                                 "Test Package1",
                                                 "active",
                                                 false);
        mFrsService.createRelease(packageData1.getPath(), "Release1", "Release1", "Test Release1", "active", "Alpha");
        release2 = mFrsService.createRelease(packageData1.getPath(), "Release2", "Release2", "Test Release2", "active",
                                             "Alpha");

        // Tracker parameters are stored in three forms: single values wrapped in String arrays,
        // per-tracker values in maps keyed by tracker GUID, and "*" entries.
        Map params = new LinkedHashMap ();
        params.put("trackers", new String[] { trackerData.getId().getGuid() });
        params.put("priority", new String[] { "4" });
        params.put("maturity", new String[] { "*" });

        params.put("maxClosedDate", now);
        params.put("minClosedDate", oneDayAgo);

        params.put("maxEditedDate", now);
        params.put("minEditedDate", oneDayAgo);

        params.put("maxCreatedDate", now);
        params.put("minCreatedDate", oneDayAgo);

        params.put("assignedTo", new String[] { user.getUsername() });
        params.put("createdBy", new String[] { user.getUsername() });

        // Fixed in release
        HashMap fixedInReleaseMap = new HashMap();
        fixedInReleaseMap.put(trackerData.getId().getGuid(), new String[] {release2.getId().getGuid()});
        params.put("fixedInReleases", fixedInReleaseMap);

        // Reported in release:
        HashMap reportedInReleaseMap = new HashMap();
        reportedInReleaseMap.put(trackerData.getId().getGuid(), new String[] {"*"});
        params.put("reportedInReleases", reportedInReleaseMap);

        // Display columns:
        HashMap displayColumnsMap = new HashMap();
        displayColumnsMap.put(trackerData.getId().getGuid(), new String[] {"*"});
        params.put("displayColumn", displayColumnsMap);

        // Flexfields
        HashMap statusMap = new HashMap();
        statusMap.put(trackerData.getId().getGuid(), new String[] {"*"});
        params.put("status", statusMap);

        folderPath = createTestTaskGroup(TaskMgrApplication.getApplicationFolder(projectData.getPath()),
                                         "testTaskGroup1", "This is task group 1");
        createTestTask(folderPath, "task 1 group 1", "A task for testing", user.getUsername(),
                       false);

        // params is replaced by a new map here and again below, so only the last map stays
        // referenced.
        params = new LinkedHashMap ();
        params.put("projectPath", new String[]{projectData.getPath().getPathString()});
        params.put("priority", new String[] { "4" });
        params.put("maturity", new String[] { "*" });
        params.put("status", new String[] { "*" });
        params.put("displayColumn", new String[] { "*" });

        params.put("maxEndDate", now);
        params.put("minEndDate", oneDayAgo);

        params.put("maxStartDate", now);
        params.put("minStartDate", oneDayAgo);

        params.put("assignedTo", new String[] { user.getUsername() });
        params.put("createdBy", new String[] { user.getUsername() });

        params = new LinkedHashMap ();
        params.put("projectPath", new String[]{projectData2.getPath().getPathString()});
        params.put("priority", new String[] { "4" });
        params.put("createdBy", new String[] { user.getUsername() });

        createProjectFromTemplateAndVerifyReports(projectData.key(), getRandomSfName("temp"),
                                                  reports, false);
        createProjectFromTemplateAndVerifyReports(projectData.key(), getRandomSfName("temp"),
                                                  reports, true);
    }

    /**
     * Report template flow. With content, it requests both tracker and task content and checks a
     * reports item count of 2.
     */
    private void createProjectFromTemplateAndVerifyReports(ProjectKey key,
                                                            String title,
                                                            ReportDO[] reports,
                                                            boolean includeContent) throws Exception {
        ProjectDO templateData;
        if (includeContent) {
            String[] taskContentChoice = new String[]{TemplateConstants.INCLUDE_TRACKER_CONTENT.toString(),
                                                      TemplateConstants.INCLUDE_TASKS_CONTENT.toString()};
            templateData = mTemplateService.createOrReplaceProjectTemplate(key, title,
                                                                           "template desc",
                                                                           taskContentChoice, null,
                                                                           true);
        } else {
            templateData = mTemplateService.createProjectTemplate(key, title,
                                                                  "template desc");
        }
        verifyReportData(templateData, reports, includeContent);

        ProjectDO projectFromTemplateDO =
                mTemplateService.createProjectFromTemplate(templateData.key(),
                                                           null,
                                                           title,
                                                           "project from template desc");
        verifyReportData(projectFromTemplateDO, reports, includeContent);

        if (includeContent) {
            Map<String, String> itemMappings =
                    mTemplateService.listTemplateItemDetail(templateData.key());
            assertEquals("Unexpected number of reports.", 2,
                         Integer.parseInt(itemMappings.get("reports")));
        }
    }

    private void verifyReportData(ProjectDO projectDO, ReportDO[] reports, boolean includeContent)
            throws Exception {
    }

    /**
     * Creates two forums with three topics, plus three replies on topic 1, the first of them with
     * an attachment. It then runs the discussion template flow structure only and with content.
     */
    public void testTemplateDiscussions() throws Exception {
        // create some baseline items.
        ProjectDO projectData;
        FolderPath forumPath;
        FolderPath forumPath2;
        TopicDO topic1_1;

        UserDO user = createTestUser("temp", "Template User", true);
        mAuthenticationService.setCurrentUser(user);

        projectData = createTestProject("DiscussionsProj");
        forumPath = createTestForum(projectData.getPath(), "testForum1", "This is forum 1");
        forumPath2 = createTestForum(projectData.getPath(), "testForum2", "This is forum 2");

        FileStorageService fileStorage = ServiceUtil.getFileStorageService();
        byte[] attachmentText = new byte[]{
                0x49, 0x47, 0x38, 0x46, 0x61, 0x39, 0x00, 0x10,
                0x00, 0x10, 0x00, (byte) 0x80, (byte) 0xff, 0x00, (byte) 0xff, (byte) 0xff,
                (byte) 0xff, (byte) 0xff, 0x21, (byte) 0xff, 0x15, (byte) 0xfe, 0x72, 0x43, 0x61, 0x65,
                0x65, 0x74, 0x20, 0x64, 0x69, 0x77, 0x68, 0x74, 0x54, 0x20, 0x65, 0x68, 0x47, 0x20,
                0x4d, 0x49, 0x00, 0x50, 0x00, 0x2c, 0x00, 0x00, 0x10, 0x00, 0x10, 0x00, 0x00, 0x00,
                0x0e, 0x02, (byte) 0x8f, (byte) 0x84, (byte) 0xcb, (byte) 0xa9, 0x0f, (byte) 0xed, (byte) 0x9c, (byte) 0xa3,
                (byte) 0xda, (byte) 0xb4, (byte) 0xb3, (byte) 0x8b, 0x05, 0x3e, 0x3b, 0x00};

        // As in the wiki test, the bytes are decoded with the platform charset before being stored
        // as text, and the recorded size is the byte array length.
        GuidKey fileGuid = fileStorage.getRawFileStorage().storeTextFile(new String(attachmentText));

        StoredFileDO storedFileDO = new StoredFileDO();
        storedFileDO.setRawFileId(fileGuid);
        storedFileDO.setFileName("PostAttachment.gif");
        storedFileDO.setMimeType("image/gif");
        storedFileDO.setFileSize(attachmentText.length);
        // Wrapped in an array because a post takes any number of files.
        StoredFileDO[] storedFiles = new StoredFileDO[] {storedFileDO};

        // Topic 1 and topic 2 go into forum 1, and topic 3 into forum 2, all created without
        // attachments.
        topic1_1 = createTestTopic(forumPath, "topic 1",
                                   "Initial post for topic 1", null);

        createTestTopic(forumPath, "topic 2",
                                   "Initial post for topic 2", null);

        createTestTopic(forumPath2, "topic 3",
                                   "Initial post for topic 3", null);

        // Only the first reply carries the attachment.
        createTestPost(topic1_1.getPath(), "post 1 topic 1",
                                    "Post number 1", topic1_1.getLastPostId(), storedFiles);
        // topic1_1 is the object returned at creation and is not read again, so the same parent
        // post id is passed to each reply.
        createTestPost(topic1_1.getPath(), "post 2 topic 1",
                                    "Post number 2", topic1_1.getLastPostId(), null);
        createTestPost(topic1_1.getPath(), "post 3 topic 1",
                                    "Post number 3", topic1_1.getLastPostId(), null);

        createProjectFromTemplateAndVerifyDiscussionData(projectData.key(),
                                                         getRandomSfName("temp"), false);
        createProjectFromTemplateAndVerifyDiscussionData(projectData.key(),
                                                         getRandomSfName("temp"), true);
    }

    /**
     * Same template-then-project flow, for forums, topics and posts.
     */
    private void createProjectFromTemplateAndVerifyDiscussionData(ProjectKey key,
                                                                   String title,
                                                                   boolean includeContent)
            throws Exception {
        ProjectDO templateData;
        if (includeContent) {
            String[] discussionContentChoice =
                    new String[] {TemplateConstants.INCLUDE_DISCUSSIONS_CONTENT.toString()};
            templateData = mTemplateService.createOrReplaceProjectTemplate(key, title,
                                                                  "template desc",
                                                                  discussionContentChoice, null,
                                                                  true);
        } else {
            templateData = mTemplateService.createProjectTemplate(key, title,
                                                                  "template desc");
        }
        verifyDiscussionData(templateData, includeContent);

        ProjectDO projectFromTemplateDO =
                mTemplateService.createProjectFromTemplate(templateData.key(),
                                                           null,
                                                           title,
                                                           "project from template desc");
        verifyDiscussionData(projectFromTemplateDO, includeContent);

        if (includeContent) {
            Map<String, ArrayList<String>> folderMappings =
                    mTemplateService.listTemplateFolderDetail(templateData.key());

            // Both forums are listed under the "discussions" key of the folder detail.
            assertEquals("Unexpected number of forums.", 2,
                         folderMappings.get("discussions").size());
            Map<String, String> itemMappings =
                    mTemplateService.listTemplateItemDetail(templateData.key());
            // 6 posts: each of the 3 topics has its initial post, plus 3 replies on topic 1.
            assertEquals("Unexpected number of discussion posts.", 6,
                         Integer.parseInt(itemMappings.get("discussions")));
        }
    }

    /**
     * Creates a forum that uses name as both its name and its title, and returns its path so
     * topics can be placed under it. The last argument is a fixed code passed through unchanged.
     */
    private FolderPath createTestForum(ProjectPath projectPath, String name, String description)
            throws Exception {
        ForumDO forum = mDiscussionService.createForum(
                projectPath, name, null, name, description, false, null, null,
                "UF");
        return forum.getPath();
    }

    /**
     * Thin wrapper that passes null for the second and last arguments, with optional attachments.
     */
    private TopicDO createTestTopic(FolderPath forumPath, String title,
                                    String message, StoredFileDO[] attachmentFiles) throws Exception {
        return mDiscussionService.createTopic(forumPath, null, title, message, attachmentFiles, null);
    }

    /**
     * Thin wrapper that replies under parentPostKey in the topic, passing null for the second and
     * last arguments.
     */
    private PostDO createTestPost(FolderPath topicPath, String title, String content,
                            PostKey parentPostKey, StoredFileDO[] attachmentFiles) throws Exception {
        return mDiscussionService.createPost(topicPath, null, title, content, parentPostKey,
                                             attachmentFiles, null);
    }

    /**
     * Forums are always checked by count. With content, topics per forum and the project-wide post
     * count are checked as well.
     */
    private void verifyDiscussionData(ProjectDO projectDO, boolean includeContent)
            throws Exception  {
        ForumList forumList =
                mDiscussionService.listForums(projectDO.getPath(), null);
        // Forums are copied even without content, so this count is 2 in either case.
        assertEquals("Unexpected number of forums in this project", 2, forumList.size());

        // Topic and post counts are checked only for content copies.
        if (includeContent) {
            for (int i = 0; i < forumList.size(); i++) {
                ForumRow forumRow = (ForumRow) forumList.get(i);
                // Topic summaries are read per copied forum, and forums are matched by title.
                TopicSummaryList topicList =
                        mDiscussionService.listTopicSummary(forumRow.getPath(), null);
                if (forumRow.getTitle().equals("testForum1")) {
                    assertEquals("Unexpected number of topics for forum testForum1",
                            2, topicList.size());
                } else if (forumRow.getTitle().equals("testForum2")) {
                    assertEquals("Unexpected number of tasks for folder testForum2",
                            1, topicList.size());
                } else {
                    fail("Found unexpected forum: " + forumRow.getTitle());
                }
            }
            // Posts are counted across the whole project, not per topic.
            assertEquals("Unexpected number of posts on the project", 6,
                         mDiscussionService.listPosts(projectDO.getPath(), null, false, false).size());
        }
    }

    /**
     * Templates a project made without a home page, using an empty content choice and false as the
     * last flag, then checks that the derived project has a home page with 2 components.
     */
    public void testTemplateMigrationWithStructureOnlyTemplate() throws Exception {
        ProjectDO projectDO;

        // create a user
        UserDO user = createTestUser("test", "Template User", true);
        mAuthenticationService.setCurrentUser(user);

        String projectName = getRandomSfName("templateprj");
        String title = projectName + "title";
        String description = "description";

        // The source has no home page. A home page in the copy therefore shows that the templating
        // step created one.
        projectDO = mCoreService.createProjectWithoutHomePage(projectName, title,
                                                              description);

        // An empty choice array requests nothing beyond structure.
        String[] pceContentChoice = new String[]{};
        ProjectDO templateData =
                mTemplateService.createOrReplaceProjectTemplate(projectDO.key(),
                                                                title,
                                                                "project page template desc",
                                                                pceContentChoice,
                                                                null,
                                                                false);
        // The template reuses the source project's title, so "c" is appended to give the new
        // project a different one.
        title = title + "c";
        ProjectDO projectFromTemplateDO =
                mTemplateService.createProjectFromTemplate(templateData.key(),
                                                           null,
                                                           title,
                                                           "project page project from template desc");

        PageList pageList = mPageService.listProjectPages(projectFromTemplateDO.key());
        PageKey pageKey = mPageService.getProjectHomeKey(projectFromTemplateDO.key());
        assertNotNull("Migration template project - Converted old non pce project to pce project ", pageKey);
        // If no page carries the home page title, the loop asserts nothing; the home key check
        // above is what proves that a home page exists.
        for (int i = 0; i < pageList.size(); i++) {
            PageRow pageRow = (PageRow) pageList.get(i);
            title = pageRow.getTitle();
            // Pages are found by the localized home page title. A different string for the system
            // locale would skip the component check.
            if (pageRow.getTitle().equals(getProjectHomePageTitle())) {
                PageComponentDO[] pageComponents =  mPageService.listPageComponets(pageRow.getId());
                // A home page made during templating is expected to hold 2 components.
                assertEquals("Unexpected number of page components", 2, pageComponents.length);
            }
        }
    }

    /**
     * Like the structure-only migration test, but HomePage's wiki source is edited and wiki
     * content is requested. It checks that the derived project holds one home page with 2
     * components.
     */
    public void testTemplateMigrationWithWiki() throws Exception {
        ProjectDO projectDO;

        // create a user
        UserDO user = createTestUser("temp", "Template User", true);
        mAuthenticationService.setCurrentUser(user);

        String projectName = getRandomSfName("templateprjwiki");
        String title = projectName + "title";
        String description = "description";

        projectDO = mCoreService.createProjectWithoutHomePage(projectName, title,
                                                              description);

        String refWikiPage = "WikiLink";

        String source = "\"A test page with a " + refWikiPage + " to SomeOther pages.\"";

        // get the wiki service data for the homepage created when you create a project
        ItemPath itemPath = ItemPath.createItemPathFromString(
                new StringBuilder().append(projectDO.getPath().getPathString()).append("/").append("wiki").append("/").append("HomePage").toString());
        // Same cast through Object as in testTemplateWiki.
        WikiPageKey wikiPageId = (WikiPageKey) (Object) mCoreService.getItemKey(itemPath);

        WikiPageDO wikiPageDO = mWikiService.getWikiPageData(wikiPageId);

        updateWikiPage(wikiPageDO, source);

        String[] wikiContentChoice = new String[]{TemplateConstants.INCLUDE_WIKI_CONTENT.toString()};
        ProjectDO templateData =
                mTemplateService.createOrReplaceProjectTemplate(projectDO.key(),
                                                                title,
                                                                "project page template desc",
                                                                wikiContentChoice,
                                                                null,
                                                                false);

        // Read before derivation. The variable is overwritten below, and this first value is never
        // checked.
        PageList pageList = mPageService.listProjectPages(projectDO.key());

        title = title + "c";
        ProjectDO projectFromTemplateDO =
                mTemplateService.createProjectFromTemplate(templateData.key(),
                                                           null,
                                                           title,
                                                           "project page project from template desc");

        pageList = mPageService.listProjectPages(projectFromTemplateDO.key());
        // Only the home page is expected, even though wiki content was included.
        assertEquals("Unexpected number of pages", 1, pageList.size());
        mCoreService.getFolderKey(projectFromTemplateDO.getPath().getRootFolderPath());
        PageKey pageKey = mPageService.getProjectHomeKey(projectFromTemplateDO.key());
        assertNotNull("Migration template project - Converted old non pce project to pce project ", pageKey);

        for (int i = 0; i < pageList.size(); i++) {
            PageRow pageRow = (PageRow) pageList.get(i);
            title = pageRow.getTitle();
            if (pageRow.getTitle().equals(getProjectHomePageTitle())) {
                PageComponentDO[] pageComponents =  mPageService.listPageComponets(pageRow.getId());
                assertEquals("Unexpected number of page components", 2, pageComponents.length);
            }
        }
    }

    public void testTemplateMigrationWithPCETemplate() throws Exception {
        ProjectDO projectDO;

        // create a user
        UserDO user = createTestUser("test", "Template User", true);
        mAuthenticationService.setCurrentUser(user);

        String projectName = getRandomSfName("templateprj");
        String title = projectName + "title";
        String description = "description";

        // Uses createProject rather than createProjectWithoutHomePage, so the source starts with a
        // home page, as the next check confirms.
        projectDO = mCoreService.createProject(projectName, title, description);

        //Check that project has only one page and that has 2 page components
        PageList pageList = mPageService.listProjectPages(projectDO.key());
        // A new project starts with one home page holding 2 components.
        // testTemplatePCEProjectPages counts on these 2 when it expects 6.
        assertEquals("Unexpected number of pages", 1, pageList.size());
        for (int i = 0; i < pageList.size(); i++) {
            PageRow pageRow = (PageRow) pageList.get(i);
            title = pageRow.getTitle();
            if (pageRow.getTitle().equals(getProjectHomePageTitle())) {
                PageComponentDO[] pageComponents =  mPageService.listPageComponets(pageRow.getId());
                assertEquals("Unexpected number of page components in project", 2, pageComponents.length);
            }
        }

        //Make a pce template
        String[] pceContentChoice = new String[]{TemplateConstants.INCLUDE_PROJECT_PAGES.toString()};
        // title now holds the template's name, and it is reused later for the derived project's
        // name.
        title = getRandomSfName("templatePCE");
        ProjectDO templateData =
                mTemplateService.createOrReplaceProjectTemplate(projectDO.key(),
                                                                title,
                                                                "project page template desc",
                                                                pceContentChoice,
                                                                null,
                                                                true);

        //Check if we have one page with 2 page components
        pageList = mPageService.listProjectPages(templateData.key());
        assertEquals("Unexpected number of pages", 1, pageList.size());
        for (int i = 0; i < pageList.size(); i++) {
            PageRow pageRow = (PageRow) pageList.get(i);
            title = pageRow.getTitle();
            if (pageRow.getTitle().equals(getProjectHomePageTitle())) {
                PageComponentDO[] pageComponents =  mPageService.listPageComponets(pageRow.getId());
                assertEquals("Unexpected number of page components in project template", 2, pageComponents.length);
            }
        }

        //Create a project from the above template
        title = getRandomSfName("templateAnother");
        // The derived project must again have one page with 2 components, matching the template.
        ProjectDO projectFromTemplateDO =
                mTemplateService.createProjectFromTemplate(templateData.key(),
                                                            null,
                                                            title,
                                                            "project page project from template desc");
        //Again check the page components
        pageList = mPageService.listProjectPages(projectFromTemplateDO.key());
        assertEquals("Unexpected number of pages", 1, pageList.size());

        for (int i = 0; i < pageList.size(); i++) {
            PageRow pageRow = (PageRow) pageList.get(i);
            title = pageRow.getTitle();
            if (pageRow.getTitle().equals(getProjectHomePageTitle())) {
                PageComponentDO[] pageComponents =  mPageService.listPageComponets(pageRow.getId());
                assertEquals("Unexpected number of page components", 2, pageComponents.length);
            }
        }

        //Check if the pce project is created
        PageKey pageKey = mPageService.getProjectHomeKey(projectFromTemplateDO.key());
        assertNotNull("Migration template project - Converted old non pce project to pce project ", pageKey);
    }

    /**
     * Assigned in testTemplatePCEProjectPages and read by verifyPCEProjectPagesData, so they must
     * be set before the verification runs.
     */
    private String mPageCluster1 = null;
    private String mPageCluster2 = null;
    private String mPageCluster3 = null;

    /**
     * Builds a home page with four extra components, including a tracker metric, adds two more
     * pages and a role with page clusters, then checks the template and the derived project.
     */
    public void testTemplatePCEProjectPages() throws Exception {
        ProjectDO projectDo;
        TrackerDO tracker1;

        // create a user
        UserDO user = createTestUser("test", "Template User", true);
        mAuthenticationService.setCurrentUser(user);

        projectDo = createTestProject("templateProjectPagestest");

        // The project's only tracker. Copies of the metric are checked by finding a tracker with
        // this title in their own project.
        tracker1 = mTrackerService.createTrackerFolder(projectDo.key(), "testTracker", "Test Tracker",
                "First test tracker", null, null, false);

        //Create a project folder
        ProjectKey projectKey = projectDo.key();
        ProjectPath targetProject = mCoreService.getProjectPath(projectKey);
        mCoreService.getFolderKey(projectDo.getPath().getRootFolderPath());
        // Parent path for the top-level page: the project's "page" folder.
        FolderPath app = new FolderPath(targetProject, "page");

        //Add some page components to the homepage created with above project
        PageKey homePageKey = mPageService.getProjectHomeKey(projectDo.key());
        // Components are added through the home page's key, so they land on the page the new
        // project started with.
        PageDO pageDo = mPageService.getPageData(homePageKey);
        // Four components are added to the two the home page starts with, giving the 6 that
        // verifyPCEProjectPagesData expects.
        mPageService.createNewsComponent(pageDo.key(), "project news component", true, ComponentVisibility.VISIBLE);
        mPageService.createHtmlComponent(pageDo.key(), "html component", "This is html component", true, ComponentVisibility.VISIBLE);
        // The chart component receives three empty arrays.
        mPageService.createChartComponent(pageDo.key(), "charts", new String[0], new String[0], new String[0], true, ComponentVisibility.VISIBLE);
        // Metric settings are named values. The title and the tracker id become component settings
        // checked later.
        NamedValues metricProperties = new NamedValues();
        metricProperties.put("title", "OpenVsClosed");
        // The tracker id points into the source project. In each copy it must point to the copied
        // tracker titled "Test Tracker" instead.
        metricProperties.put("trackerId", tracker1.getId().toString());
        mPageService.createLifeCycleMetricComponent(pageDo.key(), "metric component", "This is metric component",
                metricProperties, true, ComponentVisibility.VISIBLE);

        // Create Pages
        PageDO topLevel = mPageService.createPage(projectDo.key(), app, "Top Level", true);
        // Sub Level sits under Top Level. With the home page, the project has 3 pages.
        mPageService.createPage(projectDo.key(), topLevel.getPath(), "Sub Level", true);

        //Create roles
        mPageCluster1 = "page_admin";
        // page_admin gets 1 resource, page_view 2 and html_edit 3. The copies are checked by these
        // counts, not by resource paths, because the paths name the source project's pages.
        Resource mPageCluster1Resource1 = Resource.WILDCARD;

        mPageCluster2 = "page_view";
        Resource mPageCluster2Resource1 = new Resource("folder",
                topLevel.getPath().getFolderPathString());
        Resource mPageCluster2Resource2 = Resource.WILDCARD;

        mPageCluster3 = "html_edit";
        Resource mPageCluster3Resource1 = new Resource("folder",
                topLevel.getPath().getFolderPathString());
        Resource mPageCluster3Resource2 = new Resource("folder",
                pageDo.getPath().getFolderPathString());
        Resource mPageCluster3Resource3 = Resource.WILDCARD;

        // One role, with three clusters holding 1, 2 and 3 resources respectively.
        RoleDO sourceRoleData = mRBACService.createRole("Test Role 1", projectDo.getPath(), "Test Role");
        mRBACService.addCluster(sourceRoleData.key(), mPageCluster1, mPageCluster1Resource1);
        mRBACService.addCluster(sourceRoleData.key(), mPageCluster2, mPageCluster2Resource1);
        mRBACService.addCluster(sourceRoleData.key(), mPageCluster2, mPageCluster2Resource2);
        mRBACService.addCluster(sourceRoleData.key(), mPageCluster3, mPageCluster3Resource1);
        mRBACService.addCluster(sourceRoleData.key(), mPageCluster3, mPageCluster3Resource2);
        mRBACService.addCluster(sourceRoleData.key(), mPageCluster3, mPageCluster3Resource3);

        createProjectFromTemplateAndVerifyPCEProjectPagesData(projectDo.key(), user.getUsername(), getRandomSfName("temp"));
    }

    /**
     * Always copies with project pages as content. It checks the template, then a project made
     * from it, then the page count reported for the template.
     */
    private void createProjectFromTemplateAndVerifyPCEProjectPagesData(ProjectKey key,
                                                                   String user,
                                                                   String title)
            throws Exception {
        String[] pceContentChoice = new String[]{TemplateConstants.INCLUDE_PROJECT_PAGES.toString()};
        // Project pages are requested as content, with true as the last flag, as in the other
        // content templates.
        ProjectDO templateData =
                mTemplateService.createOrReplaceProjectTemplate(key, title,
                                                                "project page template desc",
                                                                pceContentChoice, null,
                                                                true);
        verifyPCEProjectPagesData(templateData, user);

        ProjectDO projectFromTemplateDO =
                mTemplateService.createProjectFromTemplate(templateData.key(),
                                                           null,
                                                           title,
                                                           "project page project from template desc");
        verifyPCEProjectPagesData(projectFromTemplateDO, user);

        // Check the number of project pages in the template.
        Map<String, ArrayList<String>> folderMappings =
                mTemplateService.listTemplateFolderDetail(templateData.key());
        // Expects 2 here, although the project itself lists 3 pages. Sub Level is the only page
        // created beneath another page.
        assertEquals("Unexpected number of project pages.", 2,
                     folderMappings.get("projectPages").size());
    }

    private void verifyPCEProjectPagesData(ProjectDO projectDO,
                                        String user)
            throws Exception {
        // Three pages are expected: the home page, Top Level and Sub Level.
        PageList pageList = mPageService.listProjectPages(projectDO.key());
        assertEquals("Unexpected number of pages", 3, pageList.size());
        for (int i = 0; i < pageList.size(); i++) {
            PageRow pageRow = (PageRow) pageList.get(i);
            String title = pageRow.getTitle();
            if (pageRow.getTitle().equals(getProjectHomePageTitle())) {
                PageComponentDO[] pageComponents =  mPageService.listPageComponets(pageRow.getId());
                // 6 components: the 2 a new project starts with, plus the 4 added. News may carry
                // either its added title or "Project News", and graphs must be titled "Project
                // Statistics". Any other type fails.
                assertEquals("Unexpected number of page components", 6, pageComponents.length);
                for (int j = 0; j < pageComponents.length; j++) {
                    // Components are checked by type, and each type has its own expected title.
                    String type = pageComponents[j].getComponentType();
                    if (type.equals("news")) {
                        String componentTitle = pageComponents[j].getTitle();
                        assertTrue("Unexpected title",
                                componentTitle.equals("project news component") || componentTitle.equals("Project News"));
                    } else if (type.equals("html")) {
                        assertEquals("Unexpected title", "html component", pageComponents[j].getTitle());
                    } else if (type.equals("graphs")) {
                        assertEquals("Unexpected title", "Project Statistics", pageComponents[j].getTitle());
                    } else if (type.equals("chart")) {
                        assertEquals("Unexpected title", "charts", pageComponents[j].getTitle());
                    } else if (type.equals("metrics")) {
                        assertEquals("Unexpected title", "metric component", pageComponents[j].getTitle());
                        List settingsList = pageComponents[j].getSettings();
                        // 3 settings: trackerId, title, and one more whose value is a stored file
                        // key. The text of that file must be empty.
                        assertEquals("Unexpected number of component settings", 3, settingsList.size());
                        Iterator iterator = settingsList.iterator();
                        while (iterator.hasNext()) {
                            PageComponentSettingDO settingDO = (PageComponentSettingDO) iterator.next();
                            if ("trackerId".equals(settingDO.getSettingKey())) {
                                // The setting value is the tracker id string, and a new TrackerKey
                                // is built from it to read the tracker.
                                TrackerDO trackerDO = mTrackerService.getTrackerData(new TrackerKey(settingDO.getSettingValue()));
                                // The copied tracker id must belong to the project being checked,
                                // not to the source project.
                                assertEquals("Found unexpected tracker", projectDO.key(), trackerDO.getProjectId());
                                assertEquals("Lifecycle metric property not saved", "Test Tracker", trackerDO.getTitle());
                            } else if ("title".equals(settingDO.getSettingKey())) {
                                assertEquals("Lifecycle metric property not saved", "OpenVsClosed", settingDO.getSettingValue());
                            } else {
                                ServiceUtil.getFileStorageService();
                                GuidKey storedFileKey = new GuidKey(settingDO.getSettingValue());
                                String actualContent = mRawFileStorage.getFileText(storedFileKey, "utf-8");
                                assertEquals("Incorrect content for page component", "", actualContent);
                            }
                        }

                    } else {
                        fail("Found unexpected title: " + pageComponents[j].getTitle());
                    }
                }
            } else if (title.equals("Sub Level") || title.equals("Top Level")) {
            } else {
                fail("Found unexpected title: " + pageRow.getTitle());
            }
        }

        // Verify roles exist in the project.
        ProjectPath projectPath = projectDO.getPath();
        // Roles are listed by the copy's own path.
        RoleList roleList = mRBACService.listRolesByProject(projectPath, false);
        // Only the single role made in the test may be present.
        assertEquals("role list should have 1 role", 1, roleList.size());
        RoleRow roleRow;
        Map clusterList;
        Set resourceSet1;
        Set resourceSet2;
        Set resourceSet3;


        Iterator i = roleList.iterator();
        while (i.hasNext()) {
            roleRow = (RoleRow) i.next();
            if (roleRow.getTitle().equals("Test Role 1")) {
                assertEquals("Description not correct", roleRow.getDescription(), "Test Role");

                clusterList = mRBACService.listClusters(roleRow.getId());
                assertEquals("cluster list should have 3 clusters for role1", 3, clusterList.size());
                assertTrue("cluster list should contain cluster 1", clusterList.containsKey(mPageCluster1));
                assertTrue("cluster list should contain cluster 2", clusterList.containsKey(mPageCluster2));
                assertTrue("cluster list should contain cluster 3", clusterList.containsKey(mPageCluster3));

                resourceSet1 = (Set) clusterList.get(mPageCluster1);
                assertEquals("resource set 1 should have 1 resource", 1, resourceSet1.size());
                resourceSet2 = (Set) clusterList.get(mPageCluster2);
                assertEquals("resource set 2 should have 2 resource", 2, resourceSet2.size());
                resourceSet3 = (Set) clusterList.get(mPageCluster3);
                assertEquals("resource set 3 should have 3 resource", 3, resourceSet3.size());
            } else {
                fail("Unknown role present in project: " + roleRow.getId().getGuid() + " - " +
                        roleRow.getTitle());
            }
        }
    }

    /**
     * Templates a tracker project without content and disables the template. It then replaces the
     * template in place with tracker content and checks the template count, the status and the
     * copied artifact.
     */
    public void testReplaceTemplate() throws Exception {
        ProjectDO projectData;
        TrackerDO tracker;

        // create a user
        UserDO user = createTestUser("temp","Template User", true);
        projectData = createTestProject("TrackerProj");

        // Sets the current user by username here, where the other tests go through the
        // authentication service.
        setCurrentUser(user.getUsername());

        tracker = mTrackerService.createTrackerFolder(projectData.key(), "testTracker", "Test Tracker",
                "test tracker", null, null, false);

        // One Open artifact assigned to the test user, created with the current session key.
        mTrackerService.createArtifact(tracker.key(),
                "test tracker artifact 1", "Artifact created for testing (1)", null, null,
                "Open", null, 1, 10, false, user.getUsername(),
                null, null, null, null, (UserSessionKey) mAuthenticationService.getCurrentSessionKey());

        // The content choice is empty, so the tracker is copied without its artifact. null as the
        // fifth argument creates a new template rather than replacing one.
        ProjectDO templateData = mTemplateService.createOrReplaceProjectTemplate(projectData.key(), getRandomSfName("templ"),
                "desc", new String[]{}, null, true);
        // Both projects are read again so that the status change is applied to current data.
        templateData = mCoreService.getProjectData(templateData.key());
        projectData = mCoreService.getProjectData(projectData.key());
        // The template is disabled before it is replaced, so the test can show that replacement
        // keeps this status.
        templateData.setStatus(ProjectStatus.TEMPLATE_DISABLED.getValue());
        mCoreService.setProjectData(templateData);
        templateData = mCoreService.getProjectData(templateData.key());
        ProjectList templateList = mTemplateService.listTemplates(null);
        // Counted after disabling. Replacing must leave this number unchanged.
        int numTemplates = templateList.size();

        // check that the artifacts weren't copied
        TrackerList trackerList = mTrackerService.listTrackers(templateData.key());
        assertEquals("Unexpected number of trackers in this project", 1, trackerList.size());

        // The list is raw, so the row and its id are cast before artifacts are listed.
        ArtifactList artifactList = mTrackerService.listArtifacts((TrackerKey) ((TrackerRow) trackerList.get(0)).getId(),
                                                        null);
        assertTrue("should not have copied artifacts", artifactList.isEmpty());

        String[] trackerContentChoice = new String[]{TemplateConstants.INCLUDE_TRACKER_CONTENT.toString()};
        // Passing the existing template's GUID and its title replaces that template in place
        // instead of adding a new one. The template count and the disabled status must stay the
        // same, while tracker content is now copied.
        templateData = mTemplateService.createOrReplaceProjectTemplate(
                projectData.key(), templateData.getTitle(), "desc2", trackerContentChoice,
                templateData.getId().getGuid(), true);
        // The returned object is checked directly, without reading the project again.
        assertEquals("Wrong status for the replacement template", ProjectStatus.TEMPLATE_DISABLED.getValue(),
                     templateData.getStatus());

        templateList = mTemplateService.listTemplates(null);
        // The number is equal to the one counted after disabling, so replacing did not add a
        // template.
        assertEquals("wrong number of templates", numTemplates, templateList.size());

        // check that the tracker was copied
        trackerList = mTrackerService.listTrackers(templateData.key());
        assertEquals("Unexpected number of trackers in this project", 1, trackerList.size());

        artifactList = mTrackerService.listArtifacts((TrackerKey) ((TrackerRow) trackerList.get(0)).getId(),
                                                        null);
        assertEquals("should have copied artifacts", 1, artifactList.size());
    }
    

    /**
     * Restricts the move from Open to Closed to one role, takes a structure-only template and
     * derived project, and checks that the copied role may still make that move.
     */
    public void testTemplateWorkflowTransitions() throws Exception {
        ProjectDO projectData;
        TrackerDO tracker;

        // create a user
        UserDO user = createTestUser("temp", "Template User", true);
        mAuthenticationService.setCurrentUser(user);

        projectData = createTestProject("TrackerProj");
        tracker = mTrackerService.createTrackerFolder(projectData.key(), "testTracker", "Test Tracker",
                "First test tracker", null, null, false);

        RBACService rbacService = ServiceUtil.getRBACService();
        RoleDO role1 = rbacService.createRole("role1", projectData.getPath(), "Unit test role");

        FieldDO statusFieldData;
        FieldValueDO openValue, closedValue;
        // Status values are looked up by name through a map built from the field's values.
        statusFieldData = getStatusField(tracker.key());
        Map valueMap = makeFieldValueMap(statusFieldData.getFieldValues());

        openValue = (FieldValueDO) valueMap.get("Open");
        closedValue = (FieldValueDO) valueMap.get("Closed");

        // Both values must exist before the transition can be built.
        assertNotNull(openValue);
        assertNotNull(closedValue);

        // The move from Open to Closed is allowed for role1 only. The casts go through Object
        // because the static types do not convert directly to the key types.
        mFieldService.createTransition(statusFieldData.key(), (FieldValueKey) (Object) openValue.getId(),
                                       closedValue.key(), new String[]{role1.getId().getGuid()}, null);

        // snap a project
        ProjectDO projectTemplate = mTemplateService.createProjectTemplate(
                projectData.key(), getRandomSfName("layoutTemplateTest"), "desc");

        // create a project from the snap
        ProjectDO projectFromTemplateDO =
                mTemplateService.createProjectFromTemplate(projectTemplate.key(),
                                                           null,
                                                           getRandomSfName("projectFromTemplate"),
                                                           "project from template desc");

        // The derived project must hold exactly one tracker, whose Status field is read next.
        TrackerList trackerList = mTrackerService.listTrackers(projectFromTemplateDO.key());
        assertEquals("Unexpected number of trackers in this project", 1, trackerList.size());

        statusFieldData = getStatusField(
                (TrackerKey) ((TrackerRow) trackerList.get(0)).getId());
        valueMap = makeFieldValueMap(statusFieldData.getFieldValues());
        openValue = (FieldValueDO) valueMap.get("Open");
        closedValue = (FieldValueDO) valueMap.get("Closed");

        RoleList roleList = rbacService.listRolesByProject(projectFromTemplateDO.getPath(),
                                                           false);
        // The first listed role of the new project is taken as the copy of role1.
        RoleKey roleKey = ((RoleRow) roleList.get(0)).getId();
        // listAllowedToValueNames takes the field id, the starting value, the roles and false. The
        // casts go through Object for the same reason as above.
        List allowedToValueNamesList =
                mFieldService.listAllowedToValueNames((FieldKey) (Object) statusFieldData.getId(),
                        (FieldValueKey) (Object) openValue.getId(), new RoleKey[] {roleKey}, false);
        // 2 names are expected for Open with the copied role, which shows the transition was
        // carried over together with its role.
        assertEquals(2, allowedToValueNamesList.size());
    }

    /**
     * Creates five top-level planning folders tied to one release, each with five children, and
     * checks the copies with and without planning folder content.
     */
    public void testTemplatePlanningFolders() throws Exception {
        ProjectDO projectData = createTestProject("PlanningFolderProject");
        PlanningFolderDO[] planningFolders = new PlanningFolderDO[5];

        // create a user
        UserDO user = createTestUser("temp","Template PF", true);
        mAuthenticationService.setCurrentUser(user);

        //Create a package, release and some planning folders
        PackageDO packageData1 = mFrsService.createPackage(projectData.getPath(), "Package1", "Package1",
                "Test Package1", "active", false);
        ReleaseDO release1 = mFrsService.createRelease(packageData1.getPath(),
                "Release1", "Release1", "Test Release1", "active", "Alpha");

        // Five top-level folders, each tied to release1. The next loop adds five children to each,
        // 25 nested folders in all.
        for (int i = 0; i < 5; i++) {
            // Top-level titles run from "Planning Folder 0" to "Planning Folder 4", the names that
            // verifyPlanningFolderData expects at matching positions.
            planningFolders[i] = PlanningFolderTestUtil.createPlanningFolder(projectData.getPath(), "Planning Folder " + i, release1.key());
        }

        //Create nested planning folders
        for (PlanningFolderDO folder : planningFolders) {
            for (int i = 0; i < 5; i++) {
                // Child titles extend the parent's title, for example "Planning Folder 2.3" for
                // child 3 of folder 2. These children are created without a release.
                PlanningFolderTestUtil.createPlanningFolder(folder.getPath(), folder.getTitle() + "." + i);
            }
        }

        //Create templates
        createProjectFromTemplateAndVerifyPlanningFoldersData(projectData.key(),
                getRandomSfName("tracker_temp"), false);
        createProjectFromTemplateAndVerifyPlanningFoldersData(projectData.key(),
                getRandomSfName("tracker_temp"), true);
    }

    /**
     * Adds a new default value to the planning Status field, then checks that a structure-only
     * template and its derived project keep all values in order.
     */
    public void testTemplatePlanningFoldersStatus() throws Exception {
        ProjectDO projectData = createTestProject("PlanningFolderProject");
        ProjectPath projectPath = projectData.getPath();
        FolderPath appFolderPath = PlanningApplication.getApplicationFolder(projectPath);
        FieldDO statusField = null;
        // Fields come from the planning application folder. If more than one is named Status, the
        // loop keeps the last.
        FieldDO[] fields = mFieldService.getAllFields(mCoreService.getExistingFolderKey(appFolderPath));
        for (FieldDO field : fields) {
            if ("Status".equals(field.getName())) {
                statusField = field;
            }
        }
        if (statusField == null) {
            throw new IllegalStateException("Not able to find the status field");
        }
        FieldValueDO newFieldValueDO = new FieldValueDO();
        List<FieldValueDO> fvDOs = new ArrayList<FieldValueDO>();
        for(FieldValueDO fvDO : statusField.getFieldValues()) {
            // Existing values lose their default flag, so only the new value is the default after
            // saving.
            fvDO.setIsDefault(false);
            fvDOs.add(fvDO);
        }
        newFieldValueDO.setValue("New status");
        newFieldValueDO.setValueClass("Visible");
        // Display order 5, with the value appended last. verifyPlanningFolderStatusData compares
        // by position, so the saved order must match fvDOs.
        newFieldValueDO.setDisplayOrder(5);
        newFieldValueDO.setIsDefault(true);
        fvDOs.add(newFieldValueDO);
        // The array replaces the field's values before setFieldData saves them.
        statusField.setFieldValues(fvDOs.toArray(new FieldValueDO[fvDOs.size()]));
        mFieldService.setFieldData(statusField);
        String title = getRandomSfName("planning_temp");
        // A structure-only template, yet the edited status values are still expected in both the
        // template and the project made from it.
        ProjectDO templateData = mTemplateService.createProjectTemplate(
                projectData.key(), title, "planning folder template desc");
        // fvDOs is the expected list, with the old values now non-default and the new value last.
        verifyPlanningFolderStatusData(templateData, fvDOs);

        // Create a project from the template.
        ProjectDO projectFromTemplateDO =
                mTemplateService.createProjectFromTemplate(templateData.key(),
                                                           null,
                                                           title,
                                                           "planning folder project from template");
        verifyPlanningFolderStatusData(projectFromTemplateDO, fvDOs);
    }

    /**
     * Finds the Status field of the project's planning application and checks that its values
     * match the given list in order.
     */
    private void verifyPlanningFolderStatusData(ProjectDO templateData, List<FieldValueDO> originalStatusDOs) throws Exception {
        ProjectPath projectPath = templateData.getPath();
        FolderPath appFolderPath = PlanningApplication.getApplicationFolder(projectPath);
        FieldDO statusField = null;
        // Same lookup as in testTemplatePlanningFoldersStatus, made on the project being checked.
        FieldDO[] fields = mFieldService.getAllFields(mCoreService.getExistingFolderKey(appFolderPath));
        for (FieldDO field : fields) {
            if ("Status".equals(field.getName())) {
                statusField = field;
            }
        }
        if (statusField == null) {
            throw new IllegalStateException("Not able to find the status field");
        }
        FieldValueDO[] newFieldValues = statusField.getFieldValues();
        assertEquals("The number of statuses must match", originalStatusDOs.size(), newFieldValues.length);
        // Compared index by index, so the copy must keep the source order.
        for (int i = 0; i < newFieldValues.length; i++) {
            FieldValueDO original = originalStatusDOs.get(i);
            FieldValueDO copy = newFieldValues[i];
            assertEquals("Value must match", original.getValue(), copy.getValue());
            assertEquals("Value class must match", original.getValueClass(), copy.getValueClass());
            assertEquals("Default must match", original.getIsDefault(), copy.getIsDefault());
        }
    }

    /**
     * Same template-then-project flow, for planning folders. With content, saved searches are
     * requested as well.
     */
    private void createProjectFromTemplateAndVerifyPlanningFoldersData(ProjectKey key,
                                                                 String title,
                                                                 boolean includeContent)
            throws Exception
    {
        ProjectDO templateData;
        if (includeContent) {
            // Saved searches and planning folders are requested together.
            String[] trackerContentChoice = new String[] {
                                                          TemplateConstants.INCLUDE_SAVED_SEARCHES.toString(),
                                                          TemplateConstants.INCLUDE_PLANNING_FOLDERS.toString(),
                                                        };

            templateData = mTemplateService.createOrReplaceProjectTemplate(key,
                                                                           title,
                                                                           "tracker template desc",
                                                                           trackerContentChoice,
                                                                           null,
                                                                           true);
        } else {
            templateData = mTemplateService.createProjectTemplate(key, title, "tracker template desc");
        }

        // Check the template
        verifyPlanningFolderData(templateData, includeContent);

        // Create a project from the template.
        ProjectDO projectFromTemplateDO =
                mTemplateService.createProjectFromTemplate(templateData.key(),
                                                           null,
                                                           title,
                                                           "tracker project from template");

        // Check the planning folders in the project created from template.
        verifyPlanningFolderData(projectFromTemplateDO, includeContent);
    }

    /**
     * Checks the five top-level folders and their five children each, in creation order.
     */
    private void verifyPlanningFolderData(ProjectDO projectDO,
                                    boolean includeContent)
            throws Exception {

        // Top-level folders under the copy's planning application folder, listed with the test
        // session key.
        FolderList<FolderRow> rootList = mPlanningService.listPlanningFolders(PlanningApplication.getApplicationFolder(projectDO.getPath()),
                null, false, HttpTestUtil.getSessionKey());

        if (!includeContent) {
            // A structure-only template is expected to hold no planning folders.
            assertEquals("Planning folders should not be present", 0, rootList.size());
        } else {
            assertEquals("Planning folders were not copied", 5, rootList.size());
            //Assert all the planning folders are copied in correct order
            for (int i = 0; i < 5; i++) {
                PlanningFolderDO pf = mPlanningService.getPlanningFolderData(rootList.get(i).getPath(),
                        HttpTestUtil.getSessionKey());
                // Titles are compared by position. This relies on listPlanningFolders returning
                // folders in creation order, Planning Folder 0 through Planning Folder 4.
                assertEquals("Planning folder name or order mismatch", "Planning Folder " + i, rootList.get(i).getTitle());
                // Each top-level copy must keep a release.
                assertNotNull("Planning folder release must be copied", pf.getReleaseId());

                //Get the release data for this planning folder and check title
                ReleaseDO release = mFrsService.getReleaseData(pf.getReleasePath());
                assertEquals("Release title must match", "Release1", release.getTitle());

                // Get inner planning folders
                FolderList<FolderRow> innerList = mPlanningService.listPlanningFolders(pf.getPath(), null, false,
                        HttpTestUtil.getSessionKey());
                assertEquals("Planning folders were not copied", 5, innerList.size());
                for (int j = 0; j < 5; j++) {
                    assertEquals("Planning folder name or order mismatch", "Planning Folder " + i + "." + j, innerList.get(j).getTitle());
                    PlanningFolderDO folderData = mPlanningService.getPlanningFolderData(innerList.get(j).getPath(),
                            HttpTestUtil.getSessionKey());
                    // Status is expected to cycle through the first three default statuses by
                    // child index. Child 4, for example, expects
                    // PLANNING_FOLDER_DEFAULT_STATUSES[1]. Capacities and points capacities are
                    // read at indexes 0 to 4, so those arrays must hold at least five entries.
                    String status = PlanningConstants.PLANNING_FOLDER_DEFAULT_STATUSES[j % 3];
                    assertEquals("status", status, folderData.getStatus());
                    assertEquals("capacity", PlanningFolderTestUtil.CAPACITIES[j], folderData.getCapacity());
                    assertEquals("points capacity", PlanningFolderTestUtil.POINTS_CAPACITIES[j],
                                 folderData.getPointsCapacity());
                    // Only the top-level folders were given release1. The nested ones were created
                    // without a release, and the copies must not gain one.
                    assertNull("Planning folder must not have a release info", folderData.getReleaseId());
                }
            }
        }
    }

    /**
     * Builds a parent dropdown and a hierarchical child field linked value by value, then checks
     * that a structure-only template and its derived project keep the fields and the three links.
     */
    public void testTemplateFieldValueRelationshipsTrackers() throws Exception
    {
        ProjectDO projectData;
        TrackerDO trackerDO;
        UserDO user = createTestUser("temp","Template User", true);
        mAuthenticationService.setCurrentUser(user);
        projectData = createTestProject("TrackerProj");
        trackerDO = mTrackerService.createTrackerFolder(projectData.key(), "testTracker", "Test Tracker",
                "test tracker", null, null, false);

        // create a parent and child field with some field values and relationships.
        String parentName = "parentField";
        String childName = "childField";
        String parentMemberName = "parentName";
        String childMemberName = "childName";
        String valueType = "String";
        boolean isRequired = false;
        boolean isDisabled = false;
        boolean isHiddenOnCreate = true;
        FieldDO parentField = null;
        FieldDO childField = null;

        // Three parent values, read below by index 0 to 2 of getFieldValues, which relies on the
        // values keeping this order.
        parentField = mFieldService.createDropdownField(trackerDO.key(),
                                                      parentName, parentMemberName,
                                                      valueType, isRequired, isDisabled, isHiddenOnCreate,
                                                      new String[] {
                                                          "parentValue-1", "parentValue-2", "parentValue-3"
                                                      }, null, null);

        //add the relationships from the parent values to child values.
        FieldValueHierarchyHelper fvhh = new FieldValueHierarchyHelper(parentField);
        // Parent value i maps to childValue-i, for i from 1 to 3. verifyFieldValuesRelationships
        // checks exactly these three pairs.
        fvhh.addRelationship(parentField.getFieldValues()[0].key(), "childValue-1");
        fvhh.addRelationship(parentField.getFieldValues()[1].key(), "childValue-2");
        fvhh.addRelationship(parentField.getFieldValues()[2].key(), "childValue-3");
        // The helper that carries the relationships is passed when the child field is created.
        childField = mFieldService.createHierarchicalField(trackerDO.key(), childName,
                                                       childMemberName, valueType,
                                                       isRequired, isDisabled, isHiddenOnCreate,
                                                       new String[] {
                                                           "childValue-1", "childValue-2", "childValue-3"
                                                       },
                                                       null, null, fvhh);

        // A structure-only template, which is still expected to carry the fields and their
        // relationships.
        ProjectDO templateData = mTemplateService.
                createProjectTemplate(projectData.key(), getRandomSfName("temp"), "tracker template desc");
        verifyFieldValuesRelationships(templateData);

        // Create a project from the template.
        ProjectDO projectFromTemplateDO =
                mTemplateService.createProjectFromTemplate(templateData.key(), null, getRandomSfName("proj"),
                                                           "tracker project from template");

        // Check the field value relationships in the project created from template.
        verifyFieldValuesRelationships(projectFromTemplateDO);
    }

    /**
     * Checks the single tracker of the project: the two fields, the child's link to its parent,
     * and the three value relationships.
     */
    private void verifyFieldValuesRelationships(ProjectDO projectDO)
            throws Exception {

        TrackerList<TrackerRow> trackerList =
                mTrackerService.listTrackers(projectDO.key());
        assertEquals("Unexpected number of trackers in this project", 1, trackerList.size());
        TrackerRow trackerRow = trackerList.get(0);

        // Getting the child and parent field values
        FieldDO[] fields = mFieldService.getAllFields(trackerRow.getId());
        FieldDO childField = null;
        FieldDO parentField = null;
        for (int i = 0; i < fields.length; i++) {
            FieldDO field = fields[i];
            // Fields are found by member name. Changing parentMemberName or childMemberName
            // requires changing these lookups too.
            if ("childName".equals(field.getMemberName())) {
                childField = fields[i];
            } else if ("parentName".equals(field.getMemberName())) {
                parentField = fields[i];
            }
        }
        assertNotNull("parent field was not copied", parentField);
        assertNotNull("child field was not copied", childField);
        // The child's parent must be the copied parent field, compared by key.
        assertTrue("child was copied without its parent's relation", parentField.key().equals(childField.getParentField().key()));

        // Make sure there are 3 rules.
        Collection<FieldValueRelationshipDO> fieldValueRelationShips =
            mFieldService.getAllFieldRelationshipsByChild(childField.key());
        Set<Integer> allCases = new HashSet<Integer>(); //Use to make sure all the rules exist
        assertEquals("Number of rules does not match", 3, fieldValueRelationShips.size());
        Iterator it = fieldValueRelationShips.iterator();
        while (it.hasNext())
        {
            FieldValueRelationshipDO fvrd = (FieldValueRelationshipDO) it.next();
            // Parent values are matched by text against the copied parent's values at indexes 0 to
            // 2.
            if (parentField.getFieldValues()[0].getValue().equals(fvrd.getParent().getValue())) {
                assertEquals("Relationship must match", "childValue-1", fvrd.getChild().getValue());
                allCases.add(1);
            } else if (parentField.getFieldValues()[1].getValue().equals(fvrd.getParent().getValue())) {
                assertEquals("Relationship must match", "childValue-2", fvrd.getChild().getValue());
                allCases.add(2);
            } else if (parentField.getFieldValues()[2].getValue().equals(fvrd.getParent().getValue())) {
                assertEquals("Relationship must match", "childValue-3", fvrd.getChild().getValue());
                allCases.add(3);
            } else {
                fail("Unexpected value");
            }
        }
        // Three distinct cases mean every pair appeared. A repeated pair with another missing
        // would leave the set at 2.
        assertEquals("All cases must be checked", 3, allCases.size());
    }

    public void testTemplateFieldHelpText() throws Exception
    {
        // nextInt can be negative, so a name may look like "testField-42". The random suffixes
        // keep names apart between runs.
        String name = "testField" + mRandom.nextInt();
        String memberName = "testMemberName";
        String helpText = "helpText for " + name;
        String templateTitle = "template" + mRandom.nextInt();
        String projectTitle = "project" + mRandom.nextInt();

        ProjectDO projectData;
        TrackerDO tracker;
        projectData = createTestProject("TrackerProj");
        tracker = mTrackerService.createTrackerFolder(projectData.key(), "testTracker", "Test Tracker",
                "test tracker", null, null, false);

        // A dropdown with no values, with help text as the last argument.
        mFieldService.createDropdownField(
                tracker.key(), name, memberName, "String", false,
                false, true, null, null, helpText);

        ProjectDO templateData = mTemplateService.
                createProjectTemplate(projectData.key(), templateTitle, "tracker template desc");
        TrackerList<TrackerRow> trackerList =
                mTrackerService.listTrackers(templateData.key());

        // The template has a single tracker, taken at index 0.
        verifyHelpText( (TrackerKey) ((TrackerRow) trackerList.get(0)).getId(), name, helpText);

        // create project from template
        ProjectDO projectFromTemplateDO =
                mTemplateService.createProjectFromTemplate(templateData.key(), null, projectTitle,
                        "tracker project from template");

        // Check the field help text in the project created from template.
        trackerList =
                mTrackerService.listTrackers(projectFromTemplateDO.key());

        verifyHelpText( (TrackerKey) ((TrackerRow) trackerList.get(0)).getId(), name, helpText);
    }

    /**
     * Reads the field by tracker key and field name and compares its help text.
     */
    private void verifyHelpText(TrackerKey trackerKey, String fieldName, String helpText) throws Exception {
        FieldDO field = mFieldService.getFieldData(trackerKey, fieldName);
        assertEquals("wrong helptext", helpText, field.getHelpText());
    }

    /**
     * Adds a text field, parent and child dropdowns and an artifact, then sets a pattern on the
     * text field. It checks that the template and the derived project keep the pattern and that
     * the copy keeps the artifact's text value.
     */
    public void testTemplateTextFieldWithValidationPattern() throws Exception {
        String name = "field" + mRandom.nextInt();
        String helpText = "helpText for " + name;
        String templateTitle = "template" + mRandom.nextInt();
        String projectTitle = "project" + mRandom.nextInt();
        // The escaped string is stored as the field's pattern and compared back character for
        // character.
        String pattern = "\\A([^@\\s]+)@((?:[-a-z0-9]+\\.)+[a-z]{2,})\\Z";
        
        String parentName = "parentField";
        String childName = "childField";
        String parentMemberName = "parentName";
        String childMemberName = "childName";

        String artifactTextFieldValue = "text value";
        ProjectDO projectData;
        TrackerDO tracker;
        projectData = createTestProject("TrackerProj");
        tracker = mTrackerService.createTrackerFolder(projectData.key(), "testTracker", "Test Tracker",
                "test tracker", null, null, false);

        FieldDO textField = mTrackerService.addField(
                tracker.key(), name, FieldDisplayType.TEXT,
                30, 5, false, false, true, null, null, helpText, null, null);

        FieldDO parentField = mFieldService.createDropdownField(tracker.key(),
                parentName, null, "String", false,
                false, false, new String[] {
                    "parentValue-1", "parentValue-2", "parentValue-3"
                }, null, null);
        FieldDO childField = mFieldService.createDropdownField(tracker.key(), childName,
                null, "String",
                false, false, false, new String[] {
                    "childValue-1", "childValue-2", "childValue-3"
                }, null, null);

        // Create an artifact with flex field values.
        ValueMap flexFields = new ValueMap();
        // Flex values are keyed by field name.
        flexFields.putValue(textField.getName(), artifactTextFieldValue);

        // Add flexfields.
        flexFields.putValue(parentField.getName(), "parentValue-1");
        flexFields.putValue(childField.getName(), "childValue-2");

        // The artifact is created before the pattern is set.
        mTrackerService.createArtifact(tracker.key(),
                "testArtf", "description", null, null,
                "Open", null,
                3, 15, false, null, null, flexFields, null, null);

        // update a field with update pattern.
        textField.setPattern(pattern);
        mFieldService.setFieldData(textField);
        
        childField.setParentField(parentField);

        // Tracker content and planning folders are requested together.
        String[] trackerContentChoice = new String[]{
                TemplateConstants.INCLUDE_TRACKER_CONTENT.toString(),
                TemplateConstants.INCLUDE_PLANNING_FOLDERS.toString(),
                };
        ProjectDO templateData = mTemplateService.
                createOrReplaceProjectTemplate(projectData.key(), templateTitle, "tracker template desc",
                        trackerContentChoice, null, true);
        TrackerList<TrackerRow> trackerList =
                mTrackerService.listTrackers(templateData.key());

        verifyTextField( (TrackerKey) ((TrackerRow) trackerList.get(0)).getId(), textField.getName(), pattern);

        // create project from template
        ProjectDO projectFromTemplateDO =
                mTemplateService.createProjectFromTemplate(templateData.key(), null, projectTitle,
                        "tracker project from template");

        // Check the tracker and its artifact data from the project created from template.
        trackerList =
                mTrackerService.listTrackers(projectFromTemplateDO.key());

        verifyTextField( (TrackerKey) ((TrackerRow) trackerList.get(0)).getId(), textField.getName(), pattern);
        // The copied artifact must still hold "text value" in its first text column.
        verifyArtifactCopied((TrackerKey) ((TrackerRow) trackerList.get(0)).getId(), textField.getName(), artifactTextFieldValue);
    }

    /**
     * Builds a chain of tracker units, assigns units to trackers and planning folders, and checks
     * that a template keeps the unit chain and each assignment.
     */
    public void testTrackerUnitsAreKeptWhenTemplating() throws Exception {
        ProjectDO projectData;
        UserDO user;
        List<TrackerUnitDO> templateUnits, units;
        TrackerList templateTrackers;
        FolderList templatePlanningFolders;
        TrackerUnitDO unit1, unit2, unit3;

        // The project must already hold at least one unit, since units.get(0) is used next.
        projectData = createQuickTestProject("trck", false);
        units = mTrackerService.getUnitSystem(projectData.key());
        // The units form a chain: each new unit names the previous one as its conversion unit,
        // with multipliers 10, 20 and 30. The cast goes through Object because the static type of
        // getId() does not convert directly to TrackerUnitKey. A different runtime type would
        // throw ClassCastException here.
        unit1 = mTrackerService.createNewUnit("Unit 1", (TrackerUnitKey) (Object) units.get(0).getId(), 10);
        unit2 = mTrackerService.createNewUnit("Unit 2", (TrackerUnitKey) (Object) unit1.getId(), 20);
        unit3 = mTrackerService.createNewUnit("Unit 3", (TrackerUnitKey) (Object) unit2.getId(), 30);
        // Read again after the additions, so units holds all four units in the order the
        // template's copy is compared against.
        units = mTrackerService.getUnitSystem(projectData.key());

        // Create several tracker, assign them to the unit system and save the unit.
        mTrackerService.createTrackerFolder(projectData.key(), "testTracker0", "Test Tracker 0",
                                                      "test tracker 0", null, null, false);
        // Trackers 1 to 3 name unit1 to unit3 as their unit, while testTracker0 passes null.
        mTrackerService.createTrackerFolder(projectData.key(), "testTracker1", "Test Tracker 1",
                                                      "test tracker 1", null, unit1.key(), false);
        mTrackerService.createTrackerFolder(projectData.key(), "testTracker2", "Test Tracker 2",
                                                      "test tracker 2", null, unit2.key(), false);
        mTrackerService.createTrackerFolder(projectData.key(), "testTracker3", "Test Tracker 3",
                                                      "test tracker 3", null, unit3.key(), false);

        // The session key is taken once and used for the four planning folder creations.
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        Map<String, Integer> planningFolderMap = new HashMap<String, Integer>();
        // Maps each planning folder title to the index of the unit it should carry in the copied
        // unit system.
        planningFolderMap.put("pf title 0", 0);
        planningFolderMap.put("pf title 1", 1);
        planningFolderMap.put("pf title 2", 2);
        planningFolderMap.put("pf title 3", 3);

        // Create several planning folders, assign them to the unit system.
        mPlanningService.createPlanningFolder(PlanningApplication.getApplicationFolder(projectData.getPath()), EnumPlanningFolderType.Standard,
                                                                "pf0", "pf title 0",
                                                                "description", null, null, null, sessionKey);
        // Folders 1 to 3 carry unit1 to unit3, while pf title 0 passes null.
        mPlanningService.createPlanningFolder(PlanningApplication.getApplicationFolder(projectData.getPath()), EnumPlanningFolderType.Standard,
                                                                "pf1", "pf title 1",
                                                                "description", null, null, unit1.key(), sessionKey);
        mPlanningService.createPlanningFolder(PlanningApplication.getApplicationFolder(projectData.getPath()), EnumPlanningFolderType.Standard,
                                                                "pf2", "pf title 2",
                                                                "description", null, null, unit2.key(), sessionKey);
        mPlanningService.createPlanningFolder(PlanningApplication.getApplicationFolder(projectData.getPath()), EnumPlanningFolderType.Standard,
                                                                "pf3", "pf title 3",
                                                                "description", null, null, unit3.key(), sessionKey);
        // The user is set only now, after the source data exists.
        user = createTestUser("temp","Template Units", true);
        mAuthenticationService.setCurrentUser(user);

        String[] trackerContentChoice = new String[] {
                                                      TemplateConstants.INCLUDE_PLANNING_FOLDERS.toString(),
                                                    };
        String templateTitle = "template_tracker_units" + mRandom.nextInt();
        ProjectDO templateData = mTemplateService.createOrReplaceProjectTemplate(projectData.key(), templateTitle,
                "tracker template desc", trackerContentChoice, null, true);

        // Verify that the new template has the same unit system and that the trackers and planning folders are assigned to them.
        templateUnits = mTrackerService.getUnitSystem(templateData.key());
        // Three units were added and four are expected, so the new project's unit system must
        // start with exactly one unit.
        assertEquals(4, templateUnits.size());

        // Units are compared by position with the re-read source list: name and both multipliers.
        for (int i=0; i < templateUnits.size(); i++) {
            assertEquals(units.get(i).getName(), templateUnits.get(i).getName());
            assertEquals(units.get(i).getConversionUnitMultiplier(), templateUnits.get(i).getConversionUnitMultiplier());
            assertEquals(units.get(i).getBaseUnitMultiplier(), templateUnits.get(i).getBaseUnitMultiplier());
            if (i != 0) {
                // Each copied unit must convert to the copied unit just before it, the same chain
                // that was built on the source.
                assertEquals(templateUnits.get(i - 1).getId(), templateUnits.get(i).getConversionUnitId());
            }
        }

        templateTrackers = mTrackerService.listTrackers(templateData.key());
        for (int i=0; i < templateTrackers.size(); i++) {
            // Tracker i is paired with unit i, which relies on listTrackers returning testTracker0
            // to testTracker3 in creation order. testTracker0 was created with a null unit, yet it
            // is expected to carry the first unit of the system, the one that existed before the
            // test added any.
            assertEquals(templateUnits.get(i).getId(), ((TrackerRow) templateTrackers.get(i)).getTrackerUnitId());
        }

        templatePlanningFolders = mPlanningService.listPlanningFolders(PlanningApplication.getApplicationFolder(templateData.getPath()),
                                                                       null, false, HttpTestUtil.getSessionKey());

        // Each copied planning folder is read in full to get its unit id.
        for (int i=0; i < templatePlanningFolders.size(); i++) {
            FolderRow planningFolder = (FolderRow) templatePlanningFolders.get(i);
            PlanningFolderDO planningFolderData = mPlanningService.getPlanningFolderData(
                    planningFolder.getPath(), HttpTestUtil.getSessionKey());
            // Folders are matched by title through planningFolderMap, so listing order does not
            // matter here. pf title 0 was created with a null unit and is expected on the unit at
            // index 0.
            assertEquals(templateUnits.get(planningFolderMap.get(planningFolderData.getTitle())).getId(),
                         planningFolderData.getTrackerUnitId());
        }
    }

    /**
     * Reads the field by tracker key and name and compares its pattern.
     */
    private void verifyTextField(TrackerKey trackerKey, String fieldName, String pattern) throws Exception {
        FieldDO field = mFieldService.getFieldData(trackerKey, fieldName);
        assertEquals("wrong pattern", pattern, field.getPattern());
    }

    /**
     * Expects exactly one artifact in the copied tracker, with the given text in its first text
     * column.
     */
    private void verifyArtifactCopied(TrackerKey trackerKey, String fieldName, String expectedValue) throws Exception {
        ArtifactDetailList artifacts =
                mTrackerService.listArtifactsDetailed(trackerKey, null, null, false);

        assertEquals("Worng number of artifacts copied", 1, artifacts.size());
        ArtifactDetailRow artifact = (ArtifactDetailRow) artifacts.get(0);
        assertEquals("wrong value for the text field", expectedValue, artifact.getText0());
    }

    /**
     * Empty test that passes as long as setUp and tearDown succeed.
     */
    public void testNothing() throws Exception {

    }
    
    /**
     * Home pages are found by this localized name, read from the "page" bundle.
     */
    private String getProjectHomePageTitle() {
        return CoreUtil
                .getSystemLocalizedApplicationString("page.project_home.name", "page");
    }
}
