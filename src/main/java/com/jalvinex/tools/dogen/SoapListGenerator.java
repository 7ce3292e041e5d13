package com.jalvinex.tools.dogen;

import java.io.File;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Writes two Java source files for one DataListDescriptor: a list wrapper class that holds an
 * array of rows, and the row DTO class. Each generated class gets a static
 * registerTypeMappings(Call) method for Axis.
 */
public class SoapListGenerator
{
    /**
     * Generate SOAP list and row classes.
     */
    public void generateSoapClasses(
        DataListDescriptor descriptor, File workingDir, DOConfig config) throws DOGeneratorException
    {
        // The list class comes first, but the two files do not depend on each other being written.
        // The row class is still generated when the list step returns early.
        generateSoapDataListClass(descriptor, workingDir, config);
        generateSoapDataRowClass(descriptor, workingDir, config);
    }

    /**
     * Generate DataList wrapper class
     */
    public void generateSoapDataListClass(
        DataListDescriptor descriptor, File workingDir, DOConfig config) throws DOGeneratorException
    {
        String soapListClass = descriptor.getListClass();
        // If no list class is configured, no list file is written. The row class is handled
        // separately by generateSoapClasses.
        if (DOUtils.isEmpty(soapListClass))
        {
            return;
        }

        File targetFile = DOUtils.computeFilePath(workingDir, soapListClass);

        System.out.println("Generating " + soapListClass);

        File targetDir = targetFile.getParentFile();
        // mkdir creates only the last directory level, so the directory above targetDir must
        // already exist. Its return value is not checked.
        if (!targetDir.exists())
        {
            targetDir.mkdir();
        }

        // Generate the SOAP DataList wrapper class
        CodeWriter codeWriter = new CodeWriter(targetFile);
        try
        {

        codeWriter.writeCopyright(descriptor.getSourceName());
        String packageName = DOUtils.getClassPackage(soapListClass);
        // A null package means the class is in the default package, so no package statement is
        // written.
        if (packageName != null)
        {
            codeWriter.writePackage(packageName);
        }

        importSoapListClasses(descriptor, codeWriter);

        codeWriter.writeClassDescription(
            descriptor.getDescription(),
            descriptor.getSince(),
            descriptor.getChangeHistory());

        // Write out the class declaration. The format will look like this:
        // public class SoapList extends DataList
        String superClass = getSoapListSuperClass(descriptor);
        String modifier = descriptor.isAbstract() ? "abstract " : "";
        codeWriter.writeCode("public " + modifier + "class " + DOUtils.className(soapListClass));
        if (!DOUtils.isEmpty(superClass))
        {
            // Only the simple name is written here. It resolves because importSoapListClasses
            // imports the full extend class name.
            codeWriter.writeCode("    extends " + DOUtils.className(superClass));
        }
        codeWriter.startBlock();

        // Declare the data rows array
        String soapRowClass = descriptor.getRowClass();
        // The field has no access modifier. It is declared even for abstract lists; only the
        // accessors are limited to concrete classes.
        codeWriter.writeCode(DOUtils.className(soapRowClass) + "[] mDataRows;");
        codeWriter.emptyLine();

        // The row accessors are only declared for concrete classes
        if (!descriptor.isAbstract())
        {
            // Now generate the getDataRows method.  "public SoapRow[] getDataRows()"
            codeWriter.startBlock("public " + DOUtils.className(soapRowClass) + "[] getDataRows()");
            codeWriter.writeCode("return mDataRows;");
            codeWriter.endBlock();

            // Now generate the setDataRows method
            codeWriter.startBlock("public void setDataRows(" + DOUtils.className(soapRowClass) + "[] rows)");
            codeWriter.writeCode("mDataRows = rows;");
            codeWriter.endBlock();
        }

        // Write out registerTypeMappings(Call) method
        writeRegisterListTypeMappingsMethod(descriptor, codeWriter);

        // Write out any custom methods here.
        if (descriptor.getListCustomMethods() != null)
        {
            // Custom method text is copied into the class body as it is, after the generated
            // methods and before the closing brace.
            codeWriter.writeCode(descriptor.getListCustomMethods());
        }

        // This closes the class block opened after the declaration. close() must run last, or the
        // file is left incomplete.
        codeWriter.endBlock();
        }
        finally
        {
            codeWriter.close();
        }
    }

