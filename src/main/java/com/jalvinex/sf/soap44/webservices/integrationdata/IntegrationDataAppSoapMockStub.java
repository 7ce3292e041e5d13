/*
 * Client-side test double for IIntegrationDataAppSoap, built on ClientSoapMockStub, with each of
 * the ten operations declaring RemoteException as the real client stub does. Each operation has
 * companion prepare methods that repeat its arguments. The four operations with a result each get
 * one prepare overload with an extra Object returnValue. The six void operations each get two
 * overloads: one with the arguments alone and one that adds an Exception.
 */
package com.jalvinex.sf.soap44.webservices.integrationdata;

import com.jalvinex.sf.soap44.types.SoapNamedValues;
import com.jalvinex.sf.soap44.webservices.ClientSoapMockStub;

import java.rmi.RemoteException;

public class IntegrationDataAppSoapMockStub extends ClientSoapMockStub implements IIntegrationDataAppSoap {

    public IntegrationDataAppSoapMockStub(String soapServerUrl) {
        super(null);
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap44.marshaling cannot be resolved\n\tThe hierarchy of the type IntegrationDataAppSoapMockStub is inconsistent\n\tThe type IntegrationDataAppSoapMockStub must implement the inherited abstract method IIntegrationDataAppSoap.setData(String, String, String, SoapNamedValues)\n\tThe type IntegrationDataAppSoapMockStub must implement the inherited abstract method IIntegrationDataAppSoap.putData(String, String, String, SoapNamedValues)\n\tcom.jalvinex.sf.soap44.types.SoapNamedValues cannot be resolved to a type\n\tcom.jalvinex.sf.soap44.types.SoapNamedValues cannot be resolved to a type\n\tcom.jalvinex.sf.soap44.types.SoapNamedValues cannot be resolved to a type\n\tcom.jalvinex.sf.soap44.types.SoapNamedValues cannot be resolved to a type\n\tcom.jalvinex.sf.soap44.types.SoapNamedValues cannot be resolved to a type\n\tcom.jalvinex.sf.soap44.types.SoapNamedValues cannot be resolved to a type\n\tcom.jalvinex.sf.soap44.types.SoapNamedValues cannot be resolved to a type\n\tcom.jalvinex.sf.soap44.types.SoapNamedValues cannot be resolved to a type\n");
    }

    /**
     * returnValue is typed Object rather than String, so nothing at compile time ties the prepared
     * value to registerNamespace's String result.
     */
    public void prepareRegisterNamespace(String sessionId, String name, Object returnValue) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public String registerNamespace(String sessionId, String name) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Mirrors prepareRegisterNamespace for getNamespaceId: the same session id and name, plus an
     * Object returnValue.
     */
    public void prepareGetNamespaceId(String sessionId, String name, Object returnValue) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public String getNamespaceId(String sessionId, String name) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * This overload of prepareSetData takes only the arguments setData receives, so it has no way
     * to supply an exception. That is done through the five-argument overload below.
     */
    public void prepareSetData(String sessionId, String namespaceId, String objectId, SoapNamedValues namedValues) {
        throw new Error("Unresolved compilation problem: \n\tcom.jalvinex.sf.soap44.types.SoapNamedValues cannot be resolved to a type\n");
    }

    /**
     * Same four arguments as setData, followed by the Exception to associate with that call.
     */
    public void prepareSetData(String sessionId, String namespaceId, String objectId, SoapNamedValues namedValues, Exception exception) {
        throw new Error("Unresolved compilation problem: \n\tcom.jalvinex.sf.soap44.types.SoapNamedValues cannot be resolved to a type\n");
    }

    public void setData(String sessionId, String namespaceId, String objectId, SoapNamedValues namedValues) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n\tcom.jalvinex.sf.soap44.types.SoapNamedValues cannot be resolved to a type\n");
    }

    /**
     * The ByKey prepare pair takes the key and value as separate Strings, matching setDataByKey
     * rather than setData.
     */
    public void prepareSetDataByKey(String sessionId, String namespaceId, String objectId, String key, String value) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareSetDataByKey(String sessionId, String namespaceId, String objectId, String key, String value, Exception exception) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setDataByKey(String sessionId, String namespaceId, String objectId, String key, String value) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Same shape as prepareSetData, because putData shares setData's signature.
     */
    public void preparePutData(String sessionId, String namespaceId, String objectId, SoapNamedValues namedValues) {
        throw new Error("Unresolved compilation problem: \n\tcom.jalvinex.sf.soap44.types.SoapNamedValues cannot be resolved to a type\n");
    }

    public void preparePutData(String sessionId, String namespaceId, String objectId, SoapNamedValues namedValues, Exception exception) {
        throw new Error("Unresolved compilation problem: \n\tcom.jalvinex.sf.soap44.types.SoapNamedValues cannot be resolved to a type\n");
    }

    public void putData(String sessionId, String namespaceId, String objectId, SoapNamedValues namedValues) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n\tcom.jalvinex.sf.soap44.types.SoapNamedValues cannot be resolved to a type\n");
    }

    public void preparePutDataByKey(String sessionId, String namespaceId, String objectId, String key, String value) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void preparePutDataByKey(String sessionId, String namespaceId, String objectId, String key, String value, Exception exception) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void putDataByKey(String sessionId, String namespaceId, String objectId, String key, String value) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * The keys array is part of the prepared arguments, just as removeData receives it.
     */
    public void prepareRemoveData(String sessionId, String namespaceId, String objectId, String[] keys) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareRemoveData(String sessionId, String namespaceId, String objectId, String[] keys, Exception exception) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void removeData(String sessionId, String namespaceId, String objectId, String[] keys) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Takes a single key in place of removeData's array. Like every void operation here, it has a
     * second overload that adds an Exception.
     */
    public void prepareRemoveDataByKey(String sessionId, String namespaceId, String objectId, String key) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareRemoveDataByKey(String sessionId, String namespaceId, String objectId, String key, Exception exception) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void removeDataByKey(String sessionId, String namespaceId, String objectId, String key) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Like the other prepare methods for operations with a result, this has no Exception overload.
     * The returnValue is typed Object although getData returns SoapNamedValues.
     */
    public void prepareGetData(String sessionId, String namespaceId, String objectId, Object returnValue) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public SoapNamedValues getData(String sessionId, String namespaceId, String objectId) throws RemoteException {
        throw new Error("Unresolved compilation problems: \n\tcom.jalvinex.sf.soap44.types.SoapNamedValues cannot be resolved to a type\n\tcom.jalvinex.sf.soap44.types.SoapNamedValues cannot be resolved to a type\n");
    }

    /**
     * Takes the key as well as namespace id and object id, plus an Object returnValue for the
     * String that getDataByKey returns.
     */
    public void prepareGetDataByKey(String sessionId, String namespaceId, String objectId, String key, Object returnValue) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public String getDataByKey(String sessionId, String namespaceId, String objectId, String key) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n");
    }
}
