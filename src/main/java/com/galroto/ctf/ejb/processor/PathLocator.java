/*
 * Maps a field name or alias to a criteria Path for filters.
 */
package com.galroto.ctf.ejb.processor;

import javax.persistence.criteria.Path;

public interface PathLocator {

    public Path getPath(String alias);
}
