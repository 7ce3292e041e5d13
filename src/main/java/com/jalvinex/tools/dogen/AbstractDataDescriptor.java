package com.jalvinex.tools.dogen;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.w3c.dom.Element;

/**
 * This abstract class is the root class for the descriptor objects that describe the
 * operation of the generator.  This class specifically provides common methods for the
 * derived classes to utlize.  It provides common properties and methods specific to
 * classes that describe object data (i.e., fields, etc).
 */
public abstract class AbstractDataDescriptor
    implements DataDescriptor
{
    // names of XML tags that *are* shared between data descriptor types
    private static final String DATA_FIELDS_TAG = "data-fields";
    /**
     * Tag and attribute names below must match the descriptor XML exactly; a lookup with a
     * different spelling finds no element and is treated as an absent block.
     */
    private static final String DATA_FIELD_TAG  = "data-field";
    private static final String CONSTANTS_TAG   = "constants";
    private static final String CONSTANT_TAG    = "constant";

    // common possible values for attributes across descriptor types
    protected static final String YES = "yes";
    protected static final String NO  = "no";

    // the name of the descriptor file that was used to construct the object
    private String mSourceName;

    // the last modified value for the descriptor file that was used to construct the object
    private long mLastModified;

    /**
     * Collects types passed to addUnsupportedType, kept in the order they were added.
     */
    private List mUnsupportedTypes = new ArrayList();


    /**
     * Sets the name of the descriptor file that is the source of the data descriptor.  This
     * will be used by code generator objects to write a signature into the generated source
     * code.
     *
     * @param sourceName the name of the descriptor file that the data descriptor was read
     * from
     */
    protected void setSourceName(final String sourceName)
    {
        mSourceName = sourceName;
    }


    /**
     * Returns the name of the file that was used to construct the data descriptor.  If no name
     * was given previously to setSourceName(), the string '[unknown]' is returned.
     *
     * @return the name of the descriptor file that the data descriptor was read from
     */
    protected String getSourceName()
    {
        return mSourceName != null ? mSourceName : "[unknown]";
    }


    /**
     * Sets the last modified value of the descriptor file that is about to be compiled into the
     * XML Document object provided by the derived class when it is initialized.
     *
     * @param lastModified the lastModified() value of the descriptor file that is used to construct
     * this class
     */
    protected void setLastModified(final long lastModified)
    {
        mLastModified = lastModified;
    }


    /**
     * Determines whether or not code generation should occur by comparing the lastModified()
     * value of the descriptor file with the lastModified() value of the file that is about to be
     * generated.  If the generated file does not exist, then clearly the descriptor file must be
     * processed for code generation to occur.
     *
     * @param targetFile the file that is about to be written to
     *
     * @return <CODE>true</CODE> if the descriptor file's last modified value is greater than the
     * generated file's last modified value or if the generated file does not exist, and
     * <CODE>false</CODE> otherwise
     */
    protected boolean isGenerationRequired(final File targetFile,
                                           final boolean  force)
    {
        // Force skips the timestamp comparison entirely, even when the target is newer than the
        // descriptor.
        if (force)
        {
            return true;
        }
        else if (!targetFile.exists() || (mLastModified > targetFile.lastModified()))
        {
            // The comparison is strict, so equal timestamps count as up to date and nothing is
            // regenerated.
            return true;
        }
        else
        {
            return false;
        }
    }


    /**
     * Returns a linked hash map containing the constant descriptor objects that are defined
     * under the <i>constants</i> XML tag, or a hash map of size zero.
     *
     * @param elDoc the DataDescriptor document object
     *
     * @return a linked hash map containing the constant descriptor objects that are defined
     * 		  under the <i>constants</i> XML tag, or a hash map of size zero
     */
    protected LinkedHashMap getConstantDescriptors(final Element elDoc)
        throws DOGeneratorException
    {
        // LinkedHashMap keeps the constants in the order they appear in the descriptor, so callers
        // iterate them in declaration order.
        LinkedHashMap constants = new LinkedHashMap();

        Element elConstants = DOUtils.getFirstChildOfType(elDoc, CONSTANTS_TAG);
        if (elConstants == null)
        {
            return constants;
        }

        for (Element elConstant = DOUtils.getFirstChildOfType(elConstants, CONSTANT_TAG);
             elConstant != null;
             elConstant = DOUtils.getNextChildOfType(elConstant, CONSTANT_TAG))
        {
            Constant constant = new Constant(elConstant);
            // Constant names must be unique. A repeated name aborts the whole read instead of
            // letting the later entry replace the earlier one. The get() check works as a
            // duplicate test because stored values are never null.
            if (constants.get(constant.getName()) != null)
            {
                throw new DOGeneratorException("Duplicate definition of constant: " + constant.getName());
            }

            constants.put(constant.getName(), constant);
        }

        return constants;
    }


    /**
     * Returns a linked hash map containing the field descriptor objects that are defined under
     * the <i>data-fields</i> XML tag, or a hash map of size zero.
     *
     * @param elDoc the DataDescriptor document object
     *
     * @return a linked hash map containing the field descriptor objects that are defined
     * 		  under the <i>data-fields</i> XML tag, or a hash map of size zero
     */
    protected LinkedHashMap getDataFieldDescriptors(final Element elDoc)
        throws DOGeneratorException
    {
        // LinkedHashMap keeps the data fields in descriptor order.
        LinkedHashMap dataFields = new LinkedHashMap();

        Element elDataFields = DOUtils.getFirstChildOfType(elDoc, DATA_FIELDS_TAG);
        if (elDataFields == null)
        {
            return dataFields;
        }

        for (Element elDataField = DOUtils.getFirstChildOfType(elDataFields, DATA_FIELD_TAG);
             elDataField != null;
             elDataField = DOUtils.getNextChildOfType(elDataField, DATA_FIELD_TAG))
        {
            DataField dataField = new DataField(elDataField);
            // Data field names must be unique; a repeat throws before the second field is stored.
            if (dataFields.get(dataField.getName()) != null)
            {
                throw new DOGeneratorException("Duplicate definition of data field: " + dataField.getName());
            }

            dataFields.put(dataField.getName(), dataField);
        }

        return dataFields;
    }


    /**
     * Records a type the descriptor could not support; entries are kept in call order and never
     * removed.
     */
    protected void addUnsupportedType(final UnsupportedType unsupportedType)
    {
        mUnsupportedTypes.add(unsupportedType);
    }


    protected UnsupportedType[] getUnsupportedTypes()
    {
        // Returns a new array each call. An empty list gives a zero-length array, never null.
        return (UnsupportedType[])mUnsupportedTypes.toArray(new UnsupportedType[0]);
    }
}
