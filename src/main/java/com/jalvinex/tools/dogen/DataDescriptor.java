package com.jalvinex.tools.dogen;

import java.io.File;

import org.w3c.dom.Document;

/**
 * Data Object descriptor implementors must implement this interface.
 *
 */
public interface DataDescriptor
{
  /**
   * Initializes the descriptor from a parsed XML document.
   */
  public void initialize(Document descriptorDoc, String descriptorFileName, long descriptorFileTimeStamp)
    throws DOGeneratorException;

  /**
   * Generates the Data Object classes.
   */
  public GenerationReport generate(File targetDir, DOConfig doConfig, boolean force)
    throws DOGeneratorException;
}
