package com.jalvinex.sf.server.common.deployer;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A typesafe enum representing the type of deployment being made. Specific
 * subsystems may support specific types of deployments.
 * 
 */
public class DeploymentType implements Serializable {
    private static final long           serialVersionUID     = -5957358272282707159L;

    /**
     * This must be declared before the constants below. Static initializers run in textual order,
     * and the constructor puts each constant into this map.
     */
    private static HashMap              smDeploymentTypes    = new HashMap();

    private String                      mDeploymentType;

    /** Deployment type representing the deployment of a package. */
    public static final DeploymentType  PACKAGE              = new DeploymentType(
                                                                     "package");

    /** Deployment type representing the deployment of an application. */
    public static final DeploymentType  APPLICATION          = new DeploymentType(
                                                                     "application");

    /** Deployment type representing the deployment of a service. */
    public static final DeploymentType  SERVICE              = new DeploymentType(
                                                                     "service");

    /** Deployment type representing the deployment of an adapter. */
    public static final DeploymentType  ADAPTER              = new DeploymentType(
                                                                     "adapter");

    /** Deployment type representing the deployment of a transport. */
    public static final DeploymentType  TRANSPORT            = new DeploymentType(
                                                                     "transport");

    /**
     * Create a new <code>DeploymentType</code> instance.
     *
     *
     * @param deploymentType the name of the deployment type.
     */
    private DeploymentType(String deploymentType) {
        mDeploymentType = deploymentType;
        // Registering a duplicate name replaces the earlier entry, so lookup returns the last one
        // created.
        smDeploymentTypes.put(deploymentType, this);
    }

    /**
     * Returns a String representation of this deployment type.
     *
     * @return a String representation of this deployment type.
     */
    @Override
    public String toString() {
        return mDeploymentType;
    }

    /**
     * Returns null for an unknown name. Matching is exact and case-sensitive.
     */
    public static DeploymentType lookup(String deploymentType) {
        return (DeploymentType) smDeploymentTypes.get(deploymentType);
    }

    /**
     * Consistent with equals: both depend only on the name.
     */
    @Override
    public int hashCode() {
        return mDeploymentType.hashCode();
    }

    /**
     * Deserializing creates a new object that is not registered in the map. Compare by equals, not
     * ==, because a deserialized copy matches a constant only by name.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DeploymentType) {
            return mDeploymentType.equals(obj.toString());
        }
        else {
            return false;
        }
    }
}
