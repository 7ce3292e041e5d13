package com.jalvinex.sf.server.types;

import com.galroto.ctf.base.SfSystemException;
import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchObjectTypeException;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.StringTokenizer;

/**
 * Object type.
 */
public abstract class ObjectType implements Serializable
{
    private static final long serialVersionUID = -5467920436759885866L;

    private String mApplicationName;
    private String mObjectTypeName;

    public static final String TYPE_DELIMITER = ".";

    /**
     * Default type "sfmain.Object"; its prefix and key class are null.
     */
    private static ObjectType smObject = new SimpleObjectType("sfmain", "Object");

    /**
     * Constructor for classes implementing ObjectType
     *
     * @param applicationName Name of application that this object is part of
     * @param objectTypeName  Name
     */
    protected ObjectType(String applicationName, String objectTypeName)
    {
        mApplicationName = applicationName;
        mObjectTypeName = objectTypeName;
    }

    /**
     * Generic factory for creating simple object types
     */
    public static ObjectType createObjectType(String applicationName, String objectTypeName)
    {
        return new SimpleObjectType(applicationName, objectTypeName);
    }

    public String getTypeString()
    {
        // e.g. "Frs" and "Package" give "Frs.Package".
        return mApplicationName + TYPE_DELIMITER + mObjectTypeName;
    }

    public String getApplicationName()
    {
        return mApplicationName;
    }

    public String getObjectTypeName()
    {
        return mObjectTypeName;
    }

    public String toString()
    {
        return mApplicationName + TYPE_DELIMITER + mObjectTypeName;
    }
    
    public boolean equals(Object obj)
    {
        if (obj == null) {
            return false;
        }

        if (!(obj instanceof ObjectType)) {
            return false;
        }
        
        ObjectType other = (ObjectType)obj;
        // Types are equal when application and type name both match, whatever the concrete class,
        // so a type from fromMercury equals the registered singleton with the same names.
        return
            nullSafeEquals(mApplicationName, other.getApplicationName()) &&
            nullSafeEquals(mObjectTypeName, other.getObjectTypeName());
    }
    
    private boolean nullSafeEquals(Object first, Object second)
    {
        if (first == null) {
            return second==null;
        }
        if (second == null) {
            return false;
        }
        return first.equals(second);
    }
    
    public int hashCode()
    {
        // Uses only the type name, which equal types share; types from different applications with
        // the same name share a hash but stay unequal.
        return mObjectTypeName.hashCode();
    }

    /**
     * Returns the default object type. This is used in values when no specific details are available
     * about the underlying type. It should not be used in entities that have a real type behind them
     *
     * @return Object
     */
    public static ObjectType getType()
    {
        return smObject;
    }

    public abstract String getPrefix();

    /**
     * Get the key class that is associated with this object type.
     */
    public abstract Class getKeyClass();

    /**
     * Does the object have a user friendly key?
     *
     * @return boolean
     */
    public boolean isKeyUserFriendly()
    {
        return true;
    }

    /**
     * Is this object type implemented as an EJB3 type?
     */
    public boolean isEJB3Object()
    {
        return false;
    }

    /**
     * Is this object type implemented as an EJB3 mercury type?
     */
    public boolean isEJB3MercuryObject()
    {
        return false;
    }

    /**
     * Simple object type
     */
    private static class SimpleObjectType extends ObjectType
    {
        private static final long serialVersionUID = 7374643396917502301L;

        public SimpleObjectType(String applicationName, String applicationType)
        {
            super(applicationName, applicationType);
        }

        public String getPrefix()
        {
            return null;
        }

        public Class getKeyClass()
        {
            return null;
        }

        @Override
        public String getFieldsClassName()
        {
            return null;
        }
    }

    /**
     * Find an operation based on its operation name
     */
    public Operation findOperationByName(String operationName)
        throws NoSuchOperationException
    {
        // getType() is static and resolves here to the default type, so the exception names
        // "sfmain.Object". Subclasses with operations override this method.
        throw new NoSuchOperationException(operationName, this.getType());
    }

    /**
     * Map from object type name to object type
     */
    private static Map smObjectTypeMap = new HashMap();

