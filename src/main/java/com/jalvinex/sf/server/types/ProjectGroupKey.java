/*
 * Key for ProjectGroup objects, built from a string or from an SfKey's guid. typeHandler wraps
 * "pgrp0000", matching ProjectGroupType's "pgrp" prefix, and convertFromString builds a new key
 * from its argument.
 */
package com.jalvinex.sf.server.types;

public class ProjectGroupKey extends ObjectKey {

	private static final long serialVersionUID = -2129331858198317649L;

	public ProjectGroupKey(String key) {
        super(key);
    }

    public ProjectGroupKey(SfKey sfKey) {
        this(sfKey.getGuid());
    }

    public static TypeHandler typeHandler() {
        return new ProjectGroupKey("pgrp0000");
    }

    public ObjectType getObjectType() {
        return ProjectGroupType.getType();
    }

    public Object convertFromString(String toString) {
        return new ProjectGroupKey(toString);
    }

}
