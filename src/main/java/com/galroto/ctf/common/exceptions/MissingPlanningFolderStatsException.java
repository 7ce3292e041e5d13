/*
 * Signals missing planning folder statistics with one fixed text, as an unchecked exception that
 * methods need not declare.
 */
package com.galroto.ctf.common.exceptions;

public class MissingPlanningFolderStatsException extends RuntimeException {

	private static final long serialVersionUID = -381407923989549829L;
	public MissingPlanningFolderStatsException(){
		super("Some/All of the Planning Folder stats are missing");
	}
}
