package com.jalvinex.tools.dogen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

public class DataField
{
	/**
	 * Constructor for DataField, constructs a field with the specified name and type.
	 *
	 * @param name The name of the field.
	 * @param type The data-type of the field.
	 */
	public DataField(String name, String type)
	{
		// This constructor leaves the field non-flex, STANDARD_FIELD, not group audited and not
		// user specified text. The helper members, including mHelperMethodParams, stay null.
		mName = name;
		mType = type;
		mIsMutable = true;
		mIsAuditable = true;
		mIsDerived = false;
		mIsSelected = true;
		mIsMandatory = false;
		mFilters = new ArrayList();
	}

	/**
	 * Constructor for DataField, reads the field definition from an XML element.
	 *
	 * @param elDataField Element describing the data field.
	 * @throws DOGeneratorException If the field definition is incomplete or invalid.
	 */
	public DataField(Element elDataField)
		throws DOGeneratorException
	{
		mName = elDataField.getAttribute(NAME_ATTR);
		if ((mName == null) || (mName.length() == 0))
			throw new DOGeneratorException("Data field name must be specified!");

		String fieldIsFlexValue = elDataField.getAttribute(FLEX_VALUE_ATTR);
		mIsFlexValue = YES.equals(fieldIsFlexValue);

		mType = DOUtils.getChildElementText(elDataField, DATA_TYPE_TAG);
		mDescription = DOUtils.getChildElementText(elDataField, DESCRIPTION_TAG);
		mSince = DOUtils.getChildElementText(elDataField, SINCE_TAG);
		mArrayType = DOUtils.getChildElementText(elDataField, ARRAY_TYPE_TAG);
		mSfType = DOUtils.getChildElementText(elDataField, SF_TYPE_TAG);

		if ((mType == null) || (mType.length() == 0))
			throw new DOGeneratorException("Type must be specified for data field: " + mName);

		// A data-type written as "X[]" is split here, and this overrides any array-type element.
		// For example, "String[]" gives mArrayType "String" and mType ARRAY_TYPE.
		if (mType.endsWith("[]"))
		{
			mArrayType = mType.substring(0, mType.length() - 2);
			mType = ARRAY_TYPE;
		}

		// The comparison ignores case, so a data-type of "array" or "ARRAY" also counts as an
		// array. isArray uses the same test, and an array field must have a non-empty element
		// type.
		if (mType.equalsIgnoreCase(ARRAY_TYPE))
		{
			if ((mArrayType == null) || (mArrayType.length() == 0))
				throw new DOGeneratorException("Array type must be specified for data field: " + mName);
		}

		// Is the field mutable?
		mIsMutable = true;
		String fieldIsMutable = elDataField.getAttribute(MUTABLE_ATTR);
		if (NO.equals(fieldIsMutable))
			mIsMutable = false;

		// Is this field user specified text (made safe with SoapSafeString)?
		mIsUserSpecifiedText = false;
		String fieldIsUserSpecifiedText = elDataField.getAttribute(USER_SPECIFIED_TEXT_FIELD_ATTR);
		if (YES.equals(fieldIsUserSpecifiedText))
			mIsUserSpecifiedText = true;

		// Is the field auditable?
		mIsAuditable = true;
		String fieldIsAuditable = elDataField.getAttribute(AUDITABLE_ATTR);
		// An absent or empty auditable attribute copies mutability, so an immutable field is
		// audited only when the attribute says so. Any value other than "no" or "defeat" leaves
		// the field auditable.
		if ((fieldIsAuditable == null) || (fieldIsAuditable.length() == 0))
		{
			mIsAuditable = mIsMutable;
		}
		else if (NO.equals(fieldIsAuditable))
		{
			mIsAuditable = false;
		}
		else if (DEFEAT.equals(fieldIsAuditable))
		{
			System.out.println("WARN: Auditing defeated for field: " + mName);
			mIsAuditable = false;
		}

		// These two flags are read only for auditable fields and otherwise keep their false
		// defaults. For auditable fields, group auditing is on unless the attribute is exactly
		// "no".
		if (isAuditable())
		{
			String fieldGroupAuditingNames = elDataField.getAttribute(GROUP_AUDITING_NAMES_ATTR);
			mIsGroupAuditingNames = true;
			if ((fieldGroupAuditingNames != null) && (fieldGroupAuditingNames.length() != 0))
			{
				if (NO.equals(fieldGroupAuditingNames))
					mIsGroupAuditingNames = false;
			}

			String fieldIncludesSingleChange = elDataField.getAttribute(INCLUDES_SINGLE_CHANGE_ATTR);
			mIncludesSingleChange = false;
			if ((fieldIncludesSingleChange != null) && (fieldIncludesSingleChange.length() != 0))
			{
				if (YES.equals(fieldIncludesSingleChange))
					mIncludesSingleChange = true;
			}
		}

		// what category is the field?
		String categoryStr = elDataField.getAttribute(CATEGORY_ATTR);
		// Any category other than "custom" or "flex", including none at all, becomes
		// STANDARD_FIELD.
		if (CUSTOM.equals(categoryStr))
			mCategory = DataField.CUSTOM_FIELD;
		else if (FLEX.equals(categoryStr))
			mCategory = DataField.FLEX_FIELD;
		else
			mCategory = DataField.STANDARD_FIELD;

		// Is this field derived?
		mIsDerived = false;
		mHelperClassName = null;
		mHelperMethodName = null;
		mHelperMethodParams = new ArrayList();

		// Only the exact value "yes" marks a field derived, and a derived field then needs a
		// helper with both a class name and a method name.
		String fieldDerived = elDataField.getAttribute(DERIVED_ATTR);
		if ((fieldDerived != null) && YES.equals(fieldDerived))
		{
			mIsDerived = true;

			Element elHelper = DOUtils.getFirstChildOfType(elDataField, HELPER_TAG);
			if (elHelper == null)
				throw new DOGeneratorException("Helper tag must be specified for derived fields.");

			mHelperClassName = DOUtils.getChildElementText(elHelper, CLASS_NAME_TAG);
			if (mHelperClassName == null)
				throw new DOGeneratorException("Helper class must be specified for dervied fields.");

			mHelperMethodName = DOUtils.getChildElementText(elHelper, METHOD_NAME_TAG);
			if (mHelperMethodName == null)
				throw new DOGeneratorException("Helper method must be specified for dervied fields.");

			Element elParams = DOUtils.getFirstChildOfType(elHelper, METHOD_PARAMS_TAG);
			if (elParams != null)
			{
				Element elParam = DOUtils.getFirstChildOfType(elParams, METHOD_PARAM_TAG);
				while (elParam != null)
				{
					String paramName = elParam.getAttribute(NAME_ATTR);
					if ((paramName == null) || (paramName.length() == 0))
						throw new DOGeneratorException("Helper method parameter name not specified.");
					// Parameters are kept in document order, which is the argument order of the
					// generated helper call.
					mHelperMethodParams.add(paramName);
					elParam = DOUtils.getNextChildOfType(elParam, METHOD_PARAM_TAG);
				}
			}
		}

		// Is this field selected?
		mIsSelected = true;
		String fieldIsSelected = elDataField.getAttribute(SELECTED_ATTR);
		if ((fieldIsSelected != null) && (fieldIsSelected.length() != 0))
		{
			if (NO.equals(fieldIsSelected))
				mIsSelected = false;
		}

		// Is this field mandatory?
		mIsMandatory = false;
		String fieldIsMandatory = elDataField.getAttribute(MANDATORY_ATTR);
		if ((fieldIsMandatory != null) && (fieldIsMandatory.length() != 0))
		{
			if (YES.equals(fieldIsMandatory))
				mIsMandatory = true;
		}

		mFilters = new ArrayList();
		Element elFilters = DOUtils.getFirstChildOfType(elDataField, "filters");
		if (elFilters != null)
		{
			Element elFilter = DOUtils.getFirstChildOfType(elFilters, "filter");
			while (elFilter != null)
			{
				String filterName = DOUtils.getElementText(elFilter);
				// Filter elements with empty text are skipped rather than added as empty names.
				if ((filterName != null) && (filterName.length() != 0))
					mFilters.add(filterName);
				elFilter = DOUtils.getNextChildOfType(elFilter, "filter");
			}
		}

		Element elQueryPath = DOUtils.getFirstChildOfType(elDataField, "query-path");
		// This check must run after mIsDerived is settled, so that a query path on a derived field
		// is rejected.
		if (elQueryPath != null)
		{
			if (mIsDerived)
				throw new DOGeneratorException("Cannot specify a query path on a derived field.");

			String queryPath = DOUtils.getElementText(elQueryPath);
			this.setQueryPath(queryPath);
		}
	}

