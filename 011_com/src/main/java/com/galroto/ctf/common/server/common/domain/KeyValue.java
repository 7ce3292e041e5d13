/*
 * Declares the accessors of a system configuration entry, which pairs a string key with a string
 * value and adds a ConfigType and an integer display order.
 */
package com.galroto.ctf.common.server.common.domain;

import com.galroto.ctf.common.server.types.ConfigType;

/**
 * Represents a System configuration entity, which is a key-value pair
 */

public interface KeyValue {

    public String getConfigKey();
    public void setConfigKey(String configKey);

    public String getConfigValue();
    public void setConfigValue(String configValue);

    public ConfigType getConfigType();
    public void setConfigType(ConfigType configType);

    public int getDisplayOrder();
    public void setDisplayOrder(int displayOrder);
}
