/*
 * Base of the SOAP faults here: it builds an Axis fault from a fault code and text, taking the
 * text from a cause when given one. For an AbortEventException that carries event feedback, the
 * cause's message is replaced by the feedback's error messages.
 */
package com.galroto.ce.soap50.fault;

import com.jalvinex.sf.common.events.AbortEventException;
import com.jalvinex.sf.events.EventFeedback;

import javax.xml.namespace.QName;

import org.apache.axis.AxisFault;

public class WebServiceFault extends AxisFault {
    private static final String ABORT_EVENT_ERRORSTRING = "Error processing event: ";

    public WebServiceFault(QName faultCode, String faultString) {
        // Actor and details are passed as null, so only the code and the text are set.
        super(faultCode, faultString, null, null);
    }

    public WebServiceFault(QName faultCode, Throwable cause) {
        // getMessage is called on the cause directly, so the cause must not be null; the next line
        // may overwrite this text.
        this(faultCode, cause.getMessage());
        setFaultStringIfAbortEventException(cause);
    }

    private void setFaultStringIfAbortEventException(Throwable cause) {
        if (cause instanceof AbortEventException) {
            AbortEventException abortEventException = (AbortEventException) cause;
            EventFeedback eventFeedback = abortEventException
                    .getEventFeedback();
            if (eventFeedback != null) {
                String[] errorMessages = eventFeedback.getErrorMessages();
                StringBuffer errorMsgBuffer = new StringBuffer();
                for (int i = 0; i < errorMessages.length; i++) {
                    String message = errorMessages[i];
                    errorMsgBuffer.append(message);
                    errorMsgBuffer.append("\n");
                }
                // With messages {"a", "b"} the fault string becomes "Error processing event:
                // a\nb\n"; an empty array leaves only the prefix.
                setFaultString(ABORT_EVENT_ERRORSTRING
                        + errorMsgBuffer.toString());
            }
        }
    }

    public WebServiceFault(QName faultCode, FaultSummary faultSummary,
            Throwable cause) {
        // This goes through the String constructor, so an AbortEventException cause gets no
        // feedback text here.
        this(faultCode, faultSummary + " " + cause.getMessage());
    }
}