	/**
	 * Returns the name of the field.
	 *
	 * @return Name of the field.
	 */
	public String getName()
	{
		return mName;
	}

	/**
	 * Returns the data-type of the field.
	 *
	 * @return Data-type of the field.
	 */
	public String getType()
	{
		return mType;
	}

	/**
     * Returns the name of the type but with any leading package
     * stripped off.
     *
     * @return Data-type of the field.
     */
	public String getTypeClassBaseName()
	{
		// Strips everything up to the last dot. For example, "a.b.ProjectKey" gives "ProjectKey",
		// and a type without a dot is returned as is.
		int lastDot = mType.lastIndexOf('.');
		if (lastDot == -1)
			return mType;

		return mType.substring(lastDot + 1);
	}

	/**
     * Returns the array-type of the field.
     *
     * @return array-type of field.
     */
	public String getArrayType()
	{
		return mArrayType;
	}

	/**
 * Returns the sf-type of the field.
 *
 * @return sf-type of field.
 */
	public String getSfType()
	{
		return mSfType;
	}

	/**
     * Determines whether this field is mutable.
     *
     * @return True if this field is mutable, false if not.
     */
	public boolean isMutable()
	{
		return mIsMutable;
	}

	/**
     * Determines whether this field is auditable.
     *
     * @return True if this field is auditable, else false.
     */
	public boolean isAuditable()
	{
		return mIsAuditable;
	}

