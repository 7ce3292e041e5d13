/*
 * Client-side proxy that turns each wiki operation into one SOAP RPC call on the wiki web service.
 * Every method follows the same sequence: it builds the service name, asks the parent class for a
 * Call, sets the operation name, declares the IN parameters and the return type, then invokes with
 * an argument array and casts the result. Only the parent class's state is shared across methods,
 * so calls can be made in any order.
 */
package com.jalvinex.sf.soap43.webservices.wiki;

import java.rmi.RemoteException;

import javax.xml.rpc.ParameterMode;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.XMLType;

import com.jalvinex.sf.soap43.types.SfQName;

import com.jalvinex.sf.soap43.webservices.ClientSoapStub;

/**
 * This stub class provides the local (client-side) implementation of the {@link IWikiAppSoap} 
 * interface.  It uses low-level SOAP RPC calls from the parent class {@link ClientSoapStub} to
 * do the actual work.
 * @see IWikiAppSoap
 */
public class WikiAppSoapStub extends ClientSoapStub implements IWikiAppSoap {


	/** 
	 * Constructor that sets the base URL of the SOAP API server.
	 */
	public WikiAppSoapStub(String soapServerUrl) {
		// Hands the server URL to the parent class; this class keeps no fields of its own.
		super(soapServerUrl);
	}
	
    /**
	 * See {@link IWikiAppSoap#createWikiPage}
	 */
    @Override
    public WikiPageSoapDO createWikiPage(String sessionId, String projectId, String name, String wikiText, String versionComment) throws RemoteException {

		// Every method in this class targets the same service: the namespace constant concatenated
		// with the wiki service name.
		String fullWebServiceName = WEBSVCS_NAMESPACE + WEBSVC_NAME_WIKISVCS;
		Call call = getServiceCall(fullWebServiceName);
		
		// Set up the soap marshalling.
		String webMethodName = "CreateWikiPage";
		call.setOperationName(webMethodName);
		// Parameters are added in the same order as the values in the invoke array below, because
		// Axis pairs them by position; reordering either side sends values under the wrong names.
		call.addParameter("sessionId", XMLType.XSD_STRING, ParameterMode.IN);
		call.addParameter("projectId", XMLType.XSD_STRING, ParameterMode.IN);
		// The wire name is wikiPageName even though the Java argument is called name.
		call.addParameter("wikiPageName", XMLType.XSD_STRING, ParameterMode.IN);
		call.addParameter("wikiText", XMLType.XSD_STRING, ParameterMode.IN);
		call.addParameter("versionComment", XMLType.XSD_STRING, ParameterMode.IN);
		// The return QName selects the deserializer; the cast below works because the mapping in
		// WikiPageSoapDO.registerTypeMappings pairs this QName with WikiPageSoapDO.
		call.setReturnType(SfQName.WIKI_PAGE_SOAP_DO);

		// Make the call.
		Object returnValue = call.invoke( webMethodName,
			new Object[] { sessionId, projectId, name, wikiText, versionComment }  );
		// A nil reply becomes null here, and a reply of any other type throws ClassCastException
		// rather than RemoteException.
		return (WikiPageSoapDO)returnValue;
    }


	/**
	 * See {@link IWikiAppSoap#deleteWikiPage}
	 */
	@Override
	public void deleteWikiPage(String sessionId, String wikiPageId) throws RemoteException {
		
		String fullWebServiceName = WEBSVCS_NAMESPACE + WEBSVC_NAME_WIKISVCS;
		Call call = getServiceCall(fullWebServiceName);
		 
		// Set up the soap marshalling.
		String webMethodName = "DeleteWikiPage";
		call.setOperationName(webMethodName);
		call.addParameter("sessionId", XMLType.XSD_STRING, ParameterMode.IN);
		call.addParameter("wikiPageId", XMLType.XSD_STRING, ParameterMode.IN);
		// AXIS_VOID declares that no return value is expected, so the result of invoke is ignored.
		call.setReturnType(XMLType.AXIS_VOID);
		  
		// Make the call.
		call.invoke(webMethodName, new Object[] { sessionId, wikiPageId });
			
	}


	/**
	 * See {@link IWikiAppSoap#getWikiPageData}
	 */
	@Override
	public WikiPageSoapDO getWikiPageData(String sessionId, String wikiPageId) throws RemoteException {
		
		String fullWebServiceName = WEBSVCS_NAMESPACE + WEBSVC_NAME_WIKISVCS;
		Call call = getServiceCall(fullWebServiceName);

		// Set up the soap marshalling.
		String webMethodName = "GetWikiPageData";
		call.setOperationName(webMethodName);
		call.addParameter("sessionId", XMLType.XSD_STRING, ParameterMode.IN);
		call.addParameter("wikiPageId", XMLType.XSD_STRING, ParameterMode.IN);
		// Same return mapping as createWikiPage; the page is looked up by its ID alone, with no
		// project ID.
		call.setReturnType(SfQName.WIKI_PAGE_SOAP_DO);

		// Make the call.
		Object returnValue = call.invoke( webMethodName, new Object[] { sessionId, wikiPageId }  );
		return (WikiPageSoapDO)returnValue;
	}

