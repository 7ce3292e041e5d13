package com.galroto.ce.soap50.marshaling;

/**
 * Base class for stateless marshalers.
 */
public abstract class AbstractStatelessSoapMarshaler implements SoapMarshaler {
    /**
     * Subclasses that keep per-session state must override this to return false, as
     * FieldValueMapMarshaler does.
     */
    @Override
    public boolean isStateless() {
        return true;
    }
}
