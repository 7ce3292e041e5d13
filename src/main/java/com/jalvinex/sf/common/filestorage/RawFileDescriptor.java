package com.jalvinex.sf.common.filestorage;

import com.jalvinex.sf.server.types.GuidKey;

/**
 * A stored file with the name it gets in an archive.
 */
public class RawFileDescriptor {

    private GuidKey mKey;
    private String mFilename;

    /**
     * @param key the storage key of the file
     * @param filename the name of the file
     */
    public RawFileDescriptor(GuidKey key, String filename) {
        mKey = key;
        mFilename = filename;
    }

    public GuidKey getKey() {
        return mKey;
    }

    public String getFilename() {
        return mFilename;
    }
}
