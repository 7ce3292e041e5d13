/*
 * Holds one replica command execution record as a data row with thirteen fields, readable through
 * plain getters or by column id through the ReplicaCommandExecutionListAlias constants. Each field
 * has a private compare helper built on DOUtil.compare, and equals chains the superclass check
 * with all of them. The two timestamps are copied on every read and every write, so the row never
 * shares a Date object with a caller.
 */
package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.NamedValues;
import com.jalvinex.sf.server.types.ReplicaCommandExecutionKey;
import com.jalvinex.sf.server.types.ReplicaServerKey;

import java.io.Serializable;
import java.util.Date;

public class ReplicaCommandExecutionRow extends CustomDataRow implements Cloneable, Serializable {
   /**
    * Fixed serial version, so serialized rows are matched to this class by this number rather than
    * by a value computed from the class shape.
    */
   private static final long serialVersionUID = -7301697574432251236L;

   private ReplicaCommandExecutionKey id;

   private String command;

   private ReplicaServerKey replicaServerId;

   /**
    * Stored as a plain String here, while ReplicaRepositoryRow holds its repository id as a
    * RepositoryKey, so values from the two row types cannot be passed to each other's setters
    * directly.
    */
   private String repositoryId;

   private String repositoryTitle;

   /**
    * The name is spelled the same way in the getter, setter, compare helper, the
    * i_RESPOSITORY_NAME column constant and toString, so a rename has to touch all of them
    * together.
    */
   private String respositoryName;

   private NamedValues parameters;

   private String commitId;

   private Integer revision;

   private Date createdAt;

   private Date updatedAt;

   private String state;

   private String result;

   /**
    * Returns whatever the superclass clone produces; this override does no copying of its own, so
    * whether any field is copied depends on the superclass.
    */
   public java.lang.Object clone() throws CloneNotSupportedException {
      return super.clone();
   }

   public ReplicaCommandExecutionKey getId() {
      return this.id;
   }

   public void setId(ReplicaCommandExecutionKey id) {
      this.id = id;
   }

   /**
    * Each compare helper reads both sides through the getters and leaves null handling to
    * DOUtil.compare.
    */
   private boolean compareId(ReplicaCommandExecutionRow otherDO) {
      return DOUtil.compare(this.getId(), otherDO.getId());
   }

   public String getCommand() {
      return this.command;
   }

   public void setCommand(String command) {
      this.command = command;
   }

   private boolean compareCommand(ReplicaCommandExecutionRow otherDO) {
      return DOUtil.compare(this.getCommand(), otherDO.getCommand());
   }

   public ReplicaServerKey getReplicaServerId() {
      return this.replicaServerId;
   }

   public void setReplicaServerId(ReplicaServerKey replicaServerId) {
      this.replicaServerId = replicaServerId;
   }

   private boolean compareReplicaServerId(ReplicaCommandExecutionRow otherDO) {
      return DOUtil.compare(this.getReplicaServerId(), otherDO.getReplicaServerId());
   }

   public String getRepositoryId() {
      return this.repositoryId;
   }

   public void setRepositoryId(String repositoryId) {
      this.repositoryId = repositoryId;
   }

   private boolean compareRepositoryId(ReplicaCommandExecutionRow otherDO) {
      return DOUtil.compare(this.getRepositoryId(), otherDO.getRepositoryId());
   }

   public String getRepositoryTitle() {
      return this.repositoryTitle;
   }

   public void setRepositoryTitle(String repositoryTitle) {
      this.repositoryTitle = repositoryTitle;
   }

   private boolean compareRepositoryTitle(ReplicaCommandExecutionRow otherDO) {
      return DOUtil.compare(this.getRepositoryTitle(), otherDO.getRepositoryTitle());
   }

   public String getRespositoryName() {
      return this.respositoryName;
   }

   public void setRespositoryName(String respositoryName) {
      this.respositoryName = respositoryName;
   }

   private boolean compareRespositoryName(ReplicaCommandExecutionRow otherDO) {
      return DOUtil.compare(this.getRespositoryName(), otherDO.getRespositoryName());
   }

   public NamedValues getParameters() {
      return this.parameters;
   }

   public void setParameters(NamedValues parameters) {
      this.parameters = parameters;
   }

   private boolean compareParameters(ReplicaCommandExecutionRow otherDO) {
      return DOUtil.compare(this.getParameters(), otherDO.getParameters());
   }

   public String getCommitId() {
      return this.commitId;
   }

   public void setCommitId(String commitId) {
      this.commitId = commitId;
   }

   private boolean compareCommitId(ReplicaCommandExecutionRow otherDO) {
      return DOUtil.compare(this.getCommitId(), otherDO.getCommitId());
   }

   public Integer getRevision() {
      return this.revision;
   }

   public void setRevision(Integer revision) {
      this.revision = revision;
   }

   private boolean compareRevision(ReplicaCommandExecutionRow otherDO) {
      return DOUtil.compare(this.getRevision(), otherDO.getRevision());
   }

   /**
    * Returns a clone, so a caller that changes the returned Date cannot change the stored
    * timestamp; null stays null.
    */
   public Date getCreatedAt() {
      if (this.createdAt == null) return null;
      else return (Date) this.createdAt.clone();
   }

