/*
 * Builds the Axis fault under each typed fault from a code plus a message, a cause, or a cause
 * with a summary detail. When the cause is an AbortEventException with event feedback, the
 * feedback's error messages replace the fault string.
 */
package com.jalvinex.sf.soap43.fault;

import com.jalvinex.sf.common.events.AbortEventException;
import com.jalvinex.sf.events.EventFeedback;
import com.jalvinex.sf.soap43.types.SfQName;

import javax.xml.namespace.QName;

import org.apache.axis.AxisFault;

import com.jalvinex.sf.soap43.fault.FaultSummary;

public class WebServiceFault extends AxisFault {
    private static final String ABORT_EVENT_ERRORSTRING = "Error processing event: ";

    public WebServiceFault(QName faultCode, String faultString) {
        super(faultCode, faultString, null, null);
    }

    public WebServiceFault(QName faultCode, Throwable cause) {
        // The cause's message becomes the fault string first, so the cause must not be null.
        this(faultCode, cause.getMessage());
        setFaultStringIfAbortEventException(cause);
    }

    public WebServiceFault(QName faultCode, FaultSummary faultSummary, Throwable cause) {
        // Unlike the cause-only constructor, the cause's message is not copied here, so only
        // abort-event feedback sets a fault string.
        super((QName) null, (String) null, (String) null, (org.w3c.dom.Element[]) null);

        this.setFaultCode(faultCode);
        this.addFaultDetail(faultSummary);
        this.setFaultStringIfAbortEventException(cause);
    }

    /**
     * Adds the fault summary ("[ID]") to the details of the fault.
     */
    private void addFaultDetail(FaultSummary faultSummary) {
        addFaultDetail(SfQName.getQName(FaultSummary.class), faultSummary.toString());
    }

    private void setFaultStringIfAbortEventException(Throwable cause) {
        if(cause instanceof AbortEventException) {
            EventFeedback eventFeedback = ((AbortEventException)cause).getEventFeedback();
            if(eventFeedback != null) {
                String[] errorMessages = eventFeedback.getErrorMessages();
                StringBuffer errorMsgBuffer = new StringBuffer();

                // Each message is followed by a newline, so ["a","b"] gives "Error processing
                // event: a\nb\n".
                for(int i = 0; i < errorMessages.length; ++i) {
                    String message = errorMessages[i];
                    errorMsgBuffer.append(message);
                    errorMsgBuffer.append("\n");
                }

                this.setFaultString(ABORT_EVENT_ERRORSTRING + errorMsgBuffer.toString());
            }
        }

    }
}
