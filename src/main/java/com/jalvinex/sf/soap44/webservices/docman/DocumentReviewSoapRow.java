/*
 * Bean holding one document review's identifiers, dates, status and reviewer usernames for a
 * DocumentReviewSoapList. Getters return what the setters stored. Only setTitle and setDescription
 * change their input, passing it through SoapSafeString before storing it. registerTypeMappings
 * maps the class to its simple name in the docman object namespace so a call can serialize it.
 */
package com.jalvinex.sf.soap44.webservices.docman;

import java.util.Date;

import com.jalvinex.sf.soap44.types.SfQName;
import com.jalvinex.sf.soap44.webservices.SoapSafeString;

import org.apache.axis.client.Call;

public class DocumentReviewSoapRow
{
    private String id;

    private String documentId;

    /**
     * This is a primitive int, so an unset version reads as 0 rather than null.
     */
    private int versionNumber;

    private String title;

    private String description;

    /**
     * Dates are kept by reference; neither the setters nor the getters copy them.
     */
    private Date dueDate;

    private Date endDate;

    private String status;

    /**
     * Reviewer arrays are stored as given and returned as the same reference, so later changes to
     * the array by the caller show through.
     */
    private String[] requiredReviewersUsernames;

    private String[] optionalReviewersUsernames;

    private String createdBy;

    private Date dateCreated;

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getDocumentId()
    {
        return documentId;
    }

    public void setDocumentId(String documentId)
    {
        this.documentId = documentId;
    }

    public int getVersionNumber()
    {
        return versionNumber;
    }

    public void setVersionNumber(int versionNumber)
    {
        this.versionNumber = versionNumber;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        // getTitle returns the value converted by toSoapSafeXMLString, not the original argument.
        this.title = SoapSafeString.toSoapSafeXMLString(title);
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        // The description gets the same conversion as the title, while status, createdBy and the
        // ids are stored unconverted.
        this.description = SoapSafeString.toSoapSafeXMLString(description);
    }

    public Date getDueDate()
    {
        return dueDate;
    }

    public void setDueDate(Date dueDate)
    {
        this.dueDate = dueDate;
    }

    public Date getEndDate()
    {
        return endDate;
    }

    public void setEndDate(Date endDate)
    {
        this.endDate = endDate;
    }

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public String[] getRequiredReviewersUsernames()
    {
        return requiredReviewersUsernames;
    }

    public void setRequiredReviewersUsernames(String[] requiredReviewersUsernames)
    {
        this.requiredReviewersUsernames = requiredReviewersUsernames;
    }

    public String[] getOptionalReviewersUsernames()
    {
        return optionalReviewersUsernames;
    }

    public void setOptionalReviewersUsernames(String[] optionalReviewersUsernames)
    {
        this.optionalReviewersUsernames = optionalReviewersUsernames;
    }

    public String getCreatedBy()
    {
        return createdBy;
    }

    public void setCreatedBy(String createdBy)
    {
        this.createdBy = createdBy;
    }

    public Date getDateCreated()
    {
        return dateCreated;
    }

    public void setDateCreated(Date dateCreated)
    {
        this.dateCreated = dateCreated;
    }

    public static void registerTypeMappings(Call call)
    {
        // Registers only this row type; DocumentReviewSoapList.registerTypeMappings registers the
        // same mapping alongside the list's own.
        call.registerTypeMapping(DocumentReviewSoapRow.class, new SfQName(SoapConstants.NSURI_DOCMAN_OBJ,
                                                                          DocumentReviewSoapRow.class.
                                                                          getSimpleName()),
                                 JavaBeanSerializerFactory.getInstance().getSerializerClass(), JavaBeanSerializerFactory.getInstance().getDeserializerClass());
    }
}
