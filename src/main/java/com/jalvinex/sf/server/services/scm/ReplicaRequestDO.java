/*
 * Holds the fields of a replica request as a serializable entity and reports, field by field, how
 * it differs from another instance for auditing. Each of the nine fields has a getter, a setter
 * and a private compare helper. equals and auditableChanges both build on those helpers, so a new
 * field has to be added to clone, equals, toString and auditableChanges alike. The superclass
 * EntityDO adds its own state: equals checks it first, toString ends with it, auditableChanges
 * starts from its changes, and hashCode uses only its value.
 */
package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.types.ExternalSystemKey;
import com.jalvinex.sf.server.types.RequestKey;
import com.jalvinex.sf.server.types.SfKey;

import java.io.Serializable;
import java.util.Collection;

public class ReplicaRequestDO
  extends EntityDO
  implements Cloneable, Serializable
{
  /**
   * Fixed stream version for Java serialization; changing it stops earlier serialized instances
   * from deserializing.
   */
  private static final long serialVersionUID = -7284070288018062112L;
  /**
   * Request key; audit records store its GUID string, not the key object.
   */
  private RequestKey id;
  private String host;
  private String comment;
  /**
   * Key of the external system; like id, it is audited as its GUID string.
   */
  private ExternalSystemKey systemId;
  private String systemTitle;
  private String name;
  private String description;
  private String createdByUsername;
  private String createdByFullName;
  
  public Object clone()
    throws CloneNotSupportedException
  {
    // The setter calls that follow assign the same references the original holds, so the clone and
    // the original share these key and string objects.
    ReplicaRequestDO cloneObj = (ReplicaRequestDO)super.clone();
    cloneObj.setId(getId());
    cloneObj.setHost(getHost());
    cloneObj.setComment(getComment());
    cloneObj.setSystemId(getSystemId());
    cloneObj.setSystemTitle(getSystemTitle());
    cloneObj.setName(getName());
    cloneObj.setDescription(getDescription());
    cloneObj.setCreatedByUsername(getCreatedByUsername());
    cloneObj.setCreatedByFullName(getCreatedByFullName());
    return cloneObj;
  }
  
  public RequestKey getId()
  {
    return this.id;
  }
  
  public void setId(RequestKey id)
  {
    this.id = id;
  }
  
  /**
   * One private comparator per field, each delegating to DOUtil.compare; equals and
   * auditableChanges both use them, so the two agree on what counts as a difference.
   */
  private boolean compareId(ReplicaRequestDO otherDO)
  {
    return DOUtil.compare(getId(), otherDO.getId());
  }
  
  public String getHost()
  {
    return this.host;
  }
  
  public void setHost(String host)
  {
    this.host = host;
  }
  
  private boolean compareHost(ReplicaRequestDO otherDO)
  {
    return DOUtil.compare(getHost(), otherDO.getHost());
  }
  
  public String getComment()
  {
    return this.comment;
  }
  
  public void setComment(String comment)
  {
    this.comment = comment;
  }
  
  private boolean compareComment(ReplicaRequestDO otherDO)
  {
    return DOUtil.compare(getComment(), otherDO.getComment());
  }
  
  public ExternalSystemKey getSystemId()
  {
    return this.systemId;
  }
  
  public void setSystemId(ExternalSystemKey systemId)
  {
    this.systemId = systemId;
  }
  
  private boolean compareSystemId(ReplicaRequestDO otherDO)
  {
    return DOUtil.compare(getSystemId(), otherDO.getSystemId());
  }
  
  public String getSystemTitle()
  {
    return this.systemTitle;
  }
  
  public void setSystemTitle(String systemTitle)
  {
    this.systemTitle = systemTitle;
  }
  
  private boolean compareSystemTitle(ReplicaRequestDO otherDO)
  {
    return DOUtil.compare(getSystemTitle(), otherDO.getSystemTitle());
  }
  
  public String getName()
  {
    return this.name;
  }
  
  public void setName(String name)
  {
    this.name = name;
  }
  
  private boolean compareName(ReplicaRequestDO otherDO)
  {
    return DOUtil.compare(getName(), otherDO.getName());
  }
  
  public String getDescription()
  {
    return this.description;
  }
  
  public void setDescription(String description)
  {
    this.description = description;
  }
  
  private boolean compareDescription(ReplicaRequestDO otherDO)
  {
    return DOUtil.compare(getDescription(), otherDO.getDescription());
  }
  
  public String getCreatedByUsername()
  {
    return this.createdByUsername;
  }
  
  public void setCreatedByUsername(String createdByUsername)
  {
    this.createdByUsername = createdByUsername;
  }
  
  private boolean compareCreatedByUsername(ReplicaRequestDO otherDO)
  {
    return DOUtil.compare(getCreatedByUsername(), otherDO.getCreatedByUsername());
  }
  
  public String getCreatedByFullName()
  {
    return this.createdByFullName;
  }
  
  public void setCreatedByFullName(String createdByFullName)
  {
    this.createdByFullName = createdByFullName;
  }
  
  private boolean compareCreatedByFullName(ReplicaRequestDO otherDO)
  {
    return DOUtil.compare(getCreatedByFullName(), otherDO.getCreatedByFullName());
  }
  
  public boolean equals(Object object)
  {
    // A null argument is never equal, and returning here keeps getClass from being called on null.
    if (object == null) {
      return false;
    }
    // Needs an exact class match, not instanceof, so a subclass instance never equals a
    // ReplicaRequestDO even with identical fields; this check also ensures the cast below
    // succeeds.
    if (getClass() != object.getClass()) {
      return false;
    }
    ReplicaRequestDO otherDO = (ReplicaRequestDO)object;
    // Short-circuits in order: superclass state first, then the nine fields in declaration order;
    // the first mismatch makes the method return false.
    if ((super.equals(otherDO)) && (compareId(otherDO)) && (compareHost(otherDO)) && (compareComment(otherDO)) && (compareSystemId(otherDO)) && (compareSystemTitle(otherDO)) && (compareName(otherDO)) && (compareDescription(otherDO)) && (compareCreatedByUsername(otherDO)) && (compareCreatedByFullName(otherDO))) {
      return true;
    }
    return false;
  }
  
  public int hashCode()
  {
    // Uses only the superclass hash, so two objects that differ only in this class's fields hash
    // alike.
    return super.hashCode();
  }
  
  public String toString()
  {
    // Builds text like [ReplicaRequestDO id = k, host = h, ..., createdByFullName = f, <superclass
    // text>]; null fields print as null through string concatenation.
    StringBuffer buffer = new StringBuffer("[ReplicaRequestDO ");
    buffer.append("id = " + this.id + ", ");
    buffer.append("host = " + this.host + ", ");
    buffer.append("comment = " + this.comment + ", ");
    buffer.append("systemId = " + this.systemId + ", ");
    buffer.append("systemTitle = " + this.systemTitle + ", ");
    buffer.append("name = " + this.name + ", ");
    buffer.append("description = " + this.description + ", ");
    buffer.append("createdByUsername = " + this.createdByUsername + ", ");
    buffer.append("createdByFullName = " + this.createdByFullName + ", ");
    buffer.append(super.toString() + "]");
    return buffer.toString();
  }
  
  /**
   * Returns the superclass changes plus one AuditChange for each field of this class that differs
   * from object, with the old value from this instance and the new value from object. The argument
   * must be a ReplicaRequestDO, or the cast throws ClassCastException. Example: if only host
   * differs, "a" here and "b" in object, the result is the superclass changes followed by
   * AuditChange("host", STRING, "a", "b").
   */
  public Collection auditableChanges(EntityDO object)
  {
    ReplicaRequestDO otherDO = (ReplicaRequestDO)object;
    // The superclass collection is extended in place and returned, so its entries come before this
    // class's changes.
    Collection changes = super.auditableChanges(otherDO);
    if (!compareId(otherDO))
    {
      AuditingPropertyType propertyType = null;
      String oldValue = null;
      String newValue = null;
      boolean changeAdded = false;
      RequestKey id = getId();
      RequestKey otherId = otherDO.getId();
      // Key fields use the property type looked up by key type name, and their values are the
      // GUIDs read through SfKey; a null key is recorded as null and never dereferenced.
      propertyType = AuditingPropertyType.lookup("RequestKey");
      oldValue = id == null ? null : ((SfKey)id).getGuid();
      newValue = otherId == null ? null : ((SfKey)otherId).getGuid();
      if (!changeAdded) {
        changes.add(new AuditChange("id", propertyType, oldValue, newValue));
      }
    }
    if (!compareHost(otherDO))
    {
      AuditingPropertyType propertyType = null;
      String oldValue = null;
      String newValue = null;
      boolean changeAdded = false;
      // Plain string fields are recorded with the STRING property type and their raw values, nulls
      // included.
      propertyType = AuditingPropertyType.STRING;
      oldValue = getHost();
      newValue = otherDO.getHost();
      if (!changeAdded) {
        changes.add(new AuditChange("host", propertyType, oldValue, newValue));
      }
    }
    if (!compareComment(otherDO))
    {
      AuditingPropertyType propertyType = null;
      String oldValue = null;
      String newValue = null;
      boolean changeAdded = false;
      propertyType = AuditingPropertyType.STRING;
      oldValue = getComment();
      newValue = otherDO.getComment();
      if (!changeAdded) {
        changes.add(new AuditChange("comment", propertyType, oldValue, newValue));
      }
    }
    if (!compareSystemId(otherDO))
    {
      AuditingPropertyType propertyType = null;
      String oldValue = null;
      String newValue = null;
      boolean changeAdded = false;
      ExternalSystemKey systemId = getSystemId();
      ExternalSystemKey otherSystemId = otherDO.getSystemId();
      // Same key handling as id, looked up under the ExternalSystemKey type name.
      propertyType = AuditingPropertyType.lookup("ExternalSystemKey");
      oldValue = systemId == null ? null : ((SfKey)systemId).getGuid();
      newValue = otherSystemId == null ? null : ((SfKey)otherSystemId).getGuid();
      if (!changeAdded) {
        changes.add(new AuditChange("systemId", propertyType, oldValue, newValue));
      }
    }
    if (!compareSystemTitle(otherDO))
    {
      AuditingPropertyType propertyType = null;
      String oldValue = null;
      String newValue = null;
      boolean changeAdded = false;
      propertyType = AuditingPropertyType.STRING;
      oldValue = getSystemTitle();
      newValue = otherDO.getSystemTitle();
      if (!changeAdded) {
        changes.add(new AuditChange("systemTitle", propertyType, oldValue, newValue));
      }
    }
    if (!compareName(otherDO))
    {
      AuditingPropertyType propertyType = null;
      String oldValue = null;
      String newValue = null;
      boolean changeAdded = false;
      propertyType = AuditingPropertyType.STRING;
      oldValue = getName();
      newValue = otherDO.getName();
      if (!changeAdded) {
        changes.add(new AuditChange("name", propertyType, oldValue, newValue));
      }
    }
    if (!compareDescription(otherDO))
    {
      AuditingPropertyType propertyType = null;
      String oldValue = null;
      String newValue = null;
      boolean changeAdded = false;
      propertyType = AuditingPropertyType.STRING;
      oldValue = getDescription();
      newValue = otherDO.getDescription();
      if (!changeAdded) {
        changes.add(new AuditChange("description", propertyType, oldValue, newValue));
      }
    }
    if (!compareCreatedByUsername(otherDO))
    {
      AuditingPropertyType propertyType = null;
      String oldValue = null;
      String newValue = null;
      boolean changeAdded = false;
      propertyType = AuditingPropertyType.STRING;
      oldValue = getCreatedByUsername();
      newValue = otherDO.getCreatedByUsername();
      if (!changeAdded) {
        changes.add(new AuditChange("createdByUsername", propertyType, oldValue, newValue));
      }
    }
    if (!compareCreatedByFullName(otherDO))
    {
      AuditingPropertyType propertyType = null;
      String oldValue = null;
      String newValue = null;
      boolean changeAdded = false;
      propertyType = AuditingPropertyType.STRING;
      oldValue = getCreatedByFullName();
      newValue = otherDO.getCreatedByFullName();
      if (!changeAdded) {
        changes.add(new AuditChange("createdByFullName", propertyType, oldValue, newValue));
      }
    }
    // Holds no entries of its own when every field matches, so it is then only the superclass
    // result.
    return changes;
  }
}
