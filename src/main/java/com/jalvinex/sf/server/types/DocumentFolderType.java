/*
 * Describes the DocumentFolder type of the DocMan application: a folder that holds documents, with
 * permissions in five categories (view, edit, create, admin, delete). The shared type instance is
 * built first, each category singleton then creates its Operations against it, and a static block
 * files all six Operations in a map under "category.operation" keys. findOperationByName serves
 * permission lookups from that map, getContainedType points to DocumentType, and isEJB3Object
 * reports true.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.access.rbac.OperationCategory;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class DocumentFolderType extends FolderType implements Serializable {
  /**
   * Required by the Java spec
   *
   * @see java.io.Serializable
   */
  private static final long serialVersionUID = 8011685119242165888L;

  /**
   * Has to come before every CATEGORY_ field, since static fields initialise top to bottom and the
   * Operations take smType as their type.
   */
  static private ObjectType smType = new DocumentFolderType();

  /* Operation categories within this type */
  static public final ViewCategory CATEGORY_VIEW = new ViewCategory();

  /**
   * Single-instance category; CATEGORY_VIEW is the only way its Operation fields are reached.
   */
  public final static class ViewCategory extends OperationCategory {
    /**
     * Required by the Java spec
     *
     * @see java.io.Serializable
     */
    private static final long serialVersionUID = -4020772782087486099L;

    public final String getName() {
      return "view";
    }

    public final ObjectType getObjectType() {
      return smType;
    }

    public final Operation VIEW = new Operation(smType, "view", "view", "View Document Folder", "View document folder.");

    /**
     * A new array each call keeps callers from altering what the category reports.
     */
    public final Operation[] getOperationArray() {
      return new Operation[] { VIEW };
    }
  }

  /* Operation categories within this type */
  static public final EditCategory CATEGORY_EDIT = new EditCategory();

  /**
   * Holds the permission to change folder properties, registered as "edit.edit".
   */
  public final static class EditCategory extends OperationCategory {
    /**
     * Required by the Java spec
     *
     * @see java.io.Serializable
     */
    private static final long serialVersionUID = 3433013077933637333L;

    public final String getName() {
      return "edit";
    }

    public final ObjectType getObjectType() {
      return smType;
    }

    public final Operation EDIT = new Operation(smType, "edit", "edit", "Edit Document Folder", "Edit document folder properties.");

    public final Operation[] getOperationArray() {
      return new Operation[] { EDIT };
    }
  }

  /* Operation categories within this type */
  static public final CreateCategory CATEGORY_CREATE = new CreateCategory();

  /**
   * The only category here with two operations, one for creating subfolders and one for creating
   * documents.
   */
  public final static class CreateCategory extends OperationCategory {
    /**
     * Required by the Java spec
     *
     * @see java.io.Serializable
     */
    private static final long serialVersionUID = 1471555115559642208L;

    public final String getName() {
      return "create";
    }

    public final ObjectType getObjectType() {
      return smType;
    }

    /**
     * Map key "create.createDocumentFolder"; the third constructor argument must match the text
     * after the dot.
     */
    public final Operation CREATE_DOCUMENT_FOLDER = new Operation(smType, "create", "createDocumentFolder",
        "Create Document Folder", "Create a new document folder.");
    /**
     * Map key "create.createDocument".
     */
    public final Operation CREATE_DOCUMENT = new Operation(smType, "create", "createDocument", "Create Document",
        "Create a new document.");

    /**
     * Order follows the field order: folder creation first, then document creation.
     */
    public final Operation[] getOperationArray() {
      return new Operation[] { CREATE_DOCUMENT_FOLDER, CREATE_DOCUMENT };
    }
  }

  /* Operation categories within this type */
  static public final AdminCategory CATEGORY_ADMIN = new AdminCategory();

  /**
   * Holds one operation, registered as "admin.admin".
   */
  public final static class AdminCategory extends OperationCategory {
    /**
     * Required by the Java spec
     *
     * @see java.io.Serializable
     */
    private static final long serialVersionUID = -5585496928396739893L;

    public final String getName() {
      return "admin";
    }

    public final ObjectType getObjectType() {
      return smType;
    }

    public final Operation ADMIN = new Operation(smType, "admin", "admin", "Document Folder Adiministration",
        "Document folder administration.");

    public final Operation[] getOperationArray() {
      return new Operation[] { ADMIN };
    }
  }

  /* Operation categories within this type */
  static public final DeleteCategory CATEGORY_DELETE = new DeleteCategory();

  /**
   * Holds one operation, registered as "delete.delete".
   */
  public final static class DeleteCategory extends OperationCategory {
    /**
     * Required by the Java spec
     *
     * @see java.io.Serializable
     */
    private static final long serialVersionUID = -4815843357426589836L;

    public final String getName() {
      return "delete";
    }

    public final ObjectType getObjectType() {
      return smType;
    }

    public final Operation DELETE = new Operation(smType, "delete", "delete", "Delete Document Folder",
        "Delete a document folder.");

    public final Operation[] getOperationArray() {
      return new Operation[] { DELETE };
    }
  }

  /**
   * Used only to build smType, with application "DocMan" and type name "DocumentFolder".
   */
  private DocumentFolderType() {
    super("DocMan", "DocumentFolder");
  }

  protected DocumentFolderType(String applicationName, String objectTypeName) {
    super(applicationName, objectTypeName);
  }

  public static ObjectType getType() {
    return smType;
  }

  @Override
  public String getPrefix() {
    return "docf";
  }

  @Override
  public Class getKeyClass() {
    return DocumentFolderKey.class;
  }

  @Override
  public boolean isEJB3Object() {
    return true;
  }

  /**
   * Created before the static block below, which fills it.
   */
  static private HashMap mOperationMap = new HashMap();

  static {
    // Six entries across five categories; adding an Operation to a category without adding it here
    // leaves it unreachable through findOperationByName.
    mOperationMap.put("view.view", CATEGORY_VIEW.VIEW);
    mOperationMap.put("edit.edit", CATEGORY_EDIT.EDIT);
    mOperationMap.put("create.createDocumentFolder", CATEGORY_CREATE.CREATE_DOCUMENT_FOLDER);
    mOperationMap.put("create.createDocument", CATEGORY_CREATE.CREATE_DOCUMENT);
    mOperationMap.put("admin.admin", CATEGORY_ADMIN.ADMIN);
    mOperationMap.put("delete.delete", CATEGORY_DELETE.DELETE);
  }

  @Override
  public Operation findOperationByName(String operationName) throws NoSuchOperationException {
    // For example, "delete.delete" returns CATEGORY_DELETE.DELETE, while "remove.delete" or null
    // gets no entry and throws.
    Operation operation = (Operation) mOperationMap.get(operationName);
    if (operation == null)
      throw new NoSuchOperationException(operationName, this.getType());
    return operation;
  }

  @Override
  public ObjectType getContainedType() {
    return DocumentType.getType();
  }

  @Override
  public String getFieldsClassName() {
    return "com.jalvinex.sf.server.fields.docman.DocumentFolderFields";
  }
}
