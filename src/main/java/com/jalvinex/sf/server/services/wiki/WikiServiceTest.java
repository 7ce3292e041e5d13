/*
 * Exercises the wiki service against a test project: each test stores page text in raw file
 * storage, creates or edits pages through the service, and asserts on what the service reports
 * back. setUp builds a fresh quick test project and fetches the wiki, authentication, RBAC and
 * file storage services. The two private helpers read that shared state, so they work only after
 * setUp has run. Creating a page goes storage first (store the text, read its size) and then calls
 * the service with the resulting key and size. Tests cover creation, editing and versioning,
 * forward links and back links, attachments, page name listing, and full text search with a
 * restricted user.
 */
package com.jalvinex.sf.server.services.wiki;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.filestorage.service.FileStorageService;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.user.service.UserService;
import com.galroto.ctf.wiki.service.WikiService;
import com.jalvinex.sf.common.filestorage.RawFileStorage;
import com.jalvinex.sf.common.filter.FilterAndCombiner;
import com.jalvinex.sf.common.filter.SearchFilter;
import com.jalvinex.sf.server.apps.wiki.WikiPageListQuery;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.core.DataListIterator;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.filestorage.StoredFileDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.server.types.WikiApplication;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Tests the Wiki Service.
 */
public class WikiServiceTest extends SfServerCactusTestCase {

    /**
     * Holds page sources and attachment contents; each store returns a GuidKey that the wiki
     * service later refers to.
     */
    private RawFileStorage mRawFileStorage;

    /**
     * Project that receives every page made by the helpers; a new one is built in each setUp, so
     * tests start without each other's pages.
     */
    private ProjectDO mProjectData;

    private WikiService    mWikiService;
    private AuthenticationService mAuthenticationService;
    private RBACService mRbacService;

    /**
     * Passes the test name to the test case base class.
     */
    public WikiServiceTest(String name) {
        super(name);
    }

    @Override
    protected void setUp() throws Exception {
        // The base setup runs first, because createQuickTestProject and the ServiceUtil lookups
        // below rely on the environment it prepares.
        super.setUp();

        mProjectData = createQuickTestProject("wiki", false);

        mWikiService = ServiceUtil.getWikiService();
        mAuthenticationService = ServiceUtil.getAuthenticationService();
        mRbacService = ServiceUtil.getRBACService();

        FileStorageService fileStorageService = ServiceUtil.getFileStorageService();

        mRawFileStorage = fileStorageService.getRawFileStorage();
    }

    /**
     * Stores the source as UTF-8 and creates the page in mProjectData with a fixed title and
     * description; the size passed is read back from storage rather than computed from the string.
     */
    private WikiPageDO createTestWikiPage(String pageName, String source)
            throws Exception {
        final GuidKey key = mRawFileStorage.storeTextFile(source, "utf-8");
        final long fileSize = mRawFileStorage.getFileSize(key);

        return mWikiService.createWikiPage(mProjectData.key(),
                                           pageName, "A Test Page", "Test page.",
                                           key, fileSize, null);
    }

    /**
     * Stores the new source as a separate file, points the given page object at it and saves it,
     * so the caller's object is changed as well. The page is then fetched again so the result
     * carries state set by the service, such as the incremented latest version.
     */
    private WikiPageDO updateWikiPage(WikiPageDO wikiPage, String newSource)
            throws Exception {
        final GuidKey key = mRawFileStorage.storeTextFile(newSource, "utf-8");

        final long fileSize = mRawFileStorage.getFileSize(key);

        wikiPage.setFileKey(key);
        wikiPage.setFileSize(fileSize);
        mWikiService.setWikiPageData(wikiPage, null);

        return mWikiService.getWikiPageData(wikiPage.key());
    }

    /** Test creating a wiki page. */
    public void testCreateWikiPage() throws Exception {
        // Stored directly here rather than through the helper, so the test keeps the file key and
        // can read the text back.
        final String expectedPageSource = "This is a __test__ page.";
        final GuidKey key = mRawFileStorage.storeTextFile(expectedPageSource, "utf-8");
        final long fileSize = mRawFileStorage.getFileSize(key);

        final WikiPageDO wikiPage = mWikiService.createWikiPage
                (mProjectData.key(),
                 "TestPage", "A Test Page", "Test page.", key, fileSize, null);

        // Check the basic page information.
        assertEquals("page name", "TestPage", wikiPage.getName());
        assertEquals("page title", "A Test Page", wikiPage.getTitle());
        // The size recorded on the page must equal the size reported by storage for the stored
        // file.
        assertEquals("page size", fileSize, wikiPage.getFileSize());

        // Check the wiki page source.
        final String actualPageSource =
                mRawFileStorage.getFileText(key, "utf-8");
        // The text must read back unchanged under the same UTF-8 encoding it was stored with.
        assertEquals("page source", expectedPageSource, actualPageSource);

        // Check the page folder.
        assertEquals("page folder",
                     WikiApplication.getApplicationFolder(mProjectData.getPath()),
                     wikiPage.getPath().getFolderPath());
    }

