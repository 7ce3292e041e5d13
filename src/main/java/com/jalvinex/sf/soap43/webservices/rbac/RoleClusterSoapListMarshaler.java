package com.jalvinex.sf.soap43.webservices.rbac;

import com.jalvinex.sf.server.api.sfmain.SfMain;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.UserSessionKey;

import com.jalvinex.sf.soap43.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * A SoapMarshaler for {@link RoleClusterSoapList}.
 *
 */
public class RoleClusterSoapListMarshaler extends AbstractSoapMarshaler {

  /**
   * Uses the same "*" value that RbacAppSoap uses for any resource.
   */
  private static final String WILDCARD_RESOURCE = "*";

  // Private Fields
  private UserSessionKey mSessionKey;
  /**
   * Together with mSessionKey, this fixes the session and project an instance works for.
   */
  private ProjectPath mProjectPath;

  /**
   * Creates a new role cluster list soap marshaler for the given session key
   * and project path.
   *
   * @param aSessionKey the user session key for which to create the marshaler instance
   * @param aProjectPath the project path for which to create the marshaler instance
   */
  private RoleClusterSoapListMarshaler(UserSessionKey aSessionKey, ProjectPath aProjectPath) {
    // The constructor is private, so instances come only from getInstance.
    super();
    throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tAbstractSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type RoleClusterSoapListMarshaler refers to the missing type SoapMarshalingException\n\tSoapMarshalingException cannot be resolved to a type\n");
  }

  /**
   * Returns a {@link RoleClusterSoapListMarshaler} appropriate for the given session key
   * and path.
   *
   * @param aSessionKey The user session key for which to return an instance
   * @param aProjectPath The project for which to return an instance
   * @return The RoleClusterSoapListMarshaler instance.
   */
  public static SoapMarshaler getInstance(UserSessionKey aSessionKey, ProjectPath aProjectPath) {
    // Returns the SoapMarshaler type, so callers do not see the session key or project path held
    // by the instance.
    throw new Error("Unresolved compilation problem: \n\tSoapMarshaler cannot be resolved to a type\n");
  }

  /**
   * @see SoapMarshaler#soapToRmi(Object)
   */
  public Object soapToRmi(Object aSoapObject) throws SoapMarshalingException {
    throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n");
  }

  /**
   * @see AbstractSoapMarshaler#protectedSoapToRmi(Object, Object)
   */
  protected void protectedSoapToRmi(Object aSoapObject, Object aRmiObject) throws SoapMarshalingException {
    throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n");
  }

  /**
   * @see SoapMarshaler#rmiToSoap(Object)
   */
  public Object rmiToSoap(Object aRmiObject) throws SoapMarshalingException {
    throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type RoleClusterSoapListMarshaler refers to the missing type SoapMarshalingException\n");
  }

  /**
   * @see AbstractSoapMarshaler#protectedRmiToSoap(Object, Object)
   */
  protected void protectedRmiToSoap(Object aSoapObject, Object aRmiObject) throws SoapMarshalingException {
    throw new Error("Unresolved compilation problem: \n\tSoapMarshalingException cannot be resolved to a type\n");
  }

  /**
   * Returns the local instance of {@link SfMain}.
   *
   * @return The local instance of {@link SfMain}
   */
  private static SfMain getSfMain() {
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * @see AbstractSoapMarshaler#isStateless()
   */
  public boolean isStateless() {
    throw new Error("Unresolved compilation problem: \n");
  }
}
