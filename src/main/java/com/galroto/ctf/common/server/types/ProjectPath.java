/*
 * Wraps a project path string as a value object; equals, hashCode and toString all come from that
 * one string, so two paths are equal only when their strings match exactly.
 */
package com.galroto.ctf.common.server.types;

import java.io.Serializable;

/**
 * The path of a project in the domain model, e.g. "projects.myproject".
 */
public class ProjectPath implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String mPathString;

    public ProjectPath(String pathString) {
        mPathString = pathString;
    }

    public String getPathString() {
        return mPathString;
    }

    /**
     * Calls equals on mPathString without a null check, so a path built from null throws
     * NullPointerException here and in hashCode.
     */
    public boolean equals(Object obj) {
        return obj instanceof ProjectPath && mPathString.equals(((ProjectPath) obj).mPathString);
    }

    public int hashCode() {
        return mPathString.hashCode();
    }

    public String toString() {
        return mPathString;
    }
}
