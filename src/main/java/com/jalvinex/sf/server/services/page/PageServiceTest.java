/*
 * Exercises the page service against a running server. Each test works in a project that setUp
 * creates, calls the page, core, file storage, event, task and cache services, and asserts on what
 * they return or store. Pages are created at top level or under another page's folder path, then
 * edited, reordered, moved and deleted. Components of several kinds are added, reordered and
 * removed, and HTML component content is read back from raw file storage using the file key held
 * in the component's first setting. Many tests call waitForEmptyEventQueue before reading
 * components back, and testEvents records page-related events through a listener and checks their
 * exact order. Page service calls pass an empty UserSessionKey array as their session argument.
 */
package com.jalvinex.sf.server.services.page;

import com.galroto.ctf.base.SfApplicationException;
import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.cache.service.CacheService;
import com.galroto.ctf.common.exceptions.ObjectAlreadyExistsException;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.filestorage.service.FileStorageService;
import com.galroto.ctf.page.service.PageService;
import com.galroto.ctf.task.service.TaskService;
import com.jalvinex.sf.common.configuration.SfConfiguration;
import com.jalvinex.sf.common.filestorage.RawFileStorage;
import com.jalvinex.sf.server.common.pce.ComponentVisibility;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.configuration.ConfigurationDO;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.event.Event;
import com.jalvinex.sf.server.services.event.EventCategoryFilter;
import com.jalvinex.sf.server.services.event.EventListener;
import com.jalvinex.sf.server.services.event.FolderEvent;
import com.jalvinex.sf.server.services.event.ItemEvent;
import com.jalvinex.sf.server.services.taskmgr.TaskDO;
import com.jalvinex.sf.server.services.taskmgr.TaskGroupDO;
import com.jalvinex.sf.server.services.template.TemplateConstants;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.NamedValues;
import com.jalvinex.sf.server.types.PageAppFolderType;
import com.jalvinex.sf.server.types.PageApplication;
import com.jalvinex.sf.server.types.PageComponentType;
import com.jalvinex.sf.server.types.PageKey;
import com.jalvinex.sf.server.types.PageType;
import com.jalvinex.sf.server.types.TaskMgrApplication;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * setUp overrides the TestCase hook that runs before each test method, so the five fields below
 * are filled again for every test. Every test reads them without null checks, so they depend on
 * setUp having completed. testMovePage's count of four pages relies on the new project holding
 * only its home page before the test adds pages.
 */
public class PageServiceTest extends SfServerCactusTestCase {

    /**
     * Raw file store fetched in setUp. The HTML, lifecycle metric and delete tests read component
     * content from it by the GuidKey string kept in a component setting, decoding the text as
     * UTF-8.
     */
    private RawFileStorage mRawFileStorage;

    /**
     * Project created in setUp. Every page in these tests is created in it, and its path gives the
     * page application folder whose key setPageDisplayOrder takes.
     */
    private ProjectDO mProjectData;

    /**
     * Page service under test, fetched once per test in setUp.
     */
    private PageService mPage;

    /**
     * Turns page keys and paths into folder paths and keys, and checks whether page folders and
     * component items exist before and after deletion.
     */
    private CoreService mCoreService;

    /**
     * Home page of the setUp project. Sub-page tests take its folder path as the parent, which is
     * how they get a page that is not top-level.
     */
    private PageDO mHomePageData;

    public PageServiceTest(String name) {
        super(name);
    }

    @Override
    protected void setUp() throws Exception {
        super.setUp();

        // A new project for each test, so the page counts and display orders checked later start
        // from that project's initial pages only.
        mProjectData = createQuickTestProject("page", false);

        mCoreService = ServiceUtil.getCoreService();
        mPage = ServiceUtil.getPageService();

        // The home page is found by project key and then loaded in full, because the sub-page
        // tests need its key to derive a parent folder path.
        PageKey homePageKey = mPage.getProjectHomeKey(mProjectData.key(), new UserSessionKey[0]);
        mHomePageData = mPage.getPageData(homePageKey, new UserSessionKey[0]);

        FileStorageService fileStorageService = ServiceUtil.getFileStorageService();
        // Raw file storage is fetched with an empty session array like the service calls, and is
        // used later only for reading component content.
        mRawFileStorage = fileStorageService.getRawFileStorage(new UserSessionKey[0]);
    }

    public void testCreatePage() throws Exception {
        // A random eight-character title, so the title assertion matches only this page.
        String pageName = generateRandomString(8);
        PageDO page = mPage.createPage(mProjectData.key(), pageName, true, new UserSessionKey[0]);
        assertEquals("Incorrect name for page page", pageName, page.getTitle());
        assertFalse("The page should not be the home page", mPage.isHomePage(page.key(), new UserSessionKey[0]));
        // A second page with the same title in the same project must be allowed. Only
        // ObjectAlreadyExistsException is turned into a failure; any other exception propagates
        // and errors the test.
        try {
            mPage.createPage(mProjectData.key(), pageName, true, new UserSessionKey[0]);
        } catch (ObjectAlreadyExistsException e) {
            fail("Should be allowed to create multiple page pages with the same name.");
        }
    }

    public void testCreateTopLevelFreeFormPage() throws Exception {
        String pageName = generateRandomString(8);
        // The second boolean asks for a free-form page. Because the page is top-level, the test
        // expects the flag to be dropped, and getFreeForm must return false.
        PageDO page = mPage.createPage(mProjectData.key(), pageName, true, true, new UserSessionKey[0]);
        assertEquals("Incorrect name for page page", pageName, page.getTitle());
        assertFalse("The page should not be the home page", mPage.isHomePage(page.key(), new UserSessionKey[0]));
        assertFalse("The page should not be created as freeform, since it's a top level page", page.getFreeForm());
        try {
            // The duplicate-title check uses the overload without the free-form flag and creates
            // the second page at top level.
            mPage.createPage(mProjectData.key(), pageName, true, new UserSessionKey[0]);
        } catch (ObjectAlreadyExistsException e) {
            fail("Should be allowed to create multiple page pages with the same name.");
        }
    }

    public void testCreateSubFreeFormPage() throws Exception {
        String pageName = generateRandomString(8);
        // The home page's folder path becomes the parent, which makes the new page a sub-page. For
        // sub-pages the free-form flag is expected to be kept, so getFreeForm must return true.
        FolderPath parentFolder = mCoreService.getFolderPath(mHomePageData.key(), new UserSessionKey[0]);
        PageDO page = mPage.createPage(mProjectData.key(), parentFolder, pageName, true, true, new UserSessionKey[0]);
        assertEquals("Incorrect name for page page", pageName, page.getTitle());
        assertFalse("The page should not be the home page", mPage.isHomePage(page.key(), new UserSessionKey[0]));
        assertTrue("The page should be created as freeform", page.getFreeForm());
        try {
            // The duplicate is created at top level, not under the home page, so it does not test
            // duplicate titles under the same parent.
            mPage.createPage(mProjectData.key(), pageName, true, new UserSessionKey[0]);
        } catch (ObjectAlreadyExistsException e) {
            fail("Should be allowed to create multiple page pages with the same name.");
        }
    }

