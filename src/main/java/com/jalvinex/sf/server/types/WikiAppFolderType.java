package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.access.rbac.OperationCategory;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

/**
  * The ObjectType for wiki applications.
  *
  */
public class WikiAppFolderType extends FolderType implements Serializable
{
  private static final long serialVersionUID = 4424187346965304066L;
  /**
   * This must come before CATEGORY_VIEW and CATEGORY_CREATE. Their Operation fields are built with
   * smType during static initialization, which runs in textual order, so placed later they would
   * receive null.
   */
  private static ObjectType smType = new WikiAppFolderType();

  /**
   * The container for view operations.
   */
  public static final ViewCategory CATEGORY_VIEW = new ViewCategory();
  public static final class ViewCategory extends OperationCategory
  {
    private static final long serialVersionUID = 8646087230560835510L;
    public final String getName() { return "view"; }
    public final ObjectType getObjectType() { return smType; }
    public final Operation VIEW = new Operation(smType, "view", "view",
        "View Wiki Application", "View the wiki application.");
    public final Operation[] getOperationArray() { return new Operation[] { VIEW }; }
  }

  /**
   * The container for create operations.
   */
  public static final CreateCategory CATEGORY_CREATE = new CreateCategory();
  public static final class CreateCategory extends OperationCategory
  {
    private static final long serialVersionUID = -1851485424868931764L;
    public final String getName() { return "create"; }
    public final ObjectType getObjectType() { return smType; }
    /**
     * Page creation is granted on the folder. WikiPageType defines no create category, so this is
     * where creating wiki pages is checked.
     */
    public final Operation CREATE_WIKI_PAGE = new Operation(smType, "create", "createWikiPage",
        "Create a Wiki Page", "Create a new wiki page.");
    public final Operation[] getOperationArray() { return new Operation[] { CREATE_WIKI_PAGE }; }
  }

  /**
   * Constructs a new instance.
   *
   */
  private WikiAppFolderType()
  {
    super("Wiki", "WikiAppFolder");
  }

  /**
   * Constructs a new instance.
   *
   * @param applicationName the name of the application this type belongs to.
   * @param objectTypeName the name of the object.
   */
  protected WikiAppFolderType(String applicationName, String objectTypeName)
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
    // Matches the WikiApp0000 placeholder in WikiAppFolderKey.typeHandler. The case differs from
    // the "wiki" prefix of WikiPageType.
    return "WikiApp";
  }

  /**
   * {@inheritDoc}
   */
  public Class getKeyClass()
  {
    return WikiAppFolderKey.class;
  }

  /**
   * Filled after the categories exist. Only "view.view" and "create.createWikiPage" are
   * registered, so any other name, for example "edit.edit", makes findOperationByName throw.
   */
  private static HashMap mOperationMap =
  new HashMap();

  static
  {
    mOperationMap.put("view.view", CATEGORY_VIEW.VIEW);
    mOperationMap.put("create.createWikiPage", CATEGORY_CREATE.CREATE_WIKI_PAGE);
  }

  /**
   * {@inheritDoc}
   */
  public Operation findOperationByName(String operationName)
      throws NoSuchOperationException
  {
    Operation operation = (Operation) mOperationMap.get(operationName);
    if (operation == null)
    {
      throw new NoSuchOperationException(operationName, getType());
    }
    return operation;
  }

  /**
   * {@inheritDoc}
   */
  public ObjectType getContainedType()
  {
    // Folders of this type hold wiki pages. Calling this initializes WikiPageType if that has not
    // happened yet.
    return WikiPageType.getType();
  }

  /**
   * {@inheritDoc}
   */
  public String getFieldsClassName()
  {
    return "com.jalvinex.sf.server.fields.wiki.WikiAppFolderFields";
  }
}
