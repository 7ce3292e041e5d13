package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.ExternalSystemKey;
import com.jalvinex.sf.server.types.ReplicaServerKey;
import com.jalvinex.sf.server.types.UserKey;

/**
 * Data Object to store all data from one row (record) in the ReplicaServerList.
 * <p/>
 * This object consists of row columnData, their getters and setters and compareTo
 * methods for the columns.
 */
public class ReplicaServerRow
        extends com.jalvinex.sf.server.services.core.CustomDataRow
        implements Cloneable, java.io.Serializable {
    /**
     * Required for Serializable object versioning.
     */
    private static final long serialVersionUID = -4099966873299527722L;

    // Allocate Object references for columns
    private ReplicaServerKey id;
    private String approvalState;
    private String name;
    private String description;
    private String host;
    private ExternalSystemKey masterExternalSystemId;
    private UserKey managedByUserId;
    /**
     * Only copies are handed in and out through the getter and setter, so no caller shares this
     * Date object.
     */
    private java.util.Date dateLastContact;

    /**
     * @inheritDoc
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Public so callers can clone rows. The copy itself comes from CustomDataRow.clone.
        return super.clone();
    }

    /**
     * Gets the value of id.
     *
     * @return the value of id.
     */
    public ReplicaServerKey getId() {
        return id;
    }

    /**
     * Sets the value for id.
     *
     * @param id value for id
     */
    public void setId(ReplicaServerKey id) {
        this.id = id;
    }

    /**
     * compareTo method compares the Id column with the id column of
     * otherDO
     *
     * @param otherDO object with column to compare with
     * @return true if the Id columns are equal
     */
    private boolean compareId(ReplicaServerRow otherDO) {
        // Each column compare goes through DOUtil.compare. equals chains these compares in field
        // order.
        return DOUtil.compare(getId(), otherDO.getId());
    }

    /**
     * Gets the value of approvalState.
     *
     * @return the value of approvalState.
     */
    public String getApprovalState() {
        return approvalState;
    }

    /**
     * Sets the value for approvalState.
     *
     * @param approvalState value for approvalState
     */
    public void setApprovalState(String approvalState) {
        this.approvalState = approvalState;
    }

    /**
     * compareTo method compares the ApprovalState column with the approvalState column of
     * otherDO
     *
     * @param otherDO object with column to compare with
     * @return true if the ApprovalState columns are equal
     */
    private boolean compareApprovalState(ReplicaServerRow otherDO) {
        return DOUtil.compare(getApprovalState(), otherDO.getApprovalState());
    }

    /**
     * Gets the value of name.
     *
     * @return the value of name.
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value for name.
     *
     * @param name value for name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * compareTo method compares the Name column with the name column of
     * otherDO
     *
     * @param otherDO object with column to compare with
     * @return true if the Name columns are equal
     */
    private boolean compareName(ReplicaServerRow otherDO) {
        return DOUtil.compare(getName(), otherDO.getName());
    }

    /**
     * Gets the value of description.
     *
     * @return the value of description.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value for description.
     *
     * @param description value for description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * compareTo method compares the Description column with the description column of
     * otherDO
     *
     * @param otherDO object with column to compare with
     * @return true if the Description columns are equal
     */
    private boolean compareDescription(ReplicaServerRow otherDO) {
        return DOUtil.compare(getDescription(), otherDO.getDescription());
    }

    /**
     * Gets the value of host.
     *
     * @return the value of host.
     */
    public String getHost() {
        return host;
    }

    /**
     * Sets the value for host.
     *
     * @param host value for host
     */
    public void setHost(String host) {
        this.host = host;
    }

    /**
     * compareTo method compares the Host column with the host column of
     * otherDO
     *
     * @param otherDO object with column to compare with
     * @return true if the Host columns are equal
     */
    private boolean compareHost(ReplicaServerRow otherDO) {
        return DOUtil.compare(getHost(), otherDO.getHost());
    }

    /**
     * Gets the value of masterExternalSystemId.
     *
     * @return the value of masterExternalSystemId.
     */
    public ExternalSystemKey getMasterExternalSystemId() {
        return masterExternalSystemId;
    }

    /**
     * Sets the value for masterExternalSystemId.
     *
     * @param masterExternalSystemId value for masterExternalSystemId
     */
    public void setMasterExternalSystemId(ExternalSystemKey masterExternalSystemId) {
        this.masterExternalSystemId = masterExternalSystemId;
    }

    /**
     * compareTo method compares the MasterExternalSystemId column with the masterExternalSystemId column of
     * otherDO
     *
     * @param otherDO object with column to compare with
     * @return true if the MasterExternalSystemId columns are equal
     */
    private boolean compareMasterExternalSystemId(ReplicaServerRow otherDO) {
        return DOUtil.compare(getMasterExternalSystemId(), otherDO.getMasterExternalSystemId());
    }

    /**
     * Gets the value of managedByUserId.
     *
     * @return the value of managedByUserId.
     */
    public UserKey getManagedByUserId() {
        return managedByUserId;
    }

    /**
     * Sets the value for managedByUserId.
     *
     * @param managedByUserId value for managedByUserId
     */
    public void setManagedByUserId(UserKey managedByUserId) {
        this.managedByUserId = managedByUserId;
    }

    /**
     * compareTo method compares the ManagedByUserId column with the managedByUserId column of
     * otherDO
     *
     * @param otherDO object with column to compare with
     * @return true if the ManagedByUserId columns are equal
     */
    private boolean compareManagedByUserId(ReplicaServerRow otherDO) {
        return DOUtil.compare(getManagedByUserId(), otherDO.getManagedByUserId());
    }

    /**
     * Gets the value of dateLastContact.
     *
     * @return the value of dateLastContact.
     */
    public java.util.Date getDateLastContact() {
        if (dateLastContact == null) {
            return null;
        } else {
            // Returns a copy, so a caller that changes the returned Date does not change this row.
            // A null value stays null.
            return (java.util.Date) dateLastContact.clone();
        }
    }

    /**
     * Sets the value for dateLastContact.
     *
     * @param dateLastContact value for dateLastContact
     */
    public void setDateLastContact(java.util.Date dateLastContact) {
        if (dateLastContact == null) {
            this.dateLastContact = null;
        } else {
            // Keeps its own Date built from the time value, so later changes to the argument do
            // not reach this row.
            this.dateLastContact = new java.util.Date(dateLastContact.getTime());
        }
    }

    /**
     * compareTo method compares the DateLastContact column with the dateLastContact column of
     * otherDO
     *
     * @param otherDO object with column to compare with
     * @return true if the DateLastContact columns are equal
     */
    private boolean compareDateLastContact(ReplicaServerRow otherDO) {
        // Compares the copies made by the getters, never the stored Date itself.
        return DOUtil.compare(getDateLastContact(), otherDO.getDateLastContact());
    }

    /**
     * Gets the column data for the specified column. Supports use
     * of the ColumnAlias class.
     *
     * @param columnId the ID of the column to get data for
     * @return the column data
     */
    public Object getColumnDataById(int columnId) {
        // IDs 0 to 7 must stay aligned with the cases in ReplicaServerList.addRow, which fills the
        // same fields from the same IDs.
        switch (columnId) {
            case ReplicaServerListAlias.i_ID:
                return getId();

            case ReplicaServerListAlias.i_APPROVAL_STATE:
                return getApprovalState();

            case ReplicaServerListAlias.i_NAME:
                return getName();

            case ReplicaServerListAlias.i_DESCRIPTION:
                return getDescription();

            case ReplicaServerListAlias.i_HOST:
                return getHost();

            case ReplicaServerListAlias.i_MASTER_EXTERNAL_SYSTEM_ID:
                return getMasterExternalSystemId();

            case ReplicaServerListAlias.i_MANAGED_BY_USER_ID:
                return getManagedByUserId();

            case ReplicaServerListAlias.i_DATE_LAST_CONTACT:
                return getDateLastContact();

            // Any other ID, including a negative one, is rejected and the message shows it. For
            // example, 8 gives "columnId: 8".
            default:
                String msg = "columnId: " + columnId;
                throw new IllegalArgumentException(msg);
        }
    }

    /**
     * CompareTo method to perform compare between other ReplicaServerRow data object.
     *
     * @param object Table data object to compare.
     * @return result of the compare.
     */
    @Override
    public boolean equals(Object object) {
        // Requires exactly the same class, so an instance of a subclass never equals a
        // ReplicaServerRow and a ReplicaServerRow never equals one.
        if (object == null || this.getClass() != object.getClass()) {
            return false;
        }
        ReplicaServerRow otherDO = (ReplicaServerRow) object;
        // Base-class state is compared first, then each column. The first mismatch ends the chain.
        if (super.equals(otherDO)
                && compareId(otherDO)
                && compareApprovalState(otherDO)
                && compareName(otherDO)
                && compareDescription(otherDO)
                && compareHost(otherDO)
                && compareMasterExternalSystemId(otherDO)
                && compareManagedByUserId(otherDO)
                && compareDateLastContact(otherDO)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        // The columns declared here are left out of the hash. Rows that differ only in these
        // columns get the same hash but still compare unequal.
        return super.hashCode();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // Reads the fields directly, so no Date copy is made here.
        return "[" + "ReplicaServerRow" +
                " id = " + id +
                ", approvalState = " + approvalState +
                ", name = " + name +
                ", description = " + description +
                ", host = " + host +
                ", masterExternalSystemId = " + masterExternalSystemId +
                ", managedByUserId = " + managedByUserId +
                ", dateLastContact = " + dateLastContact +
                ", " + super.toString() +
                "]";
    }

}
