/*
 * Converts a list of slim SCM file rows into an array of named-value groups for SOAP responses,
 * one group per file keyed by the file's ID. It works in the server-to-client direction only, and
 * soapToRmi always throws.
 */
package com.jalvinex.sf.soap43.webservices.scm;

import com.jalvinex.sf.soap43.types.SfQName;
import com.jalvinex.sf.soap43.types.SoapNamedValues;

import java.util.Iterator;
import java.util.List;

import com.jalvinex.sf.soap43.marshaling.AbstractStatelessSoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

public class ScmFileListToNamedValuesSoapMarshaler extends AbstractStatelessSoapMarshaler {

    /**
     * One instance is created eagerly and returned by every getInstance call; it has no instance
     * fields, so all callers share it.
     */
    private static ScmFileListToNamedValuesSoapMarshaler smSingleton =
            new ScmFileListToNamedValuesSoapMarshaler();

    private ScmFileListToNamedValuesSoapMarshaler() {}

    public static ScmFileListToNamedValuesSoapMarshaler getInstance() {
        return smSingleton;
    }

    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        throw new SoapMarshalingException("This method is not supported by this marshaler.");
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        // The input must be a List of ScmFileSoapRowSlim. A null input throws NullPointerException
        // at iterator(), and an empty list yields an empty array.
        List<ScmFileSoapRowSlim> soapFileList = (List<ScmFileSoapRowSlim>)rmiObject;
        Iterator soapFileIterator = soapFileList.iterator();
        int index = 0;
        // The array is sized from the list before the loop, and index advances once per element,
        // so a list of 3 files fills slots 0, 1 and 2 exactly.
        SoapNamedValues[] soapNamedValuesList = new SoapNamedValues[soapFileList.size()];

        while (soapFileIterator.hasNext()) {
            ScmFileSoapRowSlim currentScmFile = (ScmFileSoapRowSlim)soapFileIterator.next();
            // Each group holds five values in a fixed order, named by the local parts of the
            // SfQName constants: filename, version, status, reference filename and commit message.
            // Only the status goes through StringHelper.toString; the other values are passed as
            // the getters return them.
            SoapNamedValues currentNamedValuePair =
                    new SoapNamedValues(
                            String.valueOf(currentScmFile.getId()),
                            new SoapNamedValue[] {
                                new SoapNamedValue(SfQName.SF_FILENAME.getLocalPart(),
                                                   currentScmFile.getFilename()),
                                new SoapNamedValue(SfQName.SF_VERSION.getLocalPart(),
                                                   currentScmFile.getVersion()),
                                new SoapNamedValue(SfQName.SF_STATUS.getLocalPart(),
                                                   StringHelper.toString(currentScmFile.getStatus())),
                                new SoapNamedValue(SfQName.SF_REF_FILENAME.getLocalPart(),
                                                   currentScmFile.getRefFilename()),
                                new SoapNamedValue(SfQName.SF_COMMIT_MESSAGE.getLocalPart(),
                                                   currentScmFile.getCommitMessage())
                            });
            soapNamedValuesList[index++] = currentNamedValuePair;
        }

        return soapNamedValuesList;
    }
}