	/**
	 * See {@link IWikiAppSoap#getFormattedWikiPageText}
	 */
	@Override
	public String getFormattedWikiPageText(String sessionId, String wikiPageId) throws RemoteException {
		
		String fullWebServiceName = WEBSVCS_NAMESPACE + WEBSVC_NAME_WIKISVCS;
		Call call = getServiceCall(fullWebServiceName);

		// Set up the soap marshalling.
		String webMethodName = "GetFormattedWikiPageText";
		call.setOperationName(webMethodName);
		call.addParameter("sessionId", XMLType.XSD_STRING, ParameterMode.IN);
		call.addParameter("wikiPageId", XMLType.XSD_STRING, ParameterMode.IN);
		// Declared with SOAP_SAFE_STRING rather than XSD_STRING, and the result is cast straight
		// to String.
		call.setReturnType(SfQName.SOAP_SAFE_STRING);

		// Make the call.
		Object returnValue = call.invoke( webMethodName, new Object[] { sessionId, wikiPageId }  );
		return (String)returnValue;
	}

	/**
	 * See {@link IWikiAppSoap#getWikiPageDataByName}
	 */
	@Override
	public WikiPageSoapDO getWikiPageDataByName(String sessionId, String projectId, String wikiPageName) throws RemoteException {
		
		String fullWebServiceName = WEBSVCS_NAMESPACE + WEBSVC_NAME_WIKISVCS;
		Call call = getServiceCall(fullWebServiceName);

		// Set up the soap marshalling.
		String webMethodName = "GetWikiPageDataByName";
		call.setOperationName(webMethodName);
		call.addParameter("sessionId", XMLType.XSD_STRING, ParameterMode.IN);
		call.addParameter("projectId", XMLType.XSD_STRING, ParameterMode.IN);
		// The name lookup is scoped by projectId, so the same page name can resolve differently in
		// different projects.
		call.addParameter("wikiPageName", XMLType.XSD_STRING, ParameterMode.IN);
 		call.setReturnType(SfQName.WIKI_PAGE_SOAP_DO);

		// Make the call.
		Object returnValue = call.invoke( webMethodName, new Object[] { sessionId, projectId, wikiPageName }  );
		return (WikiPageSoapDO)returnValue;
	}

	/**
	 * See {@link IWikiAppSoap#getWikiPageList}
	 */
	@Override
	public WikiPageSoapList getWikiPageList(String sessionId, String projectId) throws RemoteException {
		
		String fullWebServiceName = WEBSVCS_NAMESPACE + WEBSVC_NAME_WIKISVCS;
		Call call = getServiceCall(fullWebServiceName);

		// Set up the soap marshalling.
		String webMethodName = "GetWikiPageList";
		call.setOperationName(webMethodName);
		call.addParameter("sessionId", XMLType.XSD_STRING, ParameterMode.IN);
		call.addParameter("projectId", XMLType.XSD_STRING, ParameterMode.IN);
		// WikiPageSoapList.registerTypeMappings also registers WikiPageSoapRow, so the rows inside
		// the list can be deserialized with it.
		call.setReturnType(SfQName.WIKI_PAGE_SOAP_LIST);

		// Make the call.
		Object returnValue = call.invoke( webMethodName, new Object[] { sessionId, projectId }  );
		// Returns the raw SOAP list; WikiPageSoapListMarshaler turns it into a WikiPageRow array
		// when callers need local rows.
		return (WikiPageSoapList)returnValue;
	}


	/**
	 * See {@link IWikiAppSoap#setWikiPageData}
	 */
    @Override
    public void setWikiPageData(String sessionId, WikiPageSoapDO wikiPageData) throws RemoteException {

		String fullWebServiceName = WEBSVCS_NAMESPACE + WEBSVC_NAME_WIKISVCS;
		Call call = getServiceCall(fullWebServiceName);

		// Set up the soap marshalling.
		String webMethodName = "SetWikiPageData";
		call.setOperationName(webMethodName);
		call.addParameter("sessionId", XMLType.XSD_STRING, ParameterMode.IN);
		// The page object is declared with the WIKI_PAGE_SOAP_DO QName so Axis encodes it with the
		// registered bean serializer instead of as a string.
		call.addParameter("wikiPageData", SfQName.WIKI_PAGE_SOAP_DO, ParameterMode.IN);
		// The server sends nothing back, so callers get no updated version number from this call.
		call.setReturnType(XMLType.AXIS_VOID);

		// Make the call.
		call.invoke( webMethodName, new Object[] { sessionId, wikiPageData }  );
    }


	/**
	 * See {@link IWikiAppSoap#addAttachment}
	 */
	@Override
	public void addAttachment(String sessionId, String wikiPageId, String fileId, String filename, String mimetype)
        																				throws RemoteException {
		
		String fullWebServiceName = WEBSVCS_NAMESPACE + WEBSVC_NAME_WIKISVCS;
		Call call = getServiceCall(fullWebServiceName);
		 
		// Set up the soap marshalling.
		String webMethodName = "AddAttachment";
		call.setOperationName(webMethodName);
		call.addParameter("sessionId", XMLType.XSD_STRING, ParameterMode.IN);
		call.addParameter("wikiPageId", XMLType.XSD_STRING, ParameterMode.IN);
		call.addParameter("fileId", XMLType.XSD_STRING, ParameterMode.IN);
		call.addParameter("filename", XMLType.XSD_STRING, ParameterMode.IN);
		// The Java argument mimetype goes out under the wire name mimeType; all five values are
		// plain strings sent in declaration order.
		call.addParameter("mimeType", XMLType.XSD_STRING, ParameterMode.IN);
		call.setReturnType(XMLType.AXIS_VOID);
			
		// Make the call.
		call.invoke(webMethodName, new Object[] { sessionId, wikiPageId, fileId, filename, mimetype });
	}

}
