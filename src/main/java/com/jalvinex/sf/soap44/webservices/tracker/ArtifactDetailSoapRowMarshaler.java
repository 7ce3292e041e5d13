/*
 * Converts server-side ArtifactDetail objects into ArtifactDetailSoapRow beans for SOAP output,
 * and refuses the opposite direction by throwing SoapMarshalingException. rmiToSoap creates an
 * empty row and passes it to protectedRmiToSoap. That method copies each property, turns nullable
 * Integer counts into ints through marshalInteger, and builds the flex-field block with
 * FieldValueMapMarshaler.getSoapObjects. Each instance comes from getInstance with a session key
 * and an all-flex-fields flag that stay fixed for its lifetime, and the flag is passed on to
 * getSoapObjects.
 */
package com.jalvinex.sf.soap44.webservices.tracker;

import com.jalvinex.sf.server.types.UserSessionKey;

import com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

public class ArtifactDetailSoapRowMarshaler extends AbstractSoapMarshaler
{
  private UserSessionKey mSessionKey;


  /**
   * Passed to FieldValueMapMarshaler.getSoapObjects for every row this instance converts.
   */
  private boolean mAllFlexFields = false;

  /**
   * The constructor is private, so callers go through getInstance, which returns a new instance on
   * each call rather than a shared one.
   */
  private ArtifactDetailSoapRowMarshaler( UserSessionKey pSessionKey, boolean pAllFlexFields )
  {
    mSessionKey = pSessionKey;
    mAllFlexFields = pAllFlexFields;
  }

  public static SoapMarshaler getInstance( UserSessionKey pSessionKey, boolean pAllFlexFields )
  {
    return new ArtifactDetailSoapRowMarshaler( pSessionKey, pAllFlexFields );
  }

  public Object soapToRmi( Object pSoapObject ) throws com.jalvinex.sf.soap44.marshaling.SoapMarshalingException
  {
    // Detail rows are only marshaled from RMI to SOAP.
    throw new SoapMarshalingException( "ArtifactDetailSoapRow cannot be converted to an RMI object" );
  }

  /**
   * The protected hook throws the same exception as soapToRmi, so both entry points reject
   * SOAP-to-RMI conversion for this type.
   */
  protected void protectedSoapToRmi( Object pSoapObject, Object pRmiObject ) throws com.jalvinex.sf.soap44.marshaling.SoapMarshalingException
  {
    throw new SoapMarshalingException( "ArtifactDetailSoapRow cannot be converted to an RMI object" );
  }

  public Object rmiToSoap( Object pRmiObject ) throws com.jalvinex.sf.soap44.marshaling.SoapMarshalingException
  {
    Object lSoapObject = new com.jalvinex.sf.soap44.webservices.tracker.ArtifactDetailSoapRow();
    protectedRmiToSoap( lSoapObject, pRmiObject );

    return lSoapObject;
  }