	/**
     * Determines whether names in potentially composite values
     * should be group audited.
     *
     * @return True if names are to be group audited, else false.
     */
	public boolean isGroupAuditingNames()
	{
		return mIsGroupAuditingNames;
	}

	/**
     * Determines whether this field is user specified text (a k a comments of some kind)
     *
     * @return True if this field is user specified text
     */
	public boolean isUserSpecifiedText()
	{
		return mIsUserSpecifiedText;
	}

	/**
     * Determines whether composite values in which group
     * auditing names are set should always report at least
     * one single change report.
     *
     * @return True if a single change report is to be generated, else false.
     */
	public boolean includesSingleChange()
	{
		return mIncludesSingleChange;
	}

	/**
     * Determines whether this field is selected
     *
     * @return True if this field is selected
     */
	public boolean isSelected()
	{
		return mIsSelected;
	}

	/**
	 * Returns the list of filters defined for this field.
	 *
	 * @return List of filter names.
	 */
	public ArrayList getFilters()
	{
		return mFilters;
	}

	/**
	 * Sets the query-path for this field.
	 *
	 * @param queryPath The query-path.
	 */
	public void setQueryPath(String queryPath)
	{
		mQueryPath = queryPath;
	}

	/**
	 * Returns the query-path defined for this field.  May be null.
	 *
	 * @return The query-path.
	 */
	public String getQueryPath()
	{
		return mQueryPath;
	}

	/**
	 * Produces a field declaration statement.
	 *
	 * @param codeWriter CodeWriter to output declaration to.
	 */
	public void declareField(CodeWriter codeWriter)
	{
		// Derived and unselected fields get no storage, because a derived value always comes from
		// its helper.
		if (!isSelected() || isDerived())
			return;

		codeWriter.startJavaDocComment();

		if (!DOUtils.isEmpty(mDescription))
			codeWriter.javaDocComment(mDescription);
		if (!DOUtils.isEmpty(mSince))
			codeWriter.javaDocComment("@since " + mSince);

		codeWriter.endJavaDocComment();

		if (isArray())
			codeWriter.writeCode("private " + mArrayType + " " + mName + "[];");
		else
			codeWriter.writeCode("private " + mType + " " + mName + ";");
	}

