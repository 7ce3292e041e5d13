/*
 * Reads an XML data object descriptor and writes the Java source of the class it describes.
 * initialize must run first. It checks the root element and reads the soap and abstract flags, the
 * superclass kind, the description, the change history, the data type, the constants, the data
 * fields and the custom method text. generate then either hands the descriptor to
 * SoapObjectGenerator or calls generateDO. generateDO opens one CodeWriter and calls a private
 * helper for each part of the class in turn: imports, fields, clone, accessors, equals, hashCode,
 * toString, auditableChanges and the type methods.
 */
package com.jalvinex.tools.dogen;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Describes a data object read from its XML descriptor and generates its class source code.
 */
public class DataObjectDescriptor
        extends AbstractDataDescriptor {
    public static final String PUBLIC_ID_11 = "-//VA Software, Inc.//DTD Data Object 1.1//EN";
    public static final String PUBLIC_ID_12 = "-//VA Software, Inc.//DTD Data Object 1.2//EN";
    private static final String SF_DATA_OBJECT_TAG = "sf-data-object";
    /**
     * Set by initialize to one of the EXTENDS_ constants; getSuperClassName maps it to a
     * configured superclass name.
     */
    private String mExtendClass;
    public static final String EXTENDS_OBJECT = "object";
    public static final String EXTENDS_FOLDER = "folder";
    public static final String EXTENDS_ITEM = "item";
    public static final String EXTENDS_NONE = "none";
    private String mInterfaceClass;
    private boolean mSoap;
    private String mDescription;
    private String mSince;
    /**
     * Maps each release string to its list of change texts; as a TreeMap it orders releases as
     * strings, so "1.10" sorts before "1.2".
     */
    private SortedMap mChangeHistory;
    private String mDataClass;
    /**
     * Class expression placed into the generated getType, setType and key methods; when null, none
     * of those three methods is emitted.
     */
    private String mDataType;
    /**
     * Keyed by name; iteration follows insertion order, which fixes the order of the generated
     * constants and members.
     */
    private LinkedHashMap mConstants;
    private LinkedHashMap mDataFields;
    /**
     * Raw text copied without indentation into the class body after all generated members; null
     * skips it.
     */
    private String mCustomMethods;
    private boolean mIsAbstract;

    public boolean isAbstract() {
        return mIsAbstract;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getSince() {
        return mSince;
    }

    /**
     * Returns the map held by this descriptor itself, so changes through it show up in later
     * generation.
     */
    public SortedMap getChangeHistory() {
        return mChangeHistory;
    }

    public String getDataClass() {
        return mDataClass;
    }

    public String getExtendClass() {
        return mExtendClass;
    }

    public Map getDataFields() {
        return mDataFields;
    }

    public void initialize(Document xmlDescriptorDoc, String xmlDescriptorFileName, long lastModified)
            throws DOGeneratorException {
        // Cleared first so that, if parsing throws below, these do not keep values from an earlier
        // call.
        mExtendClass = null;
        mDescription = null;
        mDataClass = null;
        setLastModified(lastModified);
        setSourceName(xmlDescriptorFileName);
        Element elDoc = xmlDescriptorDoc.getDocumentElement();
        String docName = elDoc.getNodeName();
        if (!docName.equals(SF_DATA_OBJECT_TAG)) {
            throw new DOGeneratorException("Root element must be <" + SF_DATA_OBJECT_TAG + ">.");
        }
        // Only the exact value "yes" enables SOAP output; a missing attribute reads as an empty
        // string and leaves it off.
        mSoap = "yes".equals(elDoc.getAttribute("soap"));

        // Same exact "yes" rule; when set, generateDO adds the abstract modifier to the class
        // declaration.
        String abstractAttr = elDoc.getAttribute("abstract");
        if ("yes".equals(abstractAttr))
            mIsAbstract = true;
        else
            mIsAbstract = false;

        Element elDataClass = DOUtils.getFirstChildOfType(elDoc, "data-class");

        String extendsAttr = elDataClass.getAttribute("extends");

        // Any value other than object, none or folder, including a missing attribute, falls
        // through to item.
        if (EXTENDS_OBJECT.equals(extendsAttr))
            mExtendClass = EXTENDS_OBJECT;
        else if (EXTENDS_NONE.equals(extendsAttr))
            mExtendClass = EXTENDS_NONE;
        else if (EXTENDS_FOLDER.equals(extendsAttr))
            mExtendClass = EXTENDS_FOLDER;
        else
            mExtendClass = EXTENDS_ITEM;

        mInterfaceClass = elDataClass.getAttribute("implements");

        mDescription = DOUtils.getChildElementText(elDoc, "description");
        mSince = DOUtils.getChildElementText(elDoc, "since");

        mChangeHistory = new TreeMap();
        Element elChangeHistory = DOUtils.getFirstChildOfType(elDoc, "change-history");
        // Visits every sibling <change-history> element; each must carry a release attribute or
        // initialize stops with an exception.
        while (elChangeHistory != null) {
            String release = elChangeHistory.getAttribute("release");
            if (DOUtils.isEmpty(release)) {
                throw new DOGeneratorException("Missing 'release' attribute on <change-history>!");
            }

            List changeList = new ArrayList();
            // A repeated release replaces the earlier entry, so only the last element with that
            // release keeps its changes.
            mChangeHistory.put(release, changeList);

            Element elChange = DOUtils.getFirstChildOfType(elChangeHistory, "change");
            while (elChange != null) {
                String change = DOUtils.getElementText(elChange);
                // Change texts that DOUtils.isEmpty reports as empty are not stored.
                if (!DOUtils.isEmpty(change)) {
                    changeList.add(change);
                }

                elChange = DOUtils.getNextChildOfType(elChange, "change");
            }

            elChangeHistory = DOUtils.getNextChildOfType(elChangeHistory, "change-history");
        }

        // The class name is the text of <data-class>; its attributes, read above, gave the
        // superclass kind and the extra interfaces.
        mDataClass = DOUtils.getElementText(elDataClass);
        mDataType = DOUtils.getChildElementText(elDoc, "data-type");
        mConstants = getConstantDescriptors(elDoc);
        mDataFields = getDataFieldDescriptors(elDoc);
        mCustomMethods = DOUtils.getChildElementText(elDoc, "custom-methods");
    }

    public GenerationReport generate(File baseDir, DOConfig config, boolean force)
            throws DOGeneratorException {
        File targetFile = DOUtils.computeFilePath(baseDir, mDataClass);
        // isGenerationRequired gets the computed target path and the force flag and decides
        // whether anything is written.
        if (isGenerationRequired(targetFile, force)) {
            // SOAP descriptors go to SoapObjectGenerator with this descriptor; the force flag is
            // not passed on.
            if (mSoap) {
                SoapObjectGenerator soapGenerator = new SoapObjectGenerator();
                soapGenerator.generateSoapClass(this, baseDir, config);
            }
            else {
                generateDO(baseDir, config, force);
            }
        }
        // The report is built even when nothing was written; it counts every data field and lists
        // the unsupported types.
        return new GenerationReport(mDataFields.size(), getUnsupportedTypes());
    }

    public void generateDO(File baseDir, DOConfig config, boolean force)
            throws DOGeneratorException {
        File targetFile = DOUtils.computeFilePath(baseDir, mDataClass);

        System.out.println("Generating " + mDataClass);
        File targetDir = targetFile.getParentFile();
        // Missing package directories are created before CodeWriter opens the target file.
        if (!targetDir.exists()) {
            targetDir.mkdirs();
        }

        CodeWriter codeWriter = new CodeWriter(targetFile);
        // Set only after the final closing brace is written; if any step throws, the finally block
        // deletes the target, so no partly written class stays on disk.
        boolean complete = false;
        try {
        codeWriter.writeCopyright(getSourceName());

        String packageName = DOUtils.getClassPackage(mDataClass);
        // A null package leaves out the package statement.
        if (packageName != null) {
            codeWriter.writePackage(packageName);
        }

        generateClassImports(config, codeWriter);
        codeWriter.writeClassDescription(mDescription, mSince, mChangeHistory);
        String classModifier = (mIsAbstract) ? "abstract " : "";
        String superClass = getSuperClassName(config);
        codeWriter.writeCode("public " + classModifier + "class " + DOUtils.className(mDataClass));
        codeWriter.writeCode("    extends " + superClass);
        // Cloneable and Serializable are always listed, with any descriptor interfaces placed
        // before them; implements="Named" gives "implements Named,  Cloneable,
        // java.io.Serializable".
        String implementsClassString = "    implements ";
        if (!DOUtils.isEmpty(mInterfaceClass))
            implementsClassString = implementsClassString + mInterfaceClass + ", ";
        
        codeWriter.writeCode(implementsClassString + " Cloneable, java.io.Serializable");
        codeWriter.startBlock();

        // Fixed serialVersionUIDs for selected classes.
        if ("com.jalvinex.sf.server.services.user.UserDO".equals(mDataClass)) {
            // Only these three class names get a written serialVersionUID; every other class gets
            // none from this method.
            codeWriter.writeSerialVersionUID("-5680636467493905232L");
        }
        else if ("com.jalvinex.sf.server.services.scm.RepositoryDO".equals(mDataClass)) {
            codeWriter.writeSerialVersionUID("7811230756206526206L");
        }
        else if ("com.jalvinex.sf.server.services.configuration.ConfigurationDO".equals(mDataClass)) {
            codeWriter.writeSerialVersionUID("-3494672415589472086L");
        }

        // Constants are written before member fields; the compare methods that generated equals
        // calls by name are declared in the accessor step.
        generateConstantFields(codeWriter);
        generateMemberFields(codeWriter);
        generateCloneMethod(codeWriter);
        generateAccessMethods(codeWriter);
        generateEqualsMethod(codeWriter);
        generateHashcodeMethod(codeWriter);
        generateToStringMethod(codeWriter);
        generateAuditableChangesMethod(codeWriter);
        generateGetTypeMethod(codeWriter);
        if (mCustomMethods != null) {
            codeWriter.writeCodeNoIndent(mCustomMethods);
        }
        codeWriter.endBlock();
        complete = true;
        }
        finally {
            codeWriter.close();
            if (!complete) {
                targetFile.delete();
            }
        }
    }

    /**
     * Starts from the entity class, which EXTENDS_NONE keeps; item, object and folder each swap in
     * their own configured class, so extends="none" yields config.getEntityDOClassName().
     */
    private String getSuperClassName(DOConfig config) {
        String superClass = config.getEntityDOClassName();
        // Needs initialize to have run, because mExtendClass is null until then.
        if (mExtendClass.equals(EXTENDS_ITEM)) {
            superClass = config.getItemDOClassName();
        }
        else if (mExtendClass.equals(EXTENDS_OBJECT)) {
            superClass = config.getObjectDOClassName();
        }
        else if (mExtendClass.equals(EXTENDS_FOLDER)) {
            superClass = config.getFolderDOClassName();
        }
        return superClass;
    }

    private void generateMemberFields(CodeWriter codeWriter) {
        Iterator dataFieldNames = mDataFields.keySet().iterator();
        while (dataFieldNames.hasNext()) {
            String dataFieldName = (String) dataFieldNames.next();
            DataField dataField = (DataField) mDataFields.get(dataFieldName);
            // Each DataField writes its own declaration, in map order.
            dataField.declareField(codeWriter);
        }
        codeWriter.emptyLine();
    }

    protected void generateConstantFields(CodeWriter codeWriter) {
        Iterator constantNames = mConstants.keySet().iterator();
        while (constantNames.hasNext()) {
            String constantName = (String) constantNames.next();
            Constant constant = (Constant) mConstants.get(constantName);
            constant.declareConstant(codeWriter);
        }
        codeWriter.emptyLine();
    }

    private void generateClassImports(DOConfig config, CodeWriter codeWriter) {

        Iterator constantNames;
        Iterator dataFieldNames;
        // Records types already imported, so a type shared by several constants or fields is
        // imported once.
        HashSet importedTypes = new HashSet();
        
        constantNames = mConstants.keySet().iterator();
        while (constantNames.hasNext()) {
            String constantName = (String) constantNames.next();
            Constant constant = (Constant) mConstants.get(constantName);
            String constantType = constant.getType();
            // Primitive types need no import.
            if (!DOUtils.isPrimitiveType(constantType) 
                    && !importedTypes.contains(constantType)) {
                codeWriter.writeImport(constantType);
                importedTypes.add(constantType);
            }
        }

        dataFieldNames = mDataFields.keySet().iterator();
        while (dataFieldNames.hasNext()) {
            String dataFieldName = (String) dataFieldNames.next();
            DataField dataField = (DataField) mDataFields.get(dataFieldName);
            String type = dataField.getType();
            // For array fields the element type is imported instead of the literal "Array"; that
            // match ignores case.
            if (type.equalsIgnoreCase("Array")) {
                type = dataField.getArrayType();
            }
            if (!DOUtils.isPrimitiveType(type) 
                    && !importedTypes.contains(type)) {
                codeWriter.writeImport(type);
                importedTypes.add(type);
            }
        }
        
        // These imports are written for every class regardless of its fields. They include the
        // auditing types and EntityDO referenced by the generated auditableChanges, and the
        // configured audit change, object and entity classes.
        codeWriter.writeImport("com.jalvinex.sf.server.types.SfTypeHelper");
        codeWriter.writeImport("com.jalvinex.sf.server.types.SfKey");

        codeWriter.writeImport("com.jalvinex.sf.server.services.auditing.Auditable");
        codeWriter.writeImport("com.jalvinex.sf.server.services.auditing.AuditingPropertyType");
        codeWriter.writeImport(config.getAuditChangeClassName());
        codeWriter.writeImport(config.getObjectDOClassName());
        codeWriter.writeImport(config.getEntityDOClassName());
        codeWriter.emptyLine();

        codeWriter.writeImport(Serializable.class);
        codeWriter.writeImport(Collection.class);
        codeWriter.writeImport(ArrayList.class);
        codeWriter.writeImport(Date.class);
        codeWriter.emptyLine();
    }

    private void generateGetTypeMethod(CodeWriter codeWriter) {
        // getType, setType and key are generated only when a <data-type> element gave a value.
        if (mDataType != null) {
            codeWriter.startJavaDocComment();
            codeWriter.javaDocComment("Return the object type");
            codeWriter.endJavaDocComment();
            codeWriter.writeCode("public com.jalvinex.sf.server.types.ObjectType getType()");
            codeWriter.startBlock();
            codeWriter.writeCode("return " + mDataType + ".getType();");
            codeWriter.endBlock();
            
            codeWriter.startJavaDocComment();
            codeWriter.javaDocComment("Set the object type (disallowed for subclasses of item)");
            codeWriter.endJavaDocComment();
            codeWriter.writeCode("public void setType(com.jalvinex.sf.server.types.ObjectType objectType)");
            codeWriter.startBlock();
            // The generated setType accepts only an ObjectType whose type string equals that of
            // the data type; any other throws SfSystemException.
            codeWriter.writeCode("if (!objectType.getTypeString().equals(" + mDataType + ".getType().getTypeString()))");
            codeWriter.startBlock();
            codeWriter.writeCode("throw new com.jalvinex.sf.common.SfSystemException();");
            codeWriter.endBlock();
            codeWriter.endBlock();

            // The key class is the data type with a trailing "Type" replaced by "Key", so
            // "FooType" becomes "FooKey"; a name without that suffix is used unchanged.
            String keyType = mDataType.replaceFirst("Type$", "Key");

            codeWriter.startJavaDocComment();
            codeWriter.javaDocComment("Return the type-safe key for this DO");
            codeWriter.javaDocComment("@return a " + keyType + " instance");
            codeWriter.endJavaDocComment();
            codeWriter.writeCode("public " + keyType + " key()");
            codeWriter.startBlock();
            // The generated key wraps the GUID of the object's id, so getId() must return non-null
            // when key() is called.
            codeWriter.writeCode("return new " + keyType + "(getId().getGuid());");
            codeWriter.endBlock();
        }
    }

    private void generateAuditableChangesMethod(CodeWriter codeWriter) {
        codeWriter.startJavaDocComment();
        codeWriter.javaDocComment("@see EntityDO#auditableChanges");
        codeWriter.endJavaDocComment();
        codeWriter.writeCode("public Collection auditableChanges(EntityDO object)");
        codeWriter.startBlock();
        // These locals are declared once, before the code that each DataField appends to the same
        // method body.
        codeWriter.writeCode("String oldValue;");
        codeWriter.writeCode("String newValue;");
        codeWriter.writeCode("AuditingPropertyType propertyType;");
        // The cast uses the fully qualified class name, while equals and toString use the simple
        // name.
        codeWriter.writeCode(mDataClass + " otherDO = (" + mDataClass + ") object;");
        // The superclass's changes start the collection that the generated method returns.
        codeWriter.writeCode("Collection changes = super.auditableChanges(otherDO);");

        Iterator dataFieldNames = mDataFields.keySet().iterator();
        while (dataFieldNames.hasNext()) {
            String dataFieldName = (String) dataFieldNames.next();
            DataField dataField = (DataField) mDataFields.get(dataFieldName);
            dataField.generateAuditableChange(codeWriter);
        }

        codeWriter.writeCode("return changes;");
        codeWriter.endBlock();
    }

    private void generateToStringMethod(CodeWriter codeWriter) {
        String className = DOUtils.className(mDataClass);
        codeWriter.startJavaDocComment();
        codeWriter.javaDocComment("@see Object#toString");
        codeWriter.endJavaDocComment();
        codeWriter.writeCode("public String toString()");
        codeWriter.startBlock();
        codeWriter.writeCode("StringBuffer buffer = new StringBuffer(\"[" + className + " \");");
        Iterator dataFieldNames = mDataFields.keySet().iterator();
        while (dataFieldNames.hasNext()) {
            String dataFieldName = (String) dataFieldNames.next();
            DataField dataField = (DataField) mDataFields.get(dataFieldName);
            // Derived and unselected fields are left out, the same rule equals and clone use.
            if (dataField.isDerived() || !dataField.isSelected())
                continue;
            if (dataField.getType().equalsIgnoreCase("Array")) {
                // Arrays print element by element: {a, b} in field tags gives "tags = Array: [a ,b
                // ], ", and a null array gives "tags = Array: [ ], ".
                codeWriter.writeCode("buffer.append(\"" + dataField.getName() + " = Array: [\");");
                codeWriter.writeCode("if (" + dataField.getName() + " != null)");
                codeWriter.startBlock();
                codeWriter.writeCode("for (int i = 0; i < " + dataField.getName() + ".length; i++)");
                codeWriter.startBlock();
                codeWriter.writeCode("buffer.append(" + dataField.getName() + "[i]);");
                codeWriter.writeCode("if (i != (" + dataField.getName() + ".length - 1))");
                codeWriter.startBlock();
                codeWriter.writeCode("buffer.append(\" ,\");");
                codeWriter.endBlock();
                codeWriter.endBlock();
                codeWriter.endBlock();
                codeWriter.writeCode("buffer.append(\" ], \");");
            }
            else {
                codeWriter.writeCode("buffer.append(\"" + dataField.getName() + " = \" + " + dataField.getName() + " + \", \");");
            }
        }
        // The superclass text closes the output, giving "[Name f = 1, <super text>]".
        codeWriter.writeCode("buffer.append(super.toString() + \"]\");");
        codeWriter.writeCode("return buffer.toString();");
        codeWriter.endBlock();
        codeWriter.emptyLine();
    }

    private void generateEqualsMethod(CodeWriter codeWriter) {
        String className = DOUtils.className(mDataClass);
        codeWriter.startJavaDocComment();
        codeWriter.javaDocComment("@see Object#equals");
        codeWriter.endJavaDocComment();

        codeWriter.writeCode("public boolean equals(Object object)");
        codeWriter.startBlock();
        
        codeWriter.writeCode("if (object == null)");
        codeWriter.startBlock();
        codeWriter.writeCode("return false;");
        codeWriter.endBlock();
        
        // The classes must match exactly, so an instance of a subclass never equals an instance of
        // this class.
        codeWriter.writeCode("if (getClass() != object.getClass())");
        codeWriter.startBlock();
        codeWriter.writeCode("return false;");
        codeWriter.endBlock();
        
        codeWriter.writeCode(className + " otherDO = (" + className + ") object;");
        // The condition spans several lines: super.equals first, then one "&& compareX(otherDO)"
        // for each non-derived selected field, then ")". With no such field it reduces to
        // super.equals.
        codeWriter.writeCode("if (super.equals(otherDO)");

        Iterator dataFieldNames = mDataFields.keySet().iterator();
        while (dataFieldNames.hasNext()) {
            String dataFieldName = (String) dataFieldNames.next();
            DataField dataField = (DataField) mDataFields.get(dataFieldName);
            if (!dataField.isDerived() && dataField.isSelected())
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
     * The generated hashCode returns the superclass value and mixes in no data field.
     */
    private void generateHashcodeMethod(CodeWriter codeWriter) {
        codeWriter.startJavaDocComment();
        codeWriter.javaDocComment("@see Object#hashCode");
        codeWriter.javaDocComment("This is a placeholder that should use the object id for the hashcode");
        codeWriter.endJavaDocComment();
        codeWriter.writeCode("public int hashCode()");
        codeWriter.startBlock();
        codeWriter.writeCode("return super.hashCode();");
        codeWriter.endBlock();
    }
    
    private void generateRealHashcodeMethod(CodeWriter codeWriter) {
        codeWriter.startJavaDocComment();
        codeWriter.javaDocComment("@see Object#hashCode");
        codeWriter.endJavaDocComment();
        codeWriter.writeCode("public int hashCode()");
        codeWriter.startBlock();
        codeWriter.writeCode("int result = super.hashCode();");
        Iterator dataFieldNames = mDataFields.keySet().iterator();
        while (dataFieldNames.hasNext()) {
            String dataFieldName = (String) dataFieldNames.next();
            DataField dataField = (DataField) mDataFields.get(dataFieldName);
            if (!dataField.isDerived() && dataField.isSelected()) {
                if (dataField.getType().equals("int")) {
                    codeWriter.writeCode("result = 29 * result + " + dataFieldName + ";");
                }
                else if (dataField.getType().equals("boolean")) {
                    codeWriter.writeCode("result = 29 * result + (" + dataFieldName + " ? 1 : 0);");
                }
                else if (dataField.getType().equals("long")) {
                    codeWriter.writeCode("result = 29 * result + (int) (" + dataFieldName + " ^ (" + dataFieldName + " >>> 32));");
                }
                else if (dataField.getType().equals("double")) {
                    codeWriter.writeCode("long temp" + dataFieldName + " = " + dataFieldName + " != +0.0d ? Double.doubleToLongBits(" + dataFieldName + ") : 0l;");
                    codeWriter.writeCode("result = 29 * result + (int) (temp" + dataFieldName + " ^ (temp" + dataFieldName + " >>> 32));");
                }
                else {
                    codeWriter.writeCode("result = 29 * result + (" + dataFieldName + " != null ? " + dataFieldName + ".hashCode() : 0);");
                }
            }
        }
        codeWriter.writeCode("return result;");
        codeWriter.endBlock();
    }

    /**
     * For every field, derived or not, emits a getter, a setter and the compare method that
     * generated equals calls by name.
     */
    private void generateAccessMethods(CodeWriter codeWriter)
            throws DOGeneratorException {

        String className = DOUtils.className(mDataClass);
        Iterator dataFieldNames = mDataFields.keySet().iterator();
        while (dataFieldNames.hasNext()) {
            String dataFieldName = (String) dataFieldNames.next();
            DataField dataField = (DataField) mDataFields.get(dataFieldName);
            dataField.declareGetMethod(codeWriter);
            codeWriter.emptyLine();
            dataField.declareSetMethod(codeWriter);
            codeWriter.emptyLine();
            dataField.declareCompareMethod(codeWriter, className);
            codeWriter.emptyLine();
        }
    }

    private void generateCloneMethod(CodeWriter codeWriter) {

        String className = DOUtils.className(mDataClass);
        codeWriter.startJavaDocComment();
        codeWriter.javaDocComment("@see Object#clone");
        codeWriter.endJavaDocComment();
        codeWriter.writeCode("public Object clone() throws CloneNotSupportedException");
        codeWriter.startBlock();
        // super.clone copies every field first; then each non-derived selected field is set again
        // from its own getter, as in "cloneObj.<setter>(<getter>());".
        codeWriter.writeCode(className + " cloneObj = (" + className + ") super.clone();");

        Iterator dataFieldNames = mDataFields.keySet().iterator();
        while (dataFieldNames.hasNext()) {
            String dataFieldName = (String) dataFieldNames.next();
            DataField dataField = (DataField) mDataFields.get(dataFieldName);
            String setter = dataField.getSetMethodName();
            String getter = dataField.getGetMethodName();
            if (!dataField.isDerived() && dataField.isSelected())
                codeWriter.writeCode("cloneObj." + setter + "(" + getter + "());");
        }

        codeWriter.writeCode("return cloneObj;");
        codeWriter.endBlock();
        codeWriter.emptyLine();
    }
}
