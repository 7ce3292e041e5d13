/*
 * Reads a data-list XML descriptor and from it writes Java source for an alias class, a row class,
 * a list class and a filter class, or hands the whole descriptor to a SOAP generator instead.
 * initialize must run first. It validates the root, derives the alias, row and filter class names
 * from the list class name, and builds the constant, data field, filter and object-search
 * collections that every writer iterates. generate checks whether the list class file is stale and
 * then calls the four class generators; each one rechecks its own target file and writes package,
 * imports, header and members through its own CodeWriter. The generated alias class assigns the
 * column ids and name constants that the row, list and filter classes refer to.
 */
package com.jalvinex.tools.dogen;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <p/>
 * This listDescriptor contains information about a data list. Defines the data fields implemented in the base data row class.
 * <p/>
 */
public class DataListDescriptor extends AbstractDataDescriptor {
    public static final String PUBLIC_ID_11 = "-//VA Software, Inc.//DTD Data List 1.1//EN";
    public static final String PUBLIC_ID_12 = "-//VA Software, Inc.//DTD Data List 1.2//EN";
    public static final String PUBLIC_ID_13 = "-//VA Software, Inc.//DTD Data List 1.3//EN";
    public static final String PUBLIC_ID_14 = "-//VA Software, Inc.//DTD Data List 1.4//EN";

    /**
     * True only when the root element's soap attribute is exactly "yes". In that case generate
     * passes the descriptor to SoapListGenerator and writes none of the alias, row, list or filter
     * classes.
     */
    private boolean mSoap;
    private String mDescription;
    private String mSince;
    /**
     * Keyed by each change-history release attribute in natural String order, so a release "10"
     * sorts before "9". Each value lists that release's non-blank change texts. Two elements with
     * the same release keep only the later list, because put replaces the earlier entry.
     */
    private SortedMap mChangeHistory;
    private String mFieldBeanClass;             // The fully qualified class name of the field bean.
    /**
     * Member path appended to "fields." when a generated getBaseQuery passes the field bean on to
     * the parent list's getBaseQuery. When it is empty, the bean itself is passed.
     */
    private String mParentFieldBeanPath;
    private String mListClass;                  // The fully qualified class name for the list
    /**
     * Read from the abstract attribute of list-class, where only the exact value "yes" gives true.
     * It is exposed through isAbstract and is not consulted by the writers here.
     */
    private boolean mAbstract;
    private String mListExtendClass;            // The fully qualified class name the list extends. May be empty.
    /**
     * Value of the rowInterface attribute on list-class. When it is non-empty, it is placed ahead
     * of Cloneable and Serializable in the row class's implements clause.
     */
    private String mRowInterfaceClass;
    private String mAliasClass;                 // The fully qualified alias class name for the list.
    private String mAliasExtendClass;           // The fully qualified class name the alias extends. May be null.
    private String mRowClass;                   // The fully qualified class name for the row.
    private String mRowExtendClass;             // The fully qualified class name the row extends. May be null.
    private String mFilterClass;                // The fully qualified filter class name for the list.
    private String mFilterExtendClass;          // The fully qualified class name the filter extends. May be null.
    private Map mConstants;                     // A {@link Map} of field {@link Constant} descriptors.
    private Map mDataFields;                    // A {@link Map} of field {@link DataField} descriptors.
    /**
     * Names of the data fields whose DataField reports a flex value. When the set holds any names,
     * the list class gets a getFlexValueColumnNames method that returns exactly these names.
     */
    private Set mFlexFields;                    // flex fields
    /**
     * A LinkedHashMap, so filters keep document order, and a second filter with the same name
     * replaces the first. Data fields refer to these entries by name in generateFilterClass.
     */
    private Map mFilters;                       // map of Filter name to Filter
    /**
     * Maps an object name to a primary-key column name, in document order. Each entry becomes a
     * nested SearchFilterable class in the filter class.
     */
    private Map mObjectSearch;
    /**
     * Raw source text copied, unindented, into the row class body just before its closing brace.
     */
    private String mCustomMethods;
    /**
     * Cleared at the start of each importClasses call, so it only stops the same type from being
     * imported twice within one generated file.
     */
    private Set mImportedTypes;                 // a set of the types imported in the generated class
    /**
     * Raw source text copied, unindented, into the list class body just before its closing brace.
     */
    private String mListCustomMethods;
    /**
     * True only when the element text is exactly "yes". It adds the getBaseQuery overload that
     * takes selected columns and a filter flag, which is also skipped when there is no field bean
     * class.
     */
    private boolean mGenerateSelectColumnsQuery;

    /**
     * initialize rejects any document whose root element has a different name.
     */
    private static final String DOCUMENT_ROOT_TAG = "sf-data-list";
    private static final String DESCRIPTION_TAG = "description";
    private static final String LIST_CLASS_TAG = "list-class";
    private static final String CUSTOM_METHODS_TAG = "custom-methods";
    private static final String CUSTOM_METHODS_LIST_TAG = "custom-methods-list";
    private static final String FIELD_BEAN_TAG = "field-bean";
    private static final String PARENT_FIELD_BEAN_PATH_TAG = "parent-field-bean-path";
    private static final String GENERATE_SELECTABLE_COLUMNS_QUERY_TAG = "generate-selectable-columns-query";
    private static final String EXTENDS_ATTR = "extends";
    private static final String ROW_INTERFACE_ATTR = "rowInterface";
    /**
     * Fully qualified runtime base classes and exceptions. importClasses writes each of them into
     * every generated alias, row, list and filter file.
     */
    private static final String DATA_ROW_CLASS = "com.jalvinex.sf.server.services.core.DataRow";
    private static final String DATA_LIST_CLASS = "com.jalvinex.sf.server.services.core.DataList";
    /**
     * Row superclass used when the list-class element gives no extends attribute.
     */
    private static final String CUSTOM_ROW_CLASS = "com.jalvinex.sf.server.services.core.CustomDataRow";
    /**
     * List superclass used when no extends attribute is given; its type parameter receives the
     * generated list's E.
     */
    private static final String CUSTOM_LIST_CLASS = "com.jalvinex.sf.server.services.core.CustomDataList";
    private static final String QUERY_CLASS = "com.jalvinex.sf.server.common.querygenerator.Query";
    private static final String FIELD_ELEMENT_CLASS = "com.jalvinex.sf.server.common.querygenerator.element.FieldElement";
    private static final String INVALID_COLUMN_INDEX_EXCEPTION = "com.jalvinex.sf.server.services.core.InvalidColumnIndexException";
    private static final String INVALID_COLUMN_NAME_EXCEPTION = "com.jalvinex.sf.server.services.core.InvalidColumnNameException";
    private static final String SF_SYSTEM_EXCEPTION = "com.jalvinex.sf.common.SfSystemException";
    /**
     * Package prefixed to objectName + "Type" in the generated getObjectType of each object-search
     * filter.
     */
    private static final String OBJECT_TYPES_PACKAGE = "com.jalvinex.sf.server.types";
    /**
     * Name of the Float data field that initialize adds when a full-text filter or an
     * object-search element is present, unless a data field with this name already exists.
     */
    private static final String SEARCH_SCORE_COLUMN = "searchScore";


