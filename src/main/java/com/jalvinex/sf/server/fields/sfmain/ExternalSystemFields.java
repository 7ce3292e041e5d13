/*
 * Builds query paths for SfMain.ExternalSystem: five string members, each formed as the prefix
 * plus "." plus the name, with no nested fields.
 */
package com.jalvinex.sf.server.fields.sfmain;

import com.jalvinex.sf.server.fields.AbstractFields;

/**
 * The members of SfMain.ExternalSystem for query paths.
 */
public class ExternalSystemFields extends AbstractFields {

    private static final long serialVersionUID = 1L;

    public ExternalSystemFields() {
        this("SfMain.ExternalSystem");
    }

    /**
     * Any prefix may be given, such as a member path from another fields object; adapterName()
     * then returns that prefix followed by ".adapterName".
     */
    public ExternalSystemFields(String prefix) {
        super(prefix);
    }

    public String id() {
        return member("id");
    }

    public String title() {
        return member("title");
    }

    public String description() {
        return member("description");
    }

    public String adapterName() {
        return member("adapterName");
    }

    public String adapterCategory() {
        return member("adapterCategory");
    }
}
