package com.jalvinex.sf.server.services.field;

import com.jalvinex.sf.server.types.FieldValueKey;
import com.jalvinex.sf.server.types.FieldValueType;

import java.io.Serializable;

/**
 * Constants used for field value transitions
 */
public class TransitionConstants
    implements Serializable
{
    public final static String WILDCARD_ROLE_NONE = "0";
    public final static String WILDCARD_ROLE_ANY = "*";
    public final static String WILDCARD_EDIT_PERMISSION = "*1";

    public static final FieldValueKey WILDCARD_VALUE_ANY = new FieldValueKey("fldv-any");
    public static final FieldValueKey WILDCARD_VALUE_NEW = new FieldValueKey("fldv-new");

    public static final String REQUIRED_FIELD_ID_COMMENT = "comment";
    public static final String REQUIRED_FIELD_NAME_COMMENT = "comment";
    public static final String REQUIRED_FIELD_ID_ATTACHMENT = "attachment";
    public static final String REQUIRED_FIELD_NAME_ATTACHMENT = "attachment";
    public static final String REQUIRED_FIELD_ID_ASSIGNEDTO = "assignedTo";
    public static final String REQUIRED_FIELD_NAME_ASSIGNEDTO = "assignedTo";

    /**
     * Determines whether the given field value is a wildcard. If the part after
     * the field value prefix is parse-able to an integer then it is not a
     * wildcard.
     */
    public static boolean isWildcard(String aFieldValueId)
    {
        // A null id is never treated as a wildcard.
        if (aFieldValueId == null)
        {
            return false;
        }
        try
        {
            // Only NumberFormatException is caught, so an id shorter than the prefix throws
            // StringIndexOutOfBoundsException instead of returning. An empty or non-numeric
            // remainder counts as a wildcard.
            Integer.parseInt(aFieldValueId.substring(FieldValueType.getType().getPrefix().length()));
            return false;
        }
        catch (NumberFormatException e)
        {
            return true;
        }
    }

    /**
     * One entry per required-field id. Each id equals its matching name constant.
     */
    public static final String[] REQUIRED_FIELD_IDS = new String[]{
        REQUIRED_FIELD_ID_COMMENT,
        REQUIRED_FIELD_ID_ATTACHMENT,
        REQUIRED_FIELD_ID_ASSIGNEDTO
    };

}
