package com.jalvinex.sf.server.types;

/**
 * The path of a project, a folder or an item, e.g. "projects.p1/tracker.t1/artf1001".
 */
public interface Path {
    /**
     * @return the path in its string form
     */
    String getPathString();
}
