/*
 * Fault for an invalid argument, coded by SfQName.getQName on this class; constructors either wrap
 * a cause, optionally with a FaultSummary, or build a message naming the argument.
 */
package com.galroto.ce.soap50.fault;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

public class IllegalArgumentFault extends WebServiceFault {
    public static final QName FAULT_CODE = SfQName.getQName(IllegalArgumentFault.class);
    
    public IllegalArgumentFault(Throwable cause) {
        super(FAULT_CODE, cause);
    }
    
    public IllegalArgumentFault(FaultSummary faultSummary, Throwable cause) {
        super(FAULT_CODE, faultSummary, cause);
    }
    
    public IllegalArgumentFault(String argument) {
        super(FAULT_CODE, "Invalid '" + argument + "'");
    }
    
    /**
     * For argument "id" and details "must be numeric" the message reads "Invalid 'id'. must be
     * numeric".
     */
    public IllegalArgumentFault(String argument, String details) {
        super(FAULT_CODE, "Invalid '" + argument + "'. " + details);
    }

}
