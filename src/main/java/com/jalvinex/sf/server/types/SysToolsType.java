/*
 * Defines the SysTools object type of the SfMain application as one shared instance, with the syst
 * key prefix and SysToolsKey as its key class. Its one view category holds the view and list
 * operations, which a static map indexes under "category.name" keys for findOperationByName.
 * Static fields initialise in textual order: smType first, then CATEGORY_VIEW, whose operations
 * capture smType, then the map that reads those operations.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.access.rbac.OperationCategory;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class SysToolsType extends ObjectType implements Serializable {

  private static final long serialVersionUID = -6485999962807380841L;

  /**
   * Must stay above CATEGORY_VIEW, or the category's operations would be built with a null type.
   */
  private static ObjectType smType = new SysToolsType();

  public static final ViewCategory CATEGORY_VIEW = new ViewCategory();
  public static final class ViewCategory extends OperationCategory {
    private static final long serialVersionUID = 8271422145215890524L;
    public final String getName() { return "view"; }
    public final ObjectType getObjectType() { return smType; }
    public final Operation VIEW = new Operation(smType, "view", "view", "View System tools", "View System tools.");
    public final Operation LIST = new Operation(smType, "view", "list", "List System Tools", "Display a list of System tools.");
    public final Operation[] getOperationArray() {
      return new Operation[] { VIEW, LIST };
    }
  }

  private SysToolsType() {
    super("SfMain", "SysTools");
  }

  protected SysToolsType(String applicationName, String objectTypeName) {
    super(applicationName, objectTypeName);
  }

  public static ObjectType getType() {
    return smType;
  }

  public String getPrefix() {
    return "syst";
  }

  public Class getKeyClass() {
    return SysToolsKey.class;
  }

  public boolean isKeyUserFriendly() {
    return false;
  }

  private static HashMap mOperationMap = new HashMap();
  static {
    mOperationMap.put("view.view", CATEGORY_VIEW.VIEW);
    mOperationMap.put("view.list", CATEGORY_VIEW.LIST);
  }

  public Operation findOperationByName(String operationName) throws NoSuchOperationException {
    // An unknown or null name, such as "view.edit", throws NoSuchOperationException, while
    // "view.list" returns LIST.
    Operation operation = (Operation) mOperationMap.get(operationName);
    if (operation == null) {
      throw new NoSuchOperationException(operationName, getType());
    } else {
      return operation;
    }
  }

  public String getFieldsClassName() {
    return "com.jalvinex.sf.server.fields.sfmain.SysToolsFields";
  }

}
