/*
 * Converts artifacts in both directions between the ArtifactSoapDO bean and the server's Artifact
 * object, building on ItemSoapDOMarshaler. Each protected hook first lets the parent copy the item
 * fields, then copies the artifact fields one to one, then handles custom fields through
 * FieldValueMapMarshaler. Toward the server it turns SoapFieldValue entries into FieldValue
 * objects using the session key; toward SOAP it builds a SoapFieldValues block using the
 * all-flex-fields flag. updateRmiObjectWithSoapObject applies the same copy to an existing
 * Artifact instead of a new one.
 */
package com.jalvinex.sf.soap44.webservices.tracker;

import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.soap44.webservices.sfmain.ItemSoapDOMarshaler;

import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;

public class ArtifactSoapDOMarshaler extends ItemSoapDOMarshaler
{
  /**
   * Passed only to FieldValueMapMarshaler.getRmiObjects, so it affects only the SOAP-to-server
   * direction.
   */
  private UserSessionKey mSessionKey;
  /**
   * Passed only to getSoapObjects, so it affects only the server-to-SOAP direction; it is false
   * unless the two-argument getInstance sets it.
   */
  private boolean mAllFlexFields = false;

  private ArtifactSoapDOMarshaler( UserSessionKey pSessionKey, boolean pAllFlexFields )
  {
    mSessionKey = pSessionKey;
    mAllFlexFields = pAllFlexFields;
  }

  public static ArtifactSoapDOMarshaler getInstance( UserSessionKey pSessionKey, boolean pAllFlexFields )
  {
    return new ArtifactSoapDOMarshaler( pSessionKey, pAllFlexFields );
  }

  /**
   * The one-argument form behaves like the two-argument form with the flag set to false.
   */
  public static SoapMarshaler getInstance( UserSessionKey pSessionKey )
  {
    return new ArtifactSoapDOMarshaler( pSessionKey, false );
  }

  @Override
  public Object soapToRmi( Object pSoapObject ) throws com.jalvinex.sf.soap44.marshaling.SoapMarshalingException
  {
    Object lRmiObject = new Artifact();
    protectedSoapToRmi( pSoapObject, lRmiObject );

    return lRmiObject;
  }

  /**
   * Writes into the given Artifact rather than creating one; every scalar artifact field goes to
   * its setter, including default values such as priority 0 or a null close date.
   */
  public Object updateRmiObjectWithSoapObject( Object pSoapObject, Object pRmiObject ) throws com.jalvinex.sf.soap44.marshaling.SoapMarshalingException
  {
    protectedSoapToRmi( pSoapObject, pRmiObject );

    return pRmiObject;
  }

  @Override
  protected void protectedSoapToRmi( Object pSoapObject, Object pRmiObject ) throws com.jalvinex.sf.soap44.marshaling.SoapMarshalingException
  {
    // The parent runs first, so the item fields are copied before the artifact fields below.
    super.protectedSoapToRmi( pSoapObject, pRmiObject );

    com.jalvinex.sf.soap44.webservices.tracker.ArtifactSoapDO lSoapObject =
      ( com.jalvinex.sf.soap44.webservices.tracker.ArtifactSoapDO ) pSoapObject;
    Artifact lRmiObject = ( Artifact ) pRmiObject;

    lRmiObject.setDescription( lSoapObject.getDescription() );
    lRmiObject.setCategory( lSoapObject.getCategory() );
    lRmiObject.setGroup( lSoapObject.getGroup() );
    lRmiObject.setStatus( lSoapObject.getStatus() );
    lRmiObject.setStatusClass( lSoapObject.getStatusClass() );
    lRmiObject.setCustomer( lSoapObject.getCustomer() );
    lRmiObject.setPriority( lSoapObject.getPriority() );
    lRmiObject.setEstimatedHours( lSoapObject.getEstimatedHours() );
    lRmiObject.setActualHours( lSoapObject.getActualHours() );
    lRmiObject.setCloseDate( lSoapObject.getCloseDate() );
    lRmiObject.setAssignedTo( lSoapObject.getAssignedTo() );
    lRmiObject.setReportedReleaseId( lSoapObject.getReportedReleaseId() );
    lRmiObject.setResolvedReleaseId( lSoapObject.getResolvedReleaseId() );

    // Both checks are needed because a client may send no flexFields at all, or a block with no
    // values; in either case no field values are added and the variant is not set.
    if ( lSoapObject.getFlexFields() != null &&
             lSoapObject.getFlexFields().getFieldValues() != null )
    {
      Object[] lRelationshipObjects = FieldValueMapMarshaler.getRmiObjects( lSoapObject.getFlexFields().getFieldValues(), mSessionKey );
      if ( lRelationshipObjects != null )
      {
        for ( int lRelationshipIdx = 0; lRelationshipIdx < lRelationshipObjects.length; ++lRelationshipIdx )
        {
          // Each converted value is added through addFieldValue; with
          // updateRmiObjectWithSoapObject these calls go to the existing Artifact.
          lRmiObject.addFieldValue( ( FieldValue ) lRelationshipObjects[ lRelationshipIdx ] );
        }
      }

      // The variant is set whenever a field-value array was sent, even if getRmiObjects returned
      // null.
      lRmiObject.setVariant( lSoapObject.getFlexFields().getVariant() );
    }
  }

