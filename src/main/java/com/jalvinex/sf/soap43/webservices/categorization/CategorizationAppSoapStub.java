/*
 * Client-side stub for the categorization service: it extends ClientSoapStub, implements
 * ICategorizationAppSoap, and offers one method per remote operation, each taking a session id
 * first. Every member here, the constructor included, ends by throwing java.lang.Error with a
 * fixed text message. So constructing the stub fails at once, and no operation method ever returns
 * a value or contacts a server. Error is unchecked and is not a RemoteException, so a caller that
 * catches only the declared RemoteException does not see it. It propagates to whatever catches
 * Error or Throwable.
 */
package com.jalvinex.sf.soap43.webservices.categorization;

import com.jalvinex.sf.soap43.webservices.sfmain.ProjectSoapList;

import java.rmi.RemoteException;

import com.jalvinex.sf.soap43.webservices.ClientSoapStub;

/**
 * This is the client-side implementation of ICategorizationAppSoap. Every operation here declares
 * only RemoteException, not the specific faults the server implementation throws.
 */
public class CategorizationAppSoapStub extends ClientSoapStub implements ICategorizationAppSoap {

    /**
     * The implicit no-argument superclass constructor runs first, then the body throws. So
     * soapServerUrl is never passed on or stored, and no instance reaches the caller.
     */
    public CategorizationAppSoapStub(String soapServerUrl) {
        // The message is a constant built by concatenation, so it is the same whatever URL is
        // passed.
        throw new Error("Unresolved compilation problems: \n"
                + "\tThe import com.jalvinex.sf.soap43.webservices.ClientSoapStub cannot be resolved\n"
                + "\tClientSoapStub cannot be resolved to a type\n"
                + "\tThe method getServiceCall(String) is undefined for the type CategorizationAppSoapStub\n"
                + "\tThe method getServiceCall(String) is undefined for the type CategorizationAppSoapStub\n"
                + "\tThe method getServiceCall(String) is undefined for the type CategorizationAppSoapStub\n"
                + "\tThe method getServiceCall(String) is undefined for the type CategorizationAppSoapStub\n"
                + "\tThe method getServiceCall(String) is undefined for the type CategorizationAppSoapStub\n"
                + "\tThe method getServiceCall(String) is undefined for the type CategorizationAppSoapStub\n"
                + "\tThe method getServiceCall(String) is undefined for the type CategorizationAppSoapStub\n"
                + "\tThe method getServiceCall(String) is undefined for the type CategorizationAppSoapStub\n"
                + "\tThe method getServiceCall(String) is undefined for the type CategorizationAppSoapStub\n"
                + "\tThe method getServiceCall(String) is undefined for the type CategorizationAppSoapStub\n"
                + "\tThe method getServiceCall(String) is undefined for the type CategorizationAppSoapStub\n"
                + "\tThe method getServiceCall(String) is undefined for the type CategorizationAppSoapStub\n"
                + "\tThe method getServiceCall(String) is undefined for the type CategorizationAppSoapStub\n"
                + "\tThe method getServiceCall(String) is undefined for the type CategorizationAppSoapStub\n");
    }
    /**
     * Throws whatever sessionId is, so a caller cannot branch on the boolean result. The
     * RemoteException clause is never exercised.
     */
    public boolean isCategorizationEnabled(String sessionId) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n"
                + "\tThe method getServiceCall(String) is undefined for the type CategorizationAppSoapStub\n");
    }
    /**
     * parentId, title and description are not read, so no CategorySoapDO is built or returned.
     */
    public CategorySoapDO createCategory(String sessionId, String parentId, String title, String description) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n"
                + "\tThe method getServiceCall(String) is undefined for the type CategorizationAppSoapStub\n");
    }
    /**
     * categoryId is ignored, and the Error replaces any lookup result.
     */
    public CategorySoapDO getCategoryData(String sessionId, String categoryId) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n"
                + "\tThe method getServiceCall(String) is undefined for the type CategorizationAppSoapStub\n");
    }
    /**
     * Takes only the session id, yet ends the same way as getCategoryData, with no CategorySoapDO.
     */
    public CategorySoapDO getRootCategoryData(String sessionId) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n"
                + "\tThe method getServiceCall(String) is undefined for the type CategorizationAppSoapStub\n");
    }
    /**
     * categoryData is not read, so nothing is sent. Being void, the method signals only through
     * the thrown Error.
     */
    public void setCategoryData(String sessionId, CategorySoapDO categoryData) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n"
                + "\tThe method getServiceCall(String) is undefined for the type CategorizationAppSoapStub\n");
    }
    /**
     * Nothing is deleted, because the Error is thrown before any use of categoryId.
     */
    public void deleteCategory(String sessionId, String categoryId) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n"
                + "\tThe method getServiceCall(String) is undefined for the type CategorizationAppSoapStub\n");
    }
    public CategorySoapList getAllCategories(String sessionId) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n"
                + "\tThe method getServiceCall(String) is undefined for the type CategorizationAppSoapStub\n");
    }
    /**
     * The recursive flag does not change the outcome, since both values reach the same throw.
     */
    public CategorySoapList getSubcategories(String sessionId, String categoryId, boolean recursive) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n"
                + "\tThe method getServiceCall(String) is undefined for the type CategorizationAppSoapStub\n");
    }
    /**
     * Neither categoryId nor dstCategoryId is used, so no move takes place.
     */
    public void moveCategory(String sessionId, String categoryId, String dstCategoryId) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n"
                + "\tThe method getServiceCall(String) is undefined for the type CategorizationAppSoapStub\n");
    }
    /**
     * addProjectToCategory and removeProjectFromCategory both ignore their ids and throw, so
     * neither changes any link.
     */
    public void addProjectToCategory(String sessionId, String projectId, String categoryId) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n"
                + "\tThe method getServiceCall(String) is undefined for the type CategorizationAppSoapStub\n");
    }
    public void removeProjectFromCategory(String sessionId, String projectId, String categoryId) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n"
                + "\tThe method getServiceCall(String) is undefined for the type CategorizationAppSoapStub\n");
    }
    public CategorySoapList getProjectCategories(String sessionId, String projectId) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n"
                + "\tThe method getServiceCall(String) is undefined for the type CategorizationAppSoapStub\n");
    }
    /**
     * includeSubcategories has no effect, and no ProjectSoapList (imported from the sfmain
     * package) is returned.
     */
    public ProjectSoapList getCategoryProjects(String sessionId, String categoryId, boolean includeSubcategories) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n"
                + "\tThe method getServiceCall(String) is undefined for the type CategorizationAppSoapStub\n");
    }
    /**
     * Ends like the other listing methods, with an Error rather than a ProjectSoapList.
     */
    public ProjectSoapList getUncategorizedProjects(String sessionId) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n"
                + "\tThe method getServiceCall(String) is undefined for the type CategorizationAppSoapStub\n");
    }

}
