/*
 * Lists the user properties a sort or filter may name, pairing each constant with its property
 * name string and the FilterType that decides which operators apply; RESTRICTEDUSER and SUPERUSER
 * are BOOLEAN and the other seven are STRING.
 */
package com.galroto.ctf.common.field;

import com.galroto.ctf.common.filter.FilterType;

/**
 * Domain fields of users that lists can be sorted and filtered on.
 */
public enum UserField implements Field {
    ID("id", FilterType.STRING),
    USERNAME("username", FilterType.STRING),
    EMAIL("email", FilterType.STRING),
    FULLNAME("fullName", FilterType.STRING),
    COMPANYNAME("companyName", FilterType.STRING),
    STATUS("status", FilterType.STRING),
    LICENSETYPE("licenseType", FilterType.STRING),
    RESTRICTEDUSER("restrictedUser", FilterType.BOOLEAN),
    SUPERUSER("superUser", FilterType.BOOLEAN);

    /**
     * Property names are camel case, such as fullName and companyName, so they differ from the
     * constant names that name() returns.
     */
    private final String mFieldName;
    private final FilterType mFilterType;

    UserField(String fieldName, FilterType filterType) {
        mFieldName = fieldName;
        mFilterType = filterType;
    }

    public String getFieldName() {
        return mFieldName;
    }

    public FilterType getFilterType() {
        return mFilterType;
    }
}
