/*
 * Key for RequestNamedValue objects: it wraps a string id and resolves to RequestNamedValueType.
 * The sample id "reqv0000" in typeHandler() starts with that type's prefix "reqv".
 */
package com.jalvinex.sf.server.types;

public class RequestNamedValueKey extends ObjectKey
{
    public RequestNamedValueKey(String id) {
        super(id);
    }

    public RequestNamedValueKey(SfKey key) {
        this(key.getGuid());
    }

    public static TypeHandler typeHandler() {
        return new RequestNamedValueKey("reqv0000");
    }

    private static final long serialVersionUID = -8123388057419882835L;

    public ObjectType getObjectType() {
        return RequestNamedValueType.getType();
    }

    public Object convertFromString(String value) {
        return new RequestNamedValueKey(value);
    }

}
