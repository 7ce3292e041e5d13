/*
 * Carries a user's name, full name and six integer counts as one row, and exposes them by the
 * numeric ids of UserDisplaySummariesListAlias to the generic list code. getColumnDataById is the
 * read-side match to the setter branches in UserDisplaySummariesList.addRow. equals checks the
 * runtime class, the inherited equality and all eight fields, while hashCode uses only the
 * inherited hash.
 */
package com.jalvinex.sf.server.services.taskmgr;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;

import java.io.Serializable;

/**
 * Counts of the tasks of one user by their state.
 */
public class UserDisplaySummariesRow extends CustomDataRow implements Cloneable, Serializable {

    private static final long serialVersionUID = -1251037381744868447L;

    private String username;
    private String fullName;
    /**
     * The counts are boxed and start null. Nothing here derives total from the other five or
     * checks that they add up, so alert 1, warning 2 and ok 3 with a total of 10 is stored as
     * given.
     */
    private Integer alert;
    private Integer warning;
    private Integer ok;
    private Integer notStarted;
    private Integer completed;
    private Integer total;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public Integer getAlert() {
        return alert;
    }

    public void setAlert(Integer alert) {
        this.alert = alert;
    }

    public Integer getWarning() {
        return warning;
    }

    public void setWarning(Integer warning) {
        this.warning = warning;
    }

    public Integer getOk() {
        return ok;
    }

    public void setOk(Integer ok) {
        this.ok = ok;
    }

    public Integer getNotStarted() {
        return notStarted;
    }

    public void setNotStarted(Integer notStarted) {
        this.notStarted = notStarted;
    }

    public Integer getCompleted() {
        return completed;
    }

    public void setCompleted(Integer completed) {
        this.completed = completed;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * @param columnId a column id of UserDisplaySummariesListAlias
     * @return the value of that column; an unknown id is refused with IllegalArgumentException
     */
    public Object getColumnDataById(int columnId) {
        // The case labels are the alias constants, so they must stay compile-time constants. For
        // example, 6 returns getCompleted(), a boxed Integer or null.
        switch (columnId) {
            case UserDisplaySummariesListAlias.i_USERNAME:
                return getUsername();
            case UserDisplaySummariesListAlias.i_FULL_NAME:
                return getFullName();
            case UserDisplaySummariesListAlias.i_ALERT:
                return getAlert();
            case UserDisplaySummariesListAlias.i_WARNING:
                return getWarning();
            case UserDisplaySummariesListAlias.i_OK:
                return getOk();
            case UserDisplaySummariesListAlias.i_NOT_STARTED:
                return getNotStarted();
            case UserDisplaySummariesListAlias.i_COMPLETED:
                return getCompleted();
            case UserDisplaySummariesListAlias.i_TOTAL:
                return getTotal();
            default:
                // Ids of 8 and above, and negative ids, fall through to here.
                throw new IllegalArgumentException("columnId: " + columnId);
        }
    }

    public boolean equals(Object object) {
        // Comparing with getClass keeps a subclass from equalling a plain row, and the inherited
        // part must match before the fields are compared with DOUtil.compare, which stops at the
        // first mismatch.
        if (object == null || getClass() != object.getClass() || !super.equals(object)) {
            return false;
        }
        UserDisplaySummariesRow otherRow = (UserDisplaySummariesRow) object;
        return DOUtil.compare(username, otherRow.username)
                && DOUtil.compare(fullName, otherRow.fullName)
                && DOUtil.compare(alert, otherRow.alert)
                && DOUtil.compare(warning, otherRow.warning)
                && DOUtil.compare(ok, otherRow.ok)
                && DOUtil.compare(notStarted, otherRow.notStarted)
                && DOUtil.compare(completed, otherRow.completed)
                && DOUtil.compare(total, otherRow.total);
    }

    public int hashCode() {
        // Returns only the inherited hash; the eight fields declared here are not mixed in.
        return super.hashCode();
    }

    public String toString() {
        // Null fields print as "null", and the inherited toString comes last inside the bracket.
        return "[UserDisplaySummariesRow " + "username = " + username
                + ", " + "fullName = " + fullName
                + ", " + "alert = " + alert
                + ", " + "warning = " + warning
                + ", " + "ok = " + ok
                + ", " + "notStarted = " + notStarted
                + ", " + "completed = " + completed
                + ", " + "total = " + total
                + ", " + super.toString() + "]";
    }
}
