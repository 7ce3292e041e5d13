package com.jalvinex.sf.server.services.monitoring;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.MonitoringSubscriptionKey;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ProjectPath;

import java.io.Serializable;
import java.util.Date;

/**
 * Contains a single instance of a monitoring subscription data
 */
public class MonitoringSubscriptionRow extends CustomDataRow implements Cloneable, Serializable {
    /**
     * Changing this value makes rows serialized under the current value fail to deserialize.
     */
    static final private long serialVersionUID = 6376523778737942805L;


    private MonitoringSubscriptionKey id;

    private ObjectKey objectKey;

    private String objectTypeName;

    private String objectTitle;

    /**
     * Kept as Boolean so that null stays distinct from false.
     */
    private Boolean objectIsFolder;

    private Date lastModifiedDate;

    private String projectTitle;

    private String projectPathString;

    /**
     * May be null. The list fills it by casting its column value to Integer.
     */
    private Integer subscriptionType;



    /**
     * Nothing is copied here. A clone that shares the same lastModifiedDate object with the
     * original is still isolated, because the getter returns a copy and the setter replaces the
     * reference instead of changing the object.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }



    /**
     * Returns the id field value.
     *
     * @return the id field value.
    **/
    public MonitoringSubscriptionKey getId() {
        return this.id;
    }

    /**
     * Sets the id field value.
    **/
    public void setId(MonitoringSubscriptionKey id) {
        this.id = id;
    }

    private boolean compareId(MonitoringSubscriptionRow otherDO) {
        return DOUtil.compare(this.getId(), otherDO.getId());
    }

    /**
     * Returns the objectKey field value.
     *
     * @return the objectKey field value.
    **/
    public ObjectKey getObjectKey() {
        return this.objectKey;
    }

    /**
     * Sets the objectKey field value.
    **/
    public void setObjectKey(ObjectKey objectKey) {
        this.objectKey = objectKey;
    }

    private boolean compareObjectKey(MonitoringSubscriptionRow otherDO) {
        return DOUtil.compare(this.getObjectKey(), otherDO.getObjectKey());
    }

    /**
     * Returns the objectTypeName field value.
     *
     * @return the objectTypeName field value.
    **/
    public String getObjectTypeName() {
        return this.objectTypeName;
    }

    /**
     * Sets the objectTypeName field value.
    **/
    public void setObjectTypeName(String objectTypeName) {
        this.objectTypeName = objectTypeName;
    }

    private boolean compareObjectTypeName(MonitoringSubscriptionRow otherDO) {
        return DOUtil.compare(this.getObjectTypeName(), otherDO.getObjectTypeName());
    }

    /**
     * Returns the objectTitle field value.
     *
     * @return the objectTitle field value.
    **/
    public String getObjectTitle() {
        return this.objectTitle;
    }

    /**
     * Sets the objectTitle field value.
    **/
    public void setObjectTitle(String objectTitle) {
        this.objectTitle = objectTitle;
    }

    private boolean compareObjectTitle(MonitoringSubscriptionRow otherDO) {
        return DOUtil.compare(this.getObjectTitle(), otherDO.getObjectTitle());
    }

    /**
     * Returns the objectIsFolder field value.
     *
     * @return the objectIsFolder field value (possibly null).
    **/
    public Boolean getObjectIsFolder() {
        return this.objectIsFolder;
    }

    /**
     * Sets the objectIsFolder field value.
    **/
    public void setObjectIsFolder(Boolean objectIsFolder) {
        this.objectIsFolder = objectIsFolder;
    }

    private boolean compareObjectIsFolder(MonitoringSubscriptionRow otherDO) {
        return DOUtil.compare(this.getObjectIsFolder(), otherDO.getObjectIsFolder());
    }

    /**
     * Returns the lastModifiedDate field value.
     *
     * @return the lastModifiedDate field value.
    **/
    public Date getLastModifiedDate() {
        // Returns a copy, so a caller that changes the returned Date cannot change this row. Null
        // is returned as null.
        if (this.lastModifiedDate == null) return null;
        return (Date) this.lastModifiedDate.clone();
    }

    /**
     * Sets the lastModifiedDate field value.
    **/
    public void setLastModifiedDate(Date lastModifiedDate) {
        // Keeps a new Date built from the millisecond time, so later changes to the caller's Date
        // do not reach this row.
        if (lastModifiedDate == null) {
            this.lastModifiedDate = null;
        } else {
            this.lastModifiedDate = new Date(lastModifiedDate.getTime());
        }
    }

    private boolean compareLastModifiedDate(MonitoringSubscriptionRow otherDO) {
        // Compares the copies returned by the getter, never the stored objects.
        return DOUtil.compare(this.getLastModifiedDate(), otherDO.getLastModifiedDate());
    }

    /**
     * Returns the projectTitle field value.
     *
     * @return the projectTitle field value.
    **/
    public String getProjectTitle() {
        return this.projectTitle;
    }