   /**
    * Stores a new Date built from the argument's millisecond time, so later changes to the
    * caller's object do not reach this row; passing a Date at 1000 ms and then setting it to 2000
    * ms leaves the row at 1000 ms.
    */
   public void setCreatedAt(Date createdAt) {
      if (createdAt == null) this.createdAt = null;
      else this.createdAt = new Date(createdAt.getTime());
   }

   /**
    * Compares the copies returned by the getters, which hold the same times as the stored values.
    */
   private boolean compareCreatedAt(ReplicaCommandExecutionRow otherDO) {
      return DOUtil.compare(this.getCreatedAt(), otherDO.getCreatedAt());
   }

   /**
    * Same copy-on-read rule as getCreatedAt.
    */
   public Date getUpdatedAt() {
      if (this.updatedAt == null) return null;
      else return (Date) this.updatedAt.clone();
   }

   /**
    * Same copy-on-write rule as setCreatedAt.
    */
   public void setUpdatedAt(Date updatedAt) {
      if (updatedAt == null) this.updatedAt = null;
      else this.updatedAt = new Date(updatedAt.getTime());
   }

   private boolean compareUpdatedAt(ReplicaCommandExecutionRow otherDO) {
      return DOUtil.compare(this.getUpdatedAt(), otherDO.getUpdatedAt());
   }

   public String getState() {
      return this.state;
   }

   public void setState(String state) {
      this.state = state;
   }

   private boolean compareState(ReplicaCommandExecutionRow otherDO) {
      return DOUtil.compare(this.getState(), otherDO.getState());
   }

   public String getResult() {
      return this.result;
   }

   public void setResult(String result) {
      this.result = result;
   }

   private boolean compareResult(ReplicaCommandExecutionRow otherDO) {
      return DOUtil.compare(this.getResult(), otherDO.getResult());
   }

   /**
    * Maps a column id from ReplicaCommandExecutionListAlias to the matching getter, so the date
    * columns come back as copies; an id no case matches, say 99, throws IllegalArgumentException
    * with the message "columnId: 99".
    */
   public Object getColumnDataById(int columnId) {
      switch (columnId) {
         case ReplicaCommandExecutionListAlias.i_ID:
            return this.getId();
         case ReplicaCommandExecutionListAlias.i_COMMAND:
            return this.getCommand();
         case ReplicaCommandExecutionListAlias.i_REPLICA_SERVER_ID:
            return this.getReplicaServerId();
         case ReplicaCommandExecutionListAlias.i_REPOSITORY_ID:
            return this.getRepositoryId();
         case ReplicaCommandExecutionListAlias.i_REPOSITORY_TITLE:
            return this.getRepositoryTitle();
         case ReplicaCommandExecutionListAlias.i_RESPOSITORY_NAME:
            return this.getRespositoryName();
         case ReplicaCommandExecutionListAlias.i_PARAMETERS:
            return this.getParameters();
         case ReplicaCommandExecutionListAlias.i_COMMIT_ID:
            return this.getCommitId();
         case ReplicaCommandExecutionListAlias.i_REVISION:
            return this.getRevision();
         case ReplicaCommandExecutionListAlias.i_CREATED_AT:
            return this.getCreatedAt();
         case ReplicaCommandExecutionListAlias.i_UPDATED_AT:
            return this.getUpdatedAt();
         case ReplicaCommandExecutionListAlias.i_STATE:
            return this.getState();
         case ReplicaCommandExecutionListAlias.i_RESULT:
            return this.getResult();
         default:
            String msg = "columnId: " + columnId;

            throw new java.lang.IllegalArgumentException(msg);
      }
   }

   /**
    * Requires the exact same runtime class, so an instance of a subclass never equals a plain row;
    * the superclass check runs first and the chain stops at the first field that differs.
    */
   public boolean equals(java.lang.Object object) {
      if (object == null || getClass() != object.getClass()) return false;

      ReplicaCommandExecutionRow otherDO = (ReplicaCommandExecutionRow) object;

      if (super.equals(otherDO) && this.compareId(otherDO) && this.compareCommand(otherDO)
            && this.compareReplicaServerId(otherDO) && this.compareRepositoryId(otherDO) && this.compareRepositoryTitle(otherDO)
            && this.compareRespositoryName(otherDO) && this.compareParameters(otherDO) && this.compareCommitId(otherDO)
            && this.compareRevision(otherDO) && this.compareCreatedAt(otherDO) && this.compareUpdatedAt(otherDO)
            && this.compareState(otherDO) && this.compareResult(otherDO)) return true;

      return false;
   }

   /**
    * Uses the superclass hash only; this method itself reads none of the fields declared in this
    * class.
    */
   public int hashCode() {
      return super.hashCode();
   }

   /**
    * Prints the fields directly rather than through the getters, so the timestamps are not copied
    * here, and the superclass text comes last.
    */
   public String toString() {
      return "[ReplicaCommandExecutionRow id = " + this.id + ", command = " + this.command + ", replicaServerId = "
            + this.replicaServerId + ", repositoryId = " + this.repositoryId + ", repositoryTitle = " + this.repositoryTitle
            + ", respositoryName = " + this.respositoryName + ", parameters = " + this.parameters + ", commitId = " + this.commitId
            + ", revision = " + this.revision + ", createdAt = " + this.createdAt + ", updatedAt = " + this.updatedAt
            + ", state = " + this.state + ", result = " + this.result + ", " + super.toString() + "]";
   }

}