    /**
     * Reads the data list definition from the descriptor document.
     */
    public void initialize(Document xmlDescriptorDoc, String xmlDescriptorFileName, long lastModified) throws DOGeneratorException {
        // Steps run in an order of dependence. The list class name must be read and checked before
        // the alias, row and filter names are cut from it. The data fields must exist before flex
        // fields are collected and before filters or object searches may add the search score
        // field. Any failed check throws DOGeneratorException and leaves the later fields unset.
        Element elDoc = xmlDescriptorDoc.getDocumentElement();
        String docName = elDoc.getNodeName();
        setSourceName(xmlDescriptorFileName);
        setLastModified(lastModified);

        // Validate root element.
        if (!docName.equals(DOCUMENT_ROOT_TAG)) {
            throw new DOGeneratorException("Root element must be <" + DOCUMENT_ROOT_TAG + ">.");
        }

        // Get attributes.
        mSoap = "yes".equals(elDoc.getAttribute("soap"));

        // Get description.
        mDescription = DOUtils.getChildElementText(elDoc, DESCRIPTION_TAG);

        // Get since
        mSince = DOUtils.getChildElementText(elDoc, "since");

        // Get the change history
        mChangeHistory = new TreeMap();
        // Every change-history child of the root is read, and each one must carry a non-empty
        // release attribute.
        for (Element elChangeHistory = DOUtils.getFirstChildOfType(elDoc, "change-history");
             elChangeHistory != null;
             elChangeHistory = DOUtils.getNextChildOfType(elChangeHistory, "change-history")) {

            String release = elChangeHistory.getAttribute("release");
            if (DOUtils.isEmpty(release)) {
                throw new DOGeneratorException("Missing 'release' attribute on <change-history>!");
            }

            // The list is stored in the map before it is filled. A release whose change elements
            // are all blank therefore still appears, with an empty list.
            List changeList = new ArrayList();
            mChangeHistory.put(release, changeList);

            for (Element elChange = DOUtils.getFirstChildOfType(elChangeHistory, "change");
                 elChange != null;
                 elChange = DOUtils.getNextChildOfType(elChange, "change")) {

                // Blank change texts are dropped rather than kept as empty entries.
                String change = DOUtils.getElementText(elChange);
                if (!DOUtils.isEmpty(change)) {
                    changeList.add(change);
                }
            }
        }

        // Get the class name of the field bean
        mFieldBeanClass = DOUtils.getChildElementText(elDoc, FIELD_BEAN_TAG);
        mParentFieldBeanPath = DOUtils.getChildElementText(elDoc, PARENT_FIELD_BEAN_PATH_TAG);

        // Get list class.
        Element elListClass = DOUtils.getFirstChildOfType(elDoc, LIST_CLASS_TAG);
        // The DOM getAttribute method returns an empty string for an absent attribute. Without an
        // extends attribute, the list extend class is therefore empty rather than null.
        if (elListClass != null) {
            mListClass = DOUtils.getElementText(elListClass);
            mListExtendClass = elListClass.getAttribute(EXTENDS_ATTR);
            // A parent list class must also end in "List", because its row class name is built by
            // cutting off the last four characters.
            if (!DOUtils.isEmpty(mListExtendClass) && !mListExtendClass.endsWith("List")) {
                throw new DOGeneratorException("List extend class must end with List suffix: " + xmlDescriptorFileName);
            }
            mRowInterfaceClass = elListClass.getAttribute(ROW_INTERFACE_ATTR);
        }
        // The "List" suffix is required because the row class name is built by removing exactly
        // four characters from the end of this name.
        if (DOUtils.isEmpty(mListClass) || !mListClass.endsWith("List")) {
            throw new DOGeneratorException("List class must be specified and end with List suffix: " + xmlDescriptorFileName);
        }

        // Get the abstract attribute of the list class
        mAbstract = "yes".equals(elListClass.getAttribute("abstract"));

        // Derive the alias, row and filter class names from the list class name.
        mAliasClass = mListClass + "Alias";
        // The three parent-derived names are set only when there is a list extend class. Otherwise
        // they stay null, and the alias writers test for that null directly.
        if (!DOUtils.isEmpty(mListExtendClass)) {
            mAliasExtendClass = mListExtendClass + "Alias";
        }
        // For "com.x.FooList" this gives "com.x.FooRow". The alias and filter names keep the
        // suffix: "com.x.FooListAlias" and "com.x.FooListFilter".
        mRowClass = mListClass.substring(0, mListClass.length() - 4) + "Row";
        if (!DOUtils.isEmpty(mListExtendClass)) {
            // A parent "com.x.BaseList" likewise gives the row superclass "com.x.BaseRow".
            mRowExtendClass = mListExtendClass.substring(0, mListExtendClass.length() - 4) + "Row";
        }
        mFilterClass = mListClass + "Filter";
        if (!DOUtils.isEmpty(mListExtendClass)) {
            mFilterExtendClass = mListExtendClass + "Filter";
        }

        // Get constants.
        mConstants = getConstantDescriptors(elDoc);

        // Get fields.
        mDataFields = getDataFieldDescriptors(elDoc);

        // Find the flex fields.
        mFlexFields = new HashSet<String>();
        // Flex fields are collected here, before filters and object searches run. A search score
        // field added further down is therefore not among them.
        for (Iterator iterator = mDataFields.values().iterator(); iterator.hasNext();) {
            DataField dataField = (DataField) iterator.next();
            if (dataField.isFlexValue()) {
                mFlexFields.add(dataField.getName());
            }
        }

        // Now get the custom methods.
        mCustomMethods = DOUtils.getChildElementText(elDoc, CUSTOM_METHODS_TAG);

        mListCustomMethods = DOUtils.getChildElementText(elDoc, CUSTOM_METHODS_LIST_TAG);

        // Does it generate a select columns query
        mGenerateSelectColumnsQuery = "yes".equals(DOUtils.getChildElementText(elDoc, GENERATE_SELECTABLE_COLUMNS_QUERY_TAG));

        // Create empty imported types set
        mImportedTypes = new HashSet<String>();

        // Get any filters
        mFilters = new LinkedHashMap();
        // Every element child of filter-defs must be one of the eight known filter tags. Any other
        // tag stops initialization with an exception that names the tag and the file.
        Element elFilterDefs = DOUtils.getFirstChildOfType(elDoc, "filter-defs");
        if (elFilterDefs != null) {
            for (Element elFilter = DOUtils.getFirstChildElement(elFilterDefs);
                 elFilter != null;
                 elFilter = DOUtils.getNextChildElement(elFilter)) {

                String tag = elFilter.getTagName();
                Filter filter;
                if (tag.equals("string-filter")) {
                    filter = new StringFilter();

                } else if (tag.equals("numeric-filter")) {
                    filter = new NumericFilter();

                } else if (tag.equals("boolean-filter")) {
                    filter = new BooleanFilter();

                } else if (tag.equals("date-filter")) {
                    filter = new DateFilter();

                } else if (tag.equals("full-text-filter")) {
                    filter = new FullTextFilter();

                    // A full-text filter needs a row column for the search score. A Float field
                    // named by SEARCH_SCORE_COLUMN is added once, unless the descriptor already
                    // declared it.
                    if (!mDataFields.containsKey(SEARCH_SCORE_COLUMN)) {
                        mDataFields.put(SEARCH_SCORE_COLUMN, new DataField(SEARCH_SCORE_COLUMN, "Float"));
                    }

                } else if (tag.equals("field-value-filter")) {
                    filter = new FieldValueFilter();

                } else if (tag.equals("multiselect-filter")) {
                    filter = new MultiselectFilter();

                } else if (tag.equals("object-type-filter")) {
                    filter = new ObjectTypeFilter();

                } else {
                    throw new DOGeneratorException("Unknown filter element: " + tag + " (" + xmlDescriptorFileName + ")");
                }

                // Each filter reads its own settings from its element and is then stored under the
                // name it reports.
                filter.initialize(elFilter);
                mFilters.put(filter.getFilterName(), filter);
            }
        }

        // Always created, and empty when the element is absent, so generateFilterClass can iterate
        // it without a null check.
        mObjectSearch = new LinkedHashMap();
        Element elObjectSearch = DOUtils.getFirstChildOfType(elDoc, "object-search");
        if (elObjectSearch != null) {
            for (Element elObject = DOUtils.getFirstChildOfType(elObjectSearch, "object");
                 elObject != null;
                 elObject = DOUtils.getNextChildOfType(elObject, "object")) {

                String objectName = DOUtils.getChildElementText(elObject, "object-name");
                String primaryKey = DOUtils.getChildElementText(elObject, "primary-key");

                // Both children are required for every object entry.
                if (DOUtils.isEmpty(objectName) || DOUtils.isEmpty(primaryKey)) {
                    throw new DOGeneratorException("object-name and primary-key must be specified for object-search.");
                }

                // A repeated object name keeps only its last primary key.
                mObjectSearch.put(objectName, primaryKey);
            }

            // The search score field is added whenever the object-search element exists, even if
            // it lists no objects.
            if (!mDataFields.containsKey(SEARCH_SCORE_COLUMN)) {
                mDataFields.put(SEARCH_SCORE_COLUMN, new DataField(SEARCH_SCORE_COLUMN, "Float"));
            }
        }
    }

    /**
     * Get the base class name for the list.
     */
    public String getListExtendClass() {
        // Empty when list-class has no extends attribute, because the value comes straight from
        // getAttribute.
        return mListExtendClass;
    }

    /**
     * Get the row class name for the list.
     */
    public String getRowClass() {
        return mRowClass;
    }

    /**
     * Get the name of the base class for the row class.
     */
    public String getRowExtendClass() {
        // Null when the list has no base list.
        return mRowExtendClass;
    }

    /**
     * Get a Map of {@link Constant} instances, each of which defines a constant field in the data row.
     */
    public Map getConstants() {
        return mConstants;
    }

