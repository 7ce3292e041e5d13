package com.jalvinex.sf.server.types;

import com.jalvinex.sf.server.services.relationship.Relatable;

/**
 * The path of a project, a folder or an item, e.g. "projects.p1/tracker.t1/artf1001"; a
 * relationship may start or end at the object of a path.
 */
public interface Path extends Relatable {
    /**
     * @return the path in its string form
     */
    String getPathString();
}
