/*
 * Mutable configuration entry: a string key and value tagged with a ConfigType, ordered by an int
 * display order and an optional group sequence number, plus an active flag.
 */
package com.galroto.ctf.common.server.common.domain;

import com.galroto.ctf.common.server.types.ConfigType;

public interface KeyValue {
	
	public String getConfigKey();

	public void setConfigKey( String configKey );
	
	public String getConfigValue();

	public void setConfigValue( String configValue );
	
	public ConfigType getConfigType();

	public void setConfigType( ConfigType configType );

	public int getDisplayOrder();

	public void setDisplayOrder( int displayOrder );

	/**
	 * Integer rather than int, so an entry may have no group and read as null.
	 */
	public Integer getGrpSeqNo();

	public void setGrpSeqNo( Integer grpSeqNo );

	public boolean getIsActive();

	public void setIsActive( boolean isActive );
}
