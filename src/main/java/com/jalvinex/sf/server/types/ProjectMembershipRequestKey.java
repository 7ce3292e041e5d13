/*
 * Key for ProjectMembershipRequest objects, built from a string or from an SfKey's guid.
 * typeHandler wraps "pmrq0000", matching ProjectMembershipRequestType's "pmrq" prefix, and
 * convertFromString builds a new key from its argument.
 */
package com.jalvinex.sf.server.types;

public class ProjectMembershipRequestKey extends ObjectKey {

	private static final long serialVersionUID = -7995034388970739013L;

	public ProjectMembershipRequestKey(String key) {
        super(key);
    }

    public ProjectMembershipRequestKey(SfKey sfKey) {
        this(sfKey.getGuid());
    }

    public static TypeHandler typeHandler() {
        return new ProjectMembershipRequestKey("pmrq0000");
    }

    public ObjectType getObjectType() {
        return ProjectMembershipRequestType.getType();
    }

    public Object convertFromString(String toString) {
        return new ProjectMembershipRequestKey(toString);
    }

}
