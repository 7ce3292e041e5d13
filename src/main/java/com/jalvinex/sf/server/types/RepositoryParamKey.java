/*
 * Key for RepositoryParam objects: it wraps a string id and resolves to RepositoryParamType. The
 * sample id "repp0000" in typeHandler() starts with that type's prefix "repp".
 */
package com.jalvinex.sf.server.types;

public class RepositoryParamKey extends ObjectKey
{
    public RepositoryParamKey(String id) {
        super(id);
    }

    public RepositoryParamKey(SfKey key) {
        this(key.getGuid());
    }

    public static TypeHandler typeHandler() {
        return new RepositoryParamKey("repp0000");
    }

    private static final long serialVersionUID = 6559665216934162089L;

    public ObjectType getObjectType() {
        return RepositoryParamType.getType();
    }

    public Object convertFromString(String value) {
        return new RepositoryParamKey(value);
    }

}
