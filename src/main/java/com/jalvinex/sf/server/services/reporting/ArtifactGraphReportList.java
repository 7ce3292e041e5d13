/*
 * Holds the rows of an artifact graph report and builds the queries that fill them. addRow maps a
 * positional array of values onto an ArtifactGraphReportRow, using getAvailableColumns to learn
 * which column each slot holds, then appends the row through the overridden add. getColumnName and
 * getColumnId hand name and ID lookups to ArtifactGraphReportListAlias. The two getBaseQuery
 * methods register ArtifactFields paths as named query members. The one-argument form selects
 * seven of them, and the other selects only the requested columns.
 */
package com.jalvinex.sf.server.services.reporting;

import com.jalvinex.sf.server.common.querygenerator.Query;
import com.jalvinex.sf.server.common.querygenerator.element.FieldElement;
import com.jalvinex.sf.server.fields.tracker.ArtifactFields;
import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.ArtifactKey;
import com.jalvinex.sf.server.types.TrackerKey;

import java.io.Serializable;
import java.util.Collection;

public class ArtifactGraphReportList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable
{

	private static final long serialVersionUID = -5248063346261154638L;

	/**
	 * @see java.util.Collection#add(E)
	 */
	@Override
	public boolean add(E row)
	{
		// The cast throws ClassCastException for any row of another class, so rows added here must
		// be ArtifactGraphReportRow whatever E is.
		ArtifactGraphReportRow dataRow = (ArtifactGraphReportRow) row;

		super.add((E) dataRow);

		// True is returned whatever super.add reports.
		return true;
	}

	/**
	 * Reports the concrete row class, independent of the type argument E.
	 */
	public Class getRowClass()
	{
		return ArtifactGraphReportRow.class;
	}

	/**
	 * @see CustomDataList#addRow(Object[])
	 */
	@Override
	public E addRow(Object[] columnData)
	{
		// A fresh row is created for each call, so every call appends a new row object.
		return addRow(columnData, new ArtifactGraphReportRow());
	}

	/**
	 * Fills the supplied row from columnData, appends it to this list and returns that same
	 * object, so callers can pass a preconfigured row.
	 */
	public E addRow(Object[] columnData, ArtifactGraphReportRow dataRow)
	{
		// Precondition: one value per column counted by getColumnCount; a null array or any other
		// length throws IllegalArgumentException with no message.
		if (columnData == null || columnData.length != this.getColumnCount())
		{
			throw new IllegalArgumentException();
		}
		// Slot i of columnData belongs to column columnIds[i]. For example, if the available
		// columns are {i_STATUS, i_COUNT}, then columnData[0] goes to setStatus and columnData[1]
		// goes to setCount.
		int[] columnIds = this.getAvailableColumns();
		for (int i = 0; i < columnIds.length; i++)
		{
			int columnId = columnIds[i];
			// A column ID with no case is skipped and leaves that row field untouched; each cast
			// throws ClassCastException if the value has a different type.
			switch (columnId)
			{
			case ArtifactGraphReportListAlias.i_ID:
				dataRow.setId((ArtifactKey) columnData[i]);
				break;
			case ArtifactGraphReportListAlias.i_PRIORITY:
				dataRow.setPriority((Integer) columnData[i]);
				break;
			case ArtifactGraphReportListAlias.i_FOLDER_ID:
				dataRow.setFolderId((TrackerKey) columnData[i]);
				break;
			case ArtifactGraphReportListAlias.i_STATUS:
				dataRow.setStatus((String) columnData[i]);
				break;
			case ArtifactGraphReportListAlias.i_STATUS_CLASS:
				dataRow.setStatusClass((String) columnData[i]);
				break;
			case ArtifactGraphReportListAlias.i_ASSIGNED_TO_USERNAME:
				dataRow.setAssignedToUsername((String) columnData[i]);
				break;
			case ArtifactGraphReportListAlias.i_ASSIGNED_TO_FULLNAME:
				dataRow.setAssignedToFullname((String) columnData[i]);
				break;
			case ArtifactGraphReportListAlias.i_COUNT:
				dataRow.setCount((Integer) columnData[i]);
				break;
			case ArtifactGraphReportListAlias.i_SEARCH_SCORE:
				dataRow.setSearchScore((Float) columnData[i]);
				break;
			}
		}
		// Goes through this class's add, so the row-type cast there also applies to rows built
		// here.
		this.add((E) dataRow);
		return (E) dataRow;
	}

	protected String getColumnName(int columnId) throws InvalidColumnIndexException
	{
		return ArtifactGraphReportListAlias.getColumnName(columnId);
	}

	protected int getColumnId(String columnName) throws InvalidColumnNameException
	{
		return ArtifactGraphReportListAlias.getColumnId(columnName);
	}

