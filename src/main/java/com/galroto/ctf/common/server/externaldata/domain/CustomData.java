/*
 * Mutable record of external custom data: a remote id, an associated remote id, an event time and
 * a string payload. key builds a CustomDataKey from the id, or returns null when no id is set.
 */
package com.galroto.ctf.common.server.externaldata.domain;

import com.jalvinex.sf.server.types.CustomDataKey;

public interface CustomData {

    int getSurrogateId();

    java.lang.String getId();

    default CustomDataKey key() {
        if (this.getId() != null) {
            return new CustomDataKey(this.getId());
        }
        return null;
    }

    void setId(java.lang.String id);

    java.lang.String getRemoteId();

    void setRemoteId(java.lang.String remoteId);

    java.util.Date getEventTime();

    void setEventTime(java.util.Date eventTime);

    java.lang.String getAssociatedRemoteId();

    void setAssociatedRemoteId(java.lang.String associatedRemoteId);

    /**
     * The payload is a single String, and this contract imposes no format on it.
     */
    java.lang.String getCustomData();

    void setCustomData(java.lang.String customData);

}
