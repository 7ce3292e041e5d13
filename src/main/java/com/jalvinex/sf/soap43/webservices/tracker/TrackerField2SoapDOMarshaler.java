/*
 * Converts tracker field definitions between the SOAP TrackerField2SoapDO form and the RMI
 * TrackerField form, in both directions. Each direction first copies the common attributes through
 * the ObjectSoapDOMarshaler superclass; on the SOAP side these live in the nested getField()
 * object. It then translates the field type through two static maps taken from
 * TrackerFieldSoapDOMarshaler, and copies only the attributes that belong to that type. Default
 * values are handed to TrackerFieldValueSoapDOMarshaler. An instance carries a UserSessionKey,
 * whose user name serves as the member name for default values when additional info supplies none,
 * so getInstance builds a new marshaler on every call.
 */
package com.jalvinex.sf.soap43.webservices.tracker;

import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.soap43.webservices.sfmain.ObjectSoapDOMarshaler;
import com.jalvinex.sf.soap43.webservices.sfmain.TrackerField2SoapDO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * Marshaler for the TrackerField2SoapDO class.
 */
public class TrackerField2SoapDOMarshaler extends ObjectSoapDOMarshaler {

    // The name of the field which hold name of the tracker folder
    public final static String FOLDER_PATH = "folderPath";
    
    // The name of the field which holds the tracker folder id
    public final static String FOLDER_ID = "folderId";

    // Key in the additional info map holding the member name used
    // when converting the default values of the field
    public final static String MEMBER_NAME = "memberName";

    /**
     * Set once by the constructor. Only its user name is read, as the fallback member name in
     * protectedSoapToRmi.
     */
    private UserSessionKey mSessionKey;

    /**
     * Static, so it is filled once when the class initialises and is shared by every instance. It
     * maps SOAP type strings to RMI type strings.
     */
    private static Map smSoapToRmiFieldTypeMap =
            TrackerFieldSoapDOMarshaler.getInstance().getFieldTypeSoapToRmiMap();

    /**
     * Keyed by the boxed type bits of the TrackerField flags, that is flags masked with TYPE_MASK,
     * and yields the SOAP type string.
     */
    private static Map smRmiToSoapFieldTypeMap =
                TrackerFieldSoapDOMarshaler.getInstance().getFieldTypeRmiToSoapMap();

    /**
     * Constructor
     *
     * @param sessionKey
     */
    private TrackerField2SoapDOMarshaler(UserSessionKey sessionKey) {
        mSessionKey = sessionKey;
    }


    /**
     * The constructor is private, so this is the only way to get an instance. Each call returns a
     * fresh one, because the session key is per-instance state.
     */
    public static SoapMarshaler getInstance(UserSessionKey sessionKey) {
        return new TrackerField2SoapDOMarshaler(sessionKey);
    }


