/*
 * Abstract base for item keys; subclasses pass their GUID string to ObjectKey.
 */
package com.jalvinex.sf.server.types;

public abstract class ItemKey extends ObjectKey {

    protected ItemKey(String embeddedGuid) {
        super(embeddedGuid);
    }
    
    private static final long serialVersionUID = 3093448736556626458L;

} // class ItemKey