	/**
	 * Produces a get method
	 *
	 * @param codeWriter CodeWriter to output method to.
	 */
	public void declareGetMethod(CodeWriter codeWriter)
		throws DOGeneratorException
	{
		// Unlike the field and the setter, a getter is also generated for derived fields.
		if (!isSelected())
			return;

		codeWriter.startJavaDocComment();

		codeWriter.javaDocComment("Returns '" + mName + "'.");

		if (!DOUtils.isEmpty(mDescription))
			codeWriter.javaDocComment(mDescription);
		if (!DOUtils.isEmpty(mSince))
			codeWriter.javaDocComment("@since " + mSince);

		codeWriter.javaDocComment("@return Value of '" + mName + "'.");

		codeWriter.endJavaDocComment();

		if (isArray())
			codeWriter.writeCode("public " + DOUtils.className(mArrayType) + "[] " + getGetMethodName() + "()");
		else
			codeWriter.writeCode("public " + DOUtils.className(mType) + " " + getGetMethodName() + "()");

		codeWriter.startBlock();

		// The generated getter calls the helper with one getter per parameter and a comma after
		// all but the last. For example, params "a" and "b" give getA(), getB(). A parameter
		// naming this field is rejected because the getter would call itself.
		if (isDerived())
		{
			codeWriter.writeCode("return " + mHelperClassName + "." + mHelperMethodName + "(");
			Iterator iter = mHelperMethodParams.iterator();
			while (iter.hasNext())
			{
				String paramName = (String) iter.next();

				if (paramName.equals(mName))
					throw new DOGeneratorException("Recursive reference to getter in derived field: " + mName);

				codeWriter.writeCode("    " + "get" + paramName.substring(0, 1).toUpperCase() + paramName.substring(1) + "()" + (iter.hasNext() ? "," : ""));
			}
			codeWriter.writeCode(");");
		}
		else if (isArray())
		{
			// The generated getter never returns null for an array and gives an empty array
			// instead.
			codeWriter.writeCode("if (" + mName + " == null)");
			codeWriter.startBlock();
			codeWriter.writeCode("return new " + DOUtils.className(mArrayType) + "[0];");
			codeWriter.endBlock();

			codeWriter.writeCode("return " + mName + ";");
		}
		else if (mType.equals("Date") || mType.equals("java.util.Date"))
		{
			// The getter hands out a clone and the setter stores a copy, so callers cannot change
			// the stored Date through either reference.
			codeWriter.writeCode("if (" + mName + " == null)");
			codeWriter.startBlock();
			codeWriter.writeCode("return null;");
			codeWriter.endBlock();

			codeWriter.writeCode("return (Date) " + mName + ".clone();");
		}
		else
		{
			codeWriter.writeCode("return " + mName + ";");
		}

		codeWriter.endBlock();
	}

	/**
	 * Gets the name of the get method for this field.
	 *
	 * @return Name of the get method.
	 */
	public String getGetMethodName()
	{
		// Only the first character is upper-cased, so "dueDate" becomes "getDueDate". An empty
		// name makes substring throw StringIndexOutOfBoundsException.
		return "get" + mName.substring(0, 1).toUpperCase() + mName.substring(1);
	}

	/**
	 * Gets the name of the set method for this field.
	 *
	 * @return Name of the set method.
	 */
	public String getSetMethodName()
	{
		return "set" + mName.substring(0, 1).toUpperCase() + mName.substring(1);
	}

	/**
	 * Produces a set method
	 *
	 * @param codeWriter CodeWriter to output method to.
	 */
	public void declareSetMethod(CodeWriter codeWriter)
	{
		if (!isSelected() || isDerived())
			return;

		codeWriter.startJavaDocComment();

		codeWriter.javaDocComment("Sets '" + mName + "'.");

		if (!DOUtils.isEmpty(mDescription))
			codeWriter.javaDocComment(mDescription);
		if (!DOUtils.isEmpty(mSince))
			codeWriter.javaDocComment("@since " + mSince);

		codeWriter.javaDocComment("@param " + mName + " Value of '" + mName + "'.");

		codeWriter.endJavaDocComment();

		if (isArray())
		{
			codeWriter.writeCode("public void set" + mName.substring(0, 1).toUpperCase() + mName.substring(1) +
				"(" + DOUtils.className(mArrayType) + " " + mName + "[])");
		}
		else
		{
			codeWriter.writeCode("public void set" + mName.substring(0, 1).toUpperCase() + mName.substring(1) +
				"(" + DOUtils.className(mType) + " " + mName + ")");
		}

		codeWriter.startBlock();

		// The Date test comes first, so a Date field marked userSpecified is copied rather than
		// passed through SoapSafeString.makeSafe.
		if (mType.equals("Date") || mType.equals("java.util.Date"))
		{
			codeWriter.writeCode("if (" + mName + " == null)");
			codeWriter.startBlock();
			codeWriter.writeCode("this." + mName + " = null;");
			codeWriter.endBlock();
			codeWriter.writeCode("else");
			codeWriter.startBlock();
			codeWriter.writeCode("this." + mName + " = new Date(" + mName + ".getTime());");
			codeWriter.endBlock();
		}
		else if (isUserSpecifiedText())
		{
			codeWriter.writeCode("this." + mName + " = SoapSafeString.makeSafe(" + mName + ");");
		}
		else
		{
			codeWriter.writeCode("this." + mName + " = " + mName + ";");
		}

		codeWriter.endBlock();
	}

