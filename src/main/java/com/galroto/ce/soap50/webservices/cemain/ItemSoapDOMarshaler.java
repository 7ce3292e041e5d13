/*
 * Converts item objects between their SOAP and server forms in both directions, reusing the parent
 * marshaler for the shared object fields. soapToRmi and rmiToSoap each create an empty target and
 * pass source and target to the protected copy methods. Those methods let the parent copy id,
 * creator, dates and version first, then add path, folder id and title. One shared instance is
 * handed out by getInstance.
 */
package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.marshaling.SoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.core.ItemDO;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.ObjectKey;

/**
 * The CTF ItemSoapDO to RMI ItemDO marshaler.
 */
public class ItemSoapDOMarshaler extends ObjectSoapDOMarshaler
{
    /**
     * Built once when the class loads; the class keeps no other fields, so every caller shares
     * this one object.
     */
    private static SoapMarshaler smSingleton = new ItemSoapDOMarshaler();

    /**
     * Protected constructor.
     */
    protected ItemSoapDOMarshaler()
    {
    }

    /**
     * Get the single instance.
     * @return The single instance.
     */
    public static SoapMarshaler getInstance()
    {
        return smSingleton;
    }

    /**
     * {@inheritDoc}
     */
    public Object soapToRmi(Object soapObject)
        throws SoapMarshalingException
    {
        ItemSoapDO itemSoapDO = (ItemSoapDO)soapObject;
        ItemDO itemDO = new ItemDO();
        protectedSoapToRmi(itemSoapDO, itemDO);
        return itemDO;
    }

    /**
     * {@inheritDoc}
     */
    public Object rmiToSoap(Object rmiObject)
        throws SoapMarshalingException
    {
        ItemDO itemDO = (ItemDO)rmiObject;
        ItemSoapDO itemSoapDO = new ItemSoapDO();
        protectedRmiToSoap(itemSoapDO, itemDO);
        return itemSoapDO;
    }

    /**
     * {@inheritDoc}
     */
    protected void protectedSoapToRmi(Object soapObject, Object rmiObject)
        throws SoapMarshalingException
    {
        super.protectedSoapToRmi(soapObject, rmiObject);
        ItemSoapDO itemSoapDO = (ItemSoapDO)soapObject;
        ItemDO itemDO = (ItemDO)rmiObject;

        // A null path leaves the target's path unset, so null never reaches the path parser.
        if (itemSoapDO.getPath() != null)
        {
            itemDO.setPath(ItemPath.createItemPathFromString(itemSoapDO.getPath()));
        }

        if (itemSoapDO.getFolderId() != null)
        {
            // The key built from the folder id must be a FolderKey; any other key type makes this
            // cast throw a ClassCastException.
            itemDO.setFolderId((FolderKey)ObjectKey.createObjectKey(itemSoapDO.getFolderId()));
        }

        itemDO.setTitle(itemSoapDO.getTitle());
    }

    /**
     * {@inheritDoc}
     */
    protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
    {
        super.protectedRmiToSoap(soapObject, rmiObject);
        ItemSoapDO itemSoapDO = (ItemSoapDO)soapObject;
        ItemDO itemDO = (ItemDO)rmiObject;

        // Going back, the path is reduced to its string form and the folder key to its GUID
        // string, each only when present.
        if (itemDO.getPath() != null)
        {
            itemSoapDO.setPath(itemDO.getPath().getPathString());
        }

        if (itemDO.getFolderId() != null)
        {
            itemSoapDO.setFolderId(itemDO.getFolderId().getGuid());
        }

        // Title is copied even when null, unlike path and folder id.
        itemSoapDO.setTitle(itemDO.getTitle());
    }
}
