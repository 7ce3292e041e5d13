/*
 * Describes the DiscussionAppFolder type of the Discussion application, a folder whose contained
 * type is Forum, along with the permissions that can be checked on it. The single shared instance
 * is created first, and three category singletons for view, create and admin then build their
 * Operations against it. A static block files each Operation in a map under "category.operation",
 * and findOperationByName answers from that map or throws NoSuchOperationException.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.access.rbac.OperationCategory;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class DiscussionAppFolderType extends FolderType implements Serializable {
  /**
   * Required by the Java spec
   *
   * @see java.io.Serializable
   */
  private static final long serialVersionUID = -6187474042457945212L;

  /**
   * Must stay above the CATEGORY_ fields, because static initialisers run in source order and each
   * Operation is built with smType; moved lower, the Operations would receive null.
   */
  static private ObjectType smType = new DiscussionAppFolderType();

  /* Operation categories within this type */
  static public final ViewCategory CATEGORY_VIEW = new ViewCategory();

  /**
   * One instance, CATEGORY_VIEW, groups the read permissions; its Operation fields are
   * per-instance but effectively shared through that single static field.
   */
  public final static class ViewCategory extends OperationCategory {
    /**
     * Required by the Java spec
     *
     * @see java.io.Serializable
     */
    private static final long serialVersionUID = 4240811192909159587L;

    public final String getName() {
      return "view";
    }

    public final ObjectType getObjectType() {
      return smType;
    }

    /**
     * The second argument repeats the category name "view" and the third is the operation name,
     * which together give the map key "view.view".
     */
    public final Operation VIEW = new Operation(smType, "view", "view", "View Discussion Summary", "View discussion summary.");
    /**
     * Also in the view category, so its map key is "view.viewPrivateFolderForum".
     */
    public final Operation VIEW_PRIVATE_FOLDER_FORUM = new Operation(smType, "view", "viewPrivateFolderForum",
        "View Private Discussion Summary", "View Private fdiscussion summary.");

    /**
     * Builds a fresh array on each call, so a caller that edits the result does not change the
     * category's operations.
     */
    public final Operation[] getOperationArray() {
      return new Operation[] { VIEW, VIEW_PRIVATE_FOLDER_FORUM };
    }
  }

  /* Operation categories within this type */
  static public final CreateCategory CATEGORY_CREATE = new CreateCategory();

  public final static class CreateCategory extends OperationCategory {
    /**
     * Required by the Java spec
     *
     * @see java.io.Serializable
     */
    private static final long serialVersionUID = 5713403986007918136L;

    public final String getName() {
      return "create";
    }

    public final ObjectType getObjectType() {
      return smType;
    }

    /**
     * Registered as "create.createForum"; this is the only operation in the create category.
     */
    public final Operation CREATE_FORUM = new Operation(smType, "create", "createForum", "Create Forum", "Create a new Forum.");

    public final Operation[] getOperationArray() {
      return new Operation[] { CREATE_FORUM };
    }
  }

  /* Operation categories within this type */
  static public final AdminCategory CATEGORY_ADMIN = new AdminCategory();

  public final static class AdminCategory extends OperationCategory {
    /**
     * Required by the Java spec
     *
     * @see java.io.Serializable
     */
    private static final long serialVersionUID = -1401664897965691268L;

    public final String getName() {
      return "admin";
    }

    public final ObjectType getObjectType() {
      return smType;
    }

    /**
     * Registered as "admin.admin", the only operation in the admin category.
     */
    public final Operation ADMIN = new Operation(smType, "admin", "admin", "Discussion Adiministration",
        "Discussion administration.");

    public final Operation[] getOperationArray() {
      return new Operation[] { ADMIN };
    }
  }

  /**
   * Passes the application name "Discussion" and the type name; only smType uses this constructor.
   */
  private DiscussionAppFolderType() {
    super("Discussion", "DiscussionAppFolder");
  }

  protected DiscussionAppFolderType(String applicationName, String objectTypeName) {
    super(applicationName, objectTypeName);
  }

  public static ObjectType getType() {
    return smType;
  }

  @Override
  public String getPrefix() {
    return "DiscussionApp";
  }

  @Override
  public Class getKeyClass() {
    return DiscussionAppFolderKey.class;
  }

  /**
   * Declared with its initialiser before the static block, so the map already exists when the
   * block fills it.
   */
  static private HashMap mOperationMap = new HashMap();

  static {
    // Each key is the category name, a dot and the operation name, matching the strings passed to
    // that Operation's constructor.
    mOperationMap.put("view.view", CATEGORY_VIEW.VIEW);
    mOperationMap.put("view.viewPrivateFolderForum", CATEGORY_VIEW.VIEW_PRIVATE_FOLDER_FORUM);
    mOperationMap.put("create.createForum", CATEGORY_CREATE.CREATE_FORUM);
    mOperationMap.put("admin.admin", CATEGORY_ADMIN.ADMIN);
  }

  @Override
  public Operation findOperationByName(String operationName) throws NoSuchOperationException {
    // For example, "create.createForum" returns CATEGORY_CREATE.CREATE_FORUM, while "createForum"
    // alone finds nothing and throws, because every key carries its category prefix.
    Operation operation = (Operation) mOperationMap.get(operationName);
    if (operation == null)
      throw new NoSuchOperationException(operationName, this.getType());
    return operation;
  }

  @Override
  public ObjectType getContainedType() {
    return ForumType.getType();
  }

  @Override
  public String getFieldsClassName() {
    return "com.jalvinex.sf.server.fields.discussion.DiscussionAppFolderFields";
  }

}
