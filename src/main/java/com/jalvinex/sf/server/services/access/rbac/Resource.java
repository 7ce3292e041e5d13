/*
 * A name and value pair that identifies a resource for RBAC checks, with a wildcard instance and
 * the names treated as folder-like. Equality and hashing use both name and value, while ordering
 * compares only the values.
 */
package com.jalvinex.sf.server.services.access.rbac;

import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.base.text.StringUtil;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * Represents a resource
 *
 */
public class Resource implements Serializable, Comparable {
    private static final long serialVersionUID = 5952710774700170041L;
    private String mResourceName;
    private String mResourceValue;
    public static final String RESOURCE_WILDCARD_ID = "*";
    /**
     * Both name and value are "*".
     */
    public static final Resource WILDCARD = new Resource(RESOURCE_WILDCARD_ID, RESOURCE_WILDCARD_ID);
    public static final String RESOURCE_NAME_FOLDER = "folder";
    public static final String RESOURCE_NAME_FORUM = "forum";
    public static final String RESOURCE_NAME_TASKGROUP = "taskGroup";
    public static final String RESOURCE_NAME_PACKAGE = "package";
    /**
     * A fixed-size list from Arrays.asList; its elements can be replaced, but adding or removing
     * throws.
     */
    public static final List FOLDER_RESOURCE_NAMES = Arrays.asList(new String[]{RESOURCE_NAME_FOLDER,
            RESOURCE_NAME_FORUM, RESOURCE_NAME_PACKAGE, RESOURCE_NAME_TASKGROUP});

    /**
     * Constructor
     *
     * @param resourceName  Resource type
     * @param resourceValue Resource Value
     */
    public Resource(String resourceName, String resourceValue) {
        mResourceName = resourceName;
        mResourceValue = resourceValue;
        // The value may be empty but not null, and the name must be non-empty. This guarantees
        // equals and hashCode can dereference both fields.
        if (mResourceValue == null || StringUtil.isEmpty(mResourceName)) {
            throw new SfSystemException();
        }
    }

    /**
     * @return the resourceName
     */
    public String getResourceName() {
        return mResourceName;
    }

    /**
     * @return the resourceValue
     */
    public String getResourceValue() {
        return mResourceValue;
    }

    /**
     * {@inheritDoc}
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Resource)) {
            return false;
        }

        final Resource resource = (Resource) o;

        if (!mResourceName.equals(resource.mResourceName)) {
            return false;
        }
        if (!mResourceValue.equals(resource.mResourceValue)) {
            return false;
        }

        return true;
    }

    /**
     * {@inheritDoc}
     */
    public int hashCode() {
        int result;
        result = mResourceName.hashCode();
        // Combines both fields, matching equals, so resources that are equal by name and value
        // hash alike.
        result = 29 * result + mResourceValue.hashCode();
        return result;
    }

    /**
     * {@inheritDoc}
     */
    public int compareTo(Object o) {
        // Any non-Resource argument throws ClassCastException. The name is ignored: ("folder",
        // "x") and ("forum", "x") compare as 0 while not being equal, so a sorted set keeps only
        // one of them.
        Resource compareToResource = (Resource) o;
        String resourceValue = compareToResource.getResourceValue();
        return getResourceValue().compareTo(resourceValue);
    }
}
