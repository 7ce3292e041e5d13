package com.galroto.ctf.ejb.processor;

import com.galroto.ctf.common.util.Pair;

import java.util.Map;

import javax.persistence.criteria.Path;

/**
 * A Path Locator for retrieving Paths from a map of alias to parent path and attribute name.
 * For use with queries that join multiple paths together using joined entities.
 *
 */
public class MultiPathLocatorDelegate implements PathLocator {

    Map<String, Pair<Path, String>> paths;

    public MultiPathLocatorDelegate(Map<String, Pair<Path, String>> paths) {
        this.paths = paths;
    }

    /**
     * Looks up the alias to get a parent path and an attribute name, then navigates
     * parent.get(attribute). For example, alias "a" mapped to (joinPath, "name") yields
     * joinPath.get("name"). An unknown alias throws NullPointerException.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public Path getPath(final String alias) {
        Pair<Path, String> path = paths.get(alias);
        return path.getKey().get(path.getValue());
    }
}
