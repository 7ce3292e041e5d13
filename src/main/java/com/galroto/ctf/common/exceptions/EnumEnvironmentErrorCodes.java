/*
 * Catalogues the validation and lookup errors for environments, environment types, applications
 * with their attributes, components and statuses, and application packages with their attributes
 * and components. Each constant bundles a short code string, a readable message and the name of
 * the request parameter the error concerns. getInstance turns a code string back into its
 * constant, and the getters let a caller build an error response from one constant.
 */
package com.galroto.ctf.common.exceptions;

public enum EnumEnvironmentErrorCodes {
    /**
     * The constant name is separate from the code string: envErrCode1001 carries "ENV1001", so
     * valueOf("ENV1001") throws, while getInstance("ENV1001") finds it.
     */
    envErrCode1001("ENV1001","Environment name cannot be null.","name"),
    envErrCode1002("ENV1002","Environment name should not exceed 64 characters.","name"),
    envErrCode1003("ENV1003","Environment display order cannot be negative or zero.","displayOrder"),
    /**
     * An empty parameter name marks an error not tied to one input field, here a bad project id or
     * a permission failure.
     */
    envErrCode1004("ENV1004","Invalid project id.",""),
    envErrCode1005("ENV1005","Permission denied.",""),
    /**
     * Environment type errors use the ENVTYPE prefix, so their numbers may overlap those of
     * environment errors without the code strings clashing.
     */
    envTypeErrCode1001("ENVTYPE1001","Environment type name cannot be null.","typeName"),
    envTypeErrCode1002("ENVTYPE1002","EnvironmentType name should not exceed 64 characters.","typeName"),
    envTypeErrCode1003("ENVTYPE1003","EnvironmentType display order cannot be negative or zero.","displayOrder"),
    envTypeErrCode1004("ENVTYPE1004","Attempt to create EnvironmentType with invalid project id.",""),
    envTypeErrCode1005("ENVTYPE1005","Invalid EnvironmentType id.","environmentTypeId"),
    envTypeErrCode1006("ENVTYPE1006","Attempt to create duplicate environment type.","typeName"),
    envTypeErrCode1007("ENVTYPE1007","Environment type has associated environment objects. Unable to delete",""),
    envTypeErrCode1008("ENVTYPE1008","Environment type icon cannot be null or empty.","iconFile"),
    envTypeErrCode1009("ENVTYPE1009","Environment type does not belong to the same project",""),
    envTypeErrCode1010("ENVTYPE1010","Environment type class cannot be null or empty.","typeClass"),
    envTypeErrCode1011("ENVTYPE1011","Environment type class should not exceed 64 characters.","typeClass"),

    /**
     * Application attribute, component and status errors each have their own prefix: APPATTR,
     * APPCOMP and APPSTAT.
     */
    appAttrErrCode1001("APPATTR1001","Application attribute name already exists for this application.","name"),
    appAttrErrCode1002("APPATTR1002","Application attribute name cannot be empty","name"),
    appAttrErrCode1003("APPATTR1003","Application attribute name cannot exceed 64 characters","name"),
    appCompErrCode1001("APPCOMP1001","Application component name already exists for this application.","name"),
    appCompErrCode1002("APPCOMP1002","Application component name cannot be empty","name"),
    appCompErrCode1003("APPCOMP1003","Application component name cannot exceed 64 characters","name"),
    appCompErrCode1004("APPCOMP1004","Application component has associated packages instances.",""),
    appCompErrCode1005("APPCOMP1005","Application component of type package is not found in the project","source"),
    appStatusErrCode1001("APPSTAT1001","Application Status already exists for this project.","title"),
    appStatusErrCode1002("APPSTAT1002","Application Status title cannot be empty.","title"),
    appStatusErrCode1003("APPSTAT1003","Application Status title cannot cannot exceed 128 characters.","title"),
    appStatusErrCode1004("APPSTAT1004","Application Status is used in applications. Please delete the applications before removing the status","applStatusId"),

    /**
     * General application errors, including the field definition rules such as display size,
     * required versus disabled or hidden, and default values.
     */
    appErrCode1001("APP1001","Application icon cannot be null or empty","icon"), 
    appErrCode1002("APP1002","Permission denied.",""), 
    appErrCode1003("APP1003","Application name cannot be null or empty.","name"), 
    appErrCode1004("APP1004","Application name cannot exceed 512 characters","name"), 
    appErrCode1005("APP1005","Invalid project id","projectId"), 
    appErrCode1006("APP1006","Application name already exists for this project","name"), 
    appErrCode1007("APP1007","Invalid application id",""), 
    appErrCode1008("APP1008","Status cannot be empty","status"), 
    appErrCode1009("APP1009","Displaysize can not be negative or zero","displaySize"), 
    appErrCode1010("APP1010","DisplayLines can not be negative or zero","displayLines"), 
    appErrCode1011("APP1011","A field can not be both required and disabled","isDisabled"), 
    appErrCode1012("APP1012","Field name can not be empty or null","fieldName"), 
    appErrCode1013("APP1013","Field name can not exceed 255 characters","fieldName"), 
    /**
     * Several field value errors share the parameter name fieldValues, so the parameter alone does
     * not identify the error; the code does.
     */
    appErrCode1014("APP1014","You must specify a default value for this field","fieldValues"),
    appErrCode1015("APP1015","The default value does not match the pattern","fieldValues"), 
    appErrCode1016("APP1016","A field by that name already exists.","fieldName"), 
    appErrCode1017("APP1017","Field value can not be empty or null","fieldValues"), 
    appErrCode1018("APP1018","Field value can not be duplicate","fieldValues"), 
    appErrCode1019("APP1019","Default field value can not contain field values","fieldValues"), 
    appErrCode1020("APP1020","Invalid field value id.","fieldValues"), 
    appErrCode1021("APP1021","Multiple default values can not be applied for single select.","fieldValues"), 
    appErrCode1022("APP1022","Invalid field pattern.","pattern"), 
    appErrCode1023("APP1023","Invalid application status.","status"), 
    appErrCode1024("APP1024","Invalid application icon file.","iconFile"), 
    appErrCode1025("APP1025","Invalid application icon type.","iconFile"), 
    appErrCode1026("APP1026","Field has associated packages attributes.",""),
    appErrCode1027("APP1027","A field can not be both required and hidden","isHiddenOnCreate"),

