package com.jalvinex.sf.server.common.querygenerator;

import com.galroto.ctf.authentication.service.RestrictedAuthService;
import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.common.server.user.domain.User;
import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.common.filter.FilterCombiner;
import com.jalvinex.sf.server.common.querygenerator.clause.EqualityClause;
import com.jalvinex.sf.server.common.querygenerator.clause.OrCombiner;
import com.jalvinex.sf.server.common.querygenerator.clause.WhereElement;
import com.jalvinex.sf.server.common.querygenerator.element.FieldElement;
import com.jalvinex.sf.server.common.querygenerator.element.QueryField;
import com.jalvinex.sf.server.fields.sfmain.MonitoringSubscriptionFields;
import com.jalvinex.sf.server.services.ServiceUtilRestrictedIF;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.Path;
import com.jalvinex.sf.server.types.ProjectPath;

/**
 * Utility methods for assisting/standardizing certain query operations.
 * This helps to ensure we generate queries in a certain, optimal way.
 */
public class QueryUtils {

    /** The name of the bound parameter used for project path */
    public static final String PROJECT_PATH = "projectPath";

    /** The name of the bound parameter used for folder path */
    public static final String FOLDER_PATH = "folderPath";

    /** The name of the bound parameter used for matching all folders under a folder path */
    public static final String FOLDER_PARTIAL_MATCH = "folderPartialMatch";

    /** The name of the bound parameter used for matching all projects under a project path */
    public static final String PROJECT_PARTIAL_MATCH = "projectPartialMatch";

    /**
     * @return A WHERE clause LIKE clause which will match only the child of the given path
     * (and not the entry path itself).
     */
    public static String getChildPartialMatchString(String pathString, String tokenDelimiter) {
        // Appends the delimiter before the wildcard, so for "a.b" and "." this gives "a.b.%",
        // which LIKE-matches "a.b.c" but not "a.b" itself.
        return pathString + tokenDelimiter + "%";
    }

    /**
     * No wildcard here: the trailing "." makes this a prefix, e.g. "root.docs" gives "root.docs.",
     * which getPathHierarchyClause compares against a SUBSTRING of the same length.
     */
    public static String getFolderPartialMatch(String folderPathString) {
        return folderPathString + ".";
    }

    /**
     * Same result as getChildPartialMatchString with "." as the delimiter, e.g. "f.x" gives
     * "f.x.%".
     */
    public static String getChildFolderPartialMatch(String folderPathString) {
        return folderPathString + '.' + "%";
    }

    /**
     * Uses toStringProjectPath, not getPathString as getProjectClause does.
     */
    public static String getChildProjectPartialMatch(ProjectPath projectPath) {
        return getChildProjectPartialMatch(projectPath.toStringProjectPath());
    }

    /**
     * For example "p.x" gives "p.x.%", a LIKE pattern for child projects only.
     */
    public static String getChildProjectPartialMatch(String projectPathString) {
        return projectPathString + '.' + "%";
    }

    /**
     * This goes through the literal-String constructor, so for varchar fields the path is bound
     * rather than inlined.
     */
    public static WhereElement getProjectClause(FieldElement projectPathField, ProjectPath projectPath) {
        return new EqualityClause(projectPathField, EqualityClause.EQUAL, projectPath.getPathString());
    }


    /**
     * Modifies the given query to perform selection of the projectPathField using the bound variable "projectPath".
     * If performing a fullProjectSelection then both the given projectPath instance and all child projects will be
     * searched.  If not, only the given projectPath is searched.
     *
     * This method is designed to be used in conjunction with {@link #getProjectClause(FieldElement, ProjectPath)}.
     *
     * This assumes you have a table who's project_path field correctly indicates the project they belong to as well as
     * the entire project hierarchy they belong to.
     *
     * @param query - The Query to modify
     * @param projectPathField The FieldElement from the Query which corresponds to the project_path field
     * @param fullProjectSelection true if all child projects should be searched in addition to given projectPath,
     * false otherwise
     */
    public static void makeProjectSelection(Query query, FieldElement projectPathField,
            boolean fullProjectSelection) {
        // Both branches bind the same name "projectPath", so the caller binds it in either mode;
        // with LIKE the bound value is used as a pattern.
        if (fullProjectSelection) {
            query.addWhere(
                new EqualityClause(projectPathField, EqualityClause.LIKE, new BindVariable(PROJECT_PATH)));
        }
        else {
            query.addWhere(new EqualityClause(projectPathField, EqualityClause.EQUAL, new BindVariable(PROJECT_PATH)));
        }
    }