	/**
	 * Every member is registered under the same name used by the column aliases and filters, such
	 * as "folderId" or "status".
	 */
	public static Query getBaseQuery(ArtifactFields fields)
	{
		Query query = new Query();

		FieldElement idElement;
		idElement = query.addMember(fields.id(), "id");
		query.addSelect(idElement);

		FieldElement priorityElement;
		priorityElement = query.addMember(fields.priority(), "priority");
		query.addSelect(priorityElement);

		FieldElement folderIdElement;
		folderIdElement = query.addMember(fields.extensionItem().folder().id(), "folderId");
		query.addSelect(folderIdElement);

		FieldElement statusElement;
		statusElement = query.addMember(fields.status().value(), "status");
		query.addSelect(statusElement);

		FieldElement statusClassElement;
		statusClassElement = query.addMember(fields.status().valueClass(), "statusClass");
		query.addSelect(statusClassElement);

		FieldElement assignedToUsernameElement;
		// Both assignee members go through the same "ArtifactAssignment" user relationship, one
		// reading username and the other fullName.
		assignedToUsernameElement = query.addMember(fields.relationshipUser("ArtifactAssignment").username(), "assignedToUsername");
		query.addSelect(assignedToUsernameElement);

		FieldElement assignedToFullnameElement;
		assignedToFullnameElement = query.addMember(fields.relationshipUser("ArtifactAssignment").fullName(), "assignedToFullname");
		query.addSelect(assignedToFullnameElement);

		FieldElement deletedElement;
		// deleted is registered as a query member but never added to the select list, so it is not
		// returned as a column.
		deletedElement = query.addMember(fields.extensionItem().deleted(), "deleted");

		return query;
	}

	/**
	 * With a filter, every member is added so the filter can refer to it; only
	 * the selected columns are added to the select list.
	 */
	public static Query getBaseQuery(ArtifactFields fields, Collection selectedColumns, boolean hasFilter)
	{
		Query query = new Query();

		// Each member is added at most once, because the second addMember runs only when hasFilter
		// is false. For example, with selectedColumns {"status"}, hasFilter false adds and selects
		// only status, while hasFilter true adds all seven members but still selects only status.
		FieldElement idElement = null;
		if (hasFilter)
		{
			idElement = query.addMember(fields.id(), "id");
		}
		if (selectedColumns.contains("id"))
		{
			if (!hasFilter)
			{
				idElement = query.addMember(fields.id(), "id");
			}
			query.addSelect(idElement);
		}

		FieldElement priorityElement = null;
		if (hasFilter)
		{
			priorityElement = query.addMember(fields.priority(), "priority");
		}
		if (selectedColumns.contains("priority"))
		{
			if (!hasFilter)
			{
				priorityElement = query.addMember(fields.priority(), "priority");
			}
			query.addSelect(priorityElement);
		}

		FieldElement folderIdElement = null;
		if (hasFilter)
		{
			folderIdElement = query.addMember(fields.extensionItem().folder().id(), "folderId");
		}
		if (selectedColumns.contains("folderId"))
		{
			if (!hasFilter)
			{
				folderIdElement = query.addMember(fields.extensionItem().folder().id(), "folderId");
			}
			query.addSelect(folderIdElement);
		}

		FieldElement statusElement = null;
		if (hasFilter)
		{
			statusElement = query.addMember(fields.status().value(), "status");
		}
		if (selectedColumns.contains("status"))
		{
			if (!hasFilter)
			{
				statusElement = query.addMember(fields.status().value(), "status");
			}
			query.addSelect(statusElement);
		}

		FieldElement statusClassElement = null;
		if (hasFilter)
		{
			statusClassElement = query.addMember(fields.status().valueClass(), "statusClass");
		}
		if (selectedColumns.contains("statusClass"))
		{
			if (!hasFilter)
			{
				statusClassElement = query.addMember(fields.status().valueClass(), "statusClass");
			}
			query.addSelect(statusClassElement);
		}

		FieldElement assignedToUsernameElement = null;
		if (hasFilter)
		{
			assignedToUsernameElement = query.addMember(fields.relationshipUser("ArtifactAssignment").username(), "assignedToUsername");
		}
		if (selectedColumns.contains("assignedToUsername"))
		{
			if (!hasFilter)
			{
				assignedToUsernameElement = query.addMember(fields.relationshipUser("ArtifactAssignment").username(), "assignedToUsername");
			}
			query.addSelect(assignedToUsernameElement);
		}

		FieldElement assignedToFullnameElement = null;
		if (hasFilter)
		{
			assignedToFullnameElement = query.addMember(fields.relationshipUser("ArtifactAssignment").fullName(), "assignedToFullname");
		}
		if (selectedColumns.contains("assignedToFullname"))
		{
			if (!hasFilter)
			{
				assignedToFullnameElement = query.addMember(fields.relationshipUser("ArtifactAssignment").fullName(), "assignedToFullname");
			}
			query.addSelect(assignedToFullnameElement);
		}

		FieldElement deletedElement = null;
		// deleted is registered in every case, whatever the selection or filter flag; the
		// "deleted" check below adds nothing to the select list.
		deletedElement = query.addMember(fields.extensionItem().deleted(), "deleted");
		if (selectedColumns.contains("deleted"))
		{
		}

		return query;
	}
}
