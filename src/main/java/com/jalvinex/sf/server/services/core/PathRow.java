package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.Path;

import java.io.Serializable;

/**
 * Transfer of data for a single row of PathList.
 */
public class PathRow extends CustomDataRow implements Cloneable, Serializable {

    private static final long serialVersionUID = -3006990392886472580L;

    /**
     * super.clone() supplies every field here, including the four declared below, so no field is
     * set again before returning.
     */
    public Object clone() throws CloneNotSupportedException {
        PathRow that = (PathRow) super.clone();
        // All fields in this class are of immutable objects, so a
        // shallow copy will suffice.
        return that;
    }

    /**
     * The full path of the document, hyperlink, or document link.
     */
    private Path path;

    public Path getPath() {
        return path;
    }

    public void setPath(Path path) {
        this.path = path;
    }

    private boolean comparePath(PathRow otherDO) {
        return DOUtil.compare(getPath(), otherDO.getPath());
    }

    /**
     * The name of the document, hyperlink, or document link.
     */
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private boolean compareTitle(PathRow otherDO) {
        return DOUtil.compare(getTitle(), otherDO.getTitle());
    }

    /**
     * The type of the object.
     */
    private ObjectType type;

    public ObjectType getType() {
        return type;
    }

    public void setType(ObjectType type) {
        this.type = type;
    }

    private boolean compareType(PathRow otherDO) {
        return DOUtil.compare(getType(), otherDO.getType());
    }

    /**
     * The type name of the planning folder.
     */
    private String planningFolderTypeName;

    public String getPlanningFolderTypeName() {
        return planningFolderTypeName;
    }

    public void setPlanningFolderTypeName(String planningFolderTypeName) {
        this.planningFolderTypeName = planningFolderTypeName;
    }

    private boolean comparePlanningFolderTypeName(PathRow otherDO) {
        return DOUtil.compare(getPlanningFolderTypeName(), otherDO.getPlanningFolderTypeName());
    }

    /**
     * Column ids are 0 path, 1 title, 2 type and 3 planningFolderTypeName. Any other id throws
     * IllegalArgumentException, with the id in the message.
     */
    public Object getColumnDataById(int columnId) {
        switch (columnId) {
            case 0:
                return getPath();
            case 1:
                return getTitle();
            case 2:
                return getType();
            case 3:
                return getPlanningFolderTypeName();
            default:
                String msg = "columnId: " + columnId;
                throw new IllegalArgumentException(msg);
        }
    }

    /**
     * Only an object of exactly this runtime class can be equal, so a subclass instance never
     * equals a plain PathRow.
     */
    public boolean equals(Object object) {
        //
        // Is the object a null reference, or are the classes different?
        //
        if (object == null || !getClass().equals(object.getClass())) {
            return false;
        }
        PathRow otherDO = (PathRow) object;
        // Superclass state is compared first, then each field through DOUtil.compare. The first
        // mismatch stops the chain.
        if (super.equals(otherDO) && comparePath(otherDO) && compareTitle(otherDO) && compareType(otherDO) && comparePlanningFolderTypeName(otherDO)) {
            return true;
        }
        return false;
    }


    /**
     * Only the superclass hash is used. Rows equal under equals() are also equal in the
     * superclass, so they still share a hash.
     */
    public int hashCode() {
        return super.hashCode();
    }

    public String toString() {
        return "[PathRow path = " + path + ", title = " + title + ", type = " + type + ", planningFolderTypeName = " + planningFolderTypeName +
                ", " + super.toString() + "]";
    }
}
