package com.jalvinex.sf.soap43.util;

import com.jalvinex.sf.server.services.field.FieldList;

import java.util.TreeSet;

import com.jalvinex.sf.soap43.types.SoapNamedValues;

/**
 * Utility methods related to fields, used by the SOAP services.
 *
 */
public class FieldSoapUtil
{
  /**
   * Determines whether or not the specified field type is one of the new field types.
   *
   * @param type the field type
   * @return boolean true if the type is one of the new field types, false otherwise
   */
  public static boolean isNewFieldType(String type)
  {
    return false;
  }

  /**
   * Removes all fields of the new field types from the field values.
   *
   * @param flexFields the collection of field values
   * @param fieldList the list of fields
   */
  public static void filterNewTypeFields(SoapNamedValues flexFields, FieldList fieldList)
  {
  }

  private static TreeSet smFilteredDisplayTypes;

}
