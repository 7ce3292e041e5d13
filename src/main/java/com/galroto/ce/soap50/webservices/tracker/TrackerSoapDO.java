/*
 * Extends the folder bean with an auto-assign field and a set of named assignments.
 * registerTypeMappings registers this class, then the parent bean and the assignments type, so one
 * call can map every part of the bean.
 */
package com.galroto.ce.soap50.webservices.tracker;

import com.galroto.ce.soap50.types.SfQName;
import com.galroto.ce.soap50.types.SoapNamedValues;
import com.galroto.ce.soap50.webservices.cemain.FolderSoapDO;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * A Tracker Soap Data Object.
 */
public class TrackerSoapDO extends FolderSoapDO {
    private String mAutoAssignField;
    private SoapNamedValues mAssignments;

    public String getAutoAssignField() {
        return mAutoAssignField;
    }

    public void setAutoAssignField(String autoAssignField) {
        mAutoAssignField = autoAssignField;
    }

    public SoapNamedValues getAssignments() {
        return mAssignments;
    }

    public void setAssignments(SoapNamedValues assignments) {
        mAssignments = assignments;
    }

    public static void registerTypeMappings(Call call) {
        Class myClass = TrackerSoapDO.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        // A call that knows only this class could not map the folder properties it inherits, so
        // the parent's mappings are added.
        FolderSoapDO.registerTypeMappings(call);
        // The assignments property is a SoapNamedValues, so that type needs its own mapping.
        SoapNamedValues.registerTypeMappings(call);
    }
}
