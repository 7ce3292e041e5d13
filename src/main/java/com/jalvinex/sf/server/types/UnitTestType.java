package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.access.rbac.OperationCategory;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Singleton item type for unit tests with two operation categories, view and edit. It is contained
 * by UnitTestFolderType.
 */
public class UnitTestType extends ItemType implements Serializable {
  /**
   * the serialVersionUID
   */
  private static final long serialVersionUID = 1549459724927052216L;

  /**
   * The singleton instance of the type
   */
  private static ObjectType smType = new UnitTestType();

  /**
   * Operations for item
   */
  public static final ViewCategory CATEGORY_VIEW = new ViewCategory();

  /**
   * Public and non-abstract, so more instances can be made. Each builds its own VIEW, and the map
   * uses only CATEGORY_VIEW's.
   */
  public static final class ViewCategory extends OperationCategory {
    /**
     * the serialVersionUID
     */
    private static final long serialVersionUID = 5740174877621326647L;

    @Override
    public final String
    getName() {
      return "view";
    }

    @Override
    public final ObjectType
    getObjectType() {
      // Already set, since smType is declared before both categories.
      return UnitTestType.smType;
    }

    /**
     * Takes smType when CATEGORY_VIEW is constructed. This depends on smType being declared above.
     */
    public final Operation VIEW =
        new Operation(UnitTestType.smType,
            "view",
            "view",
            "View Item",
            "View an item.");

    @Override
    public final Operation[]
    getOperationArray() {
      // A new array on each call, so changes by a caller do not reach the category.
      return new Operation[]{VIEW};
    }
  }

  /**
   * Must stay below smType for the same reason as CATEGORY_VIEW: EDIT captures smType when built.
   */
  public static final EditCategory CATEGORY_EDIT = new EditCategory();

  public static final class EditCategory extends OperationCategory {
    /**
     * the serialVersionUID
     */
    private static final long serialVersionUID = 4874026823963361335L;

    @Override
    public final String
    getName() {
      return "edit";
    }

    @Override
    public final ObjectType
    getObjectType() {
      return UnitTestType.smType;
    }

    /**
     * Takes the singleton at construction time. An EditCategory built before smType was set would
     * hold null.
     */
    public final Operation EDIT =
        new Operation(UnitTestType.smType,
            "edit",
            "edit",
            "Edit Item",
            "Edit an item.");

    @Override
    public final Operation[]
    getOperationArray() {
      // A new array per call, holding only EDIT.
      return new Operation[]{EDIT};
    }
  }

  /**
   * Constructor (private by nature of singleton implementation).
   */
  private UnitTestType() {
    // Registers under "SfMain" with suffix "UnitTest". It runs before the categories and map are
    // initialized, so none may be read from here.
    super("SfMain", "UnitTest");
  }

  /**
   * (protected) singleton constructor
   *
   * @param parAppName     the application the type is part of
   * @param parClassSuffix the class name suffix that, when appended to the
   *                       application name, identifies the type
   */
  protected UnitTestType(String parAppName, String parClassSuffix) {
    super(parAppName, parClassSuffix);
  }

  /**
   * Static method to access the singleton instance.
   *
   * @return the singleton instance.
   */
  public static ObjectType getType() {
    return smType;
  }

  /**
   * Get the expected prefix for all keys for this type.
   *
   * @return the prefix
   */
  @Override
  public String getPrefix() {
    // The prefix "item" is the same one UnitTestKey.typeHandler() uses in "item0000".
    return "item";
  }

  /**
   * Get the object key subclass that must be used for this type.
   *
   * @return the required key subclass
   */
  @Override
  public Class getKeyClass() {
    // UnitTestKey.getObjectType() returns this type, so the two must change together.
    return UnitTestKey.class;
  }

  /**
   * Find an Operation associated with this type, by Operation Name.
   * This method just needs to know about ALL operations -
   * it doesn't need to know to which categories they belong.
   *
   * @param parName the name of the operation to find.
   * @return the named Operation.
   * @throws NoSuchOperationException if such an Operation doesn't
   *                                  exist, or is not associated with this object type.
   */
  static private HashMap mOperationMap = new HashMap();

  static {
    // Both puts must follow the map and category declarations. Keys are the category name, a dot,
    // then the operation name, so "edit" and "edit" give "edit.edit".
    mOperationMap.put("view.view", CATEGORY_VIEW.VIEW);
    mOperationMap.put("edit.edit", CATEGORY_EDIT.EDIT);
  }

  @Override
  public Operation findOperationByName(String parName)
      throws NoSuchOperationException {
    // Exact match only. "edit" without its category, or null, yields null and throws below.
    Operation vInstance = (Operation) mOperationMap.get(parName);
    if (vInstance == null) {
      // getType() is static, so the singleton is named even for a subclass instance.
      throw new NoSuchOperationException(parName, this.getType());
    }
    return vInstance;
  }

  /**
   * Returns the name of the class that contains this types fields
   *
   * @return a String reference to the name of the class
   */
  @Override
  public String getFieldsClassName() {
    // The class is named as a string and checked only at run time.
    return "com.jalvinex.sf.server.fields.sfmain.UnitTestFields";
  }
}
