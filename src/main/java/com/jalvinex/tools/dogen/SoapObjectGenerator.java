package com.jalvinex.tools.dogen;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Class responsible for generating DTO Classes for the SOAP service
 */
public class SoapObjectGenerator
{
    /**
     * This is an instance field, not static. getBasePackage and getSoapSuperClassName both use it
     * to tell the two package trees apart.
     */
    public final String CN_PACKAGE_PREFIX = "com.galroto.ce.";

    /**
     * Generate SOAP DO class from the DataObjectDescriptor.
     */
    public void generateSoapClass(
        DataObjectDescriptor descriptor,
        File baseDir,
        DOConfig config) throws DOGeneratorException
    {
        String soapDataClass = descriptor.getDataClass();
        // An empty data class name means no file is written for this descriptor.
        if (DOUtils.isEmpty(soapDataClass))
        {
            return;
        }

        File targetFile = DOUtils.computeFilePath(baseDir, soapDataClass);

        System.out.println("Generating " + soapDataClass);

        File targetDir = targetFile.getParentFile();
        if (!targetDir.exists())
        {
            targetDir.mkdir();
        }

        // Resolve the base package before the target file is opened
        getBasePackage(descriptor);

        // Generate the SOAP DO class
        CodeWriter codeWriter = new CodeWriter(targetFile);

        codeWriter.writeCopyright(descriptor.getSourceName());

        String packageName = DOUtils.getClassPackage(soapDataClass);
        if (packageName != null)
        {
            codeWriter.writePackage(packageName);
        }

        generateSoapDOImports(descriptor, codeWriter);

        codeWriter.writeClassDescription(
            descriptor.getDescription(),
            descriptor.getSince(),
            descriptor.getChangeHistory());

        // Write out the class declaration, extending the SOAP super class if there is one
        String superClass = getSoapSuperClassName(descriptor);
        String classModifier = descriptor.isAbstract() ? "abstract " : "";
        codeWriter.writeCode("public " + classModifier + "class " + DOUtils.className(soapDataClass));
        if (!DOUtils.isEmpty(superClass))
        {
            // Unlike the list generator, the fully qualified superclass name is written here, as
            // returned by getSoapSuperClassName.
            codeWriter.writeCode("    extends " + superClass);
        }

        codeWriter.startBlock();

        // Constants are written by the descriptor before the member fields.
        descriptor.generateConstantFields(codeWriter);

        generateSoapMemberFields(descriptor, codeWriter);

        // Generate the Accessor methods based on the DataObjectDescriptor changes
        // indicated by the XML.  Note that all fields in DO classes are accessed
        // through getters and setters.
        generateSoapAccessorMethods(descriptor, codeWriter);

        // Write the registerTypeMappings static method
        writeRegisterTypeMappingsMethod(descriptor, codeWriter);

        codeWriter.endBlock();

        codeWriter.close();
    }

