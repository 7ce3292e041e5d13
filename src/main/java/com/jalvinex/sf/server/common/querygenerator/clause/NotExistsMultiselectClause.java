package com.jalvinex.sf.server.common.querygenerator.clause;

import com.galroto.ctf.base.GuidGenerator;
import com.jalvinex.sf.server.common.querygenerator.BindVariable;

import java.util.HashSet;
import java.util.Set;

/**
 * True when the object has no value at all in a multiselect field. The object's id column is
 * given as table.id; its values are in the table table_multiselect, keyed by table_id and field_id.
 */
public class NotExistsMultiselectClause extends AbstractJDBCWhereElement {

    private static final long serialVersionUID = -8407213660712843702L;

    private final String mIdColumn;
    private final String mValueTable;

    public NotExistsMultiselectClause(String idColumn, String fieldId) {
        mIdColumn = idColumn;
        mValueTable = idColumn.substring(0, idColumn.indexOf('.')) + "_multiselect";
        addBindVariable(new BindVariable(GuidGenerator.newGuid("nemc"), fieldId));
    }

    public String getElementString() {
        String objectColumn = mIdColumn.replace('.', '_');
        return "NOT EXISTS (SELECT 1 FROM " + mValueTable + " WHERE " + mValueTable + "." + objectColumn + "="
                + mIdColumn + " AND " + mValueTable + ".field_id=?)";
    }

    public String getElementStringAlias() {
        return getElementString();
    }

    public Set getTableSet() {
        return null;
    }

    public Set getTableConnections() {
        return new HashSet();
    }

    public boolean containsAggregator() {
        return false;
    }
}
