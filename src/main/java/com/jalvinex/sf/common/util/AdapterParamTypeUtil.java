package com.jalvinex.sf.common.util;

import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.common.logger.Logger;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.URI;
import org.apache.commons.httpclient.URIException;
import org.apache.commons.httpclient.methods.GetMethod;

/**
 * Maps each parameter type name to the handler that validates and converts its values. An unknown
 * type gives ERROR from validate, false from validate(type) and null from getValue.
 */
public class AdapterParamTypeUtil {

    /** Value for validation message from validate() which indicates no error or warning. */
    public static final int OK = 1;

    /**
     * Value for validation message from validate() which indicates a warning. A warning is non-fatal. It merely signals
     * that something might be wrong.
     */
    public static final int WARNING = 2;

    /**
     * Value for validation message from validate() which indicates an error.
     */
    public static final int ERROR = 3;

    public static final String TYPE_INTEGER = "integer";

    public static final String TYPE_STRING = "string";

    public static final String TYPE_OPTIONAL_STRING = "optional_string";

    public static final String TYPE_RESTRICTED_PASSWORD = "restricted_password";

    public static final String TYPE_BOOLEAN = "boolean";

    public static final String TYPE_ABS_PATH = "abs_path";

    public static final String TYPE_URL = "url";

    public static final String TYPE_CVS_VIEWER_URL = "cvs_viewer_url";

    public static final String TYPE_SUBVERSION_VIEWER_URL = "subversion_viewer_url";

    public static final String TYPE_SUBVERSION_REPOSITORY_BASE_URL = "subversion_repository_base_url";

    private static Logger smLogger = Logger.getLogger(AdapterParamTypeUtil.class);

    private static Map smHandlerMap;

    private static final int MAX_STRING_LENGTH = 4000;

    private static final String STRING_TRUE = "true";

    private static final String STRING_FALSE = "false";

    private static final String STRING_YES = "yes";

    private static final String STRING_NO = "no";

    private static final String STRING_ON = "on";

    private static final String STRING_OFF = "off";

    private static final String STRING_T = "t";

    private static final String STRING_F = "f";

    // Singleton instance of this class.  This is necessary to allow instances of Handler types to
    // be instances of the proper outer class.  This should only be used in the static initializer.
    // All use outside the static initializer should be done with static methods.
    private static final AdapterParamTypeUtil INSTANCE = new AdapterParamTypeUtil();

    static {
        // Handlers are inner classes, so they must be created through INSTANCE. The map is filled
        // only here and never changed afterwards.
        smHandlerMap = new HashMap();
        smHandlerMap.put(TYPE_INTEGER, INSTANCE.new IntegerHandler());
        smHandlerMap.put(TYPE_CVS_VIEWER_URL, INSTANCE.new ViewCvsUrlConnectionHandler("CVS Root"));
        smHandlerMap.put(TYPE_SUBVERSION_VIEWER_URL, INSTANCE.new ViewCvsUrlConnectionHandler("Subversion"));
        smHandlerMap.put(TYPE_SUBVERSION_REPOSITORY_BASE_URL, INSTANCE.new SubversionRepositoryBaseUrlConnectionHandler());
        smHandlerMap.put(TYPE_STRING, INSTANCE.new StringHandler());
        smHandlerMap.put(TYPE_BOOLEAN, INSTANCE.new BooleanHandler());
        smHandlerMap.put(TYPE_ABS_PATH, INSTANCE.new AbsPathHandler());
        smHandlerMap.put(TYPE_URL, INSTANCE.new UrlHandler());
        smHandlerMap.put(TYPE_OPTIONAL_STRING, INSTANCE.new OptionalStringHandler());
        List restrictedCharsList = new ArrayList();
        restrictedCharsList.add(new Character('\''));
        restrictedCharsList.add(new Character('\"'));
        // A restricted password follows the string rules and must also contain no single or double
        // quote.
        smHandlerMap.put(TYPE_RESTRICTED_PASSWORD, INSTANCE.new RestrictedStringHandler(restrictedCharsList));
    }

    /**
     * getValue must return null whenever isValid is not OK, so that one check governs both
     * validating and converting.
     */
    private abstract class TypeHandler {
        /**
         * Return OK if passed string is a valid instance of this parameter type. This is the same as the validate()
         * method except that it is also used by the getValue() method to validate incoming data.
         *
         * @param value value of the string that needs to be validated.
         *
         * @return the validity of the string entered.
         */
        public abstract int isValid(String value);

        /**
         * This method returns an instance of the this parameter type's value, given a string, or null if the string
         * is not valid for this type.
         *
         * @param value value from which a particular object is needed to be created.
         *
         * @return the particular object created.
         */
        public abstract Object getValue(String value);
    }

