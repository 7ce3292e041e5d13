/*
 * Defines the single shared object type for users in the SfMain application, along with the
 * permission operations that can be checked against it. Five category singletons (view, edit,
 * admin, create, delete) build their Operation objects against the shared type in smType and
 * expose them through getOperationArray. A static map indexes those same Operation instances under
 * "category.name" keys, so findOperationByName can turn a string back into an operation. Static
 * initializers run in declaration order: smType first, then the categories, then the map.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.access.rbac.OperationCategory;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class UserType extends ObjectType implements Serializable
{
  private static final long serialVersionUID = 6599756949809249042L;
  private static final String FIELDS_CLASS_NAME = "com.jalvinex.sf.server.fields.sfmain.UserFields";
  /**
   * Must stay declared above the CATEGORY_* fields. Static initializers run in textual order, and
   * each category's Operation fields read smType as they are built, so moving this lower would
   * give those operations a null type. The private constructor runs here before any category or
   * the map exists.
   */
  private static ObjectType smType = new UserType();

  /**
   * View operations.
   */
  public static final ViewCategory CATEGORY_VIEW = new ViewCategory();
  public static final class ViewCategory extends OperationCategory
  {
    private static final long serialVersionUID = 6550536120281893665L;
    public final String getName() { return "view"; }
    public final ObjectType getObjectType() { return smType; }
    public final Operation VIEW = new Operation(smType, "view", "view", "View Users", "View Users properties.");
    public final Operation LIST = new Operation(smType, "view", "list", "List Users", "Display a list of users.");
    /**
     * A new array is built on each call, so a caller that changes its slots does not affect other
     * callers; the Operation objects inside it are still shared.
     */
    public final Operation[] getOperationArray() { return new Operation[] { VIEW, LIST }; }
  }

  /**
   * Edit operations.
   */
  public static final EditCategory CATEGORY_EDIT = new EditCategory();
  public static final class EditCategory extends OperationCategory
  {
    private static final long serialVersionUID = 5670779826572681237L;
    public final String getName() { return "edit"; }
    public final ObjectType getObjectType() { return smType; }
    public final Operation MANAGE_PREFERENCE = new Operation(smType, "edit", "managePreference", "Manage Preference", "Manage the user's preferences.");
    public final Operation EDIT = new Operation(smType, "edit", "edit", "Edit Users", "Edit Users properties.");
    public final Operation DISABLE = new Operation(smType, "edit", "disable", "Disable user", "Disable the user.");
    public final Operation ACTIVATE = new Operation(smType, "edit", "activate", "Activate user", "Activate the user.");
    public final Operation MANAGE_KEYS = new Operation(smType, "edit", "manageKeys", "Manage Keys", "Manage the user's authorization keys.");
    /**
     * Each of these five operations also needs an entry in mOperationMap. An operation added to
     * this array but not to the map is listed, yet findOperationByName throws for it.
     */
    public final Operation[] getOperationArray() { return new Operation[] { MANAGE_PREFERENCE, EDIT, DISABLE, ACTIVATE, MANAGE_KEYS }; }
  }

  /**
   * Admin operations.
   */
  public static final AdminCategory CATEGORY_ADMIN = new AdminCategory();
  public static final class AdminCategory extends OperationCategory
  {
    private static final long serialVersionUID = -4586608427077851128L;
    public final String getName() { return "admin"; }
    public final ObjectType getObjectType() { return smType; }
    public final Operation ADMIN = new Operation(smType, "admin", "admin", "Admin for users ", "Create, edit and administer users ");
    public final Operation[] getOperationArray() { return new Operation[] { ADMIN }; }
  }

  /**
   * Create operations.
   */
  public static final CreateCategory CATEGORY_CREATE = new CreateCategory();
  public static final class CreateCategory extends OperationCategory
  {
    private static final long serialVersionUID = -4960981439175163691L;
    public final String getName() { return "create"; }
    public final ObjectType getObjectType() { return smType; }
    public final Operation CREATE = new Operation(smType, "create", "create", "Create for users ", "Create users");
    public final Operation[] getOperationArray() { return new Operation[] {CREATE}; }
  }

  /**
   * Delete category
   */
  public static final DeleteCategory CATEGORY_DELETE = new DeleteCategory();
  public static final class DeleteCategory extends OperationCategory
  {
    private static final long serialVersionUID = 2379490904751484478L;
    public final String getName() { return "delete"; } 
    public final ObjectType getObjectType() { return smType; } 
    public final Operation DELETE = new Operation(smType, "delete", "delete", "Delete Users", "Delete Users .");
    public final Operation[] getOperationArray() { return new Operation[] {DELETE}; }
  }


  /**
   * Constructs a new instance.
   *
   */
  private UserType()
  {
    super("SfMain", "User");
  }

  /**
   * Constructs a new instance.
   *
   * @param applicationName the name of the application this type belongs to.
   * @param objectTypeName the name of the object.
   */
  protected UserType(String applicationName, String objectTypeName)
  {
    super(applicationName, objectTypeName);
  }

  /**
   * This should be prefered over the default constructor if possible, to
   * prevent generating multiple object instances.
   *
   * @return an object type instance representing this class's type.
   */
  public static ObjectType getType()
  {
    return smType;
  }

  /**
   * {@inheritDoc}
   */
  public String getPrefix()
  {
    return "user";
  }

  /**
   * {@inheritDoc}
   */
  public Class getKeyClass()
  {
    return UserKey.class;
  }

  /**
   * {@inheritDoc}
   */

  public boolean isEJB3MercuryObject()
  {
        return true;
  }

  /**
   * Raw map from "category.name" strings to the Operation instances held by the category
   * singletons. It is filled once in the static block below and only read after that.
   */
  private static HashMap mOperationMap =
  new HashMap();

  /**
   * Runs after every CATEGORY_* field exists because it comes later in the class; placed earlier,
   * it would dereference categories that are still null. Each key is the first two Operation
   * arguments joined by a dot, e.g. category "edit" and name "manageKeys" give "edit.manageKeys".
   */
  static
  {
    mOperationMap.put("view.view", CATEGORY_VIEW.VIEW);
    mOperationMap.put("view.list", CATEGORY_VIEW.LIST);
    mOperationMap.put("edit.managePreference", CATEGORY_EDIT.MANAGE_PREFERENCE);
    mOperationMap.put("edit.edit", CATEGORY_EDIT.EDIT);
    mOperationMap.put("edit.disable", CATEGORY_EDIT.DISABLE);
    mOperationMap.put("edit.activate", CATEGORY_EDIT.ACTIVATE);
    mOperationMap.put("edit.manageKeys", CATEGORY_EDIT.MANAGE_KEYS);
    mOperationMap.put("admin.admin", CATEGORY_ADMIN.ADMIN);
    mOperationMap.put("create.create", CATEGORY_CREATE.CREATE);
    mOperationMap.put("delete.delete", CATEGORY_DELETE.DELETE);
  }

  /**
   * {@inheritDoc}
   */
  public Operation findOperationByName(String operationName)
      throws NoSuchOperationException
  {
    // Needs an exact, case-sensitive match. "edit.disable" returns CATEGORY_EDIT.DISABLE, while
    // "disable", "Edit.disable" or null find nothing and lead to the exception.
    Operation operation = (Operation) mOperationMap.get(operationName);
    if (operation == null)
    {
      // Reports the shared static type from getType, not this instance, so a subclass built
      // through the protected constructor still names the SfMain user type in the error.
      throw new NoSuchOperationException(operationName, getType());
    }
    return operation;
  }

  /**
   * {@inheritDoc}
   */
  public String getFieldsClassName()
  {
    return FIELDS_CLASS_NAME;
  }

}
