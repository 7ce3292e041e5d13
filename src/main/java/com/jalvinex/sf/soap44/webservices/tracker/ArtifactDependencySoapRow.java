package com.jalvinex.sf.soap44.webservices.tracker;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

import com.jalvinex.sf.soap44.types.SfQName;

/**
 * The SOAP equivalent of the ArtifactDependencyRow.
 */
public class ArtifactDependencySoapRow
{
	/**
	 * Text values are stored as given. Unlike TaskSoapRow, nothing here goes through makeSafe.
	 */
	private String    originId;
	private String    originTitle;
	private String    targetId;
	private String    targetTitle;
	private String    description;
	private String    originStatus;
	private String    targetStatus;
	/**
	 * The two status-class values are filled only on the way out to SOAP. The row marshaler does
	 * not copy them back into the server row.
	 */
	private String    originStatusClass;
	private String    targetStatusClass;
	/**
	 * Defaults to false when a message leaves it out.
	 */
	private boolean   hasViewPermission;
	
	/**
	 * Construct
	 */
	public ArtifactDependencySoapRow()
	{
		// The public no-argument constructor is required by BeanDeserializerFactory.
		super();
	}
	
	
	/**
	 * @return Returns the origin id.
	 */
	public String getOriginId() {
		return originId;
	}
	
	/**
	 * @param originId The origin id to set.
	 */
	public void setOriginId(String originId) {
		this.originId = originId;
	}
	
	/**
	 * @return Returns the originTitle.
	 */
	public String getOriginTitle() {
		return originTitle;
	}
	
	/**
	 * @param originTitle The originTitle to set.
	 */
	public void setOriginTitle(String originTitle) {
		this.originTitle = originTitle;
	}
	
	/**
	 * @return Returns the Target id.
	 */
	public String getTargetId() {
		return targetId;
	}
	
	/**
	 * @param targetId The Target id to set.
	 */
	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}
	
	/**
	 * @return Returns the targetTitle.
	 */
	public String getTargetTitle() {
		return targetTitle;
	}
	
	/**
	 * @param targetTitle The targetTitle to set.
	 */
	public void setTargetTitle(String targetTitle) {
		this.targetTitle = targetTitle;
	}
	
	/**
	 * @return Returns the description.
	 */
	public String getDescription() {
		return description;
	}
	
	/**
	 * @param description The description to set.
	 */
	public void setDescription(String description) {
		this.description = description;
	}

    /**
     * @return String originStatus
     */
    public String getOriginStatus()
    {
        return originStatus;
    }

    /**
     * @param originStatus originStatus to set
     */
    public void setOriginStatus(String originStatus)
    {
        this.originStatus = originStatus;
    }

    /**
     * @return String targetStatus
     */
    public String getTargetStatus()
    {
        return targetStatus;
    }

    /**
     * @param targetStatus targetStatus to set
     */
    public void setTargetStatus(String targetStatus)
    {
        this.targetStatus = targetStatus;
    }

    /**
     * @return String originStatusClass
     */
    public String getOriginStatusClass()
    {
        return originStatusClass;
    }

    /**
     * @param originStatusClass originStatusClass to set
     */
    public void setOriginStatusClass(String originStatusClass)
    {
        this.originStatusClass = originStatusClass;
    }

    /**
     * @return String targetStatusClass
     */
    public String getTargetStatusClass()
    {
        return targetStatusClass;
    }

    /**
     * @param targetStatusClass targetStatusClass to set
     */
    public void setTargetStatusClass(String targetStatusClass)
    {
        this.targetStatusClass = targetStatusClass;
    }

    /**
     * @return boolean hasViewPermission
     */
    public boolean getHasViewPermission()
    {
        // The get prefix makes bean introspection see a property named hasViewPermission. The
        // server row exposes the same flag as hasViewPermission().
        return hasViewPermission;
    }

    /**
     * @param hasViewPermission hasViewPermission to set
     */
    public void setHasViewPermission(boolean hasViewPermission)
    {
        this.hasViewPermission = hasViewPermission;
    }

    /**
     * Utility method to be used by clients so that they can use
     * ArtifactDependencySoapRows on the client
     *
     * @param call Call
     */
    public static void registerTypeMappings(Call call)
    {
        org.apache.axis.encoding.ser.BeanSerializerFactory lFactory = null;
        org.apache.axis.encoding.ser.BeanDeserializerFactory lDeFactory = null;

        // The QName must match the one the service uses for dependency rows.
        QName lSoapType = SfQName.getQName(ArtifactDependencySoapRow.class);

        lFactory = new BeanSerializerFactory(ArtifactDependencySoapRow.class, lSoapType);
        lDeFactory = new BeanDeserializerFactory(ArtifactDependencySoapRow.class, lSoapType);
        // Registers both directions for this class, so a Call can send and receive these rows.
        call.registerTypeMapping(ArtifactDependencySoapRow.class, lSoapType, lFactory, lDeFactory);
    }
}
