/*
 * Key for ReportingAppFolder objects: it wraps a string id and resolves to ReportingAppFolderType,
 * whose prefix "ReportingApp" begins the sample id in typeHandler().
 */
package com.jalvinex.sf.server.types;

public class ReportingAppFolderKey extends FolderKey
{
    public ReportingAppFolderKey(String id) {
        super(id);
    }

    public ReportingAppFolderKey(SfKey key) {
        // Copies only the GUID of the given key, so a null key fails with a NullPointerException.
        this(key.getGuid());
    }

    public static TypeHandler typeHandler() {
        return new ReportingAppFolderKey("ReportingApp0000");
    }

    private static final long serialVersionUID = -7276228255437245322L;

    public ObjectType getObjectType() {
        return ReportingAppFolderType.getType();
    }

    public Object convertFromString(String value) {
        return new ReportingAppFolderKey(value);
    }

}
