/*
 * Describes the ScmAppFolder type under the Scm application as one shared instance with the ScmApp
 * key prefix, whose contained type is the repository type. Two nested categories each own one
 * Operation, built against the shared smType: viewing repositories and creating a repository. A
 * static block registers those operations from the CATEGORY_ instances in mOperationMap as
 * view.view and create.createRepository, and findOperationByName looks names up there. smType, the
 * category instances, the map and the static block must keep their source order, because each
 * reads what an earlier one created.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.access.rbac.OperationCategory;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class ScmAppFolderType
    extends FolderType
    implements Serializable
{
    private static final long serialVersionUID = 5401654811745259862L;

    public static final class ViewCategory
        extends OperationCategory
    {

        private static final long serialVersionUID = -6549555858461065105L;

        public ViewCategory()
        {
        }

        public final String getName()
        {
            return "view";
        }

        public final ObjectType getObjectType()
        {
            return smType;
        }

        /**
         * Built when CATEGORY_VIEW is constructed, which is after smType is set, so this operation
         * gets the shared type and not null.
         */
        public final Operation VIEW = new Operation(smType, "view",
            "view", "View Repositories", "View repositories.");

        public final Operation[] getOperationArray()
        {
            return new Operation[] { VIEW };
        }
    }

    public static final class CreateCategory
        extends OperationCategory
    {
        private static final long serialVersionUID = -5269106239395449748L;

        public CreateCategory()
        {
        }

        public final String getName()
        {
            return "create";
        }

        public final ObjectType getObjectType()
        {
            return smType;
        }

        /**
         * The action name differs from the category name, so the lookup key is
         * create.createRepository, not create.create.
         */
        public final Operation CREATE_REPOSITORY = new Operation(smType, "create",
            "createRepository", "Create Repository", "Create a new Repository.");

        public final Operation[] getOperationArray()
        {
            return new Operation[] { CREATE_REPOSITORY };
        }
    }

    // Singleton instance
    private static ObjectType smType = new ScmAppFolderType();

    private ScmAppFolderType()
    {
        super("Scm", "ScmAppFolder");
    }

    protected ScmAppFolderType(String appId, String typeName)
    {
        super(appId, typeName);
    }

    public static ObjectType getType()
    {
        return smType;
    }

    public String getPrefix()
    {
        return "ScmApp";
    }

    public Class getKeyClass()
    {
        return ScmAppFolderKey.class;
    }

    // Operation category instances.
    public static final ViewCategory CATEGORY_VIEW = new ViewCategory();
    /**
     * Only these two instances' operations are registered; a separately constructed category holds
     * different Operation objects by identity.
     */
    public static final CreateCategory CATEGORY_CREATE = new CreateCategory();

    // Mapping of operation ID (category.action) to the operation instances.
    private static HashMap mOperationMap = new HashMap();

    static
    {
        mOperationMap.put("view.view", CATEGORY_VIEW.VIEW);
        mOperationMap.put("create.createRepository", CATEGORY_CREATE.CREATE_REPOSITORY);
    }

    public Operation findOperationByName(String operationName)
        throws NoSuchOperationException
    {
        // For example, "view.view" gives CATEGORY_VIEW.VIEW, while "view" alone, "create.create"
        // or null throws NoSuchOperationException.
        Operation operation = (Operation) mOperationMap.get(operationName);
        if (operation == null)
        {
            throw new NoSuchOperationException(operationName, getType());
        }
        return operation;
    }

    public ObjectType getContainedType()
    {
        // Returns the shared RepositoryType instance, which is set when that class initialises.
        return RepositoryType.getType();
    }

    public String getFieldsClassName()
    {
        return "com.jalvinex.sf.server.fields.scm.ScmAppFolderFields";
    }

}
