/*
 * Base for marshalers that report themselves stateless unless they override isStateless.
 */
package com.jalvinex.sf.soap44.marshaling;

public abstract class AbstractStatelessSoapMarshaler implements SoapMarshaler {

    public boolean isStateless() {
        return true;
    }

}
