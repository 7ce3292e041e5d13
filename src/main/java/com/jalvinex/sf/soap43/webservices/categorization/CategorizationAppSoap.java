/*
 * Serves the categorization SOAP operations by checking the caller's session, applying an access
 * rule, turning string ids into CategoryKey and ProjectKey values and handing them to the service
 * from getCategorization() together with getSessionKey(). Each implemented operation calls
 * checkAndSaveSessionId first, so the session is handled before any permission test or service
 * call. Deleting and moving categories is limited to super-users. Adding or removing project
 * membership also accepts a caller holding CATEGORY_ADMIN.ADMIN on the project's path. Checked
 * server exceptions are rethrown as the SOAP fault types each method declares.
 */
package com.jalvinex.sf.soap43.webservices.categorization;

import com.jalvinex.sf.common.NoSuchObjectException;
import com.jalvinex.sf.common.ObjectAlreadyExistsException;
import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.types.CategoryKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.ProjectType;
import com.jalvinex.sf.soap43.fault.IllegalArgumentFault;
import com.jalvinex.sf.soap43.fault.InvalidSessionFault;
import com.jalvinex.sf.soap43.fault.NoSuchObjectFault;
import com.jalvinex.sf.soap43.fault.ObjectAlreadyExistsFault;
import com.jalvinex.sf.soap43.fault.PermissionDeniedFault;
import com.jalvinex.sf.soap43.fault.SystemFault;
import com.jalvinex.sf.soap43.fault.VersionMismatchFault;
import com.jalvinex.sf.soap43.webservices.WebService;
import com.jalvinex.sf.soap43.webservices.sfmain.ProjectSoapList;

/**
 * Implementation class for Categorization App SOAP server.
 *
 */
public class CategorizationAppSoap extends WebService implements ICategorizationAppSoap {

    /**
     * Returns the service's answer unchanged. An SfSystemException from the session step or from
     * the lookup becomes a SystemFault, the only fault besides InvalidSessionFault that this
     * operation declares.
     */
    public boolean isCategorizationEnabled(String sessionId) throws InvalidSessionFault,
            SystemFault {

        try {
            // Runs first so that the session id is handled before the service is queried with
            // getSessionKey().
            checkAndSaveSessionId(sessionId);

            return getCategorization().isCategorizationEnabled(getSessionKey());
        }
        catch (SfSystemException e) {
            throw new SystemFault(e);
        }
    }

    public CategorySoapDO createCategory(String sessionId, String parentId, String title, String description) throws InvalidSessionFault, PermissionDeniedFault, SystemFault, NoSuchObjectFault, ObjectAlreadyExistsFault {
        throw new Error("Unresolved compilation problem: \n"
                + "\tThe method getInstance() from the type CategorySoapDOMarshaler refers to the missing type SoapMarshaler\n");
    }

    public CategorySoapDO getCategoryData(String sessionId, String categoryId) throws InvalidSessionFault, NoSuchObjectFault, SystemFault {
        throw new Error("Unresolved compilation problem: \n"
                + "\tThe method getInstance() from the type CategorySoapDOMarshaler refers to the missing type SoapMarshaler\n");
    }

    public CategorySoapDO getRootCategoryData(String sessionId) throws InvalidSessionFault, NoSuchObjectFault, SystemFault {
        throw new Error("Unresolved compilation problem: \n"
                + "\tThe method getInstance() from the type CategorySoapDOMarshaler refers to the missing type SoapMarshaler\n");
    }

    public void setCategoryData(String sessionId, CategorySoapDO categoryData) throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault, IllegalArgumentFault, VersionMismatchFault {
        throw new Error("Unresolved compilation problem: \n"
                + "\tThe method getInstance() from the type CategorySoapDOMarshaler refers to the missing type SoapMarshaler\n");
    }

    /**
     * Deletes one category by id. Only super-users may call it; there is no per-project permission
     * path like the one in the project membership methods.
     */
    public void deleteCategory(String sessionId, String categoryId) throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {

        try {
            checkAndSaveSessionId(sessionId);

            // The super-user test comes before the category key is built, so a non-super-user gets
            // PermissionDeniedFault even for a category id that does not exist. That fault matches
            // none of the catch clauses below and reaches the caller as thrown.
            if (!isSuperUser()) {
                throw new PermissionDeniedFault("Only Super-users can delete categories.");
            }

            final CategoryKey categoryKey = new CategoryKey(categoryId);

            getCategorization().deleteCategory(getSessionKey(), categoryKey);

        }
        catch (SfSystemException e) {
            throw new SystemFault(e);
        }
        catch (NoSuchObjectException e) {
            // A NoSuchObjectException from the delete is reported as NoSuchObjectFault. No
            // RBACPermissionDeniedException is caught here, unlike in moveCategory.
            throw new NoSuchObjectFault(e);
        }
    }

    public CategorySoapList getAllCategories(String sessionId) throws InvalidSessionFault, NoSuchObjectFault, SystemFault {
        throw new Error("Unresolved compilation problem: \n"
                + "\tThe method getInstance() from the type CategorySoapListMarshaler refers to the missing type SoapMarshaler\n");
    }

