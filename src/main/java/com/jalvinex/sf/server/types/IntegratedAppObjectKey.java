/*
 * Parses a plug component key whose text must split on underscores into exactly four parts: the
 * second becomes the integrated application id, the third the project prefix and the fourth the
 * object id. Parsing runs once from the constructor, after the superclass has stored the raw id,
 * and a malformed id throws SfSystemException.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.SfSystemException;

public class IntegratedAppObjectKey extends GlobalPlugComponentKey implements IntegratedAppObjectKeyInterface {
    private String mGlplId;
    private String mGuid;
    private String mIntAppId;
    private String mProjectPrefix;
    private String mObjectId;

    public IntegratedAppObjectKey(String id) {
        super(id);

        validateAndSet();
    }

    public String getGlplId() {
        return mGlplId;
    }

    /**
     * Returns only prefix_objectId, not the whole id; the full text is kept in getGlplId.
     */
    @Override
    public String getGuid() {
        return mGuid;
    }

    public String getIntegratedAppId() {
        return mIntAppId;
    }

    public String getProjectPrefix() {
        return mProjectPrefix;
    }

    public String getObjectId() {
        return mObjectId;
    }

    // Splits an id of the form glpl_prplXXXX_prefix_objectId into its parts.
    private void validateAndSet() {
        String delimiter = "_";
        mGlplId = super.getGuid();
        // For glpl_prpl1234_abc_42 this gives four parts: app id prpl1234, prefix abc, object id
        // 42 and guid abc_42.
        String[] parts = mGlplId.split(delimiter);
        if (parts.length < 4) {
            reset();
            throw new SfSystemException("Invalid id: " + super.getGuid() + " Id should be of the form glpl_prplXXXX_prefix_objectId");
        }
        for (int i = 0; i < parts.length; i++) {
            switch (i) {
                // The leading part is not checked.
                case 0:
                    break;
                case 1:
                    if (parts[i].startsWith("prpl")) {
                        mIntAppId = parts[i];
                    } else {
                        reset();
                        throw new SfSystemException("Integrated application id should be of the form prplXXXX: " + parts[i]);
                    }
                    break;
                case 2:
                    mProjectPrefix = parts[i];
                    break;
                case 3:
                    mObjectId = parts[i];
                    mGuid = parts[i - 1] + delimiter + parts[i];
                    break;
                // A fifth part lands here, so ids that are too long are rejected as well as ids
                // that are too short.
                default:
                    reset();
                    throw new SfSystemException("Invalid id: " + super.getGuid() + " Id should be of the form glpl_prplXXXX_prefix_objectId");
            }
        }
    }

    /**
     * Clears every parsed field before an exception is thrown, so no half-filled values remain.
     */
    private void reset() {
        mGlplId = null;
        mIntAppId = null;
        mProjectPrefix = null;
        mObjectId = null;
        mGuid = null;
    }
}
