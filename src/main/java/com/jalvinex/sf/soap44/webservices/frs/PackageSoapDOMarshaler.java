package com.jalvinex.sf.soap44.webservices.frs;

import com.jalvinex.sf.soap44.webservices.sfmain.FolderSoapDOMarshaler;

import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/**
 * Marshaler for PackageDO class.
 *
 * @see PackageDO
 */
public class PackageSoapDOMarshaler extends FolderSoapDOMarshaler {
    /**
     * Create an instance of the PackageSoapDOMarshaler class.
     */
    private PackageSoapDOMarshaler()
    {
        super();
    }

    /**
     * Returns a marshaler instance.
     *
     * @return The marshaler instances.
     */
    public static SoapMarshaler getInstance()
    {
        // The instance is created on the first call, and every later call returns that same
        // object.
        if (smInstance == null)
        {
            smInstance = new PackageSoapDOMarshaler();
        }
        return smInstance;
    }

    /**
     * Marshal the object from the SOAP/DOM representation to the RMI representation.
     *
     * @param soapObject The object to convert from SOAP to RMI.
     * @return The object in RMI representation.
     * @throws com.jalvinex.sf.soap44.marshaling.SoapMarshalingException
     *          A problem occurred during the marshaling / unmarshaling.
     */
    public Object soapToRmi(Object soapObject) throws SoapMarshalingException
    {
        // Each call builds a new PackageDO, so the shared marshaler keeps no state between calls.
        Object rmiDO = (Object) new PackageDO();
        protectedSoapToRmi(soapObject, rmiDO);
        return rmiDO;
    }

    /**
     * Marshal the object from the SOAP/DOM representation to the given RMI representation.
     *
     * @param soapObject The object to transform.
     * @param rmiObject The resulting object.
     * @throws SoapMarshalingException A problem occurred during the marshaling / unmarshaling.
     */
    @Override
    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException
    {
        // soapObject must be a PackageSoapDO, and rmiObject must be a PackageDO.
        PackageSoapDO packageSoapDO = (PackageSoapDO) soapObject;
        PackageDO packageDO = (PackageDO) rmiObject;

        packageDO.setIsPublished(packageSoapDO.getIsPublished());
        // downloaded is copied into downloadCount, and the names differ on each side.
        packageDO.setDownloadCount(packageSoapDO.getDownloaded());

        // The package fields are set before the base folder fields, so super runs last. The
        // FrsFile marshaler uses the opposite order.
        super.protectedSoapToRmi(soapObject, rmiObject);
    }

    /**
     * Marshal the object from the RMI representation to the SOAP/DOM representation.
     *
     * @param rmiObject The object to convert from RMI to SOAP.
     * @return The object in SOAP/DOM representation.
     * @throws com.jalvinex.sf.soap44.marshaling.SoapMarshalingException
     *          A problem occurred during the marshaling / unmarshaling.
     */
    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException
    {
        // Each call builds a new PackageSoapDO, so the shared marshaler keeps no state between
        // calls.
        Object soapDO = new PackageSoapDO();
        protectedRmiToSoap(soapDO, rmiObject);
        return soapDO;
    }

    /**
     * Marshal the object from the RMI representation to the given SOAP/DOM representation.
     *
     * @param soapObject The object to fill in.
     * @param rmiObject The object to transform to SOAP.
     * @throws SoapMarshalingException A problem occurred during the marshaling / unmarshaling.
     */
    @Override
    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException
    {
        // soapObject must be a PackageSoapDO, and rmiObject must be a PackageDO.
        PackageSoapDO packageSoapDO = (PackageSoapDO) soapObject;
        PackageDO packageDO = (PackageDO) rmiObject;

        packageSoapDO.setIsPublished(packageDO.getIsPublished());
        // downloadCount comes back as downloaded, which mirrors protectedSoapToRmi.
        packageSoapDO.setDownloaded(packageDO.getDownloadCount());

        // The folder fields are written last, after the package-specific fields.
        super.protectedRmiToSoap(soapObject, rmiObject);
    }

    /** The singleton instance of this marshaler. */
    private static SoapMarshaler smInstance = null;

}
