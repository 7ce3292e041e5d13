/*
 * Key for ProjectMembership objects, built from a string or from an SfKey's guid. typeHandler
 * wraps "pjmb0000", matching ProjectMembershipType's "pjmb" prefix, and convertFromString builds a
 * new key from its argument.
 */
package com.jalvinex.sf.server.types;

public class ProjectMembershipKey extends ObjectKey {

	private static final long serialVersionUID = -2193897605384210532L;

	public ProjectMembershipKey(String key) {
        super(key);
    }

    public ProjectMembershipKey(SfKey sfKey) {
        this(sfKey.getGuid());
    }

    public static TypeHandler typeHandler() {
        return new ProjectMembershipKey("pjmb0000");
    }

    public ObjectType getObjectType() {
        return ProjectMembershipType.getType();
    }

    public Object convertFromString(String toString) {
        return new ProjectMembershipKey(toString);
    }

}
