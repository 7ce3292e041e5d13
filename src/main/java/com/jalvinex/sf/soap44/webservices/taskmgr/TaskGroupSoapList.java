package com.jalvinex.sf.soap44.webservices.taskmgr;

import com.jalvinex.sf.soap44.types.SfQName;
import com.jalvinex.sf.soap44.webservices.sfmain.FolderSoapList;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Class to hold a list of task group rows.
 */
public class TaskGroupSoapList extends FolderSoapList {
    /**
     * Row array sent as the bean property "dataRows"; null and empty are kept apart, so a null
     * here stays null on the wire rather than becoming an empty list.
     */
    TaskGroupSoapRow[] mDataRows;

    /**
     * Constructor
     */
    public TaskGroupSoapList() {
    }

    /**
     * Get the dataRows property.
     */
    public TaskGroupSoapRow[] getDataRows() {
        return mDataRows;
    }

    /**
     * Set the dataRows property.
     */
    public void setDataRows(TaskGroupSoapRow[] rows) {
        mDataRows = rows;
    }

    /**
     * A method to register this class' Java-to-XML mapping with the Call object.
     */
    public static void registerTypeMappings(Call call) {
        QName qName;

        // The bean factories map the XML through getter/setter pairs, so renaming getDataRows or
        // setDataRows renames the XML element.
        qName = SfQName.newSchemaQName (TaskGroupSoapList.class);
        call.registerTypeMapping(
            TaskGroupSoapList.class,
            qName,
            new BeanSerializerFactory(TaskGroupSoapList.class, qName), 
            new BeanDeserializerFactory(TaskGroupSoapList.class, qName));
    }
}
