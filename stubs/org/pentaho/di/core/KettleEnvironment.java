package org.pentaho.di.core;

import org.pentaho.di.core.exception.KettleException;

/**
 * Stand-in for Pentaho Kettle's KettleEnvironment (org.pentaho.di), which is not served by Maven
 * Central. The stand-in has no plugins, kettle.properties or JNDI files to load, so there is
 * nothing to set up before a job runs.
 */
public class KettleEnvironment {

    private KettleEnvironment() {
    }

    /**
     * @param simpleJndi unused: the stand-in sets up no JNDI of its own
     * @throws KettleException never in the stand-in
     */
    public static void init(boolean simpleJndi) throws KettleException {
    }
}