    /** Test editing a wiki page. */
    public void testEditWikiPage() throws Exception {
        // The helper stores "A new wiki page." (16 ASCII characters); the edit below stores "This
        // is an edited page." (23), so the two sizes must differ.
        final WikiPageDO wikiPage = createTestWikiPage(
                "EditTestPage", "A new wiki page.");
        final long oldFileSize = wikiPage.getFileSize();
        final GuidKey oldFileKey = wikiPage.getFileKey();
        // Captured before the edit so the version bump can be checked as an exact difference of
        // one.
        final int firstVersion = wikiPage.getLatestVersion();

        // Check that performing an edit changes the file size.
        final WikiPageDO newWikiPageData = updateWikiPage(
                wikiPage, "This is an edited page.");
        assertTrue("file size not updated",
                newWikiPageData.getFileSize() != oldFileSize);
        // Each edit stores a new file, so the page must now point to a different key.
        assertNotEquals("file id not updated", newWikiPageData.getFileKey(), oldFileKey);

        // Check that performing an edit creates a new version.
        assertEquals("current version", firstVersion + 1, newWikiPageData.getLatestVersion());
    }

    /** Tests creating a wiki page and having a link to nowhere. */
    public void testPageReferences() throws Exception {
        // "WikiLink" and "SomeOther" are the two references the test expects from this text;
        // neither page exists yet, hence 2 total and 0 existing below.
        WikiPageDO pageData = createTestWikiPage("RefPageOne", "A test page with a WikiLink to SomeOther pages.");

        Collection allReferences = mWikiService.getReferencedPageNames(pageData.key());
        Collection existingReferences = mWikiService.getReferencedExistingPageNames(pageData.key());
        assertEquals("All page references", 2, allReferences.size());
        assertEquals("Existing page references", 0, existingReferences.size());


        // Now create the missing page and re-verify the links
        WikiPageDO linkedPageData = createTestWikiPage("WikiLink", "This is a new page.");

        // After "WikiLink" is created, the total stays 2 while existing rises to 1; only the
        // created page's name may appear in the existing set.
        allReferences = mWikiService.getReferencedPageNames(pageData.key());
        existingReferences = mWikiService.getReferencedExistingPageNames(pageData.key());
        assertEquals("All page references", 2, allReferences.size());
        assertEquals("Existing page references", 1, existingReferences.size());
        assertTrue("Incorrect page reference found", existingReferences.contains(linkedPageData.getPath().getItemName()));

        // Edit the first page and see if the new links are detectable
        pageData = updateWikiPage(pageData, "A test page with a WikiLink to SomeOther pages.  Also a NewLink for fun.");

        // The edited text adds "NewLink", so the total becomes 3, while existing stays 1 because
        // NewLink has no page.
        allReferences = mWikiService.getReferencedPageNames(pageData.key());
        existingReferences = mWikiService.getReferencedExistingPageNames(pageData.key());
        assertEquals("All page references", 3, allReferences.size());
        assertEquals("Existing page references", 1, existingReferences.size());
        assertTrue("Incorrect page reference found", existingReferences.contains(linkedPageData.getPath().getItemName()));
    }