	/**
	 * Returns true if this field is an array.
	 *
	 * @return true or false
	 */
	public boolean isArray()
	{
		return mType.equalsIgnoreCase(ARRAY_TYPE);
	}

	/**
	 * Returns true if this field is derived.
	 *
	 * @return true or false
	 */
	public boolean isDerived()
	{
		return mIsDerived;
	}

	/**
	 * Determines whether this field is mandatory.
	 *
	 * @return True if this field is mandatory.
	 */
	public boolean isMandatory()
	{
		return mIsMandatory;
	}

	/**
   * Returns the category of this field
   * 
   * @return int
   */
	public int getCategory()
	{
		return mCategory;
	}

	/**
	 * Produces a compare method for this field.
	 *
	 * @param codeWriter CodeWriter to output method to.
	 * @param currentClassName Name of the data object class being generated.
	 */
	public void declareCompareMethod(CodeWriter codeWriter, String currentClassName)
	{

		if (isDerived() || !isSelected())
			return;

		codeWriter.startJavaDocComment();

		codeWriter.javaDocComment("Method to compare this field with the same field in another data object of the same type");
		codeWriter.javaDocComment("@param otherDO the other data object");
		codeWriter.javaDocComment("@return true or false");

		codeWriter.endJavaDocComment();

		codeWriter.writeCode("private boolean " + getCompareMethod() + "(" + currentClassName + " otherDO)");

		codeWriter.startBlock();

		codeWriter.writeCode("return com.jalvinex.sf.server.services.core.DOUtil.compare(" + getGetMethod()
			+ "(), otherDO." + getGetMethod() + "());");

		codeWriter.endBlock();
	}

