package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.integration.ExternalSystemRow;

import java.io.Serializable;

/**
 * An SCM system among the external systems.
 */
public class ScmExternalSystemRow extends ExternalSystemRow implements Cloneable, Serializable {

    private static final long serialVersionUID = -2073988376383956176L;


    /**
     * @param columnId a column id of ScmExternalSystemListAlias
     * @return the value of that column
     */
    public Object getColumnDataById(int columnId) {
        return super.getColumnDataById(columnId);
    }

    public boolean equals(Object object) {
        if (object == null || getClass() != object.getClass() || !super.equals(object)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return super.hashCode();
    }

    public String toString() {
        return "[ScmExternalSystemRow " + super.toString() + "]";
    }
}
