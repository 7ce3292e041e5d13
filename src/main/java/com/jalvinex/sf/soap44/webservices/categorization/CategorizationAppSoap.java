/*
 * Exposes categorization operations as a SOAP service. Each public method first checks and saves
 * the session id, then calls the categorization service from getCategorization() with the saved
 * session key. Server results such as CategoryData and category or project lists are turned into
 * SOAP objects by the CategorySoapDOMarshaler, CategorySoapListMarshaler and
 * ProjectSoapListMarshaler singletons; setCategoryData converts in the other direction. For
 * callers who are not super-users, create, update and project membership changes require an admin
 * permission on a project path, while delete and move are refused outright. Server exceptions are
 * rethrown as the matching SOAP fault wrapping the original exception.
 */
package com.jalvinex.sf.soap44.webservices.categorization;

import com.jalvinex.sf.common.NoSuchObjectException;
import com.jalvinex.sf.common.ObjectAlreadyExistsException;
import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.common.VersionMismatchException;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.types.CategoryData;
import com.jalvinex.sf.server.types.CategoryKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.ProjectType;
import com.jalvinex.sf.soap44.fault.IllegalArgumentFault;
import com.jalvinex.sf.soap44.fault.InvalidSessionFault;
import com.jalvinex.sf.soap44.fault.NoSuchObjectFault;
import com.jalvinex.sf.soap44.fault.ObjectAlreadyExistsFault;
import com.jalvinex.sf.soap44.fault.PermissionDeniedFault;
import com.jalvinex.sf.soap44.fault.SystemFault;
import com.jalvinex.sf.soap44.fault.VersionMismatchFault;
import com.jalvinex.sf.soap44.webservices.WebService;
import com.jalvinex.sf.soap44.webservices.sfmain.ProjectSoapList;
import com.jalvinex.sf.soap44.webservices.sfmain.ProjectSoapListMarshaler;

/**
 * Relies on the WebService base class for the session check, the saved session key, the super-user
 * test, project path lookup and permission checks; in every method checkAndSaveSessionId is called
 * before getSessionKey or isSuperUser.
 */
public class CategorizationAppSoap extends WebService implements com.jalvinex.sf.soap44.webservices.categorization.ICategorizationAppSoap {

    /* 
     * Returns true if categorization is enabled
     * 
     */
    public boolean isCategorizationEnabled(String sessionId)
        throws InvalidSessionFault, SystemFault {
        
        try {
            // Done before anything else so the later getSessionKey call has a session to work
            // with.
            checkAndSaveSessionId(sessionId);
            return getCategorization().isCategorizationEnabled(getSessionKey());
        }
        catch (SfSystemException e) {
            // No catch maps InvalidSessionFault, so any InvalidSessionFault raised inside the try
            // passes straight to the caller.
            throw new SystemFault(e);
        }
    }

    /* 
     * Creates a new Category.
     * 
     * """(PD): caller needs project-admin privileges for this project"""
     */
    public CategorySoapDO createCategory(String sessionId, String parentId, 
            String title, String description)
        throws InvalidSessionFault, PermissionDeniedFault, SystemFault, NoSuchObjectFault,
                ObjectAlreadyExistsFault {
        
        try {
            checkAndSaveSessionId(sessionId);
            // Super-users skip the check entirely; everyone else needs the admin permission on the
            // project path found for the parent category.
            if (!isSuperUser()) {
                // The path comes from parentId, so the permission is tested where the new category
                // will be placed rather than on the category itself, which does not exist yet.
                ProjectPath projectPath = getProjectPath(parentId);
                checkPermission(projectPath, ProjectType.CATEGORY_ADMIN.ADMIN);
            }
            CategoryKey parentKey = new CategoryKey(parentId);
            // The service returns only the new key, so a second call reads the stored CategoryData
            // back to build the reply.
            CategoryKey categoryKey = getCategorization().createCategory(getSessionKey(), parentKey, title, 
                    description);
            CategoryData categoryData = getCategorization().getCategoryData(getSessionKey(), categoryKey);
            // The cast is needed because rmiToSoap returns Object; CategorySoapDOMarshaler fills a
            // new CategorySoapDO.
            return (CategorySoapDO)CategorySoapDOMarshaler.getInstance().rmiToSoap(categoryData);
        }
        catch (NoSuchObjectException e) {
            throw new NoSuchObjectFault(e);
        }
        catch (ObjectAlreadyExistsException e) {
            throw new ObjectAlreadyExistsFault(e);
        }
        catch (RBACPermissionDeniedException e) {
            // Raised by checkPermission when the caller lacks the admin permission, and mapped to
            // the SOAP permission fault.
            throw new PermissionDeniedFault(e);
        }
        catch (SfSystemException e) {
            throw new SystemFault(e);
        }
    }

