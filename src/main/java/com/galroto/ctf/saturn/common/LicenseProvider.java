/*
 * Supplies license settings as a map from string keys to values.
 */
package com.galroto.ctf.saturn.common;

import java.util.Map;

public interface LicenseProvider
{
	Map<String, String> getLicenseMap();
}
