/*
 * A SOAP fault with a class-specific fault code whose String constructor builds its own message.
 */
package com.galroto.ce.soap50.fault;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

public class InvalidRankFault extends WebServiceFault {

    public static final QName FAULT_CODE = SfQName.getQName(InvalidRankFault.class);

    public InvalidRankFault(Throwable cause) {
        super( FAULT_CODE, cause );
    }

    /**
     * The argument is an id, not a message: for id 42 the text is "Artifact could not be ranked:
     * 42".
     */
    public InvalidRankFault(String id) {
        super(FAULT_CODE, "Artifact could not be ranked: " + id);
    }
}