    /**
     * Modifies the given query to perform selection of the projectPathField using the bound variable "projectPath".
     * If performing a fullProjectSelection then both the given projectPath instance and all child projects will be
     * searched.  If not, only the given projectPath is searched.
     *
     * If fullProjectSelection is false and the number of projectPaths being selected is greater than one then
     * the query will be modified to use an OR clause to select all projects.
     *
     * Note that FullProjectSelection is NOT SUPPORTED for more than one projectPath and thus cannot be used!
     *
     * This method is designed to be used in conjunction with {@link #getProjectClause(FieldElement, ProjectPath)}.
     * The project path index assumes a queried of the below form:
     * select *
     * ...
     * where project_path like ?
     * 
     * This assumes you have a table who's project_path field correctly indicates the project they belong to as well as
     * the entire project hierarchy they belong to.
     *
     * @param query - The Query to modify
     * @param projectPathField The FieldElement from the Query which corresponds to the project_path field
     * @param fullProjectSelection true if all child projects should be searched in addition to given projectPath,
     * false otherwise
     * @param projectPathSelection The number of projectPaths being selected
     */
    @SuppressWarnings("PMD.LongVariable")
    public static void makeProjectSelection(Query query, FieldElement projectPathField,
            boolean fullProjectSelection, int projectPathSelection) {
    	// A single path may use LIKE; the bind names are indexed from 0, so here only
    	// "projectPath_0" needs a value.
    	if (fullProjectSelection && projectPathSelection == 1) {
            query.addWhere(
            	new EqualityClause(projectPathField, EqualityClause.LIKE, new BindVariable("projectPath_0")));
        }
        else if (!fullProjectSelection || projectPathSelection <= 1) {
            OrCombiner projectOrCombiner = new OrCombiner();
        	// One EQUAL per path, bound as "projectPath_0" up to "projectPath_<count-1>", so the
        	// caller must bind that many values in index order.
        	for (int i = 0; i < projectPathSelection; i++) {
        		projectOrCombiner.add(new EqualityClause(projectPathField, EqualityClause.EQUAL, 
        				new BindVariable("projectPath_" + i)));
        	}
        	query.addWhere(projectOrCombiner);
        }
    	else {
    		// Full selection with more than one path is rejected.
    		throw new SfSystemException("this mode is not correct");
    	}
    }	
    

    /**
     * Modifies the Query to perform selection of the folderPathField to include the entry folder "folderPath" (specified
     * by a bound parameter) and all child folders (specified by the bound parameter "folderPartialMatch").
     *
     * The folder path index assumes a queried of the below form:
     * select *
     * ...
     * where folder_path like ? OR folder_path = ?
     *
     * @param query - The Query to modify
     * @param folderPathField The FieldElement of the query corresponding to the folder path field
     */
    public static void makeFolderChildHierarchy(Query query, FieldElement folderPathField) {
        // The caller must bind both "folderPath" for the entry folder and "folderPartialMatch" for
        // the LIKE pattern.
        EqualityClause exactMatch = new EqualityClause(folderPathField, EqualityClause.EQUAL, new BindVariable(
                FOLDER_PATH));
        EqualityClause substrMatch = new EqualityClause(folderPathField, EqualityClause.LIKE, new BindVariable(
                FOLDER_PARTIAL_MATCH));

        // The OR is needed because the child pattern alone never matches the entry folder itself.
        WhereElement pathMatcher = new OrCombiner(new WhereElement[] { exactMatch, substrMatch });
        query.addWhere(pathMatcher);
    }

    /**
     * Returns a WHERE clause which will select the given folderPathField on the folder path and any children
     * of that folder path.
     *
     * This uses a SUBSTRING transformation on the path field.
     * A standard OR clause with both exact path matching and SUBSTRING matching is then created.
     *
     * @param folderPathField The FieldElement for the path field in the table we are querying.
     * @param folderPath the FolderPath to do the selection on.
     */
    public static WhereElement getFolderHierarchyClause(Query query, FieldElement folderPathField,
            FolderPath folderPath) {
        return getPathHierarchyClause(query, folderPathField, folderPath);
    }

    /**
     * Folder paths use getFolderPathString and project paths use getPathString.
     */
    private static WhereElement getPathHierarchyClause(Query query, FieldElement pathField, Path path) {
        String pathString = null;
        if (path instanceof FolderPath) {
            pathString = ((FolderPath)path).getFolderPathString();
        }
        else if (path instanceof ProjectPath) {
            pathString = path.getPathString();
        }
        String pathPartialMatch = getFolderPartialMatch(pathString);

        // SUBSTRING(field, 1, n) with n including the trailing dot: for "a.b" the prefix is "a.b."
        // with n = 4, so "a.b.c" matches and "a.bc" does not.
        FieldElement modifiedPath = query.addOperator("SUBSTRING", new Object[] {pathField, "1",
                Integer.toString(pathPartialMatch.length())
                }, query.generateUniqueFieldAlias("modified_path"));
        EqualityClause substrMatch = new EqualityClause(modifiedPath, EqualityClause.EQUAL, pathPartialMatch);
        // The exact match is needed because the prefix ends in "." and so never matches the entry
        // path itself.
        EqualityClause exactMatch = new EqualityClause(pathField, EqualityClause.EQUAL, pathString);

        return new OrCombiner(new WhereElement[] { exactMatch, substrMatch });
    }

