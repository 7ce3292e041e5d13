/*
 * Entity resolver used while parsing descriptors that maps a DTD system ID to a local file. The
 * part before the last slash must equal the configured system ID prefix, and the part after it is
 * looked up as a file name in the DTD directory. A mismatch or an unreadable file stops parsing
 * with a SAXException.
 */
package com.jalvinex.tools.dogen;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Class resolves DTD references.
 *
 */
public class DTDResolver
  implements EntityResolver
{
  private File mDtdDir;

  public DTDResolver(File dtdDir)
  {
    mDtdDir = dtdDir;
  }

  public InputSource resolveEntity(String publicId, String systemId)
    throws SAXException, IOException
  {
    if (systemId == null) {
      throw new SAXException("System ID must be specified.");
    }

    //  The system ID is the configured prefix followed by '/<basename>.dtd'.
    int index = systemId.lastIndexOf('/');
    // A system ID with no slash, or with its only slash at position 0, is rejected; for prefix p
    // and system ID p/data.dtd, the file read is data.dtd in mDtdDir.
    if (index <= 0) {
      throw new SAXException("Invalid System ID: " + systemId);
    }
    final String systemIdPrefix = systemId.substring(0, index);
    if (!DOConfig.getSystemIdPrefix().equals(systemIdPrefix)) {
      throw new SAXException("Invalid System ID: " + systemId);
    }
    final String systemIdBaseName = systemId.substring(index + 1);
    if (systemIdBaseName == null) {
      throw new SAXException("Invalid System ID: " + systemId);
    }
    File file = new File(mDtdDir, systemIdBaseName);
    if (!file.canRead() || !file.isFile()) {
      throw new SAXException("Unable to access file: " + file.getPath());
    }
    return new InputSource(new FileInputStream(file));
  }
}