	/**
	 * Produces the code that records audit changes for this field.
	 *
	 * @param codeWriter CodeWriter to output code to.
	 */
	public void generateAuditableChange(CodeWriter codeWriter)
	{

		// The emitted block uses propertyType, oldValue, newValue, changes and otherDO from the
		// enclosing generated method. Each field's code sits in its own block, so every field gets
		// its own changeAdded.
		if (!mIsAuditable || isDerived() || !isSelected())
			return;

		codeWriter.emptyLine();
		codeWriter.writeCode("if (!" + getCompareMethod() + "(otherDO))");
		codeWriter.startBlock();

		String propTypeStr;

		codeWriter.writeCode("propertyType = null;");
		codeWriter.writeCode("oldValue = null;");
		codeWriter.writeCode("newValue = null;");
		codeWriter.writeCode("boolean changeAdded = false;");

		// A non-empty sf-type takes precedence over the Java type. "SfUser" maps to USERNAME,
		// names ending in "Key" are looked up by name, and others use the upper-cased constant, so
		// "Project" gives AuditingPropertyType.PROJECT.
		if ((mSfType != null) && (mSfType.length() != 0))
		{
			if ("SfUser".equals(mSfType))
				propTypeStr = "AuditingPropertyType.USERNAME";
			else if (mSfType.endsWith("Key"))
				propTypeStr = "AuditingPropertyType.lookup(\"" + mSfType + "\")";
			else
				propTypeStr = "AuditingPropertyType." + mSfType.toUpperCase();

			codeWriter.writeCode("propertyType = " + propTypeStr + ";");
			codeWriter.writeCode("oldValue = SfTypeHelper.convertToString(propertyType.toString(), " + getGetMethod() + "());");
			codeWriter.writeCode("newValue = SfTypeHelper.convertToString(propertyType.toString(), otherDO." + getGetMethod() + "());");
		}
		else if (mType.equals("String"))
		{
			codeWriter.writeCode("propertyType = AuditingPropertyType.STRING;");
			codeWriter.writeCode("oldValue = " + getGetMethod() + "();");
			codeWriter.writeCode("newValue = otherDO." + getGetMethod() + "();");
		}
		else if (mType.equals("boolean"))
		{
			codeWriter.writeCode("propertyType = AuditingPropertyType.BOOLEAN;");
			codeWriter.writeCode("oldValue = Boolean.toString(" + getGetMethod() + "());");
			codeWriter.writeCode("newValue = Boolean.toString(otherDO." + getGetMethod() + "());");
		}
		else if (mType.equals("int"))
		{
			codeWriter.writeCode("propertyType = AuditingPropertyType.INTEGER;");
			codeWriter.writeCode("oldValue = Integer.toString(" + getGetMethod() + "());");
			codeWriter.writeCode("newValue = Integer.toString(otherDO." + getGetMethod() + "());");
		}
		else if (mType.equals("long"))
		{
			codeWriter.writeCode("propertyType = AuditingPropertyType.LONG;");
			codeWriter.writeCode("oldValue = Long.toString(" + getGetMethod() + "());");
			codeWriter.writeCode("newValue = Long.toString(otherDO." + getGetMethod() + "());");
		}
		else if (mType.equals("float"))
		{
			codeWriter.writeCode("propertyType = AuditingPropertyType.FLOAT;");
			codeWriter.writeCode("oldValue = Float.toString(" + getGetMethod() + "());");
			codeWriter.writeCode("newValue = Float.toString(otherDO." + getGetMethod() + "());");
		}
		else if (mType.equals("double"))
		{
			codeWriter.writeCode("propertyType = AuditingPropertyType.DOUBLE;");
			codeWriter.writeCode("oldValue = Double.toString(" + getGetMethod() + "());");
			codeWriter.writeCode("newValue = Double.toString(otherDO." + getGetMethod() + "());");
		}
		else if (mType.equals("char"))
		{
			codeWriter.writeCode("propertyType = AuditingPropertyType.CHAR;");
			codeWriter.writeCode("oldValue = Character.toString(" + getGetMethod() + "());");
			codeWriter.writeCode("newValue = Character.toString(otherDO." + getGetMethod() + "());");
		}
		else if (mType.equals("java.util.Date") || mType.equals("Date"))
		{
			codeWriter.writeCode("propertyType = AuditingPropertyType.DATE;");
			codeWriter.writeCode("oldValue = SfTypeHelper.convertToString(\"Date\", " + getGetMethod() + "());");
			codeWriter.writeCode("newValue = SfTypeHelper.convertToString(\"Date\", otherDO." + getGetMethod() + "());");
		}
		else if (mType.endsWith("Key"))
		{
			codeWriter.writeCode("SfKey thisKey = " + getGetMethod() + "();");
			codeWriter.writeCode("SfKey otherKey = otherDO." + getGetMethod() + "();");
			codeWriter.writeCode("propertyType = AuditingPropertyType.lookup(\"" + getTypeClassBaseName() + "\");");
			codeWriter.writeCode("oldValue = (thisKey == null) ? null : thisKey.getGuid();");
			codeWriter.writeCode("newValue = (otherKey == null) ? null : otherKey.getGuid();");
		}
		else
		{
			// Other types are audited as composites: types ending in "DO" through auditableChanges
			// and the rest as Auditable. A null side is replaced by a new instance, so appearing
			// or vanishing values are compared against defaults, and the type needs a no-argument
			// constructor.
			codeWriter.writeCode("Collection fieldChanges = null;");
			if (mType.endsWith("DO"))
			{
				codeWriter.writeCode(mType + " thisFieldDO = " + getGetMethod() + "();");
				codeWriter.writeCode(mType + " otherFieldDO = otherDO." + getGetMethod() + "();");
				codeWriter.writeCode("if (thisFieldDO == null) thisFieldDO = new " + mType + "();");
				codeWriter.writeCode("if (otherFieldDO == null) otherFieldDO = new " + mType + "();");
				codeWriter.writeCode("fieldChanges = thisFieldDO.auditableChanges(otherFieldDO);");
			}
			else
			{
				codeWriter.writeCode("Auditable thisField = " + getGetMethod() + "();");
				codeWriter.writeCode("Auditable otherField = otherDO." + getGetMethod() + "();");
				codeWriter.writeCode("if (thisField == null) thisField = new " + mType + "();");
				codeWriter.writeCode("if (otherField == null) otherField = new " + mType + "();");
				codeWriter.writeCode("fieldChanges = thisField.getAuditingChanges(otherField);");
			}
			codeWriter.writeCode("for (java.util.Iterator iter = fieldChanges.iterator(); iter.hasNext();)");
			codeWriter.startBlock();

			codeWriter.writeCode("AuditChange fieldChange = (AuditChange) iter.next();");
			// Without group auditing, sub-change names pass through unchanged. With group auditing
			// but no single change, the field name gets the sub-name appended only for several
			// sub-changes: field "m" reports "m" for one change but "m.a" and "m.b" for two. With
			// includesSingleChange the sub-name is always appended.
			if (!isGroupAuditingNames())
			{
				codeWriter.writeCode("String propertyName = fieldChange.getPropertyName();");
			}
			else
			{

				if (!includesSingleChange())
				{
					codeWriter.writeCode("String propertyName = \"" + mName + "\";");
					codeWriter.writeCode("if (fieldChanges.size() > 1)");
					codeWriter.startBlock();
					codeWriter.writeCode("propertyName += \".\" + fieldChange.getPropertyName();");
					codeWriter.endBlock();
				}
				else
				{
					codeWriter.writeCode("String propertyName = \"" + mName + ".\" + fieldChange.getPropertyName();");
				}
			}

			// ValueMap sub-changes use the AuditChange constructor that takes the extra true
			// argument.
			if (mType.equals("com.jalvinex.sf.server.types.ValueMap"))
				codeWriter.writeCode("changes.add(new AuditChange(propertyName, true, fieldChange.getPropertyType(), fieldChange.getOldValue(), fieldChange.getNewValue()));");
			else
				codeWriter.writeCode("changes.add(new AuditChange(propertyName, fieldChange.getPropertyType(), fieldChange.getOldValue(), fieldChange.getNewValue()));");
			codeWriter.endBlock();

			// This is set even when fieldChanges is empty, so a composite field never gets the
			// whole-field change below.
			codeWriter.writeCode("changeAdded = true;");
		}

		// The scalar branches leave changeAdded false, so they add exactly one change named after
		// the field.
		codeWriter.writeCode("if (!changeAdded)");
		codeWriter.startBlock();

		codeWriter.writeCode("changes.add(new AuditChange(\"" + mName + "\", propertyType, oldValue, newValue));");

		codeWriter.endBlock();

		codeWriter.endBlock();
	}