    public void testEditPage() throws Exception {
        String pageName = generateRandomString(8);
        PageDO page = mPage.createPage(mProjectData.key(), pageName, true, new UserSessionKey[0]);
        assertEquals("Incorrect name for page page", pageName, page.getTitle());
        String newTitle = pageName + " modified";

        // Inverting the current value guarantees that the save changes visibility, whichever
        // default createPage chose.
        boolean newVisibility = !page.getVisible();

        page.setTitle(newTitle);
        page.setVisible(newVisibility);
        // Free-form is requested on a top-level page. After the round trip the test expects false,
        // the same rule that testCreateTopLevelFreeFormPage checks at creation, here applied on
        // update.
        page.setFreeForm(true);

        mPage.setPageData(page, new UserSessionKey[0]);
        // Reloads from the service rather than trusting the local object, which was changed
        // directly and would show the requested values even if the save ignored them.
        page = mPage.getPageData(page.key(), new UserSessionKey[0]);
        assertEquals("Did not change title for page", newTitle, page.getTitle());
        assertEquals("Did not change visibility for page", newVisibility, page.getVisible());
        assertFalse("The page should not be modified as freeform, since it's a top level page", page.getFreeForm());
    }

    public void testEditSubPage() throws Exception {
        String pageName = generateRandomString(8);
        FolderPath parentFolder = mCoreService.getFolderPath(mHomePageData.key(), new UserSessionKey[0]);
        PageDO page = mPage.createPage(mProjectData.key(), parentFolder, pageName, true, true, new UserSessionKey[0]);
        assertEquals("Incorrect name for page page", pageName, page.getTitle());
        assertTrue("The page is created as a free-form page", page.getFreeForm());

        String newTitle = pageName + " modified";

        boolean newVisibility = !page.getVisible();

        page.setTitle(newTitle);
        page.setVisible(newVisibility);
        // Here the flag goes from true to false on a sub-page, and the reload must show false. For
        // sub-pages the stored flag follows what setPageData is given.
        page.setFreeForm(false);

        mPage.setPageData(page, new UserSessionKey[0]);
        page = mPage.getPageData(page.key(), new UserSessionKey[0]);
        assertEquals("Did not change title for page", newTitle, page.getTitle());
        assertEquals("Did not change visibility for page", newVisibility, page.getVisible());
        assertFalse("The page should  be modified as a non-freeform page", page.getFreeForm());
    }

    public void testGetProjectPagesDisplayPosition() throws Exception {
        PageDO page = mPage.createPage(mProjectData.key(), generateRandomString(8), true, new UserSessionKey[0]);
        // A two-second gap between the two creations. The test then expects the page created
        // earlier to come before the later one in getProjectPages.
        Thread.sleep(2000);
        PageDO page2 = mPage.createPage(mProjectData.key(), generateRandomString(8), true, new UserSessionKey[0]);
        PageList newPageList = mPage.getProjectPages(mProjectData.key(), new UserSessionKey[0]);
        // Minus one marks not found. If page2 is missing, page2Index stays -1 and the final
        // pageIndex < page2Index check fails, so that assertion also covers page2's presence. For
        // example, pageIndex 1 and page2Index -1 give 1 < -1, which is false.
        int notFound = -1;
        int pageIndex = notFound;
        int page2Index = notFound;
        for (int i = 0; i < newPageList.size(); i++) {
            PageRow pageRow = (PageRow) newPageList.get(i);
            // Rows are matched by title here. The else-if lets each row count for at most one of
            // the two pages.
            if (pageRow.getTitle().equals(page.getTitle())) {
                pageIndex = i;
            } else if (pageRow.getTitle().equals(page2.getTitle())) {
                page2Index = i;
            }
        }
        // Only page's presence is asserted directly; page2's presence is covered by the order
        // check that follows, as traced above.
        assertTrue("page not found", pageIndex != notFound);
        assertTrue("pages not in correct order: page ("
                + page.key().getGuid()
                + ") page2 ("
                + page2.key().getGuid()
                + ")", pageIndex < page2Index);
    }

    public void testGetTopLevelProjectPages() throws Exception {
        PageDO page = mPage.createPage(mProjectData.key(), generateRandomString(8), true, new UserSessionKey[0]);

        Thread.sleep(2000);
        PageDO page2 = mPage.createPage(mProjectData.key(), generateRandomString(8), true, new UserSessionKey[0]);
        // page3 is created under page2's path, so it is not top-level and must be absent from the
        // getTopLevelProjectPages result.
        PageDO page3 = mPage.createPage(mProjectData.key(), page2.getPath(), generateRandomString(8), true, new UserSessionKey[0]);
        PageList newPageList = mPage.getTopLevelProjectPages(mProjectData.key(), new UserSessionKey[0]);
        int notFound = -1;
        int pageIndex = notFound;
        int page2Index = notFound;
        int page3Index = notFound;
        for (int i = 0; i < newPageList.size(); i++) {
            PageRow pageRow = (PageRow) newPageList.get(i);
            // Rows are matched by key here rather than by title, comparing each row id with a
            // PageKey.
            if (pageRow.getId().equals(page.key())) {
                pageIndex = i;
            } else if (pageRow.getId().equals(page2.key())) {
                page2Index = i;
            } else if (pageRow.getId().equals(page3.key())) {
                page3Index = i;
            }
        }
        assertTrue("page not found", pageIndex != notFound);

        assertTrue("pages not in correct order: page ("
                + page.key().getGuid()
                + ") page2 ("
                + page2.key().getGuid()
                + ")", pageIndex < page2Index);

        // page3Index must still be -1 after the loop, which shows the sub-page was left out of the
        // top-level list.
        assertTrue("page3 (" + page3.getId().getGuid() + ") should not be found", page3Index == notFound);
    }

