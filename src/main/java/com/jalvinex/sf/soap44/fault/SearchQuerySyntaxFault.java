package com.jalvinex.sf.soap44.fault;

import javax.xml.namespace.QName;

/**
 * <code>SearchQuerySyntaxFault</code> is the fault thrown for a search
 * query with invalid syntax.
 */
public class SearchQuerySyntaxFault extends WebServiceFault {

  /**
   * A single static value for the class; it is not final and starts as null.
   */
  public static QName FAULT_CODE = null;

  public SearchQuerySyntaxFault(Throwable cause) {
    super((QName) null, (String) null);
    throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap44.types.SfQName cannot be resolved\n\tSfQName cannot be resolved\n");
  }

}