    /**
     * Sets the projectTitle field value.
    **/
    public void setProjectTitle(String projectTitle) {
        this.projectTitle = projectTitle;
    }

    private boolean compareProjectTitle(MonitoringSubscriptionRow otherDO) {
        return DOUtil.compare(this.getProjectTitle(), otherDO.getProjectTitle());
    }

    /**
     * Returns the projectPathString field value.
     *
     * @return the projectPathString field value.
    **/
    public String getProjectPathString() {
        return this.projectPathString;
    }

    /**
     * Sets the projectPathString field value.
    **/
    public void setProjectPathString(String projectPathString) {
        this.projectPathString = projectPathString;
    }

    private boolean compareProjectPathString(MonitoringSubscriptionRow otherDO) {
        return DOUtil.compare(this.getProjectPathString(), otherDO.getProjectPathString());
    }

    /**
     * Returns the subscriptionType field value.
     *
     * @return the subscriptionType field value (possibly null).
    **/
    public Integer getSubscriptionType() {
        return this.subscriptionType;
    }

    /**
     * Sets the subscriptionType field value.
    **/
    public void setSubscriptionType(Integer subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

    private boolean compareSubscriptionType(MonitoringSubscriptionRow otherDO) {
        return DOUtil.compare(this.getSubscriptionType(), otherDO.getSubscriptionType());
    }

    /**
     * returns the project path
     * @return the project path
     */
    public ProjectPath getProjectPath() {
        // Only the string form is stored, and the path is rebuilt from it on each call.
        return ProjectPath.createProjectPathFromString(this.getProjectPathString());
    }

    /**
     * Returns the field indicated by column id.
     * @param columnId the <code>MonitoringSubscriptionListAlias</code> column identifier.
     * @return the column value for this object.
     */
    public Object getColumnDataById(int columnId) {
        // Ids 0 to 8 must match the cases in MonitoringSubscriptionList.addRow. Renumbering only
        // one side sends values to the wrong setter or fails a cast there. Any other id throws
        // IllegalArgumentException naming that id.
        switch (columnId) {
            case MonitoringSubscriptionListAlias.i_ID:
                return this.getId();
            case MonitoringSubscriptionListAlias.i_OBJECT_KEY:
                return this.getObjectKey();
            case MonitoringSubscriptionListAlias.i_OBJECT_TYPE_NAME:
                return this.getObjectTypeName();
            case MonitoringSubscriptionListAlias.i_OBJECT_TITLE:
                return this.getObjectTitle();
            case MonitoringSubscriptionListAlias.i_OBJECT_IS_FOLDER:
                return this.getObjectIsFolder();
            case MonitoringSubscriptionListAlias.i_LAST_MODIFIED_DATE:
                return this.getLastModifiedDate();
            case MonitoringSubscriptionListAlias.i_PROJECT_TITLE:
                return this.getProjectTitle();
            case MonitoringSubscriptionListAlias.i_PROJECT_PATH_STRING:
                return this.getProjectPathString();
            case MonitoringSubscriptionListAlias.i_SUBSCRIPTION_TYPE:
                return this.getSubscriptionType();
            default: {
                String msg = "columnId: " + columnId;
                throw new IllegalArgumentException(msg);
            }
        }
    }



    public boolean equals(Object object) {
        // Compares exact classes rather than using instanceof, so a subclass instance never equals
        // an instance of this class, and equality stays symmetric.
        if (object == null || this.getClass() != object.getClass()) return false;
        MonitoringSubscriptionRow otherDO = (MonitoringSubscriptionRow) object;
        // Same check as the exception row, with lastModifiedDate and subscriptionType also
        // compared. The first mismatch ends the check.
        if (super.equals(otherDO) &&
                this.compareId(otherDO) &&
                this.compareObjectKey(otherDO) &&
                this.compareObjectTypeName(otherDO) &&
                this.compareObjectTitle(otherDO) &&
                this.compareObjectIsFolder(otherDO) &&
                this.compareLastModifiedDate(otherDO) &&
                this.compareProjectTitle(otherDO) &&
                this.compareProjectPathString(otherDO) &&
                this.compareSubscriptionType(otherDO)) return true;
        return false;
    }

    public int hashCode() {
        // Two rows are only equal if super.equals also holds, so hashing just the inherited state
        // still gives equal rows equal hashes.
        return super.hashCode();
    }


    public String toString() {
        return "[MonitoringSubscriptionRow " +
               "id = " + id + ", " +
               "objectKey = " + objectKey + ", " +
               "objectTypeName = " + objectTypeName + ", " +
               "objectTitle = " + objectTitle + ", " +
               "objectIsFolder = " + objectIsFolder + ", " +
               "lastModifiedDate = " + lastModifiedDate + ", " +
               "projectTitle = " + projectTitle + ", " +
               "projectPathString = " + projectPathString + ", " +
               "subscriptionType = " + subscriptionType + ", " +
               super.toString() +
               "]";
    }
}
