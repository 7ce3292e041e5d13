package com.jalvinex.sf.server.services.statistics;

import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.ArtifactStatisticKey;

import java.io.Serializable;
import java.util.Date;

/**
 * Represents a list of data in the domain of the <code>Statistics</code> service.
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
public class ArtifactStatisticList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable {
  /**
   * Fixed serialization id. Changing it breaks deserialization of existing serialized lists.
   */
  private static final long serialVersionUID = -894327536817481119L;

  // Constructors

  /**
   * <p>
   * Creates a new instance of the <code>ArtifactStatisticList</code> class.
   * </p>.
   */
  public ArtifactStatisticList() {
    super();
  }

  // Public methods

  /**
   * {@inheritDoc}
   */
  public boolean add(E o) {
    // The cast restricts the list to ArtifactStatisticRow whatever E is. Any other CustomDataRow
    // throws ClassCastException. It always returns true.
    ArtifactStatisticRow dataRow = (ArtifactStatisticRow) o;
    super.add((E) dataRow);
    return true;
  }

  /**
   * {@inheritDoc}
   */
  public Class getRowClass() {
    return ArtifactStatisticRow.class;
  }

  /**
   * {@inheritDoc}
   */
  public E addRow(Object[] columnData) {
    // Convenience overload that fills a fresh, empty row.
    return this.addRow(columnData, new ArtifactStatisticRow());
  }

  /**
   * Fills the given row from the column data and adds it to this list.
   */
  public E addRow(Object[] columnData, ArtifactStatisticRow dataRow) {
    // Make sure the input parameters are valid and compatible
    if (columnData == null || columnData.length != this.getColumnCount()) {
      // Rejects null or a length different from the column count, with no message. A partially
      // filled row is never added.
      throw new IllegalArgumentException();
    }

    // columnData[i] pairs with the i-th available column id, not with column id i. Example: with
    // available columns {0, 2, 5}, columnData[0] sets id, [1] sets statDate and [2] sets closed.
    int[] columnIds = this.getAvailableColumns();

    for (int i = 0; i < columnIds.length; i++) {
      int columnId = columnIds[i];

      // An id with no case is skipped silently. A value of the wrong type throws
      // ClassCastException before the row is added. A null value passes the cast and clears that
      // column.
      switch (columnId) {
      case ArtifactStatisticListAlias.i_ID:
        dataRow.setId((ArtifactStatisticKey) columnData[i]);
        break;
      case ArtifactStatisticListAlias.i_CONTEXT:
        dataRow.setContext((java.lang.String) columnData[i]);
        break;
      case ArtifactStatisticListAlias.i_STAT_DATE:
        dataRow.setStatDate((java.util.Date) columnData[i]);
        break;
      case ArtifactStatisticListAlias.i_OPEN:
        dataRow.setOpen((java.lang.Integer) columnData[i]);
        break;
      case ArtifactStatisticListAlias.i_CREATED:
        dataRow.setCreated((java.lang.Integer) columnData[i]);
        break;
      case ArtifactStatisticListAlias.i_CLOSED:
        dataRow.setClosed((java.lang.Integer) columnData[i]);
        break;
      case ArtifactStatisticListAlias.i_EDITED:
        dataRow.setEdited((java.lang.Integer) columnData[i]);
        break;
      }
    }

    // Goes through this.add so the row-type check applies. The cast to E is unchecked.
    this.add((E) dataRow);
    return (E) dataRow;
  }

  /**
   * {@inheritDoc}
   */
  protected String getColumnName(int columnId)
    throws InvalidColumnIndexException {
    // Column names and ids come from ArtifactStatisticListAlias, so they stay consistent with that
    // mapping.
    return ArtifactStatisticListAlias.getColumnName(columnId);
  }

  /**
   * {@inheritDoc}
   */
  protected int getColumnId(String columnName)
    throws InvalidColumnNameException {
    return ArtifactStatisticListAlias.getColumnId(columnName);
  }

}
