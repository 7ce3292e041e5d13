/*
 * Identifies a DocumentVersion object by a guid string and resolves to the DocumentVersionType
 * singleton.
 */
package com.jalvinex.sf.server.types;

/**
 * Key for docv
 */
public class DocumentVersionKey extends ObjectKey {

    private static final long serialVersionUID = 2045388162983944415L;

    public DocumentVersionKey(String guid) {
        super(guid);
    }

    public DocumentVersionKey(SfKey guid) {
        this(guid.getGuid());
    }

    public static TypeHandler typeHandler() {
        return new DocumentVersionKey("docv0000");
    }


    public com.jalvinex.sf.server.types.ObjectType getObjectType() {
        return DocumentVersionType.getType();
    }

    /**
     * Builds a new key from the text exactly as given; nothing in this class checks for the "docv"
     * prefix.
     */
    public Object convertFromString(String data) {
        return new DocumentVersionKey(data);
    }
}