    /**
     * Get a Map of {@link DataField} instances, each of which defines a field in the data row.
     */
    public Map getDataFields() {
        // Returns the map itself, so a caller that changes it also changes what every writer
        // iterates.
        return mDataFields;
    }

    /**
     * Return the name of the list class.
     */
    public String getListClass() {
        return mListClass;
    }

    /**
     * Return the abstract flag of the list class.
     */
    public boolean isAbstract() {
        return mAbstract;
    }

    /**
     * Get description.
     */
    public String getDescription() {
        return mDescription;
    }

    /**
     * Gets the revision from which this object was introduced.
     */
    public String getSince() {
        return mSince;
    }

    /**
     * Gets the revision change history for this object.
     */
    public SortedMap getChangeHistory() {
        // Sorted by release string; each value is a list of change texts.
        return mChangeHistory;
    }

    /**
     * Generates the SOAP classes, or the alias, row, list and filter classes, if the list class is out of date.
     */
    public GenerationReport generate(File baseDir, DOConfig config, boolean force) throws DOGeneratorException {
        // Only the list class file is checked here. If it needs no generation, nothing is written,
        // but a report is still returned. Each of the four generators then rechecks its own target
        // file with the same force flag.
        File targetFile = DOUtils.computeFilePath(baseDir, mListClass);
        if (isGenerationRequired(targetFile, force)) {
            if (mSoap) {
                SoapListGenerator soapGenerator = new SoapListGenerator();
                soapGenerator.generateSoapClasses(this, baseDir, config);
            } else {
                // The alias class is written first. The row, list and filter classes all refer to
                // its name and id constants.
                generateAliasClass(baseDir, config, force);
                generateDataRowClass(baseDir, config, force);
                generateDataListClass(baseDir, config, force);
                generateFilterClass(baseDir, config, force);
            }
        }
        // The field count includes any search score field that initialize added.
        return new GenerationReport(mDataFields.size(), getUnsupportedTypes());
    }

    /**
     * Generate the alias base class.
     */
    public void generateAliasClass(File baseDir, DOConfig config, boolean force) throws DOGeneratorException {
        // Returns without writing when isGenerationRequired reports the target as current and
        // force does not override that.
        File targetFile = DOUtils.computeFilePath(baseDir, mAliasClass);
        if (!isGenerationRequired(targetFile, force)) {
            return;
        }
        System.out.println("Generating " + mAliasClass);

        // Create parent dirs if we need to.
        File targetDir = targetFile.getParentFile();
        if (!targetDir.exists()) {
            targetDir.mkdir();
        }

        // Every line of this file goes through this one writer, in the order of the calls below,
        // until it is closed.
        CodeWriter codeWriter = new CodeWriter(targetFile);
        codeWriter.writeCopyright(getSourceName());

        // Write package.
        String packageName = DOUtils.getClassPackage(mAliasClass);
        // The package line is left out when DOUtils.getClassPackage gives null for the class name.
        if (packageName != null) {
            codeWriter.writePackage(packageName);
        }

        // Write imports.
        importClasses(codeWriter);

        // write class header
        writeAliasClassHeader(codeWriter);

        // The alias body holds the name and id constants with their lookup map, followed by the
        // two static lookup methods that the list class calls.
        codeWriter.startBlock();
        writeListAliasMaps(codeWriter);

        writeListAliasGetColumnNameMethod(codeWriter);
        writeListAliasGetColumnIdMethod(codeWriter);
        codeWriter.endBlock();
        codeWriter.close();
    }

    /**
     * The generated smFieldMap holds both directions: name to Integer id, and Integer id to name.
     * Keys of the two kinds never collide, because a String never equals an Integer.
     */
    private void writeListAliasMaps(CodeWriter codeWriter) {
        codeWriter.writeCode("private static HashMap smFieldMap = new HashMap();");

        // Name constants are written for every non-derived field, including fields that are not
        // selected. getBaseQuery refers to them for any field with a query path.
        for (Iterator dataFieldNames = mDataFields.keySet().iterator(); dataFieldNames.hasNext();) {
            String dataFieldName = (String) dataFieldNames.next();
            DataField dataField = (DataField) mDataFields.get(dataFieldName);

            if (dataField.isDerived()) {
                continue;
            }

            String fieldNameConstant = DOUtils.makeConstantName(dataFieldName);
            codeWriter.writeCode("public static final String " + fieldNameConstant + " = \"" + dataFieldName + "\";");
        }

        // Ids continue from the parent alias. A parent with base 0 and three selected fields
        // returns 3 from getNextColumnId, so the child's first field gets id 3 and parent and
        // child ids do not overlap.
        if (mAliasExtendClass != null) {
            codeWriter.writeCode("protected static final int smBaseFieldId = " + mAliasExtendClass + ".getNextColumnId();");
        } else {
            codeWriter.writeCode("protected static final int smBaseFieldId = 0;");
        }
        codeWriter.emptyLine();

        // Only non-derived, selected fields get ids, numbered in map iteration order. With fields
        // a (selected), b (not selected) and c (selected), a gets smBaseFieldId + 0, c gets
        // smBaseFieldId + 1, and getNextColumnId returns smBaseFieldId + 2.
        int fieldId = 0;
        for (Iterator dataFieldNames = mDataFields.keySet().iterator(); dataFieldNames.hasNext();) {
            String dataFieldName = (String) dataFieldNames.next();
            DataField dataField = (DataField) mDataFields.get(dataFieldName);

            if (dataField.isDerived() || !dataField.isSelected()) {
                continue;
            }

            String fieldNameConstant = DOUtils.makeConstantName(dataFieldName);
            String fieldIdConstant = makeConstantId(dataFieldName);

            codeWriter.writeCode("protected static final int " + fieldIdConstant + " = smBaseFieldId + " + fieldId + ";");
            // Each id is registered in its own static block written right after its constant. The
            // constant is therefore declared before the block that uses it.
            codeWriter.startBlock("static");
            codeWriter.writeCode("smFieldMap.put(" + fieldNameConstant + ", new Integer(" + fieldIdConstant + "));");
            codeWriter.writeCode("smFieldMap.put(new Integer(" + fieldIdConstant + "), " + fieldNameConstant + ");");
            codeWriter.endBlock();
            fieldId++;
        }
        codeWriter.emptyLine();

        // Tells a child alias where its own numbering starts.
        codeWriter.writeCode("protected static int getNextColumnId()");
        codeWriter.startBlock();
        codeWriter.writeCode("return smBaseFieldId + " + fieldId + ";");
        codeWriter.endBlock();

        codeWriter.emptyLine();
    }

    /**
     * The generated getColumnName looks the name up in this alias's map. An id from a parent level
     * is not there, so it is passed to the parent alias. The root alias throws
     * IllegalArgumentException naming the id.
     */
    private void writeListAliasGetColumnNameMethod(CodeWriter codeWriter) {
        codeWriter.startJavaDocComment();
        codeWriter.javaDocComment("Gets column name by its ID.");
        codeWriter.endJavaDocComment();
        codeWriter.writeCode("protected static String getColumnName(int columnId)");
        codeWriter.startBlock();
        codeWriter.writeCode("String columnName = (String) smFieldMap.get(new Integer(columnId));");
        if (mAliasExtendClass != null) {
            codeWriter.writeCode("if (columnName == null)");
            codeWriter.startBlock();
            codeWriter.writeCode("return " + mAliasExtendClass + ".getColumnName(columnId);");
            codeWriter.endBlock();
        } else {
            codeWriter.writeCode("if (columnName == null)");
            codeWriter.startBlock();

            codeWriter.writeCode("String msg = \"columnId: \" + columnId;");
            codeWriter.writeCode("throw new IllegalArgumentException(msg);");
            codeWriter.endBlock();
        }
        codeWriter.writeCode("return columnName;");
        codeWriter.endBlock();
    }

    /**
     * Same lookup in the other direction. A missed name goes to the parent alias, and at the root
     * it throws InvalidColumnNameException carrying the name.
     */
    private void writeListAliasGetColumnIdMethod(CodeWriter codeWriter) {
        codeWriter.startJavaDocComment();
        codeWriter.javaDocComment("Gets column ID by its name.");
        codeWriter.endJavaDocComment();
        codeWriter.writeCode("protected static int getColumnId(String columnName) throws InvalidColumnNameException");
        codeWriter.startBlock();
        codeWriter.writeCode("Integer columnId = (Integer) smFieldMap.get(columnName);");
        if (mAliasExtendClass != null) {
            codeWriter.writeCode("if (columnId == null)");
            codeWriter.startBlock();
            codeWriter.writeCode("return " + mAliasExtendClass + ".getColumnId(columnName);");
            codeWriter.endBlock();
        } else {
            codeWriter.writeCode("if (columnId == null)");
            codeWriter.startBlock();

            codeWriter.writeCode("throw new InvalidColumnNameException(columnName);");
            codeWriter.endBlock();
        }
        codeWriter.writeCode("return columnId.intValue();");
        codeWriter.endBlock();
    }

