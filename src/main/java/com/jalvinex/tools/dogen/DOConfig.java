/*
 * Loads configuration.properties from the classpath beside this class once, when the class
 * initializes. Each getter builds a fully qualified class name by appending a fixed simple name to
 * one configured package property. getSystemIdPrefix is static and reads the same single instance;
 * DTDResolver uses it to check DTD system IDs.
 */
package com.jalvinex.tools.dogen;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Common properties configuration. Singleton for now.
 *
 */
public class DOConfig
{
  private static final DOConfig smConfig = new DOConfig();
  private Properties mConfigProps;

  private DOConfig()
  {
    //  We just hardcode this file, rather than making it configurable itself.
    try (InputStream in = DOConfig.class.getResourceAsStream("configuration.properties")) {
      mConfigProps = new Properties();
      mConfigProps.load(in);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  public static DOConfig getInstance()
  {
    return smConfig;
  }

  public String getItemDOClassName()
  {
    // A missing property yields the text null before the class name, for example null.ItemDO,
    // because string concatenation turns a null lookup into null.
    return mConfigProps.getProperty("ItemDO.package")+".ItemDO";
  }

  public String getFolderDOClassName()
  {
    return mConfigProps.getProperty("FolderDO.package")+".FolderDO";
  }

  public String getObjectDOClassName()
  {
    return mConfigProps.getProperty("ObjectDO.package")+".ObjectDO";
  }

  public String getAuditChangeClassName()
  {
    return mConfigProps.getProperty("AuditChange.package")+".AuditChange";
  }

  public static String getSystemIdPrefix()
  {
    return smConfig.mConfigProps.getProperty("SystemId.prefix");
  }

  public String getEntityDOClassName()
  {
    return mConfigProps.getProperty("EntityDO.package") + ".EntityDO";
  }

  public String getDataListClassName()
  {
    return mConfigProps.getProperty("DataList.package") + ".DataList";
  }
}
