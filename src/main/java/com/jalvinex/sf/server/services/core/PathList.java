package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.types.Path;

import java.util.ArrayList;

/**
 * A list of paths, e.g. the ancestors of a folder from the top down.
 */
public class PathList extends ArrayList<Path> {

    private static final long serialVersionUID = 1L;
}
