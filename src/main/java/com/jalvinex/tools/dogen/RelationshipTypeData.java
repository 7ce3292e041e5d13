/*
 * Reads a relationship type from its XML element, including its origin and target members, a
 * cardinality and a mutable flag. From this it generates the source of a singleton class
 * <name>Relationship in com.jalvinex.sf.server.relationships. The generated class has a private
 * constructor, one static instance built with the relationship name, and a static getRelationship
 * method that returns that instance, so callers cannot create further instances.
 */
package com.jalvinex.tools.dogen;

import org.w3c.dom.Element;

public class RelationshipTypeData extends ApplicationDescriptorGenerator {
    private String mName;
    private String mDescription;
    private MemberData mOriginMember;
    private MemberData mTargetMember;
    private Cardinality mCardinality;
    private boolean mMutable;

    public RelationshipTypeData(Element elRelationshipType) throws DOGeneratorException {
        mName = DOUtils.getChildElementText(elRelationshipType, "relationship-type-name");
        mDescription = DOUtils.getChildElementText(elRelationshipType, "description");

        Element elOriginMember = DOUtils.getFirstChildOfType(elRelationshipType, "origin-member");
        mOriginMember = new MemberData(elOriginMember);

        Element elTargetMember = DOUtils.getFirstChildOfType(elRelationshipType, "target-member");
        mTargetMember = new MemberData(elTargetMember);

        String cardinality = DOUtils.getChildElementText(elRelationshipType, "cardinality");
        // The cardinality arrives as text and is turned into a Cardinality value by the static
        // lookup on Cardinality.
        mCardinality = Cardinality.getCardinality(cardinality);

        Element elMutable = DOUtils.getFirstChildOfType(elRelationshipType, "mutable");
        // Only the presence of a mutable element counts; its content is never read.
        mMutable = elMutable != null;
    }

    protected String getFullyQualifiedClassName() {
        return "com.jalvinex.sf.server.relationships." + getClassName();
    }

    protected String getClassName() {
        return mName + "Relationship";
    }

    protected void writeCode(CodeWriter codeWriter) {
        codeWriter.writeCode("import java.io.Serializable;");

        // The relationship description becomes the comment on the generated class, and the two
        // other arguments are passed as null.
        codeWriter.writeClassDescription(mDescription, null, null);
        codeWriter.writeCode("public class " + getClassName() + " extends Relationship implements Serializable");
        codeWriter.startBlock();

        // For name "Depends" this emits a field holding new DependsRelationship("Depends"), which
        // is built when the generated class is first initialized.
        codeWriter.writeCode("private static final " + getClassName() + " smRelationship" +
                " = new " + getClassName() + "(\"" + mName + "\");");

        codeWriter.startJavaDocComment();
        codeWriter.javaDocComment("Private class constructor.");
        codeWriter.javaDocComment("@param name Relationship name.");
        codeWriter.endJavaDocComment();
        codeWriter.writeCode("private " + getClassName() + "(String name)");
        codeWriter.startBlock();
        codeWriter.writeCode("super(name);");
        codeWriter.endBlock();

        codeWriter.startJavaDocComment();
        codeWriter.javaDocComment("Returns the singleton relationship.");
        codeWriter.javaDocComment("@return The singleton relationship instance.");
        codeWriter.endJavaDocComment();

        codeWriter.writeCode("public static Relationship getRelationship()");
        codeWriter.startBlock();
        codeWriter.writeCode("return smRelationship;");
        codeWriter.endBlock();

        codeWriter.endBlock();
    }
}
