/*
 * Carries a monitoring subscription as a data object on top of the common ObjectDO state. It adds
 * the subscribing user, the event operation, the monitored object's key, a status and an integer
 * subscription type. Cloning and equality cover those five fields alongside the superclass. The
 * object type is fixed to the monitoring subscription type, and the key is derived from the
 * inherited id.
 */
package com.jalvinex.sf.server.services.monitoring;

import com.galroto.ctf.base.SfSystemException;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.services.core.ObjectDO;
import com.jalvinex.sf.server.types.MonitoringSubscriptionKey;
import com.jalvinex.sf.server.types.MonitoringSubscriptionType;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ObjectType;

import java.io.Serializable;
import java.util.Collection;

/**
 * An object transfer type for a monitoring subscription.
 */
public class MonitoringSubscriptionDO extends ObjectDO implements Cloneable,
        Serializable {
   private static final long serialVersionUID = 2369574856872865540L;

   private String user;

   private String eventOperation;

   private ObjectKey objectKey;

   private String status;

   /**
    * Primitive int, so an unset type reads as 0 and can never be null.
    */
   private int subscriptionType;

   /**
    * After super.clone the five fields are set again from this object, so the copy holds the same
    * references; the ObjectKey instance is shared, not duplicated, between original and copy.
    */
   public Object clone() throws CloneNotSupportedException {

      MonitoringSubscriptionDO cloneObj = (MonitoringSubscriptionDO)super.clone();

      cloneObj.setUser(getUser());

      cloneObj.setEventOperation(getEventOperation());

      cloneObj.setObjectKey(getObjectKey());

      cloneObj.setStatus(getStatus());

      cloneObj.setSubscriptionType(getSubscriptionType());

      return cloneObj;
   }

   public String getUser() {
      return user;
   }

   public void setUser(String user) {
      this.user = user;
   }

   private boolean compareUser(MonitoringSubscriptionDO otherDO) {
      return DOUtil.compare(this.getUser(), otherDO.getUser());
   }

   public String getEventOperation() {
      return eventOperation;
   }

   public void setEventOperation(String eventOperation) {
      this.eventOperation = eventOperation;
   }

   private boolean compareEventOperation(MonitoringSubscriptionDO otherDO) {
      return DOUtil.compare(this.getEventOperation(), otherDO.getEventOperation());
   }

   public ObjectKey getObjectKey() {
      return objectKey;
   }

   public void setObjectKey(ObjectKey objectKey) {
      this.objectKey = objectKey;
   }

   private boolean compareObjectKey(MonitoringSubscriptionDO otherDO) {
      return DOUtil.compare(this.getObjectKey(), otherDO.getObjectKey());
   }

   public String getStatus() {
      return status;
   }

   public void setStatus(String status) {
      this.status = status;
   }

   private boolean compareStatus(MonitoringSubscriptionDO otherDO) {
      return DOUtil.compare(this.getStatus(), otherDO.getStatus());
   }

   public int getSubscriptionType() {
      return subscriptionType;
   }

   public void setSubscriptionType(int subscriptionType) {
      this.subscriptionType = subscriptionType;
   }

   private boolean compareSubscriptionType(MonitoringSubscriptionDO otherDO) {
      return DOUtil.compare(this.getSubscriptionType(), otherDO.getSubscriptionType());
   }

   /**
    * Requires the exact same class, then superclass equality, then each of the five fields through
    * DOUtil.compare, stopping at the first mismatch.
    */
   public boolean equals(Object object) {
      if (object == null) {
         return false;
      }

      if (this.getClass() != object.getClass()) {
         return false;
      }

      MonitoringSubscriptionDO otherDO = (MonitoringSubscriptionDO)object;

      if (super.equals(otherDO) && compareUser(otherDO) && compareEventOperation(otherDO)
            && compareObjectKey(otherDO) && compareStatus(otherDO) && compareSubscriptionType(otherDO)) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * The hash comes from the superclass only; equal objects stay hash-equal because equals first
    * requires super.equals.
    */
   public int hashCode() {
      return super.hashCode();
   }

   public String toString() {
      StringBuffer buffer = new StringBuffer("[MonitoringSubscriptionDO ");
      buffer.append("user = " + user + ", ");
      buffer.append("eventOperation = " + eventOperation + ", ");
      buffer.append("objectKey = " + objectKey + ", ");
      buffer.append("status = " + status + ", ");
      buffer.append("subscriptionType = " + subscriptionType + ", ");
      buffer.append(super.toString() + "]");
      return buffer.toString();
   }

   /**
    * Casting the argument means anything other than a MonitoringSubscriptionDO fails with
    * ClassCastException. The returned changes are the superclass's alone, so none of the five
    * fields declared here ever adds an entry.
    */
   public Collection auditableChanges(EntityDO object) {
      MonitoringSubscriptionDO otherDO = (MonitoringSubscriptionDO)object;
      Collection changes = super.auditableChanges(otherDO);
      return changes;
   }

   public ObjectType getType() {
      return MonitoringSubscriptionType.getType();
   }

   /**
    * Only checks the argument: a type whose type string differs from the monitoring subscription
    * type throws SfSystemException. A matching type is accepted but not stored, since getType
    * always returns the fixed type. A null argument throws NullPointerException at getTypeString.
    */
   public void setType(ObjectType objectType) {
      if (!objectType.getTypeString().equals(MonitoringSubscriptionType.getType().getTypeString())) {
         throw new SfSystemException();
      }
   }

   /**
    * Wraps the GUID of the inherited id in a new MonitoringSubscriptionKey on each call, so it
    * depends on getId() returning a key.
    */
   public MonitoringSubscriptionKey key() {
      return new MonitoringSubscriptionKey(this.getId().getGuid());
   }

}
