/*
 * Collects AuditChangeRow instances built from positional column arrays, and supplies the base
 * query whose selected members produce those columns. addRow(Object[]) creates a fresh row, copies
 * each available column into it by AuditChangeListAlias id, and appends it through add, which
 * casts it to AuditChangeRow. AuditChangeListAlias translates between column names and ids.
 * getBaseQuery selects nine members, each aliased with the name of the row property it fills.
 */
package com.jalvinex.sf.server.services.auditing;

import com.jalvinex.sf.server.common.querygenerator.Query;
import com.jalvinex.sf.server.common.querygenerator.element.FieldElement;
import com.jalvinex.sf.server.fields.sfmain.AuditChangeFields;
import com.jalvinex.sf.server.services.core.CustomDataRow;

public class AuditChangeList<E extends CustomDataRow> extends com.jalvinex.sf.server.services.core.CustomDataList<E> implements java.lang.Cloneable, java.io.Serializable {

	private static final long serialVersionUID = 4696014883364717523L;

	/**
	 * A row that is not an AuditChangeRow fails the cast with ClassCastException before it reaches
	 * the superclass list; otherwise the method returns true in every case.
	 */
	@Override
	public boolean add(E o) {
		AuditChangeRow dataRow = (AuditChangeRow) o;
		super.add((E) dataRow); // coerce the datarow to this list
		return true;
	}


	/**
	 * Names the same row class that addRow(Object[]) creates.
	 */
	public Class getRowClass() {
		return AuditChangeRow.class;
	}

	@Override
	public E addRow(Object[] columnData) {
		return addRow(columnData, new AuditChangeRow());
	}

	/**
	 * columnData must be non-null and exactly getColumnCount() long, otherwise
	 * IllegalArgumentException is thrown with no message. Value i belongs to column id
	 * getAvailableColumns()[i], so the array must follow that order. Ids without a case are
	 * skipped, and each cast throws ClassCastException when a value has another type.
	 */
	public E addRow(Object[] columnData, AuditChangeRow dataRow) {
		if (columnData == null || columnData.length != getColumnCount()) {
			throw new java.lang.IllegalArgumentException();
		}
		int[] columnIds = getAvailableColumns();
		for (int i = 0; i < columnIds.length; ++i) {
			int columnId = columnIds[i];
			switch (columnId) {
				case AuditChangeListAlias.i_ID:
					dataRow.setId((com.jalvinex.sf.server.types.GuidKey) columnData[i]);
					break;
				case AuditChangeListAlias.i_AUDIT_ENTRY_ID:
					dataRow.setAuditEntryId((com.jalvinex.sf.server.types.GuidKey) columnData[i]);
					break;
				case AuditChangeListAlias.i_OBJECT_ID:
					dataRow.setObjectId((com.jalvinex.sf.server.types.ObjectKey) columnData[i]);
					break;
				case AuditChangeListAlias.i_CHANGE_STATUS:
					dataRow.setChangeStatus((java.lang.Integer) columnData[i]);
					break;
				case AuditChangeListAlias.i_PROPERTY_NAME:
					dataRow.setPropertyName((java.lang.String) columnData[i]);
					break;
				case AuditChangeListAlias.i_PROPERTY_TYPE:
					dataRow.setPropertyType((java.lang.String) columnData[i]);
					break;
				case AuditChangeListAlias.i_OLD_VALUE:
					dataRow.setOldValue((java.lang.String) columnData[i]);
					break;
				case AuditChangeListAlias.i_NEW_VALUE:
					dataRow.setNewValue((java.lang.String) columnData[i]);
					break;
				case AuditChangeListAlias.i_FLEX_FIELD:
					// Numbers map zero to false and anything else to true; for example 0 gives
					// false and 2 gives true.
					if (columnData[i] instanceof Number) {
						dataRow.setFlexField(((Number) columnData[i]).intValue()==0?false:true);
					} else if (columnData[i] instanceof String) {
						// textual values such as "0" or "false" (any case) mean not a flex field
						java.util.regex.Pattern pattern = java.util.regex.Pattern.compile(
							"^\\s*(0|false)\\s*$", java.util.regex.Pattern.CASE_INSENSITIVE);
						java.util.regex.Matcher matcher = pattern.matcher((java.lang.String)columnData[i]);
						dataRow.setFlexField(matcher.matches()?false:true);
					} else {
						// Any other value must be a Boolean; a null passes the cast and leaves the
						// flag null.
						dataRow.setFlexField((java.lang.Boolean) columnData[i]);
					}
					break;
			}
		}
		// Appends through this class's add and then returns that same row instance.
		add((E) dataRow);
		return ((E) dataRow);
	}


	protected String getColumnName(int columnId) throws com.jalvinex.sf.server.services.core.InvalidColumnIndexException {
		return AuditChangeListAlias.getColumnName(columnId);
	}


	protected int getColumnId(String columnName) throws com.jalvinex.sf.server.services.core.InvalidColumnNameException {
		return AuditChangeListAlias.getColumnId(columnName);
	}

	/**
	 * auditEntryId, objectId and changeStatus are read through fields.auditEntry(); the other six
	 * members come straight from the change fields.
	 */
	public static Query getBaseQuery(AuditChangeFields fields) {
		Query query = new Query();
		FieldElement fieldElement0 = query.addMember(fields.id(), "id");
		query.addSelect(fieldElement0);
		FieldElement fieldElement1 = query.addMember(fields.auditEntry().id(), "auditEntryId");
		query.addSelect(fieldElement1);
		FieldElement fieldElement2 = query.addMember(fields.auditEntry().objectId(), "objectId");
		query.addSelect(fieldElement2);
		FieldElement fieldElement3 = query.addMember(fields.auditEntry().changeStatus(), "changeStatus");
		query.addSelect(fieldElement3);
		FieldElement fieldElement4 = query.addMember(fields.propertyName(), "propertyName");
		query.addSelect(fieldElement4);
		FieldElement fieldElement5 = query.addMember(fields.propertyType(), "propertyType");
		query.addSelect(fieldElement5);
		FieldElement fieldElement6 = query.addMember(fields.oldValue(), "oldValue");
		query.addSelect(fieldElement6);
		FieldElement fieldElement7 = query.addMember(fields.newValue(), "newValue");
		query.addSelect(fieldElement7);
		FieldElement fieldElement8 = query.addMember(fields.flexField(), "flexField");
		query.addSelect(fieldElement8);
		return query;
	}
}
