/*
 * Key for ProjectActivity objects, built from a string or from an SfKey's guid. typeHandler wraps
 * "prac0000", whose first four letters match ProjectActivityType's prefix, and convertFromString
 * builds a new key from its argument.
 */
package com.jalvinex.sf.server.types;

public class ProjectActivityKey extends ObjectKey {

    private static final long serialVersionUID = 1250140658122010442L;

    public ProjectActivityKey(String key) {
        super(key);
    }

    public ProjectActivityKey(SfKey sfKey) {
        this(sfKey.getGuid());
    }

    public static TypeHandler typeHandler() {
        return new ProjectActivityKey("prac0000");
    }

    public ObjectType getObjectType() {
        return ProjectActivityType.getType();
    }

    public Object convertFromString(String toString) {
        return new ProjectActivityKey(toString);
    }

}
