/*
 * Key for page component setting records, extending ObjectKey directly, so its constructor throws
 * SfSystemException for any id not starting with pgcs.
 */
package com.jalvinex.sf.server.types;

/**
 * Key to represent the page component setting records.
 */
public class PageComponentSettingKey extends ObjectKey
{
    private static final long serialVersionUID = -3290802359735624141L;

    public PageComponentSettingKey(String id)
    {
        super(id);
    }

    public PageComponentSettingKey(SfKey key) { this(key.getGuid()); }

    public static TypeHandler typeHandler()
    {
        return new PageComponentSettingKey("pgcs0000");
    }

    public ObjectType getObjectType()
    {
        return PageComponentSettingType.getType();
    }

    /**
     * A null value fails inside the ObjectKey constructor with NullPointerException, since
     * startsWith is called on it.
     */
    public Object convertFromString(String value)
    {
        return new PageComponentSettingKey(value);
    }
}
