/*
 * Carries one wiki page row as a plain bean with a no-argument constructor and a getter and setter
 * per field, the shape Axis bean serializers need to move it through a SOAP call. Before a Call
 * sends or receives this type, registerTypeMappings must be run on that Call to bind the class to
 * its qualified name.
 */
package com.jalvinex.sf.soap44.webservices.wiki;

import java.util.Date;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Transport class for a single WikiPage row object.
 */
public class WikiPageSoapRow {
    // Member Variables
    // --------------------------------------------------------------------------

    private String id;
    private String wikiPageName;
    /**
     * Being a primitive int, this reads as 0 when never set, while the other fields read as null.
     */
    private int wikiPageVersion;
    private Date dateVersionCreated;
    private String versionCreatedBy;

    // Constructors
    // --------------------------------------------------------------------------

    /**
     * Creates a new WikiPageSoapRow object.
     */
    public WikiPageSoapRow() {
    }

    // Bean Property Accessors
    // --------------------------------------------------------------------------

    public String getId() {
        return id;
    }

    public void setId(String pId) {
        id = pId;
    }

    public String getWikiPageName() {
        return wikiPageName;
    }

    public void setWikiPageName(String pWikiPageName) {
        wikiPageName = pWikiPageName;
    }

    public int getWikiPageVersion() {
        return wikiPageVersion;
    }

    public void setWikiPageVersion(int pWikiPageVersion) {
        wikiPageVersion = pWikiPageVersion;
    }

    public Date getDateVersionCreated() {
        // Returns the stored Date itself, so changes made by a caller show up in this row.
        return dateVersionCreated;
    }

    public void setDateVersionCreated(Date pDateVersionCreated) {
        dateVersionCreated = pDateVersionCreated;
    }

    public String getVersionCreatedBy() {
        return versionCreatedBy;
    }

    public void setVersionCreatedBy(String pVersionCreatedBy) {
        versionCreatedBy = pVersionCreatedBy;
    }

    // Static Helpers
    // --------------------------------------------------------------------------

    public static void registerTypeMappings(Call pCall) {
        QName qNameType = new QName("", "WikiPageSoapRow");
        // Both factories get the same class and name, so the mapping covers serializing and
        // deserializing.
        pCall.registerTypeMapping(WikiPageSoapRow.class, qNameType, new BeanSerializerFactory(WikiPageSoapRow.class, qNameType), new BeanDeserializerFactory(WikiPageSoapRow.class, qNameType));
    }
}
