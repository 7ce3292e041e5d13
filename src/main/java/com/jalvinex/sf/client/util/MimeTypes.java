package com.jalvinex.sf.client.util;

import com.jalvinex.sf.common.util.MimeTypesUtil;

/**
 * Client-side subclass of {@link MimeTypesUtil}.
 *
 */
public class MimeTypes extends MimeTypesUtil {
}
