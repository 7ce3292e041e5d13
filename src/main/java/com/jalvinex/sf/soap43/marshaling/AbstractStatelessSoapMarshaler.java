package com.jalvinex.sf.soap43.marshaling;

public abstract class AbstractStatelessSoapMarshaler implements SoapMarshaler
{

    /**
     * Indicates whether this soap marshaler is stateless.
     * 
     * @return True if this soap marshaler is stateless. Returns false otherwise.
     */
    public boolean isStateless()
    {
        // This is the default for every subclass; a marshaler that keeps per-call state should
        // override it.
        return true;
    }
}
