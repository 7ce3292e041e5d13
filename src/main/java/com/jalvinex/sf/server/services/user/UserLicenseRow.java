package com.jalvinex.sf.server.services.user;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;

import java.io.Serializable;

/**
 * Row for one user license: a user surrogate id and a license type, both possibly null.
 */
public class UserLicenseRow extends CustomDataRow implements Cloneable, Serializable {

    /**
     * Main fields
     */
    private Integer userSurrogateId;
    private String licenseType;

    // Cloneable interface

    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    // Main getters and setters

    public Integer getUserSurrogateId() {
        return userSurrogateId;
    }

    public void setUserSurrogateId(Integer userSurrogateId) {
        this.userSurrogateId = userSurrogateId;
    }

    // Return true if the User Surrogate Id is equivalent to the other DO
    private boolean compareUserSurrogateId(UserLicenseRow otherDO) {
        return DOUtil.compare(this.getUserSurrogateId(), otherDO.getUserSurrogateId());
    }

    public String getLicenseType() {
        return licenseType;
    }

    public void setLicenseType(String licenseType) {
        this.licenseType = licenseType;
    }

    // Return true if the License Type is equivalent to the other DO
    private boolean compareLicenseType(UserLicenseRow otherDO) {
        return DOUtil.compare(this.getLicenseType(), otherDO.getLicenseType());
    }

    // Get data from this row by id
    public Object getColumnDataById(int columnId) {
        Object obj;
        // Only the two license column ids are valid. Any other id throws IllegalArgumentException
        // naming the id, rather than deferring to the superclass.
        switch (columnId) {
        // Main fields
        case UserLicenseListAlias.i_USER_SURROGATE_ID:
            obj = getUserSurrogateId();
            break;
        case UserLicenseListAlias.i_LICENSE_TYPE:
            obj = getLicenseType();
            break;
        default:
            String msg = "columnId: " + columnId;
            throw new IllegalArgumentException(msg);
        }
        return obj;
    }

    // Compare to another data object
    public boolean equals(Object object) {
        // The classes must match exactly, so equality holds only between UserLicenseRow objects of
        // the same runtime class.
        if (object == null || this.getClass() != object.getClass()) {
            return false;
        } else {
            UserLicenseRow otherDO = (UserLicenseRow) object;
            return (super.equals(otherDO) && compareUserSurrogateId(otherDO) && compareLicenseType(otherDO));
        }
    }

    // Get hash code for this data object
    public int hashCode() {
        // Only the base hash is used. This stays consistent with equals, because equal rows also
        // pass super.equals.
        return super.hashCode();
    }

    // Get string representation of this data object
    public String toString() {
        return "[UserLicenseRow userSurrogateId = " + userSurrogateId + ", licenseType = " + licenseType + ", " + super.toString() + "]";
    }

}
