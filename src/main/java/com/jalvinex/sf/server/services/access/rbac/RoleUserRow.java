package com.jalvinex.sf.server.services.access.rbac;

import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.user.UserRow;
import com.jalvinex.sf.server.types.RoleKey;

import java.io.Serializable;

/**
 * A row of data.
 */
public class RoleUserRow extends UserRow implements Cloneable, Serializable {

    //* List row implementation

    /**
     * Clone this instance.
     * @return the cloned instance
     * @exception CloneNotSupportedException if cloning is not supported
     */
    public Object clone() throws CloneNotSupportedException {
        // Adds no copying of its own. The role key and strings in the clone are whatever the
        // superclass clone produces for them.
        return super.clone();
    }

    //* Column data
    
    /** The serial version UID */
    private static final long serialVersionUID = 5107337825462560454L;

    /** The role column data. */
    private RoleKey role;

    /**
     * Gets the role.
     * @return the role
     */
    public RoleKey getRole() {
        return role;
    }

    /**
     * Sets the role.
     * @param role the role
     */
    public void setRole(RoleKey role) {
        this.role = role;
    }

    /**
     * Compares the role of this instance to the role of another.
     * @param otherDO the other instance
     * @return true if equal, false if not
     */
    private boolean compareRole(RoleUserRow otherDO) {
        return DOUtil.compare(getRole(), otherDO.getRole());
    }

    /** The scope column data. */
    private String scope;

    /**
     * Gets the scope.
     * @return the scope
     */
    public String getScope() {
        return scope;
    }

    /**
     * Sets the scope.
     * @param scope the scope
     */
    public void setScope(String scope) {
        this.scope = scope;
    }

    /**
     * Compares the scope of this instance to the scope of another.
     * @param otherDO the other instance
     * @return true if equal, false if not
     */
    private boolean compareScope(RoleUserRow otherDO) {
        return DOUtil.compare(getScope(), otherDO.getScope());
    }

    /** The title column data. */
    private String title;

    /**
     * Gets the title.
     * @return the title
     */
    public String getTitle() {
        // In RoleUserList this column is filled from the project's title, which is separate from
        // any title held by the superclass.
        return title;
    }

    /**
     * Sets the title.
     * @param title the title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Compares the title of this instance to the title of another.
     * @param otherDO the other instance
     * @return true if equal, false if not
     */
    private boolean compareTitle(RoleUserRow otherDO) {
        return DOUtil.compare(getTitle(), otherDO.getTitle());
    }


    //* Object equality, hashing, and display
    
    /**
     * Gets the value for a column based on its ID.
     * @param columnId the ID of the column whose value is to be returned.
     * @return the column value
     */
    public Object getColumnDataById(int columnId) {
        // The role ids are checked before the superclass lookup. If one of them ever matched a
        // user column id, this row's value would be returned instead.
        if (columnId == RoleUserListAlias.i_ROLE) {
            return getRole();
        }
        if (columnId == RoleUserListAlias.i_SCOPE) {
            return getScope();
        }
        if (columnId == RoleUserListAlias.i_TITLE) {
            return getTitle();
        }
        // Every id other than the three role ids is handled by UserRow, including ids it rejects.
        return super.getColumnDataById(columnId);
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object object) {
        // Requires the exact same runtime class, so a RoleUserRow never equals a plain UserRow or
        // a further subclass.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        RoleUserRow otherDO = (RoleUserRow) object;
        // The superclass state is compared first, then the three role columns.
        if (super.equals(otherDO) &&
                compareRole(otherDO) &&
                compareScope(otherDO) &&
                compareTitle(otherDO)) {
            return true;
        }
        return false;
    }
    
    /**
     * The hash comes only from UserRow. Rows that differ only in role, scope or title share a
     * hash, and that is consistent with equals.
     */
    public int hashCode() {
        return super.hashCode();
    }
    
    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("[RoleUserRow ");
        result.append("role = ").append(role);
        result.append(", scope = ").append(scope);
        result.append(", title = ").append(title);
        result.append(", ").append(super.toString());
        result.append("]");
        return result.toString();
    }
}
