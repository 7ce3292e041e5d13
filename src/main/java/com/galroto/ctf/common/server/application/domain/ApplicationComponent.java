package com.galroto.ctf.common.server.application.domain;

import java.io.Serializable;

/**
 * A component of an application and where it comes from.
 */
public interface ApplicationComponent extends Serializable {

    public String getId();

    public String getComponentName();

    public String getComponentSource();

    public String getDescription();
}
