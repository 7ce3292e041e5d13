package com.jalvinex.sf.server.services.pluggable;

import com.galroto.ctf.base.logging.Logger;

import java.util.Iterator;

import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPHeaderElement;

import org.apache.axis.AxisFault;
import org.apache.axis.Message;
import org.apache.axis.MessageContext;
import org.apache.axis.handlers.BasicHandler;
import org.apache.axis.message.SOAPEnvelope;
import org.w3c.dom.Node;

/**
 * This is a sample authentication handler class which authenticates the
 * incoming SOAP requests. If you are going to customize, feel free to make
 * changes to this file.
 */
public class TestAuthenticationHandler extends BasicHandler {

    private static final Logger smLogger  = Logger.getLogger(TestAuthenticationHandler.class);

    private static final long serialVersionUID = 1L;

    /**
     * Extracts the authKey in the SOAP header.
     *
     * @param msgContext
     *            request message context
     * @throws AxisFault
     *             exception thrown when there is a problem in retrieving the
     *             header details.
     */
    public void invoke(MessageContext msgContext) throws AxisFault {
        smLogger.debug("TestAuthenticationHandler Start");

        boolean processedAuthKey = false;
        try {
            Message msg = msgContext.getRequestMessage();
            SOAPEnvelope envelope = msg.getSOAPEnvelope();
            SOAPHeader header = envelope.getHeader();
            String headerName;
            Iterator<?> iterator = header.examineAllHeaderElements();
            // Loop through all headers; the last security header decides the result.
            while (iterator.hasNext()) {
                SOAPHeaderElement soapHeaderElement = (SOAPHeaderElement)iterator.next();
                headerName = soapHeaderElement.getNodeName();

                /*
                 * Only examine header called "securityHeader"
                 */
                if (headerName.equals("sec:securityHeader")) {

                    /* if we find header with authKey - we're OK */
                    if (getAuthenticationKey(soapHeaderElement) != null) {
                        processedAuthKey = true;
                        continue;
                    } else {
                        // Security header without an authKey value.
                        processedAuthKey = false;
                    }
                }
            } // while headers

        } catch (SOAPException e) {
            throw new AxisFault("Failed to retrieve the SOAP Header or it's details properly.", e);
        }
        smLogger.debug("TestAuthenticationHandler End");

        if (!processedAuthKey) {
            throw new AxisFault("Failed to retrieve the SOAP Header");
        }
    }

    /**
     * Retrieve the authKey string specified in the given SOAPHeaderElement.
     *
     * @param hel
     *            SOAPHeaderElement object
     * @return The authkey string. If authkey is absent, returns null.
     * @throws AxisFault
     *             exception which is thrown when we can not retrieve this.
     */
    private String getAuthenticationKey(SOAPHeaderElement hel) throws AxisFault {
        Node authNode = hel.getFirstChild();
        String authKey = null;
        if (authNode != null) {
            String nodename = authNode.getNodeName();
            if (!nodename.equals("sec:authKey")) {
                throw new AxisFault("Missing authkey element in SOAP header.");
            }
            Node keyText = authNode.getFirstChild();
            authKey = (keyText != null) ? keyText.getNodeValue() : null;
            smLogger.debug("Authkey present = " + (authKey != null));
        }
        return authKey;
    }
}
