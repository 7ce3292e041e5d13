package com.jalvinex.sf.server.services.application;

/**
 * What an application manager needs to know of its application.
 */
public interface ApplicationMetaData {

    /** @return the name of the application's folder in each project */
    String getFolder();
}
