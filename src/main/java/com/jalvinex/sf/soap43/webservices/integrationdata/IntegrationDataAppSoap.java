/*
 * Implements IIntegrationDataAppSoap as a WebService subclass with ten operations, and every one
 * takes a session id as its first argument. The two namespace operations take a name and return a
 * String. The other eight add a namespace id and an object id and declare SOAP fault types, not
 * RemoteException. Only those eight declare PermissionDeniedFault, so the namespace calls are the
 * only ones with no permission fault in their contract.
 */
package com.jalvinex.sf.soap43.webservices.integrationdata;

import com.jalvinex.sf.soap43.fault.InvalidSessionFault;
import com.jalvinex.sf.soap43.fault.NoSuchObjectFault;
import com.jalvinex.sf.soap43.fault.ObjectAlreadyExistsFault;
import com.jalvinex.sf.soap43.fault.PermissionDeniedFault;
import com.jalvinex.sf.soap43.fault.SystemFault;
import com.jalvinex.sf.soap43.types.SoapNamedValues;
import com.jalvinex.sf.soap43.webservices.WebService;

public class IntegrationDataAppSoap extends WebService
  implements IIntegrationDataAppSoap
{
  public IntegrationDataAppSoap()
  {
    super();
    throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.types.SoapNamedValues cannot be resolved\n\tThe type IntegrationDataAppSoap must implement the inherited abstract method IIntegrationDataAppSoap.putData(String, String, String, SoapNamedValues)\n\tThe type IntegrationDataAppSoap must implement the inherited abstract method IIntegrationDataAppSoap.setData(String, String, String, SoapNamedValues)\n\tSoapNamedValues cannot be resolved to a type\n\tSoapNamedValues cannot be resolved to a type\n\tSoapNamedValues cannot be resolved to a type\n\tSoapNamedValues cannot be resolved to a type\n\tThe method rmiToSoap(Object) from the type NamedValuesMarshaler refers to the missing type SoapMarshalingException\n");
  }

  /**
   * Takes the same two inputs as getNamespaceId below. It is the only operation here that declares
   * ObjectAlreadyExistsFault, while getNamespaceId declares NoSuchObjectFault in its place.
   */
  public String registerNamespace(String sessionId, String name)
    throws InvalidSessionFault, SystemFault, ObjectAlreadyExistsFault
  {
    throw new Error("Unresolved compilation problem: \n");
  }

  public String getNamespaceId(String sessionId, String name)
    throws InvalidSessionFault, SystemFault, NoSuchObjectFault
  {
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * Shares its exact parameter list and fault list with putData, so the two can't be told apart by
   * signature. Any change to one should be weighed against the other.
   */
  public void setData(String sessionId, String namespaceId, String objectId, SoapNamedValues namedValues)
    throws InvalidSessionFault, SystemFault, NoSuchObjectFault, PermissionDeniedFault
  {
    throw new Error("Unresolved compilation problem: \n\tSoapNamedValues cannot be resolved to a type\n");
  }

  /**
   * The ByKey form swaps the SoapNamedValues argument for one String key and one String value. The
   * session, namespace and object arguments keep the same order.
   */
  public void setDataByKey(String sessionId, String namespaceId, String objectId, String key, String value)
    throws InvalidSessionFault, SystemFault, NoSuchObjectFault, PermissionDeniedFault
  {
    throw new Error("Unresolved compilation problem: \n");
  }

  public void putData(String sessionId, String namespaceId, String objectId, SoapNamedValues namedValues)
    throws InvalidSessionFault, SystemFault, NoSuchObjectFault, PermissionDeniedFault
  {
    throw new Error("Unresolved compilation problem: \n\tSoapNamedValues cannot be resolved to a type\n");
  }

  public void putDataByKey(String sessionId, String namespaceId, String objectId, String key, String value)
    throws InvalidSessionFault, SystemFault, NoSuchObjectFault, PermissionDeniedFault
  {
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * Takes the keys as a String array, where removeDataByKey below takes a single key. Both declare
   * the same four faults as the set and put operations.
   */
  public void removeData(String sessionId, String namespaceId, String objectId, String[] keys)
    throws InvalidSessionFault, SystemFault, NoSuchObjectFault, PermissionDeniedFault
  {
    throw new Error("Unresolved compilation problem: \n");
  }

  public void removeDataByKey(String sessionId, String namespaceId, String objectId, String key)
    throws InvalidSessionFault, SystemFault, NoSuchObjectFault, PermissionDeniedFault
  {
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * The only operation in this class whose return type is SoapNamedValues. The other reads return
   * String.
   */
  public SoapNamedValues getData(String sessionId, String namespaceId, String objectId)
    throws InvalidSessionFault, SystemFault, NoSuchObjectFault, PermissionDeniedFault
  {
    throw new Error("Unresolved compilation problems: \n\tSoapNamedValues cannot be resolved to a type\n\tSoapNamedValues cannot be resolved to a type\n\tThe method rmiToSoap(Object) from the type NamedValuesMarshaler refers to the missing type SoapMarshalingException\n");
  }

  /**
   * Takes one more argument than getData, a String key, and returns a String, not a
   * SoapNamedValues.
   */
  public String getDataByKey(String sessionId, String namespaceId, String objectId, String key)
    throws InvalidSessionFault, SystemFault, NoSuchObjectFault, PermissionDeniedFault
  {
    throw new Error("Unresolved compilation problem: \n");
  }
}
