/*
 * Exercises the categorization service's category tree: creating nested categories, linking
 * projects, listing, ordered lookup by project, cascading deletion and text search. setUp makes a
 * fresh test super user current for all service calls. createCats builds root A with two children
 * and must run before createProjects, which links one project to A and one to the first child.
 * tearDown switches to the site admin, deletes any projects the shared fields hold and then A
 * through deleteCat, which nulls the field so a second call does nothing. The last two tests build
 * and delete their own categories instead of using the shared fields.
 */
package com.jalvinex.sf.server.services.categorization;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.categorization.service.CategorizationService;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.exceptions.VersionMismatchException;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.common.filter.SearchFilter;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.CategoryKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Collection;

public class CategorizationServiceTest extends SfServerCactusTestCase {

    /**
     * Looked up in setUp after the current user has been set.
     */
    private CategorizationService mCategorizationService;
    /**
     * Children of mCategoryA, created by createCats with A's key as parent.
     */
    private CategoryDO mSubcategory1;
    private CategoryDO mSubcategory2;
    /**
     * Root created by createCats; null when it was never created or deleteCat has already removed
     * it, which tearDown relies on.
     */
    private CategoryDO mCategoryA;
    /**
     * Title and description hold the same text; testCreateDeleteCategories reads both back from
     * the created category.
     */
    private String mCategoryATitle = "Programming Languages";
    private String mCategoryADescription = "Programming Languages";
    /**
     * Linked to mSubcategory1 by createProjects; null unless that ran, in which case tearDown
     * skips it.
     */
    private ProjectDO mProjectA1;
    /**
     * Linked directly to mCategoryA by createProjects.
     */
    private ProjectDO mProjectA;


    public CategorizationServiceTest(String testName) {
        super(testName);
    }

    /**
     * The super user made current here is the one that creates every category and project in the
     * tests.
     */
    protected void setUp() throws Exception {
        super.setUp();

        AuthenticationService authenticationService = ServiceUtil
                .getAuthenticationService();
        UserDO userDO = createTestSuperUser("catu");
        authenticationService.setCurrentUser(userDO);

        mCategorizationService = ServiceUtil.getCategorizationService();

    }

    /**
     * Projects go first, then category A, and super.tearDown last; a null field means that object
     * was never created.
     */
    protected void tearDown() throws Exception {
        CoreService coreService = ServiceUtil.getCoreService();
        UserService userService = ServiceUtil.getUserService();
        AuthenticationService authenticationService = ServiceUtil
                .getAuthenticationService();

        //Clean up as the site admin.
        UserDO siteAdmin = userService.getAdminUserData();
        authenticationService.setCurrentUser(siteAdmin);


        // Projects survive category deletion, as testCreateDeleteCategories asserts, so they must
        // be deleted here separately.
        if (mProjectA != null) {
            coreService.deleteProject(mProjectA.key(), new UserSessionKey[]{});
        }
        if (mProjectA1 != null) {
            coreService.deleteProject(mProjectA1.key(), new UserSessionKey[]{});
        }

        deleteCat();
        super.tearDown();

    }

    /**
     * A gets a random name and the two children are created with A's key as parent, so A must
     * exist first.
     */
    private void createCats() throws Exception {
        //Create a category to run the tests on.
        String nameOfCategoryA = getRandomSfName("ACAT");
        mCategoryA = mCategorizationService.createCategory(null,
                nameOfCategoryA, mCategoryATitle, mCategoryADescription,
                new UserSessionKey[]{});

        //Create sub-categories.  Subcategories 1 and 2 are children of A.
        String nameOfSubCategory1 = getRandomSfName("SUBCAT1");
        mSubcategory1 = mCategorizationService.createCategory(
                mCategoryA.key(), nameOfSubCategory1, "JAVA",
                "Java", new UserSessionKey[]{});
        String nameOfSubCategory2 = getRandomSfName("SUBCAT2");
        mSubcategory2 = mCategorizationService.createCategory(
                mCategoryA.key(), nameOfSubCategory2,
                "C#", "C#", new UserSessionKey[]{});

    }

    /**
     * Uses keys set by createCats, so it must run after it; mProjectA1 goes to child 1 and
     * mProjectA to root A, giving one link at each level.
     */
    private void createProjects() throws Exception {
        //Create projects and link them to the categories.
        mProjectA1 = createTestProject("proj");
        mProjectA = createTestProject("proj");
        mCategorizationService.addProjectToCategory(mProjectA1.key(),
                mSubcategory1.key(), new UserSessionKey[]{});
        mCategorizationService.addProjectToCategory(mProjectA.key(),
                mCategoryA.key(), new UserSessionKey[]{});
    }

    /**
     * Only the root is deleted; its children are expected to go with it.
     */
    private void deleteCat() throws NoSuchObjectException,
            RBACPermissionDeniedException, VersionMismatchException {
        if (mCategoryA != null) {
            mCategorizationService.deleteCategory(mCategoryA.key(),
                    new UserSessionKey[]{});
            //Keep tearDown from deleting it again.
            mCategoryA = null;
        }
    }

