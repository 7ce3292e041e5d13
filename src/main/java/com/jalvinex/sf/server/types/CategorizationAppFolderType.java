/*
 * Describes the CategorizationAppFolder folder type of the Categorization application as one
 * shared instance. Its keys start with "catApp" and are built as CategorizationAppFolderKey.
 * getContainedType names CategoryType as what it contains. Operation lookup uses a static map that
 * this class never fills, so every lookup fails.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class CategorizationAppFolderType extends FolderType implements Serializable {

    //----------------------------------------------------------------------
    // Constants

    private static final long serialVersionUID = 3241443790711772381L;

    //----------------------------------------------------------------------
    // Constructors

    private static ObjectType smType = new CategorizationAppFolderType();

    /**
     * Private, so outside code reaches this type only through getType.
     */
    private CategorizationAppFolderType() {
        super("Categorization", "CategorizationAppFolder");
    }

    /**
     * Lets a subclass reuse this folder behaviour under its own names.
     */
    protected CategorizationAppFolderType(String applicationName, String objectTypeName) {
        super(applicationName, objectTypeName);
    }

    //----------------------------------------------------------------------
    // Public methods

    public static ObjectType getType() {
        return smType;
    }

    public String getPrefix() {
        return "catApp";
    }

    public Class getKeyClass() {
        return CategorizationAppFolderKey.class;
    }

    //----------------------------------------------------------------------
    // Operations

    private static HashMap mOperationMap = new HashMap();


    //----------------------------------------------------------------------
    // Public methods

    public Operation findOperationByName(String name)
            throws NoSuchOperationException {
        // No entries are added in this class, so any name gives null and NoSuchOperationException
        // follows.
        Operation retval = (Operation) mOperationMap.get(name);
        if (retval == null) {
            throw new NoSuchOperationException(name, getType());
        }
        return retval;
    }

    /**
     * Returns the ObjectType that is contained in this type.
     */
    public ObjectType getContainedType() {
        // CategoryType in turn reports CategoryLinkType as its contained type, giving the chain
        // app folder, category, category link.
        return CategoryType.getType();
    }

    public String getFieldsClassName() {
        // A string, so the compiler does not check that this fields class exists.
        return "com.jalvinex.sf.server.fields.categorization.CategorizationAppFolderFields";
    }
}
