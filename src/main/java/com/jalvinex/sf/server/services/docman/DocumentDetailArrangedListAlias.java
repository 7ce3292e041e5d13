/*
 * Maps the flex-fields column between its name and numeric id, and falls back to
 * DocumentDetailListAlias for every other column.
 */
package com.jalvinex.sf.server.services.docman;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

public class DocumentDetailArrangedListAlias extends DocumentDetailListAlias {

    /**
     * One map holds both directions, String name to Integer id and Integer id to String name; the
     * differing key types keep the two from colliding.
     */
    private static HashMap smFieldMap;

    /**
     * Ids start where the parent's numbering stops: if the parent's next id is N, flexFields gets
     * N and getNextColumnId returns N + 1 for any further subclass.
     */
    protected static final int smBaseFieldId = DocumentDetailListAlias.getNextColumnId();

    public static final String FLEX_FIELDS = "flexFields";

    protected static final int i_FLEX_FIELDS = smBaseFieldId + 0;

    static {
        smFieldMap = new HashMap();
        smFieldMap.put(FLEX_FIELDS, new Integer(i_FLEX_FIELDS));

        smFieldMap.put(new Integer(i_FLEX_FIELDS), FLEX_FIELDS);

    }

    protected static int getNextColumnId() {
        return smBaseFieldId + 1;
    }

    protected static String getColumnName(int columnId) {
        // A miss here is passed to the parent lookup rather than returning null.
        String columnName = (String) smFieldMap.get(new Integer(columnId));
        if (columnName == null) {
            return DocumentDetailListAlias.getColumnName(columnId);
        }
        return columnName;

    }

    protected static int getColumnId(String columnName) throws InvalidColumnNameException {
        Integer columnId = (Integer) smFieldMap.get(columnName);
        if (columnId == null) {
            return DocumentDetailListAlias.getColumnId(columnName);
        }
        return columnId.intValue();

    }
}
