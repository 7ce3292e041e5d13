/*
 * Group row that adds a role key, a scope and a title to the columns GroupRow already carries.
 * getColumnDataById answers the three new column ids and hands every other id to the parent.
 * equals requires parent equality plus a DOUtil.compare match on each added field, while hashCode
 * stays the parent's.
 */
package com.jalvinex.sf.server.services.access.rbac;

import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.group.GroupRow;
import com.jalvinex.sf.server.types.RoleKey;

import java.io.Serializable;

public class RoleGroupRow extends GroupRow implements Cloneable, Serializable {
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    private static final long serialVersionUID = -6597883371403696887L;

    // role
    private RoleKey role;
    public RoleKey getRole() {
        return role;
    }
    public void setRole(RoleKey role) {
        this.role = role;
    }
    private boolean compareRole(RoleGroupRow otherDO) {
        return DOUtil.compare(this.getRole(), otherDO.getRole());
    }


    // scope
    private String scope;
    public String getScope() {
        return scope;
    }
    public void setScope(String scope) {
        this.scope = scope;
    }
    private boolean compareScope(RoleGroupRow otherDO) {
        return DOUtil.compare(this.getScope(), otherDO.getScope());
    }


    // title
    private String title;
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    private boolean compareTitle(RoleGroupRow otherDO) {
        return DOUtil.compare(this.getTitle(), otherDO.getTitle());
    }


    /**
     * Column ids come from RoleGroupListAlias. An id that matches none of the three is handed to
     * GroupRow, which answers for the inherited columns.
     */
    public Object getColumnDataById(int id) {
        if(id == RoleGroupListAlias.i_ROLE) {
            return getRole();
        } else if(id == RoleGroupListAlias.i_SCOPE) {
            return getScope();
        } else if(id == RoleGroupListAlias.i_TITLE) {
            return getTitle();
        } else {
            return super.getColumnDataById(id);
        }
    }

    public boolean equals(Object object) {
        // Comparing exact classes instead of using instanceof means a subclass instance never
        // equals a plain RoleGroupRow, which keeps equals symmetric across the hierarchy.
        if(object == null || this.getClass() != object.getClass()) {
            return false;
        }
        RoleGroupRow otherDO = (RoleGroupRow)object;
        // The parent check runs first, and the && chain stops at the first mismatch, so the field
        // comparisons run only for rows that are already equal as groups.
        if(super.equals(otherDO) && this.compareRole(otherDO) && this.compareScope(otherDO) && this.compareTitle(otherDO)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The hash ignores role, scope and title. It still agrees with equals as long as GroupRow's
     * hash agrees with its own equals, because rows equal here must also satisfy super.equals.
     */
    public int hashCode() {
        return super.hashCode();
    }

    public String toString() {
        return "[" + "RoleGroupRow" + " role = " + this.role + ", scope = " + this.scope + ", title = " + this.title + ", " + super.toString() + "]";
    }

}