	/**
	 * Gets the name of the compare method for this field.
	 *
	 * @return Name of the compare method.
	 */
	public String getCompareMethod()
	{
		return "compare" + mName.substring(0, 1).toUpperCase() + mName.substring(1);
	}

	/**
	 * Gets the name of the get method for this field.
	 *
	 * @return Name of the get method.
	 */
	public String getGetMethod()
	{
		return "get" + mName.substring(0, 1).toUpperCase() + mName.substring(1);
	}

	// smTypeMap stores the mapping between primitive types and their
	// associated holder i.e. object types
	private static HashMap smTypeMap = new HashMap();

	/**
	 * Maps primitive type names to wrapper class names for casting and boxing in the generated get
	 * and set calls.
	 */
	static
	{
		smTypeMap.put("int", "Integer");
		smTypeMap.put("long", "Long");
		smTypeMap.put("char", "Character");
		smTypeMap.put("short", "Short");
		smTypeMap.put("boolean", "Boolean");
		smTypeMap.put("float", "Float");
		smTypeMap.put("double", "Double");
		smTypeMap.put("byte", "Byte");
	}

	/**
	 * Writes a setXXX method call.
	 *
	 * @param codeWriter CodeWriter to output to.
	 * @param object     Object code.
	 * @param dataExpr   Data value expression.
	 */
	public void writeSetMethodCall(CodeWriter codeWriter, String object, String dataExpr)
	{
		String setter = getSetMethodName();
		if (isArray())
		{
			// The value is cast to an array of the element type, for example (String[]) for
			// element type "String".
			codeWriter.writeCode(object + "." + setter + "((" + mArrayType + "[]) " + dataExpr + ");");
		}
		else if (mType.equals("Boolean"))
		{
			codeWriter.writeCode("if (" + dataExpr + " instanceof Number)");
			codeWriter.startBlock();
			codeWriter.writeCode(object + "." + setter + "(Boolean.valueOf(((Number)" + dataExpr + ").intValue() != 0));");
			codeWriter.endBlock();
			codeWriter.writeCode("else if (" + dataExpr + " instanceof String)");
			codeWriter.startBlock();
			codeWriter.writeCode("java.util.regex.Pattern pattern = java.util.regex.Pattern.compile(\"^\\\\s*(0|false)\\\\s*$\", java.util.regex.Pattern.CASE_INSENSITIVE);");
			codeWriter.writeCode("java.util.regex.Matcher matcher = pattern.matcher((String)" + dataExpr + ");");
			codeWriter.writeCode(object + "." + setter + "(Boolean.valueOf(!matcher.matches()));");
			codeWriter.endBlock();
			codeWriter.writeCode("else");
			codeWriter.startBlock();
			codeWriter.writeCode(object + "." + setter + "(((Boolean)" + dataExpr + "));");
			codeWriter.endBlock();
		}
		else if (smTypeMap.get(mType) != null)
			codeWriter.writeCode(object + "." + setter + "(((" + smTypeMap.get(mType) + ") " + dataExpr + ")." + mType + "Value());");
		else
			codeWriter.writeCode(object + "." + setter + "((" + mType + ") " + dataExpr + ");");
	}