    /**
     * The value is used as given. Empty means the list class has no extends clause and its
     * registerTypeMappings makes no parent call.
     */
    private String getSoapListSuperClass(DataListDescriptor descriptor)
    {
        return descriptor.getListExtendClass();
    }

    /**
     * Generate a SOAP Data Row (DTO) class
     */
    public void generateSoapDataRowClass(
        DataListDescriptor descriptor, File workingDir, DOConfig config) throws DOGeneratorException
    {
        // Unlike the list class, there is no empty check here, so a row class name is required.
        String soapRowClass = descriptor.getRowClass();
        File targetFile = DOUtils.computeFilePath(workingDir, soapRowClass);

        System.out.println("Generating " + soapRowClass);

        File targetDir = targetFile.getParentFile();
        if (!targetDir.exists())
        {
            targetDir.mkdir();
        }

        CodeWriter codeWriter = new CodeWriter(targetFile);
        try
        {

        codeWriter.writeCopyright(descriptor.getSourceName());

        String packageName = DOUtils.getClassPackage(soapRowClass);
        if (packageName != null)
        {
            codeWriter.writePackage(packageName);
        }

        importSoapRowClasses(descriptor, codeWriter);

        // Write out the class comment
        writeSoapRowClassHeader(descriptor, codeWriter);
        // The class body starts only after writeSoapRowClassHeader has written the declaration and
        // any extends clause.
        codeWriter.startBlock();

        // Member order in the generated class is constants, fields, accessors, then
        // registerTypeMappings.
        writeConstantDeclarations(descriptor, codeWriter);

        writeSoapDataFieldDeclarations(descriptor, codeWriter);

        // Generate the row accessor methods. Note that all fields in DTO classes
        // are accessed through getters and setters.
        writeSoapDataRowAccessorMethods(descriptor, codeWriter);

        // Write the registerTypeMappings static method
        writeRegisterRowTypeMappingsMethod(descriptor, codeWriter);

        codeWriter.endBlock();
        }
        finally
        {
            codeWriter.close();
        }

    }

    /**
     * Return the class that all row classes extend
     */
    private String getSoapRowSuperClass(DataListDescriptor descriptor)
    {
        return descriptor.getRowExtendClass();
    }


    /**
     * Write out the class comment and declaration of the row class.
     */
    private void writeSoapRowClassHeader(
        DataListDescriptor descriptor,
        CodeWriter codeWriter)
    {
        String soapRowClass = descriptor.getRowClass();

        codeWriter.writeClassDescription(
            descriptor.getDescription(),
            descriptor.getSince(),
            descriptor.getChangeHistory());

        String superClass = getSoapRowSuperClass(descriptor);
        codeWriter.writeCode("public class " + DOUtils.className(soapRowClass));
        if (!DOUtils.isEmpty(superClass))
        {
            codeWriter.writeCode("    extends " + DOUtils.className(superClass));
        }
    }


    /**
     * Generate the getter and setter methods for the row fields.
     */
    private void writeSoapDataRowAccessorMethods(
        DataListDescriptor descriptor,
        CodeWriter codeWriter) throws DOGeneratorException
    {
        // Accessors follow the map's key iteration order, so the generated method order depends on
        // which Map implementation the descriptor returns. Keys must be Strings and values
        // DataFields, or the casts throw ClassCastException.
        Map dataFields = descriptor.getDataFields();
        Iterator dataFieldNames = dataFields.keySet().iterator();
        while (dataFieldNames.hasNext())
        {
            String dataFieldName = (String) dataFieldNames.next();
            DataField dataField = (DataField) dataFields.get(dataFieldName);

            dataField.declareGetMethod(codeWriter);
            codeWriter.emptyLine();
            dataField.declareSetMethod(codeWriter);
            codeWriter.emptyLine();
        }
    }


    /**
     * Write out the fields for this SOAP DTO class
     */
    private void writeSoapDataFieldDeclarations(
        DataListDescriptor descriptor,
        CodeWriter codeWriter)
    {
        // Fields use the same key order as the accessors. Only one blank line follows the whole
        // group.
        Map dataFields = descriptor.getDataFields();
        Iterator dataFieldNames = dataFields.keySet().iterator();
        while (dataFieldNames.hasNext())
        {
            String dataFieldName = (String) dataFieldNames.next();
            DataField dataField = (DataField) dataFields.get(dataFieldName);

            dataField.declareField(codeWriter);
        }
        codeWriter.emptyLine();
    }

