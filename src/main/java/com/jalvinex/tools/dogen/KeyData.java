/*
 * Generates the source of a key class for one type. writeCode emits a class named <type>Key that
 * extends <parent>Key and is placed by name in com.jalvinex.sf.server.types. The friendly-key flag
 * decides both the imported id utility and the body of the generated generateId method, so those
 * two branches must stay in step. The other generated members, the constructors, typeHandler,
 * getObjectType and convertFromString, depend only on the type name and the prefix.
 */
package com.jalvinex.tools.dogen;

/**
 * The <code>KeyData</code> class contains the data needed to generate
 * a <code>*Key</code> object for every type.
 */
public class KeyData extends ApplicationDescriptorGenerator {

    private String mTypeName;
    private String mTypeExtends;
    private String mTypePrefix;
    private boolean mFriendlyKey;

    /**
     * @param typeName   Type's name, from <code>&lt;type-name&gt</code>.
     * @param typeExtends The type that this type extends
     * @param typePrefix Prefix for generated type.
     * @param friendlyKey True to use friendly keys.
     */
    public KeyData(String typeName, String typeExtends, String typePrefix, boolean friendlyKey) {
        mTypeName = typeName;
        mTypeExtends = typeExtends;
        mTypePrefix = typePrefix;
        mFriendlyKey = friendlyKey;
    }

    protected String getFullyQualifiedClassName() {
        return "com.jalvinex.sf.server.types." + getClassName();
    }

    protected String getClassName() {
        // For type name "Folder" this yields "FolderKey", and getFullyQualifiedClassName gives
        // com.jalvinex.sf.server.types.FolderKey.
        return mTypeName + "Key";
    }

    protected void writeCode(CodeWriter codeWriter) {
        // The import chosen here must match the generator class used in generateId below; changing
        // one branch without the other leaves the generated file unable to compile.
        if (mFriendlyKey) {
            codeWriter.writeCode("import com.jalvinex.sf.server.common.util.IdGenerator;");
        } else {
            codeWriter.writeCode("import com.galroto.ctf.common.util.GuidGenerator;");
        }
        codeWriter.emptyLine();

        // The parent key name is built the same way, so typeExtends "Sf" makes the generated class
        // extend SfKey.
        codeWriter.writeCode("public class " + getClassName() + " extends " + mTypeExtends + "Key");
        codeWriter.startBlock();

        codeWriter.startJavaDocComment();
        codeWriter.javaDocComment("Constructor which takes a GUID for primary key.");
        codeWriter.javaDocComment("@param id Unique id associated with this key.");
        codeWriter.endJavaDocComment();
        codeWriter.writeCode("public " + getClassName() + "(String id)");
        codeWriter.startBlock();
        codeWriter.writeCode("super(id);");
        codeWriter.endBlock();

        codeWriter.startJavaDocComment();
        codeWriter.javaDocComment("Constructor which takes an SfKey for primary key.");
        codeWriter.javaDocComment("@param key SfKey that contains the id we're going to use");
        codeWriter.endJavaDocComment();
        codeWriter.writeCode("public " + getClassName() + "(SfKey key)");
        codeWriter.startBlock();
        // The generated SfKey constructor passes the key's GUID to the String constructor, so both
        // constructors end in super(id).
        codeWriter.writeCode("this(key.getGuid());");
        codeWriter.endBlock();

        codeWriter.startJavaDocComment();
        codeWriter.javaDocComment("Method which creates a new guid.");
        codeWriter.javaDocComment("@return the " + getClassName() + " instance with newly generated id");
        codeWriter.endJavaDocComment();
        codeWriter.writeCode("public static " + getClassName() + " generateId()");
        codeWriter.startBlock();
        if (mFriendlyKey) {
            codeWriter.writeCode("return new " + getClassName() + "(IdGenerator.generateId(" +
                                 mTypeName + "Type.getType()));");
        } else {
            codeWriter.writeCode("return new " + getClassName() + "(GuidGenerator.newGuid(" +
                                 mTypeName + "Type.getType().getPrefix()));");
        }
        codeWriter.endBlock();
        codeWriter.startJavaDocComment();

        codeWriter.javaDocComment("The type handler for all keys is an instance of the key itself.");
        codeWriter.endJavaDocComment();
        codeWriter.writeCode("public static TypeHandler typeHandler()");
        codeWriter.startBlock();
        // The handler is a key instance whose placeholder id is the prefix followed by "0000"; for
        // prefix "fldr" the emitted id is "fldr0000".
        codeWriter.writeCode("return new " + getClassName() + "(\"" + mTypePrefix + "0000\");");
        codeWriter.endBlock();

        codeWriter.startJavaDocComment();
        codeWriter.javaDocComment("Return the ObjectType associated with this key");
        codeWriter.endJavaDocComment();
        codeWriter.writeCode("public ObjectType getObjectType()");
        codeWriter.startBlock();
        codeWriter.writeCode("return " + mTypeName + "Type.getType();");
        codeWriter.endBlock();

        codeWriter.startJavaDocComment();
        codeWriter.javaDocComment("@see TypeHandler#convertFromString");
        codeWriter.endJavaDocComment();
        codeWriter.writeCode("public Object convertFromString(String value)");
        codeWriter.startBlock();
        // Builds the name from mTypeName plus "Key", which gives the same name as getClassName.
        codeWriter.writeCode("return new " + mTypeName + "Key(value);");
        codeWriter.endBlock();

        codeWriter.endBlock();
    }
}
