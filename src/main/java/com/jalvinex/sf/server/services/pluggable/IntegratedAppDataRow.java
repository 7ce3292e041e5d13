package com.jalvinex.sf.server.services.pluggable;

import com.jalvinex.sf.server.services.core.CustomDataRow;

import java.io.Serializable;

/**
 * Represents IntegratedApp data for a row in a data list.
  */
public class IntegratedAppDataRow extends CustomDataRow implements Serializable {
    /**
     * Column ids 0 and 1 are fixed. Ids from OTHERS (2) upward index mOtherRowDetails, e.g. id 4
     * reads mOtherRowDetails[2].
     */
    public static final int PROJECTNAME = 0;
    public static final int INTEGRATEDAPPLINK = 1;
    public static final int OTHERS = 2;
    private String mProjectName;
    private String mIntegratedAppLink;
    private String[] mOtherRowDetails;
    /**
     * IntegratedAppSearchDataList matches these names case-insensitively.
     */
    public static final String PROJECT_COLUMNNAME = "ProjectName";
    public static final String INTEGRATEDAPPLINK_COLUMNNAME = "IntegratedAppLink";

    public String getProjectName() {

        return mProjectName;
    }

    public void setProjectName(String projectName) {

        mProjectName = projectName;
    }

    public String getIntegratedAppLink() {

        return mIntegratedAppLink;
    }

    public void setIntegratedAppLink(String integratedAppLink) {

        mIntegratedAppLink = integratedAppLink;
    }

    public String[] getOtherRowDetails() {

        return mOtherRowDetails;
    }

    public void setOtherRowDetails(String[] otherDetails) {

        mOtherRowDetails = otherDetails;
    }

    public Object getColumnDataById(int columnId) {
        switch (columnId) {
            case PROJECTNAME:
                return mProjectName;

            case INTEGRATEDAPPLINK:
                return mIntegratedAppLink;

            default:
                // With three details, ids 2 to 4 map to indexes 0 to 2, and any other id returns
                // an empty string. An id of 2 or more while mOtherRowDetails is null throws
                // NullPointerException.
                if (columnId > OTHERS - 1 && columnId < mOtherRowDetails.length + OTHERS) {
                    return mOtherRowDetails[columnId - OTHERS];
                } else {
                    return "";
                }
        }
    }

    /**
     * A row is equal only to itself, consistent with {@link #hashCode()}.
     *
     * @param object the reference object with which to compare.
     * @return <tt>true</tt> if object is this same row
     */
    public boolean equals(Object object) {
        return this == object;
    } // equals()

    /**
     * @return hash code
     */
    public int hashCode() {
        return super.hashCode();
    } // hashCode()
}
