package com.jalvinex.sf.common.filter;

import com.jalvinex.sf.server.types.FieldKey;

/**
 * Matches the documents whose multiselect field holds any of the given value ids
 * ({@link StringFilter#IN}). For a multiselect user field the key of the field is given too.
 */
public class DocumentMultiselectFilter implements Filter {
    private static final long serialVersionUID = 1L;

    private final MultiselectFilterable mTarget;
    private final String[] mMatch;
    private final FieldKey mFieldKey;

    private DocumentMultiselectFilter(MultiselectFilterable target, String[] match, FieldKey fieldKey) {
        mTarget = target;
        mMatch = match;
        mFieldKey = fieldKey;
    }

    public static DocumentMultiselectFilter newInFilter(MultiselectFilterable target, String[] valueIds) {
        return new DocumentMultiselectFilter(target, valueIds, null);
    }

    public static DocumentMultiselectFilter newInFilter(MultiselectFilterable target, String[] valueIds,
            FieldKey fieldKey) {
        return new DocumentMultiselectFilter(target, valueIds, fieldKey);
    }

    public MultiselectFilterable getTarget() {
        return mTarget;
    }

    /**
     * @return always StringFilter.IN
     */
    public int getMethod() {
        return StringFilter.IN;
    }

    /**
     * @return the value ids (a String[])
     */
    public Object getMatch() {
        return mMatch;
    }

    /**
     * @return the key of the multiselect user field, or null
     */
    public FieldKey getFieldKey() {
        return mFieldKey;
    }
}
