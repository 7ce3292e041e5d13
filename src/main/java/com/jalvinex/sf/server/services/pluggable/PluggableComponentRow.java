/*
 * Holds the seven listed values of one integrated application as a row of PluggableComponentList.
 * The list fills the row through the setters. getColumnDataById hands values back by
 * PluggableComponentListAlias column id, so generic list code can read any column by number.
 * equals requires the exact same class and the superclass's approval before it compares the seven
 * fields.
 */
package com.jalvinex.sf.server.services.pluggable;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.PluggableComponentKey;

import java.io.Serializable;

/**
 * One integrated application.
 */
public class PluggableComponentRow extends CustomDataRow implements Cloneable, Serializable {

    private static final long serialVersionUID = 6396693889707487L;

    /**
     * Every field is a reference, so any column, including the two Boolean ones, may be null.
     */
    private PluggableComponentKey id;
    private String name;
    private String description;
    private String prefix;
    private String category;
    private Boolean isSearchSupported;
    private Boolean enabled;

    public PluggableComponentKey getId() {
        return id;
    }

    public void setId(PluggableComponentKey id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Boolean getIsSearchSupported() {
        return isSearchSupported;
    }

    public void setIsSearchSupported(Boolean isSearchSupported) {
        this.isSearchSupported = isSearchSupported;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * @param columnId a column id of PluggableComponentListAlias
     * @return the value of that column; an unknown id is refused with IllegalArgumentException
     */
    public Object getColumnDataById(int columnId) {
        // The case labels are the alias constants, so a new column needs an id in the alias class
        // and a case here.
        switch (columnId) {
            case PluggableComponentListAlias.i_ID:
                return getId();
            case PluggableComponentListAlias.i_NAME:
                return getName();
            case PluggableComponentListAlias.i_DESCRIPTION:
                return getDescription();
            case PluggableComponentListAlias.i_PREFIX:
                return getPrefix();
            case PluggableComponentListAlias.i_CATEGORY:
                return getCategory();
            case PluggableComponentListAlias.i_IS_SEARCH_SUPPORTED:
                return getIsSearchSupported();
            case PluggableComponentListAlias.i_ENABLED:
                return getEnabled();
            default:
                throw new IllegalArgumentException("columnId: " + columnId);
        }
    }

    public boolean equals(Object object) {
        // The null test guards the getClass call on the argument. The exact class test means an
        // instance of a subclass never equals a plain row, even with the same values.
        if (object == null || getClass() != object.getClass() || !super.equals(object)) {
            return false;
        }
        PluggableComponentRow otherRow = (PluggableComponentRow) object;
        return DOUtil.compare(id, otherRow.id)
                && DOUtil.compare(name, otherRow.name)
                && DOUtil.compare(description, otherRow.description)
                && DOUtil.compare(prefix, otherRow.prefix)
                && DOUtil.compare(category, otherRow.category)
                && DOUtil.compare(isSearchSupported, otherRow.isSearchSupported)
                && DOUtil.compare(enabled, otherRow.enabled);
    }

    public int hashCode() {
        // Delegates to the superclass; none of the seven row fields feed into the hash.
        return super.hashCode();
    }

    public String toString() {
        // Prints every field and then the superclass's text; a null value prints as "null".
        return "[PluggableComponentRow " + "id = " + id
                + ", " + "name = " + name
                + ", " + "description = " + description
                + ", " + "prefix = " + prefix
                + ", " + "category = " + category
                + ", " + "isSearchSupported = " + isSearchSupported
                + ", " + "enabled = " + enabled
                + ", " + super.toString() + "]";
    }
}