    private class IntegerHandler
            extends TypeHandler {
        private IntegerHandler() {
        }

        /**
         * Values outside the int range, such as "2147483648", fail to parse and give ERROR.
         */
        public int isValid(String value) {
            int result = OK;
            try {
                Integer.parseInt(value);
            } catch (NumberFormatException nfe) {
                result = ERROR;
            }
            return result;
        }

        public Object getValue(String value) {
            if (isValid(value) == OK) {
                // Reached only after isValid returned OK, so this conversion cannot throw.
                return new Integer(value);
            }
            return null;
        }
    }

    private class StringHandler
            extends TypeHandler {
        private StringHandler() {
        }

        public int isValid(String value) {
            int result = OK;
            // Length must be 1 to 3999: a 4000-character value is rejected because the test is >=.
            if (value == null || value.length() == 0 || value.length() >= MAX_STRING_LENGTH) {
                result = ERROR;
            }
            return result;
        }

        public Object getValue(String value) {
            if (isValid(value) == OK) {
                return value;
            }
            return null;
        }
    }

    private class OptionalStringHandler extends TypeHandler {
        private OptionalStringHandler() {
        }

        /**
         * Every value passes, including null and empty; getValue turns both into null.
         */
        public int isValid(String value) {
            return OK;
        }

        public Object getValue(String value) {
            if (isValid(value) == OK && value != null && value.length() > 0) {
                return value;
            }
            return null;
        }
    }

    private class RestrictedStringHandler extends StringHandler {
        private List mRestrictedCharsList;

        public RestrictedStringHandler(List restrictedChars) {
            mRestrictedCharsList = restrictedChars;
        }

        /**
         * The parent check runs first and rejects null, so the indexOf below never sees null.
         */
        public int isValid(String value) {
            int result = super.isValid(value);
            if (result == OK) {
                for (int i = 0; i < mRestrictedCharsList.size(); i++) {
                    char ch = ((Character) mRestrictedCharsList.get(i)).charValue();
                    if (value.indexOf(ch) >= 0) {
                        return ERROR;
                    }
                }
            }
            return result;
        }
    }

    private class AbsPathHandler
            extends StringHandler {
        private AbsPathHandler() {
        }

        public int isValid(String value) {
            if (super.isValid(value) != OK) {
                return ERROR;
            } else {
                // The parent check guarantees at least one character, so charAt(0) cannot throw.
                // Only a leading '/' counts as absolute.
                if (value.charAt(0) == '/') {
                    return OK;
                } else {
                    return ERROR;
                }
            }
        }
    }

    private class BooleanHandler
            extends TypeHandler {
        private Map mBooleanValues = new HashMap();

        public BooleanHandler() {
            mBooleanValues.put(STRING_TRUE, Boolean.TRUE);
            mBooleanValues.put(STRING_YES, Boolean.TRUE);
            mBooleanValues.put(STRING_ON, Boolean.TRUE);
            mBooleanValues.put(STRING_T, Boolean.TRUE);
            mBooleanValues.put(STRING_FALSE, Boolean.FALSE);
            mBooleanValues.put(STRING_NO, Boolean.FALSE);
            mBooleanValues.put(STRING_OFF, Boolean.FALSE);
            mBooleanValues.put(STRING_F, Boolean.FALSE);
        }

        public int isValid(String value) {
            int result = OK;

            // The match is exact and case-sensitive: "true" passes, while "True", "1" or null give
            // ERROR.
            if (mBooleanValues.get(value) == null) {
                result = ERROR;
            }

            return result;
        }

        public Object getValue(String value) {
            if (isValid(value) == OK) {
                return mBooleanValues.get(value);
            }
            return null;
        }
    }

    private class UrlHandler extends TypeHandler {
        private UrlHandler() {
        }

        public int isValid(String value) {
            int result = OK;

            try {
                // Only the syntax is checked here; a connection subclass adds a live request.
                new URL(value);
            } catch (MalformedURLException e) {
                result = ERROR;
            }

            return result;
        }

        public Object getValue(String value) {
            if (isValid(value) == OK) {
                try {
                    return new URL(value);
                } catch (MalformedURLException e) {
                    // isValid has just parsed this same string, so this path is not expected to
                    // run.
                    throw new SfSystemException(e);
                }
            }
            return null;
        }
    }

    private abstract class UrlConnectionHandler extends UrlHandler {
        private UrlConnectionHandler() {
        }

        /**
         * Any parse failure is an ERROR. A server that cannot be reached is only a WARNING, so
         * getValue returns null in that case too.
         */
        public int isValid(String value) {
            if (super.isValid(value) != OK) {
                return ERROR;
            }
            // Integrations URLs are externalized before connecting.
            value = NetworkUtil.externalizeIntegrationsUrl(value);
            HttpClient client = new HttpClient();
            GetMethod method = new GetMethod(value);
            method.setFollowRedirects(true);
            // Non-strict mode lets the client accept loosely formed HTTP responses.
            method.setStrictMode(false);
            try {
                int statusCode = client.executeMethod(method);

                // No response status; treat it as a warning.
                if (statusCode == -1) {
                    return WARNING;
                } else {
                    // The externalized URL is passed on, so redirect checks compare against that
                    // URL and not the raw input.
                    return validateResponse(method, value);
                }
            } catch (IOException e) {
                smLogger.error("Error issuing GET on " + value, e);
                return WARNING;
            }
        }