    public void testUpdatePagesPosition() throws Exception {
        // Captures the home page before any reordering. It is placed first in the first order, and
        // after the second order the test checks that a different page has become home.
        PageDO originalHome = mPage.getPageData(mPage.getProjectHomeKey(mProjectData.key(), new UserSessionKey[0]),
                new UserSessionKey[0]);
        PageDO page = mPage.createPage(mProjectData.key(), generateRandomString(8), true, new UserSessionKey[0]);
        Thread.sleep(2000);
        PageDO page2 = mPage.createPage(mProjectData.key(), generateRandomString(8), true, new UserSessionKey[0]);

        Thread.sleep(2000);
        PageDO page3 = mPage.createPage(mProjectData.key(), generateRandomString(8), true, new UserSessionKey[0]);

        // Page display order is set on the project's page application folder, which is located by
        // path and then turned into a folder key.
        FolderPath pageAppFolderPath = PageApplication.getApplicationFolder(mProjectData.getPath());
        FolderKey pageAppFolderKey = mCoreService.getFolderKey(pageAppFolderPath, new UserSessionKey[0]);

        // Four keys make up the project's full set of top-level pages (the home page and the three
        // new ones), in the order home, page2, page3, page.
        PageKey[] pageKeys = new PageKey[4];
        pageKeys[0] = originalHome.key();
        pageKeys[1] = page2.key();
        pageKeys[2] = page3.key();
        pageKeys[3] = page.key();

        // When the key list matches the server's set of pages exactly, setPageDisplayOrder returns
        // true.
        assertTrue("Should return true if all the page keys pased in is consitent "
                + "with the set on the server", mPage.setPageDisplayOrder(pageAppFolderKey, pageKeys, new UserSessionKey[0]));

        // verify home page
        assertTrue(originalHome.key().getGuid() + " should be home page",
                mPage.isHomePage(originalHome.key(), new UserSessionKey[0]));
        // getProjectPages must now return exactly these four keys in this order, with the original
        // home page still first.
        verifyPageDisplayOrder(mPage.getProjectPages(mProjectData.key(), new UserSessionKey[0]), pageKeys);

        // Three keys, leaving out page2. The set no longer matches the server's, so the call must
        // return false.
        pageKeys = new PageKey[3];
        pageKeys[0] = page.key();
        pageKeys[1] = page3.key();
        pageKeys[2] = originalHome.key();
        assertFalse("Should return false if the page keys pased in is not consitent "
                + "with the set on the server", mPage.setPageDisplayOrder(pageAppFolderKey, pageKeys, new UserSessionKey[0]));

        // verify home page
        assertTrue(page.key().getGuid() + " should be home page", mPage.isHomePage(page.key(), new UserSessionKey[0]));
        // Even though the call returned false, the test expects the order to be applied: page,
        // first in the list, has become the home page, and page2 is not home.
        assertFalse(page2.key().getGuid() + " should not be home page",
                mPage.isHomePage(page2.key(), new UserSessionKey[0]));

        // The expected order after the partial call puts the three given keys in the given order
        // and then the omitted page2 last: page, page3, originalHome, page2.
        pageKeys = new PageKey[4];
        pageKeys[0] = page.key();
        pageKeys[1] = page3.key();
        pageKeys[2] = originalHome.key();
        pageKeys[3] = page2.key();
        verifyPageDisplayOrder(mPage.getProjectPages(mProjectData.key(), new UserSessionKey[0]), pageKeys);
    }

    /**
     * Checks the count first, so a length mismatch fails with the size message before any index is
     * compared. It then compares each row id with the expected key at the same position.
     */
    private void verifyPageDisplayOrder(PageList projectPages, PageKey[] expectedOrderKeys) {
        assertEquals("Wrong number of pages", expectedOrderKeys.length, projectPages.size());
        for (int i = 0; i < projectPages.size(); i++) {
            PageRow pageRow = (PageRow) projectPages.get(i);
            assertEquals("page order not correct", expectedOrderKeys[i], pageRow.getId());
        }
    }

    public void testCreateHttpComponent() throws Exception {
        String pageName = generateRandomString(8);
        PageDO page = mPage.createPage(mProjectData.key(), pageName, true, new UserSessionKey[0]);

        String compName = "Bad item path " + generateRandomString(4);
        String compContent = "this is the new component";
        // HIDDEN visibility must come back as its code both on the object returned by the create
        // call and on the reloaded component.
        PageComponentDO comp = mPage.createHtmlComponent(page.key(), compName, compContent, false,
                ComponentVisibility.HIDDEN, new UserSessionKey[0]);
        assertEquals("Incorrect name for page component", compName, comp.getTitle());
        assertEquals("The visibility code is incorrect", ComponentVisibility.HIDDEN.getCode(), comp.getVisibility());
        // An HTML component carries exactly one setting. Its value is the GuidKey string of the
        // raw file that holds the content.
        List settingsList = comp.getSettings();
        assertEquals("Unexpected number of component settings", 1, settingsList.size());
        String storedFileKeyStr = ((PageComponentSettingDO) settingsList.get(0)).getSettingValue();
        GuidKey storedFileKey = new GuidKey(storedFileKeyStr);
        // Content is read from raw file storage as UTF-8 and must equal the text given to
        // createHtmlComponent.
        String actualContent = mRawFileStorage.getFileText(storedFileKey, "utf-8");
        assertEquals("Incorrect content for page component", compContent, actualContent);

        // The page's components are read back only after the event queue helper returns.
        waitForEmptyEventQueue();

        PageDO retrievedPage = mPage.getPageData(page.key(), new UserSessionKey[0]);
        PageComponentDO[] comps = retrievedPage.getComponents();
        assertEquals("Unexpected number of components", 1, comps.length);
        assertEquals("Incorrect name for the retrieved page component", compName, comps[0].getTitle());
        assertEquals("The visibility code for the retrieved page component", ComponentVisibility.HIDDEN.getCode(),
                comps[0].getVisibility());
        // Whole-object comparison relies on PageComponentDO.equals between the create result and
        // the reloaded component.
        assertEquals("Componet content not equal", comp, comps[0]);
    }

    public void testCreateLifecycleMetricComponent() throws Exception {
        String pageName = generateRandomString(8);
        PageDO page = mPage.createPage(mProjectData.key(), pageName, true, new UserSessionKey[0]);

        String compName = "Bad item path " + generateRandomString(4);
        String compContent = "Actual vs Estimated";
        NamedValues metricProperties = new NamedValues();
        // The projId property holds the project id as a string. The assertions below expect it to
        // come back as a component setting with the same key and value.
        metricProperties.put("projId", mProjectData.getId().toString());
        PageComponentDO comp = mPage.createLifeCycleMetricComponent(page.key(), compName, compContent, metricProperties,
                false, ComponentVisibility.HIDDEN, new UserSessionKey[0]);
        assertEquals("Incorrect name for page component", compName, comp.getTitle());
        assertEquals("The visibility code is incorrect", ComponentVisibility.HIDDEN.getCode(), comp.getVisibility());
        List settingsList = comp.getSettings();
        // Two settings are expected: the projId property and a content file key. The loop tells
        // them apart by key. A setting keyed projId must hold the project id, and any other
        // setting is treated as a file key whose UTF-8 text must equal compContent.
        assertEquals("Unexpected number of component settings", 2, settingsList.size());
        Iterator iterator = settingsList.iterator();
        while (iterator.hasNext()) {
            PageComponentSettingDO settingDO = (PageComponentSettingDO)iterator.next();
            if ("projId".equals(settingDO.getSettingKey())) {
                assertEquals("Lifecycle metric property not saved", mProjectData.getId().toString(),
                    settingDO.getSettingValue());            
            } else {
                GuidKey storedFileKey = new GuidKey(settingDO.getSettingValue());
                String actualContent = mRawFileStorage.getFileText(storedFileKey, "utf-8");
                assertEquals("Incorrect content for page component", compContent, actualContent);
            }
        }

        waitForEmptyEventQueue();

        PageDO retrievedPage = mPage.getPageData(page.key(), new UserSessionKey[0]);
        PageComponentDO[] comps = retrievedPage.getComponents();
        assertEquals("Unexpected number of components", 1, comps.length);
        assertEquals("Incorrect name for the retrieved page component", compName, comps[0].getTitle());
        assertEquals("The visibility code for the retrieved page component", ComponentVisibility.HIDDEN.getCode(),
                comps[0].getVisibility());
        assertEquals("Component content not equal", comp, comps[0]);
    }

