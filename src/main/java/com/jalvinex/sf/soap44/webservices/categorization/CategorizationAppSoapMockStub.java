/*
 * Stands in for the categorization SOAP client without contacting any server: it implements the
 * same ICategorizationAppSoap interface, but every call returns a fixed default, false for
 * isCategorizationEnabled, null for object results and nothing for void methods. Each operation
 * also has one or two prepare methods that take the call's arguments plus an expected return value
 * or exception. Their bodies are empty, so preparing a call has no effect on what the matching
 * method later returns or throws.
 */
package com.jalvinex.sf.soap44.webservices.categorization;

import com.jalvinex.sf.soap44.webservices.ClientSoapMockStub;
import com.jalvinex.sf.soap44.webservices.sfmain.ProjectSoapList;

import java.rmi.RemoteException;

public class CategorizationAppSoapMockStub extends ClientSoapMockStub
        implements ICategorizationAppSoap {

    /**
     * The soapServerUrl argument is not used; the base class always receives null.
     */
    public CategorizationAppSoapMockStub(String soapServerUrl) {
        super(null);
    }

    /**
     * Takes the expected session id and result but keeps neither.
     */
    public void prepareIsCategorizationEnabled(String sessionId, 
            Object returnValue) {
    }
    


    public boolean isCategorizationEnabled(String sessionId) throws 
            RemoteException {
        // Always false, whatever the session id or any earlier prepare call.
        return false;
    }

    public void prepareCreateCategory(String sessionId, String parentId, 
            String title, String description, Object returnValue) {
    }
    


    public CategorySoapDO createCategory(String sessionId, String parentId, 
            String title, String description) throws 
            RemoteException {
        // Returns null, so code that reads the created category must cope with a null result under
        // this stub.
        return null;
    }

    public void prepareGetCategoryData(String sessionId, String categoryId, 
            Object returnValue) {
    }
    


    public CategorySoapDO getCategoryData(String sessionId, String 
            categoryId) throws RemoteException {
        return null;
    }

    public void prepareGetRootCategoryData(String sessionId, Object 
            returnValue) {
    }
    


    public CategorySoapDO getRootCategoryData(String sessionId) throws 
            RemoteException {
        return null;
    }

    /**
     * Void operations get two prepare overloads, this one with only the call's arguments and the
     * next with an exception as well; neither stores anything.
     */
    public void prepareSetCategoryData(String sessionId, CategorySoapDO 
            categoryData) {
    }
    
    public void prepareSetCategoryData(String sessionId, CategorySoapDO 
            categoryData, Exception exception) {
    }


    /**
     * Does nothing and throws nothing, even after prepareSetCategoryData was given an exception.
     */
    public void setCategoryData(String sessionId, CategorySoapDO 
            categoryData) throws RemoteException {
    }

    public void prepareDeleteCategory(String sessionId, String categoryId) {
    }
    
    public void prepareDeleteCategory(String sessionId, String categoryId, 
            Exception exception) {
    }


    /**
     * Deletion is a no-op here; no RemoteException is ever thrown.
     */
    public void deleteCategory(String sessionId, String categoryId) 
            throws RemoteException {
    }

    public void prepareGetAllCategories(String sessionId, Object returnValue) {
    }
    


    public CategorySoapList getAllCategories(String sessionId) throws 
            RemoteException {
        return null;
    }

    public void prepareGetSubcategories(String sessionId, String categoryId, 
            boolean recursive, Object returnValue) {
    }
    


    public CategorySoapList getSubcategories(String sessionId, String 
            categoryId, boolean recursive) throws RemoteException {
        // Returns null for both values of recursive.
        return null;
    }

    public void prepareMoveCategory(String sessionId, String categoryId, 
            String dstCategoryId) {
    }
    
    public void prepareMoveCategory(String sessionId, String categoryId, 
            String dstCategoryId, Exception exception) {
    }


    /**
     * Neither category id is checked or recorded.
     */
    public void moveCategory(String sessionId, String categoryId, String 
            dstCategoryId) throws RemoteException {
    }

    public void prepareAddProjectToCategory(String sessionId, String 
            projectId, String categoryId) {
    }
    
    public void prepareAddProjectToCategory(String sessionId, String 
            projectId, String categoryId, Exception exception) {
    }


    public void addProjectToCategory(String sessionId, String projectId, 
            String categoryId) throws RemoteException {
    }

    public void prepareRemoveProjectFromCategory(String sessionId, String 
            projectId, String categoryId) {
    }
    
    public void prepareRemoveProjectFromCategory(String sessionId, String 
            projectId, String categoryId, Exception exception) {
    }


    public void removeProjectFromCategory(String sessionId, String 
            projectId, String categoryId) throws RemoteException {
    }

    public void prepareGetProjectCategories(String sessionId, String 
            projectId, Object returnValue) {
    }
    


    public CategorySoapList getProjectCategories(String sessionId, String 
            projectId) throws RemoteException {
        return null;
    }

    public void prepareGetCategoryProjects(String sessionId, String 
            categoryId, boolean includeSubcategories, Object returnValue) {
    }
    


    public ProjectSoapList getCategoryProjects(String sessionId, String 
            categoryId, boolean includeSubcategories) throws RemoteException {
        // Returns null whatever includeSubcategories is.
        return null;
    }

    public void prepareGetUncategorizedProjects(String sessionId, Object 
            returnValue) {
    }
    


    public ProjectSoapList getUncategorizedProjects(String sessionId) 
            throws RemoteException {
        // Like every other result in this class, a constant null.
        return null;
    }

}
