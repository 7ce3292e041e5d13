/*
 * Identifies a project's application as the source of messages that go into digests.
 */
package com.jalvinex.sf.server.services.messaging;

import com.jalvinex.sf.server.types.ProjectKey;

/**
 * The application of a project that puts messages into digests.
 */
public class MessageDigestSource implements MessageSource {

    private static final long serialVersionUID = 1L;

    private final ProjectKey mProjectId;
    private final String mApplicationName;

    public MessageDigestSource(ProjectKey projectId, String applicationName) {
        mProjectId = projectId;
        mApplicationName = applicationName;
    }

    public ProjectKey getProjectId() {
        return mProjectId;
    }

    public String getApplicationName() {
        return mApplicationName;
    }

    public String getTransportMethod() {
        // The same transport name that MessageDigestDestination gives.
        return "MessageDigestTransport";
    }

    public String describeSource() {
        // Reads as the application name, then " of ", then the project key's text form.
        return mApplicationName + " of " + mProjectId;
    }
}
