package com.jalvinex.sf.common.util;

import com.jalvinex.sf.common.logger.Logger;

import java.net.InetAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;

/**
 * Addresses of this machine.
 */
public class NetworkUtil {

    private static final Logger smLogger = Logger.getLogger(NetworkUtil.class);

    private NetworkUtil() {
    }

    /**
     * @return the IP address of this machine, or null if it can't be determined
     */
    public static String ipAddress() {
        try {
            return InetAddress.getLocalHost().getHostAddress();
        } catch (UnknownHostException e) {
            smLogger.warn("Unable to determine the IP address of this machine", e);
            return null;
        }
    }

    /**
     * @return the host name of this machine, or "localhost" if it can't be determined
     */
    public static String hostname() {
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            smLogger.warn("Unable to determine the host name of this machine", e);
            return "localhost";
        }
    }

    /**
     * Turns a URL of the integrations server that names this machine by a loopback address
     * ("localhost", "127.0.0.1") into one that names it by its host name, as seen from elsewhere.
     * Any other URL, or one that does not parse, is returned unchanged.
     */
    public static String externalizeIntegrationsUrl(String url) {
        try {
            URI uri = new URI(url);
            String host = uri.getHost();
            if (host == null || !("localhost".equalsIgnoreCase(host) || host.startsWith("127."))) {
                return url;
            }
            return new URI(uri.getScheme(), uri.getUserInfo(), hostname(), uri.getPort(), uri.getPath(),
                    uri.getQuery(), uri.getFragment()).toString();
        } catch (URISyntaxException e) {
            return url;
        }
    }
}
