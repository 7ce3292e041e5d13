/*
 * Client-side class for the integration-data SOAP service: it extends ClientSoapStub, is built
 * from a SOAP server URL and implements IIntegrationDataAppSoap. Each call takes a session id; the
 * data calls also take a namespace id and an object id, and either carry a SoapNamedValues for the
 * whole object or a single key. The constructor passes the URL to ClientSoapStub and then throws
 * java.lang.Error, and every method throws java.lang.Error without returning or reaching the
 * server.
 */
package com.jalvinex.sf.soap43.webservices.integrationdata;

import com.jalvinex.sf.soap43.types.SoapNamedValues;
import com.jalvinex.sf.soap43.webservices.ClientSoapStub;

import java.rmi.RemoteException;

public class IntegrationDataAppSoapStub extends ClientSoapStub
  implements IIntegrationDataAppSoap
{
  public IntegrationDataAppSoapStub(String soapServerUrl)
  {
    // Java requires the superclass constructor to run first, so ClientSoapStub receives the URL
    // before the Error below is thrown.
    super(soapServerUrl);
    // Because this always throws, new IntegrationDataAppSoapStub(url) never completes, so no
    // instance is produced on which the methods below could be called.
    throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.webservices.ClientSoapStub cannot be resolved\n\tThe type IntegrationDataAppSoapStub must implement the inherited abstract method IIntegrationDataAppSoap.setData(String, String, String, SoapNamedValues)\n\tThe type IntegrationDataAppSoapStub must implement the inherited abstract method IIntegrationDataAppSoap.putData(String, String, String, SoapNamedValues)\n\tClientSoapStub cannot be resolved to a type\n\tThe method getServiceCall(String) is undefined for the type IntegrationDataAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type IntegrationDataAppSoapStub\n\tcom.jalvinex.sf.soap43.types.SoapNamedValues cannot be resolved to a type\n\tThe method getServiceCall(String) is undefined for the type IntegrationDataAppSoapStub\n\tcom.jalvinex.sf.soap43.types.SoapNamedValues cannot be resolved to a type\n\tThe method getServiceCall(String) is undefined for the type IntegrationDataAppSoapStub\n\tcom.jalvinex.sf.soap43.types.SoapNamedValues cannot be resolved to a type\n\tThe method getServiceCall(String) is undefined for the type IntegrationDataAppSoapStub\n\tcom.jalvinex.sf.soap43.types.SoapNamedValues cannot be resolved to a type\n\tThe method getServiceCall(String) is undefined for the type IntegrationDataAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type IntegrationDataAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type IntegrationDataAppSoapStub\n\tcom.jalvinex.sf.soap43.types.SoapNamedValues cannot be resolved to a type\n\tThe method getServiceCall(String) is undefined for the type IntegrationDataAppSoapStub\n\tcom.jalvinex.sf.soap43.types.SoapNamedValues cannot be resolved to a type\n\tcom.jalvinex.sf.soap43.types.SoapNamedValues cannot be resolved to a type\n\tThe method getServiceCall(String) is undefined for the type IntegrationDataAppSoapStub\n");
  }
  /**
   * java.lang.Error is unchecked and is not a RemoteException, so a caller's catch of
   * RemoteException does not catch what this method throws.
   */
  public String registerNamespace(String sessionId, String name) throws RemoteException {
    throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type IntegrationDataAppSoapStub\n");
  }

  public String getNamespaceId(String sessionId, String name)
    throws RemoteException
  {
    throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type IntegrationDataAppSoapStub\n");
  }

  /**
   * The whole-object form of the set call; setDataByKey below takes one key and value as plain
   * strings instead of a SoapNamedValues.
   */
  public void setData(String sessionId, String namespaceId, String objectId, SoapNamedValues namedValues)
    throws RemoteException
  {
    throw new Error("Unresolved compilation problems: \n\tcom.jalvinex.sf.soap43.types.SoapNamedValues cannot be resolved to a type\n\tThe method getServiceCall(String) is undefined for the type IntegrationDataAppSoapStub\n\tcom.jalvinex.sf.soap43.types.SoapNamedValues cannot be resolved to a type\n");
  }

  public void setDataByKey(String sessionId, String namespaceId, String objectId, String key, String value)
    throws RemoteException
  {
    throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type IntegrationDataAppSoapStub\n");
  }

  public void putData(String sessionId, String namespaceId, String objectId, SoapNamedValues namedValues)
    throws RemoteException
  {
    throw new Error("Unresolved compilation problems: \n\tcom.jalvinex.sf.soap43.types.SoapNamedValues cannot be resolved to a type\n\tThe method getServiceCall(String) is undefined for the type IntegrationDataAppSoapStub\n\tcom.jalvinex.sf.soap43.types.SoapNamedValues cannot be resolved to a type\n");
  }

  public void putDataByKey(String sessionId, String namespaceId, String objectId, String key, String value)
    throws RemoteException
  {
    throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type IntegrationDataAppSoapStub\n");
  }

  /**
   * Takes an array of keys, while removeDataByKey below takes a single key.
   */
  public void removeData(String sessionId, String namespaceId, String objectId, String[] keys)
    throws RemoteException
  {
    throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type IntegrationDataAppSoapStub\n");
  }

  public void removeDataByKey(String sessionId, String namespaceId, String objectId, String key)
    throws RemoteException
  {
    throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type IntegrationDataAppSoapStub\n");
  }

  /**
   * Returns all values of one object as a SoapNamedValues, while getDataByKey below returns the
   * one value for a key as a String.
   */
  public SoapNamedValues getData(String sessionId, String namespaceId, String objectId) throws RemoteException {
    throw new Error("Unresolved compilation problems: \n\tcom.jalvinex.sf.soap43.types.SoapNamedValues cannot be resolved to a type\n\tThe method getServiceCall(String) is undefined for the type IntegrationDataAppSoapStub\n\tcom.jalvinex.sf.soap43.types.SoapNamedValues cannot be resolved to a type\n\tcom.jalvinex.sf.soap43.types.SoapNamedValues cannot be resolved to a type\n");
  }

  public String getDataByKey(String sessionId, String namespaceId, String objectId, String key)
    throws RemoteException
  {
    throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type IntegrationDataAppSoapStub\n");
  }
}
