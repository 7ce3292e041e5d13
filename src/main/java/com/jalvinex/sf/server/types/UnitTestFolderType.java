package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.access.rbac.OperationCategory;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Singleton folder type whose contents are UnitTestType items. It defines only a view operation.
 */
public class UnitTestFolderType extends FolderType implements Serializable {
  /**
   * the serialVersionUID
   */
  private static final long serialVersionUID = 7355206543437892006L;

  /**
   * The singleton instance of the type
   */
  private static ObjectType smType = new UnitTestFolderType();

  /**
   * Operations for folder
   */
  public static final ViewCategory CATEGORY_VIEW = new ViewCategory();

  /**
   * Each ViewCategory instance builds its own VIEW object. The lookup map holds only the one from
   * CATEGORY_VIEW.
   */
  public static final class ViewCategory extends OperationCategory {
    /**
     * the serialVersionUID
     */
    private static final long serialVersionUID = 4884015649276131357L;

    @Override
    public final String
    getName() {
      return "view";
    }

    @Override
    public final ObjectType
    getObjectType() {
      // Returns the singleton, which is already set because smType is declared above
      // CATEGORY_VIEW.
      return UnitTestFolderType.smType;
    }

    /**
     * Captures smType when CATEGORY_VIEW is built. Moving CATEGORY_VIEW above smType would leave
     * this Operation holding null.
     */
    public final Operation VIEW =
        new Operation(UnitTestFolderType.smType,
            "view",
            "view",
            "View Folder",
            "View a folder.");

    @Override
    public final Operation[]
    getOperationArray() {
      // A fresh array on every call, so callers cannot alter the category's contents through it.
      return new Operation[]{VIEW};
    }
  }

  /**
   * Constructor (private by nature of singleton implementation).
   */
  private UnitTestFolderType() {
    // Registers under "SfMain" with suffix "UnitTestFolder". It runs before CATEGORY_VIEW and
    // mOperationMap exist, so neither may be read from here.
    super("SfMain", "UnitTestFolder");
  }

  /**
   * (protected) singleton constructor
   *
   * @param parAppName     the application the type is part of
   * @param parClassSuffix the class name suffix that, when appended to the
   *                       application name, identifies the type
   */
  protected UnitTestFolderType(String parAppName, String parClassSuffix) {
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
    // Key guids must start with "utfo", as in UnitTestFolderKey.typeHandler().
    return "utfo";
  }

  /**
   * Get the object key subclass that must be used for this type.
   *
   * @return the required key subclass
   */
  @Override
  public Class getKeyClass() {
    return UnitTestFolderKey.class;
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
    // Must stay below both the map and CATEGORY_VIEW declarations, or it would hit a null map or
    // store a null operation. The key is the category name, a dot, then the operation name: "view"
    // and "view" give "view.view".
    mOperationMap.put("view.view", CATEGORY_VIEW.VIEW);
  }

  @Override
  public Operation findOperationByName(String parName)
      throws NoSuchOperationException {
    // The name must match exactly, so "view" alone or null throws below.
    Operation vInstance = (Operation) mOperationMap.get(parName);
    if (vInstance == null) {
      // getType() is static, so the singleton is reported even for a subclass instance.
      throw new NoSuchOperationException(parName, this.getType());
    }
    return vInstance;
  }

  /**
   * Get the type of object that can be contained within the folder
   *
   * @return The type that can be contained within this folder type
   */
  @Override
  public ObjectType getContainedType() {
    // The first call also initializes UnitTestType if it is not yet loaded.
    return UnitTestType.getType();
  }

  /**
   * Returns the name of the class that contains this types fields
   *
   * @return a String reference to the name of the class
   */
  @Override
  public String getFieldsClassName() {
    // The class is named as a string, so it is checked only at run time.
    return "com.jalvinex.sf.server.fields.sfmain.UnitTestFolderFields";
  }
}