    /* 
     * Returns category by its id
     * 
     */
    public CategorySoapDO getCategoryData(String sessionId, String categoryId)
        throws InvalidSessionFault, NoSuchObjectFault, SystemFault {
        
        try {
            checkAndSaveSessionId(sessionId);
            CategoryKey categoryKey = new CategoryKey(categoryId);
            // Read with the caller's session key; an unknown id comes back as NoSuchObjectFault
            // through the catch below.
            CategoryData categoryData = getCategorization().getCategoryData(getSessionKey(), categoryKey);
            return (CategorySoapDO)CategorySoapDOMarshaler.getInstance().rmiToSoap(categoryData);
        }
        catch (NoSuchObjectException e) {
            throw new NoSuchObjectFault(e);
        }
        catch (SfSystemException e) {
            throw new SystemFault(e);
        }
    }

    /* 
     * Returns root Category
     * 
     */
    public CategorySoapDO getRootCategoryData(String sessionId)
        throws InvalidSessionFault, NoSuchObjectFault, SystemFault {
        
        try {
            checkAndSaveSessionId(sessionId);
            // No id is needed; the service itself locates the root category.
            CategoryData categoryData = getCategorization().getRootCategoryData(getSessionKey());
            return (CategorySoapDO)CategorySoapDOMarshaler.getInstance().rmiToSoap(categoryData);
        }
        catch (NoSuchObjectException e) {
            throw new NoSuchObjectFault(e);
        }
        catch (SfSystemException e) {
            throw new SystemFault(e);
        }
    }

    /* 
     * Updates Category properties. 
     * 
     * """(PD): caller needs project-admin privileges for this project"""
     */
    public void setCategoryData(String sessionId, CategorySoapDO categoryData)
        throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault, IllegalArgumentFault, 
                VersionMismatchFault {
        
        try {
            checkAndSaveSessionId(sessionId);
            if (!isSuperUser()) {
                // The permission is checked on the project path of the id carried inside the
                // submitted data, so for a caller who is not a super-user a null categoryData
                // throws NullPointerException here, before any conversion.
                ProjectPath projectPath = getProjectPath(categoryData.getId());
                checkPermission(projectPath, ProjectType.CATEGORY_ADMIN.ADMIN);
            }
            // The SOAP object is copied into a new CategoryData by the marshaler before it is
            // handed to the service.
            CategoryData rmiCategoryData = (CategoryData)CategorySoapDOMarshaler.getInstance().soapToRmi(categoryData);
            getCategorization().setCategoryData(getSessionKey(), rmiCategoryData);
        }
        catch (NoSuchObjectException e) {
            throw new NoSuchObjectFault(e);
        }
        catch (RBACPermissionDeniedException e) {
            throw new PermissionDeniedFault(e);
        }
        catch (SfSystemException e) {
            throw new SystemFault(e);
        }
        catch (IllegalArgumentException e) {
            // IllegalArgumentException is unchecked, so catching it here turns any one thrown
            // inside the try into an IllegalArgumentFault instead of a generic failure.
            throw new IllegalArgumentFault(e);
        }
        catch (VersionMismatchException e) {
            // An update that the service rejects because of a version conflict reaches the client
            // as VersionMismatchFault.
            throw new VersionMismatchFault(e);
        }
    }

