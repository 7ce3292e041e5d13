/*
 * Declares a plain holder with four private properties (id, value, valueClass, isDefault), each
 * with a public getter and setter, plus two String constants and a static registerTypeMappings
 * hook taking an Apache Axis Call. Every constructor and method throws java.lang.Error when
 * invoked, so no instance can be built and no accessor returns.
 */
package com.jalvinex.sf.soap43.webservices.tracker;

import org.apache.axis.client.Call;

/**
 * A DO for TrackerFieldValue
 */
public class TrackerFieldValueSoapDO
{
    /**
     * Both constants are compile-time Strings, so their text is inlined into any class that refers
     * to them. The closed constant holds the text Close.
     */
    public static final String VALUE_CLASS_OPEN = "Open";
    public static final String VALUE_CLASS_CLOSED = "Close";
    private String id;
    private String value;
    private String valueClass;
    private boolean isDefault;

    public TrackerFieldValueSoapDO()
    {
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap43.webservices.SoapSafeString cannot be resolved\n\tThe import com.jalvinex.sf.soap43.types.SfQName cannot be resolved\n\tSoapSafeString cannot be resolved\n\tSfQName cannot be resolved\n");
    }

    public String getId()
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setId(String id)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    public String getValue() { throw new Error("Unresolved compilation problem: \n"); }

    public void setValue(String value) { throw new Error("Unresolved compilation problem: \n\tSoapSafeString cannot be resolved\n"); }

    public String getValueClass() { throw new Error("Unresolved compilation problem: \n"); }

    public void setValueClass(String valueClass) { throw new Error("Unresolved compilation problem: \n");  }

    /**
     * Although the property is a boolean, the getter is named getIsDefault rather than
     * isIsDefault. JavaBeans introspection still pairs it with setIsDefault as one property named
     * isDefault, because IsDefault decapitalises to isDefault.
     */
    public boolean getIsDefault()
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setIsDefault(boolean isDefault)  { throw new Error("Unresolved compilation problem: \n"); }

    public static void registerTypeMappings(Call call)
    {
        throw new Error("Unresolved compilation problem: \n\tSfQName cannot be resolved\n");
    }
}
