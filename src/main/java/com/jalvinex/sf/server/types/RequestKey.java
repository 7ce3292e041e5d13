/*
 * Key for Request objects: it wraps a string id and resolves to RequestType, whose prefix "rqst"
 * begins the sample id "rqst0000" in typeHandler().
 */
package com.jalvinex.sf.server.types;

public class RequestKey extends ObjectKey
{
    public RequestKey(String id) {
        super(id);
    }

    public RequestKey(SfKey key) {
        this(key.getGuid());
    }

    public static TypeHandler typeHandler() {
        return new RequestKey("rqst0000");
    }

    private static final long serialVersionUID = 4927253405722953123L;

    public ObjectType getObjectType() {
        return RequestType.getType();
    }

    public Object convertFromString(String value) {
        return new RequestKey(value);
    }

}
