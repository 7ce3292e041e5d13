/*
 * Data holder for three parallel arrays: field names, values and type names. The getters and
 * setters store and return the array references as given. Equality and hashing work on array
 * contents, so two holders with equal elements match even when they hold distinct array objects.
 */
package com.jalvinex.sf.soap43.types;

import java.util.Arrays;

import org.apache.axis.client.Call;

/**
 * This object represents a field values object.
 *
 */
public class SoapFieldValues
{
  private String[] mNames;
  private Object[] mValues;
  private String[] mTypes;

  public String[] getNames()
  {
    return mNames;
  }

  public void setNames(String[] names)
  {
    mNames = names;
  }

  public void setTypes(String[] types)
  {
    mTypes = types;
  }

  public String[] getTypes()
  {
    return mTypes;
  }

  public Object[] getValues()
  {
    return mValues;
  }

  public void setValues(Object[] values)
  {
    mValues = values;
  }

  public static void registerTypeMappings(Call call)
  {
  }

  @Override
  public boolean equals(Object o)
  {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SoapFieldValues)) {
      return false;
    }

    SoapFieldValues soapNamedValues = (SoapFieldValues) o;

    // Arrays.equals treats two null arrays as equal and compares elements with their own equals,
    // one level deep.
    if (!Arrays.equals(mNames, soapNamedValues.mNames)) {
      return false;
    }
    if (!Arrays.equals(mValues, soapNamedValues.mValues)) {
      return false;
    }
    if (!Arrays.equals(mTypes, soapNamedValues.mTypes)) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode()
  {
    // Arrays.hashCode yields 0 for a null array, keeping hashing consistent with the null handling
    // in equals.
    int result = Arrays.hashCode(mNames);
    result = 31 * result + Arrays.hashCode(mValues);
    result = 31 * result + Arrays.hashCode(mTypes);
    return result;
  }
}
