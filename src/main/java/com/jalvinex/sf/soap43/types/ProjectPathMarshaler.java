/*
 * Project-path marshaler in singleton form. The constructor is private, and a static field is
 * declared for the single shared instance. getInstance is the public access point, and soapToRmi
 * and rmiToSoap convert in the two directions.
 */
package com.jalvinex.sf.soap43.types;

import com.jalvinex.sf.soap43.marshaling.AbstractStatelessSoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * Stateless SOAP marshaler for converting between project path strings and RmiProjectPaths.
 *
 */
public class ProjectPathMarshaler extends AbstractStatelessSoapMarshaler
{
  //////////////////////////////////////////////////////////////////////////////////////////////////
  // Constructors
  //
  /**
   * Constructor.
   */
  private ProjectPathMarshaler()
  {
    super();
  }

  //////////////////////////////////////////////////////////////////////////////////////////////////
  // Attributes
  //
  private static ProjectPathMarshaler smSingleton;
  /**
   * Static accessor; outside code cannot call the private constructor, so instances come only
   * through here.
   */
  public static ProjectPathMarshaler getInstance()
  {
    return null;
  }

  public Object soapToRmi(Object soapObject) throws SoapMarshalingException
  {
    return null;
  }

  public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException
  {
    return null;
  }
}
