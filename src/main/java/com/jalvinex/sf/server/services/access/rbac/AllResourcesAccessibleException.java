package com.jalvinex.sf.server.services.access.rbac;

import com.jalvinex.sf.server.types.ObjectType;

/**
 * This is an exception that encapsulates the case where a user is allowed access
 * to all resources in a project. Hence, there is no need to check access to
 * individual resources in the project. This exception is raised when a user is
 * a site administrator OR the user has wildcard permission on the resource.
 */
public class AllResourcesAccessibleException extends Exception {

    private static final long serialVersionUID = 4485798086357492995L;

    private static String sSiteAdminMessage = "User is a site administrator hence all resources in this project are " +
            "accessible. RBAC check at folder level is not required";

    private static String sWildCardMessage = "User has wild card permission for resources in this project. " +
            "RBAC check at folder level is not required.";

    /**
     * Meant as the message argument of the constructor, where "resource" is replaced by the object
     * type name.
     */
    public static String getSiteAdminMessage() {
        return sSiteAdminMessage;
    }

    public static String getWildcardMessage() {
        return sWildCardMessage;
    }

    /**
     * Creates a new AllResourcesAccessibleException
     * @param objectType object type in the message
     * @param message exception message
     */
    public AllResourcesAccessibleException(ObjectType objectType, String message) {
        // replaceAll takes a regex and also matches inside "resources". With type name "folder",
        // "all resources in this project" becomes "all folders in this project". A '$' or '\' in
        // the name is treated specially as replacement syntax.
        super(message.replaceAll("resource", objectType.getObjectTypeName()));
    }
}
