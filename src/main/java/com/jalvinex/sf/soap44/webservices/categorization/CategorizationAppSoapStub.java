/*
 * Client side of the categorization SOAP service, built on Apache Axis. Each method fetches the
 * Axis Call for the operation by its name, has the base class marshaler turn the arguments into
 * SOAP input parameters, and sends them with invoke. Operations that return something cast the
 * reply to the expected SOAP type before unmarshalResponse and cast the unmarshaled result again
 * to the declared return type. Primitive boolean flags are boxed before marshaling, and the reply
 * of a void operation is not used.
 */
package com.jalvinex.sf.soap44.webservices.categorization;

import com.jalvinex.sf.soap44.webservices.sfmain.ProjectSoapList;

import java.rmi.RemoteException;

import org.apache.axis.client.Call;

import com.jalvinex.sf.soap44.webservices.ClientSoapStub;

public class CategorizationAppSoapStub extends ClientSoapStub 
        implements ICategorizationAppSoap {

    public CategorizationAppSoapStub(String soapServerUrl) {
        // The URL is handed to the ClientSoapStub base; this class keeps no state of its own.
        super(soapServerUrl);
    }

    public boolean isCategorizationEnabled(String sessionId) throws 
            RemoteException {
        // The operation name is the same as the server method's name in CategorizationAppSoap.
        Call call = (Call) getServiceCall("isCategorizationEnabled");
        // The parameters follow the server's signature, with the session id always first.
        Object[] params = this.getMarshaler().marshalInputParams(new
                Object[]{sessionId});
        // The raw reply is cast to Boolean before unmarshaling, so a reply of another type fails
        // here with ClassCastException.
        Object result = 
                        this.getMarshaler().unmarshalResponse((Boolean)invoke(call, params));
        // Unboxing means a null result would throw NullPointerException rather than return false.
        return ((Boolean) result).booleanValue();
    }

    public CategorySoapDO createCategory(String sessionId, String parentId, 
            String title, String description) throws 
            RemoteException {
        Call call = (Call) getServiceCall("createCategory");
        Object[] params = this.getMarshaler().marshalInputParams(new
                Object[]{sessionId, parentId, title, description});
        // The reply is cast to CategorySoapDO both before and after unmarshalResponse, because
        // that method's result is held as Object.
        Object result = 
                        this.getMarshaler().unmarshalResponse((CategorySoapDO)invoke(call,
                        params));
        return (CategorySoapDO) result;
    }

    public CategorySoapDO getCategoryData(String sessionId, String 
            categoryId) throws RemoteException {
        Call call = (Call) getServiceCall("getCategoryData");
        Object[] params = this.getMarshaler().marshalInputParams(new
                Object[]{sessionId, categoryId});
        Object result = 
                        this.getMarshaler().unmarshalResponse((CategorySoapDO)invoke(call,
                        params));
        return (CategorySoapDO) result;
    }

    public CategorySoapDO getRootCategoryData(String sessionId) throws 
            RemoteException {
        Call call = (Call) getServiceCall("getRootCategoryData");
        Object[] params = this.getMarshaler().marshalInputParams(new
                Object[]{sessionId});
        Object result = 
                        this.getMarshaler().unmarshalResponse((CategorySoapDO)invoke(call,
                        params));
        return (CategorySoapDO) result;
    }

    public void setCategoryData(String sessionId, CategorySoapDO 
            categoryData) throws RemoteException {
        Call call = (Call) getServiceCall("setCategoryData");
        Object[] params = this.getMarshaler().marshalInputParams(new
                Object[]{sessionId, categoryData});
        // setCategoryData has no result, so the value returned by invoke is not used.
        invoke(call, params);
    }

    public void deleteCategory(String sessionId, String categoryId) 
            throws RemoteException {
        Call call = (Call) getServiceCall("deleteCategory");
        Object[] params = this.getMarshaler().marshalInputParams(new
                Object[]{sessionId, categoryId});
        invoke(call, params);
    }

    public CategorySoapList getAllCategories(String sessionId) throws 
            RemoteException {
        Call call = (Call) getServiceCall("getAllCategories");
        Object[] params = this.getMarshaler().marshalInputParams(new
                Object[]{sessionId});
        Object result = 
                        this.getMarshaler().unmarshalResponse((CategorySoapList)invoke(call,
                        params));
        return (CategorySoapList) result;
    }

    public CategorySoapList getSubcategories(String sessionId, String 
            categoryId, boolean recursive) throws RemoteException {
        Call call = (Call) getServiceCall("getSubcategories");
        // The primitive recursive flag is boxed into a Boolean because the parameter array holds
        // Objects.
        Object[] params = this.getMarshaler().marshalInputParams(new
                Object[]{sessionId, categoryId, new Boolean(recursive)});
        Object result = 
                        this.getMarshaler().unmarshalResponse((CategorySoapList)invoke(call,
                        params));
        return (CategorySoapList) result;
    }

    public void moveCategory(String sessionId, String categoryId, String 
            dstCategoryId) throws RemoteException {
        Call call = (Call) getServiceCall("moveCategory");
        // The ids are sent in the order category first, destination second, as in the server's
        // moveCategory.
        Object[] params = this.getMarshaler().marshalInputParams(new
                Object[]{sessionId, categoryId, dstCategoryId});
        invoke(call, params);
    }

    public void addProjectToCategory(String sessionId, String projectId, 
            String categoryId) throws RemoteException {
        Call call = (Call) getServiceCall("addProjectToCategory");
        // The project id comes before the category id, matching the server method's parameter
        // order.
        Object[] params = this.getMarshaler().marshalInputParams(new
                Object[]{sessionId, projectId, categoryId});
        invoke(call, params);
    }

    public void removeProjectFromCategory(String sessionId, String 
            projectId, String categoryId) throws RemoteException {
        Call call = (Call) getServiceCall("removeProjectFromCategory");
        Object[] params = this.getMarshaler().marshalInputParams(new
                Object[]{sessionId, projectId, categoryId});
        invoke(call, params);
    }

    public CategorySoapList getProjectCategories(String sessionId, String 
            projectId) throws RemoteException {
        Call call = (Call) getServiceCall("getProjectCategories");
        Object[] params = this.getMarshaler().marshalInputParams(new
                Object[]{sessionId, projectId});
        Object result = 
                        this.getMarshaler().unmarshalResponse((CategorySoapList)invoke(call,
                        params));
        return (CategorySoapList) result;
    }

    public ProjectSoapList getCategoryProjects(String sessionId, String 
            categoryId, boolean includeSubcategories) throws RemoteException {
        Call call = (Call) getServiceCall("getCategoryProjects");
        // includeSubcategories is boxed for the same reason as recursive in getSubcategories.
        Object[] params = this.getMarshaler().marshalInputParams(new
                Object[]{sessionId, categoryId, new Boolean(includeSubcategories)});
        Object result = 
                        this.getMarshaler().unmarshalResponse((ProjectSoapList)invoke(call,
                        params));
        return (ProjectSoapList) result;
    }

    public ProjectSoapList getUncategorizedProjects(String sessionId) 
            throws RemoteException {
        Call call = (Call) getServiceCall("getUncategorizedProjects");
        Object[] params = this.getMarshaler().marshalInputParams(new
                Object[]{sessionId});
        Object result = 
                        this.getMarshaler().unmarshalResponse((ProjectSoapList)invoke(call,
                        params));
        return (ProjectSoapList) result;
    }

}
