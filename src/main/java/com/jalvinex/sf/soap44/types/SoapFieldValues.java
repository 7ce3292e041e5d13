package com.jalvinex.sf.soap44.types;

import java.util.Arrays;

import org.apache.axis.client.Call;

/**
 * Transfer object (TO) used to transfer field values from the client
 * to the server.
 */
public class SoapFieldValues {
	/**
	 * The name, value and type arrays are stored and returned as given, not copied, so callers and
	 * this object share them.
	 */
	private String[] mNames;
	private Object[] mValues;
	private String[] mTypes;

	/**
	 * Retrieve field names.
	 *
	 * @return field names
	 */
	public String[] getNames() {
		return mNames;
	}

	/**
	 * Set field names.
	 *
	 * @param names field names
	 */
	public void setNames(String[] names) {
		mNames = names;
	}

	/**
	 * Set field types.
	 *
	 * @param types field types
	 */
	public void setTypes(String[] types) {
		mTypes = types;
	}

	/**
	 * Retrieve field types.
	 *
	 * @return field types
	 */
	public String[] getTypes() {
		return mTypes;
	}

	/**
	 * Retrieve field values.
	 *
	 * @return field values
	 */
	public Object[] getValues() {
		return mValues;
	}

	/**
	 * Set field values.
	 *
	 * @param values field values
	 */
	public void setValues(Object[] values) {
		mValues = values;
	}

	public static void registerTypeMappings(Call call) {
		throw new Error("Unresolved compilation problem: \n\tSfQName cannot be resolved\n");
	}

	/**
	 * Determine whether the given object is equal to this object.
	 *
	 * @param o object to compare to this object
	 * @return true if the given object is equal to this object; false otherwise
	 */
	@Override
	public boolean equals(Object o) {
		// The same reference is equal without comparing any array.
		if (this == o) {
			return true;
		}

		if (!(o instanceof SoapFieldValues)) {
			return false;
		}

		SoapFieldValues soapNamedValues = (SoapFieldValues) o;

		// Arrays.equals treats two null arrays as equal and compares elements with equals only one
		// level deep, so a nested array inside mValues is compared by reference.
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

	/**
	 * Return a hash code value for this object.
	 *
	 * @return the hash code value for this object
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		int result = Arrays.hashCode(mNames);
		result = 31 * result + Arrays.hashCode(mValues);
		result = 31 * result + Arrays.hashCode(mTypes);
		return result;
	}
}
