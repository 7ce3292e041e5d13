package com.jalvinex.sf.soap43.webservices.sfmain;

import com.jalvinex.sf.soap43.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * A singleton accessible SoapMarshaler for this class. To use it, simply call
 * ProjectMemberSoapRowMarshaler.getInstance().soapToRmi( ... ) or
 * ProjectMemberSoapRowMarshaler.getInstance().rmiToSoap( ... ).
 */
public class ProjectMemberSoapRowMarshaler extends AbstractSoapMarshaler {
    /**
     * The singleton instance of the marshaler.
     */
    private static SoapMarshaler smInstance = new ProjectMemberSoapRowMarshaler();

    /**
     * The only constructor is private so that it cannot be instantiated (use
     * getInstance() instead).
     */
    private ProjectMemberSoapRowMarshaler() {
    }

    /**
     * Returns the singleton instance of this SoapMarshaler.
     * @return SoapMarshaler singleton instance.
     */
    public static SoapMarshaler getInstance() {
        // Created when the class loads, and shared by every caller, including the list marshaler.
        return smInstance;
    }

    /**
     * Converts SOAP object to RMI object.
     * @param soapObject SOAP object.
     * @return Corresponding RMI object.
     * @throws SoapMarshalingException
     */
    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        // A non-row argument throws ClassCastException. A null argument fails on the first getter
        // below.
        ProjectMemberSoapRow soapRow = (ProjectMemberSoapRow)soapObject;
        ProjectMemberVO rmiObject = new ProjectMemberVO();

        // Fields are copied one to one. A field added to both row and value object must be copied
        // here and in rmiToSoap, or handled in the hooks.
        rmiObject.setUserName(soapRow.getUserName());
        rmiObject.setFullName(soapRow.getFullName());
        rmiObject.setEmail(soapRow.getEmail());

        // Runs after the standard fields are set, so an override can adjust or extend them.
        protectedSoapToRmi(soapRow, rmiObject);
        return rmiObject;
    }

    /**
     * Concrete class implementation hook for updating the RMI object with the
     * results of the SOAP to RMI conversion. Subclasses should override this
     * method to handle any properties not handled in the default implementation.
     * @param soapObject SOAP object.
     * @param rmiObject Corresponding RMI object.
     */
    protected void protectedSoapToRmi(Object soapObject, Object rmiObject)
         throws SoapMarshalingException {
    }

    /**
     * Converts RMI object to SOAP object.
     * @param rmiObject RMI object.
     * @return Corresponding SOAP object.
     */
    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        ProjectMemberVO rmiRow = (ProjectMemberVO)rmiObject;
        ProjectMemberSoapRow soapObject = new ProjectMemberSoapRow();

        soapObject.setUserName(rmiRow.getUserName());
        soapObject.setFullName(rmiRow.getFullName());
        soapObject.setEmail(rmiRow.getEmail());

        // The hook gets the original value object, not the cast copy, along with the filled SOAP
        // row.
        protectedRmiToSoap(soapObject, rmiObject);
        return soapObject;
    }

    /**
     * Concrete class implementation hook for updating the SOAP object with the
     * results of the RMI to SOAP conversion. Subclasses should override this
     * method to handle any properties not handled in the default implementation.
     * @param soapObject SOAP object.
     * @param rmiObject Corresponding RMI object.
     */
    protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
         throws SoapMarshalingException {
    }
}
