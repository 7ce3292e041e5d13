package com.jalvinex.sf.server.common.deployer;

import com.galroto.ctf.base.SfSystemException;

import java.net.URL;

/**
 * Thrown when a deployment fails.
 */
public class DeploymentException
    extends SfSystemException {

    private static final long   serialVersionUID       = -8887255438775251458L;

    /** General error code indicating that some error occurred. */
    private static final String CODE_GENERAL_ERROR     = "Error deploying: ";

    /** General error code indicating that descriptor is not parseable. */
    public static final String  CODE_XML_DESC_ERROR    =
                                                           "Parse error within deployment descriptor: ";
    /** Sub-error code indicating that component depolyed is already deployed. */
    public static final String  CODE_DUPL_COMPONENT    = "Component already deployed: ";

    /** Sub-error code indicating that descriptor is of wrong type. */
    public static final String  CODE_DESC_WRONG_TYPE   =
                                                           "Deployment descriptor is of wrong type: ";

    /**
     * Default constructor.
     *
     *
     * @param deploymentType the deplyment type.
     * @param descriptor the file of the deplyment descriptor.
     */
    public DeploymentException(DeploymentType deploymentType, URL descriptor) {
        // String concatenation turns a null type or descriptor into the text "null" instead of
        // throwing.
        super(CODE_GENERAL_ERROR + deploymentType + " " + descriptor);
    }

    /**
     * Default constructor.
     *
     *
     * @param deploymentType the deployment type.
     * @param descriptor the deployment descriptor.
     */
    public DeploymentException(DeploymentType deploymentType, String descriptor) {
        super(CODE_GENERAL_ERROR + deploymentType + " " + descriptor);
    }

    /**
     * Default constructor.
     *
     *
     * @param deploymentType the deployment type.
     * @param descriptor the deployment descriptor file.
     * @param cause the exception message.
     */
    public DeploymentException(
        DeploymentType deploymentType,
        URL descriptor,
        Throwable cause) {
        super(CODE_GENERAL_ERROR + deploymentType + " " + descriptor, cause);
    }

    /**
     * Default constructor.
     *
     *
     * @param errorCode the exception message.
     * @param deploymentType the deployment type.
     * @param descriptor the deployment descriptor file.
     */
    public DeploymentException(
        String errorCode,
        DeploymentType deploymentType,
        URL descriptor) {
        // errorCode is used as the prefix with no separator added. That is why the public codes
        // end in ": ". For example, CODE_DUPL_COMPONENT with APPLICATION gives "Component already
        // deployed: application " followed by the URL.
        super(errorCode + deploymentType + " " + descriptor);
    }

    /**
     * Default constructor.
     *
     *
     * @param msg the exception message.
     */
    public DeploymentException(String msg) {
        // msg is used as is, with no prefix.
        super(msg);
    }
}
