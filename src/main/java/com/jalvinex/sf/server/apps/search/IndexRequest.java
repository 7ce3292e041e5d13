/*
 * Holds one serializable request to add, update or delete an object in the search index, naming
 * the object by key, version and type. The constructor fills in everything except the object data,
 * which stays null until setObjectData is called, and stamps the request with the time it was
 * built.
 */
package com.jalvinex.sf.server.apps.search;

import com.jalvinex.sf.server.services.applicationexport.ExportDO;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ObjectType;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

public class IndexRequest implements Serializable {

	/**
	 * Keep this value fixed, or instances serialized under the old value will fail to deserialize.
	 */
	private static final long serialVersionUID = 6538766831244806685L;
	/**
	 * These three strings are the expected values for the index action, but the constructor stores
	 * whatever action it is given without checking it against them.
	 */
	public static final String TYPE_DELETE = "delete";
	public static final String TYPE_ADD = "add";
	public static final String TYPE_UPDATE = "update";

	private ObjectKey mObjectKey;
	private ObjectType mObjectType;
	private int mObjectVersion;
	private Map<String, String> mAdditionalIndexParameters;
	private String mKeyFieldName;
	private String mIndexAction;
	private Date mRequestCreatedOn;
	/**
	 * Not set by the constructor, so it is null unless setObjectData has been called.
	 */
	private ExportDO mObjectData;

	/**
	 * The standard Constructor.
	 * 
	 * @param indexAction
	 *        add, update or delete
	 * @param additionalIndexParameters
	 *        i.e. Artifact id if making an update to a task.
	 */
	public IndexRequest(ObjectKey objectKey, int objectVersion, String keyFieldName, ObjectType objectType, String indexAction,
			Map<String, String> additionalIndexParameters) {
		setObjectKey(objectKey);
		setObjectVersion(objectVersion);
		setObjectType(objectType);
		setKeyFieldName(keyFieldName);
		setIndexAction(indexAction);
		// The creation time is the current clock time at construction, not a caller-supplied
		// value.
		setRequestCreatedOn(new Date());
		// The map reference is stored as given, so later changes the caller makes to it show up in
		// this request.
		setAdditionalIndexParameters(additionalIndexParameters);
	}

	public ObjectKey getObjectKey() {
		return mObjectKey;
	}

	public void setObjectKey(ObjectKey objectKey) {
		mObjectKey = objectKey;
	}

	public int getObjectVersion() {
		return mObjectVersion;
	}

	public void setObjectVersion(int objectVersion) {
		mObjectVersion = objectVersion;
	}

	public ObjectType getObjectType() {
		return mObjectType;
	}

	public void setObjectType(ObjectType objectType) {
		mObjectType = objectType;
	}

	public String getKeyFieldName() {
		return mKeyFieldName;
	}

	public void setKeyFieldName(String keyFieldName) {
		mKeyFieldName = keyFieldName;
	}

	public String getIndexAction() {
		return mIndexAction;
	}

	public void setIndexAction(String indexAction) {
		mIndexAction = indexAction;
	}

	/**
	 * Returns the stored Date itself, so a caller that mutates it changes this request's
	 * timestamp.
	 */
	@SuppressFBWarnings("EI_EXPOSE_REP")
	public Date getRequestCreatedOn() {
		return mRequestCreatedOn;
	}

	/**
	 * Keeps the caller's Date instance, so later mutation by the caller is seen here.
	 */
	@SuppressFBWarnings("EI_EXPOSE_REP2")
	public void setRequestCreatedOn(Date requestCreatedOn) {
		mRequestCreatedOn = requestCreatedOn;
	}

	public ExportDO getObjectData() {
		return mObjectData;
	}

	/**
	 * Sets the actual Object Data carried by this request.
	 */
	public void setObjectData(ExportDO objectData) {
		mObjectData = objectData;
	}

	public Map<String, String> getAdditionalIndexParameters() {
		return mAdditionalIndexParameters;
	}

	public void setAdditionalIndexParameters(Map<String, String> additionalIndexParameters) {
		mAdditionalIndexParameters = additionalIndexParameters;
	}
}
