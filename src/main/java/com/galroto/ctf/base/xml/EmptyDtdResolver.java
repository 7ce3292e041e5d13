package com.galroto.ctf.base.xml;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

import java.io.StringReader;

/**
 * Resolves every external entity (such as a DTD) to empty content, so documents are parsed
 * without fetching their DTDs.
 */
public class EmptyDtdResolver implements EntityResolver {
    public InputSource resolveEntity(String publicId, String systemId) {
        return new InputSource(new StringReader(""));
    }
}
