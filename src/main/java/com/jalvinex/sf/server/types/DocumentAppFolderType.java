/*
 * Describes the DocumentAppFolder type of the DocMan application, the top folder whose contained
 * type is DocumentFolderType. It has one shared instance and one permission category, view, with a
 * single Operation. The static block registers that Operation as "view.view", and
 * findOperationByName looks names up in that map.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.access.rbac.OperationCategory;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class DocumentAppFolderType extends FolderType implements Serializable {
  /**
   * Required by the Java spec
   *
   * @see java.io.Serializable
   */
  private static final long serialVersionUID = 4862685186086847382L;

  /**
   * Declared before CATEGORY_VIEW so that VIEW is constructed with a non-null type; moving it
   * below would break that.
   */
  static private ObjectType smType = new DocumentAppFolderType();

  /* Operation categories within this type */
  static public final ViewCategory CATEGORY_VIEW = new ViewCategory();

  public final static class ViewCategory extends OperationCategory {
    /**
     * Required by the Java spec
     *
     * @see java.io.Serializable
     */
    private static final long serialVersionUID = 8110707465216942377L;

    public final String getName() {
      return "view";
    }

    public final ObjectType getObjectType() {
      return smType;
    }

    public final Operation VIEW = new Operation(smType, "view", "view", "View Document Application",
        "View the document manager.");

    /**
     * Returns a new one-element array on each call.
     */
    public final Operation[] getOperationArray() {
      return new Operation[] { VIEW };
    }
  }

  /**
   * Application "DocMan" is shared with DocumentFolderType.
   */
  private DocumentAppFolderType() {
    super("DocMan", "DocumentAppFolder");
  }

  protected DocumentAppFolderType(String applicationName, String objectTypeName) {
    super(applicationName, objectTypeName);
  }

  public static ObjectType getType() {
    return smType;
  }

  @Override
  public String getPrefix() {
    return "DocumentApp";
  }

  @Override
  public Class getKeyClass() {
    return DocumentAppFolderKey.class;
  }

  static private HashMap mOperationMap = new HashMap();

  static {
    // "view.view" is the only name this type recognises; any other name throws in
    // findOperationByName.
    mOperationMap.put("view.view", CATEGORY_VIEW.VIEW);
  }

  @Override
  public Operation findOperationByName(String operationName) throws NoSuchOperationException {
    Operation operation = (Operation) mOperationMap.get(operationName);
    if (operation == null)
      throw new NoSuchOperationException(operationName, this.getType());
    return operation;
  }

  @Override
  public ObjectType getContainedType() {
    return DocumentFolderType.getType();
  }

  @Override
  public String getFieldsClassName() {
    return "com.jalvinex.sf.server.fields.docman.DocumentAppFolderFields";
  }

}
