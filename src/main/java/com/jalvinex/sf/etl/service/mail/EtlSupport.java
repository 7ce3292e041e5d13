package com.jalvinex.sf.etl.service.mail;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;

/**
 * This class connects to ETL listener service.
 * 
 */
public class EtlSupport {

	private Service mService;

	/**
	 * Constructor
	 */
	public EtlSupport() {
		mService = new Service();
	}

	/**
	 * To invoke ETL Listener Service
	 * 
	 * @param endPointUrl
	 *            ETL Listener Service Url
	 * @param methodName
	 *            Name of the method in ETL Listener Service to be invoked.
	 * @param inputParams
	 *            Parameters to be passed to this service
	 * @return Object Returns the response of this service.
	 * @throws RemoteException
	 */
	public Object invokeEtlSoapStub(String endPointUrl, String methodName, Object[] inputParams)
			throws RemoteException {
		Call call = getCall(endPointUrl, methodName);
		Object resp = call.invoke(inputParams);
		call.clearOperation();
		return resp;
	}

	/**
	 * To set the ETL Listener service Url
	 * 
	 * @param endPointUrl
	 *            ETL Listener Service Url
	 * @param methodName
	 *            Name of the method in ETL Listener Service to be invoked.
	 * @return Returns call object which will help to invoke ETL service
	 * @throws RemoteException
	 */
	private Call getCall(String endPointUrl, String methodName) throws RemoteException {
		Call call;
		try {
			call = (Call) mService.createCall();
		} catch (ServiceException e) {
			throw new RemoteException("Error creating service call", e);
		}
		try {
			call.setTargetEndpointAddress(new URL(endPointUrl));
			call.setOperationName(new QName("http://soapinterop.org/", methodName));
			return call;
		} catch (MalformedURLException e) {
			throw new RemoteException("Error accessing url: " + endPointUrl, e);
		}
	}
}
