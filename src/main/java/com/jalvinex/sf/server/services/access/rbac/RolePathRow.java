/*
 * Holds one role path entry (a role key, title, description, type and value) and exposes each
 * field by a RolePathListAlias column id, which lets lists read columns generically. Equality adds
 * these five fields to the base row's comparison. Hashing is left to the base row alone.
 */
package com.jalvinex.sf.server.services.access.rbac;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.RoleKey;

import java.io.Serializable;

/**
 * A path a role is given on.
 */
public class RolePathRow extends CustomDataRow implements Cloneable, Serializable {

    private static final long serialVersionUID = 602501774583685780L;

    private RoleKey id;
    private String title;
    private String description;
    private String type;
    private String value;

    public RoleKey getId() {
        return id;
    }

    public void setId(RoleKey id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * @param columnId a column id of RolePathListAlias
     * @return the value of that column; an unknown id is refused with IllegalArgumentException
     */
    public Object getColumnDataById(int columnId) {
        // Each case is one RolePathListAlias id, for example 4 returns getValue(). A new column
        // needs a case here as well as an id in the alias.
        switch (columnId) {
            case RolePathListAlias.i_ID:
                return getId();
            case RolePathListAlias.i_TITLE:
                return getTitle();
            case RolePathListAlias.i_DESCRIPTION:
                return getDescription();
            case RolePathListAlias.i_TYPE:
                return getType();
            case RolePathListAlias.i_VALUE:
                return getValue();
            default:
                throw new IllegalArgumentException("columnId: " + columnId);
        }
    }

    public boolean equals(Object object) {
        // The getClass check means a subclass instance never equals a plain RolePathRow. The base
        // row must match before any of the five fields is compared.
        if (object == null || getClass() != object.getClass() || !super.equals(object)) {
            return false;
        }
        RolePathRow otherRow = (RolePathRow) object;
        return DOUtil.compare(id, otherRow.id)
                && DOUtil.compare(title, otherRow.title)
                && DOUtil.compare(description, otherRow.description)
                && DOUtil.compare(type, otherRow.type)
                && DOUtil.compare(value, otherRow.value);
    }

    public int hashCode() {
        // The five fields here play no part in the hash, so rows that differ only in them hash
        // alike through the base row.
        return super.hashCode();
    }

    public String toString() {
        // Appends the base row's text after the five fields.
        return "[RolePathRow " + "id = " + id
                + ", " + "title = " + title
                + ", " + "description = " + description
                + ", " + "type = " + type
                + ", " + "value = " + value
                + ", " + super.toString() + "]";
    }
}
