package com.jalvinex.sf.soap44.webservices.taskmgr;

import com.jalvinex.sf.soap44.types.SfQName;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Class to hold a list of task rows.
 */
public class TaskSoapList {
    /**
     * Row array sent as the bean property "dataRows". Unlike TaskGroupSoapList, this list has no
     * folder parent, so it carries only the rows.
     */
    TaskSoapRow[] mDataRows;

    /**
     * Constructor
     */
    public TaskSoapList() {
    }

    /**
     * Get the dataRows property.
     */
    public TaskSoapRow[] getDataRows() {
        return mDataRows;
    }

    /**
     * Set the dataRows property.
     */
    public void setDataRows(TaskSoapRow[] rows) {
        mDataRows = rows;
    }

    /**
     * A method to register this class' Java-to-XML mapping with the Call object.
     */
    public static void registerTypeMappings(Call call) {
        QName qName;

        // The bean factories map the XML through getDataRows/setDataRows, so renaming them renames
        // the XML element.
        qName = SfQName.newSchemaQName (TaskSoapList.class);
        call.registerTypeMapping(
            TaskSoapList.class,
            qName,
            new BeanSerializerFactory(TaskSoapList.class, qName), 
            new BeanDeserializerFactory(TaskSoapList.class, qName));
    }
}
