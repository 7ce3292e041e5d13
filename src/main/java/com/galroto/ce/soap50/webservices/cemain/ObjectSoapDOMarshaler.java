/*
 * Copies the fields every server object has between the SOAP and server forms: key, creator,
 * creation date, last modifier, modification date and version. Subclass copy methods call these
 * first. Going to the server form, the string id is turned into a typed key by reflection; going
 * back, the key is reduced to its GUID string. Both copy methods take the SOAP object first and
 * the server object second, whichever way they copy.
 */
package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.marshaling.AbstractStatelessSoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.core.ObjectDO;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ObjectType;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * The CTF ObjectSOAPDO to RMI ObjectDO marshaler.
 */
public abstract class ObjectSoapDOMarshaler extends AbstractStatelessSoapMarshaler
{
    /**
     * {@inheritDoc}
     */
    protected void protectedSoapToRmi(Object soapObject, Object rmiObject)
        throws SoapMarshalingException
    {
        ObjectSoapDO objectSoapDO = (ObjectSoapDO)soapObject;
        ObjectDO objectDO = (ObjectDO)rmiObject;

        String id = objectSoapDO.getId();

        // A null id and an empty id both clear the key, so an id of "" comes back from the reverse
        // copy as null rather than "".
        if ((id != null) && (id.length() != 0))
        {
            try
            {
                // The key class comes from the type of the target object passed in. That class
                // needs a public constructor taking one String, or the lookup below fails.
                ObjectType objectType = objectDO.getType();
                Class objectKeyClass = objectType.getKeyClass();
                Constructor constructor = objectKeyClass.getConstructor(new Class[]{ String.class });
                Object[] initArgs = new Object[]{ id };
                objectDO.setId((ObjectKey)constructor.newInstance(initArgs));
            }
            catch (NoSuchMethodException e)
            {
                // Each reflective failure is rethrown as a SoapMarshalingException that names the
                // id and keeps the original exception as its cause.
                throw new SoapMarshalingException("Error marshaling key: " + id, e);
            }
            catch (SecurityException e)
            {
                throw new SoapMarshalingException("Security error marshaling key: " + id, e);
            }
            catch (InstantiationException e)
            {
                throw new SoapMarshalingException("Instantiation error marshaling key: " + id, e);
            }
            catch (IllegalAccessException e)
            {
                throw new SoapMarshalingException("Access error marshaling key: " + id, e);
            }
            catch (InvocationTargetException e)
            {
                throw new SoapMarshalingException("Error marshaling key: " + id, e);
            }
        }
        else
        {
            objectDO.setId(null);
        }

        // The audit fields and version are copied as they are, nulls included, with no checks.
        objectDO.setCreatedBy(objectSoapDO.getCreatedBy());
        objectDO.setCreatedDate(objectSoapDO.getCreatedDate());
        objectDO.setLastModifiedBy(objectSoapDO.getLastModifiedBy());
        objectDO.setLastModifiedDate(objectSoapDO.getLastModifiedDate());
        objectDO.setVersion(objectSoapDO.getVersion());
    }

    /**
     * {@inheritDoc}
     */
    protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
        throws SoapMarshalingException
    {
        ObjectSoapDO objectSoapDO = (ObjectSoapDO)soapObject;
        ObjectDO objectDO = (ObjectDO)rmiObject;

        ObjectKey key = objectDO.getId();
        objectSoapDO.setId(key == null ? null : key.getGuid());

        objectSoapDO.setCreatedBy(objectDO.getCreatedBy());
        objectSoapDO.setCreatedDate(objectDO.getCreatedDate());
        objectSoapDO.setLastModifiedBy(objectDO.getLastModifiedBy());
        objectSoapDO.setLastModifiedDate(objectDO.getLastModifiedDate());
        objectSoapDO.setVersion(objectDO.getVersion());
    }
}