    /**
     * What happens when you get/delete a category?
     *
     * @throws Exception
     */
    public void testCreateDeleteCategories() throws Exception {
        createCats();
        assertEquals("title", mCategoryATitle, mCategoryA.getTitle());
        assertEquals("description", mCategoryADescription,
                mCategoryA.getDescription());

        //Do the subcategories know their parental guardian?
        CategoryKey categoryId = mCategoryA.key();

        assertEquals(categoryId, mSubcategory1
                .getParentFolderId());
        assertEquals(categoryId, mSubcategory2
                .getParentFolderId());

        createProjects();

        //Delete it, make sure it was deleted.  Should have deleted
        //its child categories as well.
        deleteCat();
        // The key was captured earlier because deleteCat nulls mCategoryA; NoSuchObjectException
        // is the expected outcome, and a normal return reaches fail.
        try {
            mCategorizationService.getCategoryData(categoryId,
                    new UserSessionKey[]{});
            //Shouldn't get here.
            fail("Deleted category found");
        }
        catch (NoSuchObjectException e) {
        }
        // Child 1 was never deleted directly, so its absence shows that deleting A cascaded.
        try {
            mCategorizationService.getCategoryData(mSubcategory1.key(),
                    new UserSessionKey[]{});
            //Shouldn't get here.
            fail("Deleted category found");
        }
        catch (NoSuchObjectException e) {
        }

        //Project should still exist.  Make sure we no longer have links
        //to the category we deleted.
        Collection projectACategories = mCategorizationService
                .getProjectCategories(mProjectA.key(), new UserSessionKey[]{});
        // mProjectA was linked to A and mProjectA1 to child 1; both lookups must now be empty even
        // though the projects still exist.
        assertEquals("Project A category size", 0, projectACategories
                .size());

        Collection projectA1Categories = mCategorizationService
                .getProjectCategories(mProjectA1.key(), new UserSessionKey[]{});
        assertEquals("Project A1 category size", 0, projectA1Categories
                .size());

    }

    /**
     * How are all categories listed.
     *
     * @throws Exception
     */
    public void testListCategories() throws Exception {
        // Counts before and after createCats and expects a difference of exactly 3, A plus its two
        // children, which holds only if nothing else adds or removes categories between the two
        // calls; tearDown deletes A afterwards.
        CategoryList existingCategoryList = mCategorizationService
                .listCategories(new UserSessionKey[]{});
        createCats();
        CategoryList categoryList = mCategorizationService
                .listCategories(new UserSessionKey[]{});
        assertEquals(3, categoryList.size() - existingCategoryList.size());
    }

    /**
     * Call getProjectCategories should return an ordered list.
     */
    public void testGetProjectCategories() throws Exception {
        ProjectDO projectDO = createTestProject("tproj");
        // Seven title prefixes whose array positions give the order getProjectCategories must
        // return; creation and linking below follow a different order, so results in insertion
        // order would fail the check.
        String[] titlesPrefixes = new String[]{"ABC", "_az",  "za", "St", "zzz", "$bb1", "cc"};
        String[] titles = new String[titlesPrefixes.length];
        String[] names = new String[titles.length];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = getRandomSfName(titlesPrefixes[i]);
            names[i] = getRandomSfName("cat");
        }
        // Tree built: root zzz (titles[4]) with children cc and $bb1, root ABC (titles[0]) with
        // children za and _az, and root St (titles[3]) on its own.
        CategoryDO category1 = mCategorizationService.createCategory(null, names[4],
                titles[4],
                mCategoryADescription, new UserSessionKey[]{});

        CategoryDO category11 = mCategorizationService.createCategory(category1.key(), names[6],
                titles[6],
                mCategoryADescription, new UserSessionKey[]{});
        CategoryDO category12 = mCategorizationService.createCategory(category1.key(), names[5],
                titles[5],
                mCategoryADescription, new UserSessionKey[]{});

        CategoryDO category2 = mCategorizationService.createCategory(null, names[0],
                titles[0],
                mCategoryADescription, new UserSessionKey[]{});
        CategoryDO category21 = mCategorizationService.createCategory(category2.key(), names[2],
                titles[2],
                mCategoryADescription, new UserSessionKey[]{});
        CategoryDO category22 = mCategorizationService.createCategory(category2.key(), names[1],
                titles[1],
                mCategoryADescription, new UserSessionKey[]{});

        CategoryDO category3 = mCategorizationService.createCategory(null, names[3],
                titles[3],
                mCategoryADescription, new UserSessionKey[]{});

        // The project is linked to all seven categories, parents and children alike, in yet
        // another order.
        mCategorizationService.addProjectToCategory(projectDO.key(),
                category11.key(), new UserSessionKey[]{});
        mCategorizationService.addProjectToCategory(projectDO.key(),
                category12.key(), new UserSessionKey[]{});
        mCategorizationService.addProjectToCategory(projectDO.key(),
                category3.key(), new UserSessionKey[]{});
        mCategorizationService.addProjectToCategory(projectDO.key(),
                category22.key(), new UserSessionKey[]{});
        mCategorizationService.addProjectToCategory(projectDO.key(),
                category21.key(), new UserSessionKey[]{});
        mCategorizationService.addProjectToCategory(projectDO.key(),
                category1.key(), new UserSessionKey[]{});
        mCategorizationService.addProjectToCategory(projectDO.key(),
                category2.key(), new UserSessionKey[]{});

