package com.galroto.ctf.common.server.access;

/**
 * Whether the site accepts changes or is (for maintenance) read only.
 */
public enum ReadWriteStatus {
    READ_WRITE, READ_ONLY
}
