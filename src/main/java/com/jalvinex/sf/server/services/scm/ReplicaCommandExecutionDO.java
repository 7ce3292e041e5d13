/*
 * Holds one command addressed to a replica server, together with the repository it concerns, its
 * state, its result and a username, as a data object built on ObjectDO. Plain setters fill the
 * seven fields, and equals, toString and auditableChanges each start from the ObjectDO version and
 * then add these fields. auditableChanges compares this object with another of the same class and
 * records one AuditChange per differing field. key wraps the id held by the base class in a
 * ReplicaCommandExecutionKey. The object type is fixed, so setType only checks its argument.
 */
package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.services.core.ObjectDO;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.ReplicaCommandExecutionKey;
import com.jalvinex.sf.server.types.ReplicaCommandExecutionType;
import com.jalvinex.sf.server.types.ReplicaServerKey;
import com.jalvinex.sf.server.types.RepositoryKey;

import java.io.Serializable;
import java.util.Collection;

/**
 * A command sent to a replica server and what became of it.
 */
public class ReplicaCommandExecutionDO extends ObjectDO implements Cloneable, Serializable {

    /**
     * Fixes the version of the serialized form; changing it makes instances serialized earlier
     * fail to deserialize.
     */
    private static final long serialVersionUID = 488332947791832466L;

    /**
     * Each field is null until its setter is called, and the setters store values as given with no
     * checks.
     */
    private ReplicaServerKey mReplicaServerId;
    private RepositoryKey mRepositoryId;
    private String mRepositoryName;
    private String mCommand;
    private String mState;
    private String mResult;
    private String mUsername;

    public ReplicaServerKey getReplicaServerId() {
        return mReplicaServerId;
    }

    public void setReplicaServerId(ReplicaServerKey replicaServerId) {
        mReplicaServerId = replicaServerId;
    }

    public RepositoryKey getRepositoryId() {
        return mRepositoryId;
    }

    public void setRepositoryId(RepositoryKey repositoryId) {
        mRepositoryId = repositoryId;
    }

    public String getRepositoryName() {
        return mRepositoryName;
    }

    public void setRepositoryName(String repositoryName) {
        mRepositoryName = repositoryName;
    }

    public String getCommand() {
        return mCommand;
    }

    public void setCommand(String command) {
        mCommand = command;
    }

    public String getState() {
        return mState;
    }

    public void setState(String state) {
        mState = state;
    }

    public String getResult() {
        return mResult;
    }

    public void setResult(String result) {
        mResult = result;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setUsername(String username) {
        mUsername = username;
    }

    /**
     * super.equals decides first. The cast below assumes it has returned false for anything that
     * is not a ReplicaCommandExecutionDO; otherwise a ClassCastException follows. After that, all
     * seven fields must match under DOUtil.compare.
     */
    public boolean equals(Object object) {
        if (!super.equals(object)) {
            return false;
        }
        ReplicaCommandExecutionDO otherDO = (ReplicaCommandExecutionDO) object;
        return DOUtil.compare(mReplicaServerId, otherDO.mReplicaServerId)
                && DOUtil.compare(mRepositoryId, otherDO.mRepositoryId)
                && DOUtil.compare(mRepositoryName, otherDO.mRepositoryName)
                && DOUtil.compare(mCommand, otherDO.mCommand)
                && DOUtil.compare(mState, otherDO.mState)
                && DOUtil.compare(mResult, otherDO.mResult)
                && DOUtil.compare(mUsername, otherDO.mUsername);
    }

    /**
     * Lists this class's fields first and appends the base class text at the end.
     */
    public String toString() {
        return "[ReplicaCommandExecutionDO " + "replicaServerId = " + mReplicaServerId + ", "
                + "repositoryId = " + mRepositoryId + ", "
                + "repositoryName = " + mRepositoryName + ", "
                + "command = " + mCommand + ", "
                + "state = " + mState + ", "
                + "result = " + mResult + ", "
                + "username = " + mUsername
                + ", " + super.toString() + "]";
    }

    /**
     * The argument must be a ReplicaCommandExecutionDO, or the cast throws ClassCastException.
     * Starts from the changes the base class finds and adds one AuditChange for each field whose
     * values differ under DOUtil.compare, with this object's value before the other's. For
     * example, when only the state differs, exactly one entry named "state" is added.
     */
    public Collection auditableChanges(EntityDO object) {
        ReplicaCommandExecutionDO otherDO = (ReplicaCommandExecutionDO) object;
        Collection changes = super.auditableChanges(otherDO);
        if (!DOUtil.compare(mReplicaServerId, otherDO.mReplicaServerId)) {
            // Key fields are recorded through toGuid, with an auditing type looked up by its name.
            // The string fields below use AuditingPropertyType.STRING and pass their values
            // unchanged.
            changes.add(new AuditChange("replicaServerId", AuditingPropertyType.lookup("ReplicaServerKey"),
                    toGuid(mReplicaServerId), toGuid(otherDO.mReplicaServerId)));
        }
        if (!DOUtil.compare(mRepositoryId, otherDO.mRepositoryId)) {
            changes.add(new AuditChange("repositoryId", AuditingPropertyType.lookup("RepositoryKey"),
                    toGuid(mRepositoryId), toGuid(otherDO.mRepositoryId)));
        }
        if (!DOUtil.compare(mRepositoryName, otherDO.mRepositoryName)) {
            changes.add(new AuditChange("repositoryName", AuditingPropertyType.STRING,
                    mRepositoryName, otherDO.mRepositoryName));
        }
        if (!DOUtil.compare(mCommand, otherDO.mCommand)) {
            changes.add(new AuditChange("command", AuditingPropertyType.STRING, mCommand, otherDO.mCommand));
        }
        if (!DOUtil.compare(mState, otherDO.mState)) {
            changes.add(new AuditChange("state", AuditingPropertyType.STRING, mState, otherDO.mState));
        }
        if (!DOUtil.compare(mResult, otherDO.mResult)) {
            changes.add(new AuditChange("result", AuditingPropertyType.STRING, mResult, otherDO.mResult));
        }
        if (!DOUtil.compare(mUsername, otherDO.mUsername)) {
            changes.add(new AuditChange("username", AuditingPropertyType.STRING,
                    mUsername, otherDO.mUsername));
        }
        return changes;
    }

    /**
     * Always returns the same type, whatever setType was given.
     */
    public ObjectType getType() {
        return ReplicaCommandExecutionType.getType();
    }

    /**
     * The type of this data object is fixed; any other type is refused.
     */
    public void setType(ObjectType objectType) {
        // Nothing is stored: a matching type is accepted without effect, any other throws
        // SfSystemException, and a null argument fails with NullPointerException on getTypeString.
        if (!objectType.getTypeString().equals(ReplicaCommandExecutionType.getType().getTypeString())) {
            throw new SfSystemException();
        }
    }

    /**
     * Each call builds a new key from the guid of the id held by the base class, so the key
     * reflects whatever id is set at that moment.
     */
    public ReplicaCommandExecutionKey key() {
        return new ReplicaCommandExecutionKey(getId().getGuid());
    }
}
