/*
 * Generates the Java source of one object type class from the settings given at construction,
 * writing it line by line through a CodeWriter. The generated class is a serializable singleton
 * named after the type with "Type" appended, in a fixed server types package, extending the class
 * named by the extends setting plus "Type". The nested operation map drives two passes over the
 * same keys: the first writes a category class with one Operation field per operation, the second
 * writes a static block that indexes every operation under "category.operation" for the generated
 * findOperationByName. The rest of writeCode emits fixed methods, some only when a flag or the
 * extends value asks for them.
 */
package com.jalvinex.tools.dogen;

import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;

public class TypeData extends ApplicationDescriptorGenerator
{
    private String mAppName;
    private String mTypeName;
    /**
     * Base name of the generated fields class; equals the type name unless the second constructor
     * supplies another.
     */
    private String mFieldTypeName;
    private String mTypePrefix;
    /**
     * Base name of the generated superclass; "Type" is appended, and the exact value "Folder" also
     * adds getContainedType.
     */
    private String mTypeExtends;
    /**
     * Either the literal text "null" or a class name whose static getType the generated
     * getContainedType returns; read only when the type extends "Folder".
     */
    private String mContainsType;
    /**
     * Maps each category name to a Map from operation name to a Map holding "title" and
     * "description" strings; entries are read with casts, so other value types fail with
     * ClassCastException during writeCode.
     */
    private Map mOperationMap;
    private boolean mFriendlyKey;
    private boolean mIsEJB3Object;
    private boolean mIsEJB3MercuryObject;

    /**
     * Uses typeName as the fields class base name as well.
     */
    public TypeData(String appName, String typeName, String typePrefix, String typeExtends,
                    String containsType, Map operationMap, boolean friendlyKey, boolean isEJB3Object, boolean isEJB3MercuryObject)
    {
        mAppName = appName;
        mTypeName = typeName;
        mFieldTypeName = typeName;
        mTypePrefix = typePrefix;
        mTypeExtends = typeExtends;
        mContainsType = containsType;
        mOperationMap = operationMap;
        mFriendlyKey = friendlyKey;
        mIsEJB3Object = isEJB3Object;
        mIsEJB3MercuryObject = isEJB3MercuryObject;
    }

    /**
     * Same as the other constructor but with a separate fields class base name, passed fourth,
     * right after typePrefix.
     */
    public TypeData(String appName, String typeName, String typePrefix, String fieldTypeName, String typeExtends,
                    String containsType, Map operationMap, boolean friendlyKey, boolean isEJB3Object, boolean isEJB3MercuryObject)
    {
        mAppName = appName;
        mTypeName = typeName;
        mFieldTypeName = fieldTypeName;
        mTypePrefix = typePrefix;
        mTypeExtends = typeExtends;
        mContainsType = containsType;
        mOperationMap = operationMap;
        mFriendlyKey = friendlyKey;
        mIsEJB3Object = isEJB3Object;
        mIsEJB3MercuryObject = isEJB3MercuryObject;
    }

    /**
     * The package is fixed, unlike the fields package in writeCode, which depends on the
     * application name.
     */
    protected String getFullyQualifiedClassName()
    {
        return "com.jalvinex.sf.server.types" + "." + getClassName();
    }

    protected String getClassName()
    {
        // For example, type name "Document" gives DocumentType, which is also the name of the
        // emitted constructors.
        return mTypeName + "Type";
    }

