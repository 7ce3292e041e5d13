/*
 * Reads license values through LicenseUtil and falls back to its default value map when reading
 * the license fails.
 */
package com.galroto.ctf.saturn.common.user;

import com.galroto.ctf.saturn.common.LicenseProvider;
import com.jalvinex.sf.common.util.LicenseUtil;

import java.util.Map;

public class LicenseProviderImpl implements LicenseProvider
{

    @Override
    public Map<String, String> getLicenseMap()
    {
        Map<String, String> licenseMap = null;

        try
        {
            licenseMap = LicenseUtil.getValueMapFromLicense();
        } catch (Exception e)
        {
            licenseMap = LicenseUtil.getDefaultValueMap();
        }
        return licenseMap;
    }
}