    /**
     * Find an object type based on a string representing the object type name or type
     * string (application name plus type name)
     *
     * @param objectTypeString the string representing the object type name or type
     *                         string (application name plus type name)
     * @return ObjectType corresponding to the provided object type string
     */
    public static ObjectType findObjectType(String objectTypeString)
        throws NoSuchObjectTypeException
    {
        // Accepts "Package" or "Frs.Package"; the application part is dropped and only the type
        // name is looked up. StringTokenizer skips empty tokens, so "Frs..Package" also gives two
        // tokens; none, or three or more such as "a.b.c", are rejected.
        String objectTypeName = objectTypeString;
        StringTokenizer tokens = new StringTokenizer(objectTypeString, TYPE_DELIMITER);
        int tokenCount = tokens.countTokens();
        if (tokenCount != 1 && tokenCount != 2)
        {
            throw new NoSuchObjectTypeException(objectTypeString);
        }
        if (tokenCount == 2)
        {
            tokens.nextToken();
            objectTypeName = tokens.nextToken();
        }

        // Check map for existence of object type by name
        ObjectType objectType = (ObjectType) smObjectTypeMap.get(objectTypeName);
        if (objectType != null)
        {
            return objectType;
        }

        // Otherwise attempt to use reflection to find the class and instantiate it
        String typeClassNameWithOldPackage = "com.jalvinex.sf.server.types." + objectTypeName + "Type";
        // Name "Package" maps to class PackageType, whose static no-argument getType() is invoked
        // with a null target.
        try
        {
            Class typeClass = Class.forName(typeClassNameWithOldPackage);
            Method getTypeMethod = typeClass.getMethod("getType", (Class[]) null);
            return (ObjectType) (getTypeMethod.invoke(
                    (Object) null, (Object[]) null));
        }
        catch (ClassNotFoundException cnfe)
        {
            // Retried only when the first class is missing, using the package this class is loaded
            // from; other reflection failures go straight to NoSuchObjectTypeException.
            String typeClassName = ObjectType.class.getPackage().getName() + "." + objectTypeName + "Type";
            try
            {
                Class typeClass = Class.forName(typeClassName);
                Method getTypeMethod = typeClass.getMethod("getType", (Class[]) null);
                return (ObjectType) (getTypeMethod.invoke(
                        (Object) null, (Object[]) null));
            }
            catch (Exception e)
            {
                throw new NoSuchObjectTypeException(objectTypeString, e);
            }
        }

        catch (Exception e)
        {
            throw new NoSuchObjectTypeException(objectTypeString, e);
        }
    }

    /**
     * Random source for test keys
     */
    private static Random smRandom = new Random(new Date().getTime());

    /**
     * Creates a key with a random five digit suffix, used by tests
     */
    public ObjectKey testKey()
    {
        // nextFloat() is in [0, 1), so the value lies in [10000, 99999) and prints in plain
        // decimal; the first five characters are its integer digits, e.g. 54999.5 gives "54999".
        String suffix = "" + (10000.0f + smRandom.nextFloat() * 89999.0f);
        String keyId = getPrefix() + suffix.substring(0, 5);

        // The key class needs a public String constructor; every reflection failure is wrapped in
        // SfSystemException.
        Class keyClass = getKeyClass();
        try
        {
            Constructor constructor = keyClass.getConstructor(new Class[]{String.class});
            return (ObjectKey) constructor.newInstance(new Object[]{keyId});
        }
        catch (NoSuchMethodException e)
        {
            throw new SfSystemException(e);
        }
        catch (IllegalAccessException e)
        {
            throw new SfSystemException(e);
        }
        catch (InstantiationException e)
        {
            throw new SfSystemException(e);
        }
        catch (InvocationTargetException e)
        {
            throw new SfSystemException(e);
        }

    }

    public abstract String getFieldsClassName();

    public static ObjectType fromMercury(String applicationName, String objectTypeName)
    {
        // Returns a new, unregistered SimpleObjectType on each call.
        return ObjectType.createObjectType(applicationName, objectTypeName);
    }
}
