/*
 * Key for Report objects: it wraps a string id and maps back to ReportType, whose prefix "report"
 * begins the sample id used by typeHandler().
 */
package com.jalvinex.sf.server.types;

public class ReportKey extends ItemKey
{
    public ReportKey(String id) {
        super(id);
    }

    public ReportKey(SfKey key) {
        this(key.getGuid());
    }

    public static TypeHandler typeHandler() {
        return new ReportKey("report0000");
    }

    private static final long serialVersionUID = -395542651685452533L;

    public ObjectType getObjectType() {
        return ReportType.getType();
    }

    public Object convertFromString(String value) {
        return new ReportKey(value);
    }
}