    /**
     * Writes imports and the class body in one pass; no package statement is written here.
     */
    protected void writeCode(CodeWriter codeWriter)
    {
        // Imports.
        codeWriter.writeCode("import java.io.Serializable;");
        codeWriter.writeCode("import java.util.HashMap;");
        codeWriter.writeCode("import com.jalvinex.sf.server.services.application.NoSuchOperationException;");
        codeWriter.writeCode("import com.jalvinex.sf.common.access.rbac.Operation;");
        codeWriter.writeCode("import com.jalvinex.sf.server.services.access.rbac.OperationCategory;");
        codeWriter.writeCode("import com.jalvinex.sf.server.fields.AbstractFields;");
        codeWriter.writeCode("import com.jalvinex.sf.common.SfSystemException;");
        codeWriter.emptyLine();

        // Class decl.
        codeWriter.writeCode("public class " + getClassName() + " extends " + mTypeExtends + "Type implements Serializable");
        codeWriter.startBlock();

        // Singleton instance.
        codeWriter.startJavaDocComment();
        codeWriter.javaDocComment("ObjectType singleton.");
        codeWriter.endJavaDocComment();
        // Declared before the category constants so that, in textual static initialization order,
        // smType is already set when each category's Operation fields are built with it.
        codeWriter.writeCode("private static ObjectType smType = new " + getClassName() + "();");
        codeWriter.emptyLine();

        // Emit constants and operation objects.
        Iterator opCatIter = mOperationMap.keySet().iterator();
        while (opCatIter.hasNext())
        {
            String operationCategoryName = (String) opCatIter.next();
            String operationCategoryConstant = "CATEGORY_" + DOUtils.makeConstantName(operationCategoryName);
            // Capitalises only the first letter, so "view" becomes ViewCategory; an empty category
            // name makes substring(0,1) throw StringIndexOutOfBoundsException.
            String classType = operationCategoryName.substring(0,1).toUpperCase() + operationCategoryName.substring(1) + "Category";

            codeWriter.writeCode("public static final " + classType + " " + operationCategoryConstant + " = new "
                + classType + "();");
            codeWriter.writeCode("public static final class " + classType + " extends OperationCategory");
            codeWriter.startBlock();
            codeWriter.writeCode("public final String getName() ");
            codeWriter.startBlock();
            codeWriter.writeCode("return \"" + operationCategoryName + "\";");
            codeWriter.endBlock();
            codeWriter.writeCode("public final ObjectType getObjectType() ");
            codeWriter.startBlock();
            codeWriter.writeCode("return smType;");
            codeWriter.endBlock();
            // Collects the operation field names into an array literal; for two operations whose
            // constant names are A and B it ends as "new Operation[] {A, B};", and an empty
            // category gives "new Operation[] {};".
            StringBuffer operationArray = new StringBuffer("new Operation[] {");

            Map operationMap = (Map) mOperationMap.get(operationCategoryName);
            Iterator opIter = operationMap.keySet().iterator();
            while (opIter.hasNext())
            {
                String operationName = (String) opIter.next();
                String operationConstant = DOUtils.makeConstantName(operationName);
                // The title and description are escaped and pasted between quotes. A missing
                // key puts the text "null" into the generated code.
                Map operationData = (Map) operationMap.get(operationName);
                // Operations are instance fields of the category object; category and operation
                // names go into the literal without escaping, and only title and description pass
                // through escapeJava.
                codeWriter.writeCode(
                    "public final Operation " + operationConstant + " = new Operation(" + "smType, \""
                        + operationCategoryName + "\", \"" + operationName + "\", \"" + StringEscapeUtils.escapeJava((String) operationData.get("title")) + "\", \""
                        + StringEscapeUtils.escapeJava((String) operationData.get("description")) + "\");");
                operationArray.append(operationConstant);
                // Separator only between entries, so there is no trailing comma.
                if (opIter.hasNext())
                    operationArray.append(", ");
            }
            operationArray.append("};");
            codeWriter.writeCode("public final Operation[] getOperationArray()");
            codeWriter.startBlock();
            // The closing semicolon comes from the buffer itself.
            codeWriter.writeCode("return " + operationArray.toString());
            codeWriter.endBlock();
            codeWriter.endBlock();
            codeWriter.emptyLine();
        }

        // Method: private constructor.
        codeWriter.startJavaDocComment();
        codeWriter.javaDocComment("Private constructor for the singleton class.");
        codeWriter.endJavaDocComment();
        codeWriter.writeCode("private " + getClassName() + "()");
        codeWriter.startBlock();
        // Application and type names are passed to the superclass constructor as string literals.
        codeWriter.writeCode("super(\"" + mAppName + "\", \"" + mTypeName + "\");");
        codeWriter.endBlock();
        codeWriter.emptyLine();

        // Method: protected constructor.
        codeWriter.startJavaDocComment();
        codeWriter.javaDocComment("Protected constructor for sub-types");
        codeWriter.javaDocComment("@param applicationName the application name");
        codeWriter.javaDocComment("@param objectTypeName the object type name");
        codeWriter.endJavaDocComment();
        // Lets generated subtypes pass their own names instead of this type's.
        codeWriter.writeCode("protected " + getClassName() + "(String applicationName, String objectTypeName)");
        codeWriter.startBlock();
        codeWriter.writeCode("super(applicationName, objectTypeName);");
        codeWriter.endBlock();
        codeWriter.emptyLine();

        // Method: public getType() method.
        codeWriter.startJavaDocComment();
        codeWriter.javaDocComment("Returns the object type.");
        codeWriter.javaDocComment("@return ObjectType Object's type.");
        codeWriter.endJavaDocComment();
        codeWriter.writeCode("public static ObjectType getType()");
        codeWriter.startBlock();
        codeWriter.writeCode("return smType;");
        codeWriter.endBlock();

        // Method: getPrefix.
        codeWriter.startJavaDocComment();
        codeWriter.javaDocComment("This type's prefix");
        codeWriter.javaDocComment("@return the prefix");
        codeWriter.endJavaDocComment();
        codeWriter.writeCode("public String getPrefix()");
        codeWriter.startBlock();
        codeWriter.writeCode("return \"" + mTypePrefix + "\";");
        codeWriter.endBlock();

        // Method: getKeyClass.
        codeWriter.startJavaDocComment();
        codeWriter.javaDocComment("This type's key class.");
        codeWriter.javaDocComment("@return the key class.");
        codeWriter.endJavaDocComment();
        codeWriter.writeCode("public Class getKeyClass()");
        codeWriter.startBlock();
        // The key class name is unqualified, so it resolves only if a class named type name plus
        // "Key" is visible from the generated class.
        codeWriter.writeCode("return " + mTypeName + "Key.class;");
        codeWriter.endBlock();
        codeWriter.emptyLine();

        // Only a non-friendly key gets an override; otherwise the superclass method decides.
        if (!mFriendlyKey) {
            // Method: isKeyUserFriendly.
            codeWriter.startJavaDocComment();
            codeWriter.javaDocComment("Is this type's key user-friendly?");
            codeWriter.javaDocComment("@return true if key is user-friendly, false otherwise.");
            codeWriter.endJavaDocComment();
            codeWriter.writeCode("public boolean isKeyUserFriendly()");
            codeWriter.startBlock();
            codeWriter.writeCode("return false;");
            codeWriter.endBlock();
            codeWriter.emptyLine();
        }

        // Each flag adds an override returning true; an unset flag adds nothing, leaving the
        // superclass method in force.
        if (mIsEJB3Object) {
            codeWriter.startJavaDocComment();
            codeWriter.javaDocComment("Is this an EJB3 Object?");
            codeWriter.javaDocComment("@return true if its an EJB3 Object");
            codeWriter.endJavaDocComment();
            codeWriter.writeCode("public boolean isEJB3Object()");
            codeWriter.startBlock();
            codeWriter.writeCode("return true;");
            codeWriter.endBlock();
            codeWriter.emptyLine();
        }

        if (mIsEJB3MercuryObject) {
            codeWriter.startJavaDocComment();
            codeWriter.javaDocComment("Is this an EJB3 Mercury Object?");
            codeWriter.javaDocComment("@return true if its an EJB3 Mercury Object");
            codeWriter.endJavaDocComment();
            codeWriter.writeCode("public boolean isEJB3MercuryObject()");
            codeWriter.startBlock();
            codeWriter.writeCode("return true;");
            codeWriter.endBlock();
            codeWriter.emptyLine();
        }

        codeWriter.startJavaDocComment();
        codeWriter.javaDocComment("Lookup table for all operations.");
        codeWriter.javaDocComment("Maps operation name to corresponding operation objects.");
        codeWriter.endJavaDocComment();
        // Declared ahead of the static block below, so the map exists when that block runs its
        // puts.
        codeWriter.writeCode("private static HashMap mOperationMap = new HashMap();");
        codeWriter.emptyLine();

        // Method: findOperationByName.
        codeWriter.startJavaDocComment();
        codeWriter.javaDocComment("Looks up the operation object by its name.");
        codeWriter.javaDocComment("@param operationName Name of the operation (eg: view.view)");
        codeWriter.javaDocComment("@return Operation object.");
        codeWriter.javaDocComment("@throws NoSuchOperationException When specified operation does not exist.");
        codeWriter.endJavaDocComment();
        codeWriter.writeCode("public Operation findOperationByName(String operationName)");
        codeWriter.writeCode("    throws NoSuchOperationException");
        codeWriter.startBlock();
        // Keys are "category.operation" strings put in by the static block, so a bare operation
        // name is not found and throws.
        codeWriter.writeCode("Operation operation = (Operation) mOperationMap.get(operationName);");
        codeWriter.writeCode("if (operation == null)");
        codeWriter.startBlock();
        codeWriter.writeCode("throw new NoSuchOperationException(operationName, getType());");
        codeWriter.endBlock();
        codeWriter.writeCode("return operation;");
        codeWriter.endBlock();

        // Static initializer filling the operation lookup table.
        codeWriter.startBlock("static");
        // Second pass over the same map keys, writing one put per operation into the static block.
        opCatIter = mOperationMap.keySet().iterator();
        while (opCatIter.hasNext())
        {
            String operationCategoryName = (String) opCatIter.next();
            String operationCategoryConstant = "CATEGORY_" + DOUtils.makeConstantName(operationCategoryName);
            Map operationMap = (Map) mOperationMap.get(operationCategoryName);
            Iterator opIter = operationMap.keySet().iterator();
            while (opIter.hasNext())
            {
                String operationName = (String) opIter.next();
                String operationConstant = DOUtils.makeConstantName(operationName);
                // For category "view" and operation "edit" the emitted line puts key "view.edit",
                // mapped to the edit constant reached through the view category constant.
                codeWriter.writeCode(
                    "mOperationMap.put(\"" + operationCategoryName + "." + operationName + "\", "
                        + operationCategoryConstant + "." + operationConstant + ");");
            }
        }
        codeWriter.endBlock();

        // The application name is lower-cased to form the package. For example, app "Tracker" and
        // field type "Artifact" give com.jalvinex.sf.server.fields.tracker.ArtifactFields.
        String fieldsObject = "com.jalvinex.sf.server.fields." + mAppName.toLowerCase() + "." + mFieldTypeName + "Fields";

        // Only an exact, case-sensitive "Folder" adds getContainedType.
        if ("Folder".equals(mTypeExtends))
        {
            // Method: getContainedType.
            codeWriter.startJavaDocComment();
            codeWriter.javaDocComment("Returns the type of object that is contained by this folder type.");
            codeWriter.javaDocComment("For generic folders that have no specific contained type, this returns null.");
            codeWriter.endJavaDocComment();
            codeWriter.writeCode("public ObjectType getContainedType()");
            codeWriter.startBlock();
            // Compared with the text "null", not with the null reference.
            if ("null".equals(mContainsType)) {
                codeWriter.writeCode("return null;");
            } else {
                codeWriter.writeCode("return " + mContainsType + ".getType();");
            }
            codeWriter.endBlock();
        }

        codeWriter.startJavaDocComment();
        codeWriter.javaDocComment("Returns the specific fields object for this object type");
        codeWriter.endJavaDocComment();
        codeWriter.writeCode("public AbstractFields getFields()");
        codeWriter.startBlock();
        codeWriter.writeCode("try");
        codeWriter.startBlock();
        // The generated method loads the class by name and builds a new instance on every call; a
        // missing class yields null, while instantiation or access failures are wrapped in
        // SfSystemException.
        codeWriter.writeCode("return (AbstractFields) Class.forName(\"" + fieldsObject + "\")." + "newInstance();");
        codeWriter.endBlock();
        codeWriter.writeCode("catch (InstantiationException e)");
        codeWriter.startBlock();
        codeWriter.writeCode("throw new SfSystemException(e);");
        codeWriter.endBlock();
        codeWriter.writeCode("catch (IllegalAccessException e)");
        codeWriter.startBlock();
        codeWriter.writeCode("throw new SfSystemException(e);");
        codeWriter.endBlock();
        codeWriter.writeCode("catch (ClassNotFoundException e)");
        codeWriter.startBlock();
        codeWriter.writeCode("return null;");
        codeWriter.endBlock();
        codeWriter.endBlock();

        // Returns the same name getFields uses, without loading the class.
        codeWriter.writeCode("public String getFieldsClassName()");
        codeWriter.startBlock();
        codeWriter.writeCode("return \"" + fieldsObject + "\";");
        codeWriter.endBlock();

        // End class.
        codeWriter.endBlock();
    }
}
