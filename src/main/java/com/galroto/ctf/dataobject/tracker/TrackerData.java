/*
 * Serializable bean pairing a tracker id with two lists, its status values and its effort fields;
 * the setters keep the caller's list references as given and the getters return those same
 * references.
 */
package com.galroto.ctf.dataobject.tracker;

import com.galroto.ctf.dataobject.field.FieldData;
import com.galroto.ctf.dataobject.field.FieldValueData;

import java.io.Serializable;
import java.util.List;

/**
 * A tracker with its status values and its effort fields.
 */
public class TrackerData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mId;
    /**
     * Stays null until setStatusValues runs, so reading it before that yields null rather than an
     * empty list; the effort field list behaves the same way.
     */
    private List<FieldValueData> mStatusValues;
    private List<FieldData> mEffortFields;

    public String getId() { return mId; }
    public void setId(String id) { mId = id; }
    public List<FieldValueData> getStatusValues() { return mStatusValues; }
    public void setStatusValues(List<FieldValueData> statusValues) { mStatusValues = statusValues; }
    public List<FieldData> getEffortFields() { return mEffortFields; }
    public void setEffortFields(List<FieldData> effortFields) { mEffortFields = effortFields; }
}