    /**
     * Returns a WHERE clause which will return true if the value field starts with the prefix field.
     *
     * For example if the prefix field is "su" and the value field is "subject" above query will
     * return true.
     */
    public static WhereElement getPrefixLikeClause(Query query, FieldElement prefix, FieldElement value) {

        // In this mode no LIKE is built. The prefix is compared with SUBSTRING(value, 1,
        // LENGTH(prefix)), e.g. "su" has length 2 and "subject" gives "su".
        if (QueryConstants.LITERAL_LIKE_ONLY) {
            FieldElement prefixLength = query.addOperator("LENGTH", prefix,
                    query.generateUniqueFieldAlias("prefix_length"));
            FieldElement valueSubstring = query.addOperator("SUBSTRING", new Object[] {value, "1", prefixLength
                    }, query.generateUniqueFieldAlias("value_substr"));

            // value_substr = prefix_field
            return new EqualityClause(prefix, EqualityClause.EQUAL, valueSubstring);
        }
        // Builds the pattern prefix || '%' in SQL, because the prefix is a column and not a Java
        // string.
        FieldElement likeElement = query.addOperator("CONCAT", new Object[] {prefix, "%"},
                query.generateUniqueFieldAlias("prefix_like"));

        // like_field = 'su%'
        return new EqualityClause(value, EqualityClause.LIKE, likeElement);
    }

    /**
     *
     * Adds the monitoringSubscriptionFields listed in a Query object to be selected and returned.
     * The monitoring column reflects whether the current user is monitoring the object in question.
     *
     * @param query Query from which the monitorSubscriptionFields are selected.
     * @param monitoringFieldAlias alias of the monitoring column of that table.
     * @param idFieldAlias alias of the table target for adding the monitoring subscriptions
     *
     */
    public static void addMonitoringToQuery(Query query, String monitoringFieldAlias, String idFieldAlias) {
        MonitoringSubscriptionFields monitoringSubscriptionFields = new MonitoringSubscriptionFields();
        RestrictedAuthService service = ServiceUtilRestrictedIF.getAuthenticationService();

        //Add the CASE part
        //If user is anonymous then the user id defaults to -1
        String userId = "-1";
        // Stays "-1" when there is no current user.
        User userPOJO =  service.getCurrentUserPOJO();
        if (userPOJO != null) {
            userId = userPOJO.getId();
        }

        // Instantiate sub query for monitoring
        Query monitoringQuery = new Query("query to get monitoring");
        // The alias comes from the outer query's generator, so it stays unique when several
        // monitoring subqueries share one query.
        FieldElement monTableObjectKey = monitoringQuery.addMember(monitoringSubscriptionFields.objectKey(), query.generateUniqueFieldAlias("monitoringtargetId"));
        FieldElement monTableUserId = monitoringQuery.addMember(monitoringSubscriptionFields.user().id(), "userId");
        monitoringQuery.addSelect(monTableUserId);
        // Prepare and add the sub query to the main query
        QueryField artifactIdElement = new QueryField(idFieldAlias);
        monitoringQuery.addWhere(new EqualityClause(artifactIdElement, EqualityClause.EQUAL, monTableObjectKey));
        // The user id is passed as a literal String, so it is bound only if the user id field is
        // one of the varchar types.
        monitoringQuery.addWhere(new EqualityClause(monTableUserId, EqualityClause.EQUAL, userId));

        query.addSelectCase(monitoringFieldAlias,
                monitoringQuery, userId, userId, null, "ObjectKey");
    }


    /**
     * Returns all of the projects being searched by the given Filter plus the given entry project
     * if there isn't a filter
     *
     * @param filters - a {@link Filter}
     * @param entryProject - The project being searched
     * @return all the projects being searched
     */
    public static ProjectPath[] getProjectPathsSelected(Filter filters, ProjectPath entryProject) {
        ProjectPath[] projectsSelected = null;
        // Only a FilterCombiner carries a project selection. Any other filter, or null, falls
        // through to the entry project.
        if (filters instanceof FilterCombiner) {
            projectsSelected = ((FilterCombiner)filters).getProjectsSelected();
        }

        // If for some reason there are no projects, then we just defer to the entry project
        if (projectsSelected == null) {
            // An empty array from the combiner is not null and is returned as is; only null falls
            // back here.
            projectsSelected = new ProjectPath[1];
            projectsSelected[0] = entryProject;
        }
        return projectsSelected;
    }

}
