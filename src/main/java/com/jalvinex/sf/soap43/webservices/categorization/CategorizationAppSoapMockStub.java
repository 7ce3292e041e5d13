/*
 * Pairs every ICategorizationAppSoap operation with prepare methods whose parameters repeat that
 * operation's arguments, and extends ClientSoapMockStub. Prepare methods for operations that
 * return data add an Object return value. Each void operation has two prepare overloads, one
 * without and one with a trailing Exception. The operations themselves declare RemoteException in
 * place of the server class's specific fault types.
 */
package com.jalvinex.sf.soap43.webservices.categorization;

import com.jalvinex.sf.soap43.webservices.ClientSoapMockStub;
import com.jalvinex.sf.soap43.webservices.sfmain.ProjectSoapList;

import java.rmi.RemoteException;

public class CategorizationAppSoapMockStub extends ClientSoapMockStub implements ICategorizationAppSoap {

    public CategorizationAppSoapMockStub(String soapServerUrl) {
        super(null);
        throw new Error("Unresolved compilation problems: \n"
                + "\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n"
                + "\tThe hierarchy of the type CategorizationAppSoapMockStub is inconsistent\n");
    }
    /**
     * The return value is typed Object rather than the operation's result type, so a boolean
     * result such as this one is passed boxed.
     */
    public void prepareIsCategorizationEnabled(String sessionId, Object returnValue) {
        throw new Error("Unresolved compilation problem: \n");
    }
    /**
     * Declares only RemoteException, where the server implementation declares InvalidSessionFault
     * and SystemFault.
     */
    public boolean isCategorizationEnabled(String sessionId) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n");
    }
    public void prepareCreateCategory(String sessionId, String parentId, String title, String description, Object returnValue) {
        throw new Error("Unresolved compilation problem: \n");
    }
    public CategorySoapDO createCategory(String sessionId, String parentId, String title, String description) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n");
    }
    public void prepareGetCategoryData(String sessionId, String categoryId, Object returnValue) {
        throw new Error("Unresolved compilation problem: \n");
    }
    public CategorySoapDO getCategoryData(String sessionId, String categoryId) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n");
    }
    public void prepareGetRootCategoryData(String sessionId, Object returnValue) {
        throw new Error("Unresolved compilation problem: \n");
    }
    public CategorySoapDO getRootCategoryData(String sessionId) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * setCategoryData returns nothing, so one overload takes no value at all and the other takes
     * an Exception.
     */
    public void prepareSetCategoryData(String sessionId, CategorySoapDO categoryData) {
        throw new Error("Unresolved compilation problem: \n");
    }
    public void prepareSetCategoryData(String sessionId, CategorySoapDO categoryData, Exception exception) {
        throw new Error("Unresolved compilation problem: \n");
    }
    public void setCategoryData(String sessionId, CategorySoapDO categoryData) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n");
    }
    public void prepareDeleteCategory(String sessionId, String categoryId) {
        throw new Error("Unresolved compilation problem: \n");
    }
    public void prepareDeleteCategory(String sessionId, String categoryId, Exception exception) {
        throw new Error("Unresolved compilation problem: \n");
    }
    public void deleteCategory(String sessionId, String categoryId) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n");
    }
    public void prepareGetAllCategories(String sessionId, Object returnValue) {
        throw new Error("Unresolved compilation problem: \n");
    }
    public CategorySoapList getAllCategories(String sessionId) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n");
    }
    public void prepareGetSubcategories(String sessionId, String categoryId, boolean recursive, Object returnValue) {
        throw new Error("Unresolved compilation problem: \n");
    }
    public CategorySoapList getSubcategories(String sessionId, String categoryId, boolean recursive) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n");
    }
    /**
     * The same two-overload pattern applies to each void operation: setCategoryData,
     * deleteCategory, moveCategory, addProjectToCategory and removeProjectFromCategory.
     */
    public void prepareMoveCategory(String sessionId, String categoryId, String dstCategoryId) {
        throw new Error("Unresolved compilation problem: \n");
    }
    public void prepareMoveCategory(String sessionId, String categoryId, String dstCategoryId, Exception exception) {
        throw new Error("Unresolved compilation problem: \n");
    }
    public void moveCategory(String sessionId, String categoryId, String dstCategoryId) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n");
    }
    public void prepareAddProjectToCategory(String sessionId, String projectId, String categoryId) {
        throw new Error("Unresolved compilation problem: \n");
    }
    public void prepareAddProjectToCategory(String sessionId, String projectId, String categoryId, Exception exception) {
        throw new Error("Unresolved compilation problem: \n");
    }
    public void addProjectToCategory(String sessionId, String projectId, String categoryId) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n");
    }
    public void prepareRemoveProjectFromCategory(String sessionId, String projectId, String categoryId) {
        throw new Error("Unresolved compilation problem: \n");
    }
    public void prepareRemoveProjectFromCategory(String sessionId, String projectId, String categoryId, Exception exception) {
        throw new Error("Unresolved compilation problem: \n");
    }
    public void removeProjectFromCategory(String sessionId, String projectId, String categoryId) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n");
    }
    public void prepareGetProjectCategories(String sessionId, String projectId, Object returnValue) {
        throw new Error("Unresolved compilation problem: \n");
    }
    public CategorySoapList getProjectCategories(String sessionId, String projectId) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n");
    }
    public void prepareGetCategoryProjects(String sessionId, String categoryId, boolean includeSubcategories, Object returnValue) {
        throw new Error("Unresolved compilation problem: \n");
    }
    public ProjectSoapList getCategoryProjects(String sessionId, String categoryId, boolean includeSubcategories) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n");
    }
    public void prepareGetUncategorizedProjects(String sessionId, Object returnValue) {
        throw new Error("Unresolved compilation problem: \n");
    }
    public ProjectSoapList getUncategorizedProjects(String sessionId) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n");
    }
}
