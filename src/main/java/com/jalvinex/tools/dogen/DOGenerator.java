/*
 * Command-line entry point and driver that turns one XML descriptor file into generated classes.
 * generate checks the descriptor file and the target directory, then parses the descriptor with
 * DTD validation. It picks a DataDescriptor implementation by the document's DOCTYPE public ID and
 * creates it through its public no-argument constructor. It then gives that descriptor the parsed
 * document, file name and modification time before asking it to generate into the target directory
 * with the shared configuration. The force flag is passed through unchanged, and main passes
 * false.
 */
package com.jalvinex.tools.dogen;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;

/**
 * Main class for the Data Object generator.
 *
 */
public class DOGenerator
{
  private File mDescriptorFile;
  private File mTargetDir;
  private File mDtdDir;

  /**
   * Links each DOCTYPE public ID with the descriptor class
   * to be instantiated.
   */
  private static HashMap smDescriptorTypeMap = new HashMap();
  static {
    // Several schema versions map to the same descriptor class, so a new public ID needs its own
    // entry here before files that declare it are accepted.
    smDescriptorTypeMap.put("-//VA Software, Inc.//DTD Data Object 1.1//EN",
                            DataObjectDescriptor.class);
    smDescriptorTypeMap.put("-//VA Software, Inc.//DTD Data Object 1.2//EN",
                            DataObjectDescriptor.class);
    smDescriptorTypeMap.put("-//VA Software, Inc.//DTD Data List 1.1//EN",
                            DataListDescriptor.class);
    smDescriptorTypeMap.put("-//VA Software, Inc.//DTD Data List 1.2//EN",
                            DataListDescriptor.class);
    smDescriptorTypeMap.put("-//VA Software, Inc.//DTD Data List 1.3//EN",
                            DataListDescriptor.class);
    smDescriptorTypeMap.put("-//VA Software, Inc.//DTD Data List 1.4//EN",
                            DataListDescriptor.class);
    smDescriptorTypeMap.put("-//VA Software, Inc.//DTD Application Descriptor 1.0//EN",
                            ApplicationDescriptor.class);
  }

  /**
   * Expects exactly three arguments in the order descriptor file, target base directory, DTD
   * directory; any other count throws with a usage message.
   */
  public static void main(String[] args)
    throws DOGeneratorException
  {
    if (args.length != 3) {
      throw new DOGeneratorException(
        "Usage: java DOGenerator <descriptor-file> <target-base-dir> <dtd-dir>");
    }
    File descriptorFile = new File(args[0]);
    File targetDir = new File(args[1]);
    File dtdDir = new File(args[2]);
    DOGenerator doGenerator = new DOGenerator(descriptorFile, targetDir, dtdDir);

    doGenerator.generate(false);
  }

  /**
   * Creates a new instance of <code>DOGenerator</code>.
   */
  public DOGenerator(File descriptorFile, File targetDir, File dtdDir)
  {
    mDescriptorFile = descriptorFile;
    mTargetDir = targetDir;
    mDtdDir = dtdDir;
  }

  /**
   * Generates the data object.
   */
  public GenerationReport generate(boolean force)
    throws DOGeneratorException
  {
    // These checks run before parsing, so a bad path fails with a clear message instead of a
    // parser error.
    if (!mDescriptorFile.exists() || !mDescriptorFile.isFile() || !mDescriptorFile.canRead()) {
      throw new DOGeneratorException(
        "Descriptor file does not exist or not accessible: " + mDescriptorFile.getPath());
    }
    if (!mTargetDir.exists() || !mTargetDir.isDirectory()) {
      throw new DOGeneratorException(
        "Target directory does not exist: " + mTargetDir.getPath());
    }
    // Validation resolves the DTD through DTDResolver, so the DOCTYPE's system ID must match the
    // configured prefix and name a file in mDtdDir.
    Document descriptorDoc = DOUtils.parseXmlFile(mDescriptorFile, mDtdDir);
    DocumentType doctype = descriptorDoc.getDoctype();
    if (doctype == null) {
      throw new DOGeneratorException("DOCTYPE must be specified.");
    }
    String schemaPublicId = doctype.getPublicId();
    // A document whose public ID is not in the map, or that has no public ID, is rejected here.
    Class dataDescriptorClass = (Class) smDescriptorTypeMap.get(schemaPublicId);
    if (dataDescriptorClass == null) {
      throw new DOGeneratorException("Unrecognized data descriptor schema: " + schemaPublicId);
    }

    DataDescriptor dataDescriptor = null;
    try {
      // Null parameter types select the public no-argument constructor, so every mapped class
      // needs one.
      Constructor dataDescriptorConstructor = dataDescriptorClass.getConstructor((Class[])null);
      dataDescriptor = (DataDescriptor) dataDescriptorConstructor.newInstance((Object[])null);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // initialize must run before generate; the descriptor receives the file's last-modified time
    // along with its name.
    dataDescriptor.initialize(descriptorDoc, mDescriptorFile.getName(), mDescriptorFile.lastModified());
    return dataDescriptor.generate(mTargetDir, DOConfig.getInstance(), force);
  }
}
