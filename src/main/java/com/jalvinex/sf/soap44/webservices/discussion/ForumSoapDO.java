package com.jalvinex.sf.soap44.webservices.discussion;

import com.jalvinex.sf.soap44.webservices.sfmain.FolderSoapDO;

import org.apache.axis.client.Call;

/**
 * Represents a forum.
 */
public class ForumSoapDO extends FolderSoapDO
{
  //  ////////////////////////////// FIELDS ///////////////////////////////////

  private String listName;
  /**
   * A primitive boolean cannot be null and starts as false. A forum whose flag was never set
   * therefore reads the same as one explicitly set to false.
   */
  private boolean listEnabled;

  //  //////////////////////////////  CONSTRUCTORS  //////////////////////////////

  public ForumSoapDO()
  {
    throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap44.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap44.webservices.sfmain.FolderSoapDO cannot be resolved\n\tThe import com.jalvinex.sf.soap44.webservices.SoapSafeString cannot be resolved\n\tThe import com.jalvinex.sf.soap44.types.SfQName cannot be resolved\n\tcom.jalvinex.sf.soap44.webservices.sfmain.FolderSoapDO cannot be resolved to a type\n\tSfQName cannot be resolved\n\tFolderSoapDO cannot be resolved\n");
  }

  //  //////////////////////////////  PUBLIC METHODS  //////////////////////////////

  /**
   * The name of the mailing list associated with this forum.
   * 
   * @return The name of the mailing list associated with this forum.
   */
  public String getListName()
  {
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * Together with getListName, this forms the JavaBeans property listName.
   */
  public void setListName(String listName)
  {
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * <code>true</code> if the mailing list for this forum is enabled; <code>false</code> if not
   * enabled.
   * 
   * @return <code>true</code> if the mailing list for this forum is enabled; <code>false</code>
   *         if not enabled.
   */
  public boolean getListEnabled()
  {
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * getListEnabled uses a get prefix rather than is. JavaBeans introspection accepts either for a
   * boolean, so this pair still forms one property named listEnabled. Renaming either half breaks
   * the pairing.
   */
  public void setListEnabled(boolean listEnabled)
  {
    throw new Error("Unresolved compilation problem: \n");
  }

  //  //////////////////////////////  STATIC METHODS  //////////////////////////////

  /**
   * Registers the list of type mappings for this class.
   * 
   * @param call the Axis {@link Call} object.
   */
  public static void registerTypeMappings(Call call)
  {
    throw new Error("Unresolved compilation problems: \n\tSfQName cannot be resolved\n\tFolderSoapDO cannot be resolved\n");
  }
}
