package com.jalvinex.sf.server.fields;

import java.io.Serializable;

/**
 * The members of one bean of an application, reached from a query's root bean along a path.
 * Each member method gives the path of the member (for Query.addMember) or, for a member that
 * refers to another bean, the fields of that bean under the longer path.
 */
public abstract class AbstractFields implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String mPrefix;

    protected AbstractFields(String prefix) {
        mPrefix = prefix;
    }

    /** @return the path of this bean: application.Bean[.member...] */
    public String getPrefix() {
        return mPrefix;
    }

    protected String member(String name) {
        return mPrefix + "." + name;
    }
}
