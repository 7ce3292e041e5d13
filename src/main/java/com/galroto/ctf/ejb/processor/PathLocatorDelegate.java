/*
 * Resolves every name as an attribute of one fixed path, such as a query root, via get.
 */
package com.galroto.ctf.ejb.processor;

import javax.persistence.criteria.Path;

public class PathLocatorDelegate implements PathLocator {

    Path mPath;

    public PathLocatorDelegate(Path path) {
        this.mPath = path;
    }

    public Path getPath(String alias) {
        return mPath.get(alias);
    }

}
