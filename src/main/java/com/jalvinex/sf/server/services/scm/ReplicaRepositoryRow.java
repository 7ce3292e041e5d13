/*
 * Holds the link between one replica server and one repository together with a status string,
 * readable by getters or by column id through ReplicaRepositoryListAlias. ReplicaRepositoryList
 * casts its elements to this type and fills it from column arrays, and equals combines the
 * superclass check with a DOUtil.compare on each of the three fields.
 */
package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.ReplicaServerKey;
import com.jalvinex.sf.server.types.RepositoryKey;

import java.io.Serializable;

public class ReplicaRepositoryRow extends CustomDataRow implements Cloneable, Serializable {

   private static final long serialVersionUID = -3121300658158852445L;

   /**
    * A named status string; setStatus takes any string, so nothing in this class limits status to
    * this value.
    */
   public static final String PREPARING = "PREPARING";

   private ReplicaServerKey replicaId;

   private RepositoryKey repositoryId;

   private String status;

   /**
    * Returns the superclass clone without copying the key fields itself.
    */
   public java.lang.Object clone() throws CloneNotSupportedException {
      return super.clone();
   }

   public ReplicaServerKey getReplicaId() {
      return this.replicaId;
   }

   public void setReplicaId(ReplicaServerKey replicaId) {
      this.replicaId = replicaId;
   }

   private boolean compareReplicaId(ReplicaRepositoryRow otherDO) {
      return DOUtil.compare(this.getReplicaId(), otherDO.getReplicaId());
   }

   public RepositoryKey getRepositoryId() {
      return this.repositoryId;
   }

   public void setRepositoryId(RepositoryKey repositoryId) {
      this.repositoryId = repositoryId;
   }

   private boolean compareRepositoryId(ReplicaRepositoryRow otherDO) {
      return DOUtil.compare(this.getRepositoryId(), otherDO.getRepositoryId());
   }

   public String getStatus() {
      return this.status;
   }

   public void setStatus(String status) {
      this.status = status;
   }

   private boolean compareStatus(ReplicaRepositoryRow otherDO) {
      return DOUtil.compare(this.getStatus(), otherDO.getStatus());
   }

   /**
    * An id no case matches, say 99, throws IllegalArgumentException with the message "columnId:
    * 99".
    */
   public Object getColumnDataById(int columnId) {
      switch (columnId) {
         case ReplicaRepositoryListAlias.i_REPLICA_ID:
            return this.getReplicaId();
         case ReplicaRepositoryListAlias.i_REPOSITORY_ID:
            return this.getRepositoryId();
         case ReplicaRepositoryListAlias.i_STATUS:
            return this.getStatus();
         default:
            String msg = "columnId: " + columnId;

            throw new java.lang.IllegalArgumentException(msg);
      }
   }

   /**
    * Exact class match, then the superclass check, then all three fields, stopping at the first
    * mismatch; hashCode below uses the superclass hash alone.
    */
   public boolean equals(java.lang.Object object) {
      if (object == null || getClass() != object.getClass()) return false;

      ReplicaRepositoryRow otherDO = (ReplicaRepositoryRow) object;

      if (super.equals(otherDO) && this.compareReplicaId(otherDO) && this.compareRepositoryId(otherDO)
            && this.compareStatus(otherDO)) return true;

      return false;
   }

   public int hashCode() {
      return super.hashCode();
   }

   /**
    * Prints the raw fields followed by the superclass text.
    */
   public String toString() {
      return "[ReplicaRepositoryRow replicaId = " + this.replicaId + ", repositoryId = " + this.repositoryId + ", status = "
            + this.status + ", " + super.toString() + "]";
   }

}
