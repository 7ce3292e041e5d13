/*
 * Integration tests for the query builder. Each test creates a Query and registers schema fields
 * as members, some under a table alias. It derives operator, aggregate or combined elements from
 * those members and adds select, where, having, filter and order-by parts. It then either
 * generates SQL with getQuery or runs it against the database with execute. Some tests assert the
 * exact SQL, the row count or the order of bind values; others only check that generation
 * succeeds, or that it throws QueryException or InvalidQueryMemberException. setUp and tearDown
 * wrap every test in a timing section named after the test, and tests add their own sections, all
 * through the startProfile and endProfile helpers that share the mTime map.
 */
package com.jalvinex.sf.server.common.querygenerator;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.base.logging.Logger;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.common.filter.NumericFilter;
import com.jalvinex.sf.server.common.querygenerator.clause.AndCombiner;
import com.jalvinex.sf.server.common.querygenerator.clause.EqualityClause;
import com.jalvinex.sf.server.common.querygenerator.clause.InClause;
import com.jalvinex.sf.server.common.querygenerator.clause.JoinClause;
import com.jalvinex.sf.server.common.querygenerator.clause.LeftJoinClause;
import com.jalvinex.sf.server.common.querygenerator.clause.OrCombiner;
import com.jalvinex.sf.server.common.querygenerator.clause.WhereElement;
import com.jalvinex.sf.server.common.querygenerator.element.FieldCombiner;
import com.jalvinex.sf.server.common.querygenerator.element.FieldElement;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.fields.frs.ReleaseFields;
import com.jalvinex.sf.server.fields.sfmain.FieldValueFields;
import com.jalvinex.sf.server.fields.sfmain.FolderFields;
import com.jalvinex.sf.server.fields.sfmain.ItemFields;
import com.jalvinex.sf.server.fields.sfmain.ProjectFields;
import com.jalvinex.sf.server.fields.sfmain.ProjectMembershipFields;
import com.jalvinex.sf.server.fields.sfmain.UserFields;
import com.jalvinex.sf.server.fields.taskmgr.TaskFields;
import com.jalvinex.sf.server.fields.taskmgr.TaskGroupFields;
import com.jalvinex.sf.server.fields.tracker.ArtifactFields;
import com.jalvinex.sf.server.relationships.ArtifactReleaseRelationship;
import com.jalvinex.sf.server.relationships.Relationship;
import com.jalvinex.sf.server.relationships.TaskAssignmentRelationship;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.core.DataList;
import com.jalvinex.sf.server.services.core.DataListIterator;
import com.jalvinex.sf.server.services.core.GenericDataList;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.taskmgr.TaskListFilter;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * This test case suite tests the query API: generation of SQL and
 * operation of the database query engine.
 */


public class QueryIT extends SfServerCactusTestCase {

    /**
     * Shared by every test; most debug calls are guarded by isDebugEnabled so the message string
     * is only built when debug output is on.
     */
    private static Logger smLogger = Logger.getLogger(QueryIT.class);

    /**
     * Maps a section name to its start time in milliseconds until endProfile replaces that value
     * with the elapsed time. A LinkedHashMap keeps the sections in the order they were first
     * started, which is the order showProfileData logs them.
     */
    private Map mTime = new LinkedHashMap();

    public QueryIT(String name) {
        super(name);
    }

    /**
     * Calls the base setup first, then opens a timing section keyed by the test method name so
     * that tearDown can close it.
     */
    protected void setUp() throws Exception {
        super.setUp();
        startProfile(getName());
    }

    /**
     * The test-name section is closed only after the base teardown, so its time includes that
     * teardown. The timings are logged before clearProfileData empties the map; reversing those
     * two calls would log nothing.
     */
    protected void tearDown() throws Exception {
        super.tearDown();
        endProfile(getName());
        showProfileData();
        clearProfileData();
    }

    /**
     * Test chained left joins, each joining a field value table under its own alias.
     */
    public void testChainedLeftJoins() throws Exception {
        // The query is only executed, never compared, so the test passes as long as the four
        // chained outer joins produce SQL the database accepts.
        Query query = new Query();

        ArtifactFields fields = new ArtifactFields();
        FieldValueFields valueFields = new FieldValueFields();

        FieldElement id = query.addMember(fields.id(), "id");
        // fv0 through fv3 are four separate field-value references on the artifact; their ids are
        // what the left joins match against.
        FieldElement value0 = query.addMember(fields.fv0().id(), "value0id");
        FieldElement value1 = query.addMember(fields.fv1().id(), "value1id");
        FieldElement value2 = query.addMember(fields.fv2().id(), "value2id");
        FieldElement value3 = query.addMember(fields.fv3().id(), "value3id");

        // The third argument is a table alias. The value and id members sharing "valuet0" refer to
        // one instance of the field value table, and each of the four aliases gives a separate
        // instance of that same table.
        FieldElement fvalue0value = query.addMember(valueFields.value(), "value0value", "valuet0");
        FieldElement fvalue0 = query.addMember(valueFields.id(), "fvalue0id", "valuet0");

        FieldElement fvalue1value = query.addMember(valueFields.value(), "value1value", "valuet1");
        FieldElement fvalue1 = query.addMember(valueFields.id(), "fvalue1id", "valuet1");

        FieldElement fvalue2value = query.addMember(valueFields.value(), "value2value", "valuet2");
        FieldElement fvalue2 = query.addMember(valueFields.id(), "fvalue2id", "valuet2");

        FieldElement fvalue3value = query.addMember(valueFields.value(), "value3value", "valuet3");
        FieldElement fvalue3 = query.addMember(valueFields.id(), "fvalue3id", "valuet3");

        // Only the artifact id and the four value columns are selected; the id members exist only
        // to take part in the joins.
        query.addSelect(id);
        query.addSelect(fvalue0value);
        query.addSelect(fvalue1value);
        query.addSelect(fvalue2value);
        query.addSelect(fvalue3value);


        // The two-argument form starts the chain, matching the artifact's fv0 id to the id in the
        // "valuet0" table instance.
        LeftJoinClause left0 = new LeftJoinClause(value0, fvalue0);

        // Each later LeftJoinClause takes the previous clause as its first argument, so left1
        // extends left0 with the valuet1 join, and so on up to left3.
        LeftJoinClause left1 = new LeftJoinClause(left0, value1, fvalue1);

        LeftJoinClause left2 = new LeftJoinClause(left1, value2, fvalue2);

        LeftJoinClause left3 = new LeftJoinClause(left2, value3, fvalue3);


        // Only the outermost clause is added to the query; the first three are reached through the
        // chain passed to each constructor.
        query.addWhere(left3);

        query.execute();
    }


