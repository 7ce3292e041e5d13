package com.jalvinex.sf.soap43.fault;

import javax.xml.namespace.QName;

import com.jalvinex.sf.soap43.types.SfQName;

/**
 * Use to signal that a document is not in the needed format.
 */
public class InvalidDocumentContentFault extends WebServiceFault {

    public static QName FAULT_CODE = SfQName.InvalidDocumentContent;

    public InvalidDocumentContentFault(Throwable cause) {
        super(FAULT_CODE, cause);
    }

    /**
     * Uses a fixed message, so every format problem gives the same fault string.
     */
    public InvalidDocumentContentFault() {
        super(FAULT_CODE, "The format of the document was invalid.");
    }

}
