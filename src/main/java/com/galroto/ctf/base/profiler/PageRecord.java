package com.galroto.ctf.base.profiler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The profiles of one request thread: each thread that profiles gets one record, which holds
 * its outermost profiles in the order they started.
 */
public class PageRecord {

    private static final AtomicLong smLastId = new AtomicLong();
    private static final List<PageRecord> smPageActivityList = new CopyOnWriteArrayList<PageRecord>();
    private static final ThreadLocal<PageRecord> smCurrentRecord = new ThreadLocal<PageRecord>();

    private final long mId = smLastId.incrementAndGet();
    private final List<ProfileObject> mProfileObjects = new CopyOnWriteArrayList<ProfileObject>();

    private PageRecord() {
    }

    /**
     * @return the records of every thread that profiled, oldest first
     */
    public static List<PageRecord> getPageActivityList() {
        return new ArrayList<PageRecord>(smPageActivityList);
    }

    static PageRecord getCurrentPageRecord() {
        PageRecord record = smCurrentRecord.get();
        if (record == null) {
            record = new PageRecord();
            smCurrentRecord.set(record);
            smPageActivityList.add(record);
        }
        return record;
    }

    void addProfileObject(ProfileObject profileObject) {
        mProfileObjects.add(profileObject);
    }

    public long getId() {
        return mId;
    }

    public List<ProfileObject> getProfileObjects() {
        return mProfileObjects;
    }
}
