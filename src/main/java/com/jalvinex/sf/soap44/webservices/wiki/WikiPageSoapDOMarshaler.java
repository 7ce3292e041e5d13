/*
 * Converts wiki pages between the server's WikiPageDO and the SOAP WikiPageSoapDO.
 * ItemSoapDOMarshaler copies the shared item fields first, and then this class copies the text,
 * version and version comment. WikiAppSoap gets the shared instance through getInstance, uses
 * rmiToSoap for its responses and uses soapToRmi for updates.
 */
package com.jalvinex.sf.soap44.webservices.wiki;

import com.jalvinex.sf.server.services.wiki.WikiPageDO;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;
import com.jalvinex.sf.soap44.webservices.sfmain.ItemSoapDOMarshaler;

public class WikiPageSoapDOMarshaler
        extends ItemSoapDOMarshaler {

    private static SoapMarshaler smInstance;

    private WikiPageSoapDOMarshaler() {
    }

    /**
     * The instance is created on the first call and reused after that; the private constructor
     * leaves this method as the only way to obtain one.
     */
    public static SoapMarshaler getInstance() {
        if (smInstance == null) {
            smInstance = new WikiPageSoapDOMarshaler();
        }
        return smInstance;
    }

    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        WikiPageDO wikiPage = (WikiPageDO) createRmiObject(WikiPageDO.class);
        protectedSoapToRmi(soapObject, wikiPage);
        return wikiPage;
    }

    protected void protectedSoapToRmi(Object soapObject, Object rmiObject)
        throws SoapMarshalingException {
        super.protectedSoapToRmi(soapObject,rmiObject);
        WikiPageDO wiki = (WikiPageDO) rmiObject;
        WikiPageSoapDO ws = (WikiPageSoapDO) soapObject;
        // The key is built from the id copied in the superclass step and the version: id page1
        // with version 3 gives page1.3. WikiAppSoap.setWikiPageData later replaces it with the key
        // returned by storeText.
        wiki.setFileKey(new GuidKey(wiki.getId() + "." + ws.getWikiPageVersion()));
        wiki.setLatestVersion(ws.getWikiPageVersion());
        wiki.setVersionComment(ws.getVersionComment());
        wiki.setWikiText(ws.getWikiText());
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        // create and return a wiki page soap DO
        WikiPageSoapDO wikiPage = (WikiPageSoapDO)createSoapObject(WikiPageSoapDO.class);
        protectedRmiToSoap(wikiPage,rmiObject);
        
        return wikiPage;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
        throws SoapMarshalingException {
        // The superclass fills the inherited item fields before the wiki-specific fields are set
        // below.
        super.protectedRmiToSoap(soapObject,rmiObject);
        WikiPageDO wiki = (WikiPageDO)rmiObject;
        WikiPageSoapDO wikiPageSoap = (WikiPageSoapDO) soapObject;
        wikiPageSoap.setWikiText(wiki.getWikiText());
        wikiPageSoap.setWikiPageVersion(wiki.getCurrentVersion());
        wikiPageSoap.setVersionComment(wiki.getVersionComment());
    }
}