	/**
     * Writes a getXXX method call.
     *
     * @param codeWriter CodeWriter to output to.
     */
	public void writeGetMethodCall(CodeWriter codeWriter)
	{
		String getter = getGetMethodName();
		// Boxes primitive getter results: boolean uses Boolean.valueOf, and the others construct
		// the wrapper, for example "return (Integer) new Integer(getCount());".
		Object heldType = smTypeMap.get(mType);
		if (heldType != null)
		{
			if (heldType.equals("Boolean"))
				codeWriter.writeCode("return Boolean.valueOf(" + getter + "());");
			else
				codeWriter.writeCode("return (" + smTypeMap.get(mType) + ") " + "new " + smTypeMap.get(mType) + "(" + getter + "());");
		}
		else
		{
			codeWriter.writeCode("return " + getter + "();");
		}
	}

	/**
	 * Determines whether this field is a flex value.
	 *
	 * @return True if this field is a flex value.
	 */
	public boolean isFlexValue()
	{
		return mIsFlexValue;
	}

	// XML Tags
	private static final String DATA_TYPE_TAG = "data-type";
	private static final String DESCRIPTION_TAG = "description";
	private static final String SINCE_TAG = "since";
	private static final String ARRAY_TYPE_TAG = "array-type";
	private static final String SF_TYPE_TAG = "sf-type";

	// XML Attribute Values
	private static final String MUTABLE_ATTR = "mutable";
	private static final String NAME_ATTR = "name";
	private static final String AUDITABLE_ATTR = "auditable";
	private static final String GROUP_AUDITING_NAMES_ATTR = "groupAuditingNames";
	private static final String INCLUDES_SINGLE_CHANGE_ATTR = "includesSingleChange";
	private static final String SELECTED_ATTR = "selected";
	private static final String MANDATORY_ATTR = "mandatory";
	private static final String USER_SPECIFIED_TEXT_FIELD_ATTR = "userSpecified";

	private static final String CATEGORY_ATTR = "category";
	private static final String CUSTOM = "custom";
	private static final String FLEX = "flex";

	private static final String YES = "yes";
	private static final String NO = "no";
	private static final String DEFEAT = "defeat";

	private static final String DERIVED_ATTR = "derived";
	private static final String HELPER_TAG = "helper";
	private static final String CLASS_NAME_TAG = "class-name";
	private static final String METHOD_NAME_TAG = "method-name";
	private static final String METHOD_PARAMS_TAG = "method-params";
	private static final String METHOD_PARAM_TAG = "method-param";
	private static final String FLEX_VALUE_ATTR = "flexValue";

	// Data fields
	private boolean mIsFlexValue;
	private String mName;
	private String mDescription;
	private String mSince;
	private String mType;
	private boolean mIsUserSpecifiedText;
	/**
	 * Holds one of STANDARD_FIELD, CUSTOM_FIELD or FLEX_FIELD.
	 */
	private int mCategory;
	public static final int STANDARD_FIELD = 0;
	public static final int CUSTOM_FIELD = 1;
	public static final int FLEX_FIELD = 2;

	// Array Fields
	private String mArrayType;

	// sfType - Important only for auditable values
	private String mSfType;

	// Is field mutable?
	private boolean mIsMutable;

	// Is field auditable?
	private boolean mIsAuditable;

	// Is field group audited?
	private boolean mIsGroupAuditingNames;

	// Does auditor always include a single change for this field?
	private boolean mIncludesSingleChange;

	// Is field derived?
	private boolean mIsDerived;

	// Is field selected?
	private boolean mIsSelected;

	// Is field mandatory?
	private boolean mIsMandatory;

	// List of filters
	private ArrayList mFilters;

	// If field is derived, who supplies its value to the strategy?
	private String mHelperClassName;

	// If field is derived, what method of HelperClassName supplies its value?
	private String mHelperMethodName;

	// If field is derived, what parameters are supplied to HelperMethodName?
	// This is a list of data field names from which the values are got to pass to
	// the helper method.
	private List mHelperMethodParams;

	// Type for arrays
	public static final String ARRAY_TYPE = "Array";

	// Optional query path to get the object, or part of an object
	private String mQueryPath;

}
