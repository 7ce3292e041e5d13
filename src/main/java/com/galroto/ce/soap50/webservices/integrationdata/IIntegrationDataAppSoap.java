/*
 * Declares the integration data calls, each taking the session id first.
 * IntegrationDataAppSoapStub sends every call through one helper that replaces NUL characters in
 * String arguments and registers the SoapNamedValues type mappings.
 */
package com.galroto.ce.soap50.webservices.integrationdata;

import com.galroto.ce.soap50.types.SoapNamedValues;

import java.rmi.RemoteException;

/**
 * The integration data web service: named values that integrations keep on objects, grouped
 * under namespaces they register.
 */
public interface IIntegrationDataAppSoap {
    public String registerNamespace(String sessionId, String name) throws RemoteException;

    public String getNamespaceId(String sessionId, String name) throws RemoteException;

    public void setData(String sessionId, String namespaceId, String objectId, SoapNamedValues namedValues)
            throws RemoteException;

    public void setDataByKey(String sessionId, String namespaceId, String objectId, String key, String value)
            throws RemoteException;

    public void putData(String sessionId, String namespaceId, String objectId, SoapNamedValues namedValues)
            throws RemoteException;

    public void putDataByKey(String sessionId, String namespaceId, String objectId, String key, String value)
            throws RemoteException;

    /**
     * The stub passes the keys array unchanged, because its NUL replacement only touches top-level
     * String arguments; null strings also pass through as null.
     */
    public void removeData(String sessionId, String namespaceId, String objectId, String[] keys)
            throws RemoteException;

    public void removeDataByKey(String sessionId, String namespaceId, String objectId, String key)
            throws RemoteException;

    public SoapNamedValues getData(String sessionId, String namespaceId, String objectId) throws RemoteException;

    public String getDataByKey(String sessionId, String namespaceId, String objectId, String key)
            throws RemoteException;
}
