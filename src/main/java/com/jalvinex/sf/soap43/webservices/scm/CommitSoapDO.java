package com.jalvinex.sf.soap43.webservices.scm;

import com.jalvinex.sf.soap43.types.SfQName;
import com.jalvinex.sf.soap43.webservices.SoapSafeString;
import com.jalvinex.sf.soap43.webservices.sfmain.ItemSoapDO;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP data object class for SCM Commit.
 *
 */
public class CommitSoapDO extends ItemSoapDO {
    // ------------------------------------------------------------------------
    // Public Data
    // ------------------------------------------------------------------------
    public final static String FILTER_CREATED_AFTER = "createdAfter";
    public final static String FILTER_CREATED_BEFORE = "createdBefore";
    public final static String FILTER_CREATED_BY = "createdBy";

    /**
     * The commit message.
     */
    private String commitMessage;

    // ------------------------------------------------------------------------
    // Public Methods
    // ------------------------------------------------------------------------

    /**
     * Gets the contents of the commitMessage property.
     *
     * @return The commit message.
     *
     * @see #setCommitMessage(String)
     */
    public String getCommitMessage() {
        return this.commitMessage;
    }

    /**
     * Sets the contents of the commit message property.
     *
     * @param value The commit message.
     *
     * @see #getCommitMessage()
     */
    public void setCommitMessage(String value) {
        // The message is stored after SoapSafeString.encode, so getCommitMessage returns the
        // encoded form.
        this.commitMessage = SoapSafeString.encode(value);
    }

    //--------------------------------------------------------------------------
    /**
     * Full name of the user who created the commit.
     */
    private String createdByFullname;

    /**
     * Gets the user's full name.
     *
     * @return The user's full name
     */
    public String getCreatedByFullname() {
        return this.createdByFullname;
    }

    /**
     * Sets the user's full name.
     *
     * @param value The user's full name
     */
    public void setCreatedByFullname(String value) {
        // The full name is stored as given, with no SoapSafeString encoding, unlike the commit
        // message.
        this.createdByFullname = value;
    }

    //--------------------------------------------------------------------------
    /**
     * The files in this commit.
     */
    private ScmFileSoapList files;

    /**
     * Gets the contents of the files property.
     *
     * @return The set of files in this commit.
     *
     * @see #setFiles(ScmFileSoapList)
     */
    public ScmFileSoapList getFiles() {
        // May return null. The marshaler then leaves the RMI commit's files unset.
        return this.files;
    }

    /**
     * Sets the contents of the files property.
     *
     * @param value The set of files in this commit.
     *
     * @see #getFiles()
     */
    public void setFiles(ScmFileSoapList value) {
        // Null is allowed. CommitSoapDOMarshaler skips the files in both directions when they are
        // null.
        this.files = value;
    }

    //--------------------------------------------------------------------------

    /**
     * Special method for marshaler access. Registers structures used to
     * construct this object.
     *
     * @param call SOAP call.
     */
    public static void registerTypeMappings(Call call) {
        // Register mappings for the items in this object...
        ScmFileSoapList.registerTypeMappings(call);
        // The file row mapping is registered here directly, alongside the list mapping, so both
        // nested file types are mapped by this one call.
        ScmFileSoapRow.registerTypeMappings(call);

        // Register mappings...
        call.registerTypeMapping(
                CommitSoapDO.class,
                new SfQName("urn:soap.sf.jalvinex.com", "CommitSoapDO"),
                new BeanSerializerFactory(CommitSoapDO.class,
                    new SfQName("urn:soap.sf.jalvinex.com", "CommitSoapDO")),
                new BeanDeserializerFactory(CommitSoapDO.class,
                    new SfQName("urn:soap.sf.jalvinex.com", "CommitSoapDO")));

        // Register mappings for the parent...
        ItemSoapDO.registerTypeMappings(call);
    }

    /**
     * Constructor. Creates an uninitialized instance.
     */
    public CommitSoapDO() {
        super();
    }
}
