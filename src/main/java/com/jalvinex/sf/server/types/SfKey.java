package com.jalvinex.sf.server.types;

import java.io.Serializable;

/**
 * The key of a stored object: a guid that starts with the prefix of its type. Keys convert
 * to and from their guid, and order by prefix, then by the number after it.
 */
public interface SfKey extends TypeHandler, Serializable, Comparable {
    String getGuid();

    String getPrefix();
}
