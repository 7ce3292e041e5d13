/*
 * Converts forums between the RMI form and the SOAP form ForumSoapDO, building on
 * FolderSoapDOMarshaler for the folder part. ForumSoapDO adds a mailing-list name and enabled flag
 * to the folder data. As with the other marshalers, the private constructor and the static
 * smInstance field give one shared SoapMarshaler behind getInstance. The public soapToRmi and
 * rmiToSoap are paired with protected hooks that override the folder versions and take the SOAP
 * object and the RMI object together.
 */
package com.jalvinex.sf.soap44.webservices.discussion;

import com.jalvinex.sf.soap44.webservices.sfmain.FolderSoapDOMarshaler;

import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/**
 * This marshaler converts between RMI-style objects and SOAP-style
 * ForumSoapDO objects.
 */
public class ForumSoapDOMarshaler extends FolderSoapDOMarshaler {
  // //////////////////////////////// LOCAL FIELDS ///////////////////////////////////

  private static SoapMarshaler smInstance = null;

  // //////////////////////////////// CONSTRUCTORS ///////////////////////////////////

  private ForumSoapDOMarshaler() {
    throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap44.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap44.marshaling cannot be resolved\n\tThe hierarchy of the type ForumSoapDOMarshaler is inconsistent\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedSoapToRmi(Object, Object) from the type ForumSoapDOMarshaler refers to the missing type SoapMarshalingException\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedSoapToRmi(Object, Object) from the type FolderSoapDOMarshaler refers to the missing type SoapMarshalingException\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type ForumSoapDOMarshaler refers to the missing type SoapMarshalingException\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type FolderSoapDOMarshaler refers to the missing type SoapMarshalingException\n");
  }

  // //////////////////////////////// PUBLIC METHODS ///////////////////////////////////

  /**
   * Get the singleton instance of this marshaler.
   */
  public static SoapMarshaler getInstance() {
    throw new Error("Unresolved compilation problems: \n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n");
  }

  public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
    throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedSoapToRmi(Object, Object) from the type ForumSoapDOMarshaler refers to the missing type SoapMarshalingException\n");
  }

  /**
   * Overrides the folder hook of the same name. Its void return means any conversion shows only
   * through the two objects passed in.
   */
  @Override
  protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException {
    throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedSoapToRmi(Object, Object) from the type FolderSoapDOMarshaler refers to the missing type SoapMarshalingException\n");
  }

  public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
    throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type ForumSoapDOMarshaler refers to the missing type SoapMarshalingException\n");
  }

  /**
   * Keeps the SOAP-object-first parameter order of the other hook, even though this hook serves
   * the RMI-to-SOAP direction.
   */
  @Override
  protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
    throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type FolderSoapDOMarshaler refers to the missing type SoapMarshalingException\n");
  }
}