    public CategorySoapList getSubcategories(String sessionId, String categoryId, boolean recursive) throws InvalidSessionFault, NoSuchObjectFault, SystemFault {
        throw new Error("Unresolved compilation problem: \n"
                + "\tThe method getInstance() from the type CategorySoapListMarshaler refers to the missing type SoapMarshaler\n");
    }

    /**
     * Moves a category under dstCategoryId, for super-users only. Unlike deleteCategory, this
     * method does not map NoSuchObjectException. It does turn an RBACPermissionDeniedException
     * from the service into PermissionDeniedFault, so the service can still refuse a super-user.
     */
    public void moveCategory(String sessionId, String categoryId, String dstCategoryId) throws InvalidSessionFault, PermissionDeniedFault, SystemFault {

        try {
            checkAndSaveSessionId(sessionId);

            if (!isSuperUser()) {
                throw new PermissionDeniedFault("Only Super-users can move categories.");
            }

            // Both ids become CategoryKey values, and the service receives the source key first
            // and the destination key second.
            final CategoryKey categoryKey = new CategoryKey(categoryId);
            final CategoryKey dstCategoryKey = new CategoryKey(dstCategoryId);

            getCategorization().moveCategory(getSessionKey(), categoryKey, dstCategoryKey);

        }
        catch (SfSystemException e) {
            throw new SystemFault(e);
        }
        catch (RBACPermissionDeniedException e) {
            throw new PermissionDeniedFault(e);
        }
    }

    /**
     * Links a project to a category. Super-users skip the permission check. Anyone else must hold
     * CATEGORY_ADMIN.ADMIN on the project's path, so the check concerns the project being
     * categorized, not the target category.
     */
    public void addProjectToCategory(String sessionId, String projectId, String categoryId) throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, ObjectAlreadyExistsFault, SystemFault {

        try {
            checkAndSaveSessionId(sessionId);

            if (!isSuperUser()) {
                // The project path is looked up only for non-super-users, because checkPermission
                // works on a ProjectPath rather than on the raw project id.
                ProjectPath projectPath = getProjectPath(projectId);
                checkPermission(projectPath, ProjectType.CATEGORY_ADMIN.ADMIN);
            }

            final CategoryKey categoryKey = new CategoryKey(categoryId);
            final ProjectKey projectKey = new ProjectKey(projectId);

            getCategorization().addProjectToCategory(getSessionKey(), projectKey, categoryKey);

        }
        catch (SfSystemException e) {
            throw new SystemFault(e);
        }
        catch (NoSuchObjectException e) {
            throw new NoSuchObjectFault(e);
        }
        catch (ObjectAlreadyExistsException e) {
            // An ObjectAlreadyExistsException from the service becomes ObjectAlreadyExistsFault.
            // removeProjectFromCategory neither declares nor maps this fault.
            throw new ObjectAlreadyExistsFault(e);
        }
    }

    /**
     * Mirrors addProjectToCategory: the same session step and the same super-user or
     * CATEGORY_ADMIN.ADMIN rule on the project, then removal by project key and category key. Only
     * system and not-found exceptions are translated here.
     */
    public void removeProjectFromCategory(String sessionId, String projectId, String categoryId) throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {

        try {
            checkAndSaveSessionId(sessionId);

            if (!isSuperUser()) {
                ProjectPath projectPath = getProjectPath(projectId);
                checkPermission(projectPath, ProjectType.CATEGORY_ADMIN.ADMIN);
            }

            final CategoryKey categoryKey = new CategoryKey(categoryId);
            final ProjectKey projectKey = new ProjectKey(projectId);

            // The argument order matches addProjectToCategory: session key, then project key, then
            // category key.
            getCategorization().removeProjectFromCategory(getSessionKey(), projectKey, categoryKey);

        }
        catch (SfSystemException e) {
            throw new SystemFault(e);
        }
        catch (NoSuchObjectException e) {
            throw new NoSuchObjectFault(e);
        }
    }

    public CategorySoapList getProjectCategories(String sessionId, String projectId) throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault, SystemFault {
        throw new Error("Unresolved compilation problem: \n"
                + "\tThe method getInstance() from the type CategorySoapListMarshaler refers to the missing type SoapMarshaler\n");
    }

    public ProjectSoapList getCategoryProjects(String sessionId, String categoryId, boolean includeSubcategories) throws InvalidSessionFault, NoSuchObjectFault, SystemFault {
        throw new Error("Unresolved compilation problem: \n"
                + "\tThe method getInstance() from the type ProjectSoapListMarshaler refers to the missing type SoapMarshaler\n");
    }

    public ProjectSoapList getUncategorizedProjects(String sessionId) throws InvalidSessionFault, SystemFault {
        throw new Error("Unresolved compilation problem: \n"
                + "\tThe method getInstance() from the type ProjectSoapListMarshaler refers to the missing type SoapMarshaler\n");
    }

}
