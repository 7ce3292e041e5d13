package com.jalvinex.sf.server.services.messaging;

import java.io.Serializable;

public interface MessageSource extends Serializable {
    /**
     * Returns the type of message source, which is used to identify
     * the transport needed to deliver this source.
     * e.g. 'guest', 'user', 'system' in SFEE
     *
     * @return String type of source
     */
    public String getTransportMethod();

    /**
     * Human-readable description, separate from the transport type above.
     */
    public String describeSource();
}
