package com.jalvinex.sf.soap43.webservices.sfmain;

import com.jalvinex.sf.soap43.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * A singleton accessible SoapMarshaler for this class. To use it, simply call
 * ProjectMemberSoapListMarshaler.getInstance().soapToRmi( ... ) or
 * ProjectMemberSoapListMarshaler.getInstance().rmiToSoap( ... ).
 */
public class ProjectMemberSoapListMarshaler extends AbstractSoapMarshaler {
    /**
     * The singleton instance of the marshaler.
     */
    private static SoapMarshaler smInstance = new ProjectMemberSoapListMarshaler();

    /**
     * The only constructor is private so that it cannot be instantiated (use
     * getInstance() instead).
     */
    private ProjectMemberSoapListMarshaler() {
    }

    /**
     * Returns the singleton instance of this SoapMarshaler.
     * @return SoapMarshaler singleton instance.
     */
    public static SoapMarshaler getInstance() {
        // Created when the class loads, so every caller shares this one instance and it is never
        // null.
        return smInstance;
    }

    /**
     * Converts SOAP object to RMI object.
     * @param soapObject SOAP object.
     * @return Corresponding RMI object.
     * @throws SoapMarshalingException
     */
    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        ProjectMemberSoapList soapList = (ProjectMemberSoapList)soapObject;
        // The result has exactly as many slots as there are SOAP rows, so an empty array gives an
        // empty list. A null row array throws NullPointerException here.
        ProjectMemberVO[] rmiRows = new ProjectMemberVO[soapList.getDataRows().length];
        // getInstance is declared to return SoapMarshaler, so it is cast to reach the row-level
        // converter.
        ProjectMemberSoapRowMarshaler marshaler = (ProjectMemberSoapRowMarshaler)
             ProjectMemberSoapRowMarshaler.getInstance();
        // Order is kept: SOAP row i becomes element i of the result.
        for(int i=0; i<soapList.getDataRows().length; i++) {
            rmiRows[i] = (ProjectMemberVO)marshaler.soapToRmi(soapList.getDataRows()[i]);
        }
        ReadOnlyList rmiObject = new ReadOnlyList(rmiRows);
        // The hook runs after every row is converted, so an override sees the finished list.
        protectedSoapToRmi(soapList, rmiObject);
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
        // Only a ReadOnlyList is accepted. Any other type throws ClassCastException.
        ReadOnlyList rmiList = (ReadOnlyList)rmiObject;
        ProjectMemberSoapList soapObject = new ProjectMemberSoapList();
        ProjectMemberSoapRow[] soapRows = new ProjectMemberSoapRow[rmiList.length()];
        ProjectMemberSoapRowMarshaler marshaler = (ProjectMemberSoapRowMarshaler)
             ProjectMemberSoapRowMarshaler.getInstance();
        for(int i=0; i<rmiList.length(); i++) {
            soapRows[i] = (ProjectMemberSoapRow)marshaler.rmiToSoap(rmiList.getRowData(i));
        }
        soapObject.setDataRows(soapRows);
        // The rows are set before the hook, so an override sees a populated SOAP object.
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
