package com.galroto.ce.soap50.webservices.filestorage;

import com.galroto.ce.soap50.webservices.ClientSoapStub;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import javax.activation.DataHandler;
import javax.xml.namespace.QName;

import org.apache.axis.attachments.AttachmentPart;
import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.JAFDataHandlerDeserializerFactory;
import org.apache.axis.encoding.ser.JAFDataHandlerSerializerFactory;

public class FileStorageAppSoapStub extends ClientSoapStub implements IFileStorageAppSoap {

    public FileStorageAppSoapStub(String pServiceUrl) {
        super(pServiceUrl);
    }

    public String uploadFile(String pSessionId, DataHandler pFile) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add((pSessionId == null) ? pSessionId : pSessionId.replaceAll("\u0000", " "));

        paramList.add(pFile);
        Call call = getServiceCall("uploadFile");

        call.registerTypeMapping(DataHandler.class, new QName("AttachmentService", "DataHandler"), 
                JAFDataHandlerSerializerFactory.class, JAFDataHandlerDeserializerFactory.class);
        Object  soapResult = call.invoke(paramList.toArray(new Object[0]));
        return (String) soapResult;
    }

    
    public DataHandler downloadFile(String pSessionId, String pFileId) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add((pSessionId == null) ? pSessionId : pSessionId.replaceAll("\u0000", " "));

        paramList.add((pFileId == null) ? pFileId : pFileId.replaceAll("\u0000", " "));

        Call call = getServiceCall("downloadFile");

        call.registerTypeMapping(DataHandler.class, new QName("AttachmentService", "DataHandler"), 
                JAFDataHandlerSerializerFactory.class, JAFDataHandlerDeserializerFactory.class);
        Object  soapResult = call.invoke(paramList.toArray(new Object[0]));
        if (soapResult instanceof AttachmentPart) {
            return ((AttachmentPart) soapResult).getActivationDataHandler();    
        }
        return (DataHandler) soapResult;        
    }


    public DataHandler downloadFileDirect(String pSessionId, String pContainerPath, String pRawFileId)
            throws RemoteException {
        List paramList = new ArrayList();

        paramList.add((pSessionId == null) ? pSessionId : pSessionId.replaceAll("\u0000", " "));

        paramList.add((pContainerPath == null) ? pContainerPath : pContainerPath.replaceAll("\u0000", " "));

        paramList.add((pRawFileId == null) ? pRawFileId : pRawFileId.replaceAll("\u0000", " "));

        Call call = getServiceCall("downloadFileDirect");

        call.registerTypeMapping(DataHandler.class, new QName("AttachmentService", "DataHandler"), 
                JAFDataHandlerSerializerFactory.class, JAFDataHandlerDeserializerFactory.class);
        Object  soapResult = call.invoke(paramList.toArray(new Object[0]));
        if (soapResult instanceof AttachmentPart) {
            return ((AttachmentPart) soapResult).getActivationDataHandler();    
        }
        return (DataHandler) soapResult;        
    }
}