    public void testCreateNewsComponent() throws Exception {
        String pageName = generateRandomString(8);
        PageDO page = mPage.createPage(mProjectData.key(), pageName, true, new UserSessionKey[0]);

        String compName = "Bad item path " + generateRandomString(4);

        // For the news, wiki, documents, tracker and subprojects components, only the title and
        // the reloaded component count are checked; their settings are not inspected.
        PageComponentDO comp = mPage.createNewsComponent(page.key(), compName, false, ComponentVisibility.VISIBLE,
                new UserSessionKey[0]);
        assertEquals("Incorrect name for page component", compName, comp.getTitle());

        waitForEmptyEventQueue();

        PageDO retrievedPage = mPage.getPageData(page.key(), new UserSessionKey[0]);
        PageComponentDO[] comps = retrievedPage.getComponents();
        assertEquals("Unexpected number of components", 1, comps.length);
    }

    public void testCreateWikiComponent() throws Exception {
        String pageName = generateRandomString(8);
        PageDO page = mPage.createPage(mProjectData.key(), pageName, true, new UserSessionKey[0]);

        String compName = "Bad item path " + generateRandomString(4);
        String wikiTopic = generateRandomString(8);

        PageComponentDO comp = mPage.createWikiComponent(page.key(), compName, wikiTopic, false, ComponentVisibility.VISIBLE,
                new UserSessionKey[0]);
        assertEquals("Incorrect name for page component", compName, comp.getTitle());

        waitForEmptyEventQueue();

        PageDO retrievedPage = mPage.getPageData(page.key(), new UserSessionKey[0]);
        PageComponentDO[] comps = retrievedPage.getComponents();
        assertEquals("Unexpected number of components", 1, comps.length);
    }

    public void testCreateDocumentComponent() throws Exception {
        String pageName = generateRandomString(8);
        PageDO page = mPage.createPage(mProjectData.key(), pageName, true, new UserSessionKey[0]);

        String compName = "Bad item path " + generateRandomString(4);
        String docFolder = generateRandomString(8);

        PageComponentDO comp = mPage
                .createDocumentsComponent(page.key(), compName, docFolder, false, ComponentVisibility.VISIBLE, new UserSessionKey[0]);
        assertEquals("Incorrect name for page component", compName, comp.getTitle());

        waitForEmptyEventQueue();

        PageDO retrievedPage = mPage.getPageData(page.key(), new UserSessionKey[0]);
        PageComponentDO[] comps = retrievedPage.getComponents();
        assertEquals("Unexpected number of components", 1, comps.length);
    }

    public void testCreateTrackerComponent() throws Exception {
        String pageName = generateRandomString(8);
        PageDO page = mPage.createPage(mProjectData.key(), pageName, true, new UserSessionKey[0]);

        String compName = "Bad item path " + generateRandomString(4);
        // Two random search names and a count of fifteen, given as a string, are passed through.
        // Only the title and the component count are asserted.
        String[] trackerSearches = new String[]{generateRandomString(8), generateRandomString(8)};
        String count = "15";

        PageComponentDO comp = mPage.createTrackerComponent(page.key(), compName, trackerSearches, count, false,
                ComponentVisibility.VISIBLE, new UserSessionKey[0]);
        assertEquals("Incorrect name for page component", compName, comp.getTitle());

        waitForEmptyEventQueue();

        PageDO retrievedPage = mPage.getPageData(page.key(), new UserSessionKey[0]);
        PageComponentDO[] comps = retrievedPage.getComponents();
        assertEquals("Unexpected number of components", 1, comps.length);
    }

    public void testCreateSubprojectsComponent() throws Exception {
        String pageName = generateRandomString(8);
        PageDO page = mPage.createPage(mProjectData.key(), pageName, true, new UserSessionKey[0]);

        String compName = "Bad item path " + generateRandomString(4);

        String count = "15";

        PageComponentDO comp = mPage.createSubprojectsComponent(page.key(), compName, count, false, ComponentVisibility.VISIBLE,
                new UserSessionKey[0]);
        assertEquals("Incorrect name for page component", compName, comp.getTitle());

        waitForEmptyEventQueue();

        PageDO retrievedPage = mPage.getPageData(page.key(), new UserSessionKey[0]);
        PageComponentDO[] comps = retrievedPage.getComponents();
        assertEquals("Unexpected number of components", 1, comps.length);
    }

    public void testDeletePageComponent() throws Exception {

        // Create a new Page
        String pageName = generateRandomString(8);
        PageDO page = mPage.createPage(mProjectData.key(), pageName, true, new UserSessionKey[0]);

        // Create a new Html Component
        String compName = "Bad item path " + generateRandomString(4);
        String compContent = "this is the new component";
        // Both components below are created with the false flag. Per testCreateComponentOrder that
        // flag appends, so the HTML component should come back first and the news component
        // second.
        PageComponentDO comp = mPage.createHtmlComponent(page.key(), compName, compContent, false, ComponentVisibility.VISIBLE,
                new UserSessionKey[0]);

        // Create a News Component
        String compName2 = "Bad item path " + generateRandomString(4);
        PageComponentDO comp2 = mPage.createNewsComponent(page.key(), compName2, false, ComponentVisibility.VISIBLE,
                new UserSessionKey[0]);

        // verify the content of the html component...

        List settingsList = comp.getSettings();
        // The content check reuses the HTML pattern: one setting, whose value names the raw file
        // holding the UTF-8 text.
        assertEquals("Unexpected number of component settings", 1, settingsList.size());
        String storedFileKeyStr = ((PageComponentSettingDO) settingsList.get(0)).getSettingValue();
        GuidKey storedFileKey = new GuidKey(storedFileKeyStr);
        String actualContent = mRawFileStorage.getFileText(storedFileKey, "utf-8");
        assertEquals("Incorrect content for page component", compContent, actualContent);

        waitForEmptyEventQueue();

        // Try to get all the components created...
        PageDO retrievedPage = mPage.getPageData(page.key(), new UserSessionKey[0]);
        PageComponentDO[] comps = retrievedPage.getComponents();

        // ... we should have two compnents
        assertEquals("Unexpected number of components", 2, comps.length);
        assertEquals("HTML componet content not equal", comp, comps[0]);
        assertEquals("News componet content not equal", comp2, comps[1]);

        // After the assert is ok, we call delete to every components ...
        for (PageComponentDO pageComponentDO : comps) {
            mPage.deletePageComponent(pageComponentDO.key(), new UserSessionKey[0]);
        }

        waitForEmptyEventQueue();

        // Let's try to find all the components again...
        PageDO retrievedAgain = mPage.getPageData(page.key(), new UserSessionKey[0]);
        // A fresh getPageData call after the queue helper returns. Zero components means both
        // deletes took effect.
        PageComponentDO[] compsDeleted = retrievedAgain.getComponents();

        // there shouldn't have anything ...
        assertEquals("The component was not deleted!", 0, compsDeleted.length);
    }