  protected void protectedRmiToSoap( Object pSoapObject, Object pRmiObject ) throws com.jalvinex.sf.soap44.marshaling.SoapMarshalingException
  {
    com.jalvinex.sf.soap44.webservices.tracker.ArtifactDetailSoapRow lSoapObject =
      ( com.jalvinex.sf.soap44.webservices.tracker.ArtifactDetailSoapRow ) pSoapObject;
    // If the arguments are not an ArtifactDetailSoapRow and an ArtifactDetail, these casts throw
    // ClassCastException rather than the declared SoapMarshalingException.
    ArtifactDetail lRmiObject = ( ArtifactDetail ) pRmiObject;
    lSoapObject.setId( lRmiObject.getArtifactId() );
    // getPriority yields an Integer and marshalInteger maps null to 0, so a detail with no
    // priority becomes a row with priority 0.
    lSoapObject.setPriority( marshalInteger( lRmiObject.getPriority() ) );
    lSoapObject.setProjectPathString( lRmiObject.getProjectPathString() );
    lSoapObject.setProjectTitle( lRmiObject.getProjectTitle() );
    lSoapObject.setProjectId( lRmiObject.getProjectId() );
    lSoapObject.setFolderPathString( lRmiObject.getFolderPathString() );
    lSoapObject.setFolderTitle( lRmiObject.getFolderTitle() );
    lSoapObject.setFolderId( lRmiObject.getFolderId() );
    lSoapObject.setTitle( lRmiObject.getTitle() );
    lSoapObject.setDescription( lRmiObject.getDescription() );
    lSoapObject.setArtifactGroup( lRmiObject.getArtifactGroup() );
    lSoapObject.setStatus( lRmiObject.getStatus() );
    lSoapObject.setStatusClass( lRmiObject.getStatusClass() );
    lSoapObject.setCategory( lRmiObject.getCategory() );
    lSoapObject.setCustomer( lRmiObject.getCustomer() );
    lSoapObject.setSubmittedByUsername( lRmiObject.getSubmittedByUsername() );
    lSoapObject.setSubmittedByFullname( lRmiObject.getSubmittedByFullname() );
    lSoapObject.setSubmittedDate( lRmiObject.getSubmittedDate() );
    lSoapObject.setCloseDate( lRmiObject.getCloseDate() );
    lSoapObject.setAssignedToUsername( lRmiObject.getAssignedToUsername() );
    lSoapObject.setAssignedToFullname( lRmiObject.getAssignedToFullname() );
    lSoapObject.setLastModifiedDate( lRmiObject.getLastModifiedDate() );
    lSoapObject.setEstimatedHours( marshalInteger( lRmiObject.getEstimatedHours() ) );
    lSoapObject.setActualHours( marshalInteger( lRmiObject.getActualHours() ) );
    lSoapObject.setReportedInReleaseTitle( lRmiObject.getReportedInReleaseTitle() );
    lSoapObject.setResolvedInReleaseTitle( lRmiObject.getResolvedInReleaseTitle() );

    // The wrapper is created before it is known whether any field values exist, so the row always
    // gets a non-null flexFields; when getSoapObjects returns null, the wrapper's fieldValues and
    // variant are never set.
    com.jalvinex.sf.soap44.types.SoapFieldValues lRelationshipFieldValuesObject = new com.jalvinex.sf.soap44.types.SoapFieldValues();
    Object[] lRelationshipObjects = ( Object[] ) FieldValueMapMarshaler.getSoapObjects( ( Object[] ) lRmiObject.getFieldValues(), mAllFlexFields );

    if ( lRelationshipObjects != null )
    {
      // getSoapObjects returns Object[], so the elements are copied one by one into the typed
      // SoapFieldValue array that setFieldValues accepts; an element of any other type throws
      // ClassCastException here.
      com.jalvinex.sf.soap44.types.SoapFieldValue[] lRelationshipFieldValues = new com.jalvinex.sf.soap44.types.SoapFieldValue[ lRelationshipObjects.length ];
      for ( int lRelationshipIdx = 0; lRelationshipIdx < lRelationshipObjects.length; ++lRelationshipIdx )
      {
        lRelationshipFieldValues[ lRelationshipIdx ] = ( com.jalvinex.sf.soap44.types.SoapFieldValue ) lRelationshipObjects[ lRelationshipIdx ];
      }

      lRelationshipFieldValuesObject.setFieldValues( lRelationshipFieldValues );
      // The variant is copied only inside this branch, so the row carries no variant when there
      // are no converted field values.
      lRelationshipFieldValuesObject.setVariant( lRmiObject.getVariant() );
    }

    lSoapObject.setFlexFields( lRelationshipFieldValuesObject );

    lSoapObject.setVersion( lRmiObject.getVersion() );
  }

  /**
   * Unboxes an Integer and treats null as 0: null gives 0 and 7 gives 7.
   */
  private int marshalInteger( Integer pInteger )
  {
    int lValue = 0;
    if ( pInteger != null )
    {
      lValue = pInteger.intValue();
    }

    return lValue;
  }

  /**
   * Returns false, which matches the session key and flag this instance holds from construction.
   */
  public boolean isStateless()
  {
    return false;
  }
}