        CategoryList categoryList = mCategorizationService.getProjectCategories(
                projectDO.key(),
                new UserSessionKey[]{});
        assertEquals("The size of categories added to this project:", titles.length,
                categoryList.size());
        // Expected order puts each parent directly before its children: ABC, _az, za, St, zzz,
        // $bb1, cc. Roots and siblings each come in ascending character-code order of their
        // prefixes: 'A' 65 < 'S' 83 < 'z' 122, '_' 95 < 'z' 122, '$' 36 < 'c' 99.
        for (int i = 0; i < categoryList.size(); i++) {
            CategoryRow catetoryRow = (CategoryRow) categoryList.get(i);
        assertEquals("The title for this category:", titles[i], catetoryRow.getTitle());
        }

        // The project is deleted first; deleting the three roots is expected to remove their four
        // children as well.
        CoreService coreService = ServiceUtil.getCoreService();
        coreService.deleteProject(projectDO.key(), new UserSessionKey[]{});
        mCategorizationService.deleteCategory(category1.key(), new UserSessionKey[]{});
        mCategorizationService.deleteCategory(category2.key(), new UserSessionKey[]{});
        mCategorizationService.deleteCategory(category3.key(), new UserSessionKey[]{});
    }

    /**
     *   Test the category search functionality which allows users to search
     *   by text over category title and description.
     * @throws Exception
     */
    public void testSearchCategories() throws Exception {

        // search text with random extension to not pick up other categories from other tests
        String searchText = generateRandomString(8);
        // The random text appears only in the middle of title1 and description3, so exactly two
        // categories should match.
        String title1 = "A bunch of " + searchText + " related software";  // matches search text
        String title2 = "cars";
        String title3 = "programming languages";
        String description1 = "software for our favorite OS";
        String description2 = "sub cat of one that should match";
        String description3 =
            "some of these languages can be used to build " + searchText + " and other softwares";   // matches search text

        // All test categories sit under this root, so deleting it in finally removes the whole
        // subtree even when an assertion fails.
        CategoryDO myRootCat =
            mCategorizationService.createCategory(null,
                                                  getRandomSfName("MyRoot"),
                                                  "myroot",
                                                  "description for myroot",
                                                  new UserSessionKey[]{});

        try {
            CategoryDO cat1 =
                mCategorizationService.createCategory(myRootCat.key(),
                                                      getRandomSfName("cat1_"),
                                                      title1,
                                                      description1,
                                                      new UserSessionKey[]{});
            // cat2 contains no search text although its parent matches; a hit on it means a
            // matching parent drew in its children.
            mCategorizationService.createCategory(cat1.key(),
                                                  getRandomSfName("cat2_"),
                                                  title2,
                                                  description2,
                                                  new UserSessionKey[]{});
            CategoryDO cat3 =
                mCategorizationService.createCategory(myRootCat.key(),
                                                      getRandomSfName("cat3_"),
                                                      title3,
                                                      description3,
                                                      new UserSessionKey[]{});

            // Waits for queued search indexing to finish so the new categories can be found.
            waitForEmptySearchQueue();

            Filter filter = SearchFilter.newSearchFilter(CategoryListFilter.CATEGORY,
                                                         searchText,
                                                         true,
                                                         false,
                                                         false);

            CoreService coreService = ServiceUtil.getCoreService();
            CategoryList result =
                mCategorizationService.listCategories(filter, new UserSessionKey[]{});
            // Only the first two rows are read; each must be cat1 or cat3, and any other id fails.
            int numMatches = 2;
            for (int i = 0; i < numMatches; i++) {
                CategoryRow projectRow = (CategoryRow) result.get(i);
                String id = projectRow.getId().getGuid();
                String title = projectRow.getTitle();
                String description = projectRow.getDescription();
                if (id.equals(cat1.getId().getGuid())) {
                    // The search text starts right after "A bunch of " in title1, at index 11, so
                    // indexOf > 0 holds; a match at index 0 would be read as not found.
                    assertTrue("Search text is not found in title1", title.indexOf(searchText) > 0);
                    assertFalse("Search text is found in description1", description.indexOf(searchText) > 0);
                }
                else if (id.equals(cat3.getId().getGuid())) {
                    assertFalse("Search text is found in title3", title.indexOf(searchText) > 0);
                    // In description3 the search text follows "some of these languages can be used
                    // to build ", so its index is also above 0.
                    assertTrue("Search text is not found in description3", description.indexOf(searchText) > 0);
                }
                else {
                    fail("Found unexpected category id=" + id +
                            ", title=" + title +
                            ", searchText=" + searchText);
                }
            }

        } finally {
            mCategorizationService.deleteCategory(myRootCat.key(),
                                                  new UserSessionKey[]{});
        }

    }

}