    /**
     * Generate the data row class.
     */
    public void generateDataRowClass(File baseDir, DOConfig config, boolean force) throws DOGeneratorException {
        File targetFile = DOUtils.computeFilePath(baseDir, mRowClass);
        if (!isGenerationRequired(targetFile, force)) {
            return;
        }
        System.out.println("Generating " + mRowClass);

        // Create parent dirs if we need to.
        File targetDir = targetFile.getParentFile();
        if (!targetDir.exists()) {
            targetDir.mkdir();
        }

        CodeWriter codeWriter = new CodeWriter(targetFile);
        codeWriter.writeCopyright(getSourceName());

        // Write package.
        String packageName = DOUtils.getClassPackage(mRowClass);
        if (packageName != null) {
            codeWriter.writePackage(packageName);
        }

        // Write imports.
        importClasses(codeWriter);

        // Write the class header.
        writeRowClassHeader(codeWriter);
        codeWriter.startBlock();

        // Members are written in a fixed order: constants, field declarations, clone, per-field
        // get/set/compare methods, getColumnDataById, equals, hashCode and toString.
        writeConstantDeclarations(codeWriter);
        writeDataFieldDeclarations(codeWriter);
        writeDataRowCloneMethod(codeWriter);
        writeDataRowAccessorMethods(codeWriter);
        writeDataRowGetColumnDataByIdMethod(codeWriter);
        writeDataRowEqualsMethod(codeWriter);
        writeDataRowHashcodeMethod(codeWriter);
        writeDataRowToStringMethod(codeWriter);

        // Write custom methods.
        if (mCustomMethods != null) {
            // Inserted after all generated members, just before the class's closing brace.
            codeWriter.writeCodeNoIndent(mCustomMethods);
        }

        // Write class footer.
        codeWriter.endBlock();
        codeWriter.close();
    }

    /**
     * The generated toString is one concatenation spread over several lines. For selected fields a
     * and b in FooRow it yields "[FooRow a = <a>, b = <b>, " followed by super.toString() and "]".
     */
    private void writeDataRowToStringMethod(CodeWriter codeWriter) {
        codeWriter.startJavaDocComment();
        codeWriter.javaDocComment("@see Object#toString");
        codeWriter.endJavaDocComment();

        codeWriter.writeCode("public String toString()");
        codeWriter.startBlock();
        codeWriter.writeCode("return \"[" + DOUtils.className(mRowClass) + " \" + ");

        for (Iterator dataFieldNames = mDataFields.keySet().iterator(); dataFieldNames.hasNext();) {
            String dataFieldName = (String) dataFieldNames.next();
            DataField dataField = (DataField) mDataFields.get(dataFieldName);
            if (dataField.isDerived() || !dataField.isSelected()) {
                continue;
            }
            codeWriter.writeCode("\"" + dataField.getName() + " = \" + " + dataField.getName() + " + \", \" + ");
        }
        codeWriter.writeCode("super.toString() + \"]\";");
        codeWriter.endBlock();
        codeWriter.emptyLine();
    }

    /**
     * The getClass test makes rows of different classes unequal, even when one extends the other.
     * The generated condition chains super.equals with the compare method that getCompareMethod
     * names for each selected, non-derived field.
     */
    private void writeDataRowEqualsMethod(CodeWriter codeWriter) {
        codeWriter.startJavaDocComment();
        codeWriter.javaDocComment("@see Object#equals");
        codeWriter.endJavaDocComment();

        codeWriter.writeCode("public boolean equals(Object object)");
        codeWriter.startBlock();
        codeWriter.writeCode("if (object == null || getClass() != object.getClass())");
        codeWriter.startBlock();
        codeWriter.writeCode("return false;");
        codeWriter.endBlock();
        codeWriter.writeCode(DOUtils.className(mRowClass) + " otherDO = (" + DOUtils.className(mRowClass) + ") object;");

        codeWriter.writeCode("if (super.equals(otherDO)");
        for (Iterator dataFieldNames = mDataFields.keySet().iterator(); dataFieldNames.hasNext();) {
            String dataFieldName = (String) dataFieldNames.next();
            DataField dataField = (DataField) mDataFields.get(dataFieldName);
            if (dataField.isDerived() || !dataField.isSelected()) {
                continue;
            }
            codeWriter.writeCode("&& " + dataField.getCompareMethod() + "(otherDO)");
        }
        codeWriter.writeCode(")");
        codeWriter.startBlock();
        codeWriter.writeCode("return true;");
        codeWriter.endBlock();
        codeWriter.writeCode("return false;");
        codeWriter.endBlock();
    }

    /**
     * The generated hashCode only returns super.hashCode(), and its Javadoc carries the note
     * written here.
     */
    private void writeDataRowHashcodeMethod(CodeWriter codeWriter) {
        codeWriter.startJavaDocComment();
        codeWriter.javaDocComment("@see Object#hashCode");
        codeWriter.javaDocComment("This is a placeholder that should use the object id for the hashcode");
        codeWriter.endJavaDocComment();

        codeWriter.writeCode("public int hashCode()");
        codeWriter.startBlock();
        codeWriter.writeCode("return super.hashCode();");
        codeWriter.endBlock();
    }

    private void writeRealDataRowHashcodeMethod(CodeWriter codeWriter) {
        codeWriter.startJavaDocComment();
        codeWriter.javaDocComment("@see Object#hashCode");
        codeWriter.endJavaDocComment();

        codeWriter.writeCode("public int hashCode()");
        codeWriter.startBlock();
        codeWriter.writeCode("int result = super.hashCode();");

        for (Iterator dataFieldNames = mDataFields.keySet().iterator(); dataFieldNames.hasNext();) {
            String dataFieldName = (String) dataFieldNames.next();
            DataField dataField = (DataField) mDataFields.get(dataFieldName);
            if (dataField.isDerived() || !dataField.isSelected()) {
                continue;
            }

            if (dataField.getType().equals("int")) {
                codeWriter.writeCode("result = 29 * result + " + dataFieldName + ";");
            } else if (dataField.getType().equals("boolean")) {
                codeWriter.writeCode("result = 29 * result + (" + dataFieldName + " ? 1 : 0);");
            } else if (dataField.getType().equals("long")) {
                codeWriter.writeCode("result = 29 * result + (int) (" + dataFieldName + " ^ (" + dataFieldName + " >>> 32));");
            } else if (dataField.getType().equals("double")) {
                codeWriter.writeCode("long temp" + dataFieldName
                                + " = " + dataFieldName + " != +0.0d ? Double.doubleToLongBits(" + dataFieldName + ") : 0l;");
                codeWriter.writeCode("result = 29 * result + (int) (temp" + dataFieldName
                                + " ^ (temp" + dataFieldName + " >>> 32));");
            } else {
                codeWriter.writeCode("result = 29 * result + ("
                                + dataFieldName + " != null ? " + dataFieldName + ".hashCode() : 0);");
            }
        }
        codeWriter.writeCode("return result;");
        codeWriter.endBlock();
    }

