package com.jalvinex.sf.server.types;

import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.base.logging.Logger;
import com.jalvinex.sf.server.services.relationship.Relatable;

import java.lang.reflect.Constructor;

public abstract class ObjectKey implements SfKey, Relatable
{
    private static final long serialVersionUID = -284785231815924483L;

    private String mId;
    private static final transient Logger smLogger = Logger.getLogger(ObjectKey.class);

    /**
     * Calls the subclass's getObjectType() before mId is set, so that method must return a fixed
     * type without reading instance fields. A null id throws NullPointerException; an id not
     * starting with the type prefix throws SfSystemException.
     */
    protected ObjectKey(String id)
    {
        if (!id.startsWith(getObjectType().getPrefix())) {
            throw new SfSystemException("Invalid id: " + id);
        }
        mId = id;
    }

    /**
     * Get object type for this key
     *
     * @return ObjectType for this key
     */
    public abstract ObjectType getObjectType();

    /**
     * The key of the object with this id: the key class of the object type its prefix names.
     */
    public static ObjectKey createObjectKey(String guid)
    {
        return (ObjectKey) new ObjectKeyHandler().convertFromString(guid);
    }

    /**
     * Helper method for creating ObjectKey from a class and string
     */
    public static ObjectKey createObjectKey(String keyClass, String guid)
    {
        // keyClass must name an ObjectKey subclass with a public String constructor; any failure,
        // including the prefix check, surfaces as SfSystemException.
        try {
            Class clazz = Class.forName(keyClass);
            Constructor constructor = clazz.getConstructor(new Class[] {String.class});
            return (ObjectKey) constructor.newInstance(new Object[] {guid});
        }
        catch (Exception e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * Only ids are compared, never the concrete key class, so two key types sharing an id are
     * equal.
     */
    public boolean equals(Object obj)
    {
        if ((obj instanceof ObjectKey)) {
            ObjectKey otherKey = (ObjectKey) obj;

            // integrated app keys are compared by their glpl id
            String thisId = mId;
            String otherId = otherKey.getGuid();
            if (this instanceof IntegratedAppObjectKeyInterface) {
                thisId = ((IntegratedAppObjectKeyInterface) this).getGlplId();
            }
            if (obj instanceof IntegratedAppObjectKeyInterface) {
                otherId = ((IntegratedAppObjectKeyInterface)otherKey).getGlplId();
            }
            
            return (thisId.equals(otherId));
        }
        else {
            return false;
        }
    }

    public int hashCode()
    {
        // integrated app keys hash by their glpl id, matching equals
        String id = mId;
        if (this instanceof IntegratedAppObjectKeyInterface) {
            id = ((IntegratedAppObjectKeyInterface) this).getGlplId();
        }
        if ("".equals(id)) {
            return 0;
        }
        else {
            return id.hashCode();
        }
    }

    public String getGuid()
    {
        return mId;
    }

    public String getPrefix()
    {
        return getObjectType().getPrefix();
    }

    public String toString()
    {
        return mId;
    }

    /**
     * Unsafe version of set guid. Only intended for use by helper classes
     */
    public void unsafeSetGuid(String guid)
    {
        // Bypasses the prefix check done in the constructor.
        mId = guid;
    }

    /**
     * Helper method for converting ab ObjectKey to a String
     *
     * @param object The object to convert to a String
     * @return String containing the object's GUID
     */
    public final String convertToString(Object object)
    {
        // Null and non-key objects both throw.
        if (object instanceof ObjectKey) {
            return ((ObjectKey) object).getGuid();
        }
        else {
            throw new InvalidConversionException();
        }
    }

    public int compareTo (Object other)
    {
        SfKey key2 = (SfKey)other;
        String guid2 = key2.getGuid();
        // Equal-length ids compare as plain strings, e.g. "pkg1234" before "pkg1299".
        if (getGuid().length() == guid2.length()){
            //same length of keys, so we can just use guids
            return getGuid().compareTo(guid2);
        }
        
        // For different lengths, order by prefix first and then by numeric suffix, so "pkg9" sorts
        // before "pkg10", which a string comparison would reverse.
        String prefix1 = getPrefix();
        String prefix2 = key2.getPrefix();
        int result = prefix1.compareTo(prefix2);

        if (result==0){
            //same key type
            if (prefix1.startsWith("glpl")) {
                //compare guid
               return getGuid().compareTo(guid2);
            }
            else {
               // The part after the prefix must be decimal digits within int range.
               Integer suffix1 = new Integer (getGuid().substring(prefix1.length()));
                Integer suffix2 = new Integer (guid2.substring(prefix2.length()));            
                return suffix1.compareTo(suffix2);
            }
        }        
        else {
            return result;
        }      
    }
}
