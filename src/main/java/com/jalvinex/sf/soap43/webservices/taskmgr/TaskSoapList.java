/*
 * SOAP bean holding an array of task rows, mapped to the TaskList type name for Axis bean
 * serialization. Unlike TaskGroupSoapList it has no folder parent class, so the rows are all it
 * carries. TaskSoapListMarshaler fills it.
 */
package com.jalvinex.sf.soap43.webservices.taskmgr;

import org.apache.axis.client.Call;

public class TaskSoapList  {
    TaskSoapRow[] mDataRows;
    


    public TaskSoapList () {
    }

    
    public TaskSoapRow[] getDataRows () {
        return mDataRows;
    }

    public void setDataRows (TaskSoapRow[] rows) {
        this.mDataRows = rows;
    }

    

    public static void registerTypeMappings (Call call) {

        call.registerTypeMapping(TaskSoapList.class,
                                 new javax.xml.namespace.QName("http://webservices.vendor.example", "TaskList"),
                                 org.apache.axis.encoding.ser.BeanSerializerFactory.class,
                                 org.apache.axis.encoding.ser.BeanDeserializerFactory.class);

        TaskSoapRow.registerTypeMappings(call);
    }




}
