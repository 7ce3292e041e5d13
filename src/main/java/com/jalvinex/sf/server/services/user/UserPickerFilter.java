/*
 * Serializable holder for the settings that decide which users a user picker offers: a path scope,
 * an RBAC operation, a member-scope string, flags for item creators and editors, and a search
 * wildcard. Both constructors set values only through the setters. The copy constructor carries
 * over the first five settings but not the wildcard, so a copy starts with a null wildcard until
 * setWildCard is called.
 */
package com.jalvinex.sf.server.services.user;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.types.Path;

import java.io.Serializable;

/**
 * Object representing a user picklist.
 */
public class UserPickerFilter implements Serializable {
    /**
     * Fixed version id for serialized instances. Changing it stops earlier serialized forms from
     * deserializing.
     */
    private static final long serialVersionUID = 2091859295550657938L;

    // Scope of permission
    public static final String MEMBERS_PROJECT = "project";
    public static final String MEMBERS_ALL_PROJECTS = "members_project";

    public static final String PERMISSION_FROM_ROLE_PROJECT = "permission_from_role_project";

    // No member
    public static final String NO_MEMBERS = "no_project";

    // All users
    public static final String ALL_USERS = "all_users";
    public static final String ALL_PROJECT_USERS = "all_project_users";

    // Scopes project members and wants to search from all the users
    public static final String MEMBERS_PROJECT_SEARCH_ALL_USERS = "project_search_all_users";

    /**
     * Held by reference. Callers that share a Path share the same object.
     */
    private Path mPathScope;
    private Operation mOperationScope;
    /**
     * The setter accepts any string, including null; nothing checks it against the scope
     * constants.
     */
    private String mScopeProjectMembers;
    private boolean mItemCreators;
    private boolean mItemEditors;
    /**
     * Neither constructor sets this, so it is null until setWildCard is called.
     */
    private String mWildCard;

    /**
     * Each setter writes a single field, so the order of these calls has no effect on the result.
     */
    public UserPickerFilter(Path pathScope,
                            Operation operationScope,
                            String scopeProjectMembers,
                            boolean showItemCreators,
                            boolean showItemEditors) {
        setPathScope(pathScope);
        setOperationScope(operationScope);
        setItemCreators(showItemCreators);
        setItemEditors(showItemEditors);
        setScopeProjectMembers(scopeProjectMembers);
    }

    /**
     * The Path and Operation references are shared with the source, not cloned. A null filter
     * throws NullPointerException on the first getter.
     */
    public UserPickerFilter(UserPickerFilter filter) {
        setPathScope(filter.getPathScope());
        setOperationScope(filter.getOperationScope());
        setItemCreators(filter.isItemCreators());
        setItemEditors(filter.isItemEditors());
        setScopeProjectMembers(filter.getScopeProjectMembers());
    }

    public Path getPathScope() {
        return mPathScope;
    }

    public void setPathScope(Path pathScope) {
        mPathScope = pathScope;
    }

    public Operation getOperationScope() {
        return mOperationScope;
    }

    public void setOperationScope(Operation operationScope) {
        mOperationScope = operationScope;
    }

    /**
     * Returns the member scope of this picker, one of the scope
     * constants of this class.
     *
     * @return constant value
     */
    public String getScopeProjectMembers() {
        return mScopeProjectMembers;
    }

    /**
     * Sets the member scope of this picker, one of the scope
     * constants of this class.
     *
     * @param scopeProjectMembers constant value
     */
    public void setScopeProjectMembers(String scopeProjectMembers) {
        mScopeProjectMembers = scopeProjectMembers;
    }

    public boolean isItemCreators() {
        return mItemCreators;
    }

    public void setItemCreators(boolean itemCreators) {
        mItemCreators = itemCreators;
    }

    public boolean isItemEditors() {
        return mItemEditors;
    }

    public void setItemEditors(boolean itemEditors) {
        mItemEditors = itemEditors;
    }

    public void setWildCard(String wildcard) {
        mWildCard = wildcard;
    }

    public String getWildCard() {
        return mWildCard;
    }

}
