/*
 * Key for FRS file objects: it wraps a guid string, and whether built from text, from another
 * SfKey's guid or as the type handler, it reports FrsFileType's shared instance as its type.
 */
package com.jalvinex.sf.server.types;

public class FrsFileKey extends ItemKey {

    /**
     * Serial UID. Bump # when significant change is made to class format.
     */
    private static final long serialVersionUID = -4833928930838105089L;

    public FrsFileKey(String guid) {
        super(guid);
    }

    public FrsFileKey(SfKey key) {
        this(key.getGuid());
    }

    public static TypeHandler typeHandler() {
        return new FrsFileKey("frs0000");
    }

    public ObjectType getObjectType() {
        return FrsFileType.getType();
    }

    /**
     * {@inheritDoc}
     */
    public Object convertFromString(String s) {
        return new FrsFileKey(s);
    }
    
}