        /**
         * Called only after the GET returned a status. Must return OK, WARNING or ERROR.
         */
        public abstract int validateResponse(HttpMethod method, String value);
    }

    private class ViewCvsUrlConnectionHandler extends UrlConnectionHandler {
        String mVerifierString;

        public ViewCvsUrlConnectionHandler(String verificationString) {
            mVerifierString = verificationString;
        }

        /**
         * With no Location header and the request still at the URL asked for, the body is searched
         * for the verifier text. Otherwise the target is followed and checked again through isValid.
         */
        public int validateResponse(HttpMethod method, String value) {
            Header newLocation = method.getResponseHeader("Location");
            URI currentLocation = null;

            if (newLocation == null) {
                try {
                    currentLocation = method.getURI();
                } catch (URIException urie) {
                    smLogger.error("Unable to retrieve the URI: ", urie);
                }
            }

            if (newLocation == null && (currentLocation == null || currentLocation.toString().equals(value))) {
                try {
                    String result = method.getResponseBodyAsString();
                    // Plain case-sensitive substring match against "CVS Root" or "Subversion".
                    int index = result.indexOf(mVerifierString);
                    if (index != -1) {
                        return OK;
                    } else {
                        return WARNING;
                    }
                } catch (Exception e) {
                    // Only an I/O failure while reading the body is fatal here. Every other
                    // failure in this method ends in OK or WARNING.
                    if (e instanceof IOException) {
                        smLogger.error("IOException when obtaining response:", e);
                        throw new SfSystemException(e);
                    }
                    // Any other exception is not treated as a failure.
                    return OK;
                }
            } else {
                // Follow the new location and validate it with the same configuration options.
                String locationValue = (newLocation != null) ? newLocation.getValue() : currentLocation.toString();

                // A target equal to the requested URL gives WARNING, so a redirect to itself does
                // not recurse.
                if (locationValue == null || locationValue.equals(value)) {
                    return WARNING;
                } else {
                    // A viewcvs "NoAuth" error means the server was reached, so it counts as OK.
                    if (locationValue.matches(".+viewRepositoryError.+code=NoAuth.+")) {
                        return OK;
                    }

                    URL oldLocationUrl = null;
                    URL newLocationURL = null;
                    try {
                        oldLocationUrl = new URL(value);
                        newLocationURL = new URL(oldLocationUrl, locationValue);
                    } catch (MalformedURLException e) {
                        smLogger.error("Malformed Url: " + value, e);
                        return WARNING;
                    }

                    String newURLString = newLocationURL.toString();

                    // The result for the target URL becomes the result for the original value.
                    return isValid(newURLString);
                }
            }
        }
    }

    private class SubversionRepositoryBaseUrlConnectionHandler extends UrlConnectionHandler {
        private static final int STATUS_CODE_UNAUTHORIZED = 401;
        private static final int STATUS_CODE_FORBIDDEN = 403;

        private SubversionRepositoryBaseUrlConnectionHandler() {
        }

        public int validateResponse(HttpMethod method, String value) {
            int statusCode = method.getStatusCode();
            // Only 401 and 403 prove the repository path exists. Any other status, including 200,
            // gives ERROR.
            if (statusCode == STATUS_CODE_UNAUTHORIZED || statusCode == STATUS_CODE_FORBIDDEN) {
                // Unauthorized, but the connection did go through (or we wouldn't be in this method).
                return OK;
            }
            else {
                // Unexpected response, maybe someone entered a bogus path with a valid server name.
                return ERROR;
            }
        }
    }

    /**
     * Return OK, WARNING, or ERROR
     */
    public static int validate(String type, String value) {
        // A null or unknown type gives ERROR without checking the value.
        TypeHandler handler = (TypeHandler) smHandlerMap.get(type);
        if (handler == null) {
            return ERROR;
        } else {
            return handler.isValid(value);
        }
    }

    /**
     * Reports only whether the type is known; no value is checked.
     */
    public static boolean validate(String type) {
        TypeHandler handler = (TypeHandler) smHandlerMap.get(type);
        if (handler == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * null means either an unknown type or an invalid value; callers cannot tell the two apart.
     */
    public static Object getValue(String type, String value) {
        TypeHandler handler = (TypeHandler) smHandlerMap.get(type);
        if (handler == null) {
            return null;
        } else {
            return handler.getValue(value);
        }
    }
}
