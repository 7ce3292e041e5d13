package com.jalvinex.sf.customization;

/**
 * Read access to the fields of a user row.
 */
public interface IUserRow {
    public String getUsername();

    public String getEmail();

    public String getFullName();

    /**
     * The flags are boxed, so callers may get null as well as true or false.
     */
    public Boolean getIsSuperUser();

    public Boolean getIsRestrictedUser();

    public Boolean getIsSpecialUser();

    public String getStatus();

    public Boolean getIsEulaAccepted();

    public Boolean getIsLocalUser();
}
