/*
 * SOAP bean holding an array of task group rows on top of the FolderSoapList fields, exposed to
 * Axis as TaskGroupList in the service namespace. TaskGroupSoapListMarshaler fills it, and
 * registerTypeMappings binds it and its row type on a Call.
 */
package com.jalvinex.sf.soap43.webservices.taskmgr;

import com.jalvinex.sf.soap43.webservices.sfmain.FolderSoapList;

import org.apache.axis.client.Call;

public class TaskGroupSoapList extends FolderSoapList  {
    /**
     * Package-private field; setDataRows stores the caller's array itself, not a copy.
     */
    TaskGroupSoapRow[] mDataRows;
    


    public TaskGroupSoapList () {
    }

    
    public TaskGroupSoapRow[] getDataRows () {
        return mDataRows;
    }

    public void setDataRows (TaskGroupSoapRow[] rows) {
        this.mDataRows = rows;
    }

    

    public static void registerTypeMappings (Call call) {

        // Also registers TaskGroupSoapRow below, so one call covers both the list and its element
        // type.
        call.registerTypeMapping(TaskGroupSoapList.class,
                                 new javax.xml.namespace.QName("http://webservices.vendor.example", "TaskGroupList"),
                                 org.apache.axis.encoding.ser.BeanSerializerFactory.class,
                                 org.apache.axis.encoding.ser.BeanDeserializerFactory.class);

        TaskGroupSoapRow.registerTypeMappings(call);
    }
}