    /**
     * Errors for attribute values set on a package against the application's attribute
     * definitions.
     */
    pkgAttrErrCode1001("PKGATTR1001","Invalid Application attribute type id.","attrTypeId"),
    pkgAttrErrCode1002("PKGATTR1002","Package attribute name cannot be empty","name"),
    pkgAttrErrCode1003("PKGATTR1003","Package attribute name cannot exceed 64 characters","name"),
    pkgAttrErrCode1004("PKGATTR1004","Duplicate attribute type id ","attrTypeId"),
    pkgAttrErrCode1005("PKGATTR1005","Unsupported application attribute type.","attrTypeId"),
    pkgAttrErrCode1006("PKGATTR1006","Length of attribute value should not exceed the set display size of the given"+
            "application attribute.","attrValue"),
    pkgAttrErrCode1007("PKGATTR1007","Field value for the attribute should be one of the drop down field values.","attrValue"),
    pkgAttrErrCode1008("PKGATTR1008","Unable to convert the date attribute value to system date format.","attrValue"),

    /**
     * Package component errors, followed by package-level errors under the PKG prefix.
     */
    pkgCompErrCode1001("PKGCOMP1001","Invalid Application component id.","applCompId"),
    pkgCompErrCode1002("PKGCOMP1002","Package Data cannot exceed 1024 characters","packageData"),
    pkgCompErrCode1003("PKGCOMP1003","Package Data cannot be empty","packageData"),
    pkgCompErrCode1004("PKGCOMP1004","Package component already created for the application component id","applCompId"),
    pkgCompErrCode1005("PKGCOMP1005","Application component id is not found in the application","applCompId"),
    pkgErrCode1001("PKG1001","Invalid Application id","applicationId"),
    pkgErrCode1002("PKG1002","Invalid Environment id","environmentId"),
    pkgErrCode1003("PKG1003","Invalid Release Folder id","releaseFolderId"),
    pkgErrCode1004("PKG1004","Permission denied.",""),
    pkgErrCode1005("PKG1005","Application Package title cannot be null or empty.","title"),
    pkgErrCode1006("PKG1006","Application Package title cannot exceed 255 characters","title"),
    pkgErrCode1007("PKG1007","Invalid package id","packageId"),
    pkgErrCode1008("PKG1008","Application Package title already exists for this project","title"),
    pkgErrCode1009("PKG1009","Invalid Project id","projectId"),
    pkgErrCode1010("PKG1010","Status cannot be empty","status"),
    pkgErrCode1011("PKG1011","Invalid Package Id ","packageId"),
    pkgErrCode1012("PKG1012","Unable to communicate with orchestrate","packageId"),
    pkgErrCode1013("PKG1013","Application Package cannot be edited as the package is locked","packageId"),
    pkgErrCode1014("PKG1014","Application id is not found in the project","applicationId"),
    pkgErrCode1015("PKG1015","Environment id is not found in the project","environmentId"),
    pkgErrCode1016("PKG1016","Release Folder id is not found in the project","releaseFolderId"),
    pkgErrCode1017("PKG1017","Package cannot be locked, as some application components are not defined for this package.","packageId"),
    pkgErrCode1018("PKG1018","Package status value can't exceed 64 characters","pkgStatus"),
    pkgErrCode1019("PKG1019","Package component is not a valid FRS file","packageData"),
    pkgErrCode1020("PKG1020","Package FRS file does not belong to the release.","packageData");

    /**
     * The three fields are set only by the constructor and no method changes them, so each
     * constant's values stay as declared.
     */
    private String errorCode;
    private String errorMess;
    private String paramName;

    /**
     * Enum constructors are implicitly private, so only the constants above can exist.
     */
    EnumEnvironmentErrorCodes(String errorCode, String errorMess, String paramName) {
        this.errorCode = errorCode;
        this.errorMess = errorMess;
        this.paramName = paramName;
    }
    /** Returns the error code of the error message.
     *
     * @return String errorCode.
     */
    public String getErrorCode() {
        return errorCode;
    }
    /** Returns error message for the corresponding errorcode.
     *
     * @return String errorMess.
     */
    public String getErrorMess() {
        return errorMess;
    }
    /**
     * Gives the request parameter tied to the error, or an empty string when none applies.
     */
    public String getParamName() {
        return paramName;
    }
    /**
     * Finds the constant whose code string matches exactly by scanning the constants in
     * declaration order, so the match is case sensitive: "PKG1007" returns pkgErrCode1007, while
     * "pkg1007" matches nothing.
     */
    public static EnumEnvironmentErrorCodes getInstance(String errorCode){
        // values() returns a fresh array on each call, so every lookup pays for one copy and a
        // linear scan.
        for(EnumEnvironmentErrorCodes code: values()){
            // Called on the constant's code, not the argument, so a null argument makes every
            // comparison false instead of throwing NullPointerException here.
            if(code.getErrorCode().equals(errorCode)){
                // If two constants ever shared a code string, the one declared first would always
                // be returned.
                return code;
            }
        }
        // Reached for any unknown or null code; the exception message is the code itself, or null
        // for a null argument.
        throw new IllegalArgumentException(errorCode);
    }
}