    /**
     * The root row uses a switch, because its alias ids are smBaseFieldId + n with smBaseFieldId =
     * 0, which are constant expressions that case labels accept. In a child row, smBaseFieldId
     * comes from a method call, so those ids are not compile-time constants. An if/else-if chain
     * is written instead, ending in a call to the parent row.
     */
    private void writeDataRowGetColumnDataByIdMethod(CodeWriter codeWriter) {
        codeWriter.startJavaDocComment();
        codeWriter.javaDocComment("@see CustomDataRow#getColumnDataById");
        codeWriter.endJavaDocComment();

        codeWriter.writeCode("public Object getColumnDataById(int columnId)");
        codeWriter.startBlock();
        if (DOUtils.isEmpty(mRowExtendClass)) {
            codeWriter.writeCode("switch (columnId)");
            codeWriter.startBlock();

            for (Iterator dataFieldNames = mDataFields.keySet().iterator(); dataFieldNames.hasNext();) {
                String dataFieldName = (String) dataFieldNames.next();
                // The alias class is named by appending to the list class name, so it shares the
                // row's package and its simple name is enough here.
                String fieldIdConstant = DOUtils.className(mAliasClass) + "." + makeConstantId(dataFieldName);
                DataField dataField = (DataField) mDataFields.get(dataFieldName);
                if (dataField.isDerived() || !dataField.isSelected()) {
                    continue;
                }

                codeWriter.writeCode("case " + fieldIdConstant + ":");
                dataField.writeGetMethodCall(codeWriter);
            }

            // Any id that is not produced by this alias reaches the default branch and throws.
            codeWriter.writeCode("default:");
            codeWriter.writeCode("String msg = \"columnId: \" + columnId;");
            codeWriter.writeCode("throw new IllegalArgumentException(msg);");
            codeWriter.endBlock();
        } else {
            int count = 0;
            for (Iterator dataFieldNames = mDataFields.keySet().iterator(); dataFieldNames.hasNext();) {
                String dataFieldName = (String) dataFieldNames.next();
                String fieldIdConstant = DOUtils.className(mAliasClass) + "." + makeConstantId(dataFieldName);
                DataField dataField = (DataField) mDataFields.get(dataFieldName);
                if (dataField.isDerived() || !dataField.isSelected()) {
                    continue;
                }

                if (count == 0) {
                    codeWriter.writeCode("if (columnId == " + fieldIdConstant + ")");
                } else {
                    codeWriter.writeCode("else if (columnId == " + fieldIdConstant + ")");
                }
                codeWriter.startBlock();
                dataField.writeGetMethodCall(codeWriter);
                codeWriter.endBlock();
                count++;
            }
            // A child row with no selected fields hands every id to the parent row.
            if (count == 0) {
                codeWriter.writeCode("return super.getColumnDataById(columnId);");
            } else {
                codeWriter.writeCode("else");
                codeWriter.startBlock();
                codeWriter.writeCode("return super.getColumnDataById(columnId);");
                codeWriter.endBlock();
            }
        }
        codeWriter.endBlock();
    }

    /**
     * Every field, derived and unselected ones included, gets a getter, a setter and a compare
     * method. The compare method receives the row's simple class name.
     */
    private void writeDataRowAccessorMethods(CodeWriter codeWriter) throws DOGeneratorException {
        for (Iterator dataFieldNames = mDataFields.keySet().iterator(); dataFieldNames.hasNext();) {
            String dataFieldName = (String) dataFieldNames.next();
            DataField dataField = (DataField) mDataFields.get(dataFieldName);

            dataField.declareGetMethod(codeWriter);
            codeWriter.emptyLine();

            dataField.declareSetMethod(codeWriter);
            codeWriter.emptyLine();

            dataField.declareCompareMethod(codeWriter, DOUtils.className(mRowClass));
            codeWriter.emptyLine();
        }
    }

    private void writeDataRowCloneMethod(CodeWriter codeWriter) {
        codeWriter.startJavaDocComment();
        codeWriter.javaDocComment("@see Object#clone");
        codeWriter.endJavaDocComment();

        codeWriter.writeCode("public Object clone() throws CloneNotSupportedException");
        codeWriter.startBlock();
        codeWriter.writeCode("return super.clone();");
        codeWriter.endBlock();
        codeWriter.emptyLine();
    }

    /**
     * All fields are declared, including derived ones that have no column id.
     */
    private void writeDataFieldDeclarations(CodeWriter codeWriter) {
        for (Iterator dataFieldNames = mDataFields.keySet().iterator(); dataFieldNames.hasNext();) {
            String dataFieldName = (String) dataFieldNames.next();
            DataField dataField = (DataField) mDataFields.get(dataFieldName);
            dataField.declareField(codeWriter);
        }
        codeWriter.emptyLine();
    }

    private void writeConstantDeclarations(CodeWriter codeWriter) {
        for (Iterator constantNames = mConstants.keySet().iterator(); constantNames.hasNext();) {
            String constantName = (String) constantNames.next();
            Constant constant = (Constant) mConstants.get(constantName);
            constant.declareConstant(codeWriter);
        }
        codeWriter.emptyLine();
    }

    /**
     * The alias description omits since and change history. Without a parent alias, no extends
     * clause is written.
     */
    private void writeAliasClassHeader(CodeWriter codeWriter) {
        codeWriter.writeClassDescription(mDescription, null, null);
        codeWriter.writeCode("public class " + DOUtils.className(mAliasClass));
        if (!DOUtils.isEmpty(mAliasExtendClass)) {
            codeWriter.writeCode("    extends " + mAliasExtendClass);
        }
    }

    /**
     * Without a parent row, the class extends CustomDataRow. The implements clause always ends
     * with Cloneable and Serializable, with the rowInterface type placed first when one is given.
     */
    private void writeRowClassHeader(CodeWriter codeWriter) {
        codeWriter.writeClassDescription(mDescription, mSince, mChangeHistory);
        String superClass = DOUtils.isEmpty(mRowExtendClass)
                        ? DOUtils.className(CUSTOM_ROW_CLASS)
                        : DOUtils.className(mRowExtendClass);

        codeWriter.writeCode("public class " + DOUtils.className(mRowClass));
        codeWriter.writeCode("    extends " + superClass);
        String implementsClassString = "    implements ";
        if (!DOUtils.isEmpty(mRowInterfaceClass)) {
            implementsClassString += mRowInterfaceClass + ", ";
        }
        codeWriter.writeCode(implementsClassString + " Cloneable, Serializable");

    }

    /**
     * Imports are written in three groups. First come the constant and field types. Next come the
     * fixed runtime classes plus any parent list and row. Last come the JDK types the generated
     * bodies use. All four generated files share this same list.
     */
    private void importClasses(CodeWriter codeWriter) {
        mImportedTypes.clear();

        for (Iterator constantNames = mConstants.keySet().iterator(); constantNames.hasNext();) {
            String constantName = (String) constantNames.next();
            Constant constant = (Constant) mConstants.get(constantName);
            String constantType = constant.getType();
            // Primitive types need no import, and the set skips a type already imported by an
            // earlier constant or field.
            if (!DOUtils.isPrimitiveType(constantType) && !mImportedTypes.contains(constantType)) {
                codeWriter.writeImport(constantType);
                mImportedTypes.add(constantType);
            }
        }
        for (Iterator dataFieldNames = mDataFields.keySet().iterator(); dataFieldNames.hasNext();) {
            String dataFieldName = (String) dataFieldNames.next();
            DataField dataField = (DataField) mDataFields.get(dataFieldName);
            String type = dataField.getType();
            // For Array fields, the element type from getArrayType is imported instead of the word
            // Array.
            if (type.equalsIgnoreCase("Array")) {
                type = dataField.getArrayType();
            }
            if (!DOUtils.isPrimitiveType(type) && !mImportedTypes.contains(type)) {
                codeWriter.writeImport(type);
                mImportedTypes.add(type);
            }
        }

        codeWriter.writeImport(DATA_LIST_CLASS);
        codeWriter.writeImport(DATA_ROW_CLASS);
        codeWriter.writeImport(CUSTOM_LIST_CLASS);
        codeWriter.writeImport(CUSTOM_ROW_CLASS);
        codeWriter.writeImport(INVALID_COLUMN_INDEX_EXCEPTION);
        codeWriter.writeImport(INVALID_COLUMN_NAME_EXCEPTION);
        codeWriter.writeImport(SF_SYSTEM_EXCEPTION);
        codeWriter.writeImport(QUERY_CLASS);
        codeWriter.writeImport(FIELD_ELEMENT_CLASS);

        // The class headers name parent classes by simple name, so the parents are imported here.
        if (!DOUtils.isEmpty(mListExtendClass)) {
            codeWriter.writeImport(mListExtendClass);
        }

        if (!DOUtils.isEmpty(mRowExtendClass)) {
            codeWriter.writeImport(mRowExtendClass);
        }

        codeWriter.emptyLine();

        codeWriter.writeImport(Serializable.class);
        codeWriter.writeImport(Collection.class);
        codeWriter.writeImport(ArrayList.class);
        codeWriter.writeImport(HashMap.class);
        codeWriter.writeImport(Date.class);
        codeWriter.writeImport(HashSet.class);
        codeWriter.writeImport(Set.class);

        codeWriter.emptyLine();
    }

