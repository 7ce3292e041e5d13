package com.jalvinex.sf.server.services.pluggable;

import com.galroto.ctf.base.logging.Logger;

import org.apache.axis.AxisFault;
import org.apache.axis.Message;
import org.apache.axis.MessageContext;
import org.apache.axis.SimpleChain;

/**
 * This handler logs the SOAP request and response messages
 * when debug logging is enabled.
 */
public class LogHandler extends SimpleChain  {
    
    private static final long serialVersionUID = -6022847954740487712L;

    private static final Logger smLogger = Logger.getLogger(LogHandler.class);

    /**
     * Creates instance of LogHandler
     */
    public LogHandler() {
        // Nothing to do here
    }
    
    /**
     * log the current soap request and soap response
     * @param msgContext    Message Context
     * @throws AxisFault    Axis Fault
     * @see SimpleChain#invoke(MessageContext)
     */
    public void invoke(MessageContext msgContext) 
        throws AxisFault {
     
        // Check of debug enabled is implied in smLogger call. But
        // this is done so that we can make sure that we don't call
        // expensive stuff like getSOAPPartAsString unnecessarily.
        if (smLogger.isDebugEnabled()) {
            
            // invoke does not call super.invoke, so handlers added to this chain never run. Either
            // message may be null, so each one is checked and logged separately.
            Message inMsg = msgContext.getRequestMessage();

            if (inMsg != null) {
                smLogger.debug("Soap Request: " + inMsg.getSOAPPartAsString());
            }

            Message outMsg = msgContext.getResponseMessage();

            if (outMsg != null) {
                smLogger.debug("Soap Response: " 
                   + outMsg.getSOAPPartAsString());
            }
        }
    }
}
