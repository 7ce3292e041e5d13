/*
 * Holds one request row with an id, naming and host fields, creator details and a creation date.
 * The setters store values as given. getColumnDataById returns any field by the column id defined
 * in ReplicaRequestListAlias, so a list can read rows column by column. equals requires the exact
 * same class, base class equality and a match on all ten fields, while hashCode defers to the base
 * class.
 */
package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.RequestKey;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of a ReplicaRequestList.
 */
public class ReplicaRequestRow extends CustomDataRow implements Cloneable, Serializable {

    private static final long serialVersionUID = -1962376280711242386L;

    /**
     * Any field may be null, since no setter checks its argument.
     */
    private RequestKey id;
    private String name;
    private String host;
    private String description;
    private String system;
    private String systemTitle;
    private String comment;
    private String createdByUsername;
    private String createdByFullName;
    private Date createdDate;

    public RequestKey getId() {
        return id;
    }

    public void setId(RequestKey id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public String getSystemTitle() {
        return systemTitle;
    }

    public void setSystemTitle(String systemTitle) {
        this.systemTitle = systemTitle;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCreatedByUsername() {
        return createdByUsername;
    }

    public void setCreatedByUsername(String createdByUsername) {
        this.createdByUsername = createdByUsername;
    }

    public String getCreatedByFullName() {
        return createdByFullName;
    }

    public void setCreatedByFullName(String createdByFullName) {
        this.createdByFullName = createdByFullName;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    /**
     * The Date is stored by reference, so changing that Date object afterwards also changes this
     * row's value.
     */
    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    /**
     * @param columnId a column id of ReplicaRequestListAlias
     * @return the value of that column; an unknown id is refused with IllegalArgumentException
     */
    public Object getColumnDataById(int columnId) {
        // Case labels need compile-time constants; the alias ids qualify because they are static
        // final ints with constant initializers. For example, id 5 returns getSystemTitle().
        switch (columnId) {
            case ReplicaRequestListAlias.i_ID:
                return getId();
            case ReplicaRequestListAlias.i_NAME:
                return getName();
            case ReplicaRequestListAlias.i_HOST:
                return getHost();
            case ReplicaRequestListAlias.i_DESCRIPTION:
                return getDescription();
            case ReplicaRequestListAlias.i_SYSTEM:
                return getSystem();
            case ReplicaRequestListAlias.i_SYSTEM_TITLE:
                return getSystemTitle();
            case ReplicaRequestListAlias.i_COMMENT:
                return getComment();
            case ReplicaRequestListAlias.i_CREATED_BY_USERNAME:
                return getCreatedByUsername();
            case ReplicaRequestListAlias.i_CREATED_BY_FULL_NAME:
                return getCreatedByFullName();
            case ReplicaRequestListAlias.i_CREATED_DATE:
                return getCreatedDate();
            default:
                throw new IllegalArgumentException("columnId: " + columnId);
        }
    }

    public boolean equals(Object object) {
        // Checking for null and for the exact class first means a subclass instance or any other
        // type is unequal, and the cast below cannot fail.
        if (object == null || getClass() != object.getClass() || !super.equals(object)) {
            return false;
        }
        ReplicaRequestRow otherRow = (ReplicaRequestRow) object;
        // Fields are compared with DOUtil.compare one after another, stopping at the first
        // mismatch.
        return DOUtil.compare(id, otherRow.id)
                && DOUtil.compare(name, otherRow.name)
                && DOUtil.compare(host, otherRow.host)
                && DOUtil.compare(description, otherRow.description)
                && DOUtil.compare(system, otherRow.system)
                && DOUtil.compare(systemTitle, otherRow.systemTitle)
                && DOUtil.compare(comment, otherRow.comment)
                && DOUtil.compare(createdByUsername, otherRow.createdByUsername)
                && DOUtil.compare(createdByFullName, otherRow.createdByFullName)
                && DOUtil.compare(createdDate, otherRow.createdDate);
    }

    /**
     * Uses only the base class hash and ignores this row's fields. Because equals also requires
     * super.equals, equal rows get equal hashes as long as the base class keeps its hash
     * consistent with its equals.
     */
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Field values are printed as they are, null included, with the base class text appended last.
     */
    public String toString() {
        return "[ReplicaRequestRow " + "id = " + id
                + ", " + "name = " + name
                + ", " + "host = " + host
                + ", " + "description = " + description
                + ", " + "system = " + system
                + ", " + "systemTitle = " + systemTitle
                + ", " + "comment = " + comment
                + ", " + "createdByUsername = " + createdByUsername
                + ", " + "createdByFullName = " + createdByFullName
                + ", " + "createdDate = " + createdDate
                + ", " + super.toString() + "]";
    }
}
