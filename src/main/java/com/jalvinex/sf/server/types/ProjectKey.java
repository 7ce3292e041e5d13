/*
 * Key for Project objects, built from a string or from an SfKey's guid. typeHandler wraps
 * "proj0000", and convertFromString builds a new key from its argument.
 */
package com.jalvinex.sf.server.types;

public class ProjectKey extends ObjectKey {

	private static final long serialVersionUID = -4286219405487251900L;

	public ProjectKey(String key) {
        super(key);
    }

    public ProjectKey(SfKey sfKey) {
        this(sfKey.getGuid());
    }

    public static TypeHandler typeHandler() {
        return new ProjectKey("proj0000");
    }

    public ObjectType getObjectType() {
        return ProjectType.getType();
    }

    public Object convertFromString(String toString) {
        return new ProjectKey(toString);
    }

}
