/*
 * Copies a forum between its SOAP form, ForumSoapDO, and its server form, ForumDO, in both
 * directions through one shared instance. soapToRmi and rmiToSoap create the target object and
 * pass it to the protected copy methods. Each copy method transfers the seven forum fields and
 * then calls FolderSoapDOMarshaler to copy the inherited folder fields onto the same target.
 */
package com.galroto.ce.soap50.webservices.discussion;

import com.galroto.ce.soap50.marshaling.SoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshalingException;
import com.galroto.ce.soap50.webservices.cemain.FolderSoapDOMarshaler;
import com.jalvinex.sf.server.services.discussion.ForumDO;

public class ForumSoapDOMarshaler
        extends FolderSoapDOMarshaler
{
    /**
     * Created once when the class loads. The constructor is private, so getInstance is the only
     * way to obtain this marshaler.
     */
    private static SoapMarshaler smInstance = new ForumSoapDOMarshaler();

    private ForumSoapDOMarshaler()
    {
    }

    public static SoapMarshaler getInstance()
    {
        return smInstance;
    }

    @Override
    public Object soapToRmi( Object soapObject )
            throws SoapMarshalingException
    {
        // The argument must be a ForumSoapDO; any other type fails here with ClassCastException.
        ForumSoapDO soapDO = (ForumSoapDO) soapObject;
        ForumDO rmiDO = new ForumDO();
        protectedSoapToRmi( soapDO, rmiDO );
        return rmiDO;
    }

    /**
     * Overrides the folder-level copy so forum fields are set before the superclass copies the
     * folder fields. A subclass can reuse this by passing its own objects.
     */
    @Override
    protected void protectedSoapToRmi( Object soapObject,
                                       Object rmiObject )
            throws SoapMarshalingException
    {
        ForumSoapDO soapDO = (ForumSoapDO) soapObject;
        ForumDO rmiDO = (ForumDO) rmiObject;
        rmiDO.setListName( soapDO.getListName() );
        rmiDO.setListEnabled( soapDO.getListEnabled() );
        rmiDO.setFooter( soapDO.getFooter() );
        rmiDO.setPrefix( soapDO.getPrefix() );
        rmiDO.setForumType( soapDO.getForumType() );
        rmiDO.setPrivateForum( soapDO.getPrivateForum() );
        rmiDO.setReplyTo( soapDO.getReplyTo() );
        // Without this call the inherited folder fields of rmiDO would be left unset.
        super.protectedSoapToRmi( soapObject, rmiObject );
    }

    @Override
    public Object rmiToSoap( Object rmiObject )
            throws SoapMarshalingException
    {
        ForumSoapDO soapDO = new ForumSoapDO();
        ForumDO rmiDO = (ForumDO) rmiObject;
        // Parameter order is soap object first, rmi object second, the same as in
        // protectedSoapToRmi, even though data here flows from rmi to soap.
        protectedRmiToSoap( soapDO, rmiDO );
        return soapDO;
    }

    @Override
    protected void protectedRmiToSoap( Object soapObject,
                                       Object rmiObject )
            throws SoapMarshalingException
    {
        ForumSoapDO soapDO = (ForumSoapDO) soapObject;
        ForumDO rmiDO = (ForumDO) rmiObject;
        soapDO.setListName( rmiDO.getListName() );
        soapDO.setListEnabled( rmiDO.getListEnabled() );
        soapDO.setFooter( rmiDO.getFooter() );
        soapDO.setPrefix( rmiDO.getPrefix() );
        soapDO.setForumType( rmiDO.getForumType() );
        soapDO.setPrivateForum( rmiDO.getPrivateForum() );
        soapDO.setReplyTo( rmiDO.getReplyTo() );
        // Fills the inherited FolderSoapDO fields of soapDO from the same ForumDO.
        super.protectedRmiToSoap( soapObject, rmiObject );
    }
}
