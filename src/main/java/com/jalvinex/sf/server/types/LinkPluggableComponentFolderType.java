/*
 * Describes the LinkPluggableComponentFolder folder type of the Pluggable application as one
 * shared instance from getType. It links the "prpl" prefix to LinkPluggableComponentFolderKey.
 * Unlike the plain object types, it extends FolderType and overrides getContainedType to return
 * null. Its private operation map gets no entries here, so findOperationByName throws
 * NoSuchOperationException for any name.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;

/**
 * Link Pluggable Component Folder
 * <p>
 */
public class LinkPluggableComponentFolderType extends FolderType implements Serializable {

    public static ObjectType getType() {
        return smType;
    } // getType

    private LinkPluggableComponentFolderType() {
        super("Pluggable", "LinkPluggableComponentFolder");
    }

    protected LinkPluggableComponentFolderType(String applicationName, String typeName) {
        super(applicationName, typeName);
    }

    /**
     * Created once when the class initializes; getType, and through it the key's getObjectType,
     * return this object.
     */
    private static ObjectType smType = new LinkPluggableComponentFolderType();

    /**
     * @see com.jalvinex.sf.server.types.ObjectType#getPrefix()
     */
    public String getPrefix() {
        return "prpl";
    }

    /**
     * @see com.jalvinex.sf.server.types.ObjectType#getKeyClass()
     */
    @Override
    public Class getKeyClass() {
        return LinkPluggableComponentFolderKey.class;
    }

    private static final long serialVersionUID = -563119588405161719L;

    /**
    * (non-Javadoc)
    *
    * @see com.jalvinex.sf.server.types.ObjectType#findOperationByName(java.lang.String)
    */
    public Operation findOperationByName(String operationName)
      throws NoSuchOperationException {
      // An unknown or null name comes back null from the HashMap, which leads to the exception
      // below.
      Operation operation = (Operation)mOperationMap.get(operationName);
      if ( operation == null ) {
        throw new NoSuchOperationException(operationName, getType());
      }
      return operation;
    }

    private static java.util.HashMap mOperationMap = new java.util.HashMap();

    public String getFieldsClassName() {
      // Held as a class name string, not a class reference, so this type does not need the fields
      // class at compile time.
      return "com.jalvinex.sf.server.fields.pluggable.LinkPluggableComponentFolderFields";
    }

    @Override
    public ObjectType getContainedType() {
        // Callers asking this folder type what it contains get null, not an object type.
        return null;
    }

} // class LinkPluggableComponentFolderType
