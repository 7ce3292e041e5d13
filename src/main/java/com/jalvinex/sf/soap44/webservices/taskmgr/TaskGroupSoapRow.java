package com.jalvinex.sf.soap44.webservices.taskmgr;

import com.jalvinex.sf.soap44.types.SfQName;
import com.jalvinex.sf.soap44.webservices.sfmain.FolderSoapRow;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Class to hold the data for one task group row.
 */
public class TaskGroupSoapRow extends FolderSoapRow {
    /**
     * Adds status, statusRollup and overdueTasks to the folder fields it inherits. The bean
     * mapping exposes each getter/setter pair as an XML property under that name.
     */
    private String status;
    private String statusRollup;
    /**
     * Left false unless the marshaler sets it. The bean property name "overdueTasks" comes from
     * getOverdueTasks, so renaming that getter changes the XML.
     */
    private boolean overdueTasks;

    /**
     * Constructor
     */
    public TaskGroupSoapRow() {
    }

    /**
     * Get the status property.
     */
    public String getStatus() {
        return status;
    }

    /**
     * Set the status property.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Get the statusRollup property.
     */
    public String getStatusRollup() {
        return statusRollup;
    }

    /**
     * Set the statusRollup property.
     */
    public void setStatusRollup(String statusRollup) {
        this.statusRollup = statusRollup;
    }

    /**
     * Get the overdueTasks property.
     */
    public boolean getOverdueTasks() {
        return overdueTasks;
    }

    /**
     * Set the overdueTasks property.
     */
    public void setOverdueTasks(boolean overdueTasks) {
        this.overdueTasks = overdueTasks;
    }

    /**
     * A method to register this class' Java-to-XML mapping with the Call object.
     */
    public static void registerTypeMappings(Call call) {
        QName qName;

        qName = SfQName.newSchemaQName (TaskGroupSoapRow.class);
        call.registerTypeMapping(
            TaskGroupSoapRow.class,
            qName,
            new BeanSerializerFactory(TaskGroupSoapRow.class, qName), 
            new BeanDeserializerFactory(TaskGroupSoapRow.class, qName));
    }
}
