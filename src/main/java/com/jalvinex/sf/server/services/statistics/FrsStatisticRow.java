package com.jalvinex.sf.server.services.statistics;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.FrsStatisticKey;

import java.io.Serializable;
import java.util.Date;

/**
 * Data object for one FRS statistic row: a key, a context, a date and three counts. Every field
 * may be null, and a new row starts with all of them null.
 */
public class FrsStatisticRow extends CustomDataRow
        implements Cloneable, Serializable {
    /**
     * Kept fixed so that rows serialized earlier still deserialize. Change it only when breaking
     * the serialized form is intended.
     */
    private static final long serialVersionUID = 763167186202173653L;

    private FrsStatisticKey id;
    private String context;
    private Date statDate;
    private Integer downloaded;
    private Integer created;
    private Integer edited;

    /** The default constructor for <code>FrsStatisticRow</code>.
        Creates a <code>FrsStatisticRow</code> instance with all fields
        initialized to null. */
    public FrsStatisticRow() {
        super();
    }

    /**
     * @see java.lang.Object#clone()
     */
    @Override
    public Object clone()
            throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Get id property.
     *
     * @return current id property.
     */
    public FrsStatisticKey getId() {
        return id;
    }

    /**
     * Set id property.
     *
     * @param id Property to set.
     */
    public void setId(FrsStatisticKey id) {
        this.id = id;
    }

    /**
     * Verify that a property of <code>this</code> is the same value as <code>other</code>.
     */
    private boolean compareId(FrsStatisticRow otherDO) {
        return DOUtil.compare(getId(), otherDO.getId());
    }

    /**
     * Get context property.
     *
     * @return current context property.
     */
    public String getContext() {
        return context;
    }

    /**
     * Set context property.
     *
     * @param context Property to set.
     */
    public void setContext(String context) {
        this.context = context;
    }

    /**
     * Verify that a property of <code>this</code> is the same value as <code>other</code>.
     */
    private boolean compareContext(FrsStatisticRow otherDO) {
        return DOUtil.compare(getContext(), otherDO.getContext());
    }

    /**
     * Get statDate property.
     *
     * @return copy of current statDate property.
     */
    public Date getStatDate() {
        // Returns a copy, so callers cannot change the stored date through the returned object. A
        // null date stays null.
        if (statDate == null) {
            return null;
        }
        return (Date) statDate.clone();
    }

    /**
     * Set statDate property.
     *
     * @param statDate
     *            Property to set. A copy of this property is stored, rather
     *            than by reference.
     */
    public void setStatDate(Date statDate) {
        // Stores a copy, so later changes to the caller's Date do not reach this row.
        if (statDate == null) {
            this.statDate = null;
        } else {
            this.statDate = new Date(statDate.getTime());
        }
    }

    /**
     * Verify that a property of <code>this</code> is the same value as <code>other</code>.
     */
    private boolean compareStatDate(FrsStatisticRow otherDO) {
        return DOUtil.compare(getStatDate(), otherDO.getStatDate());
    }

    /**
     * Get downloaded property.
     *
     * @return current downloaded property.
     */
    public Integer getDownloaded() {
        return downloaded;
    }

    /**
     * Set downloaded property.
     *
     * @param downloaded Property to set.
     */
    public void setDownloaded(Integer downloaded) {
        this.downloaded = downloaded;
    }

    /**
     * Verify that a property of <code>this</code> is the same value as <code>other</code>.
     */
    private boolean compareDownloaded(FrsStatisticRow otherDO) {
        return DOUtil.compare(getDownloaded(), otherDO.getDownloaded());
    }

    /**
     * Get created property.
     *
     * @return current created property.
     */
    public Integer getCreated() {
        return created;
    }

    /**
     * Set created property.
     *
     * @param created Property to set.
     */
    public void setCreated(Integer created) {
        this.created = created;
    }

    /**
     * Verify that a property of <code>this</code> is the same value as <code>other</code>.
     */
    private boolean compareCreated(FrsStatisticRow otherDO) {
        return DOUtil.compare(getCreated(), otherDO.getCreated());
    }

    /**
     * Get edited property.
     *
     * @return current edited property.
     */
    public Integer getEdited() {
        return edited;
    }

    /**
     * Set edited property.
     *
     * @param edited Property to set.
     */
    public void setEdited(Integer edited) {
        this.edited = edited;
    }

    /**
     * Verify that a property of <code>this</code> is the same value as <code>other</code>.
     */
    private boolean compareEdited(FrsStatisticRow otherDO) {
        return DOUtil.compare(getEdited(), otherDO.getEdited());
    }

    /**
     * Returns the value of a field of this row by column ID.
     *
     * @param columnId
     *            The ID of the column.
     * @return The value of the field in this row specified by columnId.
     */
    public Object getColumnDataById(int columnId) {
        // Ids 0 to 5 follow field order and must match the cases in FrsStatisticList.addRow, which
        // fills rows by the same ids.
        switch (columnId) {
            case FrsStatisticListAlias.i_ID:
                return getId();
            case FrsStatisticListAlias.i_CONTEXT:
                return getContext();
            case FrsStatisticListAlias.i_STAT_DATE:
                return getStatDate();
            case FrsStatisticListAlias.i_DOWNLOADED:
                return getDownloaded();
            case FrsStatisticListAlias.i_CREATED:
                return getCreated();
            case FrsStatisticListAlias.i_EDITED:
                return getEdited();
            default:
                // Any other id, including a negative one, is rejected instead of returning null.
                String msg = "columnId: " + columnId;
                throw new IllegalArgumentException(msg);
        }
    }

    /**
     * Compare two instances of FrsStatisticRow for equality.
     */
    @Override
    public boolean equals(Object object) {
        // Requires the exact same class, so a subclass instance never equals a plain row and
        // equality stays symmetric.
        if (object == null || this.getClass() != object.getClass()) {
            return false;
        }
        FrsStatisticRow otherDO = (FrsStatisticRow) object;
        // Superclass state is compared first, then every field. All of them must match.
        if (super.equals(otherDO) && compareId(otherDO)
                && compareContext(otherDO) && compareStatDate(otherDO)
                && compareDownloaded(otherDO) && compareCreated(otherDO)
                && compareEdited(otherDO)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Return hash code value of this object.
     */
    public int hashCode() {
        // Equal rows have already passed super.equals, so reusing the superclass hash keeps equal
        // rows hashing alike, provided the superclass's own equals and hashCode agree.
        return super.hashCode();
    }

    /**
     * Render this object as a String.
     */
    public String toString() {
        // Reads the statDate field directly; printing it needs no copy.
        return "[FrsStatisticRow" + " id = " + id +
                ", context = " + context +
                ", statDate = " + statDate +
                ", downloaded = " + downloaded +
                ", created = " + created +
                ", edited = " + edited +
                ", " + super.toString() + "]";
    }
}
