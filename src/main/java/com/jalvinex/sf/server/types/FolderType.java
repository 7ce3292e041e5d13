package com.jalvinex.sf.server.types;

/**
 * Folder type, i.e. a folder that contains certain objects.
 *
 */
public abstract class FolderType extends ObjectType {

    //~ Constructor ----------------------------------------------------------------------------------------------------

    /**
     * Creates a new FolderType object.
     *
     * @param applicationName - application name
     * @param typeName        - type name
     */
    public FolderType(String applicationName, String typeName) {
        // Subclasses must name the object type their folders hold through getContainedType.
        // ForumType, for example, returns TopicType.
        super(applicationName, typeName);
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    /**
     * Get the object type contained in this folder
     *
     * @return ObjectType
     */
    public abstract ObjectType getContainedType();

    //~ Static fields/initializers -------------------------------------------------------------------------------------

    private static final long serialVersionUID = -1969211600374719079L;
}
