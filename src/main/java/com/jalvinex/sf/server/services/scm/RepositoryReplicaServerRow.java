/*
 * Holds one replica server's values as a data row: thirteen fields with plain getters and setters,
 * positional access by column id for generic list code, and value-based equality.
 * getColumnDataById maps each id from RepositoryReplicaServerListAlias to the matching getter, so
 * the alias ids and this switch must change together. equals and toString both chain to the
 * CustomDataRow parent, so a row's identity also depends on the state that class holds.
 */
package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.ReplicaServerKey;

import java.io.Serializable;

/**
 * One row of a RepositoryReplicaServerList.
 */
public class RepositoryReplicaServerRow extends CustomDataRow implements Cloneable, Serializable {

    private static final long serialVersionUID = -1470485311724674924L;

    private ReplicaServerKey id;
    private String adapterName;
    private String name;
    private String description;
    private String hostname;
    private String managedByUsername;
    private String managedByFullName;
    private String status;
    /**
     * This field and port use wrapper types, so both may hold null when no value was set, unlike
     * initialized below.
     */
    private Boolean ssl;
    private Integer port;
    private String contextPath;
    private String health;
    /**
     * A primitive, so a new row starts with false and never with null; getColumnDataById returns
     * it boxed as a Boolean.
     */
    private boolean initialized;

    public ReplicaServerKey getId() {
        return id;
    }

    public void setId(ReplicaServerKey id) {
        this.id = id;
    }

    public String getAdapterName() {
        return adapterName;
    }

    public void setAdapterName(String adapterName) {
        this.adapterName = adapterName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public String getManagedByUsername() {
        return managedByUsername;
    }

    public void setManagedByUsername(String managedByUsername) {
        this.managedByUsername = managedByUsername;
    }

    public String getManagedByFullName() {
        return managedByFullName;
    }

    public void setManagedByFullName(String managedByFullName) {
        this.managedByFullName = managedByFullName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Boolean getSsl() {
        return ssl;
    }

    public void setSsl(Boolean ssl) {
        this.ssl = ssl;
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public String getContextPath() {
        return contextPath;
    }

    public void setContextPath(String contextPath) {
        this.contextPath = contextPath;
    }

    public String getHealth() {
        return health;
    }

    public void setHealth(String health) {
        this.health = health;
    }

    public boolean getInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    /**
     * @param columnId a column id of RepositoryReplicaServerListAlias
     * @return the value of that column; an unknown id is refused with IllegalArgumentException
     */
    public Object getColumnDataById(int columnId) {
        // Each case label is an i_ constant of the alias, so the switch compiles only while those
        // ids stay constant expressions. For example, id 9 returns getPort() and id 0 returns
        // getId().
        switch (columnId) {
            case RepositoryReplicaServerListAlias.i_ID:
                return getId();
            case RepositoryReplicaServerListAlias.i_ADAPTER_NAME:
                return getAdapterName();
            case RepositoryReplicaServerListAlias.i_NAME:
                return getName();
            case RepositoryReplicaServerListAlias.i_DESCRIPTION:
                return getDescription();
            case RepositoryReplicaServerListAlias.i_HOSTNAME:
                return getHostname();
            case RepositoryReplicaServerListAlias.i_MANAGED_BY_USERNAME:
                return getManagedByUsername();
            case RepositoryReplicaServerListAlias.i_MANAGED_BY_FULL_NAME:
                return getManagedByFullName();
            case RepositoryReplicaServerListAlias.i_STATUS:
                return getStatus();
            case RepositoryReplicaServerListAlias.i_SSL:
                return getSsl();
            case RepositoryReplicaServerListAlias.i_PORT:
                return getPort();
            case RepositoryReplicaServerListAlias.i_CONTEXT_PATH:
                return getContextPath();
            case RepositoryReplicaServerListAlias.i_HEALTH:
                return getHealth();
            case RepositoryReplicaServerListAlias.i_INITIALIZED:
                // The primitive flag is autoboxed here, so callers always get a non-null Boolean
                // for this column, unlike the ssl column.
                return getInitialized();
            default:
                // The message carries the rejected id, for example "columnId: 13".
                throw new IllegalArgumentException("columnId: " + columnId);
        }
    }

    public boolean equals(Object object) {
        // Comparing getClass rather than using instanceof means an instance of a subclass is never
        // equal to a plain row, in either direction, which keeps the test symmetric. The parent's
        // state must also match before any field here is checked.
        if (object == null || getClass() != object.getClass() || !super.equals(object)) {
            return false;
        }
        RepositoryReplicaServerRow otherRow = (RepositoryReplicaServerRow) object;
        // Fields are compared in declaration order, and the && chain stops at the first mismatch.
        // Every field listed, including initialized, must match for two rows to be equal.
        return DOUtil.compare(id, otherRow.id)
                && DOUtil.compare(adapterName, otherRow.adapterName)
                && DOUtil.compare(name, otherRow.name)
                && DOUtil.compare(description, otherRow.description)
                && DOUtil.compare(hostname, otherRow.hostname)
                && DOUtil.compare(managedByUsername, otherRow.managedByUsername)
                && DOUtil.compare(managedByFullName, otherRow.managedByFullName)
                && DOUtil.compare(status, otherRow.status)
                && DOUtil.compare(ssl, otherRow.ssl)
                && DOUtil.compare(port, otherRow.port)
                && DOUtil.compare(contextPath, otherRow.contextPath)
                && DOUtil.compare(health, otherRow.health)
                && DOUtil.compare(initialized, otherRow.initialized);
    }

    public int hashCode() {
        // Uses only the parent's hash, so none of the fields declared here feed it. equals here
        // always requires super.equals to hold first.
        return super.hashCode();
    }

    public String toString() {
        // String concatenation prints null fields as "null", so a partly filled row still formats.
        // The parent's own text is appended last, inside the brackets.
        return "[RepositoryReplicaServerRow " + "id = " + id
                + ", " + "adapterName = " + adapterName
                + ", " + "name = " + name
                + ", " + "description = " + description
                + ", " + "hostname = " + hostname
                + ", " + "managedByUsername = " + managedByUsername
                + ", " + "managedByFullName = " + managedByFullName
                + ", " + "status = " + status
                + ", " + "ssl = " + ssl
                + ", " + "port = " + port
                + ", " + "contextPath = " + contextPath
                + ", " + "health = " + health
                + ", " + "initialized = " + initialized
                + ", " + super.toString() + "]";
    }
}
