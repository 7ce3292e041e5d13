/*
 * Adds a flex field map to the artifact detail row, exposes it as the i_FLEX_FIELDS column, and
 * includes it in equality and the text form while leaving hashing to the parent.
 */
package com.jalvinex.sf.server.services.tracker;

import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.ValueMap;

import java.io.Serializable;

/**
 * ArtifactDetailArrangedRow definition
 */
public class ArtifactDetailArrangedRow extends ArtifactDetailRow
    implements Cloneable, Serializable
{
    private static final long serialVersionUID = 5444241399507649222L;
    /**
     * Holds the reference given to the setter, so later changes a caller makes through that map
     * show up in the row; the arranged list's addRow sets it from column data.
     */
    private ValueMap          flexFields;

    /* (non-Javadoc)
     * @see java.lang.Object#clone()
     */
    @Override
    public Object clone()
        throws CloneNotSupportedException
    {
        return super.clone();
    }

    public ValueMap getFlexFields()
    {
        return flexFields;
    }

    public void setFlexFields( ValueMap flexFields )
    {
        this.flexFields = flexFields;
    }

    private boolean compareFlexFields( ArtifactDetailArrangedRow otherDO )
    {
        return DOUtil.compare( getFlexFields(), otherDO.getFlexFields() );
    }

    public Object getColumnDataById( int columnId )
    {
        if ( columnId == ArtifactDetailArrangedListAlias.i_FLEX_FIELDS )
        {
            return getFlexFields();
        }
        else
        {
            return super.getColumnDataById( columnId );
        }
    }

    /*
     * @see Object#equals(Object)
     */
    @Override
    public boolean equals( Object object )
    {
        if ( object == null || getClass() != object.getClass() )
        {
            return false;
        }

        ArtifactDetailArrangedRow otherDO = (ArtifactDetailArrangedRow) object;

        // The parent's comparison runs first, so flex fields are compared only when every
        // inherited field matches.
        if ( super.equals( otherDO ) && compareFlexFields( otherDO ) )
        {
            return true;
        }
        return false;
    }

    /**
     * Flex fields are left out of the hash, which keeps equal rows' hashes equal as long as the
     * parent's hash agrees with super.equals.
     */
    public int hashCode()
    {
        return super.hashCode();
    }

    @Override
    public String toString()
    {
        return "[ArtifactDetailArrangedRow " + "flexFields = " + this.flexFields + ", " + super.toString() + "]";
    }

}
