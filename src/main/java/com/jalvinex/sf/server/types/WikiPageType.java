/*
 * Defines the single shared object type for wiki pages in the Wiki application, together with the
 * view, edit, admin and delete operations that can be granted on them. Each category singleton
 * builds its one Operation against the shared instance in smType. A static map indexes those same
 * instances under "category.name" keys for findOperationByName. Static initializers run top to
 * bottom, so smType, then the categories, then the map are ready once the class is loaded; no
 * create operation is defined for this type.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.access.rbac.OperationCategory;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

/**
  * The ObjectType for wike pages.
  *
  */
public class WikiPageType extends ItemType implements Serializable
{
  private static final long serialVersionUID = -886398200064962232L;
  /**
   * Kept above the category fields because each category's Operation reads smType while it is
   * constructed; declared later, those operations would hold a null type. The private constructor
   * runs here before any category or the map exists.
   */
  private static ObjectType smType = new WikiPageType();

  /**
   * The container for view operations.
   */
  public static final ViewCategory CATEGORY_VIEW = new ViewCategory();
  public static final class ViewCategory extends OperationCategory
  {
    private static final long serialVersionUID = 5884668977580207810L;
    public final String getName() { return "view"; }
    public final ObjectType getObjectType() { return smType; }
    public final Operation VIEW = new Operation(smType, "view", "view",
        "View Wiki Page", "View a wiki page.");
    public final Operation[] getOperationArray() { return new Operation[] { VIEW }; }
  }

  /**
   * The container for edit operations.
   */
  public static final EditCategory CATEGORY_EDIT = new EditCategory();
  public static final class EditCategory extends OperationCategory
  {
    private static final long serialVersionUID = 1951382315178822158L;
    public final String getName() { return "edit"; }
    public final ObjectType getObjectType() { return smType; }
    public final Operation EDIT = new Operation(smType, "edit", "edit",
        "Edit Wiki Page", "Edit a wiki page.");
    public final Operation[] getOperationArray() { return new Operation[] { EDIT }; }
  }

  /**
   * The container for admin operations.
   */
  public static final AdminCategory CATEGORY_ADMIN = new AdminCategory();
  public static final class AdminCategory extends OperationCategory
  {
    private static final long serialVersionUID = -4287543895314487221L;
    public final String getName() { return "admin"; }
    public final ObjectType getObjectType() { return smType; }
    public final Operation ADMIN = new Operation(smType, "admin", "admin",
        "Admin Wiki Page", "Admin a wiki page.");
    public final Operation[] getOperationArray() { return new Operation[] { ADMIN }; }
  }

  /**
   * The container for delete operations.
   */
  public static final DeleteCategory CATEGORY_DELETE = new DeleteCategory();
  public static final class DeleteCategory extends OperationCategory
  {
    private static final long serialVersionUID = 2770785388155897108L;
    public final String getName() { return "delete"; }
    public final ObjectType getObjectType() { return smType; }
    public final Operation DELETE = new Operation(smType, "delete", "delete",
        "Delete Wiki Page", "Delete a wiki page.");
    public final Operation[] getOperationArray() { return new Operation[] { DELETE }; }
  }

  /**
   * Constructs a new instance.
   *
   */
  private WikiPageType()
  {
    super("Wiki", "WikiPage");
  }

  /**
   * Constructs a new instance.
   *
   * @param applicationName the name of the application this type belongs to.
   * @param objectTypeName the name of the object.
   */
  protected WikiPageType(String applicationName, String objectTypeName)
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
    return "wiki";
  }

  /**
   * {@inheritDoc}
   */
  public Class getKeyClass()
  {
    return WikiPageKey.class;
  }

  /**
   * {@inheritDoc}
   */
  public boolean isEJB3Object()
  {
    return true;
  }

  private static HashMap mOperationMap =
  new HashMap();

  /**
   * Filled only after every CATEGORY_* field is built, since this block follows them in the class.
   * Each key joins the first two Operation arguments with a dot. A new operation therefore needs
   * an entry here as well as in its getOperationArray, or lookups for it will throw.
   */
  static
  {
    mOperationMap.put("view.view", CATEGORY_VIEW.VIEW);
    mOperationMap.put("edit.edit", CATEGORY_EDIT.EDIT);
    mOperationMap.put("admin.admin", CATEGORY_ADMIN.ADMIN);
    mOperationMap.put("delete.delete", CATEGORY_DELETE.DELETE);
  }

  /**
   * {@inheritDoc}
   */
  public Operation findOperationByName(String operationName)
      throws NoSuchOperationException
  {
    // Only these four exact keys resolve: "edit.edit" returns CATEGORY_EDIT.EDIT, while "edit",
    // "Edit.edit" or null return nothing.
    Operation operation = (Operation) mOperationMap.get(operationName);
    if (operation == null)
    {
      // The error carries the shared type from getType rather than this instance.
      throw new NoSuchOperationException(operationName, getType());
    }
    return operation;
  }

  /**
   * {@inheritDoc}
   */
  public String getFieldsClassName()
  {
    return "com.jalvinex.sf.server.fields.wiki.WikiPageFields";
  }
}
