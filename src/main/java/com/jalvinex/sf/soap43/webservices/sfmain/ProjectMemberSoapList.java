package com.jalvinex.sf.soap43.webservices.sfmain;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;

import com.jalvinex.sf.soap43.types.SfQName;

/**
 * A generic marshal-able (and unmarshal-able) class for holding a list of
 * project member records.
 */
public class ProjectMemberSoapList  {
    /**
     * Stays null until setDataRows is called. The list marshaler reads its length, so it must be
     * set, even if only to an empty array, before conversion.
     */
    ProjectMemberSoapRow[] mDataRows;

    /**
     * Default constructor.
     */
    public ProjectMemberSoapList() {
    }

    /**
     * Get the array of rows (records).
     * @return Array of SOAP rows.
     */
    public ProjectMemberSoapRow[] getDataRows() {
        return mDataRows;
    }

    /**
     * Set the array of rows (records). All of the SOAP rows contained in
     * this parameter are to have already been populated.
     * @param dataRows SOAP rows.
     */
    public void setDataRows(ProjectMemberSoapRow[] dataRows) {
        mDataRows = dataRows;
    }


    /**
     * Supporting caller method for registering the type mappings to assist with
     * the SOAP marshalling and unmarshalling.
     *
     * @param call Axis Call object.
     */
    public static void registerTypeMappings( Call call ) {
        QName qn = SfQName.getQName(ProjectMemberSoapList.class);

        // The array elements are beans of the row type, so the row mapping is registered on the
        // same call. Without it the list could not write or read its rows.
        ProjectMemberSoapRow.registerTypeMappings( call );

        // The serializer and deserializer are bound to the same QName, so a list written under
        // this name is read back as this class.
        call.registerTypeMapping(ProjectMemberSoapList.class,
                qn,
                new org.apache.axis.encoding.ser.BeanSerializerFactory(
                        ProjectMemberSoapList.class, qn),
                new org.apache.axis.encoding.ser.BeanDeserializerFactory(
                        ProjectMemberSoapList.class, qn));
    }
}
