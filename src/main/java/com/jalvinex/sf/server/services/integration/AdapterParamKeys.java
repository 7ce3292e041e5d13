package com.jalvinex.sf.server.services.integration;

/**
 * Base of the classes naming the parameters an adapter of an outside system takes.
 */
public class AdapterParamKeys {
}
