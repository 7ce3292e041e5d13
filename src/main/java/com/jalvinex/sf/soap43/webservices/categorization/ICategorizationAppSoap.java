package com.jalvinex.sf.soap43.webservices.categorization;

import com.jalvinex.sf.soap43.webservices.sfmain.ProjectSoapList;

import java.rmi.RemoteException;

/**
 * Categorization web service: managing categories, adding and removing projects to/from categories and getting
 * categories for projects and vice versa
 *
 */

public interface ICategorizationAppSoap
{
    /**
     * See if the categorization add-on is enabled for a given project.
     * @param sessionId SessionKey that uniquely identifies the session of the global role
     * @param projectId ProjectId of the project
     * @return boolean If the categorization add-on is enabled
     * @throws RemoteException In case of an error caused by the web service
     */
    public boolean isCategorizationEnabled(String sessionId, String projectId)
        throws RemoteException;

    /**
     * Creates a category with the specified name and description under the given parent category.
     *
     * @param sessionId SessionKey that uniquely identifies the session of the global role
     * @param parentCategoryId CategoryId of the category to used as a parent
     * @param categoryName Name of the category
     * @param categoryDescription Description of the category
     * @return The new category details of type CategorySoapDO
     * @throws RemoteException In case of an error caused by the web service
     */
    public CategorySoapDO createCategory(String sessionId, String parentCategoryId, String categoryName, String categoryDescription)
        throws RemoteException;

    /**
     * Get the category data for the given category.
     *
     * @param sessionId SessionKey that uniquely identifies the session of the global role
     * @param categoryId CategoryId of the category
     * @return CategorySoapDO containing the category data
     * @throws RemoteException In case of an error caused by the web service
     */
    public CategorySoapDO getCategoryData(String sessionId, String categoryId) throws RemoteException;

    /**
     * Gets the category data for the root category.
     *
     * @param sessionId SessionKey that uniquely identifies the session of the global role
     * @return CategorySoapDO containing the root category data
     * @throws RemoteException In case of an error caused by the web service
     */
    public CategorySoapDO getRootCategoryData(String sessionId) throws RemoteException;


    /**
     * Saves the category data.
     *
     * @param sessionId SessionKey that uniquely identifies the session of the global role
     * @param categoryData CategorySoapDO containing the category data
     * @throws RemoteException In case of an error caused on the server by the web service
     */
    public void setCategoryData(String sessionId, CategorySoapDO categoryData) throws RemoteException;


    /**
     * Deletes a category.
     *
     * @param sessionId SessionKey that uniquely identifies the session of the global role
     * @param categoryId CategoryId of the category to delete
     * @throws RemoteException In case of an error caused by the web service
     */
    public void deleteCategory(String sessionId, String categoryId) throws RemoteException;


    /**
     * Get a list of all categories
     *
     * @param sessionId SessionKey that uniquely identifies the session of the global role
     * @return CategorySoapList containing all categories.
     * @throws RemoteException In case of an error caused by the web service
     */
    public CategorySoapList getAllCategories(String sessionId) throws RemoteException;

    /**
     * Get a list of subcategories
     *
     * @param sessionId SessionKey that uniquely identifies the session of the global role
     * @param categoryId CategoryId of the category
     * @param recursive specifies whether to recurively perform the action
     * @return CategorySoapList containing the subcategories
     * @throws RemoteException In case of an error caused by the web service
     */
    public CategorySoapList getSubcategories(String sessionId, String categoryId, boolean recursive)
        throws RemoteException;

    /**
     * Moves a category to a new parent category.
     *
     * @param sessionId SessionKey that uniquely identifies the session of the global role
     * @param categoryId category to move
     * @param newParentCategoryId parent of the category after the move
     * @throws RemoteException In case of an error caused by the web service
     */
    public void moveCategory(String sessionId, String categoryId, String newParentCategoryId) throws RemoteException;



    /**
     * Adds a project to a category.
     *
     * @param sessionId SessionKey that uniquely identifies the session of the global role
     * @param projectId projectId of the project to be added.
     * @param categoryId categoryId of the category to which the project is to be added.
     * @throws RemoteException In case of an error caused by the web service
     */
    public void addProjectToCategory(String sessionId, String projectId, String categoryId) throws RemoteException;

    /**
     * Removes a project from a category.
     *
     * @param sessionId SessionKey that uniquely identifies the session of the global role
     * @param projectId projectId of the project to be removed.
     * @param categoryId categoryId of the category from which the project is to be removed.
     * @throws RemoteException In case of an error caused by the web service
     */
    public void removeProjectFromCategory(String sessionId, String projectId, String categoryId) throws RemoteException;

    /**
     * Gets the categories that a project belongs to
     *
     * @param sessionId SessionKey that uniquely identifies the session of the global role
     * @param projectId projectId of the project
     * @return CategorySoapList containing the categories that a project belongs to
     * @throws RemoteException In case of an error caused by the web service
     */
    public CategorySoapList getProjectCategories(String sessionId, String projectId) throws RemoteException;

    /**
     * Gets all projects for a category
     *
     * @param sessionId SessionKey that uniquely identifies the session of the global role
     * @param categoryId CategoryId of the category
     * @param includeSubcategories specifies whether to include projects in subcategories
     * @return ProjectSoapList containing the projects in the category
     * @throws RemoteException In case of an error caused by the web service
     */
    public ProjectSoapList getCategoryProjects(String sessionId, String categoryId, boolean includeSubcategories)
        throws RemoteException;

    /**
     * Gets all projects that are not in any category
     *
     * @param sessionId SessionKey that uniquely identifies the session of the global role
     * @return ProjectSoapList containing the projects that aren't associated to an category.
     * @throws RemoteException In case of an error caused by the web service
     */
    public ProjectSoapList getUncategorizedProjects(String sessionId)
        throws RemoteException;
}
