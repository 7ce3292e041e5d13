package com.jalvinex.sf.server.services.monitoring;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.MonitoringSubscriptionExceptionKey;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ProjectPath;

import java.io.Serializable;

/**
 * Contains a single instance of a monitoring subscription exception data
 */
public class MonitoringSubscriptionExceptionRow extends CustomDataRow implements Cloneable, Serializable {
    /**
     * Changing this value makes rows serialized under the current value fail to deserialize.
     */
    static final private long serialVersionUID = -8231824609615138791L;


    private MonitoringSubscriptionExceptionKey id;

    private ObjectKey objectKey;

    private String objectTypeName;

    private String objectTitle;

    /**
     * Kept as Boolean so that null stays distinct from false.
     */
    private Boolean objectIsFolder;

    private String projectTitle;

    private String projectPathString;



    /**
     * No field is copied here; any copying of the fields declared below is left to super.clone.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }



    /**
     * Returns the id field value.
     *
     * @return the id field value.
    **/
    public MonitoringSubscriptionExceptionKey getId() {
        return this.id;
    }

    /**
     * Sets the id field value.
    **/
    public void setId(MonitoringSubscriptionExceptionKey id) {
        this.id = id;
    }

    private boolean compareId(MonitoringSubscriptionExceptionRow otherDO) {
        // Every field comparison goes through DOUtil.compare, so all fields follow the same
        // equality rule.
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

    private boolean compareObjectKey(MonitoringSubscriptionExceptionRow otherDO) {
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

    private boolean compareObjectTypeName(MonitoringSubscriptionExceptionRow otherDO) {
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

    private boolean compareObjectTitle(MonitoringSubscriptionExceptionRow otherDO) {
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

    private boolean compareObjectIsFolder(MonitoringSubscriptionExceptionRow otherDO) {
        return DOUtil.compare(this.getObjectIsFolder(), otherDO.getObjectIsFolder());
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

    private boolean compareProjectTitle(MonitoringSubscriptionExceptionRow otherDO) {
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

    private boolean compareProjectPathString(MonitoringSubscriptionExceptionRow otherDO) {
        return DOUtil.compare(this.getProjectPathString(), otherDO.getProjectPathString());
    }

    /**
     * returns the project path
     * @return the project path
     */
    public ProjectPath getProjectPath() {
        // Only the string form is stored, and the path is rebuilt from it on each call.
        // setProjectPathString is therefore the only way to change the path.
        return ProjectPath.createProjectPathFromString(this.getProjectPathString());
    }

    /**
     * Returns the field indicated by column id.
     * @param columnId the <code>MonitoringSubscriptionExceptionListAlias</code> column identifier.
     * @return the column value for this object.
     */
    public Object getColumnDataById(int columnId) {
        // Ids 0 to 6 follow the field order. This row has no last-modified date or subscription
        // type, so id 5 is projectTitle here, while in MonitoringSubscriptionRow id 5 is
        // lastModifiedDate. Any other id throws IllegalArgumentException naming that id.
        switch (columnId) {
            case MonitoringSubscriptionExceptionListAlias.i_ID:
                return this.getId();
            case MonitoringSubscriptionExceptionListAlias.i_OBJECT_KEY:
                return this.getObjectKey();
            case MonitoringSubscriptionExceptionListAlias.i_OBJECT_TYPE_NAME:
                return this.getObjectTypeName();
            case MonitoringSubscriptionExceptionListAlias.i_OBJECT_TITLE:
                return this.getObjectTitle();
            case MonitoringSubscriptionExceptionListAlias.i_OBJECT_IS_FOLDER:
                return this.getObjectIsFolder();
            case MonitoringSubscriptionExceptionListAlias.i_PROJECT_TITLE:
                return this.getProjectTitle();
            case MonitoringSubscriptionExceptionListAlias.i_PROJECT_PATH_STRING:
                return this.getProjectPathString();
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
        MonitoringSubscriptionExceptionRow otherDO = (MonitoringSubscriptionExceptionRow) object;
        // The inherited state is checked first, then each field in declaration order; the first
        // mismatch ends the check.
        if (super.equals(otherDO) &&
                this.compareId(otherDO) &&
                this.compareObjectKey(otherDO) &&
                this.compareObjectTypeName(otherDO) &&
                this.compareObjectTitle(otherDO) &&
                this.compareObjectIsFolder(otherDO) &&
                this.compareProjectTitle(otherDO) &&
                this.compareProjectPathString(otherDO)) return true;
        return false;
    }

    public int hashCode() {
        // Two rows are only equal if super.equals also holds, so hashing just the inherited state
        // still gives equal rows equal hashes. The fields declared here only narrow equality.
        return super.hashCode();
    }


    public String toString() {
        // Fields are printed directly, followed by the inherited description before the closing
        // bracket.
        return "[MonitoringSubscriptionExceptionRow " +
               "id = " + id + ", " +
               "objectKey = " + objectKey + ", " +
               "objectTypeName = " + objectTypeName + ", " +
               "objectTitle = " + objectTitle + ", " +
               "objectIsFolder = " + objectIsFolder + ", " +
               "projectTitle = " + projectTitle + ", " +
               "projectPathString = " + projectPathString + ", " +
               super.toString() +
               "]";
    }
}
