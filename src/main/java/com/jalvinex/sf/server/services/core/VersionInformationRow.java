package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.types.ObjectKey;

import java.io.Serializable;
import java.util.Date;

/**
 * A row of a version information list.
 *
 */
public class VersionInformationRow extends CustomDataRow
	implements Cloneable, Serializable 
{
  /**
   * Keep this value unchanged so that serialized rows stay compatible between builds.
   */
  private static final long serialVersionUID = 815355419733898894L;
  
  private ObjectKey id;
  /**
   * isFolder is a Boolean and may be null, whereas version is a primitive and reads 0 when unset.
   */
  private Boolean isFolder;
  private int version;
  private Date lastModifiedDate; 
  
  /**
   * All DataObjects will implement this method, so each can be copied.
   *
   * @throws CloneNotSupportedException if any of the fields in the DO cannot be cloned
   */
  @Override
  public Object clone() throws CloneNotSupportedException {
      return super.clone();
  }
  
  /**
   * Returns the value of the "ID" field for the document. This method
   * is equivalent to <code>this.getColumnDataById(0)</code>.
   *
   * @return the value of the "ID" field for the document
   */
  public ObjectKey getId() {
      return id;
  }
  
  /**
   * Sets the value of the "ID" field for the document.
   *
   * @param id the new value of the "ID" field
   */
  public void setId(ObjectKey id) {
      this.id = id;
  }
  
  private boolean compareId(VersionInformationRow otherDO)
	{
	  return DOUtil.compare(getId(), otherDO.getId());
	}
  
  /**
   * Returns the value of the "IS FOLDER" field for the document. This method
   * is equivalent to <code>this.getColumnDataById(1)</code>.
   *
   * @return the value of the "IS FOLDER" field for the document
   */
  public Boolean getIsFolder() {
      return isFolder;
  }
  
  /**
   * Sets the value of the "IS FOLDER" field for the document.
   *
   * @param isFolder the new value of the "IS FOLDER" field
   */
  public void setIsFolder(Boolean isFolder) {
      this.isFolder = isFolder;
  }
  
  private boolean compareIsFolder(VersionInformationRow otherDO)
	{
	  return DOUtil.compare(getIsFolder(), otherDO.getIsFolder());
	}
  
  /**
   * Returns the value of the "VERSION" field for the document. This method
   * is equivalent to <code>this.getColumnDataById(2)</code>.
   *
   * @return the value of the "VERSION" field for the document
   */
  public int getVersion() {
      return version;
  }
  
  /**
   * Sets the value of the "VERSION" field for the document.
   *
   * @param version the new value of the "VERSION" field
   */
  public void setVersion(int version) {
      this.version = version;
  }
  
  private boolean compareVersion(VersionInformationRow otherDO)
	{
	  return DOUtil.compare(getVersion(), otherDO.getVersion());
	}
  
  /**
   * Returns the value of the "LAST MODIFIED DATE" field for the document. This method
   * is equivalent to <code>this.getColumnDataById(3)</code>.
   *
   * @return the value of the "LAST MODIFIED DATE" field for the document
   */
  public Date getLastModifiedDate() {
      // A copy is returned so that callers cannot change the stored date through the result.
      return (lastModifiedDate == null) ? null : (Date) lastModifiedDate.clone();
  }
  
  /**
   * Sets the value of the "LAST MODIFIED DATE" field for the document.
   *
   * @param lastModifiedDate the new value of the "LAST MODIFIED DATE" field
   */
  public void setLastModifiedDate(Date lastModifiedDate) {
      if (lastModifiedDate == null) {
          this.lastModifiedDate = null;
      } else {
          // The time is copied into a new Date, so later changes to the caller's object do not
          // reach this row.
          this.lastModifiedDate = new Date(lastModifiedDate.getTime());
      }
  }
  
  private boolean compareLastModifiedDate(VersionInformationRow otherDO)
	{
	  return DOUtil.compare(getLastModifiedDate(), otherDO.getLastModifiedDate());
	}
  
  
  
  /**
     * Returns the value of the specified field in this document.
     *
     * @param columnId the ID of the column whose value will be returned
     * @return the field value
     * @see VersionInformationListAlias
     */
	public Object getColumnDataById(int columnId) 
	{
    // These IDs follow the same 0 to 3 order used by VersionInformationList.addRow. Any other ID
    // throws, and the ID is included in the message.
    switch (columnId) {
      case VersionInformationListAlias.i_ID:
        return getId();
      case VersionInformationListAlias.i_IS_FOLDER:
        return getIsFolder();
      case VersionInformationListAlias.i_VERSION:
        // version is boxed because it is primitive, so this column is never null and is 0 when
        // unset.
        return new Integer(getVersion());
      case VersionInformationListAlias.i_LAST_MODIFIED_DATE:
        return getLastModifiedDate();
      default:
          String msg = "columnId: " + columnId;
          throw new IllegalArgumentException(msg);
    }
	}
	
	/**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object object)
    {
      // The exact class is compared, so an instance of a subclass is never equal to a plain
      // VersionInformationRow.
      if ( object == null || this.getClass() != object.getClass() )
        return false;

      VersionInformationRow otherDO = (VersionInformationRow)object;
      // The superclass state must also match, in addition to all four fields.
      if (super.equals(otherDO) && compareId(otherDO) && compareIsFolder(otherDO) && compareVersion(otherDO) && compareLastModifiedDate(otherDO))
        return true;

      return false;
    }
	
	@Override
	public int hashCode() {
	  // Rows that are equal here are also equal under super.equals. Reusing the inherited hash
	  // therefore keeps equals and hashCode consistent, provided the superclass keeps that
	  // consistency itself.
	  return super.hashCode();
	}
	
	@Override
    public String toString() {
        // This reads the stored date field directly rather than the copy returned by the getter.
        return "[VersionInformationRow" + " id = " + id + ", isFolder = " + isFolder + ", version = " + version  + ", lastModifiedDate = " + lastModifiedDate + ", " + super.toString() + "]";
    }
	
}
