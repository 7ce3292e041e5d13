/*
 * Builds a NewsPostSoapRow from either a news post path string or a NewsPost.Summary. For a path,
 * it takes the project from the path components and fetches the project item with the marshaler's
 * session key to fill the project fields. For a summary, it copies the values field by field. Any
 * other input leaves every row field null.
 */
package com.jalvinex.sf.soap44.webservices.news;

import java.util.Arrays;

import com.jalvinex.sf.common.SfException;
import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.server.services.ItemRetriever;
import com.jalvinex.sf.server.services.news.NewsPost;
import com.jalvinex.sf.server.types.Association;
import com.jalvinex.sf.server.types.Item;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.ItemPathIdentity;
import com.jalvinex.sf.server.types.ItemPathRep;
import com.jalvinex.sf.soap44.types.ItemPathConverter;

import com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

public class NewsPostSoapRowMarshaler extends AbstractSoapMarshaler {
    private static SoapMarshaler smInstance = null;

    private NewsPostSoapRowMarshaler() {
        super();
    }

    public static SoapMarshaler getInstance() {
        if (smInstance == null) {
            smInstance = new NewsPostSoapRowMarshaler();
        }
        return smInstance;
    }

    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        return null;
    }

    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException {
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        // Null input gives a null row, which the list marshaler stores as-is.
        if (null == rmiObject) {
            return null;
        }
        NewsPostSoapRow row = new NewsPostSoapRow();
        protectedRmiToSoap(row, rmiObject);
        return row;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        if (rmiObject instanceof String) {
            NewsPostSoapRow soapRow = (NewsPostSoapRow) soapObject;
            String newsPostPathStr = (String) rmiObject;
            ItemPath itemPath = ItemPath.getPathFromString(newsPostPathStr);

            // the news post is in the project;
            if (itemPath.getPathComponents().length == 3) {
                ItemPathIdentity[] ancestors = itemPath.getAncestors();
                // The second ancestor identity supplies the project id, which is used both for the
                // row and for the item lookup.
                String projectIdStr = ancestors[1].getIdAsString();
                ItemPathRep itemPathRep = new ItemPathRep();
                itemPathRep.setPathComponents(itemPath.getPathComponents());
                // The folder string is the whole post path, converted from an ItemPathRep built on
                // all three components.
                soapRow.setFolderPathString(ItemPathConverter.getInstance().rmi2soap(itemPathRep));
                soapRow.setProjectId(projectIdStr);
                try {
                    // Uses the session key from the base marshaler, and the lookup can throw
                    // SfException.
                    Item projectItem = ItemRetriever.getInstance().getItem(getSessionKey(), projectIdStr);
                    soapRow.setProjectTitle(projectItem.getSummary());
                    itemPathRep = new ItemPathRep();
                    // Keeps components 0 and 1, so a three-component post path yields the
                    // two-component project path.
                    itemPathRep.setPathComponents(Arrays.copyOfRange(itemPath.getPathComponents(), 0, 2));
                    soapRow.setProjectPathString(ItemPathConverter.getInstance().rmi2soap(itemPathRep));
                    soapRow.setTitle(projectItem.getSummary());
                } catch (SfException e) {
                    // Wrapped as SfSystemException, the type NewsAppSoap catches and turns into
                    // SystemFault.
                    throw new SfSystemException(e);
                }
            }
        } else if (rmiObject instanceof NewsPost.Summary) {
            NewsPost.Summary newsPostSummary = (NewsPost.Summary) rmiObject;
            NewsPostSoapRow soapRow = (NewsPostSoapRow) soapObject;
            Association.Summary createdBy = newsPostSummary.getCreatedBy(); 
            // Ids are rendered with toString, and both path strings come from
            // ItemPath.convertToString with the flag set to true.
            soapRow.setProjectId(newsPostSummary.getProjectId().toString());
            soapRow.setProjectTitle(newsPostSummary.getProjectTitle());
            soapRow.setId(newsPostSummary.getId().toString());
            soapRow.setTitle(newsPostSummary.getSummary());
            soapRow.setBody(newsPostSummary.getBody());
            soapRow.setCreatedOn(newsPostSummary.getCreatedOn());
            soapRow.setProjectPathString(ItemPath.convertToString(newsPostSummary.getProjectPath(), true));
            soapRow.setFolderPathString(ItemPath.convertToString(newsPostSummary.getFolderPath(), true));
            // The creator's username and full name come from the association summary read above.
            soapRow.setCreatedByUsername(createdBy.getUsername());
            soapRow.setCreatedByFullName(createdBy.getFullname());
        }
    }
}
