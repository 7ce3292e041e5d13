package com.jalvinex.sf.soap43.webservices.sfmain;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

import com.jalvinex.sf.soap43.types.SfQName;

/**
 * A generic marshal-able (and unmarshal-able) class for holding a project
 * member's user name, full name and e-mail address.
 */
public class ProjectMemberSoapRow  {

   /**
    * No field is checked, so any of them may be null and is passed through as is.
    */
   private String userName;
   private String fullName;
   private String email;

    /**
     * Default constructor.
     */
    public ProjectMemberSoapRow() {
    }

    /**
     * The bean factories map by property name. Renaming a getter or setter pair changes which
     * property is written or read for this type.
     */
    public String getUserName() {
    	return userName;
    }

    public void setUserName(String value) {
    	userName = value;
    }

    public String getFullName() {
    	return fullName;
    }

    public void setFullName(String value) {
        fullName = value;
    }

    public String getEmail() {
    	return email;
    }
    
    public void setEmail(String value) {
    	email = value;
    }

    /**
     * Supporting caller method for registering the type mappings to assist with
     * the SOAP marshalling and unmarshalling.
     *
     * @param call Axis Call object.
     */
    public static void registerTypeMappings( Call call ) {
        QName qn = SfQName.getQName(ProjectMemberSoapRow.class);

        // One QName serves both directions, so a row round-trips as this class.
        call.registerTypeMapping( ProjectMemberSoapRow.class,
                                  qn,
                                  new BeanSerializerFactory(ProjectMemberSoapRow.class, qn),
                                  new BeanDeserializerFactory(ProjectMemberSoapRow.class, qn) );
    	
    }
}
