package com.jalvinex.sf.etl.scheduler.util;

import java.util.Collections;
import java.util.Set;

/**
 * Value object for holding Kettle dependent job details. This may have got its
 * object initialized from one of the "dependent-kettle-jobs-config.xml", "etl-jobs-config.xml"
 * files.
 */
public class DependentKettleJob {
	/** Name of the Kettle dependent job */
	private String mName;
	/** File name of the Kettle job */
	private String mKettleJobFileName;
	/**
	 * Optional set of variable names. The value of these variables
	 * are optionally used for inter communication between the jobs.
	 */
	private Set<String> mReturnVariables = Collections.emptySet();

	/**
	 * Return variables keep the immutable empty set until setReturnVariables is called, so callers
	 * must not add to them.
	 */
	public DependentKettleJob(String name, String kettleJobFileName) {
		mName = name;
		mKettleJobFileName = kettleJobFileName;
	}

	public Set<String> getReturnVariables() {
		return mReturnVariables;
	}

	public void setReturnVariables(Set<String> returnVariables) {
		// Stores the given set itself, without copying it.
		this.mReturnVariables = returnVariables;
	}

	public String getKettleJobFileName() {
		return mKettleJobFileName;
	}
	
	public String getName() {
		return mName;
	}
}