    /* 
     * Deletes category
     * 
     */
    public void deleteCategory(String sessionId, String categoryId)
        throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {
        
        try {
            checkAndSaveSessionId(sessionId);
            // Unlike create and update, no project permission can allow deletion: non-super-users
            // are refused before the key is even built.
            if (!isSuperUser()) {
                // This fault carries only the message, with no underlying exception.
                throw new PermissionDeniedFault("Only Super-users can delete categories.");
            }
            CategoryKey categoryKey = new CategoryKey(categoryId);
            getCategorization().deleteCategory(getSessionKey(), categoryKey);
        }
        catch (SfSystemException e) {
            throw new SystemFault(e);
        }
        catch (NoSuchObjectException e) {
            throw new NoSuchObjectFault(e);
        }
    }

    /* 
     * Returns all categories
     * 
     */
    public CategorySoapList getAllCategories(String sessionId)
        throws InvalidSessionFault, NoSuchObjectFault, SystemFault {
        
        try {
            checkAndSaveSessionId(sessionId);
            // The service result is typed Object and passed as is to the list marshaler, which
            // builds the CategorySoapList.
            Object categories = getCategorization().getAllCategories(getSessionKey());
            return (CategorySoapList)CategorySoapListMarshaler.getInstance().rmiToSoap(categories);
        }
        catch (NoSuchObjectException e) {
            throw new NoSuchObjectFault(e);
        }
        catch (SfSystemException e) {
            throw new SystemFault(e);
        }
    }

    /* 
     * Returns subcategories of the category
     * 
     */
    public CategorySoapList getSubcategories(String sessionId, String categoryId, boolean recursive)
        throws InvalidSessionFault, NoSuchObjectFault, SystemFault {
        
        try {
            checkAndSaveSessionId(sessionId);
            CategoryKey parentKey = new CategoryKey(categoryId);
            // recursive is passed through unchanged; the service decides how deep the listing
            // goes.
            Object categories = getCategorization().getSubcategories(getSessionKey(), parentKey, recursive);
            return (CategorySoapList)CategorySoapListMarshaler.getInstance().rmiToSoap(categories);
        }
        catch (NoSuchObjectException e) {
            throw new NoSuchObjectFault(e);
        }
        catch (SfSystemException e) {
            throw new SystemFault(e);
        }
    }

    /* 
     * Moves category to a new parent
     * 
     */
    public void moveCategory(String sessionId, String categoryId, String dstCategoryId)
        throws InvalidSessionFault, PermissionDeniedFault, SystemFault {
        
        try {
            checkAndSaveSessionId(sessionId);
            // Moving, like deleting, is limited to super-users regardless of project permissions.
            if (!isSuperUser()) {
                throw new PermissionDeniedFault("Only Super-users can move categories.");
            }
            CategoryKey categoryKey = new CategoryKey(categoryId);
            CategoryKey dstCategoryKey = new CategoryKey(dstCategoryId);
            // Both keys are built directly from the caller's strings; the first is the category
            // moved and the second its new parent.
            getCategorization().moveCategory(getSessionKey(), categoryKey, dstCategoryKey);
        }
        catch (SfSystemException e) {
            throw new SystemFault(e);
        }
        catch (RBACPermissionDeniedException e) {
            throw new PermissionDeniedFault(e);
        }
    }

    /* 
     * Adds the project to the category. 
     * 
     * """(PD): caller needs project-admin privileges for this project"""
     */
    public void addProjectToCategory(String sessionId, String projectId, String categoryId)
        throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, ObjectAlreadyExistsFault, SystemFault {
        
        try {
            checkAndSaveSessionId(sessionId);
            if (!isSuperUser()) {
                // The permission is checked on the project being added, not on the category, so
                // categoryId plays no part in the check.
                ProjectPath projectPath = getProjectPath(projectId);
                checkPermission(projectPath, ProjectType.CATEGORY_ADMIN.ADMIN);
            }
            CategoryKey categoryKey = new CategoryKey(categoryId);
            ProjectKey projectKey = new ProjectKey(projectId);
            getCategorization().addProjectToCategory(getSessionKey(), projectKey, categoryKey);
        }
        catch (SfSystemException e) {
            throw new SystemFault(e);
        }
        catch (NoSuchObjectException e) {
            throw new NoSuchObjectFault(e);
        }
        catch (ObjectAlreadyExistsException e) {
            throw new ObjectAlreadyExistsFault(e);
        }
    }

