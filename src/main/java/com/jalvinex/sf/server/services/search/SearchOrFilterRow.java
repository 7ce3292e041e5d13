package com.jalvinex.sf.server.services.search;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.SearchOrFilterKey;
import com.jalvinex.sf.server.types.UserKey;

import java.io.Serializable;

/**
 * Represents a row of data in the domain of the <code>Search/Filter</code> service.
 * <p>
 * Conventions:
 * </p>
 * <ul>
 * <li>
 * Column <em>nullability</em> is inferred from the type used to represent the column.
 * If the column type is a primitive then the column value can not be <code>null</code>.
 * If the column type is a reference then the column value may be <code>null</code>.
 * </li>
 * <li>
 * <em>Date and Integer Rows:</em>
 * <dl>
 * <dt>Column <em>nullability</em>:</dt>
 * <dd>Date and Integer columns that appear in this class are all represented
 * by non-primitive types (<code>Date</code> and <code>Integer</code>).  This
 * is done because these columns may contain <code>null</code> values.</dd>
 * <dt>Java types:</dt>
 * <dd>Date and Integer rows always use <code>java.util.Date</code> and
 * <code>Integer</code> to store and transfer data.</dd>
 * </dl>
 * </li>
 * </ul>
 */
public class SearchOrFilterRow extends CustomDataRow implements Cloneable, Serializable {
  /**
   * Fixed serialization id. Changing it makes previously serialized rows fail to deserialize.
   */
  private static final long serialVersionUID = 37864130309992238L;

  // Instance members
  private SearchOrFilterKey id;
  /**
   * Declaration order matches column ids 0 to 6 in getColumnDataById: id, name, folderId,
   * folderTitle, type, createdByUserId, createdByUsername.
   */
  private java.lang.String name;
  private FolderKey folderId;
  private java.lang.String folderTitle;
  private java.lang.String type;
  private UserKey createdByUserId;
  private java.lang.String createdByUsername;

  // Constructors
  /**
   * <p>
   * Creates a new instance of the <code>SearchOrFilterRow</code> class.
   * </p>.
   */
  public SearchOrFilterRow() {
    super();
  }

  // Public methods

  /**
   * {@inheritDoc}
   */
  public Object clone() throws CloneNotSupportedException {
    // Delegates entirely to the superclass clone. This method deep-copies nothing, so the clone
    // holds the same key and string references.
    return super.clone();
  }

  public SearchOrFilterKey getId() {
    return id;
  }

  public void setId(SearchOrFilterKey id) {
    this.id = id;
  }

  /**
   * The compare helpers are private and used only by equals. Each column goes through
   * DOUtil.compare rather than calling equals on a field that may be null.
   */
  private boolean compareId(SearchOrFilterRow otherDO) {
    return DOUtil.compare(this.getId(), otherDO.getId());
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  private boolean compareName(SearchOrFilterRow otherDO) {
    return DOUtil.compare(this.getName(), otherDO.getName());
  }

  public FolderKey getFolderId() {
    return folderId;
  }

  public void setFolderId(FolderKey folderId) {
    this.folderId = folderId;
  }

  private boolean compareFolderId(SearchOrFilterRow otherDO) {
    return DOUtil.compare(this.getFolderId(), otherDO.getFolderId());
  }

  public String getFolderTitle() {
    return folderTitle;
  }

  public void setFolderTitle(String folderTitle) {
    this.folderTitle = folderTitle;
  }

  private boolean compareFolderTitle(SearchOrFilterRow otherDO) {
    return DOUtil.compare(this.getFolderTitle(), otherDO.getFolderTitle());
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  private boolean compareType(SearchOrFilterRow otherDO) {
    return DOUtil.compare(this.getType(), otherDO.getType());
  }

  public UserKey getCreatedByUserId() {
    return createdByUserId;
  }

  public void setCreatedByUserId(UserKey createdByUserId) {
    this.createdByUserId = createdByUserId;
  }

  private boolean compareCreatedByUserId(SearchOrFilterRow otherDO) {
    return DOUtil.compare(this.getCreatedByUserId(), otherDO.getCreatedByUserId());
  }

  public String getCreatedByUsername() {
    return createdByUsername;
  }

  public void setCreatedByUsername(String createdByUsername) {
    this.createdByUsername = createdByUsername;
  }

  private boolean compareCreatedByUsername(SearchOrFilterRow otherDO) {
    return DOUtil.compare(this.getCreatedByUsername(), otherDO.getCreatedByUsername());
  }

  /**
   * {@inheritDoc}
   */
  public Object getColumnDataById(int columnId) {
    // Column ids are positional and must stay in step with the field order. Any id outside 0 to 6
    // throws IllegalArgumentException, with the bad id in the message.
    switch (columnId) {
    case SearchOrFilterListAlias.i_ID:
      return this.getId();
    case SearchOrFilterListAlias.i_NAME:
      return this.getName();
    case SearchOrFilterListAlias.i_FOLDER_ID:
      return this.getFolderId();
    case SearchOrFilterListAlias.i_FOLDER_TITLE:
      return this.getFolderTitle();
    case SearchOrFilterListAlias.i_TYPE:
      return this.getType();
    case SearchOrFilterListAlias.i_CREATED_BY_USER_ID:
      return this.getCreatedByUserId();
    case SearchOrFilterListAlias.i_CREATED_BY_USERNAME:
      return this.getCreatedByUsername();
    default:
      String msg = "columnId: " + columnId;
      throw new IllegalArgumentException(msg);
    }
  }

  /**
   * {@inheritDoc}
   */
  public boolean equals(Object object) {
    // Exact class comparison instead of instanceof. A subclass instance is never equal to a plain
    // row, which keeps equals symmetric.
    if (object == null || this.getClass() != object.getClass()) {
      return false;
    }

    SearchOrFilterRow otherDO = (SearchOrFilterRow) object;

    // Inherited state is checked first. Then all seven columns must match, and the && chain stops
    // at the first mismatch. hashCode is not overridden per column here and delegates to the
    // superclass.
    if (!(super.equals(otherDO) && this.compareId(otherDO)
        && this.compareName(otherDO)
        && this.compareFolderId(otherDO)
        && this.compareFolderTitle(otherDO)
        && this.compareType(otherDO)
        && this.compareCreatedByUserId(otherDO)
        && this.compareCreatedByUsername(otherDO))) {
      return false;
    }
    return true;
  }

  /**
   * {@inheritDoc}
   */
  public int hashCode() {
    // Use default hashCode method
    return super.hashCode();
  }

  /**
   * {@inheritDoc}
   */
  public String toString() {
    // Reads the fields directly, so null columns print as "null". The superclass text is appended
    // last inside the brackets.
    return
      "[SearchOrFilterRow id = " + id +
        ", name = " + name +
        ", folderId = " + folderId +
        ", folderTitle = " + folderTitle +
        ", type = " + type +
        ", createdByUserId = " + createdByUserId +
        ", createdByUsername = " + createdByUsername +
        ", " + super.toString() +
      "]";
  }

}