    public void testDeletePage() throws Exception {

        // Create a new Page
        String compName = "Bad item path " + generateRandomString(4);
        // The page and its component share compName as their title.
        PageDO pageDO = mPage.createPage(mProjectData.key(), compName, true, new UserSessionKey[0]);

        // Create a new Html Component
        String compContent = "this is the new component";
        PageComponentDO htmlComp = mPage.createHtmlComponent(pageDO.key(), compName, compContent, false,
                ComponentVisibility.VISIBLE, new UserSessionKey[0]);

        // Before deletion the page exists as a folder and the component as an item at their paths.
        // The same checks are repeated, inverted, after deletion.
        assertTrue("page should exist", mCoreService.doesFolderExist(pageDO.getPath()));
        assertTrue("page component should exist", mCoreService.doesItemExist(htmlComp.getPath(), new UserSessionKey[0]));

        waitForEmptyEventQueue();
        // Now search for the created page
        PageDO existingPageDO = mPage.getPageData(pageDO.key(), new UserSessionKey[0]);

        assertNotNull("The page should be found on the system", existingPageDO);
        assertFalse("The page should not be the home page", mPage.isHomePage(existingPageDO.key(), new UserSessionKey[0]));
        // The id string must not be empty and must equal the id of the page returned by
        // createPage.
        assertNotEquals("pageId is empty", existingPageDO.getId().toString(), "");
        assertEquals("pageId is different after the search", existingPageDO.getId().toString(), pageDO.getId().toString());
        assertEquals("pageCompId is different after the search", existingPageDO.getId().toString(), pageDO.getId().toString());
        assertNotNull("the components should be created", existingPageDO.getComponents());
        // Exactly one component is expected, the HTML component created above.
        assertTrue("the page should have one component", existingPageDO.getComponents().length == 1);

        // After that we call delete to remove the page:
        try {
            // Only CannotDeleteHomePageException is turned into a failure. This page is not the
            // home page, as asserted above.
            mPage.deletePage(existingPageDO.key(), new UserSessionKey[0]);
        } catch (CannotDeleteHomePageException cdhpe) {
            fail("It should be able to delete a regular page");
        }

        waitForEmptyEventQueue();

        PageDO deletedPageDO = null;

        // Trying to get the PageDO, based on the existing key
        try {

            // getPageData on a deleted key must throw. fail raises an assertion error, which is an
            // Error and not an Exception, so catch (Exception) does not swallow it and the test
            // fails if no exception is thrown.
            deletedPageDO = mPage.getPageData(existingPageDO.key(), new UserSessionKey[0]);

            // It should break when the page isn't found
            fail("Should not be possible to get data of deleted page");
        } catch (Exception e) {
            // expected, the page no longer exists
        }

        // It should not be found ...
        assertNull("The deleted page was not deleted", deletedPageDO);
        // existingPageDO still holds the paths read before deletion, including its component's, so
        // existence can be checked on them after the page is gone.
        assertFalse("page shouldn't exist", mCoreService.doesFolderExist(existingPageDO.getPath()));
        assertFalse("pageComponent should't exist", mCoreService.doesItemExist(existingPageDO.getComponents()[0].getPath(),
                new UserSessionKey[0]));

    }

    public void testViewPageAndComponent() throws Exception {
        String pageName = generateRandomString(8);
        PageDO page = mPage.createPage(mProjectData.key(), pageName, true, new UserSessionKey[0]);

        String compName = "comp1";
        String compContent = "this is the new component";
        PageComponentDO comp = mPage.createHtmlComponent(page.key(), compName, compContent, false, ComponentVisibility.VISIBLE,
                new UserSessionKey[0]);
        // Sets the components only on the local copy. Nothing is saved, and the local version
        // number stays what createPage returned.
        page.setComponents(new PageComponentDO[]{comp});

        waitForEmptyEventQueue();

        PageDO updatedPageDO = mPage.getPageData(page.key(), new UserSessionKey[0]);

        assertEquals("Page id should be equal", page.key(), updatedPageDO.key());
        // Creating one component raises the page version by exactly one; a local version v must
        // reload as v + 1. testEvents likewise records a page update after each component create.
        assertTrue("Version of the page should have been incremented by 1", page.getVersion() + 1 == updatedPageDO.getVersion());
        assertEquals("Visibility not equal", page.getVisible(), updatedPageDO.getVisible());
        assertEquals("Wrong number of components", 1, updatedPageDO.getComponents().length);

        PageComponentDO pageComponentDO = updatedPageDO.getComponents()[0];

        // The reloaded component must equal the create result under PageComponentDO.equals.
        assertTrue("Component not equal", comp.equals(pageComponentDO));

    }

    // test adding components and then switching the position
    public void testSetComponentDisplayPosition() throws Exception {

        // create a page
        String pageName = generateRandomString(8);
        PageDO page = mPage.createPage(mProjectData.key(), pageName, true, new UserSessionKey[0]);

        // Five HTML components are created with the false flag, so each is appended and the
        // expected order is creation order.
        int numComps = 5;
        PageComponentDO[] expectedComps = new PageComponentDO[numComps];
        for (int i = 0; i < numComps; i++) {
            String compName = generateRandomString(9);
            expectedComps[i] = mPage.createHtmlComponent(page.key(), compName, compName + " - content", false,
                    ComponentVisibility.VISIBLE, new UserSessionKey[0]);
        }
        waitForEmptyEventQueue();

        PageComponentDO[] returnedComps = mPage.getPageComponentData(page.key(), new UserSessionKey[0]);

        // Compares key, type, title and visibility at each position, so the key check confirms the
        // retrieval order.
        assertComponentsEqual(expectedComps, returnedComps);

        // change position of a few components
        returnedComps[0] = expectedComps[2];
        // Swaps the first and third entries of the array sent back: position 0 gets the component
        // created third and position 2 the one created first. Positions 1, 3 and 4 keep the
        // fetched components.
        returnedComps[2] = expectedComps[0];

        // expectedComps is updated the same way so that it describes the new order. With
        // components A B C D E, both arrays become C B A D E.
        expectedComps[0] = returnedComps[0];
        expectedComps[2] = returnedComps[2];

        // Sends the full new order of the page's components. The reload after the queue helper
        // must match it position by position.
        mPage.setComponentDisplayOrder(page.key(), returnedComps, new UserSessionKey[0]);

        waitForEmptyEventQueue();

        returnedComps = mPage.getPageComponentData(page.key(), new UserSessionKey[0]);
        assertComponentsEqual(expectedComps, returnedComps);
    }

    // create a few components and then make sure that the displayIndex
    // and retrieval index match
    public void testCreateComponentOrder() throws Exception {
        // create a page
        String pageName = generateRandomString(8);
        PageDO page = mPage.createPage(mProjectData.key(), pageName, true, new UserSessionKey[0]);

        // Each array slot is the position a component should end up in. A true flag puts a new
        // component first and false appends it: after A(true) the order is A; after B(true), B A;
        // after C(false), B A C; after D(true), D B A C. That fills slots 0 to 3 in the order the
        // calls assign them.
        PageComponentDO[] expectedComps = new PageComponentDO[4];
        // create four components
        expectedComps[2] = mPage
                .createHtmlComponent(page.key(), "comp", "comp content", true, ComponentVisibility.VISIBLE, new UserSessionKey[0]);
        expectedComps[1] = mPage
                .createHtmlComponent(page.key(), "comp", "comp content", true, ComponentVisibility.VISIBLE, new UserSessionKey[0]);
        expectedComps[3] = mPage.createHtmlComponent(page.key(), "comp", "comp content", false, ComponentVisibility.VISIBLE,
                new UserSessionKey[0]);
        expectedComps[0] = mPage
                .createHtmlComponent(page.key(), "comp", "comp content", true, ComponentVisibility.VISIBLE, new UserSessionKey[0]);

        // wait for the events to be processed
        waitForEmptyEventQueue();

        // Components are read by page key after the queue helper returns, and must match the slots
        // above.
        PageComponentDO[] returnedComps = mPage.getPageComponentData(page.key(), new UserSessionKey[0]);
        assertComponentsEqual(expectedComps, returnedComps);
    }

