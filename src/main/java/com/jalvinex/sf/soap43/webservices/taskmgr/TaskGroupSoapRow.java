/*
 * SOAP bean for one task group row: the fields inherited from FolderSoapRow plus status, status
 * rollup and an overdue flag. TaskGroupSoapRowMarshaler fills it, and registerTypeMappings binds
 * it to the TaskGroupRow type name with Axis bean serialization, which reads and writes it through
 * these getters and setters.
 */
package com.jalvinex.sf.soap43.webservices.taskmgr;

import com.jalvinex.sf.soap43.webservices.sfmain.FolderSoapRow;

import org.apache.axis.client.Call;

public class TaskGroupSoapRow extends FolderSoapRow  {
    private java.lang.String status;
    private java.lang.String statusRollup;
    /**
     * Primitive, so a new row reports false until setOverdueTasks is called.
     */
    private boolean overdueTasks;
    


    public TaskGroupSoapRow () {
    }

    
    public java.lang.String getStatus () {
        return status;
    }

    public void setStatus (java.lang.String status) {
        this.status = status;
    }

    public java.lang.String getStatusRollup () {
        return statusRollup;
    }

    public void setStatusRollup (java.lang.String statusRollup) {
        this.statusRollup = statusRollup;
    }

    
    public boolean getOverdueTasks () {
        return overdueTasks;
    }

    public void setOverdueTasks (boolean overdueTasks) {
        this.overdueTasks = overdueTasks;
    }

    

    public static void registerTypeMappings (Call call) {

        call.registerTypeMapping(TaskGroupSoapRow.class,
                                 new javax.xml.namespace.QName("http://webservices.vendor.example", "TaskGroupRow"),
                                 org.apache.axis.encoding.ser.BeanSerializerFactory.class,
                                 org.apache.axis.encoding.ser.BeanDeserializerFactory.class);

    }




}