    /**
     * Generate methods to set and get the fields for the SOAP DataObject.
     */
    private void generateSoapAccessorMethods(
        DataObjectDescriptor descriptor,
        CodeWriter codeWriter) throws DOGeneratorException
    {
        Map dataFields = descriptor.getDataFields();

        // Generate each of the getter/setter methods for data objects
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

    private void generateSoapMemberFields(
        DataObjectDescriptor descriptor,
        CodeWriter codeWriter)
    {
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
     * Return the name of the class that must be subclassed by this data object
     */
    private String getSoapSuperClassName(DataObjectDescriptor descriptor) throws DOGeneratorException
    {
        String basePackageName = getBasePackage(descriptor);
        // extendClass must not be null, because equals is called on it. Values other than item,
        // object or folder give a null superclass, so the class has no extends clause.
        String extendClass = descriptor.getExtendClass();  // item, object, folder
        // For example, a base of "com.galroto.ce.foo" with "item" gives
        // "com.galroto.ce.foo.webservices.cemain.ItemSoapDO". Under com.jalvinex.sf. the
        // middle segment is "sfmain".
        String superDataClassPkg = basePackageName.startsWith(CN_PACKAGE_PREFIX) ? "cemain" : "sfmain";
        String superClass = null;

        if (extendClass.equals("item"))
        {
            superClass = basePackageName + ".webservices." + superDataClassPkg + ".ItemSoapDO";
        }
        else if (extendClass.equals("object"))
        {
            superClass = basePackageName + ".webservices." + superDataClassPkg + ".ObjectSoapDO";
        }
        else if (extendClass.equals("folder"))
        {
            superClass = basePackageName + ".webservices." + superDataClassPkg + ".FolderSoapDO";
        }
        return superClass;
    }

    /**
     * Get the base package name for the given class.
     */
    private String getBasePackage(DataObjectDescriptor descriptor) throws DOGeneratorException
    {
        String sfPackagePrefix = "com.jalvinex.sf.";
        String dataClass = descriptor.getDataClass();

        // This uses the same rule as the list generator. For example, "com.jalvinex.sf.foo.X"
        // gives the base "com.jalvinex.sf.foo".
        if (!dataClass.startsWith(sfPackagePrefix) && !dataClass.startsWith(CN_PACKAGE_PREFIX))
        {
            throw new DOGeneratorException("Invalid data classname: " + dataClass);
        }

        String[] tokens = dataClass.split("\\.");
        if (tokens.length < 4)
        {
            throw new DOGeneratorException("Invalid data classname: " + dataClass);
        }

        String base = dataClass.startsWith(sfPackagePrefix) ? sfPackagePrefix : CN_PACKAGE_PREFIX;

        return base + tokens[3];
    }

    private void generateSoapDOImports(
        DataObjectDescriptor descriptor,
        CodeWriter codeWriter) throws DOGeneratorException
    {
        Map dataFields = descriptor.getDataFields();

        HashSet importedTypes = new HashSet();

        // Import the type of each non-primitive field once
        Iterator dataFieldNames = dataFields.keySet().iterator();
        while (dataFieldNames.hasNext())
        {
            String dataFieldName = (String) dataFieldNames.next();
            DataField dataField = (DataField) dataFields.get(dataFieldName);

            String type = dataField.isArray() ? dataField.getArrayType() : dataField.getType();
            // A bare "Date" is imported as java.util.Date. The register method still uses the type
            // exactly as given.
            if (type.equals("Date"))
            {
                type = "java.util.Date";
            }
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

        String basePackageName = getBasePackage(descriptor);
        codeWriter.writeImport(basePackageName + ".marshaling.SoapMarshalingException");

        // Import the super class, if there is one
        String superClass = getSoapSuperClassName(descriptor);
        if (!DOUtils.isEmpty(superClass))
        {
            codeWriter.writeImport(superClass);
        }

        if (!basePackageName.equals("com.jalvinex.sf.soap"))
        {
            codeWriter.writeImport(basePackageName + ".webservices.SoapSafeString");
        }

        codeWriter.writeImport(basePackageName + ".types.SfQName");

        // Add a blank line between additional sf classes and the axis classes
        codeWriter.emptyLine();

        codeWriter.writeImport("org.apache.axis.client.Call");
        codeWriter.writeImport("org.apache.axis.encoding.ser.BeanSerializerFactory");
        codeWriter.writeImport("org.apache.axis.encoding.ser.BeanDeserializerFactory");
        codeWriter.writeImport("javax.xml.namespace.QName");

        // Add a blank line between java classes and the rest
        codeWriter.emptyLine();
    }

    /**
     * Write out the registerTypeMapping
     */
    private void writeRegisterTypeMappingsMethod(
        DataObjectDescriptor descriptor,
        CodeWriter codeWriter) throws DOGeneratorException
    {
        String soapDataClass = descriptor.getDataClass();
        String soapExtendClass = getSoapSuperClassName(descriptor);
        Map dataFields = descriptor.getDataFields();

        codeWriter.writeCode("public static void registerTypeMappings(Call call)");
        codeWriter.startBlock();

        // Write the type mappings for this both this class and our parent class
        codeWriter.writeCode("Class myClass = " + soapDataClass + ".class;");
        codeWriter.writeCode("QName qn = SfQName.getQName(myClass);");
        codeWriter.writeCode("call.registerTypeMapping(myClass, qn, "
                + "new BeanSerializerFactory(myClass, qn), " + "new BeanDeserializerFactory(myClass, qn));");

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
            if (DOUtils.isPrimitiveSoapType(soapType))
            {
                continue;
            }
            codeWriter.writeCode(soapType + ".registerTypeMappings(call);");
        }

        // Write out the registerTypeMappings call to our super class
        if (!DOUtils.isEmpty(soapExtendClass))
        {
            // The simple name resolves through the superclass import written in
            // generateSoapDOImports.
            codeWriter.writeCode(DOUtils.className(soapExtendClass) + ".registerTypeMappings(call);");
        }

        codeWriter.endBlock();
    }
}
