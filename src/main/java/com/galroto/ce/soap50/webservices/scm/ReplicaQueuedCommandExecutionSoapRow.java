/*
 * A bean carrying one queued command for a repository over SOAP: an id, the command, the
 * repository name and named parameters. registerTypeMappings tells an Axis Call to serialize and
 * deserialize this class as a bean under the QName that SfQName gives for it. It also registers
 * SoapNamedValues, so the nested parameters field can be converted as well.
 */
package com.galroto.ce.soap50.webservices.scm;

import com.galroto.ce.soap50.types.SfQName;
import com.galroto.ce.soap50.types.SoapNamedValues;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Data row class
 */
public class ReplicaQueuedCommandExecutionSoapRow
{
    private String id;

    private String command;

    private String repositoryName;

    private SoapNamedValues parameters;

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getCommand()
    {
        return command;
    }

    public void setCommand(String command)
    {
        this.command = command;
    }

    public String getRepositoryName()
    {
        return repositoryName;
    }

    public void setRepositoryName(String repositoryName)
    {
        this.repositoryName = repositoryName;
    }

    public SoapNamedValues getParameters()
    {
        return parameters;
    }

    public void setParameters(SoapNamedValues parameters)
    {
        this.parameters = parameters;
    }

    /**
     * To be called on a Call before it sends or receives these rows, so that Axis can map the type
     * both ways.
     */
    public static void registerTypeMappings(Call call)
    {
        Class myClass = ReplicaQueuedCommandExecutionSoapRow.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn,
                new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        // The parameters field has its own type, which needs its own mapping for these rows to be
        // converted in full.
        SoapNamedValues.registerTypeMappings(call);
    }
}