    /**
     * Generate the data list class.
     */
    public void generateDataListClass(File baseDir, DOConfig config, boolean force) throws DOGeneratorException {
        File targetFile = DOUtils.computeFilePath(baseDir, mListClass);
        if (!isGenerationRequired(targetFile, force)) {
            return;
        }

        System.out.println("Generating " + mListClass);
        // Create parent dirs if we need to.
        File targetDir = targetFile.getParentFile();
        if (!targetDir.exists()) {
            targetDir.mkdir();
        }

        CodeWriter codeWriter = new CodeWriter(targetFile);
        codeWriter.writeCopyright(getSourceName());

        // Write package.
        String packageName = DOUtils.getClassPackage(mListClass);
        if (packageName != null) {
            codeWriter.writePackage(packageName);
        }

        // Write imports.
        importClasses(codeWriter);

        // Write the class header.
        writeDataListClassHeader(codeWriter);
        codeWriter.startBlock();

        // List members come before any custom methods. getColumnName and getColumnId only forward
        // to the alias class.
        writeDataListFlexValueColumnNamesMethod(codeWriter);
        writeDataListAddMethod(codeWriter);
        writeDataListGetRowClassMethod(codeWriter);
        writeDataListNewDataRowMethod(codeWriter);
        writeDataListGetColumnNameMethod(codeWriter);
        writeDataListGetColumnIdMethod(codeWriter);
        writeDataListBaseQueryMethod(codeWriter);
        if (mGenerateSelectColumnsQuery) {
            writeDataListSelectableColumnsQuery(codeWriter);
        }

        // Write custom methods.
        if (mListCustomMethods != null) {
            codeWriter.writeCodeNoIndent(mListCustomMethods);
        }

        // Write the footer.
        codeWriter.endBlock();
        codeWriter.close();
    }

    /**
     * Nothing is written without a field bean class. A root list starts a new Query. A child list
     * starts from its parent list's query, passing fields, or fields.parent for a parent path of
     * "parent".
     */
    private void writeDataListBaseQueryMethod(CodeWriter codeWriter) {
        if (mFieldBeanClass == null) {
            return;
        }

        codeWriter.startJavaDocComment();
        codeWriter.javaDocComment("Get the base query for creating a list of this type");
        codeWriter.endJavaDocComment();
        codeWriter.writeCode("public static Query getBaseQuery(" + mFieldBeanClass + " fields)");
        codeWriter.startBlock();

        if (DOUtils.isEmpty(mListExtendClass)) {
            codeWriter.writeCode("Query query = new Query();");
        } else {
            if (DOUtils.isEmpty(mParentFieldBeanPath)) {
                codeWriter.writeCode("Query query = " + mListExtendClass + ".getBaseQuery(fields);");
            } else {
                codeWriter.writeCode("Query query = " + mListExtendClass + ".getBaseQuery(fields." + mParentFieldBeanPath + ");");
            }
        }
        // i counts only fields that get a member, so the generated locals fieldElement0,
        // fieldElement1 and so on are unique. Derived fields and fields without a query path get
        // no member. A member is selected only when its field is selected.
        int i = 0;
        for (Iterator dataFieldNames = mDataFields.keySet().iterator(); dataFieldNames.hasNext();) {
            String dataFieldName = (String) dataFieldNames.next();
            DataField dataField = (DataField) mDataFields.get(dataFieldName);
            if (dataField.isDerived() || dataField.getQueryPath() == null) {
                continue;
            }
            String field = "fields." + dataField.getQueryPath();
            // The member is registered under the alias's name constant for the field.
            codeWriter.writeCode("FieldElement fieldElement" + i + " = query.addMember(" + field + ", " + mAliasClass + "." + DOUtils.makeConstantName(dataField.getName()) + ");");
            if (dataField.isSelected()) {
                codeWriter.writeCode("query.addSelect(fieldElement" + i + ");");
            }
            i++;
        }
        codeWriter.writeCode("return query;");
        codeWriter.endBlock();
    }

    private void writeDataListGetColumnIdMethod(CodeWriter codeWriter) {
        codeWriter.startJavaDocComment();
        codeWriter.javaDocComment("@see CustomDataList#getColumnId");
        codeWriter.endJavaDocComment();

        codeWriter.writeCode("protected int getColumnId(String columnName) throws InvalidColumnNameException");
        codeWriter.startBlock();
        codeWriter.writeCode("return " + DOUtils.className(mAliasClass) + ".getColumnId(columnName);");
        codeWriter.endBlock();
    }

    private void writeDataListGetColumnNameMethod(CodeWriter codeWriter) {
        codeWriter.startJavaDocComment();
        codeWriter.javaDocComment("@see CustomDataList#getColumnName");
        codeWriter.endJavaDocComment();

        codeWriter.writeCode("protected String getColumnName(int columnId) throws InvalidColumnIndexException");
        codeWriter.startBlock();
        codeWriter.writeCode("return " + DOUtils.className(mAliasClass) + ".getColumnName(columnId);");
        codeWriter.endBlock();
    }

    /**
     * The one-argument addRow creates a new row and calls the two-argument form. That form throws
     * IllegalArgumentException unless the array length equals getColumnCount. It then copies each
     * available column's value into the row through that field's setter.
     */
    private void writeDataListNewDataRowMethod(CodeWriter codeWriter) {
        codeWriter.startJavaDocComment();
        codeWriter.javaDocComment("@see DataList#addRow");
        codeWriter.endJavaDocComment();

        codeWriter.writeCode("public E addRow(Object columnData[])");
        codeWriter.startBlock();
        codeWriter.writeCode("return addRow(columnData, new " + mRowClass + "());");
        codeWriter.endBlock();

        codeWriter.startJavaDocComment();
        codeWriter.javaDocComment("@see DataList#addRow");
        codeWriter.endJavaDocComment();

        codeWriter.writeCode("public E addRow(Object columnData[], " + mRowClass + " dataRow)");
        codeWriter.startBlock();

        codeWriter.writeCode("if (columnData == null || columnData.length != getColumnCount())");
        codeWriter.startBlock();
        codeWriter.writeCode("throw new IllegalArgumentException();");
        codeWriter.endBlock();

        // columnData is read by position i, while the id comes from getAvailableColumns. The array
        // must therefore hold its values in the order of those ids.
        codeWriter.writeCode("int columnIds[] = getAvailableColumns();");
        codeWriter.writeCode("for (int i = 0; i < columnIds.length; i++)");
        codeWriter.startBlock();
        codeWriter.writeCode("int columnId = columnIds[i];");
        // As in getColumnDataById, the switch is usable only at the root, because child alias ids
        // are not compile-time constants. An id that has no case is skipped.
        if (DOUtils.isEmpty(mListExtendClass)) {
            codeWriter.writeCode("switch (columnId)");
            codeWriter.startBlock();

            for (Iterator dataFieldNames = mDataFields.keySet().iterator(); dataFieldNames.hasNext();) {
                String dataFieldName = (String) dataFieldNames.next();
                String fieldIdConstant = makeConstantId(dataFieldName);
                DataField dataField = (DataField) mDataFields.get(dataFieldName);
                if (dataField.isDerived() || !dataField.isSelected()) {
                    continue;
                }
                codeWriter.writeCode("case " + DOUtils.className(mAliasClass) + "." + fieldIdConstant + ":");
                dataField.writeSetMethodCall(codeWriter, "dataRow", "columnData[i]");
                codeWriter.writeCode("break;");
            }
            codeWriter.endBlock();
        } else {
            int count = 0;
            for (Iterator dataFieldNames = mDataFields.keySet().iterator(); dataFieldNames.hasNext();) {
                String dataFieldName = (String) dataFieldNames.next();
                String fieldIdConstant = makeConstantId(dataFieldName);
                DataField dataField = (DataField) mDataFields.get(dataFieldName);
                if (dataField.isDerived() || !dataField.isSelected()) {
                    continue;
                }

                if (count == 0) {
                    codeWriter.writeCode("if (columnId == " + DOUtils.className(mAliasClass) + "." + fieldIdConstant + ")");
                } else {
                    codeWriter.writeCode("else if (columnId == " + DOUtils.className(mAliasClass) + "." + fieldIdConstant + ")");
                }
                codeWriter.startBlock();
                dataField.writeSetMethodCall(codeWriter, "dataRow", "columnData[i]");
                codeWriter.endBlock();
                count++;
            }
        }
        codeWriter.endBlock();

        // A child list passes the same array and row to the parent list's addRow. That method sets
        // the parent's fields. At the root, the row is added through this class's add.
        if (mRowExtendClass == null) {
            codeWriter.writeCode("add((E)dataRow);");
        } else {
            codeWriter.writeCode("super.addRow(columnData, (E)dataRow);");
        }
        codeWriter.writeCode("return (E)dataRow;");
        codeWriter.endBlock();
    }

