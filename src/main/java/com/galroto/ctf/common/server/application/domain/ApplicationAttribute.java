package com.galroto.ctf.common.server.application.domain;

import java.io.Serializable;

/**
 * A named value of an application.
 */
public interface ApplicationAttribute extends Serializable {

    public String getId();

    public String getName();

    public String getValue();
}
