/*
 * Pairs a value of a parent field with a value of the child field that is allowed with it, as two
 * FieldValueDO references. equals adds both references to the inherited comparison, and toString
 * prints both.
 */
package com.jalvinex.sf.server.services.field;

import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;

import java.io.Serializable;

/**
 * A value of a parent field and a value of its child field allowed with it.
 */
public class FieldValueRelationshipDO extends EntityDO implements Cloneable, Serializable {

    private static final long serialVersionUID = 1512669299748743997L;

    private FieldValueDO mParent;
    private FieldValueDO mChild;

    public FieldValueDO getParent() {
        return mParent;
    }

    public void setParent(FieldValueDO parent) {
        mParent = parent;
    }

    public FieldValueDO getChild() {
        return mChild;
    }

    public void setChild(FieldValueDO child) {
        mChild = child;
    }

    public boolean equals(Object object) {
        if (!super.equals(object)) {
            return false;
        }
        FieldValueRelationshipDO otherDO = (FieldValueRelationshipDO) object;
        // Parent is compared with parent and child with child. A pair with its two ends swapped is
        // therefore a different pair, unless both ends are equal.
        return DOUtil.compare(mParent, otherDO.mParent)
                && DOUtil.compare(mChild, otherDO.mChild);
    }

    public String toString() {
        return "[FieldValueRelationshipDO " + "parent = " + mParent + ", "
                + "child = " + mChild
                + ", " + super.toString() + "]";
    }
}
