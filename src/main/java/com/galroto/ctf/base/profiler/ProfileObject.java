package com.galroto.ctf.base.profiler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * One timed activity (a method call, a query). A profile started while another one of the same
 * thread is open becomes that one's child; the others go to the thread's {@link PageRecord}.
 * Profiling is on while the profiler logger (the SOAP log category of LoggerUtil) logs at FINE
 * or finer; end() logs the time taken there.
 */
public abstract class ProfileObject {

    private static final Logger smProfileLogger = Logger.getLogger("com.jalvinex.sf.common.profiler");
    private static final AtomicLong smLastId = new AtomicLong();
    private static final ThreadLocal<ProfileObject> smOpenProfile = new ThreadLocal<ProfileObject>();

    private final long mId = smLastId.incrementAndGet();
    private final String mName;
    private final ProfileObject mParent;
    private final List<ProfileObject> mChildren = new CopyOnWriteArrayList<ProfileObject>();
    private final long mStartTime = System.currentTimeMillis();
    private Throwable mException;

    /**
     * Starts the profile.
     *
     * @param name what is profiled, as logged
     */
    protected ProfileObject(String name) {
        mName = name;
        mParent = smOpenProfile.get();
        if (mParent != null) {
            mParent.mChildren.add(this);
        } else {
            PageRecord.getCurrentPageRecord().addProfileObject(this);
        }
        smOpenProfile.set(this);
    }

    public static boolean isApiProfilingEnabled() {
        return smProfileLogger.isLoggable(Level.FINE);
    }

    public static boolean isQueryProfilingEnabled() {
        return smProfileLogger.isLoggable(Level.FINE);
    }

    public long getId() {
        return mId;
    }

    /**
     * @return the profiles started while this one was open
     */
    public List<ProfileObject> getChildren() {
        return mChildren;
    }

    /**
     * Records the failure of the profiled activity.
     */
    public void setException(Throwable exception) {
        mException = exception;
    }

    /**
     * Ends the profile (and any of its children left open) and logs the time it took.
     */
    public void end() {
        for (ProfileObject open = smOpenProfile.get(); open != null; open = open.mParent) {
            if (open == this) {
                smOpenProfile.set(mParent);
                break;
            }
        }
        smProfileLogger.fine(mName + " took " + (System.currentTimeMillis() - mStartTime) + " ms"
                + (mException == null ? "" : ", failed: " + mException));
    }
}
