package com.jalvinex.sf.externalintegration.adapters;

/**
 * Base type of the SCM daemon adapters; the operations are declared by the interfaces of each
 * kind of daemon.
 */
public interface ScmDaemon {
}
