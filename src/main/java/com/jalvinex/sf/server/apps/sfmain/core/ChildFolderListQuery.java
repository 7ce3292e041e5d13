/*
 * Builds one shared folder query when the class loads and runs it for a given parent folder path,
 * returning the matches as a FolderList. The private constructor starts from the base folder query
 * and adds where clauses: project path equal to a bound value, parent folder path equal to a bound
 * value, deleted false, and path LIKE a bound pattern. Results are ordered by path. Each
 * executeQuery call reuses that same Query object and supplies only a fresh parameter map for the
 * three bind variables.
 */
package com.jalvinex.sf.server.apps.sfmain.core;

import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.common.logger.Logger;
import com.jalvinex.sf.server.common.querygenerator.BindVariable;
import com.jalvinex.sf.server.common.querygenerator.Query;
import com.jalvinex.sf.server.common.querygenerator.QueryConstants;
import com.jalvinex.sf.server.common.querygenerator.QueryException;
import com.jalvinex.sf.server.common.querygenerator.clause.EqualityClause;
import com.jalvinex.sf.server.common.querygenerator.element.FieldElement;
import com.jalvinex.sf.server.fields.sfmain.FolderFields;
import com.jalvinex.sf.server.services.core.FolderList;
import com.jalvinex.sf.server.types.FolderPath;

import java.util.HashMap;
import java.util.Map;

public class ChildFolderListQuery {

    /**
     * These bind-variable names must match the keys that executeQuery puts into its parameter map.
     */
    private static final String PROJECT_PATH = "projectPath";
    private static final String PARENT_FOLDER_PATH = "parentFolderPath";
    private static final String PARENT_FOLDER_PATH_LIKE = "parentFolderPathLike";

    private static final Logger smLogger = Logger.getLogger(ChildFolderListQuery.class);
    
    /**
     * Built eagerly, so a failure while building the query surfaces during class initialization.
     */
    private static final ChildFolderListQuery smQuery = new ChildFolderListQuery();

    private Query mQuery;
    
    private ChildFolderListQuery() {
        try {
            FolderFields folderFields = new FolderFields();
            mQuery = FolderList.getBaseQuery(folderFields);
            
            FieldElement projectPath = mQuery.getFieldElement("projectPathString");
            FieldElement parentFolderPath = mQuery.getFieldElement("parentFolderPathString");
            FieldElement fieldPath = mQuery.getFieldElement("pathString");
            FieldElement deleted = mQuery.getFieldElement("deleted");
            
            mQuery.addWhere(new EqualityClause(projectPath, EqualityClause.EQUAL, new BindVariable(PROJECT_PATH)));
            mQuery.addWhere(new EqualityClause(parentFolderPath, EqualityClause.EQUAL, new BindVariable(PARENT_FOLDER_PATH)));
            mQuery.addWhere(new EqualityClause(deleted, EqualityClause.EQUAL, QueryConstants.BOOLEAN_FALSE));
            // 6 is the LIKE comparison on the child folder path.
            mQuery.addWhere(new EqualityClause(fieldPath, EqualityClause.LIKE, new BindVariable(PARENT_FOLDER_PATH_LIKE)));

            // Order the results by folder path.
            mQuery.addOrderByColumn(fieldPath);
        }
        catch (QueryException e) {
            // The QueryException is logged and rethrown as SfSystemException, so the class cannot
            // be used if its query fails to build.
            ChildFolderListQuery.smLogger.fatal("Failed initializing ChildFolderListQuery", e);
            throw new SfSystemException(e);
        }
    }
    
    private Query getQuery() {
        return mQuery;
    }
    
    /**
     * parentPath must not be null, because its getters are called directly.
     */
    public static FolderList executeQuery(FolderPath parentPath) {

        Query q = smQuery.getQuery();
        
        Map paramMap = new HashMap();
        paramMap.put(PROJECT_PATH, parentPath.getProjectPathString());
        paramMap.put(PARENT_FOLDER_PATH, parentPath.getFolderPathString());
        // For a parent folder path of "root.a", the pattern is "root.a.%", which matches any path
        // beginning with "root.a.". It is applied together with the parent-path equality.
        paramMap.put(PARENT_FOLDER_PATH_LIKE, parentPath.getFolderPathString() + "." + "%");
        return (FolderList)q.execute(new FolderList(), paramMap);
    }
}
