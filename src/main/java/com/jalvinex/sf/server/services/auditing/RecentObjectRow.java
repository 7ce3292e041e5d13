/*
 * One row of a recent-object list, holding an ObjectKey id and a title. RecentObjectList fills it
 * by column, and getColumnDataById reads it back by column.
 */
package com.jalvinex.sf.server.services.auditing;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.ObjectKey;

import java.io.Serializable;

public class RecentObjectRow extends CustomDataRow implements Cloneable, Serializable {

  private static final long serialVersionUID = -6318202372423895845L;

  private ObjectKey id;

  private String title;

  /** default constructor */
  public RecentObjectRow() {
    super();
  }

  /** {@inheritDoc} */
  public Object clone() throws CloneNotSupportedException {
    return super.clone();
  }

  public ObjectKey getId() {
    return id;
  }

  public void setId(ObjectKey id) {
    this.id = id;
  }

  private boolean compareId(RecentObjectRow otherDO) {
    return DOUtil.compare(getId(), otherDO.getId());
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  private boolean compareTitle(RecentObjectRow otherDO) {
    return DOUtil.compare(getTitle(), otherDO.getTitle());
  }

  /**
   * Accepts only the id and title column ids; any other id raises IllegalArgumentException naming
   * that id.
   */
  public Object getColumnDataById(int columnId) {
    switch (columnId) {
      case RecentObjectListAlias.i_ID:
        return getId();
      case RecentObjectListAlias.i_TITLE:
        return getTitle();
    }
    String msg = "columnId: " + columnId;
    throw new IllegalArgumentException(msg);
  }

  /**
   * Requires exactly the same class, so a subclass instance never equals a RecentObjectRow. It
   * then checks superclass equality and compares both fields through DOUtil.compare.
   */
  public boolean equals(Object object) {
    if (object == null || getClass() != object.getClass()) { return false; }
    RecentObjectRow otherDO = (RecentObjectRow) object;
    if (super.equals(otherDO) && compareId(otherDO) && compareTitle(otherDO)) { return true; }
    return false;
  }

  /**
   * Uses only the superclass hash, so id and title do not affect it. Rows equal here are also
   * equal in the superclass, which keeps their hashes matched.
   */
  public int hashCode() {
    return super.hashCode();
  }

  public String toString() {
    return "[RecentObjectRow id = " + id + ", title = " + title + ", " + super.toString() + "]";
  }

}