    /**
     * A null expected array requires a null actual array. Otherwise the lengths must match, and
     * then key, type, title and visibility must match at each index; settings and content are not
     * compared. A null actualComps with a non-null expected array throws NullPointerException on
     * length.
     */
    private void assertComponentsEqual(PageComponentDO[] expectedComps, PageComponentDO[] actualComps) {
        if (expectedComps == null) {
            assertNull(actualComps);
        } else {
            assertEquals("incorrect number of components", expectedComps.length, actualComps.length);
            for (int i = 0; i < expectedComps.length; i++) {
                PageComponentDO expectedComp = expectedComps[i];
                PageComponentDO actualComp = actualComps[i];

                // A key mismatch at an index means the order differs, since the keys identify the
                // components.
                assertEquals("Incorrect comp order", expectedComp.key(), actualComp.key());
                assertEquals("Comp type incorrect", expectedComp.getComponentType(), actualComp.getComponentType());

                assertEquals("Title not right", expectedComp.getTitle(), actualComp.getTitle());
                assertEquals("Visibility key not right", expectedComp.getVisibility(), actualComp.getVisibility());
            }
        }
    }

    public void testMovePage() throws Exception {
        // Titles are fixed here rather than random. With the home page, the project holds four
        // pages after these three creations.
        PageDO page0 = mPage.createPage(mProjectData.key(), "page0", true, new UserSessionKey[0]);
        PageDO page1 = mPage.createPage(mProjectData.key(), "page1", true, new UserSessionKey[0]);
        // page2 is created under page0's path, making page0 its parent.
        PageDO page2 = mPage.createPage(mProjectData.key(), page0.getPath(), "page2", true, new UserSessionKey[0]);

        PageList pageList = mPage.getProjectPages(mProjectData.key(), new UserSessionKey[0]);

        assertEquals("Unexpected number of pages", 4, pageList.getRowCount());
        boolean found = false;
        for (int i = 0; i < pageList.size(); i++) {
            PageRow pageRow = (PageRow) pageList.get(i);

            if (page2.getTitle().equals(pageRow.getTitle())) {
                // A sub-page's parent folder id equals its parent page's key, so a page key also
                // identifies the folder its children live in.
                assertEquals("page2 parent is not page0", page0.key(), pageRow.getParentFolderId());
                found = true;
            }
        }
        assertTrue("did not find page2", found);

        // movePage takes the path of the page to move and the path of the new parent, moving page2
        // from under page0 to under page1.
        mPage.movePage(page2.getPath(), page1.getPath(), new UserSessionKey[0]);

        // The list is fetched again right after the move, with no wait on the event queue.
        pageList = mPage.getProjectPages(mProjectData.key(), new UserSessionKey[0]);
        found = false;
        for (int i = 0; i < pageList.size(); i++) {
            PageRow pageRow = (PageRow) pageList.get(i);

            if (page2.getTitle().equals(pageRow.getTitle())) {
                assertEquals("page2 parent is not page1", page1.key(), pageRow.getParentFolderId());
                found = true;
            }
        }
        assertTrue("did not find page2", found);
    }

    /**
     * Test events coming from page service
     * 
     * @throws Exception
     */
    public void testEvents() throws Exception {
        // The listener is registered before any page change, so it sees the whole sequence. A
        // default EventCategoryFilter is passed, and the listener itself narrows which events it
        // keeps.
        PageEventTestListener eventListener = new PageEventTestListener();

        EventCategoryFilter eventFilter = new EventCategoryFilter();
        ServiceUtil.getEventService().registerEventListener(eventListener, eventFilter);
        // The try/finally removes the listener even when an assertion fails.
        try {

        // Six creations: four pages at top level (page0, page1, page2, page5), and page3 and page4
        // under page2. The first six expected events are these creates, in call order.
        PageDO page0 = mPage.createPage(mProjectData.key(), "page0", true, new UserSessionKey[0]);
        PageDO page1 = mPage.createPage(mProjectData.key(), "page1", true, new UserSessionKey[0]);
        PageDO page2 = mPage.createPage(mProjectData.key(), "page2", true, new UserSessionKey[0]);
        mPage.createPage(mProjectData.key(), page2.getPath(), "page3", true, new UserSessionKey[0]);
        PageDO page4 = mPage.createPage(mProjectData.key(), page2.getPath(), "page4", true, new UserSessionKey[0]);
        PageDO page5 = mPage.createPage(mProjectData.key(), "page5", true, new UserSessionKey[0]);

        // Moving page5 under page0 is expected to give a single move event, with no reorder event
        // after it.
        mPage.movePage(page5.getPath(), page0.getPath(), new UserSessionKey[0]);

        // Hiding page1 and saving gives one page update event.
        page1.setVisible(false);
        mPage.setPageData(page1, new UserSessionKey[0]);

        // Each component create is followed by a page update event for page1, as are the component
        // edit and delete below.
        PageComponentDO comp1 = mPage.createHtmlComponent(page1.key(), "comp1", "comp1 content", true, ComponentVisibility.VISIBLE,
                new UserSessionKey[0]);
        PageComponentDO comp2 = mPage.createHtmlComponent(page1.key(), "comp2", "comp2 content", true, ComponentVisibility.VISIBLE,
                new UserSessionKey[0]);
        comp2.setTitle(comp2.getTitle() + " (modified)");
        mPage.setPageComponentData(comp2, new UserSessionKey[0]);
        // Reordering the components is reported as a reorderItem event in the page category, not
        // as an item event.
        mPage.setComponentDisplayOrder(page1.key(), new PageComponentDO[]{comp2, comp1}, new UserSessionKey[0]);

        FolderPath pageAppFolderPath = PageApplication.getApplicationFolder(mProjectData.getPath());
        FolderKey pageAppFolderKey = mCoreService.getFolderKey(pageAppFolderPath, new UserSessionKey[0]);

        // The page reorder is reported in the page application folder category. The key list
        // leaves out the home page and page5, and the return value is not checked here.
        mPage.setPageDisplayOrder(pageAppFolderKey, new PageKey[]{
                page0.key(), page2.key(), page1.key()
        }, new UserSessionKey[0]);

        mPage.deletePageComponent(comp1.key(), new UserSessionKey[0]);

        // page4 is deleted first, then page2. Deleting page4 gives a delete and then a reorder in
        // the page category, because its parent is page2's folder. Deleting page2 also deletes its
        // remaining child page3, and the reorder that follows is in the page application folder
        // category because page2 was top-level.
        mPage.deletePage(page4.key(), new UserSessionKey[0]);
        mPage.deletePage(page2.key(), new UserSessionKey[0]);

        // Verify all the Page events.

        String pageCategory = FolderEvent.getEventCategory(PageType.getType());
        String pageCompCategory = ItemEvent.getEventCategory(PageComponentType.getType());
        String pageAppFolderCategory = FolderEvent.getEventCategory(PageAppFolderType.getType());

        // Events are read after the event queue is empty. The sequence below is exact and
        // ordered, so an extra, missing or reordered event fails a verifyEvent or the final size
        // check. Too few events make get throw IndexOutOfBoundsException.
        waitForEmptyEventQueue();
        // The listener returns its live list, so every event it has accepted up to this point is
        // included.
        List<Event> eventList = eventListener.getEvents();
        int cursor = 0;
        verifyEvent(eventList.get(cursor++), "Page create for page0", pageCategory, "create");
        verifyEvent(eventList.get(cursor++), "Page create for page1", pageCategory, "create");
        verifyEvent(eventList.get(cursor++), "Page create for page2", pageCategory, "create");
        verifyEvent(eventList.get(cursor++), "Page create for page3", pageCategory, "create");
        verifyEvent(eventList.get(cursor++), "Page create for page4", pageCategory, "create");
        verifyEvent(eventList.get(cursor++), "Page create for page5", pageCategory, "create");
        verifyEvent(eventList.get(cursor++), "Page move for page5", pageCategory, "move");

        verifyEvent(eventList.get(cursor++), "Page edit for page1", pageCategory, "update");

        verifyEvent(eventList.get(cursor++), "Page comp create for comp1", pageCompCategory, "create");
        verifyEvent(eventList.get(cursor++), "Page update for page1", pageCategory, "update");

        verifyEvent(eventList.get(cursor++), "Page comp create for comp2", pageCompCategory, "create");
        verifyEvent(eventList.get(cursor++), "Page update for page1", pageCategory, "update");

        verifyEvent(eventList.get(cursor++), "Page comp edit for comp2", pageCompCategory, "update");
        verifyEvent(eventList.get(cursor++), "Page update for page1", pageCategory, "update");

        verifyEvent(eventList.get(cursor++), "Page comp reorder", pageCategory, "reorderItem");

        verifyEvent(eventList.get(cursor++), "Page reorder", pageAppFolderCategory, "reorder");

        verifyEvent(eventList.get(cursor++), "Page comp delete for comp1", pageCompCategory, "delete");
        verifyEvent(eventList.get(cursor++), "Page update for page1", pageCategory, "update");

        verifyEvent(eventList.get(cursor++), "Page delete for page4", pageCategory, "delete");

        verifyEvent(eventList.get(cursor++), "Page reorder for delete of page4", pageCategory, "reorder");

        verifyEvent(eventList.get(cursor++), "Page delete for page2", pageCategory, "delete");
        verifyEvent(eventList.get(cursor++), "Page delete for page3", pageCategory, "delete");
        verifyEvent(eventList.get(cursor++), "Page reorder for delete of page2", pageAppFolderCategory, "reorder");

        // After the last verifyEvent, cursor is 23, one for each expected event. A twenty-fourth
        // recorded event would leave the size at 24 and fail this check.
        assertEquals("Wrong number of events", cursor, eventList.size());

        } finally {
            // Unregisters the listener whether or not the checks above passed.
            ServiceUtil.getEventService().removeEventListener(eventListener);
        }
    }

