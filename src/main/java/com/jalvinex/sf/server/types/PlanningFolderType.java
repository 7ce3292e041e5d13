/*
 * Declares the PlanningFolder type of the Planning application as a shared singleton folder type
 * that contains artifacts. It reports its key class, its key prefix and its fields class. No
 * categories are defined and the operation map stays empty, so findOperationByName throws
 * NoSuchOperationException for any name.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class PlanningFolderType
        extends FolderType
        implements Serializable {
    ///////////////
    // Constants //
    ///////////////
    /**
     * Serial version UID
     */
    private static final long serialVersionUID = 253346194210149951L;

    /////////////////////
    // Singleton Class //
    /////////////////////
    private static ObjectType smType = new PlanningFolderType();

    protected PlanningFolderType(final String appName, final String name) {
        super(appName, name);
    }

    /**
     * Private, so smType is the only instance this class builds itself; subclasses go through the
     * protected constructor.
     */
    private PlanningFolderType() {
        super("Planning", "PlanningFolder");
    }

    public static ObjectType getType() {
        return smType;
    }

    ///////////////////////////
    // Object Type Details //
    ///////////////////////////

    public String getPrefix() {
        return "plan";
    }

    public Class getKeyClass() {
        return PlanningFolderKey.class;
    }

    private static HashMap mOperationMap = new HashMap();

    /**
     * Every lookup misses the empty map. For instance, "delete.delete" resolves on
     * PlanningAppFolderType but throws here.
     */
    public Operation findOperationByName(final String name)
            throws NoSuchOperationException {
        final Operation operation = (Operation) (mOperationMap.get(name));

        if (operation == null) {
            throw new NoSuchOperationException(name, getType());
        } else {
            return operation;
        }
    }

    public ObjectType getContainedType() {
        return ArtifactType.getType();
    }

    public String getFieldsClassName() {
        return "com.jalvinex.sf.server.fields.planning.PlanningFolderFields";
    }
}
