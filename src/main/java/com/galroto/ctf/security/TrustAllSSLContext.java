package com.galroto.ctf.security;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * An SSL context that accepts every server certificate; used only where the site option
 * "sfmain.ssl.validate_certs" is set to false.
 */
public class TrustAllSSLContext {
    private static final TrustManager[] TRUST_ALL = {new X509TrustManager() {
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }};

    private TrustAllSSLContext() {
    }

    public static SSLContext get() throws GeneralSecurityException {
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, TRUST_ALL, null);
        return context;
    }
}
