/*
 * A project row extended with three admin name arrays and two Integer member figures, each
 * reachable by column id and included in equality. The array getters never return null, and equals
 * compares each extra field through DOUtil.compare after ProjectRow's own check.
 */
package com.jalvinex.sf.server.services.core;

import java.io.Serializable;

public class DetailedProjectRow extends ProjectRow implements Cloneable, Serializable {

    private static final long serialVersionUID = 4169638530898637529L;

    public Object clone() throws CloneNotSupportedException {
        return (DetailedProjectRow) super.clone();
    }

    private String[] adminUsernames;

    /**
     * Returns a fresh empty array when unset, so an unset field and an empty one look the same to
     * callers and to equals.
     */
    public String[] getAdminUsernames() {
        if (adminUsernames == null) {
            return new String[0];
        }

        return adminUsernames;
    }

    public void setAdminUsernames(String[] adminUsernames) {
        this.adminUsernames = adminUsernames;
    }

    private boolean compareAdminUsernames(DetailedProjectRow otherDO) {
        // Arrays reach DOUtil.compare's Arrays.equals branch, so both the order and the contents
        // of the names matter.
        return DOUtil.compare(getAdminUsernames(), otherDO.getAdminUsernames());
    }


    private String[] adminFullNames;

    public String[] getAdminFullNames() {
        if (adminFullNames == null) {
            return new String[0];
        }

        return adminFullNames;
    }

    public void setAdminFullNames(String[] adminFullNames) {
        this.adminFullNames = adminFullNames;
    }

    private boolean compareAdminFullNames(DetailedProjectRow otherDO) {
        return DOUtil.compare(getAdminFullNames(), otherDO.getAdminFullNames());
    }


    private String[] adminGroupNames;

    public String[] getAdminGroupNames() {
        if (adminGroupNames == null) {
            return new String[0];
        }

        return adminGroupNames;
    }

    public void setAdminGroupNames(String[] adminGroupNames) {
        this.adminGroupNames = adminGroupNames;
    }

    private boolean compareAdminGroupNames(DetailedProjectRow otherDO) {
        return DOUtil.compare(getAdminGroupNames(), otherDO.getAdminGroupNames());
    }


    private Integer memberCount;

    public Integer getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(Integer memberCount) {
        this.memberCount = memberCount;
    }

    private boolean compareMemberCount(DetailedProjectRow otherDO) {
        // An Integer pair resolves to the Object overload of DOUtil.compare, so two nulls match,
        // one null fails, and values compare with equals rather than by identity.
        return DOUtil.compare(getMemberCount(), otherDO.getMemberCount());
    }
    
    private Integer memberProjects;

    public Integer getMemberProjects() {
        return memberProjects;
    }

    public void setMemberProjects(Integer memberProjects) {
        this.memberProjects = memberProjects;
    }

    private boolean compareMemberProjects(DetailedProjectRow otherDO) {
        return DOUtil.compare(getMemberProjects(), otherDO.getMemberProjects());
    }

    /**
     * Unset admin arrays come back empty while unset member figures come back null; any other id
     * falls through to ProjectRow.
     */
    public Object getColumnDataById(int columnId) {
        if (columnId == (DetailedProjectListAlias.i_ADMIN_USERNAMES)) {
            return getAdminUsernames();
        } else if (columnId == (DetailedProjectListAlias.i_ADMIN_FULL_NAMES)) {
            return getAdminFullNames();
        } else if (columnId == (DetailedProjectListAlias.i_ADMIN_GROUP_NAMES)) {
            return getAdminGroupNames();
        } else if (columnId == (DetailedProjectListAlias.i_MEMBER_COUNT)) {
            return getMemberCount();
        } else if (columnId == (DetailedProjectListAlias.i_MEMBER_PROJECTS)) {
            return getMemberProjects();
        } else {
            return super.getColumnDataById(columnId);
        }
    }

    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }

        // Requires the exact same class, so a row never equals an instance of a subclass or of
        // ProjectRow itself.
        if (getClass() != object.getClass()) {
            return false;
        }

        DetailedProjectRow otherDO = (DetailedProjectRow) object;

        if (super.equals(otherDO) && compareAdminUsernames(otherDO) && compareAdminFullNames(otherDO) && compareAdminGroupNames(otherDO) && compareMemberCount(otherDO) && compareMemberProjects(otherDO)) {
            return true;
        }

        return false;
    }

    public int hashCode() {
        // Only ProjectRow's hash is used, so rows differing just in these five fields share a hash
        // code; equal rows still hash alike as long as ProjectRow's equals and hashCode agree.
        return super.hashCode();
    }

    public String toString() {
        // The arrays are concatenated directly, so they print as array references rather than
        // their contents.
        return "[DetailedProjectRow " + "adminUsernames = " + adminUsernames + ", " + "adminFullNames = " + adminFullNames + ", " + "adminGroupNames = " + adminGroupNames + ", " + "memberCount = " + memberCount + ", " + "memberProjects = " + memberProjects + ", " + super.toString() + "]";
    }
}
