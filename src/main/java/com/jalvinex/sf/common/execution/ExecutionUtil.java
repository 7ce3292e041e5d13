/*
 * Builds a command executor for the operating system type named by the "sfmain.integration.os"
 * global option. A static map, filled once when the class loads, links each supported option value
 * to an executor class. getCommandExecutor reads the option, looks up the class and creates a
 * fresh instance by reflection on every call. A missing or unknown value, or a failed
 * instantiation, becomes a CommandExecutorException.
 */
package com.jalvinex.sf.common.execution;

import com.jalvinex.sf.common.configuration.SfGlobalOptions;
import com.jalvinex.sf.common.configuration.SfGlobalOptionsManager;
import com.jalvinex.sf.common.execution.executors.LDAPLinuxCommandExecutor;
import com.jalvinex.sf.common.execution.executors.LinuxCommandExecutor;
import com.jalvinex.sf.common.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public class ExecutionUtil {

    //////////////////////////////////////////////////////////////////////
    // PROTECTED ATTRIBUTES
    //////////////////////////////////////////////////////////////////////
    protected static final Logger smLogger = Logger.getLogger(ExecutionUtil.class);
    /**
     * Keys are option values and values are Class objects; each class needs an accessible
     * no-argument constructor for newInstance below.
     */
    private static final Map smExecutorMap = new HashMap();

    //////////////////////////////////////////////////////////////////////
    // PRIVATE CONSTANTS
    //////////////////////////////////////////////////////////////////////
    /** operating systems support */
    private static final String OS_LINUX       = "linux";
    private static final String OS_LINUX_LDAP  = "linux_ldap";

    //////////////////////////////////////////////////////////////////////
    // INITIALIZATION
    //////////////////////////////////////////////////////////////////////
    static {
        smExecutorMap.put(OS_LINUX,      LinuxCommandExecutor.class);
        smExecutorMap.put(OS_LINUX_LDAP, LDAPLinuxCommandExecutor.class);
    }

    /**
     * returns an instance of a <code>CommandExecutor</code> based on the OS level.
     *
     * @return the executor for the configured operating system type
     */
    public static CommandExecutor getCommandExecutor() throws CommandExecutorException {
        SfGlobalOptions options = SfGlobalOptionsManager.getOptions();
        String operatingSystemType
                = options.getOption("sfmain.integration.os");
        // An unset option fails here, and the message names the properties file where it must be
        // set.
        if (operatingSystemType == null) {
            throw new CommandExecutorException("sfmain.integration.os must be set in "
                    + SfGlobalOptionsManager.getSourceForgePropertiesPath());
        }
        // The lookup is an exact, case-sensitive match, so "Linux" or " linux" finds no class and
        // fails below.
        Class executorClass = (Class)smExecutorMap.get(operatingSystemType);
        if (executorClass == null) {
            throw new CommandExecutorException(operatingSystemType
                    + " is not a supported value for "
                    + "sfmain.integration.os");
        }

        CommandExecutor executor;
        try {
            // No instance is cached, so each call returns a new executor.
            executor = (CommandExecutor) executorClass.newInstance();
        } catch (InstantiationException e) {
            throw new CommandExecutorException(e,
                "Could not instantiate class for OS type: " + operatingSystemType);
        } catch (IllegalAccessException e) {
            throw new CommandExecutorException(e,
                "Illegal access on class for OS type: " + operatingSystemType);
        }
        // The check keeps the message string from being built when debug logging is off.
        if (smLogger.isDebugEnabled()) {
                smLogger.debug("Instantiated executor: " + executor.getClass().getName());
        }
        return executor;
    }

}
