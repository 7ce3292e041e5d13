package com.jalvinex.sf.soap43.webservices.tracker;

import org.apache.axis.client.Call;

/**
 * An encapsulation of a list of {@link ArtifactSoapRow}.
 */
public class ArtifactSoapList
{
    // Member Variables:
    ArtifactSoapRow[] mDataRows;

    // Public Instance Methods:
    public ArtifactSoapList() { }

    /**
     * Returns the stored array itself, so it is null until set and edits by the caller show
     * through.
     */
    public ArtifactSoapRow[] getDataRows() {
        return mDataRows;
    }

    public void setDataRows(ArtifactSoapRow[] inDataRows) {
        mDataRows = inDataRows;
    }

    public static void registerTypeMappings(Call call) { }
}
