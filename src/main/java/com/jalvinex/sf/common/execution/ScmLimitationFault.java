package com.jalvinex.sf.common.execution;

import com.jalvinex.sf.common.AbstractIntegrationFault;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

/**
 * A failure the SCM system recovered from, but whose data problems the users have to correct.
 */
public class ScmLimitationFault extends AbstractIntegrationFault {

    private static final long serialVersionUID = 1L;

    public static final QName FAULT_CODE = getQName(ScmLimitationFault.class);

    public ScmLimitationFault(QName faultCode, String faultString, String faultActor, Element[] details) {
        super(faultCode, faultString, faultActor, details);
    }

    @Override
    protected QName getClassFaultCode() {
        return FAULT_CODE;
    }
}
