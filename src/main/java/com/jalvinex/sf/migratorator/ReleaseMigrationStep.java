package com.jalvinex.sf.migratorator;

import com.galroto.ctf.base.Version;

/**
 * One immutable step: the migration script class that moves from fromVersion to toVersion.
 */
public class ReleaseMigrationStep implements MigrationStep {

	private final String className;
	private final Version fromVersion;
	private final Version toVersion;
	
	public ReleaseMigrationStep(final String className, final Version fromVersion, final Version toVersion) {
		this.className = className;
		this.fromVersion = fromVersion;
		this.toVersion = toVersion;
	}

	/**
	 * @return Returns the fromVersion.
	 */
	@Override
	public Version getFromVersion() {
		return fromVersion;
	}

	/**
	 * @return Returns the toVersion.
	 */
	@Override
	public Version getToVersion() {
		return toVersion;
	}

	/**
	 * @return the name of the migration script class to be executed
	 */
	@Override
	public String getClassName() {
		return className;
	}
	
	@Override
	public String toString() {
		return String.format("[%s -> %s] %s", this.getFromVersion(), this.getToVersion(), this.getClassName());
	}

}
