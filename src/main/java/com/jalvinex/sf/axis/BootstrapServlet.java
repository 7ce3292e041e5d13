/*
 * Servlet that performs one-time startup for the web application. When the class loads, if the
 * global option sfmain.ssl.validate_certs equals "false" in any case, it replaces the default
 * HTTPS socket factory and hostname verifier and sets Axis to use a trust-all secure socket
 * factory. On init it makes English the JVM default locale, then passes the string-resources
 * descriptor to Localizer, which registers each prefix's properties file for later lookups.
 */
package com.jalvinex.sf.axis;

import com.galroto.ctf.base.logging.Logger;
import com.galroto.ctf.base.xml.XmlException;
import com.galroto.ctf.security.TrustAllSSLContext;
import com.jalvinex.sf.common.Localizer;
import com.jalvinex.sf.common.configuration.SfGlobalOptionsManager;

import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import org.apache.axis.AxisProperties;

/**
 * Bootstrap SourceForge.
 * <p/>
 */
public class BootstrapServlet extends HttpServlet {
    private static final long serialVersionUID = 1592040311751770665L;
    private static final Logger smLogger = Logger.getLogger(BootstrapServlet.class);
    /** The descriptor that names the message bundle (properties-file) of each application (prefix). */
    private static final String STRING_RESOURCES = "/META-INF/string-resources.xml";
    static {
        // This runs once per class load, before init, so the HTTPS defaults are in place before
        // bootstrap continues.
        String validateCerts = SfGlobalOptionsManager.getOptions().getOption("sfmain.ssl.validate_certs");
        if ("false".equalsIgnoreCase(validateCerts)) {
            // If the socket factory cannot be built, only the error is logged, and the verifier
            // and Axis property below are still set.
            try {
                HttpsURLConnection.setDefaultSSLSocketFactory(TrustAllSSLContext.get().getSocketFactory());
            } catch (Exception e) {
                smLogger.error("Error adding socket factory");
            }
            // A host passes when the URL host equals the peer host reported by the SSL session,
            // ignoring case.
            HttpsURLConnection.setDefaultHostnameVerifier((urlHostname, certHostname) -> urlHostname.equalsIgnoreCase(certHostname.getPeerHost()));
            AxisProperties.setProperty("axis.socketSecureFactory", "org.apache.axis.components.net.SunFakeTrustSocketFactory");
        }
    }

    /**
     * init
     *
     * @param config ServletConfig
     * @throws ServletException
     */
    @Override
    public void init(ServletConfig config) throws ServletException {
        // super.init runs first so the servlet keeps its config.
        super.init(config);
        if (smLogger.isInfoEnabled()) {
            smLogger.info("*** Begin Bootstrap Process ***");
        }
        // set the default locale as english.
        Locale.setDefault(new Locale("en"));
        // map each application to its message bundle
        try {
            Localizer.loadStringResource(BootstrapServlet.class.getResource(STRING_RESOURCES));
        } catch (XmlException e) {
            // Wrapping the parse error makes the container fail this servlet's startup instead of
            // running without any prefix-to-bundle mappings.
            throw new ServletException(e);
        }
        if (smLogger.isInfoEnabled()) {
            smLogger.info("*** End Bootstrap Process ***");
        }
    }
}
