package com.jalvinex.sf.common;

import com.jalvinex.sf.common.configuration.SfGlobalOptions;
import com.jalvinex.sf.common.configuration.SfGlobalOptionsManager;

import javax.servlet.http.Cookie;

/**
 * TeamForgeCookie is a custom extension of cookie used
 * in the TeamForge application.
 *
 */
public class TeamForgeCookie extends Cookie {

    //////////////////////////////////////////////////////////////////////
    // PRIVATE ATTRIBUTES
    //////////////////////////////////////////////////////////////////////
    /** global static so that we only get options from the configuration once. */
    private static boolean smIsSecure;


    //////////////////////////////////////////////////////////////////////
    // INITIALIZATION
    //////////////////////////////////////////////////////////////////////
    /**
     * Static block to get the configuration once to see if the cookies
     * should be built with the Secure flag.
     */
    static {
        // can only be turned on if val is "on" via the flip switch
        SfGlobalOptions config = SfGlobalOptionsManager.getOptions();
        // Read only once, when the class loads. A later change to "ssl.status" has no effect on
        // cookies until the class is loaded again.
        String secureParam = config.getOption("ssl.status");
        // option value can only be based off the sub level option "ssl.status"
        TeamForgeCookie.smIsSecure = secureParam != null && secureParam.equalsIgnoreCase("on");
    }


    //////////////////////////////////////////////////////////////////////
    // CONSTRUCTORS
    //////////////////////////////////////////////////////////////////////
    /**
     * Constructs a cookie with a specified name and value, with the
     * 'secure' flag set according to the configuration.
     *
     * @param name a <code>String</code> specifying the name
     * of the cookie
     *
     * @param value a <code>String</code> specifying the value
     * of the cookie
     *
     * @exception IllegalArgumentException if the cookie name
     * contains illegal characters (for example, a comma, space,
     * or semicolon) or it is one of the tokens reserved for use
     * by the cookie protocol
     *
     * @see #setValue
     * @see #setVersion
     *
     */
    public TeamForgeCookie(final String name, final String value) {
        // Every cookie built through this constructor gets the same Secure flag. It is set only
        // when the option is "on" in any letter case; a missing option or any other value leaves
        // it off.
        super(name, value);
        // control the 'secure' flag
        this.setSecure(TeamForgeCookie.smIsSecure);
    }
}