    /**
     * Test a simple SELECT construction with aggregation and a single equality.
     */
    public void testSimpleAggregationSelect() {

        if (smLogger.isDebugEnabled()) {
            smLogger.debug("QUERY TEST 1: Simple Select with aggregation and single equality");
        }

        try {
            Query query = new Query();
            ProjectFields projectFields = new ProjectFields();

            // Both members come from the project table, so the generated FROM lists only that
            // table.
            FieldElement projectTitle = query.addMember(projectFields.title(), "project_title");
            FieldElement projectPath = query.addMember(projectFields.path(), "container_path");
            // Wraps the title member in a COUNT aggregate exposed as title_count; only the
            // aggregate is selected, while the path member is used only in the where clause.
            FieldElement titleCount = query.addOperator(Aggregators.COUNT, projectTitle, "title_count");

            query.addSelect(titleCount);

            // Literal comparison values are written into the SQL as "?" placeholders, as the
            // expected string in testSubSelect shows for its path literal.
            WhereElement where = new EqualityClause(projectPath,
                    EqualityClause.EQUAL,
                    "/test/my/path");

            query.addWhere(where);

            // The generated SQL is discarded; the test fails only if building or generating the
            // query throws a QueryException.
            query.getQuery();
        } catch (QueryException qe) {
            fail(qe.getMessage());
        }
    }

    /**
     * Test a subquery that is in the select portion of the query
     */
    public void testSubSelect() {

        if (smLogger.isDebugEnabled()) {
            smLogger.debug("QUERY TEST 1: Sub Select and single equality");
        }
        try {
            Query query = new Query();
            ProjectFields projectFields = new ProjectFields();

            FieldElement projectPath = query.addMember(projectFields.path(), "path");
            query.addSelect(projectPath);
            // The subquery is a separate Query with its own members. Members must be added to the
            // query that uses them, as testQueryContamination checks.
            Query subQuery = new Query();
            FolderFields folderFields = new FolderFields();
            FieldElement folderDescriptionField = subQuery.addMember(folderFields.description(), "description");
            subQuery.addSelect(folderDescriptionField);
            FieldElement folderIdField = subQuery.addMember(folderFields.id(), "folder_id");
            // The project root folder reference is added to the subquery, which is why the
            // expected SQL lists the project table in the subquery's FROM as well as in the outer
            // one.
            FieldElement rootFolder = subQuery.addMember(projectFields.rootFolder().id(), "root_folder");
            subQuery.addWhere(new JoinClause(folderIdField, rootFolder));
            // Embeds the subquery as a selected column with the alias folder_description and the
            // declared result type "String".
            query.addSelectQuery("folder_description", subQuery, "String");

            WhereElement where = new EqualityClause(projectPath, EqualityClause.EQUAL, "projects.look");
            query.addWhere(where);

            smLogger.debug(query.getQuery());
            // Traced from the expected string: every column and table line is indented seven
            // spaces, each table appears as "name alias", the subquery is wrapped in parentheses
            // followed by its AS alias, the root folder reference becomes the column
            // root_folder_id, and the literal path becomes "?".
            assertEquals("SELECT\n" +
                    "       project.path AS path,\n" +
                    "       (SELECT\n" +
                    "       folder.description AS description\n" +
                    "FROM\n" +
                    "       folder folder,\n" +
                    "       project project\n" +
                    "WHERE\n" +
                    "       folder.id=project.root_folder_id\n" +
                    ") AS folder_description\n" +
                    "FROM\n" +
                    "       project project\n" +
                    "WHERE\n" +
                    "       project.path=?\n", query.getQuery());

        } catch (QueryException qe) {
            fail(qe.getMessage());
        }
    }

    /**
     * Test multiple equality statements within an OR combiner.
     * Only the query generation is tested.
     */
    public void testMultipleEqualityWithOrCombiner() {

        if (smLogger.isDebugEnabled()) {
            smLogger.debug("QUERY TEST 2: Simple Select with multiple equality in OR combiner");
        }

        try {
            Query query = new Query();
            TaskFields taskFields = new TaskFields();

            // Title and version are reached through the task's extension item, so the generated
            // query needs a join from task to that item in addition to the task table that holds
            // estimated hours.
            FieldElement taskTitle = query.addMember(taskFields.extensionItem().title(), "task_title");
            FieldElement taskHours = query.addMember(taskFields.estimatedHours(), "task_hours");
            FieldElement taskVersion = query.addMember(taskFields.extensionItem().version(), "task_version");

            query.addSelect(taskTitle);

            // The value is passed as the string "3" even though estimated hours is a numeric
            // field; generation is expected to accept it.
            WhereElement hoursWhere =
                    new EqualityClause(taskHours, EqualityClause.EQUAL, "3");
            WhereElement idWhere =
                    new EqualityClause(taskVersion, EqualityClause.GREATER_EQUAL, "2");

            // OrCombiner joins all elements of the array with OR, here hours = 3 OR version >= 2.
            OrCombiner outerCombiner = new OrCombiner(new WhereElement[]{hoursWhere, idWhere});

            query.addWhere(outerCombiner);

            query.getQuery();
        } catch (QueryException qe) {
            fail(qe.getMessage());
        }
    }

