package com.jalvinex.sf.server.services.statistics;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.ArtifactStatisticKey;

import java.io.Serializable;
import java.util.Date;

/**
 * Represents a row of data in the domain of the <code>Statistics</code> service.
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
public class ArtifactStatisticRow extends CustomDataRow implements Cloneable, Serializable {
  /**
   * Fixed serialization id. Changing it breaks deserialization of existing serialized rows.
   */
  private static final long serialVersionUID = -325886592526640973L;

  // Instance members
  private ArtifactStatisticKey id;
  /**
   * Declaration order matches column ids 0 to 6 used by getColumnDataById and
   * ArtifactStatisticList.addRow.
   */
  private java.lang.String context;
  private java.util.Date statDate;
  /**
   * The counts are Integer so a column can be null. Unboxing a null count throws
   * NullPointerException.
   */
  private java.lang.Integer open;
  private java.lang.Integer created;
  private java.lang.Integer closed;
  private java.lang.Integer edited;

  // Constructors
  /**
   * <p>
   * Creates a new instance of the <code>ArtifactStatisticRow</code> class.
   * </p>.
   */
  public ArtifactStatisticRow() {
    super();
  }

  // Public methods

  /**
   * {@inheritDoc}
   */
  public Object clone() throws CloneNotSupportedException {
    // Delegates to the superclass clone, so statDate may be shared with the copy. This class only
    // replaces that Date, never changes it in place, so the sharing cannot leak through getters or
    // setters.
    return super.clone();
  }

  public ArtifactStatisticKey getId() {
    return id;
  }

  public void setId(ArtifactStatisticKey id) {
    this.id = id;
  }

  private boolean compareId(ArtifactStatisticRow otherDO) {
    return DOUtil.compare(this.getId(), otherDO.getId());
  }

  public String getContext() {
    return context;
  }

  public void setContext(String context) {
    this.context = context;
  }

  private boolean compareContext(ArtifactStatisticRow otherDO) {
    return DOUtil.compare(this.getContext(), otherDO.getContext());
  }

  /**
   * Returns a copy, so a caller changing the returned Date cannot alter the row.
   */
  public Date getStatDate() {
    // Get a copy of the underlying java.util.Date
    if (this.statDate == null) {
      return null;
    } else {
      return (Date) this.statDate.clone();
    }
  }

  public void setStatDate(Date statDate) {
    // Set up the java.util.Date
    if (statDate == null) {
      this.statDate = null;
    } else {
      // Stores a new plain Date built from the millisecond time. Later changes to the caller's
      // object do not reach the row, and a Date subclass is reduced to its millisecond value.
      this.statDate = new java.util.Date(statDate.getTime());
    }
  }

  private boolean compareStatDate(ArtifactStatisticRow otherDO) {
    // Both sides are copies from the getter, so the comparison is by value and leaves the stored
    // dates untouched.
    return DOUtil.compare(this.getStatDate(), otherDO.getStatDate());
  }

  public Integer getOpen() {
    return open;
  }

  public void setOpen(Integer open) {
    this.open = open;
  }

  private boolean compareOpen(ArtifactStatisticRow otherDO) {
    return DOUtil.compare(this.getOpen(), otherDO.getOpen());
  }

  public Integer getCreated() {
    return created;
  }

  public void setCreated(Integer created) {
    this.created = created;
  }

  private boolean compareCreated(ArtifactStatisticRow otherDO) {
    return DOUtil.compare(this.getCreated(), otherDO.getCreated());
  }

  public Integer getClosed() {
    return closed;
  }

  public void setClosed(Integer closed) {
    this.closed = closed;
  }

  private boolean compareClosed(ArtifactStatisticRow otherDO) {
    return DOUtil.compare(this.getClosed(), otherDO.getClosed());
  }

  public Integer getEdited() {
    return edited;
  }

  public void setEdited(Integer edited) {
    this.edited = edited;
  }

  private boolean compareEdited(ArtifactStatisticRow otherDO) {
    return DOUtil.compare(this.getEdited(), otherDO.getEdited());
  }

  /**
   * {@inheritDoc}
   */
  public Object getColumnDataById(int columnId) {
    // Column ids must match the case order in ArtifactStatisticList.addRow. Any id outside 0 to 6
    // throws IllegalArgumentException.
    switch (columnId) {
    case ArtifactStatisticListAlias.i_ID:
      return this.getId();
    case ArtifactStatisticListAlias.i_CONTEXT:
      return this.getContext();
    case ArtifactStatisticListAlias.i_STAT_DATE:
      return this.getStatDate();
    case ArtifactStatisticListAlias.i_OPEN:
      return this.getOpen();
    case ArtifactStatisticListAlias.i_CREATED:
      return this.getCreated();
    case ArtifactStatisticListAlias.i_CLOSED:
      return this.getClosed();
    case ArtifactStatisticListAlias.i_EDITED:
      return this.getEdited();
    default:
      String msg = "columnId: " + columnId;
      throw new IllegalArgumentException(msg);
    }
  }

  /**
   * {@inheritDoc}
   */
  public boolean equals(Object object) {
    // Exact class comparison keeps equals symmetric; a subclass never equals a plain row.
    if (object == null || this.getClass() != object.getClass()) {
      return false;
    }

    ArtifactStatisticRow otherDO = (ArtifactStatisticRow) object;

    // Inherited state is checked first, then every column in id order, stopping at the first
    // mismatch.
    if (!(super.equals(otherDO) && this.compareId(otherDO)
        && this.compareContext(otherDO)
        && this.compareStatDate(otherDO)
        && this.compareOpen(otherDO)
        && this.compareCreated(otherDO)
        && this.compareClosed(otherDO)
        && this.compareEdited(otherDO))) {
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
    // Reads statDate directly, without the defensive copy, because it is only printed.
    return
      "[ArtifactStatisticRow id = " + id +
        ", context = " + context +
        ", statDate = " + statDate +
        ", open = " + open +
        ", created = " + created +
        ", closed = " + closed +
        ", edited = " + edited +
        ", " + super.toString() +
      "]";
  }

}