    /**
     * Write out the constants for this SOAP DTO class
     */
    private void writeConstantDeclarations(
        DataListDescriptor descriptor,
        CodeWriter codeWriter)
    {
        // Constants are written before fields. The same key/value cast rules apply, with Constant
        // values.
        Map constants = descriptor.getConstants();
        Iterator constantNames = constants.keySet().iterator();
        while (constantNames.hasNext())
        {
            String constantName = (String) constantNames.next();
            Constant constant = (Constant) constants.get(constantName);

            constant.declareConstant(codeWriter);
        }
        codeWriter.emptyLine();
    }

    /**
     * Write out import statements needed for DTO list classes.
     */
    private void importSoapListClasses(
        DataListDescriptor descriptor,
        CodeWriter codeWriter) throws DOGeneratorException
    {
        // The wildcard import covers whatever marshaling classes the custom methods or superclass
        // refer to.
        String basePackageName = getBasePackage(descriptor);

        codeWriter.writeImport(basePackageName + ".marshaling.*");

        // Import the class that the list object extends
        if (!DOUtils.isEmpty(descriptor.getListExtendClass()))
        {
            codeWriter.writeImport(descriptor.getListExtendClass());
        }
        // SfQName and the Axis imports below are required by the generated registerTypeMappings
        // method.
        codeWriter.writeImport(basePackageName + ".types.SfQName");

        codeWriter.emptyLine();

        codeWriter.writeImport("org.apache.axis.client.Call");
        codeWriter.writeImport("org.apache.axis.encoding.ser.BeanSerializerFactory");
        codeWriter.writeImport("org.apache.axis.encoding.ser.BeanDeserializerFactory");
        codeWriter.writeImport("javax.xml.namespace.QName");
        codeWriter.emptyLine();
    }

    /**
     * Get the base package name for the given class.
     */
    private String getBasePackage(DataListDescriptor descriptor) throws DOGeneratorException
    {
        String sfPackagePrefix = "com.jalvinex.sf.";
        String cnPackagePrefix = "com.galroto.ce.";
        String listClassName = descriptor.getListClass();

        // Only list classes under one of the two prefixes are accepted. Anything else stops
        // generation.
        if (!listClassName.startsWith(sfPackagePrefix) && !listClassName.startsWith(cnPackagePrefix))
        {
            throw new DOGeneratorException("Invalid list classname: " + listClassName);
        }

        // Both prefixes have three segments, so tokens[3] is the segment right after the prefix.
        // For example, "com.jalvinex.sf.foo.bar.MyList" gives "com.jalvinex.sf.foo". With
        // exactly four tokens, that segment is the class name itself.
        String[] tokens = listClassName.split("\\.");
        if (tokens.length < 4)
        {
            throw new DOGeneratorException("Invalid list classname: " + listClassName);
        }

        String base = listClassName.startsWith(sfPackagePrefix) ? sfPackagePrefix : cnPackagePrefix;

        return base + tokens[3];
    }

    /**
     * Write out import statements needed for DTO row classes.
     */
    private void importSoapRowClasses(
        DataListDescriptor descriptor,
        CodeWriter codeWriter) throws DOGeneratorException
    {
        // The row class derives its base package from the list class name, not the row class name.
        Map dataFields = descriptor.getDataFields();
        String soapRowExtendClass = descriptor.getRowExtendClass();

        // Several fields can share a type, or an array element type, so each type is imported only
        // once.
        Set importedTypes = new HashSet();

        // Import the type of each non-primitive field once
        Iterator dataFieldNames = dataFields.keySet().iterator();
        while (dataFieldNames.hasNext())
        {
            String dataFieldName = (String) dataFieldNames.next();
            DataField dataField = (DataField) dataFields.get(dataFieldName);

            // For array fields, the element type is imported, not the array type.
            String type = dataField.isArray() ? dataField.getArrayType() : dataField.getType();
            // Primitive types cannot be imported and are skipped.
            if (DOUtils.isPrimitiveType(type))
            {
                continue;
            }
            if (!importedTypes.contains(type))
            {
                codeWriter.writeImport(type);
                importedTypes.add(type);
            }
        }

        if (!DOUtils.isEmpty(soapRowExtendClass))
        {
            codeWriter.writeImport(soapRowExtendClass);
        }

        String basePackageName = getBasePackage(descriptor);
        // The SoapSafeString import is left out only when the base package is exactly
        // com.jalvinex.sf.soap.
        if (!basePackageName.equals("com.jalvinex.sf.soap"))
        {
            codeWriter.writeImport(basePackageName + ".webservices.SoapSafeString");
        }

        codeWriter.writeImport(basePackageName + ".types.SfQName");
        codeWriter.emptyLine();

        // We import java.util.Date in all row classes. Unless we can find
        // an easier/better way to detect its usage this is good enough
        codeWriter.writeImport(Date.class);
        codeWriter.emptyLine();

        codeWriter.writeImport("org.apache.axis.client.Call");
        codeWriter.writeImport("org.apache.axis.encoding.ser.BeanSerializerFactory");
        codeWriter.writeImport("org.apache.axis.encoding.ser.BeanDeserializerFactory");
        codeWriter.writeImport("javax.xml.namespace.QName");
        codeWriter.emptyLine();
    }