    /**
     * Test multiple operations with AND and OR combiners nested into parenthetical
     * statements, together with aggregated select fields.
     */
    public void testMultipleOperationWithCombiners() {

        if (smLogger.isDebugEnabled()) {
            smLogger.debug("QUERY TEST 3: Multiple operation select with AND and OR combiners");
        }

        try {
            // TEST QUERY GENERATION ONLY, SINCE WE CANNOT EXPECT KNOWN ANSWERS
            // TODO: compare SQL string answers
            startProfile("Create Query");
            Query query = new Query();
            ItemFields itemFields = new ItemFields();

            // Path and creator fields reach the folder and user tables through the item's folder
            // and createdBy references, so generation must add those joins.
            FieldElement itemId = query.addMember(itemFields.id(), "item_id");
            FieldElement itemPath = query.addMember(itemFields.folder().path(), "item_path");
            FieldElement modificationDate = query.addMember(itemFields.dateLastModified(), "last_modified_on");
            FieldElement createdById = query.addMember(itemFields.createdBy().id(), "created_by");
            FieldElement createdByName = query.addMember(itemFields.createdBy().fullName(), "creator");
            FieldElement createdByEmail = query.addMember(itemFields.createdBy().email(), "email");

            // Aggregates are derived from already-added members and are the only selected columns;
            // the other members appear only in where elements.
            FieldElement maxModDate = query.addOperator(Aggregators.MAX, modificationDate, "max_creation_date");
            FieldElement itemCount = query.addOperator(Aggregators.COUNT, itemId, "item_count");

            query.addSelect(maxModDate);
            query.addSelect(itemCount);

            WhereElement a1 =
                    new EqualityClause(itemPath, EqualityClause.EQUAL, "/test/my/path");

            WhereElement a2 =
                    new EqualityClause(createdByName, EqualityClause.EQUAL, "Pat Example");

            // Groups the two equalities as (path AND creator name), which becomes the first OR
            // branch.
            WhereElement cA = new AndCombiner(new WhereElement[]{a1, a2});

            Object[] users = new Object[]{
                    "FooGuid-000001",
                    "FooGuid-000002",
                    "FooGuid-000003"};

            // An IN list built from an Object array of three literal ids.
            InClause cB1 = new InClause(createdById, users);

            Object[] emails = new Object[]{"?", "?"};

            InClause cB2 = new InClause(createdByEmail, emails);

            WhereElement cB = new AndCombiner(new WhereElement[]{cB1, cB2});

            WhereElement c =
                    new EqualityClause(modificationDate, EqualityClause.LESS_EQUAL, "1000000");

            // The resulting predicate is (a1 AND a2) OR (cB1 AND cB2) OR c, nesting AND groups
            // inside an outer OR.
            OrCombiner outerCombiner = new OrCombiner(new WhereElement[]{cA, cB, c});

            query.addWhere(outerCombiner);


            // The second addWhere adds another where element next to the OR group. The right side
            // is maxModDate.getValue() rather than the aggregate element, and the test expects
            // addWhere and getQuery to accept it without a QueryException.
            query.addWhere(new EqualityClause(modificationDate, EqualityClause.EQUAL, maxModDate.getValue() ));

            // The section is closed before getQuery, so "Create Query" times only construction and
            // not SQL generation.
            endProfile("Create Query");

            query.getQuery();
        } catch (QueryException qe) {
            fail(qe.getMessage());
        }
    }

    /**
     * This test exercises the scalar operators LCASE and SUBSTRING in query
     * generation and execution.
     */
    public void testScalarOperators() {
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("QUERY TEST 4: Scalar Operator test");
        }

