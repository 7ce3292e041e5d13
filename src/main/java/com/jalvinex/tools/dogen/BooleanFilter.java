/*
 * Configures and writes the boolean filter support of a generated data object. initialize reads
 * the filter element, and writeImplementation then writes a getBooleanFilterOperations method
 * whose returned array lists the supported operations, which for this type can only be the equals
 * operation. initialize must run first, because the flag it sets is false until then.
 */
package com.jalvinex.tools.dogen;

import org.w3c.dom.Element;

/**
 * Data Object filter for the Boolean type.
 *
 */
public class BooleanFilter
  extends AbstractFilter
{
  private boolean mSupportsEquals;

  public void initialize(Element elFilter)
    throws DOGeneratorException
  {
    super.initialize(elFilter);

    if (DOUtils.getFirstChildElement(elFilter) == null) {
      //  By default every operation is supported.
      mSupportsEquals = true;
    } else {
      // When the filter element has child elements, equals is supported only if one of them has
      // the tag equals; otherwise the generated array is empty.
      mSupportsEquals = DOUtils.getFirstChildOfType(elFilter, "equals") != null;
    }
  }

  public String getFilterInterface()
  {
    return "com.jalvinex.sf.common.filter.BooleanFilterable";
  }
  
  public void writeImplementation(CodeWriter codeWriter, 
                                  String filterClass)
    throws DOGeneratorException
  {
    codeWriter.writeCode(
      "public int[] getBooleanFilterOperations()");
    codeWriter.startBlock();
    codeWriter.writeCode(
      "return new int[]");
    codeWriter.startBlock();

    String prefix = "";
    if (mSupportsEquals) {
      codeWriter.writeCode(prefix + "BooleanFilter.EQUALS");
      prefix = ", ";
    }
    codeWriter.endBlock();
    codeWriter.writeCode(";");
    codeWriter.endBlock();
  }
}
