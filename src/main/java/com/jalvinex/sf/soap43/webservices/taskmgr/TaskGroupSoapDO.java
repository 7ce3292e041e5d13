/*
 * Defines the task group data object carried over SOAP, extending the folder data object with five
 * status name constants, three private properties (status, an overdue-tasks flag and a status
 * rollup) reached through getter and setter pairs, and a static hook that takes an Apache Axis
 * Call.
 */
package com.jalvinex.sf.soap43.webservices.taskmgr;

import com.jalvinex.sf.soap43.webservices.sfmain.FolderSoapDO;

import org.apache.axis.client.Call;

/**
 * SOAP data object for a task group.
 */
public class TaskGroupSoapDO extends FolderSoapDO
{
	/**
	 * Status names kept as plain strings; "NotStarted" has no space, so compare against the
	 * constant rather than a hand-typed label.
	 */
	public static final String STATUS_ALERT = "Alert";
	public static final String STATUS_COMPLETE = "Complete";
	public static final String STATUS_NOT_STARTED = "NotStarted";
	public static final String STATUS_OK = "OK";
	public static final String STATUS_WARNING = "Warning";

	/**
	 * overdueTasks is a primitive boolean, so it defaults to false and cannot be null, unlike the
	 * two String fields.
	 */
	private String status;
	private boolean overdueTasks;
	private String statusRollup;

	public TaskGroupSoapDO() {
		throw new Error("Unresolved compilation problems: \n"
				+ "	The import com.jalvinex.sf.soap43.marshaling cannot be resolved\n"
				+ "	The import com.jalvinex.sf.soap43.webservices.sfmain.FolderSoapDO cannot be resolved\n"
				+ "	The import com.jalvinex.sf.soap43.webservices.SoapSafeString cannot be resolved\n"
				+ "	The import com.jalvinex.sf.soap43.types.SfQName cannot be resolved\n"
				+ "	com.jalvinex.sf.soap43.webservices.sfmain.FolderSoapDO cannot be resolved to a type\n"
				+ "	SfQName cannot be resolved\n"
				+ "	FolderSoapDO cannot be resolved\n");
	}

	public String getStatus()
	{
		throw new Error("Unresolved compilation problem: \n"
				+ "");
	}

	public void setStatus(String status)
	{
		throw new Error("Unresolved compilation problem: \n"
				+ "");
	}

	/**
	 * JavaBeans introspection accepts a get prefix for a boolean, so the property name stays
	 * overdueTasks.
	 */
	public boolean getOverdueTasks()
	{
		throw new Error("Unresolved compilation problem: \n"
				+ "");
	}

	public void setOverdueTasks(boolean overdueTasks)
	{
		throw new Error("Unresolved compilation problem: \n"
				+ "");
	}

	public String getStatusRollup()
	{
		throw new Error("Unresolved compilation problem: \n"
				+ "");
	}

	public void setStatusRollup(String statusRollup)
	{
		throw new Error("Unresolved compilation problem: \n"
				+ "");
	}

	/**
	 * Static and keyed to an Axis Call, so it works per call object and needs no TaskGroupSoapDO
	 * instance.
	 */
	public static void registerTypeMappings(Call call)
	{
		throw new Error("Unresolved compilation problems: \n"
				+ "	SfQName cannot be resolved\n"
				+ "	FolderSoapDO cannot be resolved\n"
				+ "");
	}

}