    private void writeDataListGetRowClassMethod(CodeWriter codeWriter) {
        codeWriter.startJavaDocComment();
        codeWriter.javaDocComment("@see DataList#getRowClass");
        codeWriter.endJavaDocComment();

        codeWriter.writeCode("public Class getRowClass()");
        codeWriter.startBlock();
        // Written with the row's fully qualified name, so no import is needed for it.
        codeWriter.writeCode("return " + mRowClass + ".class;");
        codeWriter.endBlock();

    }

    private void writeDataListFlexValueColumnNamesMethod(CodeWriter codeWriter) {
        // No method is written when no field is a flex field, leaving the superclass version in
        // place.
        if (mFlexFields == null || mFlexFields.size() == 0) {
            return;
        }

        codeWriter.startJavaDocComment();
        codeWriter.javaDocComment("@see CustomDataList#getFlexValueColumnNames");
        codeWriter.endJavaDocComment();

        codeWriter.writeCode("public Set getFlexValueColumnNames()");
        codeWriter.startBlock();

        codeWriter.writeCode("HashSet columns = new HashSet();");

        for (Iterator iterator = mFlexFields.iterator(); iterator.hasNext();) {
            String columnName = (String) iterator.next();
            // Each name is written as a string literal, so the generated set is rebuilt from fixed
            // names on every call.
            codeWriter.writeCode("columns.add(\"" + columnName + "\");");
        }
        codeWriter.writeCode("return columns;");
        codeWriter.endBlock();
    }

    /**
     * The cast makes adding a row of the wrong class fail with ClassCastException before it
     * reaches the list. The method always returns true.
     */
    private void writeDataListAddMethod(CodeWriter codeWriter) {
        codeWriter.startJavaDocComment();
        codeWriter.javaDocComment("@see ArrayList#add");
        codeWriter.endJavaDocComment();

        codeWriter.writeCode("public boolean add(E o)");
        codeWriter.startBlock();
        codeWriter.writeCode(mRowClass + " dataRow = (" + mRowClass + ") o;");
        codeWriter.writeCode("super.add((E) dataRow);");
        codeWriter.writeCode("return true;");
        codeWriter.endBlock();
    }

    /**
     * The type parameter is bounded by the row superclass, not by the generated row. With no
     * parent, this gives "public class FooList<E extends CustomDataRow> extends
     * CustomDataList<E>".
     */
    private void writeDataListClassHeader(CodeWriter codeWriter) {
        codeWriter.writeClassDescription(mDescription, mSince, mChangeHistory);

        String superClass = DOUtils.isEmpty(mListExtendClass)
                        ? DOUtils.className(CUSTOM_LIST_CLASS)
                        : DOUtils.className(mListExtendClass);

        String superClassRow = DOUtils.isEmpty(mRowExtendClass)
                        ? DOUtils.className(CUSTOM_ROW_CLASS)
                        : DOUtils.className(mRowExtendClass);

        codeWriter.writeCode("public class " + DOUtils.className(mListClass) + "<E extends " + superClassRow + ">");
        codeWriter.writeCode("    extends " + superClass + "<E>");
        codeWriter.writeCode("    implements Cloneable, Serializable");

    }

    /**
     * Mandatory fields become query members every time. An optional field becomes a member up
     * front only when hasFilter is true; otherwise it is added only if its name is in
     * selectedColumns. A member is selected only when its name is in selectedColumns and the field
     * is selected.
     */
    private void writeDataListSelectableColumnsQuery(CodeWriter codeWriter) {
        if (mFieldBeanClass == null) {
            return;
        }

        codeWriter.startJavaDocComment();
        codeWriter.javaDocComment("Get the base query for creating a list of this type");
        codeWriter.endJavaDocComment();
        codeWriter.writeCode("public static Query getBaseQuery(" + mFieldBeanClass + " fields, " + "Collection selectedColumns, boolean hasFilter)");
        codeWriter.startBlock();

        if (DOUtils.isEmpty(mListExtendClass)) {
            codeWriter.writeCode("Query query = new Query();");
        } else {
            if (DOUtils.isEmpty(mParentFieldBeanPath)) {
                codeWriter.writeCode("Query query = " + mListExtendClass + ".getBaseQuery(fields, selectedColumns, " + "hasFilter);");
            } else {
                codeWriter.writeCode("Query query = " + mListExtendClass + ".getBaseQuery(fields." + mParentFieldBeanPath + ", selectedColumns, hasFilter);");
            }
        }
        int i = 0;
        for (Iterator dataFieldNames = mDataFields.keySet().iterator(); dataFieldNames.hasNext();) {
            String dataFieldName = (String) dataFieldNames.next();
            DataField dataField = (DataField) mDataFields.get(dataFieldName);
            if (dataField.isDerived() || dataField.getQueryPath() == null) {
                continue;
            }
            String field = "fields." + dataField.getQueryPath();
            codeWriter.writeCode("FieldElement fieldElement" + i + "=null;");
            // Take an optional, selected field "title". With hasFilter false and "title" not in
            // selectedColumns, its element stays null and it is not queried. With hasFilter true,
            // it is a member either way, but selected only when listed.
            if (dataField.isMandatory()) {
                codeWriter.writeCode("fieldElement" + i + " = query.addMember(" + field + ", " + mAliasClass + "." + DOUtils.makeConstantName(dataField.getName()) + ");");
            } else {
                codeWriter.writeCode("if (hasFilter) {");
                codeWriter.writeCode("fieldElement" + i + " = query.addMember(" + field + ", " + mAliasClass + "." + DOUtils.makeConstantName(dataField.getName()) + ");");
                codeWriter.writeCode("}");
            }
            codeWriter.writeCode("if (selectedColumns.contains(\"" + dataFieldName + "\")) {");
            if (!dataField.isMandatory()) {
                codeWriter.writeCode("if (!hasFilter) {");
                codeWriter.writeCode("fieldElement" + i + " = query.addMember(" + field + ", " + mAliasClass + "." + DOUtils.makeConstantName(dataField.getName()) + ");");
                codeWriter.writeCode("}");
            }
            if (dataField.isSelected()) {
                codeWriter.writeCode("query.addSelect(fieldElement" + i + ");");
            }
            codeWriter.writeCode("}");
            i++;
        }
        codeWriter.writeCode("return query;");
        codeWriter.endBlock();
    }

