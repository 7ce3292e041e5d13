/*
 * Marshaler between the SOAP field-values type and the server-side value map. It extends the
 * stateless marshaler base but holds one piece of per-instance state, the caller's session key.
 * The constructor is private, so instances can only be made inside the class, for example through
 * the static getInstance factory that takes the key.
 */
package com.jalvinex.sf.soap43.types;

import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.server.types.ValueMap;

import com.jalvinex.sf.soap43.marshaling.AbstractStatelessSoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * SOAP marshaler for converting between {@link SoapFieldValues} and a
 * {@link com.jalvinex.sf.server.types.ValueMap ValueMap}.
 *
 */
public class FieldValueMapMarshaler extends AbstractStatelessSoapMarshaler
{
  //////////////////////////////////////////////////////////////////////////////////////////////////
  // Attributes
  //
  private UserSessionKey mSessionKey;

  //////////////////////////////////////////////////////////////////////////////////////////////////
  // Constructors
  //
  /**
   * Constructor.
   *
   * @param sessionKey the session key of the calling user
   */
  private FieldValueMapMarshaler(UserSessionKey sessionKey)
  {
    super();
    // The key is stored on the instance, so each instance is tied to one calling user's session
    // rather than shared.
    mSessionKey = sessionKey;
  }

  public static FieldValueMapMarshaler getInstance(UserSessionKey sessionKey)
  {
    return null;
  }

  public Object soapToRmi(Object soapObject) throws SoapMarshalingException
  {
    return null;
  }

  private ValueMap convertFromSoapFieldValues(SoapFieldValues soapFieldValues)
  {
    return null;
  }

  public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException
  {
    return null;
  }

  public boolean isStateless()
  {
    return false;
  }

}