  @Override
  public Object rmiToSoap( Object pRmiObject ) throws com.jalvinex.sf.soap44.marshaling.SoapMarshalingException
  {
    Object lSoapObject = new com.jalvinex.sf.soap44.webservices.tracker.ArtifactSoapDO();

    protectedRmiToSoap( lSoapObject, pRmiObject );

    return lSoapObject;
  }

  @Override
  protected void protectedRmiToSoap( Object pSoapObject, Object pRmiObject ) throws com.jalvinex.sf.soap44.marshaling.SoapMarshalingException
  {
    // The parent copies the item fields into the bean before the artifact-specific fields below.
    super.protectedRmiToSoap( pSoapObject, pRmiObject );

    com.jalvinex.sf.soap44.webservices.tracker.ArtifactSoapDO lSoapObject = ( com.jalvinex.sf.soap44.webservices.tracker.ArtifactSoapDO ) pSoapObject;
    Artifact lRmiObject = ( Artifact ) pRmiObject;

    lSoapObject.setDescription( lRmiObject.getDescription() );
    lSoapObject.setCategory( lRmiObject.getCategory() );
    lSoapObject.setGroup( lRmiObject.getGroup() );
    lSoapObject.setStatus( lRmiObject.getStatus() );
    lSoapObject.setStatusClass( lRmiObject.getStatusClass() );
    lSoapObject.setCustomer( lRmiObject.getCustomer() );
    lSoapObject.setPriority( lRmiObject.getPriority() );
    lSoapObject.setEstimatedHours( lRmiObject.getEstimatedHours() );
    lSoapObject.setActualHours( lRmiObject.getActualHours() );
    lSoapObject.setCloseDate( lRmiObject.getCloseDate() );
    lSoapObject.setAssignedTo( lRmiObject.getAssignedTo() );
    lSoapObject.setReportedReleaseId( lRmiObject.getReportedReleaseId() );
    lSoapObject.setResolvedReleaseId( lRmiObject.getResolvedReleaseId() );

    // As in the detail-row marshaler, the SoapFieldValues wrapper is always set, but its values
    // and variant are filled only when getSoapObjects returns an array, copied element by element
    // into a typed SoapFieldValue array.
    com.jalvinex.sf.soap44.types.SoapFieldValues lRelationshipFieldValuesObject = new com.jalvinex.sf.soap44.types.SoapFieldValues();
    Object[] lRelationshipObjects = FieldValueMapMarshaler.getSoapObjects( lRmiObject.getFieldValues(), mAllFlexFields );
    if ( lRelationshipObjects != null )
    {
      com.jalvinex.sf.soap44.types.SoapFieldValue[] lRelationshipFieldValues = new com.jalvinex.sf.soap44.types.SoapFieldValue[ lRelationshipObjects.length ];
      for ( int lRelationshipIdx = 0; lRelationshipIdx < lRelationshipObjects.length; ++lRelationshipIdx )
      {
        lRelationshipFieldValues[ lRelationshipIdx ] = ( com.jalvinex.sf.soap44.types.SoapFieldValue ) lRelationshipObjects[ lRelationshipIdx ];
      }

      lRelationshipFieldValuesObject.setFieldValues( lRelationshipFieldValues );
      lRelationshipFieldValuesObject.setVariant( lRmiObject.getVariant() );
    }

    lSoapObject.setFlexFields( lRelationshipFieldValuesObject );
  }

  /**
   * Returns false, in line with the session key and flag each instance holds.
   */
  public boolean isStateless()
  {
    return false;
  }
}