    /**
     * Write out the registerTypeMappings(Call) for list code writer.
     */
    private void writeRegisterListTypeMappingsMethod(DataListDescriptor descriptor, CodeWriter codeWriter)
    {
        String listClass = descriptor.getListClass();
        String listSuperClass = getSoapListSuperClass(descriptor);
        String rowClass = descriptor.getRowClass();

        codeWriter.writeCode("public static void registerTypeMappings(Call call)");
        codeWriter.startBlock();

        // Write the type mappings for this both this class and our parent class
        codeWriter.writeCode("Class myClass = " + listClass + ".class;");
        codeWriter.writeCode("QName qn = SfQName.getQName(myClass);");
        // The serializer and the deserializer are both keyed on the same class and QName.
        codeWriter.writeCode("call.registerTypeMapping(myClass, qn, "
                + "new BeanSerializerFactory(myClass, qn), " + "new BeanDeserializerFactory(myClass, qn));");


        if (!DOUtils.isEmpty(listSuperClass))
        {
            // The parent is called by simple name, which depends on the extend-class import
            // written in importSoapListClasses.
            codeWriter.writeCode(DOUtils.className(listSuperClass) + ".registerTypeMappings(call);");
        }

        // This call is always written, so the row class must provide a static
        // registerTypeMappings(Call). The row generator writes one.
        codeWriter.writeCode(DOUtils.className(rowClass) + ".registerTypeMappings(call);");

        codeWriter.endBlock();
    }

    /**
     * Write out the registerTypeMappings(Call) for the row code writer.
     */
    private void writeRegisterRowTypeMappingsMethod(DataListDescriptor descriptor, CodeWriter codeWriter)
    {
        String soapClass = descriptor.getRowClass();
        String superClassName = getSoapRowSuperClass(descriptor);
        Map dataFields = descriptor.getDataFields();

        codeWriter.writeCode("public static void registerTypeMappings(Call call)");
        codeWriter.startBlock();

        // Write the type mappings for this both this class and our parent class
        codeWriter.writeCode("Class myClass = " + soapClass + ".class;");
        codeWriter.writeCode("QName qn = SfQName.getQName(myClass);");
        codeWriter.writeCode("call.registerTypeMapping(myClass, qn, " + "new BeanSerializerFactory(myClass, qn), " + "new BeanDeserializerFactory(myClass, qn));");

        Iterator dataFieldNames = dataFields.keySet().iterator();
        Set registeredTypeMap = new HashSet();
        while (dataFieldNames.hasNext())
        {
            String dataFieldName = (String) dataFieldNames.next();
            DataField dataField = (DataField) dataFields.get(dataFieldName);

            String soapType = dataField.isArray() ? dataField.getArrayType() : dataField.getType();

            // Have we already written out the type mapping? If yes then skip this
            // field. Also skip primitive types as these are supposed to be handled
            // automatically by Axis.
            if (registeredTypeMap.contains(soapType))
            {
                continue;
            }
            registeredTypeMap.add(soapType);
            // This uses isPrimitiveSoapType, not the isPrimitiveType check used for imports.
            if (DOUtils.isPrimitiveSoapType(soapType))
            {
                continue;
            }
            // The field type is written as it appears in the descriptor. That type must declare a
            // static registerTypeMappings(Call).
            codeWriter.writeCode(soapType + ".registerTypeMappings(call);");
        }

        // Write out the registerTypeMappings call to our super class
        if (!DOUtils.isEmpty(superClassName))
        {
            // The superclass is registered last, after this class and every field type.
            codeWriter.writeCode(DOUtils.className(superClassName) + ".registerTypeMappings(call);");
        }

        codeWriter.endBlock();
    }

}
