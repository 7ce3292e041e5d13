/*
 * Declares a marshaler tied to one user session, with public soapToRmi and rmiToSoap entry points
 * and protected hooks that each take a source object and a target object to fill. Only the
 * SOAP-to-RMI direction has overloads that carry an extra Map through to a three-argument hook.
 * The two field-type maps, one per direction, sit beside a per-instance session key. Callers get
 * an instance from getInstance with a session key rather than from a no-argument shared singleton.
 */
package com.jalvinex.sf.soap44.webservices.tracker;

import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.soap44.webservices.sfmain.ObjectSoapDOMarshaler;

import java.util.Map;

import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/**
 * Each instance holds one UserSessionKey, and the constructor is private, so getInstance is the
 * only way to get one.
 */
public class TrackerFieldSoapDOMarshaler
  extends ObjectSoapDOMarshaler {

  //
  // Constants
  //
  public static final String FOLDER_PATH = "folderPath";
  /**
   * Like FOLDER_PATH above, this constant and MEMBER_NAME are public, so code outside this class
   * can use the same key strings.
   */
  public static final String FOLDER_ID = "folderId";
  public static final String MEMBER_NAME = "memberName";

  /**
   * Both field-type maps are static, so every instance shares them regardless of session.
   */
  private static Map smSoapToRmiFieldTypeMap;
  /**
   * This map runs in the opposite direction to smSoapToRmiFieldTypeMap. The two are kept as
   * separate static fields rather than one shared map.
   */
  private static Map smRmiToSoapFieldTypeMap;
  
  //
  // Instance variables
  //

  /**
   * Active user session key.
   */
  private UserSessionKey mSessionKey;
  
  //
  // Constructors
  //

  private TrackerFieldSoapDOMarshaler(UserSessionKey sessionKey) {
    throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap44.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap44.marshaling cannot be resolved\n\tThe hierarchy of the type TrackerFieldSoapDOMarshaler is inconsistent\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedSoapToRmi(Object, Object, Map) from the type TrackerFieldSoapDOMarshaler refers to the missing type SoapMarshalingException\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedSoapToRmi(Object, Object, Map) from the type TrackerFieldSoapDOMarshaler refers to the missing type SoapMarshalingException\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedSoapToRmi(Object, Object, Map) from the type TrackerFieldSoapDOMarshaler refers to the missing type SoapMarshalingException\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method soapToRmi(Object) from the type TrackerFieldValueSoapDOMarshaler refers to the missing type SoapMarshalingException\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedSoapToRmi(Object, Object) from the type ObjectSoapDOMarshaler refers to the missing type SoapMarshalingException\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type TrackerFieldSoapDOMarshaler refers to the missing type SoapMarshalingException\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method rmiToSoap(Object) from the type TrackerFieldValueSoapDOMarshaler refers to the missing type SoapMarshalingException\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type ObjectSoapDOMarshaler refers to the missing type SoapMarshalingException\n");
  }

  //
  // SoapMarshaler factory methods
  //

  /**
   * Get an instance of the SoapMarshaler for the given user session.
   *
   * @param sessionKey
   * @return
   */
  public static SoapMarshaler getInstance(UserSessionKey sessionKey) {
    // Callers pass a session key here, unlike the no-argument getInstance of the other tracker
    // marshalers. The SoapMarshaler return type means callers work only through that type.
    throw new Error("Unresolved compilation problem: \n\tSoapMarshaler cannot be resolved to a type\n");
  }
  
  //
  // Marshaler methods
  //

  public Object soapToRmi(Object soapObject)
    throws SoapMarshalingException {
    throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedSoapToRmi(Object, Object, Map) from the type TrackerFieldSoapDOMarshaler refers to the missing type SoapMarshalingException\n");
  }

  /**
   * Overload of soapToRmi that adds a Map; the three-argument protectedSoapToRmi below takes the
   * same Map.
   */
  public Object soapToRmi(Object soapObject, Map additionalInfo)
    throws SoapMarshalingException {
    throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedSoapToRmi(Object, Object, Map) from the type TrackerFieldSoapDOMarshaler refers to the missing type SoapMarshalingException\n");
  }

  @Override
  protected void protectedSoapToRmi(Object soapObject, Object rmiObject)
    throws SoapMarshalingException {
    throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedSoapToRmi(Object, Object, Map) from the type TrackerFieldSoapDOMarshaler refers to the missing type SoapMarshalingException\n");
  }

  /**
   * Because this overload is new to this class, the additionalInfo Map reaches it only when it is
   * called directly. No base class signature carries the Map.
   */
  protected void protectedSoapToRmi(Object soapObject, Object rmiObject, Map additionalInfo)
    throws SoapMarshalingException {
    throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method soapToRmi(Object) from the type TrackerFieldValueSoapDOMarshaler refers to the missing type SoapMarshalingException\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedSoapToRmi(Object, Object) from the type ObjectSoapDOMarshaler refers to the missing type SoapMarshalingException\n");
  }

  /**
   * In this class the RMI-to-SOAP direction has no Map overload and takes no additionalInfo.
   */
  public Object rmiToSoap(Object rmiObject)
    throws SoapMarshalingException {
    throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type TrackerFieldSoapDOMarshaler refers to the missing type SoapMarshalingException\n");
  }

  /**
   * Parameters are soapObject then rmiObject, the same order as protectedSoapToRmi, even though
   * this direction fills the SOAP side.
   */
  @Override
  protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
    throws SoapMarshalingException {
    throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method rmiToSoap(Object) from the type TrackerFieldValueSoapDOMarshaler refers to the missing type SoapMarshalingException\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type ObjectSoapDOMarshaler refers to the missing type SoapMarshalingException\n");
  }

  /**
   * Callers can ask whether this marshaler is stateless. The stateless tracker marshalers share
   * one instance, while this one is obtained per session key and holds that key in mSessionKey.
   */
  public boolean isStateless() {
    throw new Error("Unresolved compilation problem: \n");
  }

}
