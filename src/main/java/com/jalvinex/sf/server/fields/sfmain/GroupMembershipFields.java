/*
 * Builds paths from SfMain.GroupMembership to its group and its member user, each returned as
 * fields under the extended path.
 */
package com.jalvinex.sf.server.fields.sfmain;

import com.jalvinex.sf.server.fields.AbstractFields;

/**
 * The members of SfMain.GroupMembership for query paths.
 */
public class GroupMembershipFields extends AbstractFields {

    private static final long serialVersionUID = 1L;

    public GroupMembershipFields() {
        this("SfMain.GroupMembership");
    }

    public GroupMembershipFields(String prefix) {
        super(prefix);
    }

    public GroupFields group() {
        return new GroupFields(member("group"));
    }

    /**
     * This no-argument member() overloads the inherited member(String), giving UserFields rooted
     * at SfMain.GroupMembership.member.
     */
    public UserFields member() {
        return new UserFields(member("member"));
    }
}
