package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

/**
  * The ObjectType for wiki page versions.
  *
  */
public class WikiPageVersionType extends ObjectType implements Serializable
{
  /**
   * Unlike the other wiki types, this extends ObjectType directly and defines no operation
   * categories.
   */
  private static final long serialVersionUID = 538506977681998374L;
  /**
   * The sole no-argument instance. getType hands it out so callers share one type object.
   */
  private static ObjectType smType = new WikiPageVersionType();

  /**
   * Constructs a new instance.
   *
   */
  private WikiPageVersionType()
  {
    super("Wiki", "WikiPageVersion");
  }

  /**
   * Constructs a new instance.
   *
   * @param applicationName the name of the application this type belongs to.
   * @param objectTypeName the name of the object.
   */
  protected WikiPageVersionType(String applicationName, String objectTypeName)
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
    // Matches the wikiv0000 placeholder in WikiPageVersionKey.typeHandler.
    return "wikiv";
  }

  /**
   * {@inheritDoc}
   */
  public Class getKeyClass()
  {
    return WikiPageVersionKey.class;
  }

  /**
   * {@inheritDoc}
   */
  public boolean isEJB3Object()
  {
    return true;
  }

  /**
   * Nothing puts entries into this map, so every call to findOperationByName ends in
   * NoSuchOperationException.
   */
  private static HashMap mOperationMap =
  new HashMap();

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
  public String getFieldsClassName()
  {
    return "com.jalvinex.sf.server.fields.wiki.WikiPageVersionFields";
  }
}
