package com.jalvinex.sf.soap44.webservices.wiki;

import com.jalvinex.sf.soap44.types.SfQName;
import com.jalvinex.sf.soap44.webservices.SoapSafeString;
import com.jalvinex.sf.soap44.webservices.sfmain.ItemSoapDO;

import java.util.Date;

import org.apache.axis.client.Call;

/**
 * This object holds all the information (through its superclass) associated with a Wiki page.
 */
public class WikiPageSoapDO extends ItemSoapDO {
    /** The text for the wiki page */
    private String wikiText;
    /** The wiki page version number */
    private int wikiPageVersion;
    /** The date this version was created */
    private Date dateVersionCreated;
    /** The person who created the version */
    private String versionCreatedBy;
    /** The comment associated with this version */
    private String versionComment;

    /**
     * The text fields start as the SoapSafeString default. wikiPageVersion starts at 0 and
     * dateVersionCreated starts as null.
     */
    public WikiPageSoapDO() {
        super();
        wikiText = SoapSafeString.getDefaultObject();
        versionCreatedBy = SoapSafeString.getDefaultObject();
        versionComment = SoapSafeString.getDefaultObject();
    }

    public String getWikiText() {
        return wikiText;
    }
    
    public void setWikiText(String wikiText) {
        this.wikiText = wikiText;
    }
    
    /**
     * setWikiPageData checks this version against the stored page. The marshaler also uses it to
     * build the stored file key.
     */
    public int getWikiPageVersion() {
        return wikiPageVersion;
    }
    
    public void setWikiPageVersion(int wikiPageVersion) {
        this.wikiPageVersion = wikiPageVersion;
    }        
    
    /**
     * Holds the date when this revision of the Wiki page was modified.
     */
    public Date getDateVersionCreated(){
        return dateVersionCreated;
    }
    
    /**
     * Sets the date when this revision of the Wiki page was modified.
     */
    public void setDateVersionCreated(Date dateVersionCreated){
        this.dateVersionCreated = dateVersionCreated;
    }
    
    /**
     * Gets the login name of the user who created this version.
     */
    public String getVersionCreatedBy(){
        return versionCreatedBy;
    }
    
    /**
     * Sets the login name of the user who created this version.
     */
    public void setVersionCreatedBy(String versionCreatedBy){
        this.versionCreatedBy = versionCreatedBy;
    }
    
    /**
     * Gets the version comment.
     */
    public String getVersionComment(){
        return versionComment;
    }
    
    /**
     * Sets the version comment.
     */
    public void setVersionComment(String versionComment){
        this.versionComment = versionComment;
    }
    
    /**
     * This registers the page type and then the ItemSoapDO mappings. Both are needed because the
     * page's inherited fields travel with it.
     */
    public static void registerTypeMappings(Call call)
    {
        call.registerTypeMapping(
            WikiPageSoapDO.class, 
            new SfQName("http://soap.vendor.example/sf/soap50/webservices/wiki", "WikiPageSoapDO"));
        ItemSoapDO.registerTypeMappings(call);
    }
}
