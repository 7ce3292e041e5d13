/*
 * Describes the Commit item type of the Scm application through one shared ItemType instance. It
 * defines access operations in two categories, view and edit, each holding one Operation. A
 * private static map is filled from those category instances, with keys of the form
 * category.operation, and findOperationByName resolves names against it, throwing
 * NoSuchOperationException on a miss. Static fields initialize in textual order: first the type,
 * then the categories, then the map, so each step finds what it needs already set.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.access.rbac.OperationCategory;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class CommitType
        extends ItemType
        implements Serializable
{
    private CommitType()
    {
        super( "Scm", "Commit" );
    }


    protected CommitType( String applicationName, String name )
    {
        super( applicationName, name );
    }


    public static ObjectType getType()
    {
        return smType;
    }


    public java.lang.String getPrefix()
    {
        return "cmmt";
    }


    public Class getKeyClass()
    {
        return CommitKey.class;
    }


    public java.lang.String getFieldsClassName()
    {
        return "com.jalvinex.sf.server.fields.scm.CommitFields";
    }


    public Operation findOperationByName( String name )
            throws NoSuchOperationException
    {
        Operation operation = (Operation) mOperationMap.get( name );
        if ( null == operation )
        {
            throw new NoSuchOperationException( name, getType() );
        }
        return operation;
    }

    // smType must be set before the categories build their operations
    private static ObjectType smType = new CommitType();
    public static final ViewCategory CATEGORY_VIEW = new ViewCategory();
    public static final EditCategory CATEGORY_EDIT = new EditCategory();
    private static HashMap mOperationMap;
    /**
     * Runs after CATEGORY_VIEW and CATEGORY_EDIT are assigned, so the VIEW and EDIT values read
     * here are already built. For example, "edit.edit" yields EDIT of CATEGORY_EDIT, while "edit"
     * alone is not a key and throws.
     */
    static
    {
        mOperationMap = new HashMap();
        mOperationMap.put( "view.view", CATEGORY_VIEW.VIEW );
        mOperationMap.put( "edit.edit", CATEGORY_EDIT.EDIT );
    }
    private static final long serialVersionUID = -7061916774286344311L;

    public static final class ViewCategory
            extends OperationCategory
    {
        public final String getName()
        {
            return "view";
        }


        public final ObjectType getObjectType()
        {
            return smType;
        }

        /**
         * An instance field, so it is built while CATEGORY_VIEW is being constructed and captures
         * smType as it stands at that moment.
         */
        public final Operation VIEW = new Operation( smType, "view", "view", "View Commit", "View Commit details." );


        /**
         * Builds a new one-element array on each call, so a caller that changes the array does not
         * change the category.
         */
        public final Operation[] getOperationArray()
        {
            return new Operation[]{VIEW};
        }


        private static final long serialVersionUID = -4681968453481987387L;
    }


    public static final class EditCategory
            extends OperationCategory
    {
        public final String getName()
        {
            return "edit";
        }


        public final ObjectType getObjectType()
        {
            return smType;
        }

        /**
         * Built when CATEGORY_EDIT is constructed, which is after smType is already assigned.
         */
        public final Operation EDIT = new Operation( smType, "edit", "edit", "Edit", "Edit the data associated with a Commit, such as associations." );


        /**
         * A fresh array on each call, as in ViewCategory.
         */
        public final Operation[] getOperationArray()
        {
            return new Operation[]{EDIT};
        }


        private static final long serialVersionUID = 4764543281235296095L;
    }

}