        try {

            Query query = new Query();

            UserFields userFields = new UserFields();

            FieldElement userEmail =
                    query.addMember(userFields.email(), "email_address");

            FieldElement userName =
                    query.addMember(userFields.fullName(), "full_name");


            startProfile("Add LCASE");
            // The single-element form of addOperator applies a named scalar function to one
            // member, here LCASE of the email.
            FieldElement lowerEmail =
                    query.addOperator("LCASE", userEmail, "lower_email");
            endProfile("Add LCASE");


            startProfile("Add SUBSTRING");
            // The Object array form passes the function arguments in order: the member, then the
            // literals "1" and "5", giving SUBSTRING(full name, 1, 5).
            FieldElement assignedSub = query
                    .addOperator("SUBSTRING", new Object[]{userName, "1", "5"},
                            "assigned_to_substring");
            endProfile("Add SUBSTRING");

            startProfile("Add Selects");
            query.addSelect(assignedSub);
            query.addSelect(lowerEmail);
            endProfile("Add Selects");

            startProfile("Add Order By");
            // Orders by the derived substring column rather than by a plain member.
            query.addOrderByColumn(assignedSub, 1);
            endProfile("Add Order By");

            startProfile("Generate Query");
            query.getQuery();
            endProfile("Generate Query");

            startProfile("Execute Query");
            // The same query is generated and then executed, so both the SQL text and its
            // acceptance by the database are exercised.
            query.execute();
            endProfile("Execute Query");

        } catch (QueryException qe) {
            fail(qe.getMessage());
        }
    }


    /**
     * This is a test of an intentionally invalid query (a LIKE on a date field) that should
     * throw a QueryException when the query is generated.
     */
    public void testProjectHelperTestQuery() {

        if (smLogger.isDebugEnabled()) {
            smLogger.debug("QUERY TEST 5: This is a test of LIKE queries");
        }
        Query query = new Query();
        // Declared outside the try so it is in scope across the whole method, although only the
        // try block uses it.
        FieldElement path = null;


        try {
            // The member is the project's creation date, a date field, which the LIKE below is
            // applied to.
            path = query.addMember(new ProjectFields().dateCreated(), "dateCreated");
            query.addSelect(path);

            WhereElement where = new EqualityClause(path,
                    EqualityClause.LIKE, "/test/path/%");

            query.addWhere(where);

            query.getQuery();
            // Reached only if no QueryException was thrown. Any QueryException raised inside the
            // try, including one from addMember or addWhere, makes the test pass.
            fail("Invalid LIKE query");
        } catch (QueryException e) {
            // expected
        }
    }

    /**
     * This tests a many to many join through a tie table (project membership)
     */
    public void testManyToManyJoinQuery() {

        if (smLogger.isDebugEnabled()) {
            smLogger.debug("QUERY TEST 6: This is a test of many to many joins through a tie table");
        }
        Query query = new Query();

        try {
            ProjectFields projectFields = new ProjectFields();
            ProjectMembershipFields pmFields = new ProjectMembershipFields();

            // The username is reached from the membership tie table through its member reference,
            // and the project id through its project reference.
            FieldElement username = query.addMember(pmFields.member().username(), "username");
            FieldElement pmProjectId = query.addMember(pmFields.project().id(), "pmProjectId");
            FieldElement projectid = query.addMember(projectFields.id(), "projectid");

            // Equating the project's id with the membership row's project id links project to user
            // through the tie table.
            query.addWhere(new JoinClause(projectid, pmProjectId));

            query.addWhere(new EqualityClause(projectid,
                    EqualityClause.EQUAL, "?"));    //input parameter we will defer until execution


            // Only the username is selected; the project members serve only the join and the
            // filter.
            query.addSelect(username);

            query.getQuery();
        } catch (QueryException e) {
            fail("Failed to create many to many join query");
        }
    }


    /**
     * This is a test of specifying a table alias and using a self join
     */
    public void testSelfJoining() {

        if (smLogger.isDebugEnabled()) {
            smLogger.debug("QUERY TEST 7: This is a test of specifying a table alias and using a self-join");
        }
        try {
            Query query = new Query();
            FolderFields folderFields = new FolderFields();

            // Both aliased members share the "folderSelfJoin" alias, so they belong to a second
            // instance of the folder table rather than the main one.
            FieldElement parentFolderId = query.addMember(folderFields.id(), "parentFolderId", "folderSelfJoin");

            FieldElement parentFolderPath = query.addMember(folderFields.parentFolder().path(), "parentFolderPath",
                    "folderSelfJoin");

            // Members added without an alias belong to the main folder table instance.
            FieldElement folderPath = query.addMember(folderFields.path(), "folderPath");

            FieldElement parentFolder = query.addMember(folderFields.parentFolder().id(), "parentId");


            // Matches the main folder's parent id to the id of the aliased folder instance,
            // joining the folder table to itself.
            WhereElement mainJoin = new JoinClause(parentFolder, parentFolderId);

            query.addWhere(mainJoin);


            // The filter uses the parent-path member of the aliased instance, so it constrains the
            // second folder table instance and not the main one.
            WhereElement where = new EqualityClause(parentFolderPath,
                    EqualityClause.EQUAL, "/test/folder/path");

            query.addWhere(where);

            query.addSelect(folderPath);

            query.getQuery();

        } catch (QueryException qe) {
            fail(qe.getMessage());
        }
    }


    /**
     * This is a test of the creation of a simple left join operation.
     */
    public void testLeftJoin() {

        if (smLogger.isDebugEnabled()) {
            smLogger.debug("QUERY TEST 8: This is a test of left joins");
        }

        try {
            startProfile("Create Query");
            Query query = new Query();
            ItemFields itemFields = new ItemFields();

            FieldElement createdById = query.addMember(itemFields.createdBy().id(), "created_by");
            FieldElement containerItemId = query.addMember(itemFields.folder().id(), "c_item_id");
            FieldElement itemId = query.addMember(itemFields.id(), "item_id");

            query.addSelect(createdById);

            // The two-argument form builds a single outer join between the item's folder id and
            // the item id, unlike the chained three-argument form in testChainedLeftJoins.
            LeftJoinClause leftClause = new LeftJoinClause(containerItemId, itemId);
            query.addWhere(leftClause);
            endProfile("Create Query");

            query.getQuery();
        } catch (QueryException qe) {
            fail(qe.getMessage());
        }
    }

    /**
     * This tests the relationships support in the Query class, joining tasks to the
     * users they are assigned to.
     */
    public void testRelationshipJoin() {

        if (smLogger.isDebugEnabled()) {
            smLogger.debug("QUERY TEST 9: Testing relationship joins");
        }
        try {
            Query query = new Query();
            TaskFields taskFields = new TaskFields();
            // The relationship's name selects which related-user path is used in the task fields,
            // so the generator must join tasks to users through that relationship.
            Relationship assignmentRelationship = TaskAssignmentRelationship.getRelationship();

            FieldElement assignedTo = query.addMember(taskFields.relationshipUser(
                    assignmentRelationship.getName()).username(), "assigned_to");

            FieldElement description = query.addMember(taskFields.description(), "task_description");

            query.addSelect(assignedTo);
            query.addSelect(description);
            query.getQuery();
        } catch (QueryException qe) {
            fail(qe.getMessage());
        }
    }

    /**
     * This tests the extension joins support in the Query class, joining task groups
     * to their extension folders.
     */
    public void testExtensionJoin() {

        if (smLogger.isDebugEnabled()) {
            smLogger.debug("QUERY TEST 10: Testing extension joins");
        }

        try {
            TaskGroupFields taskGroup = new TaskGroupFields();

            Query query = new Query();

            // get the task group title extension information
            FieldElement title = query.addMember(taskGroup.extensionFolder().title(), "folder_title");
            // Both members reach the task group's extension folder, so title and path come from
            // one joined folder.
            FieldElement path = query.addMember(taskGroup.extensionFolder().path(), "folder_path");

            query.addSelect(title);
            // Compares the folder path with the literal "taskmgr", which is written as a
            // placeholder.
            query.addWhere(new EqualityClause(path, EqualityClause.EQUAL, "taskmgr"));
            query.getQuery();
        } catch (QueryException qe) {
            fail(qe.getMessage());
        }
    }

    /**
     * Test in clause generation with a large in clause.
     */
    public void testInClause() {
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("Testing in clause generation");
        }
        UserFields userFields = new UserFields();
        Query query = new Query();

        FieldElement username = query.addMember(userFields.username(), "username");

        query.addSelect(username);

        // 'foo' fills the first 2499 entries of the in list and 'admin' the last one.
        // The query should return a list containing the admin user.
        String[] inArray = new String[2500];
        Arrays.fill(inArray, "foo");

        inArray[2499] = "admin";

        // The IN list holds 2500 values: 2499 copies of "foo" followed by "admin".
        query.addWhere(new InClause(username, inArray));
        // A second where element requiring username equal to "admin" is added next to the IN
        // clause.
        query.addWhere(new EqualityClause(username, EqualityClause.EQUAL, "admin"));

        // Executes against the database; the assertion needs at least one row, so an admin user
        // must exist.
        DataList results = query.execute();


        // A non-empty result shows that the value at the end of the 2500-entry list was matched.
        assertTrue(results.size() > 0);
    }

    /**
     * Test not in clause generation
     */
    public void testNotInClause() {
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("Testing not in clause generation");
        }
        UserFields userFields = new UserFields();
        Query query = new Query();

        FieldElement username = query.addMember(userFields.username(), "username");

        query.addSelect(username);

        // 'foo' fills the first 2499 entries of the not in list and 'admin' the last one.
        // The query should return no rows, since admin is excluded.
        String[] inArray = new String[2500];
        Arrays.fill(inArray, "foo");

        inArray[2499] = "admin";

        InClause inClause = new InClause(username, inArray);
        // setNot(true) turns the clause into NOT IN over the same 2500 values.
        inClause.setNot(true);
        query.addWhere(inClause);
        query.addWhere(new EqualityClause(username, EqualityClause.EQUAL, "admin"));

        DataList results = query.execute();


        // Admin is in the excluded list while the equality requires admin, so no row can satisfy
        // both and the expected size is 0.
        assertTrue(results.size() == 0);
    }


    /**
     * This test is designed to test cross-contamination between different queries.
     * Each query selects a field element that was created by the other query, which
     * must be rejected by the query system.
     */
    public void testQueryContamination() {

        if (smLogger.isDebugEnabled()) {
            smLogger.debug("QUERY TEST 11: Testing for cross-query contamination");
        }

        try {
            // Note that this test on purpose causes an InvalidQueryMemberException
            TaskGroupFields taskGroup = new TaskGroupFields();

            Query query1 = new Query();
            Query query2 = new Query();


            // Each query builds its own member from the same schema path, so the two elements are
            // distinct objects that would generate identical SQL.
            FieldElement query1Title = query1.addMember(taskGroup.extensionFolder().title(), "folder_title");
            FieldElement query2Title = query2.addMember(taskGroup.extensionFolder().title(), "folder_title");

            // Each query selects the member built by the other query. The test passes if
            // InvalidQueryMemberException is thrown by either addSelect or any later generation or
            // execution call.
            query1.addSelect(query2Title);
            query2.addSelect(query1Title);

            // These two queries generate the same SQL, but they use two different fields.
            startProfile("Generate Query 1");
            query1.getQuery();
            endProfile("Generate Query 1");

            startProfile("Execute Query 1");
            query1.execute();
            endProfile("Execute Query 1");

            startProfile("Generate Query 2");
            query2.getQuery();
            endProfile("Generate Query 2");

            startProfile("Execute Query 2");
            query2.execute();
            endProfile("Execute Query 2");

            // intentionally fail if query does not throw an exception!
            fail("Query generator did not throw an exception");
        } catch (InvalidQueryMemberException iqme) {
            // pass
        } catch (QueryException qe) {
            fail(qe.getMessage());
        }
    }

    /**
     * Field combiners in a where context allow for complex field combinations with
     * standard scalar operations like +,-,* etc. This test is designed to test path
     * matching for the purpose of returning all projects in the tree starting with
     * the '/projects' root target.
     *
     * @throws Exception
     */
    public void testQueryWithFieldCombiner() throws Exception {

        CoreService coreService = ServiceUtil.getCoreService();


        // The projects branch is the root of the project tree and is expected as the first result
        // row.
        ProjectPath projectsBranch = ProjectPath.PROJECTS_BRANCH;
        // A timestamp taken at the start of the test, before the projects are created; genTime
        // below is measured from it.
        String pathTime = String.valueOf(System.currentTimeMillis());


        startProfile("Create Projects");
        // create 4 new projects, 1 to 3 levels deep in the tree

        ProjectDO baseProjectData = null;
        // All four start as null, so the finally block deletes only the projects that were
        // actually created if creation fails partway.
        ProjectDO sub1ProjectData = null;
        ProjectDO sub2ProjectData = null;
        ProjectDO sub2ChildData = null;
        try {
            baseProjectData = createQuickTestProject("query", false);
            // The resulting tree is base with children sub1 and sub2, and sub2 has its own child.
            // sub1 is the sibling branch that the path matcher must exclude.
            sub1ProjectData = createQuickTestProject(baseProjectData.getPath(), "query", false);

            sub2ProjectData = createQuickTestProject(baseProjectData.getPath(), "query", false);
            sub2ChildData = createQuickTestProject(sub2ProjectData.getPath(), "query", false);

            endProfile("Create Projects");
            startProfile("Create Query");

            Query query = new Query();
            ProjectFields project = new ProjectFields();

            FieldElement projectPathField = query.addMember(project.path(), "path");
            FieldElement isDeleted = query.addMember(project.deleted(), "deleted");

            // matches a path equal to the bound path, or a path that is a prefix of
            // the bound path followed by a "." and compared by length:
            //   path=? OR ( SUBSTRING(?, 1, LENGTH(path) + 1) = CONCAT(path, ".") AND LENGTH(path) ... ? )

            FieldElement modProjectPathField = query.addOperator("CONCAT", new Object[]{projectPathField, "."}, "concatPath");

            FieldElement pathLength = query.addOperator("LENGTH", projectPathField, "pathLength");

            // The combiner is constructed directly rather than through the query and computes
            // LENGTH(path) + 1, used as the substring length below.
            FieldCombiner modifiedPathLength = new FieldCombiner("+", new Object[]{pathLength, new Integer(1)}, "modifiedPathLength");

            // Takes the first LENGTH(path) + 1 characters of the bound "substr" value. For a row
            // path "p.a" (length 3) and bound value "p.a.b", SUBSTRING gives "p.a.", which equals
            // CONCAT("p.a", "."), so "p.a" is matched as an ancestor.
            FieldElement pathSubstr = query.addOperator("SUBSTRING", new Object[]{new BindVariable("substr"), "1", modifiedPathLength}, "pathSubstring");


            // The exact-match branch is needed for the bound project itself: for a row whose path
            // equals the bound string, the substring covers only the path's own characters and can
            // never equal path plus ".".
            EqualityClause exactMatch = new EqualityClause(projectPathField, EqualityClause.EQUAL, new BindVariable("projectPath"));

            // Joins the derived substring with the concatenated path. The length guard requires
            // the row's path to be no longer than the bound value. A sibling such as sub1 fails
            // the comparison because its prefix differs from sub2's.
            WhereElement substrMatch =
                    new AndCombiner(
                            new WhereElement[]{new JoinClause(pathSubstr, modProjectPathField),
                                    new EqualityClause(pathLength, EqualityClause.LESS_EQUAL, new BindVariable("pathLength"))});

            WhereElement pathMatcher = new OrCombiner(new WhereElement[]{exactMatch, substrMatch});

            // Deleted projects are excluded so that earlier leftovers do not change the row count.
            query.addWhere(new EqualityClause(isDeleted, EqualityClause.EQUAL, QueryConstants.BOOLEAN_FALSE));

            query.addWhere(pathMatcher);
            query.addSelect(projectPathField);

            // Ordering by path puts each ancestor before its descendants, because a prefix sorts
            // before any longer string that begins with it; the assertions below depend on that
            // order.
            query.addOrderByColumn(projectPathField);

            endProfile("Create Query");

            startProfile("Generate Query");
            query.getQuery();
            endProfile("Generate Query");


            // This value includes project creation time, since pathTime was captured before the
            // projects were created.
            long genTime = System.currentTimeMillis() - Long.valueOf(pathTime).longValue();
            if (smLogger.isDebugEnabled()) {
                smLogger.debug("Field Combiner Query Test Generation Time: " + genTime + " millis");
            }

            startProfile("Check Results");
            String sub2ChildString =  sub2ChildData.getPath().toStringProjectPath();
            startProfile("Execute Query");

            // The keys must match the names given to the BindVariable elements. substr and
            // projectPath both receive the child's path, and pathLength receives its length for
            // the LESS_EQUAL guard.
            Map paramMap = new HashMap();
            paramMap.put("substr", sub2ChildString);
            paramMap.put("projectPath", sub2ChildString);
            paramMap.put("pathLength", new Integer(sub2ChildString.length()));


            // now let's run the query and validate the results
            DataList resultList = query.execute(paramMap);
            endProfile("Execute Query");

            // this query should return the projects branch, the base project,
            // the second sub project and its child project
            assertEquals("Rows returned did not match rows expected.", 4, resultList.getRowCount());

            // next() must be called before each getString to move onto the row being checked.
            DataListIterator iter = resultList.getListIterator();

            iter.next();
            assertEquals("Project branch not found!", projectsBranch.toStringProjectPath(), iter.getString("path"));
            iter.next();
            assertEquals("Base project path not found", baseProjectData.getPath().toStringProjectPath(), iter.getString("path"));
            iter.next();
            assertEquals("Sub2 project path not found", sub2ProjectData.getPath().toStringProjectPath(), iter.getString("path"));
            iter.next();
            assertEquals("Sub2 child project path not found", sub2ChildData.getPath().toStringProjectPath(), iter.getString("path"));

            endProfile("Check Results");
        }finally {
            // delete the projects
            startProfile("Delete Projects");

                // Deletion switches the current user to the site admin first. Projects are removed
                // child before parent, and each null check skips projects that were never created.
                try {
                    UserService userService = ServiceUtil.getUserService();
                    AuthenticationService authenticationService = ServiceUtil.getAuthenticationService();
                    // must sudo as admin
                    UserDO siteAdmin = userService.getAdminUserData();
                    authenticationService.setCurrentUser(siteAdmin);
                    // delete in reverse order
                    if (sub2ChildData != null) coreService.deleteProject(sub2ChildData.key(), new UserSessionKey[0]);
                    if (sub2ProjectData != null) coreService.deleteProject(sub2ProjectData.key(), new UserSessionKey[0]);
                    if (sub1ProjectData != null) coreService.deleteProject(sub1ProjectData.key(), new UserSessionKey[0]);
                    if (baseProjectData != null) coreService.deleteProject(baseProjectData.key(), new UserSessionKey[0]);

                } finally {
                    // In an inner finally, so the "Delete Projects" section is closed even if a
                    // deletion throws.
                    endProfile("Delete Projects");
                }


        }
    }

    /**
     * Test to ensure that queries containing nested abstract join creations through a set of abstract
     * relationship class field elements generate valid SQL.
     * @throws Exception
     */
    public void testNestedAbstractJoins() throws Exception {
        String releaseRelName = ArtifactReleaseRelationship.getRelationship().getName();

        ArtifactFields artifact = new ArtifactFields();
        // Release fields are reached from the artifact through the named relationship, and the
        // release's extension folder adds a further join beneath it.
        ReleaseFields releaseFields = artifact.relationshipRelease(releaseRelName);

        Query query = new Query();
                    
        FieldElement artifactId = query.
            addMember(artifact.id(), "artifactId");
        FieldElement releaseId =  query.
            addMember(releaseFields.id(), "releaseId");
        FieldElement releaseTitle =
            query.addMember(releaseFields.extensionFolder().title(), "releaseTitle");


        query.addWhere(new EqualityClause(artifactId, EqualityClause.EQUAL, "fooBar1"));

        query.addSelect(artifactId);
        query.addSelect(releaseId);
        query.addSelect(releaseTitle);
        // Executed with an id that need not exist; the test checks only that the nested joins
        // produce SQL the database accepts.
        query.execute();

    }

    /**
     * This test generates a query that has a having clause that contains an aggregated
     * field. This also tests support in the Query Class for Having Clauses.
     * @throws Exception
     */
    public void testHavingClause() throws Exception {
        Query query = new Query();

        TaskFields taskFields = new TaskFields();

        FieldElement idField = query.addMember(taskFields.id(), "id");
        FieldElement priorityField = query.addMember(taskFields.priority(), "priority");
        // COUNT over the task id is selected next to priority, so the generated query must group
        // by the non-aggregated column.
        FieldElement idCount = query.addOperator(Aggregators.COUNT, idField, "idCount");

        query.addSelect(priorityField);
        query.addSelect(idCount);

        // Aggregated elements go through addHaving; testAggregatorGroupClause shows that addWhere
        // rejects the same comparison.
        query.addHaving(new EqualityClause(idCount, EqualityClause.EQUAL, "5"));

        query.execute();

    }

    /**
     * This test checks the message of the exception thrown when aggregated where fields
     * are added with no group by clauses.
     * @throws Exception
     */
    public void testAggregatorGroupClause() throws Exception {
        Query query = new Query();

        TaskFields taskFields = new TaskFields();

        FieldElement idField = query.addMember(taskFields.id(), "id");
        FieldElement priorityField = query.addMember(taskFields.priority(), "priority");
        FieldElement idCount = query.addOperator(Aggregators.COUNT, idField, "idCount");

        query.addSelect(priorityField);
        query.addSelect(idCount);

        try {
        // Adding the aggregated element through addWhere is expected to throw at once, before any
        // SQL is generated.
        query.addWhere(new EqualityClause(idCount, EqualityClause.EQUAL, "5"));
        fail("Aggregated where element was not rejected");
        }catch(QueryException e){
            // Compares the exact text from getErrorMessage, so any change to that message breaks
            // this test.
            assertEquals("Expected an invalid where clause exception",
                    "Where elements that contain aggregated fields must be added to the HAVING clause",
                    e.getErrorMessage());
        }

        // Executing after the rejection checks that the failed addWhere left the query in a state
        // that can still run.
        query.execute();

    }

    /**
     * This test sets filters on the query that operate on fields already
     * added to the query. In the filter path in this case, aggregation filters
     * should be moved to the having clause automatically.
     * @throws Exception
     */
    public void testHavingClauseByFilter() throws Exception {
        Query query = new Query();

        TaskFields taskFields = new TaskFields();

        FieldElement idField = query.addMember(taskFields.id(), "id");
        // The member named "priority" is built from the task status field.
        FieldElement priorityField = query.addMember(taskFields.status(), "priority");
        FieldElement idCount = query.addOperator(Aggregators.COUNT, idField, "count");

        query.addSelect(priorityField);
        query.addSelect(idCount);

        // The filter is added through addFilter rather than addWhere or addHaving, and execute
        // must succeed without the test choosing the clause itself.
        query.addFilter(NumericFilter.newEqualFilter(TaskListFilter.PRIORITY, new Integer(5)));

        query.execute();

    }


    /**
     * This test checks correct positioning of multiple bind variables in the
     * where clause, including bind values inside scalar functions.
     * @throws Exception
     */
    public void testMultipleBindVariableStringOrder() throws Exception{
        ArtifactFields artifactFields = new ArtifactFields();
        Query query = new Query();

        FieldElement idEl = query.addMember(artifactFields.id(), "id");
        FieldElement titleEl = query.addMember(artifactFields.extensionItem().title(), "title");
        FieldElement folderPathEl = query.addMember(artifactFields.extensionItem().folder().path(), "folderPath");
        // The Object array form with a single element applies LENGTH to the id member.
        FieldElement idLengthEl = query.addOperator("LENGTH", new Object[]{idEl}, "idLength");

        // The first SUBSTRING argument is the literal "foo-bar.baz", which the expected order
        // below lists as a bind value.
        FieldElement titleSubstringEl = query.addOperator("SUBSTRING", new Object[]{
            "foo-bar.baz", "1", "3"}, "titleSubstring");

        // The length argument is another operator element, nesting LENGTH(id) inside SUBSTRING of
        // the folder path.
        FieldElement pathSubstringEl = query.addOperator("SUBSTRING", new Object[]{
            folderPathEl, "1", idLengthEl}, "pathSubstring");

        query.addSelect(idEl);
        query.addSelect(titleEl);

        // build expected string order
        List bindValueOrder = new ArrayList();
        Map bindValues = new HashMap();

        // where:
        //  title in ('foo title1', ?)
        //  and length(id) compared with ?
        //  and substring('foo-bar.baz', 1, 3) = substring(folder.path, 1, length(id))

        query.addWhere(new InClause(titleEl, new Object[]{
            "foo title1", new BindVariable("title")}));
        bindValueOrder.add("foo title1");
        bindValues.put("title", "foo title2");
        bindValueOrder.add("foo title2");

        query.addWhere(new EqualityClause(idLengthEl, EqualityClause.GREATER_EQUAL,
            new BindVariable("length")));
        bindValues.put("length", new Integer(5));
        bindValueOrder.add(new Integer(5));

        // Compares two operator elements. Of their arguments only "foo-bar.baz" appears in the
        // expected order, so the list has 2 + 1 + 1 = 4 values in total.
        query.addWhere(new EqualityClause(titleSubstringEl, EqualityClause.EQUAL, pathSubstringEl));
        bindValueOrder.add("foo-bar.baz");

        // Named values are supplied before processBindVariables, which returns every bind value in
        // the order its placeholder appears.
        query.setBindVariableValues(bindValues);
        Object[] values = query.processBindVariables();
        assertEquals(bindValueOrder.size(), values.length);
        for (int i = 0; i < values.length; i++) {
            Object value = values[i];
            // Uses equals, so the Integer 5 in the expected list matches an equal Integer produced
            // by the query.
            assertTrue(value.equals(bindValueOrder.get(i)));
        }
    }

    /**
     * This test ensures that queries on multi-byte strings do not match different
     * strings of the same length.
     * @throws Exception
     */
    public void testMultibyteQuery() throws Exception {
        boolean skipThisTest = true;
        if (skipThisTest) {
            return;
        }
        // The timestamp suffix keeps the titles unique on each run.
        long randomInt = System.currentTimeMillis();
        String title1 = "\u3051\u3051\u3051" + randomInt; // \u3051\u3051\u3051
        String title2 = "\u3053\u3053\u3053" + randomInt; // \u3053\u3053\u3053

        CoreService coreService = ServiceUtil.getCoreService();
        ProjectDO projectDO = createQuickTestProject("test", false);

        // The project is stored with title1, while the query below looks for title2 on the same
        // path, so a correct match returns no rows.
        projectDO.setTitle(title1);
        coreService.setProjectData(projectDO, new UserSessionKey[0]);

        Query query = new Query();
        ProjectFields fields = new ProjectFields();
        FieldElement titleField = query.addMember(fields.title(), "title");
        FieldElement pathField = query.addMember(fields.path(), "path");
        FieldElement deleted = query.addMember(fields.deleted(), "deleted");

        query.addWhere(new EqualityClause(titleField, EqualityClause.EQUAL, title2));
        query.addWhere(new EqualityClause(pathField, EqualityClause.EQUAL, projectDO.getPath().getPathString()));
        // Deleted projects are excluded so only the live project at that path is considered.
        query.addWhere(new EqualityClause(deleted, EqualityClause.EQUAL, QueryConstants.BOOLEAN_FALSE));

        query.addSelect(titleField);
        GenericDataList result = (GenericDataList) query.execute();
        // The finally block deletes the project as site admin whether or not the assertion passes.
        try {
        assertEquals("Database incorrectly matched multibyte strings of the same length, " +
                "indicating a likely Postgres/RedHat configuration problem.", 0, result.size());
        } finally {
            UserService userService = ServiceUtil.getUserService();
            AuthenticationService authenticationService = ServiceUtil.getAuthenticationService();
            // must sudo as admin
            UserDO siteAdmin = userService.getAdminUserData();
            authenticationService.setCurrentUser(siteAdmin);
            coreService.deleteProject(projectDO.key(), new UserSessionKey[0]);

        }
    }

    /**
     * Records the start time; starting a section that already exists overwrites its entry while
     * keeping its original position in the map.
     */
    private void startProfile(String section) {
        mTime.put(section, new Long(System.currentTimeMillis()));
    }

    /**
     * Must follow startProfile for the same section. Otherwise get returns null and longValue
     * throws a NullPointerException. The start time is then replaced by the elapsed milliseconds.
     */
    private void endProfile(String section) {
        Long time = (Long) mTime.get(section);
        long currentTime = System.currentTimeMillis();
        mTime.put(section, new Long(currentTime - time.longValue()));
    }

    /**
     * Logs every section in insertion order. A section that was started but never ended still
     * holds its raw start timestamp.
     */
    private void showProfileData() {
        Iterator iter = mTime.keySet().iterator();
        smLogger.debug("----------- [QUERY PROFILING DATA] -----------");
        while (iter.hasNext()) {
            String section = (String) iter.next();
            Long duration = (Long) mTime.get(section);
            smLogger.debug(section + ": " + duration + "millis");
        }
        smLogger.debug("----------------------------------------------");
    }

    /**
     * Empties the map so the next test's sections start from nothing.
     */
    private void clearProfileData() {
        mTime.clear();
    }
}
