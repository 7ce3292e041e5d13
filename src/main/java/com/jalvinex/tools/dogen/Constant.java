/*
 * Holds one constant read from a descriptor element, with a required name attribute and optional
 * description, data-type and data-value children. declareConstant writes it as a public static
 * final field through a CodeWriter, preceded by a javadoc when a description is present.
 */
package com.jalvinex.tools.dogen;

import org.w3c.dom.Element;

/**
 * Model for a class constant.
 *
 */
public class Constant
{
  private String name;
  private String description;
  private String type;
  private String value;

  private static final String DATA_TYPE_TAG = "data-type";
  private static final String DATA_VALUE_TAG = "data-value";
  private static final String NAME_ATTR = "name";
  private static final String DESCRIPTION_TAG = "description";

  public Constant(Element elConstant) throws DOGeneratorException
  {
    name = elConstant.getAttribute(NAME_ATTR);
    // getAttribute returns an empty string when the attribute is absent, so the length check is
    // what rejects a missing name.
    if (name == null || name.length() == 0) {
      throw new DOGeneratorException("Constant name must be specified!");
    }
    description = DOUtils.getChildElementText(elConstant, DESCRIPTION_TAG);
    type = DOUtils.getChildElementText(elConstant, DATA_TYPE_TAG);
    value = DOUtils.getChildElementText(elConstant, DATA_VALUE_TAG);
  }

  public String getName()
  {
    return name;
  }

  public String getType()
  {
    return type;
  }

  public String getValue()
  {
    return value;
  }

  public void declareConstant(CodeWriter codeWriter)
  {
    if (!DOUtils.isEmpty(description)) {
      codeWriter.startJavaDocComment();
      codeWriter.javaDocComment(description);
      codeWriter.endJavaDocComment();
    }
    String declaredValue = value;
    // Only String types get the value wrapped in quotes: type String with value abc gives "abc",
    // while int with 5 is written as is. declareConstant needs a data-type child, since type is
    // dereferenced here.
    if (type.equals("String") || type.equals("java.lang.String")) {
      declaredValue = "\"" + value + "\"";
    }
    codeWriter.writeCode(
      "public static final " + type + " " + name + " = " + declaredValue + ";");
  }
}
