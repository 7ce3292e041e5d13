/*
 * SOAP-side bean for a task group. It adds a status string, an overdue-tasks flag and a status
 * rollup string to the folder fields it inherits. Its static hook registers Axis bean
 * serialization for this type, and then for its parent type, on a given call.
 */
package com.jalvinex.sf.soap44.webservices.taskmgr;

import com.jalvinex.sf.soap44.types.SfQName;
import com.jalvinex.sf.soap44.webservices.sfmain.FolderSoapDO;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

public class TaskGroupSoapDO extends FolderSoapDO {
    /**
     * Status string values; status and statusRollup are plain Strings, so nothing in this class
     * limits them to these constants.
     */
    public static final String STATUS_COMPLETE = "Complete";
    public static final String STATUS_NOT_STARTED = "NotStarted";
    public static final String STATUS_OK = "OK";
    public static final String STATUS_WARNING = "Warning";
    public static final String STATUS_ALERT = "Alert";

    // fields
    private String status;
    private boolean overdueTasks;
    private String statusRollup;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean getOverdueTasks() {
        return overdueTasks;
    }

    public void setOverdueTasks(boolean overdueTasks) {
        this.overdueTasks = overdueTasks;
    }

    public String getStatusRollup() {
        return statusRollup;
    }

    public void setStatusRollup(String statusRollup) {
        this.statusRollup = statusRollup;
    }

    public static void registerTypeMappings(Call call) {
        QName qName = new SfQName("TaskGroupSoapDO");
        // Binds this class to the qualified name built from "TaskGroupSoapDO", with Axis bean
        // serializer and deserializer factories for both directions.
        call.registerTypeMapping(TaskGroupSoapDO.class, qName, new BeanSerializerFactory(TaskGroupSoapDO.class, qName), new BeanDeserializerFactory(TaskGroupSoapDO.class, qName));
        // The parent's mappings are added to the same call, so inherited folder fields are covered
        // too.
        FolderSoapDO.registerTypeMappings(call);
    }
}
