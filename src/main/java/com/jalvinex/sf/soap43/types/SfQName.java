/*
 * Defines the XML qualified names for this SOAP type package, all in one namespace: fixed
 * fault-code constants, plus getQName, which builds a name from any class's simple name. The Axis
 * type mappings in SoapFilter and SoapNamedValues use getQName to tie each bean class to its wire
 * name.
 */
package com.jalvinex.sf.soap43.types;

import javax.xml.namespace.QName;

public class SfQName {

    /**
     * Every constant and every getQName result uses this namespace, so changing it renames all of
     * them at once.
     */
    public static final String NAMESPACE_URI = "http://schema.jalvinex.com/sf/soap43/type";

    /** The fault codes of the faults (local part: the fault's class name). */
    public static final QName IllegalArgument = new QName(NAMESPACE_URI, "IllegalArgumentFault");
    public static final QName InvalidAssociation = new QName(NAMESPACE_URI, "InvalidAssociationFault");
    public static final QName InvalidDocumentContent = new QName(NAMESPACE_URI, "InvalidDocumentContentFault");
    public static final QName InvalidFilter = new QName(NAMESPACE_URI, "InvalidFilterFault");
    public static final QName InvalidOperation = new QName(NAMESPACE_URI, "InvalidOperationFault");
    public static final QName InvalidSession = new QName(NAMESPACE_URI, "InvalidSessionFault");
    public static final QName Login = new QName(NAMESPACE_URI, "LoginFault");
    public static final QName NoSuchObject = new QName(NAMESPACE_URI, "NoSuchObjectFault");
    public static final QName NoSuchRelationship = new QName(NAMESPACE_URI, "NoSuchRelationshipFault");
    public static final QName NoSuchVersion = new QName(NAMESPACE_URI, "NoSuchVersionFault");
    public static final QName ObjectAlreadyExists = new QName(NAMESPACE_URI, "ObjectAlreadyExistsFault");
    public static final QName PendingChangesConflict = new QName(NAMESPACE_URI, "PendingChangesConflictFault");
    public static final QName PermissionDenied = new QName(NAMESPACE_URI, "PermissionDeniedFault");
    public static final QName RemoveOnlyProjectAdmin = new QName(NAMESPACE_URI, "RemoveOnlyProjectAdminFault");
    /**
     * Unlike its neighbours, this constant's name differs from its local part,
     * "SearchQuerySyntaxFault".
     */
    public static final QName QuerySyntax = new QName(NAMESPACE_URI, "SearchQuerySyntaxFault");
    /**
     * Inside this class, a bare System means this field, so java.lang.System must be written in
     * full here.
     */
    public static final QName System = new QName(NAMESPACE_URI, "SystemFault");
    public static final QName VersionMismatch = new QName(NAMESPACE_URI, "VersionMismatchFault");
    public static final QName WorkflowViolation = new QName(NAMESPACE_URI, "WorkflowViolationFault");

    /**
     * Get the correct QName for this class
     * 
     * @param pClass
     *            class to create the QName for
     * @return QName of this class's class name and the namespace
     */
    public static QName getQName(Class pClass) {
        // A null pClass throws NullPointerException here.
        String className = pClass.getName();
        // If there is no dot, as in the default package, the index is -1, so index + 1 is 0 and
        // the whole name is kept.
        int index = className.lastIndexOf(".");
        // For example, "com.jalvinex.sf.soap43.types.SoapFilter" becomes "SoapFilter", and a
        // nested class keeps its "Outer$Inner" form.
        className = className.substring(index + 1);
        return new QName(NAMESPACE_URI, className);
    }

}