    /* 
     * Removes the project from the category. 
     * 
     * """(PD): caller needs project-admin privileges for this project"""
     */
    public void removeProjectFromCategory(String sessionId, String projectId, String categoryId)
        throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {
        
        try {
            checkAndSaveSessionId(sessionId);
            if (!isSuperUser()) {
                // As in addProjectToCategory, only the project's path decides whether a
                // non-super-user may remove it.
                ProjectPath projectPath = getProjectPath(projectId);
                checkPermission(projectPath, ProjectType.CATEGORY_ADMIN.ADMIN);
            }
            CategoryKey categoryKey = new CategoryKey(categoryId);
            ProjectKey projectKey = new ProjectKey(projectId);
            getCategorization().removeProjectFromCategory(getSessionKey(), projectKey, categoryKey);
        }
        catch (SfSystemException e) {
            throw new SystemFault(e);
        }
        catch (NoSuchObjectException e) {
            throw new NoSuchObjectFault(e);
        }
    }

    /* 
     * Returns all categories of the Project
     * 
     */
    public CategorySoapList getProjectCategories(String sessionId, String projectId)
        throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault, SystemFault {
        
        try {
            checkAndSaveSessionId(sessionId);
            // No permission check is made in this method; an RBACPermissionDeniedException raised
            // inside the try is still mapped to PermissionDeniedFault below.
            ProjectKey projectKey = new ProjectKey(projectId);
            Object categories = getCategorization().getProjectCategories(getSessionKey(), projectKey);
            return (CategorySoapList)CategorySoapListMarshaler.getInstance().rmiToSoap(categories);
        }
        catch (NoSuchObjectException e) {
            throw new NoSuchObjectFault(e);
        }
        catch (RBACPermissionDeniedException e) {
            throw new PermissionDeniedFault(e);
        }
        catch (SfSystemException e) {
            throw new SystemFault(e);
        }
    }

    /* 
     * Returns all Projects in a Category. If includeSubcategories is true, then it also returns all projects 
     * of subcategories.
     */
    public ProjectSoapList getCategoryProjects(String sessionId, String categoryId, boolean includeSubcategories)
        throws InvalidSessionFault, NoSuchObjectFault, SystemFault {
        
        try {
            checkAndSaveSessionId(sessionId);
            CategoryKey categoryKey = new CategoryKey(categoryId);
            // includeSubcategories is passed through unchanged; the service decides which projects
            // of subcategories are added.
            Object projects = getCategorization().getCategoryProjects(getSessionKey(), categoryKey, includeSubcategories);
            return (ProjectSoapList)ProjectSoapListMarshaler.getInstance().rmiToSoap(projects);
        }
        catch (NoSuchObjectException e) {
            throw new NoSuchObjectFault(e);
        }
        catch (SfSystemException e) {
            throw new SystemFault(e);
        }
    }

    /* 
     * Returns all projects which are uncategorized.
     */
    public ProjectSoapList getUncategorizedProjects(String sessionId)
        throws InvalidSessionFault, SystemFault {
        
        try {
            checkAndSaveSessionId(sessionId);
            // Only SfSystemException is mapped here, matching the faults this method declares.
            Object projects = getCategorization().getUncategorizedProjects(getSessionKey());
            return (ProjectSoapList)ProjectSoapListMarshaler.getInstance().rmiToSoap(projects);
        }
        catch (SfSystemException e) {
            throw new SystemFault(e);
        }
    }
}