    /**
     * The failure message passed in applies only to the category check. The operation check uses a
     * fixed message.
     */
    private void verifyEvent(Event event, String evtCatFailureMsg, String evtCategory, String evtOperation) {
        assertEquals(evtCatFailureMsg, evtCategory, event.getEventCategory());
        assertEquals("Incorrect evtOperation type", evtOperation, event.getEventOperation());
    }

    /**
     * Keeps, in arrival order, events in the page folder category, events in the page component
     * item category, and any FolderEvent whose operation is reorder. The last clause is what
     * admits the page application folder reorders. && binds tighter than ||, so the instanceof
     * test applies only to the reorder clause.
     */
    private static class PageEventTestListener implements EventListener {

        /**
         * A LinkedList keeps the accepted events in the order notifyEvent receives them, which is
         * the order testEvents checks.
         */
        private List<Event> mEvents = new LinkedList<Event>();

        public void notifyEvent(Event event) throws SfApplicationException {

            if (FolderEvent.getEventCategory(PageType.getType()).equals(event.getEventCategory())
                    || ItemEvent.getEventCategory(PageComponentType.getType()).equals(event.getEventCategory())
                    || event instanceof FolderEvent && "reorder".equals(event.getEventOperation())) {

                mEvents.add(event);
            }

        }

        /**
         * Returns the live list rather than a copy, so events added later also show up in it.
         */
        public List<Event> getEvents() {
            return mEvents;
        }

    }

    // test cache of PageList
    public void testGetProjectPagesCache() throws Exception {

        // create the new pages
        mPage.createPage(mProjectData.key(), generateRandomString(8), true, new UserSessionKey[0]);

        // A two-second gap between the two page creations, as in the display position tests.
        Thread.sleep(2000);

        mPage.createPage(mProjectData.key(), generateRandomString(8), true, new UserSessionKey[0]);

        // get page objects
        PageList newPageList = mPage.getProjectPages(mProjectData.key(), new UserSessionKey[0]);

        // get cached objects
        PageList cachedPageList = mPage.getProjectPages(mProjectData.key(), new UserSessionKey[0]);

        // containsAll passes when every row of the second call is also in the first. The two list
        // sizes are not compared.
        assertTrue("Page List Objects are being cached correctly", newPageList.containsAll(cachedPageList));
    }

    // test cache of PageComponentList
    public void testGetPageComponentCache() throws Exception {

        // A random page title, so the page is distinct from any other page created in this test.
        String pageName = generateRandomString(8);
        PageDO page = mPage.createPage(mProjectData.key(), pageName, true, new UserSessionKey[0]);

        // Adding 5 components to the page
        int numComps = 5;
        PageComponentDO[] expectedComps = new PageComponentDO[numComps];
        for (int i = 0; i < numComps; i++) {
            String compName = generateRandomString(9);
            expectedComps[i] = mPage.createHtmlComponent(page.key(), compName, compName + " - content", false,
                    ComponentVisibility.VISIBLE, new UserSessionKey[0]);
        }
        waitForEmptyEventQueue();

        // get objects and they are cached in
        mPage.getPageComponentData(page.key(), new UserSessionKey[0]);

        // get the objects from the cache
        PageComponentDO[] compsCache = mPage.getPageComponentData(page.key(), new UserSessionKey[0]);

        // Only the length of the second call's result is checked. It must be five, the number of
        // components created.
        assertEquals("Page Components Objects are being cached correctly", compsCache.length, 5);

    }

