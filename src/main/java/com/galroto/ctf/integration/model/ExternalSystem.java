package com.galroto.ctf.integration.model;

/**
 * An external system (such as an SCM server) registered with the integration service.
 */
public class ExternalSystem {

    private String mId;

    private String mTitle;

    private String mDescription;

    private String mAdapterName;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    /**
     * @return the name of the adapter that talks to the system, such as "Subversion"
     */
    public String getAdapterName() {
        return mAdapterName;
    }

    public void setAdapterName(String adapterName) {
        mAdapterName = adapterName;
    }
}