    /**
     * Convert a Soap data object to an RMI base object.
     *
     * @param soapObject
     * @return Output object.
     * @throws SoapMarshalingException
     */
    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        // The RMI object comes from TrackerFieldFactory and is filled in place. The empty map
        // means no member name is supplied, so the session user's name is used.
        Object rmiObject = TrackerFieldFactory.create();
        protectedSoapToRmi(soapObject, rmiObject, new HashMap());
        return rmiObject;
    }

    /**
     * Lets the caller override the member name through MEMBER_NAME. additionalInfo must not be
     * null, because it is read directly.
     */
    public Object soapToRmi(Object soapObject, Map additionalInfo) throws SoapMarshalingException {
        Object rmiObject = TrackerFieldFactory.create();
        protectedSoapToRmi(soapObject, rmiObject, additionalInfo);
        return rmiObject;
    }
    /**
     * Convert a Soap data object to a base rmi object.
     *
     * @param inputObject
     * @param outputObject
     * @throws SoapMarshalingException
     */
    @Override
    protected void protectedSoapToRmi(Object inputObject, Object outputObject) throws SoapMarshalingException {
        // Routes the superclass's two-argument entry point through the three-argument form, with
        // an empty map and therefore no member name override.
        protectedSoapToRmi(inputObject, outputObject, new HashMap());
    }

    protected void protectedSoapToRmi(Object inputObject, Object outputObject, Map additionalInfo) throws SoapMarshalingException {

        TrackerField2SoapDO inField = (TrackerField2SoapDO) inputObject;
        // The base attributes are copied from the nested field object into outputObject before any
        // type-specific work is done.
        super.protectedSoapToRmi(inField.getField(), outputObject);
        TrackerField outField = (TrackerField) outputObject;

        Map fieldMap = outField.getFieldMap();

        String inType = inField.getType();
        String outType = (String) smSoapToRmiFieldTypeMap.get(inType);
        // A SOAP type with no entry in the map is rejected here, before any flags on the output
        // are changed.
        if (outType == null) {
            throw new SoapMarshalingException("Unable to find RMI type for the SOAP type of " + inType);
        }

        int flags = outField.getFlags();
        // The type bit is ORed in, so any flags already present on the output object stay set.
        flags = flags | outField.getTypeFlagFromString(outType);
        outField.setFlags(flags);
        TrackerFieldValueSoapDOMarshaler vmarsh = TrackerFieldValueSoapDOMarshaler.getInstance();

        String memberName = (String) additionalInfo.get(MEMBER_NAME);
        // A null value and an empty string both count as absent and fall back to the session user.
        if (memberName == null || memberName.equals("")) {
            memberName = mSessionKey.getUserName();
        }
        // Branches are tried in order and the first matching predicate wins. Date fields carry
        // nothing beyond the base attributes and their type.
        if (TrackerField.isDateType(flags)) {
            // NO other attributes
        } else if (TrackerField.isSingleSelect(flags)) {
            outField.setDefaultValue(vmarsh.soapToRmi(inField.getDefValue(), memberName));
        } else if (TrackerField.isMultiSelect(flags)) {
            // The cast relies on the value marshaler returning a List when it is given the
            // defValues array.
            List fieldValueList = (List) vmarsh.soapToRmi(inField.getDefValues(), memberName);
            outField.setDefaultValues(fieldValueList);
        } else if (TrackerField.isText(flags)) {
            // Text fields carry only their display height and width.
            outField.setHeight(inField.getHeight());
            outField.setWidth(inField.getWidth());
        } else if (TrackerField.isUserSingleSelect(flags)
                || TrackerField.isUserMultiSelect(flags)) {

            // User-select fields take their defaults the same way as multi-select fields, and also
            // copy the user filter string.
            List fieldValueList = (List) vmarsh.soapToRmi(inField.getDefValues(), memberName);
            outField.setDefaultValues(fieldValueList);
            outField.setUserFilter(inField.getUserFilter());
        } else {
            // The flags are printed in hex; for example, flags of 300 appear as 12c in the
            // message.
            throw new SoapMarshalingException("Unrecognized data type: " + Integer.toHexString(flags));
        }

    }


    public Object rmiToSoap(Object inputObject) throws SoapMarshalingException {
        // The new TrackerField2SoapDO is filled in place. protectedRmiToSoap needs its nested
        // field object to exist already.
        Object outputObject = new TrackerField2SoapDO();
        protectedRmiToSoap(inputObject, outputObject);
        return outputObject;
    }

    @Override
    protected void protectedRmiToSoap(Object inputObject, Object outputObject) throws SoapMarshalingException {

        TrackerField2SoapDO outSoap = (TrackerField2SoapDO) outputObject;
        if (outSoap == null) {
            throw new SoapMarshalingException("Field object is null:" + outputObject);
        }

        TrackerField rmiField = (TrackerField) inputObject;
        // The base attributes are written into the nested field object, so an output without one
        // is rejected before any copying starts.
        if (outSoap.getField() == null)
            throw new SoapMarshalingException("Super TrackerField is null");
        super.protectedRmiToSoap(inputObject, outSoap.getField());

        int flags = rmiField.getFlags();
        // Only the bits under TYPE_MASK choose the SOAP type string; other flag bits have no
        // effect on the lookup.
        String outType =
                (String) smRmiToSoapFieldTypeMap.get(new Integer(flags & TrackerField.TYPE_MASK));

        outSoap.setType(outType);
        TrackerFieldValueSoapDOMarshaler vmarsh = TrackerFieldValueSoapDOMarshaler.getInstance();

        // The type predicates are tested in the same order as in protectedSoapToRmi.
        if (TrackerField.isDateType(flags)) {
            // NO other attributes
        } else if (TrackerField.isSingleSelect(flags)) {
            // A single-select default is held as a SimpleEntry and becomes one
            // TrackerFieldValueSoapDO.
            SimpleEntry entry = (SimpleEntry) rmiField.getDefaultValue();
            outSoap.setDefValue((TrackerFieldValueSoapDO)vmarsh.rmiToSoap(entry));
        } else if (TrackerField.isMultiSelect(flags)) {
            List l = (List) rmiField.getDefaultValues();
            // A multi-select default list becomes an array of TrackerFieldValueSoapDO.
            outSoap.setDefValues((TrackerFieldValueSoapDO[])vmarsh.rmiToSoap(l));
        } else if (TrackerField.isText(flags)) {
            outSoap.setHeight(rmiField.getHeight());
            outSoap.setWidth(rmiField.getWidth());
        } else if (TrackerField.isUserSingleSelect(flags)
                || TrackerField.isUserMultiSelect(flags)) {
            List userList = (List) rmiField.getDefaultValues();
            outSoap.setDefValues((TrackerFieldValueSoapDO[])vmarsh.rmiToSoap(userList));
            // The user filter is copied as it stands, next to the user default values.
            outSoap.setUserFilter(rmiField.getUserFilter());

        } else {
            throw new SoapMarshalingException("Unrecognized data type: " + Integer.toHexString(flags));
        }
    }
}