    /**
     * Generate the filter class.
     */
    public void generateFilterClass(File baseDir, DOConfig config, boolean force) throws DOGeneratorException {
        // Returns early when the filter class is current. Otherwise it builds one nested class per
        // filtered field, then getter and checker methods per filter interface, and finally one
        // nested class per object search.
        File targetFile = DOUtils.computeFilePath(baseDir, mFilterClass);
        if (!isGenerationRequired(targetFile, force)) {
            return;
        }
        System.out.println("Generating " + mFilterClass);

        // Create parent dirs if we need to.
        File targetDir = targetFile.getParentFile();
        if (!targetDir.exists()) {
            targetDir.mkdir();
        }

        CodeWriter codeWriter = new CodeWriter(targetFile);
        codeWriter.writeCopyright(getSourceName());

        // Write package.
        String packageName = DOUtils.getClassPackage(mFilterClass);
        if (packageName != null) {
            codeWriter.writePackage(packageName);
        }

        // Write imports.
        importClasses(codeWriter);
        // Added only to the filter class, on top of the imports shared with the other three
        // generated classes.
        codeWriter.writeImport("com.jalvinex.sf.common.filter.*");

        // Write class comment & header
        writeFilterClassHeader(codeWriter);
        codeWriter.startBlock();

        // Field names collected per filterable interface
        Map filterMap = new HashMap();
        // One list of field names per filterable interface. The map keys are the only interfaces a
        // filter may report, and each list later drives one getter and one checker method.
        List createdStringFilterList = new ArrayList();
        List createdDateFilterList = new ArrayList();
        List createdFieldFilterList = new ArrayList();
        List createdMultiselectFilterList = new ArrayList();
        List createdNumericFilterList = new ArrayList();
        List createdSearchFilterList = new ArrayList();
        List createdBooleanFilterList = new ArrayList();
        List createdObjectTypeFilterList = new ArrayList();
        filterMap.put("com.jalvinex.sf.common.filter.StringFilterable", createdStringFilterList);
        filterMap.put("com.jalvinex.sf.common.filter.DateFilterable", createdDateFilterList);
        filterMap.put("com.jalvinex.sf.common.filter.FieldValueFilterable", createdFieldFilterList);
        filterMap.put("com.jalvinex.sf.common.filter.MultiselectFilterable", createdMultiselectFilterList);
        filterMap.put("com.jalvinex.sf.common.filter.ObjectTypeFilterable", createdObjectTypeFilterList);
        filterMap.put("com.jalvinex.sf.common.filter.NumericFilterable", createdNumericFilterList);
        filterMap.put("com.jalvinex.sf.common.filter.SearchFilterable", createdSearchFilterList);
        filterMap.put("com.jalvinex.sf.common.filter.BooleanFilterable", createdBooleanFilterList);

        for (Iterator dataFieldNames = mDataFields.keySet().iterator(); dataFieldNames.hasNext();) {
            String fieldName = (String) dataFieldNames.next();
            DataField dataField = (DataField) mDataFields.get(fieldName);

            ArrayList filters = dataField.getFilters();
            // Fields without filters get no nested class and are not named by any filter method.
            if (filters == null || filters.size() == 0) {
                continue;
            }
            String filterConstantName = makeFilterConstantName(fieldName);
            String filterClassName = makeFilterClassName(fieldName);

            // For field "status" this writes a public static constant holding an instance of the
            // nested class StatusFilter.
            codeWriter.writeCode("public static final " + filterClassName + " " + filterConstantName + " = new " + filterClassName + "();");
            codeWriter.writeCode("private static class " + filterClassName + " implements");

            for (Iterator iterator = filters.iterator(); iterator.hasNext();) {
                String filterName = (String) iterator.next();

                Filter filter = (Filter) mFilters.get(filterName);
                // A data field may only name filters defined under filter-defs. Otherwise the
                // writer is closed and generation stops.
                if (filter == null) {
                    codeWriter.close();
                    throw new DOGeneratorException("Filter not defined: " + filterName);
                }

                // A comma follows every interface name except the last, so the names form one
                // implements list.
                codeWriter.writeCode(DOUtils.className(filter.getFilterInterface()) + (iterator.hasNext() ? "," : ""));

                List filterList = (List) filterMap.get(filter.getFilterInterface());
                // Only the eight interfaces registered in filterMap are accepted.
                if (filterList == null) {
                    codeWriter.close();
                    throw new DOGeneratorException("Unknown filter type: " + filter.getFilterInterface());
                }
                // The field is recorded under each of its interfaces, so the matching getter and
                // checker recognise its name.
                filterList.add(fieldName);
            }
            codeWriter.startBlock();

            codeWriter.writeCode("public String getFieldName()");
            codeWriter.startBlock();
            codeWriter.writeCode("return " + mAliasClass + "." + DOUtils.makeConstantName(fieldName) + ";");
            codeWriter.endBlock();

            for (Iterator iterator = filters.iterator(); iterator.hasNext();) {
                String filterName = (String) iterator.next();
                Filter filter = (Filter) mFilters.get(filterName);

                // The earlier loop already checked every name, so each lookup here finds its
                // filter. Each filter writes its own methods into the nested class.
                filter.writeImplementation(codeWriter, filterClassName);
            }

            codeWriter.endBlock();
        }

        // filterMap is a HashMap, so the method pairs come out in hash order, not registration
        // order. Interfaces with no fields still get methods, which only delegate to super.
        Set entrySet = filterMap.entrySet();
        for (Iterator i = entrySet.iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            String filterType = (String) entry.getKey();
            List fieldList = (List) entry.getValue();

            generateFilterGetter(codeWriter, filterType, fieldList);
            generateFilterChecker(codeWriter, filterType, fieldList);
        }

        for (Iterator objectNames = mObjectSearch.keySet().iterator(); objectNames.hasNext();) {
            String objectName = (String) objectNames.next();
            String primaryKey = (String) mObjectSearch.get(objectName);

            // An object name equal to a data field name is refused, because both would produce the
            // same constant and nested class names.
            if (mDataFields.get(objectName) != null) {
                codeWriter.close();
                throw new DOGeneratorException("Object search name conflict with data-field name");
            }

            String filterConstantName = makeFilterConstantName(objectName);
            String filterClassName = makeFilterClassName(objectName);

            codeWriter.writeCode("public static final " + filterClassName + " " + filterConstantName + " = new " + filterClassName + "();");
            codeWriter.writeCode("private static class " + filterClassName + " implements SearchFilterable");

            codeWriter.startBlock();
            {
                codeWriter.writeCode("public String getFieldName()");
                codeWriter.startBlock();
                // An object search has no field of its own, so the field name is null; it is
                // described by its primary key and object type instead.
                codeWriter.writeCode("return null;");
                codeWriter.endBlock();

                codeWriter.writeCode("public String getPrimaryKeyName()");
                codeWriter.startBlock();
                codeWriter.writeCode("return \"" + primaryKey + "\";");
                codeWriter.endBlock();

                codeWriter.writeCode("public " + OBJECT_TYPES_PACKAGE + ".ObjectType getObjectType()");
                codeWriter.startBlock();
                // The object type class is derived by appending "Type" to the object name inside
                // OBJECT_TYPES_PACKAGE. For example, "Foo" becomes
                // com.jalvinex.sf.server.types.FooType.getType().
                codeWriter.writeCode("return " + OBJECT_TYPES_PACKAGE + "." + objectName + "Type.getType();");
                codeWriter.endBlock();
            }
            codeWriter.endBlock();
        }

        // Closes the filter class body that was opened after its header.
        codeWriter.endBlock();
        codeWriter.close();
    }

    private String makeFilterConstantName(String fieldName) {
        return DOUtils.makeConstantName(fieldName);
    }

    /**
     * "status" gives "StatusFilter". The name must have at least one character, or substring
     * throws.
     */
    private String makeFilterClassName(String dataFieldName) {
        return dataFieldName.substring(0, 1).toUpperCase() + dataFieldName.substring(1) + "Filter";
    }

    /**
     * A child filter class extends the parent list's filter class; a root filter class extends
     * FilterableCollection.
     */
    private void writeFilterClassHeader(CodeWriter codeWriter) {
        codeWriter.writeClassDescription(mDescription, null, null);
        codeWriter.writeCode("public class " + DOUtils.className(mFilterClass));
        if (!DOUtils.isEmpty(mFilterExtendClass)) {
            codeWriter.writeCode("    extends " + mFilterExtendClass);
        } else {
            codeWriter.writeCode("    extends FilterableCollection");
        }
    }

    /**
     * Row and list code refer to ids as the alias name plus ".i_" plus the constant name, matching
     * the id constants that writeListAliasMaps declares.
     */
    private String makeConstantId(String dataFieldName) {
        return "i_" + DOUtils.makeConstantName(dataFieldName);
    }

    private void generateFilterGetter(CodeWriter codeWriter, String filterType, List fieldNames) {
        // This extracts the text between the last dot and "Filterable". For example,
        // "com.jalvinex.sf.common.filter.StringFilterable" gives "String", so the method is
        // getStringFilterable.
        String methodName = filterType.substring(filterType.lastIndexOf(".") + 1, filterType.lastIndexOf("Filterable"));
        // The generated method returns the nested filter constant of the field whose name equals
        // filterName, with the fully qualified interface as its return type. Other names go to the
        // superclass method of the same name.
        codeWriter.writeCode("public " + filterType + " get" + methodName + "Filterable(String filterName) " + "throws NoSuchFilterException");
        codeWriter.startBlock();
        for (Iterator i = fieldNames.iterator(); i.hasNext();) {
            String fieldName = (String) i.next();
            codeWriter.writeCode("if (\"" + fieldName + "\".equals(filterName))");
            codeWriter.startBlock();
            codeWriter.writeCode("return " + makeFilterConstantName(fieldName) + ";");
            codeWriter.endBlock();
        }
        codeWriter.writeCode("return super.get" + methodName + "Filterable(filterName);");
        codeWriter.endBlock();
    }

    private void generateFilterChecker(CodeWriter codeWriter, String filterType, List fieldNames) {
        // Uses the same name extraction as generateFilterGetter. The checker answers true for the
        // listed field names and asks the superclass about any other name.
        String methodName = filterType.substring(filterType.lastIndexOf(".") + 1, filterType.lastIndexOf("Filterable"));
        codeWriter.writeCode("public boolean is" + methodName + "Filterable(String filterName)");
        codeWriter.startBlock();
        for (Iterator i = fieldNames.iterator(); i.hasNext();) {
            String fieldName = (String) i.next();
            codeWriter.writeCode("if (\"" + fieldName + "\".equals(filterName))");
            codeWriter.startBlock();
            codeWriter.writeCode("return true;");
            codeWriter.endBlock();
        }
        codeWriter.writeCode("return super.is" + methodName + "Filterable(filterName);");
        codeWriter.endBlock();
    }

    public String getListCustomMethods() {
        // Returns the text that generateDataListClass copies verbatim into the list class body.
        return mListCustomMethods;
    }
}
