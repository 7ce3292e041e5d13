/*
 * Converts a role's path rules in both directions between a RolePathList and SoapNamedValues, held
 * as two parallel arrays in which index i pairs a path with its access value. It keeps no fields
 * between conversions, so one shared instance is returned to every caller. Each public method
 * creates the empty target and lets the protected method fill it.
 */
package com.galroto.ce.soap50.webservices.rbac;

import com.galroto.ce.soap50.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshalingException;
import com.galroto.ce.soap50.types.SoapNamedValues;
import com.jalvinex.sf.server.services.access.rbac.RolePathList;
import com.jalvinex.sf.server.services.access.rbac.RolePathRow;

import java.util.Iterator;

/**
 * Converts the path rules of a role in a repository between the server-side RolePathList and
 * SoapNamedValues, where each name is a repository path (the row's value) and its value the
 * access given there (the row's type).
 */
public class RolePathSoapListMarshaler extends AbstractSoapMarshaler {
    private static SoapMarshaler smInstance = new RolePathSoapListMarshaler();

    private RolePathSoapListMarshaler() {
    }

    public static SoapMarshaler getInstance() {
        return smInstance;
    }

    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        // Always starts from a fresh list; protectedSoapToRmi appends to whatever list it is
        // given.
        RolePathList rolePaths = new RolePathList();
        protectedSoapToRmi(soapObject, rolePaths);
        return rolePaths;
    }

    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        SoapNamedValues soapValues = (SoapNamedValues) soapObject;
        String[] names = soapValues.getNames();
        String[] values = soapValues.getValues();
        // Null names means there are no rules: the list stays empty and values is not checked at
        // all.
        if (names == null) {
            return;
        }
        // For example, two names with only one value fail here, instead of reading past the end of
        // values.
        if (values == null || values.length != names.length) {
            throw new SoapMarshalingException("Role paths need one access value per path");
        }
        // Rows are appended in array order, so the order of the paths is kept.
        for (int i = 0; i < names.length; i++) {
            RolePathRow row = new RolePathRow();
            row.setValue(names[i]);
            row.setType(values[i]);
            ((RolePathList) rmiObject).add(row);
        }
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        SoapNamedValues soapValues = new SoapNamedValues();
        protectedRmiToSoap(soapValues, rmiObject);
        return soapValues;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        RolePathList rolePaths = (RolePathList) rmiObject;
        // Both arrays are sized from size() and filled during iteration, so the list must not
        // change while the loop runs.
        String[] names = new String[rolePaths.size()];
        String[] values = new String[names.length];
        int i = 0;
        // i advances together with the iterator, so each name and value share the row's position.
        for (Iterator rows = rolePaths.iterator(); rows.hasNext(); i++) {
            RolePathRow row = (RolePathRow) rows.next();
            names[i] = row.getValue();
            values[i] = row.getType();
        }
        ((SoapNamedValues) soapObject).setNames(names);
        ((SoapNamedValues) soapObject).setValues(values);
    }
}
