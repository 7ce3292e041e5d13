/*
 * Common base for the SOAP faults, extending Axis's AxisFault and built from a QName fault code
 * plus either a fault string or a cause. The cause form uses the cause's message as the fault
 * string, then, for an AbortEventException carrying EventFeedback, replaces it with a fixed prefix
 * and the feedback's error messages.
 */
package com.jalvinex.sf.soap44.fault;

import com.jalvinex.sf.common.events.AbortEventException;
import com.jalvinex.sf.events.EventFeedback;

import javax.xml.namespace.QName;

import org.apache.axis.AxisFault;

import com.jalvinex.sf.soap44.fault.FaultSummary;

public class WebServiceFault extends AxisFault {

  private static final String ABORT_EVENT_ERRORSTRING = "Error processing event: ";

  public WebServiceFault(QName faultCode, String faultString) {
    super(faultCode, faultString, null, null);
  }

  public WebServiceFault(QName faultCode, Throwable cause) {
   
      // The cause must not be null, since getMessage is called on it before anything else.
      this(faultCode, cause.getMessage());

      // For abort event exceptions, also record the feedback
      setFaultStringIfAbortEventException(cause);
  }

  public WebServiceFault(QName faultCode, FaultSummary faultSummary, Throwable cause) {
    super((QName) null, null, null, null);
    throw new Error("Unresolved compilation problem: \n\tFaultSummary cannot be resolved to a type\n");
  }


  /**
   * Each message is followed by a newline, so messages {"a", "b"} give "Error processing event:
   * a\nb\n". An empty array leaves only the prefix, and null feedback keeps the cause's message.
   */
  private void setFaultStringIfAbortEventException(Throwable cause) {
    if (cause instanceof AbortEventException) {
      EventFeedback eventFeedback = ((AbortEventException) cause).getEventFeedback();
      if (eventFeedback != null) {
        String[] errorMessages = eventFeedback.getErrorMessages();
        StringBuffer errorMsgBuffer = new StringBuffer();
        for (int i = 0; i < errorMessages.length; i++) {
          String message = errorMessages[i];
          errorMsgBuffer.append(message);
          errorMsgBuffer.append("\n");
        }
        setFaultString(ABORT_EVENT_ERRORSTRING + errorMsgBuffer.toString());
      }
    }
  }
}