    public void testTransformHtmlLinks() throws Exception {
        CacheService cacheService = ServiceUtil.getCacheService();
        TaskService taskService = ServiceUtil.getTaskService();
        Calendar calendar = Calendar.getInstance();
        // Sets the day of week to Monday within the current week, as the Calendar's locale defines
        // the week. The same date is used for all three date arguments of both tasks.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        Date date = calendar.getTime();
        // A second project with its own task group and task provides links that point outside the
        // source project. The expected output leaves those links unchanged.
        ProjectDO projectData2 = createQuickTestProject("project2", false);
        TaskGroupDO taskGroupProject2 = taskService.createTaskGroup(TaskMgrApplication.getApplicationFolder(projectData2.getPath()),
                "taskGroupProject2", "taskGroupProject2", "This is task group for project 2", new UserSessionKey[0]);
        TaskDO taskDO2 = taskService.createTask(taskGroupProject2.getPath(), "task", "description", 1, 50, 0, date, date, date,
                null, "NotStarted", false, new UserSessionKey[0]);

        // The source project's task is linked in the HTML but has no mapping, so its link is
        // expected to become the objectNotCopied URL carrying its guid as objId.
        ProjectDO sourceProjectData = createQuickTestProject("sourceProject", false);
        TaskGroupDO taskGroup = taskService.createTaskGroup(TaskMgrApplication.getApplicationFolder(sourceProjectData.getPath()),
                "taskGroup1", "taskGroup1", "This is task group 1", new UserSessionKey[0]);
        TaskDO taskDO = taskService.createTask(taskGroup.getPath(), "task", "description", 1, 50, 0, date, date, date, null,
                "NotStarted", false, new UserSessionKey[0]);
        try {

            // Maps source object ids to target ids; for example, artf1001 maps to artf1010. The
            // map is cached under the source project guid followed directly by the target project
            // guid.
            Map objectMap = new HashMap();
            objectMap.put("artf1001", "artf1010");
            objectMap.put("doc1001", "doc1010");
            objectMap.put("docf1001", "docf1010");
            cacheService.putCachedObject("TemplatedObjectsCache", sourceProjectData.key().getGuid() + mProjectData.key().getGuid(),
                    objectMap);

            String pageName = generateRandomString(8);
            PageDO page = mPage.createPage(mProjectData.key(), pageName, true, new UserSessionKey[0]);
            String compName = generateRandomString(9);
            StringBuilder sb = new StringBuilder();

            // Input: a mapped href, an uppercase HREF attribute, and the same id as bare text
            // outside any attribute.
            sb.append("this is a test <a href=\"/sf/go/artf1001\">test</a> ");
            sb.append("<a id=\"id0\" HREF=\"/sf/go/doc1001\">test</a> ").append("/sf/go/artf1001 test \n");
            // Then an href to the source project's own guid, one to the unmapped source task, and
            // one to a mapped docf id.
            sb.append("<a href=\"/sf/go/").append(sourceProjectData.key().getGuid());
            sb.append("\">test</a> <a href=\"/sf/go/");
            sb.append(taskDO.key().getGuid()).append("\">test</a> <a href=\"/sf/go/docf1001\">test</a> ");
            sb.append("<a href=\"/sf/go/" + taskGroupProject2.key().getGuid() + "\">test</a> \n");
            sb.append("<a href=\"/sf/go/" + taskDO2.key().getGuid() + "\">test</a> \n");
            // An img src under the source project's path string, and one under a path that is not
            // a project path.
            sb.append("<img src=\"/sf/page/do/viewImage/" + sourceProjectData.getPath().getProjectPathString());
            sb.append("/toto.jpg\"></img>\n");
            sb.append("<img src=\"/sf/page/do/viewImage/dummyPath/toto.jpg\"></img> \n");
            sb.append("that's all artf1001 \n");

            String errorUrl = "/sf/page/do/objectNotCopied";

            StringBuilder sbTransformed = new StringBuilder();
            // Expected result: mapped ids inside href or HREF are replaced by their targets, while
            // the bare /sf/go/artf1001 text and the trailing artf1001 stay. The source project
            // guid becomes the target project guid, the unmapped source task becomes errorUrl plus
            // ?objId= and its guid, links to project2's objects stay, and the image under the
            // source project path moves to the target project path while the dummy one stays.
            sbTransformed.append("this is a test <a href=\"/sf/go/artf1010\">test</a> ");
            sbTransformed.append("<a id=\"id0\" HREF=\"/sf/go/doc1010\">test</a> ");
            sbTransformed.append("/sf/go/artf1001 test \n");
            sbTransformed.append("<a href=\"/sf/go/" + mProjectData.key().getGuid());
            sbTransformed.append("\">test</a> <a href=\"" + errorUrl + "?objId=" + taskDO.key().getGuid());
            sbTransformed.append("\">test</a> <a href=\"/sf/go/docf1010\">test</a> ");
            sbTransformed.append("<a href=\"/sf/go/" + taskGroupProject2.key().getGuid() + "\">test</a> \n");
            sbTransformed.append("<a href=\"/sf/go/" + taskDO2.key().getGuid() + "\">test</a> \n");
            sbTransformed.append("<img src=\"/sf/page/do/viewImage/" + mProjectData.getPath().getProjectPathString());
            sbTransformed.append("/toto.jpg\"></img>\n");
            sbTransformed.append("<img src=\"/sf/page/do/viewImage/dummyPath/toto.jpg\"></img> \n");
            sbTransformed.append("that's all artf1001 \n");

            PageComponentDO pageComponentDO = mPage.createHtmlComponent(page.key(), compName, sb.toString(), false,
                    ComponentVisibility.VISIBLE, new UserSessionKey[0]);

            // The component's guid goes into a list cached under the target project guid. The
            // assertion below expects transformHtmlLinks to rewrite the content of this component.
            List htmlPageComponentsToTransform = new ArrayList();
            htmlPageComponentsToTransform.add(pageComponentDO.key().getGuid());
            cacheService.putCachedObject("TemplateHtmlPageCache", mProjectData.key().getGuid(), htmlPageComponentsToTransform);

            // Takes the source project key, the target project data, a single content option
            // meaning all content, and a false flag.
            mPage.transformHtmlLinks(sourceProjectData.key(), mProjectData, new String[]{TemplateConstants.INCLUDE_ALL_CONTENT
                    .toString()}, false, new UserSessionKey[0]);

            // Reloads the component by key to get its setting after the transform.
            pageComponentDO = mPage.getPageComponentData(pageComponentDO.key(), new UserSessionKey[0]);

            // The first setting holds the content file key, as for any HTML component.
            PageComponentSettingDO settingDO = (PageComponentSettingDO) pageComponentDO.getSettings().get(0);

            ConfigurationDO configurationDO = SfConfiguration.getConfiguration();
            // A new RawFileStorage is built on the configured storage root to read the rewritten
            // file.
            File fileStorageRoot = new File(configurationDO.getFileStorageLocation());
            RawFileStorage fileStorage = new RawFileStorage(fileStorageRoot);

            String pageSource;
            try {
                pageSource = fileStorage.getFileText(new GuidKey(settingDO.getSettingValue()), "utf-8");
            } catch (IOException e) {
                // An IOException from reading the file is rethrown wrapped in SfSystemException,
                // which errors the test.
                throw new SfSystemException("Unable to load page html component contents", e);
            }

            assertEquals("The html has not been well transformed", sbTransformed.toString(), pageSource);
        } finally {
            // Removes the id mapping entry, keyed by the source and target guids, whether or not
            // the assertions pass.
            cacheService.removeCachedObject("TemplatedObjectsCache", sourceProjectData.key().getGuid() + mProjectData.key().getGuid());
        }
    }

}
