package com.jalvinex.xmlutil;

import com.jalvinex.tools.dogen.DOUtils;

/**
 * The DOM helpers of the generator's reports, which {@link DOUtils} provides.
 */
public abstract class XmlUtil extends DOUtils {
}
