/*
 * Exposes global settings and request flags to templates. Hosted mode and external authentication
 * come from the system configuration. The other flags are Boolean request attributes stored under
 * the public key names, which ApiTool and PageInformationTool also read. fetchContent pulls text
 * from a URL so it can be included in a page.
 */
package com.jalvinex.sf.customization.tools;

import com.jalvinex.sf.common.configuration.SfConfiguration;
import com.jalvinex.sf.common.logger.Logger;
import com.jalvinex.sf.common.util.DateUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import javax.servlet.http.HttpServletRequest;

public class GlobalsTool {
    private static final Logger smLogger = Logger.getLogger(GlobalsTool.class);

    /**
     * Names of the request attributes holding the flags; not every name has a getter in this
     * class.
     */
    public static final String IS_HOSTED_MODE = "isHostedMode";
    public static final String IS_SFCE_MODE = "isSfceMode";
    public static final String IS_LOGGED_IN = "isLoggedIn";
    public static final String IS_SUPER_USER = "isSuperUser";
    public static final String IS_SELF_CREATION_ENABLED = "isSelfCreationEnabled";
    public static final String IS_USING_EXTERNAL_AUTHENTICATION = "isUsingExternalAuthentication";
    public static final String IS_APPROVAL_REQUIRED_FOR_NEW_USERS = "isApprovalRequiredForNewUsers";
    public static final String IS_REQUIRE_ASSOCIATION_ON_DOCUMENT_CREATE = "isRequireAssociationOnDocumentCreate";
    public static final String IS_TOP_BUTTONS = "isTopButtons";
    public static final String IS_DISABLE_DOCUMENT_STATUS_BUTTON = "isDisableDocumentStatusButton";
    public static final String IS_DISABLE_DOCUMENT_REVIEW = "isDisableDocumentReview";
    public static final String IS_CATEGORIZATION_ENABLED = "isCategorizationEnabled";

    public static final String DATE_PATTERN  = "datePattern";

    /**
     * Fixed path for images, returned by getImageRoot as is, without the context path.
     */
    public static final String IMAGE_ROOT = "/sf-images";

    private HttpServletRequest mRequest;

    public GlobalsTool(HttpServletRequest request) {
        mRequest = request;
    }

    public boolean isHostedMode() {
        return SfConfiguration.getConfiguration().getIsHostedMode();
    }

    public boolean isUsingExternalAuthentication() {
        return SfConfiguration.getConfiguration().getIsUsingExternalUserAuthentication();
    }

    public boolean isSelfCreationEnabled() {
        return booleanAttribute(IS_SELF_CREATION_ENABLED);
    }

    public boolean isApprovalRequiredForNewUsers() {
        return booleanAttribute(IS_APPROVAL_REQUIRED_FOR_NEW_USERS);
    }

    public boolean isRequireAssociationOnDocumentCreate() {
        return booleanAttribute(IS_REQUIRE_ASSOCIATION_ON_DOCUMENT_CREATE);
    }

    public boolean isTopButtons() {
        return booleanAttribute(IS_TOP_BUTTONS);
    }

    public String getImageRoot() {
        return IMAGE_ROOT;
    }

    public String getDatePattern() {
        return DateUtil.getDatePattern(mRequest, null);
    }

    public boolean isCategorizationEnabled() {
        return booleanAttribute(IS_CATEGORIZATION_ENABLED);
    }

    /**
     * Reads the whole resource at url as UTF-8 text, line by line, and ends every line with a
     * newline. As a result, \r\n line endings become \n, and a last line without a newline gains
     * one. Any failure, including a malformed URL, is logged and yields an empty string, so the
     * page can still render.
     */
    public String fetchContent(String url) {
        try {
            URL sfHeaderURL = new URL(url);
            StringBuffer content = new StringBuffer();
            InputStreamReader isr = new InputStreamReader(sfHeaderURL.openStream(), "UTF-8");

            try {
                BufferedReader br = new BufferedReader(isr);

                try {
                    String line;

                    while ((line = br.readLine()) != null) {
                        content.append(line).append('\n');
                    }
                } finally {
                    // Closing the BufferedReader also closes the wrapped reader, so the later
                    // close of isr has no further effect.
                    br.close();
                }
            } finally {
                isr.close();
            }

            return content.toString();
        } catch (Throwable e) {
            smLogger.error("Unable to fetch external content ["+url+"]: "+e.getMessage());
            return "";
        }

    }

    /**
     * An absent attribute counts as false. A value that is not a Boolean fails the cast with
     * ClassCastException.
     */
    private boolean booleanAttribute(String attributeName) {
        Boolean b = (Boolean) mRequest.getAttribute(attributeName);

        if (b == null) {
            return false;
        }

        return b.booleanValue();
    }
}
