package com.jalvinex.sf.common.profiler;

/**
 * The profile base under its older package name; the same as
 * {@link com.galroto.ctf.base.profiler.ProfileObject}.
 */
public abstract class ProfileObject extends com.galroto.ctf.base.profiler.ProfileObject {

    protected ProfileObject(String name) {
        super(name);
    }
}