    /** Tests getting all attachments for the project */
    public void testListAllWikiAttachments() throws Exception {
        WikiPageDO pageData = createTestWikiPage("MyTestPage", "This is a test page");

        FileStorageService fileStorage = ServiceUtil.getFileStorageService();

        // Raw bytes used as attachment content; only their count is used as a value here, as the
        // recorded file size.
        byte[] attachmentText = {0x49, 0x47, 0x38, 0x46, 0x61, 0x39, 0x00, 0x10,
                    0x00, 0x10, 0x00, (byte) 0x80, (byte) 0xFF, 0x00, (byte) 0xFF,
                    (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, 0x21, (byte) 0xFF, 0x15,
                    (byte) 0xFE, 0x72, 0x43, 0x61, 0x65, 0x65, 0x74, 0x20, 0x64, 0x69,
                    0x77, 0x68, 0x74, 0x54, 0x20, 0x65, 0x68, 0x47, 0x20, 0x4D, 0x49,
                    0x00, 0x50, 0x00, 0x2C, 0x00, 0x00, 0x10, 0x00, 0x10, 0x00, 0x00,
                    0x00, 0x0E, 0x02, (byte) 0x8F, (byte) 0x84, (byte) 0xCB, (byte) 0xA9,
                    0x0F, (byte) 0xED, (byte) 0x9C, (byte) 0xA3, (byte) 0xDA, (byte) 0xB4,
                    (byte) 0xB3, (byte) 0x8B, 0x05, 0x3E, 0x3B, 0x00};

        // Stored as a String built from the bytes with the platform default charset, while the
        // size below comes from the byte array length.
        GuidKey fileGuid = fileStorage.getRawFileStorage().storeTextFile(new String(attachmentText));

        StoredFileDO storedFileDO = new StoredFileDO();
        storedFileDO.setRawFileId(fileGuid);
        storedFileDO.setFileName("MyAttachment.gif");
        storedFileDO.setMimeType("image/gif");
        storedFileDO.setFileSize(attachmentText.length);

        // Links the stored file to the page; the listing below is queried by project id and page
        // name, not by page key.
        mWikiService.addAttachment(pageData.key(), storedFileDO);

        Collection attachments = mWikiService.getAllPageAttachments(pageData.getProjectId(), pageData.getName());
        assertEquals("There should be exactly one attachment", 1, attachments.size());

        String[] values = (String[]) attachments.toArray(new String[0]);

        // Each entry is the page name, a slash, and the file name, here
        // "MyTestPage/MyAttachment.gif".
        assertEquals("The attachment value was not valid", pageData.getName() + "/" + storedFileDO.getFileName(), values[0]);
    }

    /** Tests to see if a wiki page can be backlinked. */
    public void testBackLinks() throws Exception {
        // Holds the ids of the pages expected to link to Page1; the links are written as [page1]
        // in lowercase, so the test expects them to resolve to Page1.
        HashSet backLinkers = new HashSet();
        WikiPageDO pageData = createTestWikiPage("Page1", "This is the target page.");
        backLinkers.add(createTestWikiPage("Page2", "Create a link to [page1] for testing.").getId());
        backLinkers.add(createTestWikiPage("Page3", "Create a link to [page1] for testing.").getId());
        backLinkers.add(createTestWikiPage("Page4", "Create a link to [page1] for testing.").getId());
        // Page5 and Page6 link only to pages that link to Page1, so they must not count; back
        // links cover direct links only.
        createTestWikiPage("Page5", "Create a link to [page4] for testing.");
        createTestWikiPage("Page6", "Create a link to [page3] for testing.");

        // Only Page2, Page3 and Page4 should come back, so the expected count is 3.
        WikiPageList pageList = mWikiService.getPageBackLinks(pageData.key());
        assertEquals("back link count", backLinkers.size(), pageList.size());
        WikiPageRow pageRow;
        Iterator iterator = pageList.iterator();

        while (iterator.hasNext()) {
            pageRow = (WikiPageRow) iterator.next();

            // Removing each returned id leaves the set empty only if every expected linker came
            // back; combined with the equal sizes, no unexpected page can be present.
            backLinkers.remove(pageRow.getId());
        }

        assertEquals("Incorrect backlinks", 0, backLinkers.size());
    }

    /** Tests getting names of all wiki pages in a project. */
    public void testGetWikiPageNames() throws Exception {
        String[] testPageNames = {"TestPage1", "WikiPage2", "JollyRancher"};
        for (int i = 0; i < testPageNames.length; i++) {
            String testPageName = testPageNames[i];
            createTestWikiPage(testPageName,
                    "Doesn't really matter: source for " + testPageName);
        }

        // Lists pages in the project path with no columns and no filters, giving the reference
        // list that the name set is compared against.
        final WikiPageList wikiPageList =
            mWikiService.listWikiPages(mProjectData.getPath(),
                                       null,
                                       null,
                                       true,
                                       true,
                                       true);
        final Set wikiPageNameSet =
            mWikiService.getWikiPageNames(mProjectData.key());
        assertEquals("Unexpected number of wiki pages",
                     wikiPageList.size(), wikiPageNameSet.size());
        // Expects two pages beyond the three created here, so the project is expected to hold two
        // pages before the loop runs.
        assertEquals("Wrong number of wiki pages created for " +
                     mProjectData.key().getGuid(),
                     testPageNames.length + 2, wikiPageNameSet.size());
        for (int i = 0; i < wikiPageList.size(); i++) {
            WikiPageRow wikiPageRow = (WikiPageRow) wikiPageList.get(i);
            final String wikiPageName = wikiPageRow.getName();
            // Removing each listed name proves it is present in the set; the final empty check
            // proves the set has no names absent from the list.
            assertTrue("Wiki Page name not found in wikiPageNameSet: " +
                       wikiPageName, wikiPageNameSet.remove(wikiPageName));
        }
        assertEquals("Found extra Wiki Page names", 0, wikiPageNameSet.size());
    }

    /** Tests full text search Wiki support in project. */
    public void testSearchWiki() throws Exception {
        UserService userService = ServiceUtil.getUserService();
        // Pages and attachments are created as the admin user; the current user is switched later
        // to test searching under a limited role.
        mAuthenticationService.setCurrentUser(userService.getAdminUserData());
        WikiPageDO pageData = createTestWikiPage("MyTestPage", "This is a created test page WikiLink with dummyString");
        // add attachment
        FileStorageService fileStorageService = ServiceUtil.getFileStorageService();

        RawFileStorage rawFileStorage = fileStorageService.getRawFileStorage();
        String tempContent = "Contents for attachment1";
        GuidKey temporaryDocument = rawFileStorage.storeTextFile(tempContent);
        StoredFileDO[] documents = new StoredFileDO[1];
        documents[0] = new StoredFileDO();
        documents[0].setRawFileId(temporaryDocument);
        // The attachment's file name is its own storage guid, which keeps it unique.
        documents[0].setFileName(temporaryDocument.getGuid());
        documents[0].setMimeType("text/ascii");
        documents[0].setFileSize(tempContent.length());

        mWikiService.addAttachment(pageData.key(), documents[0]);

        // create second page
        WikiPageDO linkedPageData = createTestWikiPage("WikiLink", "This is a newly page with dummyString.");
        tempContent = "Contents for attachment2";
        temporaryDocument = rawFileStorage.storeTextFile(tempContent);
        documents[0] = new StoredFileDO();
        documents[0].setRawFileId(temporaryDocument);
        documents[0].setFileName(temporaryDocument.getGuid());
        documents[0].setMimeType("text/ascii");
        documents[0].setFileSize(tempContent.length());

        // Only the first page's attachment contains "attachment1", which the attachment searches
        // below depend on.
        mWikiService.addAttachment(linkedPageData.key(), documents[0]);

        // Called before the searches so the new pages and attachments are reflected in the counts
        // asserted below.
        waitForEmptySearchQueue();

        // search on page content
        FilterAndCombiner filters = new FilterAndCombiner("dummyString", true, false, false);
        filters.add(SearchFilter.newSearchFilter(WikiPageListFilter.WIKI_PAGE_CONTENT, "dummyString", false));

        // The last three flags stay the same in every search here except the final one, where the
        // fifth flag is set to false.
        WikiPageList wikiList = mWikiService.listWikiPages(mProjectData.getPath(), WikiPageListQuery.getWikiSearchColumns(), filters, false, true, true);
        DataListIterator wikiListIterator = wikiList.getListIterator();

        // Both pages contain "dummyString", so two rows are expected; their order is not fixed, so
        // each row is checked against either page id.
        assertEquals("Check wiki page count", 2, wikiList.getRowCount());
        wikiListIterator.next();
        String id = wikiListIterator.getKey("id").getGuid();

        if (!pageData.getId().getGuid().equals(id) && !linkedPageData.getId().getGuid().equals(id)) {
            fail("wiki search on content didn't return the correct wikis");
        }

        wikiListIterator.next();
        id = wikiListIterator.getKey("id").getGuid();

        if (!pageData.getId().getGuid().equals(id) && !linkedPageData.getId().getGuid().equals(id)) {
            fail("wiki search didn't return the correct wikis");
        }

        //search through a project without wikis
        ProjectDO projectData2 = createQuickTestProject("wiki", false);

        wikiList = mWikiService.listWikiPages(projectData2.getPath(),
                WikiPageListQuery.getWikiSearchColumns(), filters, false, true, true);
        assertEquals("Check wiki page count", 0, wikiList.getRowCount());

        //Search with authorization
        UserDO userDO = createTestUser("wiki");
        // Role scoped to the first project's path, with the wiki_view cluster on every resource,
        // so the new user can see its pages.
        RoleDO roleDO = mRbacService.createRole("wiki permission", mProjectData.getPath(),
            "description");
        mRbacService.addCluster(roleDO.key(), "wiki_view",
            Resource.WILDCARD);

        addUser(userDO.getUsername(), roleDO.key(), mProjectData.getPath());
        mAuthenticationService.setCurrentUser(userDO);

        // Run as the restricted user; the same two pages must still be returned.
        wikiList = mWikiService.listWikiPages(mProjectData.getPath(), WikiPageListQuery.getWikiSearchColumns(), filters, false, true, true);
        wikiListIterator = wikiList.getListIterator();

        assertEquals("Check wiki page count", 2, wikiList.getRowCount());
        wikiListIterator.next();
        id = wikiListIterator.getKey("id").getGuid();

        if (!pageData.getId().getGuid().equals(id) && !linkedPageData.getId().getGuid().equals(id)) {
            fail("wiki search on content didn't return the correct wikis");
        }

        wikiListIterator.next();
        id = wikiListIterator.getKey("id").getGuid();

        if (!pageData.getId().getGuid().equals(id) && !linkedPageData.getId().getGuid().equals(id)) {
            fail("wiki search didn't return the correct wikis");
        }

        // Switched back to admin so the remaining searches are not limited by the test user's
        // role.
        mAuthenticationService.setCurrentUser(userService.getAdminUserData());
        //Search for attachments ( attachments does not match)
        filters = new FilterAndCombiner("attachment1", true, false, false);
        // The fourth FilterAndCombiner argument is false, so attachment text is excluded and
        // "attachment1" should match nothing.
        filters.add(SearchFilter.newSearchFilter(WikiPageListFilter.WIKI_PAGE_CONTENT, "attachment1", true));

        wikiList = mWikiService.listWikiPages(mProjectData.getPath(), WikiPageListQuery.getWikiSearchColumns(), filters, false, true, true);
        assertEquals("Check wiki pages count", 0, wikiList.getRowCount());
        //include attachments in search.
        filters = new FilterAndCombiner("attachment1", true, false, true);
        filters.add(SearchFilter.newSearchFilter(WikiPageListFilter.WIKI_PAGE_CONTENT, "attachment1", true));

        WikiPageList attachmentWiki = mWikiService.listWikiPages(mProjectData.getPath(), WikiPageListQuery.getWikiSearchColumns(), filters, false, true, true);
        assertEquals("Check wiki pages count", 1, attachmentWiki.getRowCount());

        WikiPageRow wikiRow = (WikiPageRow) attachmentWiki.get(0);
        id = wikiRow.getId().getGuid();

        if (!pageData.getId().getGuid().equals(id)) {
            fail("wiki search didn't return the correct wiki page");
        }

        //check search without attachments
        final WikiPageDO pageDO = mWikiService.getWikiPageData(pageData.key());

        // The edit drops "created" from the page text; only the earlier version still contains it,
        // so the wait lets the edit be indexed before searching.
        updateWikiPage(pageDO, "This is an edited page.");
        waitForEmptySearchQueue();
        filters = new FilterAndCombiner("created", true, false, false);
        filters.add(SearchFilter.newSearchFilter(WikiPageListFilter.WIKI_PAGE_CONTENT, "created", true));

        wikiList = mWikiService.listWikiPages(mProjectData.getPath(), WikiPageListQuery.getWikiSearchColumns(), filters, false, true, true);

        // With the fifth flag true, the search is expected to use only the current text, which no
        // longer contains "created", giving 0 rows.
        assertEquals("Check wiki pages count", 0, wikiList.getRowCount());

        // having only current version of wiki
        wikiList = mWikiService.listWikiPages(mProjectData.getPath(), WikiPageListQuery.getWikiSearchColumns(), filters, false, false, true);

        // With the fifth flag false, the earlier version's text is also searched, so the page
        // matches again, giving 1 row.
        assertEquals("Check wiki pages count", 1, wikiList.getRowCount());
    }
}
