/*
 * Identifies a DocumentStatistic object of the Statistics application by a guid string and
 * resolves to the DocumentStatisticType singleton.
 */
package com.jalvinex.sf.server.types;

/**
 * Key for DocumentStatistic
 */
public class DocumentStatisticKey extends ObjectKey {

    private static final long serialVersionUID = 1595631172855578241L;

    public DocumentStatisticKey(String guid) {
        super(guid);
    }

    /**
     * Copies only the guid from the given key, so the result is always a DocumentStatisticKey; a
     * null argument fails with NullPointerException on getGuid.
     */
    public DocumentStatisticKey(SfKey guid) {
        this(guid.getGuid());
    }

    public static TypeHandler typeHandler() {
        return new DocumentStatisticKey("docs0000");
    }

    public com.jalvinex.sf.server.types.ObjectType getObjectType() {
        return DocumentStatisticType.getType();
    }


    public Object convertFromString(String data) {
        return new DocumentStatisticKey(data);
    }
}
